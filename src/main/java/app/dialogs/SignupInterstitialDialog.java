/*
 * A full-screen dialog that fills its views from the signup interstitial in the stored app
 * messages and logs analytics events through its owner activity. onCreate injects the deeplink
 * handler, binds the views, and hides each text, image and the action button whose field is absent
 * from the message. The action button reloads the message, follows its action URL and dismisses;
 * the close control only dismisses. Each logs its own event afterwards. Dismissing through
 * dismiss() records in preferences that the interstitial was seen.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import javax.inject.Inject;

import app.R;
import app.core2.DeviceUtils;
import app.deeplink.CoreApplication;
import app.deeplink.DeeplinkHandler;
import app.listeners.BaseActivity;

import lanvora.sdk.protobuf.SignupInterstitial;
import lanvora.sdk.utils.Prefs;

/**
 * Custom Signup Interstitial
 * Shows a dialog with the signup rewards
 */
public class SignupInterstitialDialog extends Dialog implements View.OnClickListener {

    public TextView topTitle, bottomTitle, topText, bottomText;
    public ImageView topImage, bottomImage;
    public Button button;

    /**
     * Injected in onCreate, so it stays null until the dialog has been created; onClick depends on
     * it.
     */
    @Inject public DeeplinkHandler presenter;

    /**
     * The owner activity must be set to a BaseActivity before show(), because show and onClick
     * cast getOwnerActivity() to log analytics.
     */
    public SignupInterstitialDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void dismiss() {
        // The seen flag is stored before the window closes, so both buttons and any other call to
        // dismiss mark the interstitial as seen.
        Prefs.getInstance().setSeenInterstitial(true);
        super.dismiss();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.dialog_interstitial_rewards_button) {
            // Load the interstitial data again
            SignupInterstitial interstitial = DeviceUtils.loadAppMessages(getContext())
                    .getSignupInterstitial();
            // Follow deeplink url in the passed data
            presenter.handle(interstitial.getButtonActionUrl());
            dismiss();
            // Send an analytics event using the activity that was shown on
            BaseActivity activity = (BaseActivity)this.getOwnerActivity();
            // The event is logged after dismiss; the owner activity reference remains available
            // once the dialog has closed.
            activity.getApp().analytics.logEventWithParams(
                    "signup_rewards_interstitial_confirm", (Bundle) null);
        } else if (id == R.id.dialog_interstitial_rewards_close) {
            dismiss();
            // Send an analytics event using the activity that was shown on
            BaseActivity activity = (BaseActivity)this.getOwnerActivity();
            activity.getApp().analytics.logEventWithParams(
                    "signup_rewards_interstitial_dismiss", (Bundle) null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inject dependencies
        ((CoreApplication)getContext().getApplicationContext()).appComponent.injectAdapterTarget(this);
        // Set dialog view and attributes
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_interstitial_rewards);
        // Get references to views
        topImage = (ImageView) this.findViewById(R.id.dialog_interstitial_rewards_top_image);
        topTitle = (TextView) this.findViewById(R.id.dialog_interstitial_rewards_top_title);
        topText = (TextView) this.findViewById(R.id.dialog_interstitial_rewards_top_text);
        bottomImage = (ImageView) this.findViewById(R.id.dialog_interstitial_rewards_bottom_image);
        bottomTitle = (TextView) this.findViewById(R.id.dialog_interstitial_rewards_bottom_title);
        bottomText = (TextView) this.findViewById(R.id.dialog_interstitial_rewards_bottom_text);
        button = (Button) this.findViewById(R.id.dialog_interstitial_rewards_button);
        // load items
        Context context = this.getContext();
        // Every text and image below comes from this one message, and the fields it lacks are
        // hidden further down rather than shown empty.
        SignupInterstitial interstitial = DeviceUtils.loadAppMessages(context).getSignupInterstitial();
        // prepare loading of images
        if (interstitial.hasTopImageUrl()) {
            // Clearing the drawable removes whatever the layout shows in this view until Glide
            // finishes loading the image from the URL.
            topImage.setImageDrawable(null);
            topImage.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(interstitial.getTopImageUrl())
                    .into(topImage);
        } else {
            topImage.setVisibility(View.GONE);
        }
        if (interstitial.hasBottomImageUrl()) {
            bottomImage.setImageDrawable(null);
            bottomImage.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(interstitial.getBottomImageUrl())
                    .into(bottomImage);
        } else {
            bottomImage.setVisibility(View.GONE);
        }
        // Prepare button listeners
        button.setOnClickListener(this);
        this.findViewById(R.id.dialog_interstitial_rewards_close).setOnClickListener(this);
        // Fill out text and visibility
        topTitle.setText(interstitial.getTopTitle());
        topText.setText(interstitial.getTopText());
        bottomTitle.setText(interstitial.getBottomTitle());
        bottomText.setText(interstitial.getBottomText());
        button.setText(interstitial.getButtonText());
        topTitle.setVisibility(interstitial.hasTopTitle() ? View.VISIBLE : View.GONE);
        topText.setVisibility(interstitial.hasTopText() ? View.VISIBLE : View.GONE);
        bottomTitle.setVisibility(interstitial.hasBottomTitle() ? View.VISIBLE : View.GONE);
        bottomText.setVisibility(interstitial.hasBottomText() ? View.VISIBLE : View.GONE);
        button.setVisibility(interstitial.hasButtonActionUrl() ? View.VISIBLE : View.GONE);
        // Make sure this takes the whole screen
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void show() {
        super.show();
        // Send an analytics event using the activity that was shown on
        BaseActivity activity = (BaseActivity)this.getOwnerActivity();
        // The shown event is sent only after super.show() has put the window on screen.
        activity.getApp().analytics.logEventWithParams(
                "signup_rewards_interstitial_shown", (Bundle) null);
    }
}
