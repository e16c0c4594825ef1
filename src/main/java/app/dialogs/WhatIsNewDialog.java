/*
 * Full-screen three-page "what is new" walkthrough shown as a DialogFragment. currentPage holds
 * the page index 0 to 2; onClick changes it from the next and back buttons, and showCurrentPage
 * then fills the image, title, message and label for that page from theme attributes and string
 * resources. Each page change also calls updateButtons and clearDots, so the button text, back
 * visibility and dots row follow currentPage. The style and theme are set in onCreate, before the
 * view exists, and the window is stretched to full size in onStart.
 */
package app.dialogs;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.R;
import app.deeplink.ContextUtils;

public class WhatIsNewDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Bound in onViewCreated; every page method below uses them, so none of those may run before
     * it.
     */
    public TextView labelView, titleView, messageView;
    public ImageView imageView;
    public Button nextButton, backButton;
    public LinearLayout dotsLayout;
    public Drawable arrowDrawable;

    public static final String TAG = WhatIsNewDialog.class.getSimpleName();
    public static int dialogStyle = STYLE_NO_TITLE;
    // Current page
    public int currentPage = 0;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Next advances through pages 0 to 2. On the last page it dismisses the dialog.
        if (id == R.id.next) {
            // Example: on page 1, next moves to page 2 and the button reads "done"; pressing it
            // again dismisses the dialog.
            if (currentPage < 2) {
                currentPage += 1;
                showCurrentPage();
            } else {
                dismiss();
            }
        } else if (id == R.id.back) {
            // No lower bound is checked here; updateButtons hides back on page 0, so a click can
            // only come from pages 1 and 2.
            currentPage -= 1;
            showCurrentPage();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog is created; the theme comes from
        // the activity's dialogTheme attribute.
        setStyle(STYLE_NO_TITLE, ContextUtils.getThemeResourceId(getActivity(), R.attr.dialogTheme));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_what_is_new, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is not shown as a dialog, and the sizing is then
        // skipped.
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // MATCH_PARENT in both directions makes the dialog window fill the screen.
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nextButton = view.findViewById(R.id.next);
        backButton = view.findViewById(R.id.back);
        titleView = view.findViewById(R.id.new_title);
        messageView = view.findViewById(R.id.new_message);
        labelView = view.findViewById(R.id.new_label);
        imageView = view.findViewById(R.id.new_image);
        dotsLayout = view.findViewById(R.id.dots);

        nextButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // Resolves the theme's arrow drawable against the activity theme and sets its bounds to
        // its intrinsic size.
        arrowDrawable = getResources().
                getDrawable(ContextUtils.getThemeResourceId(getActivity(), R.attr.lockScreenArrow), getActivity().getTheme());
        arrowDrawable.setBounds(0, 0, arrowDrawable.getIntrinsicWidth(), arrowDrawable.getIntrinsicHeight());

        // Draws page 0 as soon as the views are bound.
        showFirstPage();
    }

    public final void clearDots(LinearLayout dotsLayout) {
        // Removes every child view, leaving the dots row empty; nothing is done when it already
        // has none.
        if (dotsLayout.getChildCount() > 0)
            dotsLayout.removeAllViews();
    }

    public final void showFirstPage() {
            imageView.setImageResource(ContextUtils.getThemeResourceId(getActivity(), R.attr.new1Image));
            titleView.setText(R.string.new_title_1);
            messageView.setText(R.string.new_message_1);
            labelView.setText(R.string.new_label_1);

        updateButtons();
        clearDots(dotsLayout);
    }

    /**
     * Shows the current tutorial page.
     */
    public final void showCurrentPage() {
        if (currentPage == 0)
            showFirstPage();
        else {
            // Only pages 1 and 2 have cases; any other value leaves the views unchanged.
            switch (currentPage) {
                case 1:
                    imageView.setImageResource(ContextUtils.getThemeResourceId(getActivity(), R.attr.new2Image));
                    titleView.setText(R.string.new_title_2);
                    messageView.setText(R.string.new_message_2);
                    labelView.setText(R.string.new_label_2);

                    updateButtons();
                    clearDots(dotsLayout);
                    break;
                case 2:
                    imageView.setImageResource(ContextUtils.getThemeResourceId(getActivity(), R.attr.new3Image));
                    titleView.setText(R.string.new_title_3);
                    messageView.setText(R.string.new_message_3);
                    labelView.setText(R.string.new_label_3);

                    updateButtons();
                    clearDots(dotsLayout);
                    break;
            }
        }
    }

    /**
     * On page 0, back is hidden; on the last page next reads "done". Compound drawables on next are
     * cleared on every call.
     */
    public final void updateButtons() {
        if (currentPage == 0)
            backButton.setVisibility(View.GONE);
        else
            backButton.setVisibility(View.VISIBLE);
        if (currentPage == 2)
            nextButton.setText(R.string.navigation_done);
        else
            nextButton.setText(R.string.navigation_next);
        nextButton.setCompoundDrawables(null, null, null, null);
    }
}
