/*
 * Help screen with FAQ, email and phone contact entries. onCreate hides entries based on Prefs
 * switch flags and on whether a support phone number exists, then sends all three clicks to
 * onClick. When Prefs reports online, email and FAQ open a custom tab on their URL and log an
 * analytics event; otherwise they call showOfflineError. Phone opens the dialer with the support
 * number. These paths reach the views through the HelpPresenter's view cast back to this activity,
 * so the presenter must be built before the visibility checks.
 */
package lanvora.base.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.R;
import app.ui.contract.HelpView;
import app.deeplink.AppGraph;
import app.presenter.HelpPresenter;
import app.listeners.BaseActivity;
import app.core2.HelpUrls;

import lanvora.sdk.utils.Prefs;

public class HelpActivity extends BaseActivity implements HelpView, View.OnClickListener
{
	public View
			faqButton,
			emailButton,
			phoneButton;

	public TextView
			emailText,
			phoneText;

	public HelpPresenter presenter;

	public int clickedViewId;

	@Override
	public int getLayoutResId()
	{
		return R.layout.activity_help;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		emailButton = findViewById(R.id.help_contact_email);
		phoneButton = findViewById(R.id.help_contact_phone);
		faqButton = findViewById(R.id.help_faq);
		emailText = findViewById(R.id.contact_email);
		phoneText = findViewById(R.id.contact_phone);

		presenter = new HelpPresenter(this);

		// Hide the contact options that are switched off or have no data
		if(!Prefs.getInstance().getSwitch()[13]) {
			((HelpActivity) presenter.view).faqButton.setVisibility(View.GONE);
		}

		// With flag 15 off, both the email and the phone entries are hidden. Flag 13 above affects
		// only the FAQ.
		if(!Prefs.getInstance().getSwitch()[15]) {
			((HelpActivity) presenter.view).emailButton.setVisibility(View.GONE);
			((HelpActivity) presenter.view).phoneButton.setVisibility(View.GONE);
		}

		// Even when flag 15 is on, an empty support phone hides the phone entry.
		if(AppGraph.supportPhone.isEmpty()) {
			((HelpActivity) presenter.view).phoneButton.setVisibility(View.GONE);
		}

		emailButton.setOnClickListener(this);
		phoneButton.setOnClickListener(this);
		faqButton.setOnClickListener(this);
	}

	@Override
	public void onRequestPermissionsResult(
			int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults
	)
	{
		// Only request code 103 with its first permission granted opens the dialer. Every result
		// is still passed to the superclass.
		if((requestCode == 103) && (grantResults.length > 0)
				&& (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
			startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(AppGraph.supportPhoneUri)));
		}

		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	public boolean isOnline()
	{
		return Prefs.getInstance().isOnline();
	}

	@Override
	public void onClick(View view)
	{
		clickedViewId = view.getId();

		HelpActivity emailHost = (HelpActivity) presenter.view;
		if(emailHost.clickedViewId == R.id.help_contact_email) {
			if(emailHost.isOnline()) {
				BaseActivity activity = (HelpActivity) presenter.view;
				activity.getApp().appComponent.getCallback()
						.openCustomTab(activity, Uri.parse(HelpUrls.newRequestUrl));
				activity.getApp().appComponent.getTracker()
						.firebaseAnalytics.a_5.zza("email_clicked", (Bundle) null);
			} else {
				((HelpActivity) presenter.view).showOfflineError();
			}
		}

		HelpActivity phoneHost = (HelpActivity) presenter.view;
		if(phoneHost.clickedViewId == R.id.help_contact_phone) {
			// Unlike email and FAQ, the phone entry has no online check. ACTION_DIAL fills in the
			// number without placing the call.
			phoneHost.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(AppGraph.supportPhoneUri)));
		}

		HelpActivity faqHost = (HelpActivity) presenter.view;
		if(faqHost.clickedViewId == R.id.help_faq) {
			if(faqHost.isOnline()) {
				BaseActivity activity = (HelpActivity) presenter.view;
				activity.getApp().appComponent.getCallback()
						.openCustomTab(activity, Uri.parse(HelpUrls.helpCenterUrl));
				activity.getApp().appComponent.getTracker()
						.firebaseAnalytics.a_5.zza("faq_clicked", (Bundle) null);
			} else {
				((HelpActivity) presenter.view).showOfflineError();
			}
		}
	}
}
