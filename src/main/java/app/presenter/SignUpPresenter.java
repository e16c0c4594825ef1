/*
 * Runs a three-page sign-up pager, with the view cast to SignUpActivity and navigation driven by
 * its clickedId and currentPage. Next on page 0 needs at least three interests. On page 1 it needs
 * a dirty profile and then either sends a phone-based signup for the "qlixar" flavor or advances.
 * Page 2 checks email, password and confirmation before building and sending an email signup
 * request. Validation errors go to the current page's PageListener, and key steps are logged as
 * analytics events. Back finishes the activity at or below firstStep and otherwise resets the page
 * and steps back.
 */
package app.presenter;

import android.os.Build;
import android.os.Bundle;

import java.util.List;

import app.R;
import app.api.ApiRequests;
import app.api.BackendApi;
import app.api.ResponseCallback;
import app.core2.DeviceUtils;
import app.core2.SdkApplication;
import app.core2.SdkPreferences;
import app.core2.UserProfile;
import app.deeplink.ContextUtils;
import app.listeners2.PageListener;
import app.ui.contract.SignUpView;

import lanvora.base.activities.SignUpActivity;
import lanvora.sdk.protobuf.Gender;
import lanvora.sdk.protobuf.Interest;
import lanvora.sdk.protobuf.SignUpRequest;
import lanvora.sdk.utils.Prefs;

public class SignUpPresenter {

    public SignUpView view;
    /**
     * Page index at or below which back closes the activity. Nothing here assigns it, so it stays
     * 0 and back on page 0 finishes.
     */
    public int firstStep;

    public SignUpPresenter(SignUpView view) {
        this.view = view;
    }

