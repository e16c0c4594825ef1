/*
 * Sign-up page where the user picks interests from a four-column grid backed by an
 * InterestAdapter, which receives this fragment as its callback. onPageChanged puts the page into
 * an error state, showing the error text, hiding the message and setting the error background;
 * onReset switches it back. refresh copies the selected interests into the shared
 * SdkApplication.userProfile and leaves the error state once more than two are chosen.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.R;
import app.core2.SdkApplication;
import app.core2.UserProfile;
import app.deeplink.ContextUtils;
import app.listeners2.PageListener;
import app.lockscreen.Refreshable;
import app.lockscreen.feed.InterestAdapter;
import app.network.Logger;
import lanvora.sdk.protobuf.Interest;

public class SignUpFragment extends Fragment implements PageListener,
        Refreshable {

    public RecyclerView gridView;
    public TextView errorView;
    public View container;
    public TextView messageView;
    public InterestAdapter interestsAdapter;

    @Override
    public void onReset() {
        errorView.setVisibility(View.GONE);
        messageView.setVisibility(View.VISIBLE);
        container.setBackgroundResource(ContextUtils.getThemeResourceId(getActivity(), R.attr.signUp1Background));
    }

    @Override
    public void refresh() {
        UserProfile userProfile = SdkApplication.userProfile;
        List<Interest> interests = interestsAdapter.getSelectedInterests();
        // Empties the profile's current list before pointing the profile at the new selection.
        userProfile.interests.clear();
        userProfile.interests = interests;
        // Needs at least three: three selected interests clear the error state, while two leave it
        // shown.
        if (SdkApplication.userProfile.interests.size() > 2) {
            onReset();
        }
    }

    @Override
    public void onPageChanged(int resId) {
        // A call before onViewCreated finds the views null; the NullPointerException is caught and
        // logged and nothing is shown.
        try {
            errorView.setText(resId);
            errorView.setVisibility(View.VISIBLE);
            messageView.setVisibility(View.GONE);
            container.setBackgroundResource(ContextUtils.getThemeResourceId(getActivity(), R.attr.signUp1BackgroundError));
        } catch (NullPointerException e) {
            Logger.logErrorWithException(this, "Exception when tyring to show error: ", e);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sign_up_1, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The root view is kept so its background can be switched between the normal and error
        // theme attributes.
        this.container = view;
        gridView = view.findViewById(R.id.sign_up_1_grid);

        interestsAdapter = new InterestAdapter(false);
        interestsAdapter.callback = this;
        gridView.setHasFixedSize(true);
        gridView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        gridView.setAdapter(interestsAdapter);

        errorView = view.findViewById(R.id.sign_up_1_error);
        messageView = view.findViewById(R.id.sign_up_1_message);
    }

}
