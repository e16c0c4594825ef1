/*
 * Shows a watch-and-earn or try-and-earn screen, chosen by the mode intent extra, with up to two
 * partner buttons that open Fyber or Tapjoy offer walls. checkPermissions runs on every resume and
 * after each permission result. Until both runtime permissions are granted, it hides the partner
 * buttons and offers either a permission request or a route to app settings. Once both are
 * granted, it shows or hides each button by feature switches, starts Fyber where needed, and may
 * open an offer wall at once when the partner extra asks for it. A button click sets a partner
 * title on the presenter and asks the server for that partner's status.
 */
package lanvora.base.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.fyber.Fyber;
import com.fyber.ads.AdFormat;
import com.fyber.requesters.OfferWallRequester;
import com.fyber.requesters.RequestCallback;
import com.fyber.requesters.RequestError;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.Tapjoy;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import app.R;
import app.ui.contract.TryEarnView;
import app.listeners.BaseActivity;
import app.base.listeners.GoToSettingsClickListener;
import app.listeners.PartnerActivityListener;
import app.listeners.PermissionRequestClickListener;
import app.prefs.OneSignalPrefs;
import app.presenter.TryEarnPresenter;
import app.deeplink.AppGraph;
import app.deeplink.ContextUtils;
import app.deeplink.DialogUtils;
import app.deeplink.DismissListener;
import app.api.ResponseCallback;
import app.core2.DeviceUtils;
import app.network.Logger;

import lanvora.base.views.PartnerButton;
import lanvora.base.views.TitleLine;
import lanvora.sdk.utils.Prefs;

