/*
 * Shows a title and a description passed in through the fragment arguments under the keys TITLE
 * and DESCRIPTION. onCreate copies them into fields, and onViewCreated writes them into the
 * layout's two text views.
 */
package app.rewards.offers.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.R;

public class OfflineFragment extends Fragment {
    public String title, description;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, both fields stay null and the layout's own text is shown.
        if (getArguments() != null) {
            title = getArguments().getString("TITLE");
            description = getArguments().getString("DESCRIPTION");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_offline, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView titleTextView = view.findViewById(R.id.offlineFragmentTitle);
        TextView descriptionTextView = view.findViewById(R.id.offlineFragmentDescription);
        // The null checks keep the layout's default text when a key was missing from the
        // arguments.
        if (title != null) titleTextView.setText(title);
        if (description != null) descriptionTextView.setText(description);
    }
}
