/*
 * Runs sign-up as a ViewPager of fragments with back and next buttons, a progress label and a
 * progress bar. The starting page comes from the "first_screen" extra, defaults to 0, and is given
 * both to the presenter as its first step and to the pager. Page changes update the progress
 * display for pages 0 to 2. Button taps record the view id and leave navigation to the presenter.
 * The getters read text from fields of the current page, cast to SignUpEmailFragment.
 */
package lanvora.base.activities;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;

import app.R;
import app.adapters.MainPagerAdapter;
import app.ui.contract.SignUpView;
import app.deeplink.ContextUtils;
import app.fragments.SignUpEmailFragment;
import app.listeners.BaseActivity;
import app.presenter.SignUpPresenter;

import lanvora.sdk.utils.Prefs;
import lanvora.sdk.views.CustomFontButton;

public class SignUpActivity extends BaseActivity implements View.OnClickListener, SignUpView {

    public ViewPager pager;
    public MainPagerAdapter pagerAdapter;
    /**
     * Page index the getters read from; it starts at firstScreen.
     */
    public int currentPage;
    public CustomFontButton nextButton;
    public CustomFontButton backButton;

    public TextView progressText;
    public ProgressBar progressBar;
    public Drawable arrowDrawable;
    public SignUpPresenter presenter;
    public int clickedId;
    public int firstScreen;



    /**
     * Returns the text of the current page's repeat-password field; the cast throws unless that
     * page is a SignUpEmailFragment.
     */
    public String getPageTitle() {
        return ((SignUpEmailFragment) pagerAdapter.getItem(currentPage)).repeatPasswordField.getText().toString();
    }

    /**
     * Returns the text of the current page's email field, under the same cast.
     */
    public String getPageSubtitle() {
        return ((SignUpEmailFragment) pagerAdapter.getItem(currentPage)).emailField.getText().toString();
    }

    /**
     * Returns the text of the current page's password field, under the same cast.
     */
    public String getPageBody() {
        return ((SignUpEmailFragment) pagerAdapter.getItem(currentPage)).passwordField.getText().toString();
    }

    public boolean isOnline() {
        return Prefs.getInstance().isOnline();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        firstScreen = getIntent().getIntExtra("first_screen", 0);
        presenter = new SignUpPresenter(this);
        presenter.firstStep = firstScreen;

        pager = (ViewPager) findViewById(R.id.sign_up_pager);
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        currentPage = firstScreen;
        arrowDrawable = getResources().getDrawable(ContextUtils.getThemeResourceId(this, R.attr.signUpArrow));
        arrowDrawable.setBounds(0, 0, arrowDrawable.getIntrinsicWidth(), arrowDrawable.getIntrinsicHeight());

        progressText = (TextView) findViewById(R.id.progress_identifier);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        backButton = (CustomFontButton) findViewById(R.id.navigation_back);
        backButton.setOnClickListener(this);
        nextButton = (CustomFontButton) findViewById(R.id.navigation_next);
        nextButton.setOnClickListener(this);

        // Puts a blue arrow left of back and a white arrow right of next, each at its intrinsic
        // size.
        backButton.setCompoundDrawablesWithIntrinsicBounds(
                ResourcesCompat.getDrawable(getResources(), R.drawable.ic_arrow_blue, getTheme()),
                null, null, null);

        nextButton.setCompoundDrawablesWithIntrinsicBounds(null, null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ic_arrow_white, getTheme()),
                null);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {


                // Example: selecting page 1 shows the second progress string and sets the bar to
                // 66; positions above 2 leave the display unchanged.
                switch (position) {
                    case 0:
                        progressText.setText(R.string.sign_up_progress_1);
                        progressBar.setProgress(33);
                        break;

                    case 1:
                        progressText.setText(R.string.sign_up_progress_2);
                        progressBar.setProgress(66);
                        break;

                    case 2:
                        progressText.setText(R.string.sign_up_progress_3);
                        progressBar.setProgress(100);
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // These are the values for page 0. The listener is registered before setCurrentItem below,
        // so a different starting page can replace them.
        progressText.setText(R.string.sign_up_progress_1);
        progressBar.setProgress(33);

        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(currentPage);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_sign_up;
    }


    @Override
    public void onClick(View view) {
        // The presenter works out the pressed button from clickedId. Any exception it throws is
        // logged and swallowed, so a tap can't crash the activity.
        clickedId = view.getId();
        try {
            presenter.onNavigationClicked();
        } catch (Exception x) {
            Log.e("SignUpActivity", "Navigation click handling failed", x);
        }
    }

    @Override
    public void onDestroy() {
        // Hides any loading indicator before the activity is torn down.
        hideLoading();
        super.onDestroy();
    }
}