public class PartnerActivity extends BaseActivity
    implements View.OnClickListener,TryEarnView{

  public TryEarnPresenter clickHandler;
  public TitleLine titleLine;
  public ImageView image;
  public TextView messageText;
  public TextView descriptionText;
  public PartnerButton partner1Button;
  public PartnerButton partner2Button;
  public TJPlacement placement;
  public int clickedId;
  /**
   * Both counters restart from zero on each checkPermissions pass: grantedCount counts granted
   * entries of permissions, deniedCount counts refused ones that the app can no longer request.
   */
  public int grantedCount = 0;
  public List<String> permissions;
  public int deniedCount = 0;
  public boolean requestPending = false;
  /**
   * From the do_and_earn extra, 0 if absent; only 1 and 2 set the screen texts, and
   * checkPermissions sends any value other than 1 down the try-screen switch path.
   */
  public int mode;

  /**
   * From the partner extra, 0 if absent; 2 or 5 makes checkPermissions open an offer wall without
   * a click.
   */
  public int partner;

  /**
   * Starts the Fyber SDK with the app id, security token and the Prefs user id, swaps its built-in
   * error and loading texts for themed strings, and styles partner1Button as the Fyber button.
   * checkPermissions calls it on every pass where the matching switch is on, so it runs again on
   * each resume.
   */
  public void initFyber(){
    Logger.logDebugWithTag(PartnerActivity.class.getSimpleName(), "starting fyber");
    Fyber
        .Settings settings =
        Fyber.with(AppGraph.fyberAppId, this).withSecurityToken(AppGraph.fyberSecurityToken)
            .withUserId(String.valueOf(Prefs.getInstance().getID()))
            .start();
    settings
        .setCustomUIString(Fyber.Settings.UIStringIdentifier.ERROR_DIALOG_TITLE,
            getString(ContextUtils.getThemeResourceId(this, R.attr.messageFyberErrorTitle)));
    settings.setCustomUIString(
        Fyber.Settings.UIStringIdentifier.ERROR_LOADING_OFFERWALL_NO_INTERNET_CONNECTION,
        getString(ContextUtils.getThemeResourceId(this, R.attr.messageFyberErrorOfferwallInternet)));
    settings.setCustomUIString(Fyber.Settings.UIStringIdentifier.ERROR_LOADING_OFFERWALL,
        getString(ContextUtils.getThemeResourceId(this, R.attr.messageFyberLoadingOfferwallError)));
    settings.setCustomUIString(Fyber.Settings.UIStringIdentifier.GENERIC_ERROR,
        getString(ContextUtils.getThemeResourceId(this, R.attr.messageFyberGenericError)));
    settings.setCustomUIString(Fyber.Settings.UIStringIdentifier.DISMISS_ERROR_DIALOG,
        getString(ContextUtils.getThemeResourceId(this, R.attr.messageFyberDismissDialog)));
    settings.setCustomUIString(Fyber.Settings.UIStringIdentifier.LOADING_OFFERWALL,
        getString(ContextUtils.getThemeResourceId(this, R.attr.messageFyberLoadingOfferwall)));
    partner1Button.setBackground(ContextUtils.getThemeResourceId(this, R.attr.fyberSelector));
    partner1Button.setIcon(ContextUtils.getThemeResourceId(this, R.attr.fyberLogo));
    partner1Button.setTitle(ContextUtils.getThemeResourceId(this, R.attr.messageFyber));
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Views, presenter and permission list are all set here, before onResume runs
    // checkPermissions, which uses every one of them.
    mode = getIntent().getIntExtra("do_and_earn", 0);
    partner = getIntent().getIntExtra("partner", 0);
    titleLine = findViewById(R.id.do_earn_title);
    image = findViewById(R.id.do_and_earn_image);
    messageText = findViewById(R.id.do_and_earn_text);
    descriptionText = findViewById(R.id.do_and_earn_description);
    partner1Button = findViewById(R.id.partner_1);
    partner1Button.setOnClickListener(this);
    partner2Button = findViewById(R.id.partner_2);
    partner2Button.setOnClickListener(this);
    clickHandler = new TryEarnPresenter(this);

    // The two permissions that gate the partner buttons; checkPermissions needs every entry
    // granted before it shows them.
    permissions = new ArrayList<>();
    permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
  }

  public boolean isOnline() {
    return Prefs.getInstance().isOnline();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onRequestPermissionsResult(
      int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    // Marks each requested permission as already asked, so a later check stops treating it as a
    // first request and, without a rationale, counts it as denied.
    for (String permission : permissions) {
      Prefs.getInstance().setFirstTimeAskingPermission(this, permission, false);
    }
    // Counts grants only to decide on the toast: with two requested and one granted, 1 differs
    // from 2 and the toast shows. An empty result gives 0 of 0 and no toast.
    int granted = 0;
    for (int grantResult : grantResults) {
      if (grantResult == PackageManager.PERMISSION_GRANTED) {
        granted++;
      }
    }
    if (granted != grantResults.length) {
      String message = "Permissions are required to continue";
      Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Re-evaluates the screen so the permission window or the partner buttons match the new
    // grants.
    checkPermissions();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs on every resume, including returns from settings or an offer wall. In mode 2, the
    // partner 2 or 5 auto-open runs only once.
    checkPermissions();
  }

  public final void checkPermissions() {
    Log.d("PartnerActivity", "checking permissions");
    grantedCount = 0;
    deniedCount = 0;
    for (String permission : permissions) {
      if (ContextCompat.checkSelfPermission(this, permission)
          == PackageManager.PERMISSION_GRANTED) {
        grantedCount++;
      } else {
        // A refused permission still on its first ask, or with a rationale to show, can be
        // requested again and is not counted. Example: location granted, storage refused after an
        // earlier ask with no rationale gives grantedCount 1 and deniedCount 1, so the settings
        // button appears.
        if (Prefs.getInstance().isFirstTimeAskingPermission(this, permission)
            || ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {

        } else {
          deniedCount++;
        }
      }
    }

    // Only modes 1 and 2 set the title, image and message; any other mode leaves the layout as
    // inflated.
    if (mode == 1) {
      OneSignalPrefs.getInstance(this).setTagFalse("not_seen_watch_earn");
      titleLine.setTitle(ContextUtils.getThemeResourceId(this, R.attr.messageWatchAndEarn));
      image.setImageResource(ContextUtils.getThemeResourceId(this, R.attr.watchEarnImage));
      messageText.setText(
          DeviceUtils.loadAppMessages(this).getPartnerWatchEarnMessage());
      descriptionText.setVisibility(View.GONE);
    } else if (mode == 2) {
      OneSignalPrefs.getInstance(this).setTagFalse("not_seen_try_earn");
      titleLine.setTitle(ContextUtils.getThemeResourceId(this, R.attr.messageTryAndEarn));
      image.setImageResource(ContextUtils.getThemeResourceId(this, R.attr.tryEarnImage));
      messageText.setText(
          DeviceUtils.loadAppMessages(this).getPartnerTryEarnMessage());
      descriptionText.setVisibility(View.VISIBLE);
    }
    // Any missing permission replaces the partner buttons with the permission window, whatever the
    // mode.
    if (grantedCount != permissions.size()) {
      descriptionText.setVisibility(View.GONE);
      LinearLayout permissionsWindow = findViewById(R.id.permissions_window);
      ScrollView partnerButtons = findViewById(R.id.partner_buttons);
      partnerButtons.setVisibility(View.GONE);
      permissionsWindow.setVisibility(View.VISIBLE);
      TextView goToSettingsText = findViewById(R.id.permissions_go_to_settings_text);
      Button requestPermissionsButton = findViewById(R.id.permissions_grant_button);
      // deniedCount of 0 means every missing permission can still be requested, so the button asks
      // again; one or more that can no longer be requested sends the user to app settings instead.
      boolean didClickAllowAndDeny = deniedCount == 0;
      if (didClickAllowAndDeny) {
        requestPermissionsButton.setText("GRANT PERMISSIONS");
        goToSettingsText.setVisibility(View.GONE);
        requestPermissionsButton.setOnClickListener(new PermissionRequestClickListener(this));
      } else {
        goToSettingsText.setVisibility(View.VISIBLE);
        requestPermissionsButton.setText("GO TO APP SETTINGS");
        requestPermissionsButton.setOnClickListener(new GoToSettingsClickListener(this));
      }

    } else {
      findViewById(R.id.permissions_window).setVisibility(View.GONE);
      findViewById(R.id.partner_buttons).setVisibility(View.VISIBLE);
      // The presenter holds this activity; partner buttons depend on the mode and the feature switches
      PartnerActivity target = (PartnerActivity) clickHandler.view;
      // Mode 1 uses switch index 4 for partner 1 and always hides partner 2. Every other mode uses
      // index 7 for partner 1 and index 19 for partner 2, styled as the Tapjoy button. These
      // buttons are only ever hidden here, never made visible again.
      if (target.mode == 1) {
        if (!target.getSwitches()[4]) {
          target.partner1Button.setVisibility(View.GONE);
        } else {
          target.initFyber();
        }
        target.partner2Button.setVisibility(View.GONE);
      } else {
        if (!target.getSwitches()[7]) {
          target.partner1Button.setVisibility(View.GONE);
        } else {
          target.initFyber();
        }
        if (!target.getSwitches()[19]) {
          target.partner2Button.setVisibility(View.GONE);
        } else {
          Logger.logDebugWithTag(PartnerActivity.class.getSimpleName(), "Starting tapjoy");
          target.partner2Button.setBackground(
              ContextUtils.getThemeResourceId(target, R.attr.tapjoySelector));
          target.partner2Button.setIcon(ContextUtils.getThemeResourceId(target, R.attr.tapjoyLogo));
          target.partner2Button.setTitle(
              ContextUtils.getThemeResourceId(target, R.attr.messageTapjoy));
        }
      }
      // When offline, each check in mode 1 or 2 shows the offline error instead of opening
      // anything.
      if (target.mode == 1) {
        if (target.isOnline()) {
          if (target.partner == 2) {
            Logger.logDebugWithTag(
                TryEarnPresenter.class.getSimpleName(), "deeplinking to fyber video");
            target.requestFyberOfferwall();
          }
        } else {
          target.showOfflineError();
        }
      }
      if (target.mode == 2) {
        if (target.isOnline()) {
          if (target.partner == 2) {
            Logger.logDebugWithTag(
                TryEarnPresenter.class.getSimpleName(), "deeplinking to fyber offerwall");
            // Partner 2 opens FyberOffersActivity directly rather than through
            // requestFyberOfferwall, and partner 5 starts the Tapjoy connect flow.
            target.hideLoading();
            target.startActivity(new Intent(target, FyberOffersActivity.class));
            target.partner = 0;
          }
          if (target.partner == 5) {
            target.showTapjoyOfferwall();
            target.partner = 0;
          }
        } else {
          target.showOfflineError();
        }
      }
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // Paired with the Tapjoy call in onStop, so the SDK is told of each start and stop of this
    // activity.
    Tapjoy.onActivityStart(this);
  }

  @Override
  public void onStop() {
    Tapjoy.onActivityStop(this);
    super.onStop();
  }

  /**
   * Shows the loading indicator and requests an offer wall with the user id as the pub0 parameter,
   * and each callback hides the indicator. An available ad starts the returned intent. With no ad,
   * a no-videos dialog shows unless the activity is finishing. On an error, a server error dialog
   * shows and the description is logged.
   */
  public void requestFyberOfferwall() {
    showLoading();
    RequestCallback
        requestCallback =
        new RequestCallback() {
          @Override
          public void onAdAvailable(Intent intent) {
            startActivity(intent);
            hideLoading();
          }

          @Override
          public void onAdNotAvailable(AdFormat adFormat) {
            hideLoading();
            if (!isFinishing()) {
              androidx.appcompat.app.AlertDialog.Builder builder =
                  new androidx.appcompat.app.AlertDialog.Builder(
                      PartnerActivity.this,
                      ContextUtils.getThemeResourceId(PartnerActivity.this, R.attr.dialogTheme));
              builder.setTitle(R.string.no_videos_title);
              builder.setMessage(R.string.no_video_message);
              builder.setPositiveButton(
                  ContextUtils.getThemeResourceId(PartnerActivity.this, R.attr.messageOK),
                  new DismissListener());
              builder.show();
            }
          }

          @Override
          public void onRequestError(RequestError requestError) {
            hideLoading();
            DialogUtils.showServerErrorDialog(PartnerActivity.this);
            String
                message =
                "Something went wrong with the request: " + requestError.getDescription();
            Logger.logDebugWithTag(this.getClass().getSimpleName(), message);
          }
        };
    OfferWallRequester offerwallRequester = OfferWallRequester.create(requestCallback);
    offerwallRequester.addParameter("pub0", String.valueOf(Prefs.getInstance().getID()));
    offerwallRequester.request(this);
  }

  public void showTapjoyOfferwall() {
    // Turns off SDK logging through the connect flags, then connects with the application context.
    @SuppressWarnings("deprecation") Hashtable<String, Object> connectFlags = new Hashtable<>();
    connectFlags.put("TJC_OPTION_ENABLE_LOGGING", "false");
    Logger.logDebugWithTag(
        PartnerActivity.class.getSimpleName(), "loading tapjoy offerwal, showing laoding dialog");
    showLoading();
    Tapjoy.connect(getApplicationContext(), AppGraph.tapjoySdkKey, connectFlags,
        new TJConnectListener() {

          // After connecting, sets the user id and stores a new placement in the placement field;
          // onContentReady shows content through that field.
          @Override
          public void onConnectSuccess() {
            Tapjoy.setUserID(String.valueOf(Prefs.getInstance().getID()));
            placement =
                new TJPlacement(
                    PartnerActivity.this,
                    AppGraph.tapjoyPlacementName,
                    new TJPlacementListener() {

                      // The loading indicator is hidden when the request succeeds, when content is
                      // ready and on failure, where a server error dialog follows.
                      public void onRequestSuccess(TJPlacement placement) {
                        Logger.logDebugWithTag(this.getClass().getSimpleName(), "TJP request success");
                        hideLoading();
                      }

                      public void onContentReady(TJPlacement placement) {
                        hideLoading();
                        PartnerActivity.this.placement.showContent();
                      }

                      public void onContentShow(TJPlacement placement) {
                      }

                      public void onContentDismiss(TJPlacement placement) {
                      }

                      public void onPurchaseRequest(
                          TJPlacement placement, TJActionRequest request, String productId) {
                      }

                      public void onRewardRequest(
                          TJPlacement placement, TJActionRequest request, String itemId, int quantity) {
                      }

                      public void onRequestFailure(TJPlacement placement, TJError error) {
                        Logger.logErrorWithException(this, "TJP request fail", null);
                        PartnerActivity.this.hideLoading();
                        DialogUtils.showServerErrorDialog(PartnerActivity.this);
                      }

                      public void onClick(TJPlacement placement) {
                      }
                    });
            // Content is requested only if the SDK reports a connection; otherwise the no-offers
            // dialog shows, the same as on a connect failure.
            if (Tapjoy.isConnected()) {
              Logger.logDebugWithTag(this.getClass().getSimpleName(), "connected! requesting content");
              placement.requestContent();
            } else {
              hideLoading();
              DialogUtils.showNoOffersDialog(PartnerActivity.this);
            }
          }

          public void onConnectFailure() {
            hideLoading();
            DialogUtils.showNoOffersDialog(PartnerActivity.this);
          }
        });
  }

  /**
   * Feature switches read from Prefs on every call; this activity uses indices 4, 7 and 19.
   */
  public boolean[] getSwitches() {
    return Prefs.getInstance().getSwitch();
  }

  @Override
  public void onClick(View view) {
    clickedId = view.getId();
    Logger.logDebugWithTag(PartnerActivity.class.getSimpleName(), "You clicked on " + view.getId());
    PartnerActivity target = (PartnerActivity) clickHandler.view;
    // The title depends on button and mode: partner 1 gives fyber-video in mode 1 and
    // fyber-download in mode 2, and partner 2 in mode 2 gives tapjoy-download. A click matching
    // none of these keeps the title the presenter already held.
    if (target.clickedId == R.id.partner_1 && target.mode == 1) {
      clickHandler.title = "fyber-video";
    }
    if (target.clickedId == R.id.partner_1 && target.mode == 2) {
      clickHandler.title = "fyber-download";
    }
    if (target.clickedId == R.id.partner_2 && target.mode == 2) {
      clickHandler.title = "tapjoy-download";
    }
    // Every click then shows loading, marks a request as pending and asks the server for that
    // title's status; the reply goes to a PartnerActivityListener wrapping this activity, with the
    // value 20.
    showLoading();
    String title = clickHandler.title;
    requestPending = true;
    messagesManager.api
        .getPartnerStatus(title)
        .enqueue(new ResponseCallback<>(new PartnerActivityListener(this), 20));
  }

  @Override
  public int getLayoutResId() {
    return R.layout.activity_partner;
  }
}
