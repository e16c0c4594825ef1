/*
 * Home screen with a sound switch, four tap targets and a signup banner that slides up from the
 * bottom. onCreate wires the views and then either asks RemoteApi to refresh everything or, when
 * no refresh is due and the stored app messages hold a signup interstitial, shows that dialog.
 * Every call to onMessageReceived rebuilds the banner, when one is present, from the messages
 * Logger holds. One onClick dispatches on view id to protected open and hide methods, so a
 * subclass can change any single action.
 */
package lanvora.base.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import lanvora.base.ResourceIds.LayoutIds;
import lanvora.base.ResourceIds.ViewIds;
import lanvora.base.dialogs.InterstitialDialog;
import lanvora.base.utils.AppContext;
import lanvora.base.utils.LockscreenHelper;
import lanvora.base.utils.UrlOpener;
import lanvora.sdk.network.RemoteApi;
import lanvora.sdk.core.Logger;
import lanvora.sdk.core.SdkState;
import lanvora.sdk.protobuf.HP;

public class NewsMainActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return LayoutIds.activity_news_main;
    }

    private Switch soundSwitch;

    private View bannerView;
    private TextView bannerTitle, bannerText;
    private Button bannerButton;
    private ImageView bannerImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        soundSwitch = (Switch)findViewById(ViewIds.activity_news_main_sound_switch);

        bannerView = findViewById(ViewIds.activity_news_main_banner);
        bannerTitle = (TextView)findViewById(ViewIds.dialog_interstitial_rewards_bottom_title);
        bannerText = (TextView)findViewById(ViewIds.activity_news_main_banner_text);
        bannerButton = (Button)findViewById(ViewIds.activity_news_main_banner_button);
        bannerImage = (ImageView)findViewById(ViewIds.dialog_interstitial_rewards_bottom_image);

        // Checked from SdkState before the listener is attached, so restoring the saved state does
        // not call setSoundEnabled.
        soundSwitch.setChecked(SdkState.getInstance().isSoundEnabled());
        soundSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setSoundEnabled(isChecked);
            }
        });

        findViewById(ViewIds.activity_news_main_banner_close).setOnClickListener(this);
        findViewById(ViewIds.activity_news_main_banner_button).setOnClickListener(this);
        findViewById(ViewIds.activity_news_main_card_newsfeed).setOnClickListener(this);
        findViewById(ViewIds.activity_news_main_card_interests).setOnClickListener(this);
        findViewById(ViewIds.activity_news_main_lockscreen_click_area).setOnClickListener(this);

        // The interstitial is only considered when no refresh is requested in this onCreate.
        if (SdkState.getInstance().shouldRequestMessages()) {
            RemoteApi.getInstance(this).refreshAll();
        }
        else if (Logger.getAppMessages(this).hasSignupInterstitial()) {
            new InterstitialDialog(this).show();
        }
    }


    private void populateBanner() {

        if (isFinishing()) // nothing to show once the activity is finishing
            return;

        HP.AppMessages appMessages = Logger.getAppMessages(this);

        if (!appMessages.hasSignupBanner()) // no banner to show
            return;

        HP.SignupBanner signupBanner = appMessages.getSignupBanner();

        // The listener waits for the next layout pass so getHeight() returns the measured height,
        // then removes itself; for example a 200 px banner is moved 200 px down and slides back to
        // 0 over 1000 ms. Each populateBanner call registers a fresh listener, so every new
        // message replays the slide-in.
        bannerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // slide the view in from below the screen to its position
                bannerView.setTranslationY(bannerView.getHeight());
                bannerView.clearAnimation();
                bannerView.animate().translationY(0).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(1000).start();
                // Made visible only after the offset is set, so the banner first appears below its
                // resting position.
                bannerView.setVisibility(View.VISIBLE);
                bannerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        if (signupBanner.hasImageUrl()) {
            // Clearing the old drawable keeps a previous banner image from showing while Glide
            // loads the new URL.
            bannerImage.setImageDrawable(null);
            bannerImage.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(signupBanner.getImageUrl())
                    .into(bannerImage);
        }
        else {
            bannerImage.setVisibility(View.GONE);
        }

        bannerTitle.setText(signupBanner.getTitle());
        // Text is assigned even when the field is absent; visibility alone decides whether the
        // title is shown.
        bannerTitle.setVisibility(signupBanner.hasTitle() ? View.VISIBLE : View.GONE);

        bannerText.setText(signupBanner.getText());
        bannerText.setVisibility(signupBanner.hasText() ? View.VISIBLE : View.GONE);

        bannerButton.setText(signupBanner.getButtonText());
        // The button shows only when there is an action URL to open, which is what openBannerUrl
        // needs.
        bannerButton.setVisibility(signupBanner.hasButtonActionUrl() ? View.VISIBLE : View.GONE);
    }

    protected void openLockscreen() {
        LockscreenHelper.open(this);
    }

    protected void setSoundEnabled(boolean enabled) {
        SdkState.getInstance().setSoundEnabled(enabled);
    }

    protected void openInterests() {
        startActivity(new Intent(this, UpdateInterestsActivity.class));
    }

    protected void openNewsfeed() {
        AppContext appContext = (AppContext)getApplication();

        // The application must be an AppContext, otherwise this cast throws ClassCastException; it
        // supplies which activity serves as the newsfeed.
        Intent intent = new Intent(this, appContext.getMainActivityClass());
        intent.putExtra("show", true);
        startActivity(intent);
    }

    protected void openBannerUrl() {
        // Reads the messages again at click time rather than keeping the banner from
        // populateBanner.
        HP.AppMessages appMessages = Logger.getAppMessages(this);
        HP.SignupBanner signupBanner = appMessages.getSignupBanner();

        new UrlOpener(this).open(signupBanner.getButtonActionUrl());
    }

    protected void hideBanner() {
        // INVISIBLE keeps the banner's space in the layout, unlike GONE; a later message makes it
        // visible again through populateBanner.
        bannerView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onMessageReceived(int what, Object message) {
        super.onMessageReceived(what, message);
        // Runs for every message, whatever its what value, after the base class has handled it.
        populateBanner();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.activity_news_main_banner_close) {
            hideBanner();
        }
        else if (id == ViewIds.activity_news_main_banner_button){
            openBannerUrl();
        }
        else if (id == ViewIds.activity_news_main_card_newsfeed){
            openNewsfeed();
        }
        else if (id == ViewIds.activity_news_main_card_interests){
            openInterests();
        }
        else if (id == ViewIds.activity_news_main_lockscreen_click_area){
            openLockscreen();
        }
    }
}
