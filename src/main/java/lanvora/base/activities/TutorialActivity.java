/*
 * Plays a four-step onboarding tutorial on top of a mock lock screen and ends when the user drags
 * the unlock slider close to its end. currentStep ties the pieces together: onClick advances it
 * through showStep, showStep starts fades, and one shared animation listener, keyed on the step
 * and on which animation ended, swaps pages in and moves to the next step. When online it asks
 * RemoteApi for app messages and content shields; handleResponse loads up to four shield images,
 * or saves new messages and rewrites the page text. A time-tick receiver keeps the clock current
 * while the screen is resumed.
 */
package lanvora.base.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import app.R;
import app.core2.DeviceUtils;
import app.core2.SdkPreferences;
import app.deeplink.ContextUtils;
import app.sdk.SdkManager;
import lanvora.base.utils.RequestIds;
import lanvora.base.utils.ResourceLookup;
import lanvora.sdk.network.RemoteApi;
import lanvora.sdk.utils.Logger;
import lanvora.sdk.core.ResponseListener;
import lanvora.sdk.utils.Prefs;
import lanvora.sdk.protobuf.HP;

public class TutorialActivity extends androidx.appcompat.app.AppCompatActivity implements View.OnClickListener, ResponseListener {

    private SeekBar unlockerSeekBar;
    private TextView timeText, dateText;
    private ImageView mpuImage, feedImage;
    private Button nextButton;
    private FrameLayout fragmentContainer;
    private View shieldsView;
    private View tutorialPage1, tutorialPage2, tutorialPage3, bottomView;
    private ImageView shieldImage1, shieldImage2, shieldImage3, shieldImage4;
    /**
     * Read from the launching intent and passed on to MainActivity when the tutorial finishes the
     * first time.
     */
    private boolean initialTutorial;
    /**
     * Set first thing in showStep; the animation listener and onClick both branch on it, with
     * values 1 to 4.
     */
    private int currentStep;
    /**
     * All three share one listener, which tells them apart by reference.
     */
    private Animation fadeInAnimation, fadeOutAnimation, holdAnimation;

    /**
     * ACTION_TIME_TICK arrives once a minute; the receiver is only registered between onResume and
     * onPause.
     */
    private BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ResourceLookup.updateTimeAndDate(context, dateText, timeText);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.log("Creating tutorial activity");

        setContentView(R.layout.activity_tutorial);

        // Defaults to false when the launcher sets no extra.
        initialTutorial = getIntent().getBooleanExtra("initial_tutorial", false);

        // When offline nothing is requested, so the pages keep the text updateCopy reads from
        // stored messages.
        if (Prefs.getInstance().isOnline()) {
            Logger.log("[Tutorial] we are online, requesting app messages and shields");
            RemoteApi.getInstance(this).refreshAll();
            RemoteApi.getInstance(this).requestShields(SdkManager.getInstance().apiKey, RequestIds.CONTENT_SHIELDS);
        }
        else {
            Logger.log("[Tutorial] we appear to be offline");
        }

        // Compared case-insensitively; for that flavor both booster views are hidden.
        if (SdkPreferences.instance.getFlavor().equalsIgnoreCase("nuuplus")) {
            findViewById(R.id.booster).setVisibility(View.GONE);
            findViewById(R.id.booster_image).setVisibility(View.GONE);
        }

        fragmentContainer = (FrameLayout) findViewById(R.id.fragment_container);

        mpuImage = (ImageView) findViewById(R.id.mpu);
        feedImage = (ImageView) findViewById(R.id.feed);

        bottomView = findViewById(R.id.bottom_2);
        // Hidden until step 4, which brings it back once page three is added.
        bottomView.setVisibility(View.GONE);

        timeText = (TextView) findViewById(R.id.time);
        dateText = (TextView) findViewById(R.id.date);

        nextButton = (Button)findViewById(R.id.refresh_clickable);

        // Pages are inflated without a parent and only attached when added to fragmentContainer.
        tutorialPage1 = getLayoutInflater().inflate(R.layout.fragment_tutorial_1, null);

        // The shield row lives inside page one, so handleResponse fills views that belong to that
        // page.
        shieldsView = tutorialPage1.findViewById(R.id.shields);
        shieldImage1 = (ImageView) tutorialPage1.findViewById(R.id.p1);
        shieldImage2 = (ImageView) tutorialPage1.findViewById(R.id.p2);
        shieldImage3 = (ImageView) tutorialPage1.findViewById(R.id.p3);
        shieldImage4 = (ImageView) tutorialPage1.findViewById(R.id.p4);

        nextButton.setOnClickListener(this);