    /**
     * Ids other than navigation_next and navigation_back do nothing, as do next clicks on any page
     * other than 0, 1 or 2.
     */
    public void onNavigationClicked() {
        if (((SignUpActivity) this.view).clickedId == R.id.navigation_next) {
            if (((SignUpActivity) this.view).currentPage == 0) {
                // With two interests the page shows sign_up_1_error and logs show_interests_error.
                // With three or more it advances and logs the count as category_count.
                if (SdkApplication.userProfile.interests.size() < 3) {
                    SignUpActivity activity = (SignUpActivity) this.view;
                    ((PageListener) activity.pagerAdapter.getItem(activity.currentPage)).onPageChanged(R.string.sign_up_1_error);
                    activity.getApp().settings.analytics.firebaseAnalytics.a_5.zza("show_interests_error", (Bundle) null);
                } else {
                    SignUpActivity activity = (SignUpActivity) this.view;
                    // The pre-increment updates currentPage before the pager moves, so the field
                    // and the visible page stay in step.
                    int i = ++activity.currentPage;
                    activity.pager.setCurrentItem(i);
                    Bundle bundle = new Bundle();
                    bundle.putInt("category_count", SdkApplication.userProfile.interests.size());
                    activity.getApp().settings.analytics.firebaseAnalytics.a_5.zza("signup_interests_confirmed", bundle);
                }
            } else if (((SignUpActivity) this.view).currentPage == 1) {
                // A false dirty flag is treated as a missing age selection: it logs
                // age_selection_error and shows sign_up_2_error.
                if (!SdkApplication.userProfile.dirty) {
                    SignUpActivity activity = (SignUpActivity) this.view;
                    activity.getApp().settings.analytics.firebaseAnalytics.a_5.zza("age_selection_error", (Bundle) null);
                    ((PageListener) activity.pagerAdapter.getItem(activity.currentPage)).onPageChanged(R.string.sign_up_2_error);
                } else if (SdkPreferences.instance.getFlavor().equals("qlixar")) {
                    SignUpActivity activity = (SignUpActivity) this.view;
                    activity.getApp().settings.analytics.firebaseAnalytics.a_5.zza("signup_demographic_confirmed", (Bundle) null);
                    // The loading state is shown before the request, and this method does not hide
                    // it; the activity passed to signUpQlixar takes it from here.
                    activity.showLoading();
                    ApiRequests api = activity.messagesManager;
                    String phoneNumber = DeviceUtils.getPhoneNumber(activity);
                    String operatorName = DeviceUtils.getOperatorName(activity);
                    String deviceID = Prefs.getInstance().getDeviceID();
                    String birthDate = SdkApplication.userProfile.formatBirthDate();
                    UserProfile profile = SdkApplication.userProfile;
                    api.signUpQlixar(activity, phoneNumber, operatorName, deviceID, birthDate, profile.gender, profile.interests,
                            DeviceUtils.getMcc(activity), DeviceUtils.getMnc(activity));
                    // Interests are saved to Prefs once signUpQlixar returns, and this method
                    // checks no signup result before saving.
                    List<Interest> interests = SdkApplication.userProfile.interests;
                    Prefs.getInstance().setInterests(interests);
                } else {
                    SignUpActivity activity = (SignUpActivity) this.view;
                    int i = ++activity.currentPage;
                    activity.pager.setCurrentItem(i);
                    // Removing the arrow drawable and relabelling the button navigation_done marks
                    // page 2 as the last page; the back branch for page 2 restores both.
                    activity.nextButton.setCompoundDrawables(null, null, null, null);
                    activity.nextButton.setText(R.string.navigation_done);
                }
            } else if (((SignUpActivity) this.view).currentPage == 2) {
                // Checks run in a fixed order and the first failure wins: empty email, invalid
                // email, empty password, empty confirmation, then mismatching passwords. An empty
                // email with an empty password therefore reports only the email error.
                if (((SignUpActivity) this.view).getPageSubtitle().isEmpty()) {
                    SignUpActivity activity = (SignUpActivity) this.view;
                    ((PageListener) activity.pagerAdapter.getItem(activity.currentPage)).onPageChanged(R.string.sign_up_3_empty_email_error);
                } else if (!ContextUtils.isValidEmail(((SignUpActivity) this.view).getPageSubtitle())) {
                    SignUpActivity activity = (SignUpActivity) this.view;
                    ((PageListener) activity.pagerAdapter.getItem(activity.currentPage)).onPageChanged(R.string.sign_up_3_invalid_email_error);
                } else if (((SignUpActivity) this.view).getPageBody().isEmpty()) {
                    SignUpActivity activity = (SignUpActivity) this.view;
                    ((PageListener) activity.pagerAdapter.getItem(activity.currentPage)).onPageChanged(R.string.sign_up_3_empty_password_error);
                } else if (((SignUpActivity) this.view).getPageTitle().isEmpty()) {
                    SignUpActivity activity = (SignUpActivity) this.view;
                    ((PageListener) activity.pagerAdapter.getItem(activity.currentPage)).onPageChanged(R.string.sign_up_3_empty_confirmation);
                } else if (!((SignUpActivity) this.view).getPageBody().equals(((SignUpActivity) this.view).getPageTitle())) {
                    SignUpActivity activity = (SignUpActivity) this.view;
                    ((PageListener) activity.pagerAdapter.getItem(activity.currentPage)).onPageChanged(R.string.sign_up_3_mismatching_passwords_error);
                } else {
                    // Connectivity is checked only after every field passes, so an offline user
                    // sees field errors first. When offline, showOfflineError runs and nothing is
                    // sent.
                    if (((SignUpActivity) this.view).isOnline()) {
                        SignUpActivity activity = (SignUpActivity) this.view;
                        // The email and password are stored in the profile's firstName and
                        // lastName fields and read back from there into the request. After this
                        // point those fields hold the email and password, not names.
                        SdkApplication.userProfile.firstName = activity.getPageSubtitle();
                        SdkApplication.userProfile.lastName = activity.getPageBody();
                        ((PageListener) activity.pagerAdapter.getItem(activity.currentPage)).onReset();
                        activity.showLoadingMessage(R.string.sign_up_loading);
                        ApiRequests api = activity.messagesManager;
                        UserProfile profile = SdkApplication.userProfile;
                        String email = profile.firstName;
                        String password = profile.lastName;
                        String deviceID = Prefs.getInstance().getDeviceID();
                        String birthDate = SdkApplication.userProfile.formatBirthDate();
                        UserProfile currentProfile = SdkApplication.userProfile;
                        Gender gender = currentProfile.gender;
                        List<Interest> interests = currentProfile.interests;
                        BackendApi backendApi = api.api;
                        // Each optional field is set only when non-null, because generated
                        // protobuf setters throw on null.
                        SignUpRequest.Builder builder = SignUpRequest.newBuilder();
                        String brand = Build.BRAND;
                        if (brand != null) {
                            builder.setPhoneBrand(brand);
                        }
                        String model = Build.MODEL;
                        if (model != null) {
                            builder.setPhoneModel(model);
                        }
                        if (email != null) {
                            builder.setEmail(email);
                        }
                        if (password != null) {
                            builder.setPassword(password);
                        }
                        if (deviceID != null) {
                            builder.setDeviceId(deviceID);
                        }
                        if (birthDate != null) {
                            builder.setBirthDate(birthDate);
                        }
                        if (gender != null) {
                            builder.setGender(gender);
                        }
                        // The phone number is always sent empty on this email path, while the
                        // qlixar path sends the device's number.
                        builder.setPhoneNumber("");
                        if (interests != null) {
                            builder.addAllInterests(interests);
                        }
                        // The call is enqueued with a ResponseCallback built from the activity and
                        // code 1. This method returns without the outcome, which that callback
                        // handles.
                        backendApi.signUpWithEmail(builder.build()).enqueue(new ResponseCallback<>(activity, 1));
                    } else {
                        ((SignUpActivity) this.view).showOfflineError();
                    }
                }
            }
        } else if (((SignUpActivity) this.view).clickedId == R.id.navigation_back) {
            // This check comes first. With firstStep set to 1, back on page 1 finishes the
            // activity instead of stepping back.
            if (((SignUpActivity) this.view).currentPage <= firstStep) {
                ((SignUpActivity) this.view).finish();
            } else if (((SignUpActivity) this.view).currentPage == 1) {
                SignUpActivity activity = (SignUpActivity) this.view;
                ((PageListener) activity.pagerAdapter.getItem(activity.currentPage)).onReset();
                int i = --activity.currentPage;
                activity.pager.setCurrentItem(i);
            } else if (((SignUpActivity) this.view).currentPage == 2) {
                SignUpActivity activity = (SignUpActivity) this.view;
                // Going back from page 2 restores the arrow and next label removed on entering it.
                // Both back branches reset the page being left before decrementing currentPage.
                activity.nextButton.setCompoundDrawables(null, null, activity.arrowDrawable, null);
                activity.nextButton.setText(R.string.navigation_next);
                ((PageListener) activity.pagerAdapter.getItem(activity.currentPage)).onReset();
                int i = --activity.currentPage;
                activity.pager.setCurrentItem(i);
            }
        }
    }
}
