/*
 * Adds a sign-up banner and a sign-up interstitial, both built from the stored AppMessages, to the
 * news screen. onCreate injects dependencies and inflates the banner into rootView. If the rewards
 * interstitial has been seen, it asks apiRequests.sendAppMessages for fresh messages with this
 * activity as callback. Otherwise it shows SignupInterstitialDialog when the stored messages
 * contain one. onEvent rereads the stored messages to fill the banner's image, title, text and
 * button, and onClick handles the banner's close and action buttons before passing other clicks to
 * the superclass.
 */
package lanvora.base.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fenrozo.lockscreen.activities.NewsMainActivity;

import f.c.a.b_2;

import javax.inject.Inject;

import app.R;
import app.deeplink.CoreApplication;
import app.deeplink.DeeplinkHandler;
import app.dialogs.SignupInterstitialDialog;
import app.listeners.InternalNewsLayoutListener;
import app.api.ApiRequests;
import app.core2.ApiCallback;
import app.core2.DeviceUtils;

import lanvora.sdk.protobuf.AppMessages;
import lanvora.sdk.protobuf.Response;
import lanvora.sdk.protobuf.SignupBanner;
import lanvora.sdk.utils.Prefs;

public class InternalNewsMainActivity extends NewsMainActivity implements ApiCallback
{
	// Injected
	@Inject public DeeplinkHandler deeplinkHandler;
	@Inject public ApiRequests apiRequests;

	// Top banner
	public View	bannerView;
	public Button	actionButton;
	public TextView titleText;
	public TextView bodyText;
	public ImageView bannerImage;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		((CoreApplication)getApplication()).appComponent.injectInternalNewsActivity(this);

		// Top banner
		LayoutInflater.from(this).inflate(R.layout.activity_news_main_banner, rootView);

		// Init top banner views
		bannerView = findViewById(R.id.activity_news_main_banner);
		titleText = findViewById(R.id.dialog_interstitial_rewards_bottom_title);
		bodyText = findViewById(R.id.activity_news_main_banner_text);
		actionButton = findViewById(R.id.activity_news_main_banner_button);
		bannerImage = findViewById(R.id.dialog_interstitial_rewards_bottom_image);

		findViewById(R.id.activity_news_main_banner_close).setOnClickListener(this);
		findViewById(R.id.activity_news_main_banner_button).setOnClickListener(this);

		// Sign up dialog -> Load messages and show dialog
		if(Prefs.getInstance().hasSeenRewardsInterstitial()) {
			// Once the interstitial has been seen, fresh messages are requested. The dialog branch
			// reads only what is already stored.
			apiRequests.sendAppMessages(this);
		} else if(DeviceUtils.loadAppMessages(this).hasSignupInterstitial()) {
			new SignupInterstitialDialog(this).show();
		}
	}

	/**
	 * Responses and errors are ignored; only onEvent updates the banner.
	 */
	@Override public void onResponse(int requestId, Response response) { }
	@Override public void onError(int errorCode) { }

	@Override public void onEvent(int requestId, Object data)
	{
		// Stops here once the activity is finishing, so a closing screen's views are not touched.
		if(isFinishing()) {
			return;
		}

		// The banner is rebuilt from the messages file; requestId and data are not read.
		AppMessages messages = DeviceUtils.loadAppMessages(this);

		if(messages.hasSignupBanner()) {
			SignupBanner signupBanner = messages.getSignupBanner();

			bannerView
					.getViewTreeObserver()
					.addOnGlobalLayoutListener(new InternalNewsLayoutListener(this));

			if(signupBanner.hasImageUrl()) {
				// Clears the previous image before the new URL is handed on.
				bannerImage.setImageDrawable(null);
				bannerImage.setVisibility(View.VISIBLE);
				b_2.c(this)
						.h(this)
						.k(signupBanner.getImageUrl())
						.x(bannerImage);
			} else {
				bannerImage.setVisibility(View.GONE);
			}

			titleText.setText(signupBanner.getTitle());
			// Each part is visible only when the banner sets that field. The button depends on the
			// action URL, not on its text.
			titleText.setVisibility(signupBanner.hasTitle() ? View.VISIBLE : View.GONE);
			bodyText.setText(signupBanner.getText());
			bodyText.setVisibility(signupBanner.hasText() ? View.VISIBLE : View.GONE);
			actionButton.setText(signupBanner.getButtonText());
			actionButton.setVisibility(
					signupBanner.hasButtonActionUrl() ? View.VISIBLE : View.GONE
			);
		}
	}

	@Override
	public void onClick(View v)
	{
		final int id = v.getId();

		if(id == R.id.activity_news_main_banner_close) {
			// INVISIBLE keeps the banner's space in the layout instead of collapsing it.
			bannerView.setVisibility(View.INVISIBLE);
		} else if(id == R.id.activity_news_main_banner_button) {
			// The banner is reread from the file at click time, so the URL comes from the latest
			// stored messages.
			final SignupBanner signupBanner = DeviceUtils.loadAppMessages(this).getSignupBanner();

			deeplinkHandler.handle(signupBanner.getButtonActionUrl());
		} else {
			super.onClick(v);
		}
	}
}