        tutorialPage2 = getLayoutInflater().inflate(R.layout.fragment_tutorial_2, null);
        tutorialPage3 = getLayoutInflater().inflate(R.layout.fragment_tutorial_3, null);

        unlockerSeekBar = (SeekBar) findViewById(R.id.unlocker_2);
        unlockerSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // Releasing at progress 94 or more completes the tutorial; anything lower snaps
                // the thumb back to 50, so a release at 80 leaves the slider at 50.
                if (seekBar.getProgress() >= 94) {

                    // If we are switching from the onboarding tutorial, switch to the main activity
                    if (!Prefs.getInstance().isInitialTutorialCompleted()) {
                        Prefs.getInstance().setInitialTutorialIndex(1);

                        Intent intent = new Intent(TutorialActivity.this, MainActivity.class);
                        intent.putExtra("initial_tutorial", initialTutorial);

                        startActivity(intent);
                    } else {
                        setResult(RESULT_OK);
                    }

                    TutorialActivity.this.finish();
                } else {
                    unlockerSeekBar.setProgress(50);
                }
            }
        });

        AlphaAnimation.AnimationListener listener = new AlphaAnimation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                switch (currentStep) {
                    case 2:
                        // At step 2 only the end of page one's fade-out swaps in page two; the end
                        // of page two's own fade-in passes through, so the swap runs once.
                        if (animation != fadeInAnimation) {
                            fragmentContainer.removeAllViews();
                            fragmentContainer.addView(tutorialPage2);
                            tutorialPage2.startAnimation(fadeInAnimation);
                        }
                        break;

                    case 3:
                        // At step 3 the end of the hold timer moves straight to step 4; the end of
                        // a fade-out takes the delayed path below.
                        if (animation != fadeInAnimation) {

                            if (animation == holdAnimation) {
                                showStep(4);
                            } else {
                                // Swap the preview images after a short delay, then move on
                                new Handler().postDelayed(new Runnable() {

                                    @Override
                                    public void run() {
                                        // The replacement images come from the tutorialMPUMusic
                                        // and tutorialBannerMusic attributes of the current theme.
                                        mpuImage.setImageResource(ContextUtils.getThemeResourceId(TutorialActivity.this, R.attr.tutorialMPUMusic));
                                        feedImage.setImageResource(ContextUtils.getThemeResourceId(TutorialActivity.this, R.attr.tutorialBannerMusic));
                                        showStep(4);
                                    }
                                }, 250);
                            }
                        }

                        break;

                    case 4:
                        // Any animation ending at step 4, such as page three's fade-in, hides the
                        // unlocker view while keeping its layout space.
                        findViewById(R.id.unlocker).setVisibility(View.INVISIBLE);
                        break;
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };

        fadeOutAnimation = new AlphaAnimation(1f, 0f);
        fadeOutAnimation.setDuration(750);
        // fillAfter keeps the final alpha, so a faded-out page stays hidden until it is removed.
        fadeOutAnimation.setFillAfter(true);
        fadeOutAnimation.setAnimationListener(listener);

        fadeInAnimation = new AlphaAnimation(0f, 1f);
        fadeInAnimation.setDuration(750);
        fadeInAnimation.setFillAfter(true);
        fadeInAnimation.setAnimationListener(listener);

        // Alpha stays at 1 for 1500 ms, so this animation changes nothing on screen and only
        // serves as a timer for its end callback.
        holdAnimation = new AlphaAnimation(1f, 1f);
        holdAnimation.setDuration(1500);
        holdAnimation.setFillAfter(true);
        holdAnimation.setAnimationListener(listener);

        // Fills the clock at once instead of waiting up to a minute for the first tick.
        ResourceLookup.updateTimeAndDate(this, dateText, timeText);

        showStep(1);

        // Runs after all three pages are inflated, since it writes into each of them.
        updateCopy();
    }

    private void updateCopy() {
        Logger.log("Updating tutorial copy");

        // Each line reloads the stored messages; a RuntimeException from any step is recorded and
        // stops the rest, so later fields keep whatever text they had.
        try {
            ((TextView) tutorialPage1.findViewById(R.id.tutorial_1_title)).setText(DeviceUtils.loadAppMessages(this).getTutorial1Title());
            ((TextView) tutorialPage1.findViewById(R.id.tutorial_1_message)).setText(DeviceUtils.loadAppMessages(this).getTutorial1Text());
            ((TextView) tutorialPage2.findViewById(R.id.tutorial_2_message)).setText(DeviceUtils.loadAppMessages(this).getTutorial2Text());
            ((TextView) tutorialPage3.findViewById(R.id.tutorial_3_message)).setText(DeviceUtils.loadAppMessages(this).getTutorial3Text());

        } catch (RuntimeException e) {
            app.network.Logger.recordException(e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(timeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering here keeps time ticks from touching the views while the screen is paused.
        unregisterReceiver(timeTickReceiver);
    }

    public void showStep(int step) {

        // Stored before any animation starts, so the listener sees the new step when a fade ends.
        currentStep = step;

        switch (step) {

            case 1:

                nextButton.setText(R.string.navigation_next);

                // Step 1 only attaches page one; it runs once, from onCreate.
                fragmentContainer.addView(tutorialPage1);

                break;

            case 2:

                // Step 2 only fades page one out; the listener swaps in page two when that fade
                // ends.
                tutorialPage1.startAnimation(fadeOutAnimation);

                nextButton.setText(ContextUtils.getThemeResourceId(this, R.attr.messageNextStories));

                nextButton.setVisibility(View.VISIBLE);

                break;

            case 3:

                // The next button is hidden from step 3 on; step 4 then follows from the animation
                // listener.
                nextButton.setVisibility(View.INVISIBLE);

                tutorialPage2.startAnimation(fadeOutAnimation);
                findViewById(R.id.refresh).setVisibility(View.VISIBLE);
                bottomView.setVisibility(View.INVISIBLE);
                break;

            case 4:

                // Page three is attached after 500 ms and faded in; the end of that fade, at step
                // 4, hides the unlocker.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        fragmentContainer.addView(tutorialPage3);
                        bottomView.setVisibility(View.VISIBLE);
                        tutorialPage3.startAnimation(fadeInAnimation);
                    }
                }, 500);

                break;
        }

    }

    @Override
    public void onClick(View v) {

        // Each click moves one step forward; at step 4 a click does nothing.
        switch (currentStep) {

            case 1:
                showStep(2);
                break;

            case 2:
                showStep(3);
                break;

            case 3:
                showStep(4);
                break;
        }

    }

    @Override
    public void handleResponse(int requestId, Object object) {
        Logger.log("got success response in tutorial");

        // Request id 19 is read as a shield response; any other id is cast to AppMessagesResponse.
        if (requestId == 19) {
            HP.ContentShieldResponse r = (HP.ContentShieldResponse) object;

            // With zero shields the row keeps its current visibility.
            if (r.getShieldsCount() == 0) {
                // no shields to show
            } else {

                // Counts 1 to 4 load that many images into the first slots, so three shields fill
                // images one to three and leave the fourth untouched; a count above four shows the
                // row without loading any image.
                shieldsView.setVisibility(View.VISIBLE);

                if (r.getShieldsCount() == 1) {
                    // Glide decodes the shield image from its raw bytes.
                    Glide.with(this)
                            .load(r.getShields(0).getImage().toByteArray())
                            .into(shieldImage1);
                }

                if (r.getShieldsCount() == 2) {
                    Glide.with(this)
                            .load(r.getShields(0).getImage().toByteArray())
                            .into(shieldImage1);

                    Glide.with(this)
                            .load(r.getShields(1).getImage().toByteArray())
                            .into(shieldImage2);
                }

                if (r.getShieldsCount() == 3) {
                    Glide.with(this)
                            .load(r.getShields(0).getImage().toByteArray())
                            .into(shieldImage1);

                    Glide.with(this)
                            .load(r.getShields(1).getImage().toByteArray())
                            .into(shieldImage2);

                    Glide.with(this)
                            .load(r.getShields(2).getImage().toByteArray())
                            .into(shieldImage3);
                }

                if (r.getShieldsCount() == 4) {
                    Glide.with(this)
                            .load(r.getShields(0).getImage().toByteArray())
                            .into(shieldImage1);

                    Glide.with(this)
                            .load(r.getShields(1).getImage().toByteArray())
                            .into(shieldImage2);

                    Glide.with(this)
                            .load(r.getShields(2).getImage().toByteArray())
                            .into(shieldImage3);

                    Glide.with(this)
                            .load(r.getShields(3).getImage().toByteArray())
                            .into(shieldImage4);
                }
            }
        } else {
            // this must be an app message type
            HP.AppMessagesResponse res = (HP.AppMessagesResponse) object;
            // Saved first, because updateCopy reads the messages back from storage rather than
            // from this response.
            DeviceUtils.saveAppMessages(this, res.getMessages().toByteArray());

            updateCopy();
        }
    }

    @Override
    public void onNetworkError(int requestId) {
        // Network and error responses are only logged; the tutorial continues with whatever text
        // and shields it already has.
        Logger.log("recieved network error in tutorial");
    }

    @Override
    public void onErrorResponse(int requestId, HP.Response response) {
        Logger.log("received error with hp responce in tutorial");
    }
}
