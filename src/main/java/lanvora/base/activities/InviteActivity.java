/*
 * Shows the user's personal invite code in an editable field and lets them copy it, share a
 * referral text, read referral details, or save a new code to the server. Tapping the field swaps
 * the copy button for a save button. Saving checks the text and, when online, submitCode registers
 * two local broadcast receivers once and sends a create-code request. The code-state broadcast
 * stores a dialog title and message. The balance broadcast then restores the copy button, hides
 * the keyboard and shows those stored texts with a share option, so the code-state broadcast has
 * to arrive first for the dialog to show current texts.
 */
package lanvora.base.activities;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.R;
import app.ui.contract.InviteFriendView;
import app.listeners.BaseActivity;
import app.listeners.InviteDismissListener;
import app.prefs.OneSignalPrefs;
import app.presenter.InviteFriendPresenter;
import app.deeplink.ContextUtils;
import app.deeplink.DialogUtils;
import app.api.ResponseCallback;
import app.core2.DeviceUtils;

import lanvora.sdk.protobuf.CreateCodeRequest;
import lanvora.sdk.utils.Prefs;

public class InviteActivity extends BaseActivity implements View.OnClickListener, InviteFriendView {

  public TextView friendsText;
  public EditText codeField;
  public View saveButton;
  public View copyButton;
  public View detailsButton;
  public View inviteButton;
  public InviteFriendPresenter clickHandler;
  public int clickedId;
  /**
   * Written by codeStateReceiver and read later by balanceReceiver when it builds the result
   * dialog; both stay null until the first code-state broadcast.
   */
  public String dialogTitle;
  public String dialogMessage;
  public BroadcastReceiver codeStateReceiver =
      new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
          // Only stores the texts and shows nothing; the dialog is built when the balance
          // broadcast arrives, and a missing extra leaves its field null.
          dialogTitle = intent.getStringExtra("title");
          dialogMessage = intent.getStringExtra("message");
          messagesManager.sendMe(InviteActivity.this);
          codeField.setCursorVisible(true);
          // Keeps the field in its editing look until balanceReceiver hides the cursor again.
          codeField.setActivated(true);
        }
      };
  public BroadcastReceiver balanceReceiver =
      new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
          // Skipped while the activity is finishing, so no dialog is built for an activity that is
          // going away.
          if (!isFinishing()) {
            hideLoading();
            codeField.setCursorVisible(false);
            // Returns the buttons to the non-editing state: copy shown and save hidden, the
            // reverse of tapping the code field.
            copyButton.setVisibility(View.VISIBLE);
            saveButton.setVisibility(View.GONE);
            InputMethodManager imm =
                    (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(), 0);
            androidx.appcompat.app.AlertDialog.Builder builder =
                new androidx.appcompat.app.AlertDialog.Builder(
                    InviteActivity.this,
                    ContextUtils.getThemeResourceId(InviteActivity.this, R.attr.dialogTheme));
            builder.setTitle(dialogTitle);
            builder.setMessage(dialogMessage);
            // The positive button shares the referral text through shareCode; the negative one
            // only dismisses.
            builder.setPositiveButton(
                ContextUtils.getThemeResourceId(InviteActivity.this, R.attr.messageShareCode),
                new DialogInterface.OnClickListener() {
                  public void onClick(DialogInterface dialog, int id) {
                    shareCode();
                    dialog.dismiss();
                  }
                });
            builder.setNegativeButton(
                ContextUtils.getThemeResourceId(InviteActivity.this, R.attr.messageNotNow),
                new DialogInterface.OnClickListener() {
                  public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                  }
                });
            builder.show();
          }
        }
      };


  /**
   * Guards submitCode so each receiver is registered at most once, however many times a code is
   * saved.
   */
  public boolean receiversRegistered = false;
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    OneSignalPrefs.getInstance(this).setTagFalse("not_seen_invite_a_friend");
    friendsText = findViewById(R.id.invite_friends_text);
    codeField = findViewById(R.id.invite_code);
    saveButton = findViewById(R.id.invite_code_save);
    copyButton = findViewById(R.id.invite_code_copy);
    detailsButton = findViewById(R.id.invite_friends_details);
    inviteButton = findViewById(R.id.invite_button);
    saveButton.setVisibility(View.GONE);
    friendsText.setText(DeviceUtils.loadAppMessages(this).getReferralText());
    // Starts with the stored personal code and the cursor placed after its last character; the
    // cursor stays hidden until the field is tapped.
    codeField.setText(Prefs.getInstance().getPersonalCode());
    codeField.setSelection(Prefs.getInstance().getPersonalCode().length());
    codeField.setCursorVisible(false);
    // Pressing Done calls submitCode directly, so the blank, space and online checks of the save
    // button do not run on this path.
    codeField.setOnEditorActionListener(
        (v, actionId, event) -> {
          boolean handled = false;
          if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitCode();
            handled = true;
          }
          return handled;
        });
    codeField.setOnClickListener(this);
    saveButton.setOnClickListener(this);
    copyButton.setOnClickListener(this);
    detailsButton.setOnClickListener(this);
    inviteButton.setOnClickListener(this);
    // Created after every view is bound; onClick reads the activity back through this presenter.
    clickHandler = new InviteFriendPresenter(this);
  }

  /**
   * Returns the field text as typed, untrimmed; the save checks, the clipboard copy and the
   * create-code request all use this value.
   */
  public String getCode() {
    return codeField.getText().toString();
  }

  public boolean isOnline() {
    return Prefs.getInstance().isOnline();
  }

  @Override
  public void onDestroy() {
    LocalBroadcastManager.getInstance(this).unregisterReceiver(codeStateReceiver);
    LocalBroadcastManager.getInstance(this).unregisterReceiver(balanceReceiver);
    super.onDestroy();
  }

  /**
   * Receivers are registered before the request is sent, so they are already listening by the time
   * the request can complete. Among the shown code, only balanceReceiver hides the loading
   * indicator again.
   */
  public void submitCode() {
    if (!receiversRegistered) {
      LocalBroadcastManager.getInstance(this)
          .registerReceiver(codeStateReceiver, new IntentFilter("update_code_state"));
      LocalBroadcastManager.getInstance(this)
          .registerReceiver(balanceReceiver, new IntentFilter("filter-balance"));
      receiversRegistered = true;
    }
    showLoading();
    messagesManager.api
        .createCode(CreateCodeRequest.newBuilder().setCode(getCode()).build())
        .enqueue(new ResponseCallback<>(this, 6));
  }

  /**
   * Sends the referral share text as plain text through a system chooser titled with a themed
   * string; the analytics event logs the fixed method unknown, unlike the copy branch, which logs
   * clipboard.
   */
  public void shareCode() {
    Intent sendIntent = new Intent();
    sendIntent.setAction(Intent.ACTION_SEND);
    sendIntent.putExtra(
        Intent.EXTRA_TEXT,
        DeviceUtils.loadAppMessages(this).getReferralShareText());
    sendIntent.setType("text/plain");
    startActivity(
        Intent.createChooser(
            sendIntent,
            getString(ContextUtils.getThemeResourceId(InviteActivity.this, R.attr.messageShareVia))));

    // Analytics event for sharing the invite code
    Bundle params = new Bundle();
    params.putString("method", "unknown");
    analytics.analytics.logEventWithParams("share_code", params);
  }

  @Override
  public void onClick(View view) {
    // Stored first because every branch below tests clickedId; the ids differ, so at most one
    // branch runs per click.
    clickedId = view.getId();
    // The presenter holds this activity; each branch handles one of the clickable views
    InviteActivity target = (InviteActivity) clickHandler.view;
    if (target.clickedId == R.id.invite_friends_details) {
      AlertDialog.Builder builder =
          new AlertDialog.Builder(
              target, ContextUtils.getThemeResourceId(target, R.attr.dialogTheme));
      builder.setTitle(Prefs.getInstance().getReferralTitle());
      builder.setMessage(DeviceUtils.loadAppMessages(target).getReferralDetails());
      builder.setPositiveButton(
          ContextUtils.getThemeResourceId(target, R.attr.messageClose),
          new InviteDismissListener(target));
      builder.show();
    }
    // Tapping the code enters edit mode: the cursor shows and save replaces copy, the reverse of
    // balanceReceiver.
    if (target.clickedId == R.id.invite_code) {
      target.codeField.setCursorVisible(true);
      target.copyButton.setVisibility(View.GONE);
      target.saveButton.setVisibility(View.VISIBLE);
    }
    if (target.clickedId == R.id.invite_code_copy) {
      // The toast text and the clip label use the same themed string, and the clip holds the
      // current field text even if it was edited and not saved.
      Toast.makeText(
              target,
              ContextUtils.getThemeResourceId(target, R.attr.messageCopiedToClipboard),
              Toast.LENGTH_SHORT)
          .show();
      ((ClipboardManager) target.getSystemService(CLIPBOARD_SERVICE))
          .setPrimaryClip(
              ClipData.newPlainText(
                  target.getString(
                      ContextUtils.getThemeResourceId(target, R.attr.messageCopiedToClipboard)),
                  target.getCode()));
      Bundle params = new Bundle();
      params.putString("method", "clipboard");
      target.analytics.analytics.logEventWithParams("share_code", params);
    }
    if (target.clickedId == R.id.invite_code_save) {
      // Checks run in order: empty text, then any space, then connectivity. For example an empty
      // field shows the blank dialog, ab cd shows the space dialog, and abcd while offline shows
      // the offline error without sending anything.
      if (target.getCode().isEmpty()) {
        DialogUtils.showMessageRes(
            target,
            ContextUtils.getThemeResourceId(target, R.attr.messageNoBlankTitle),
            ContextUtils.getThemeResourceId(target, R.attr.messageNoBlankMessage));
      } else if (target.getCode().contains(" ")) {
        DialogUtils.showMessageRes(
            target,
            ContextUtils.getThemeResourceId(target, R.attr.messageNoSpaceTitle),
            ContextUtils.getThemeResourceId(target, R.attr.messageNoSpaceMessage));
      } else if (target.isOnline()) {
        target.submitCode();
      } else {
        target.showOfflineError();
      }
    }
    if (target.clickedId == R.id.invite_button) {
      target.shareCode();
    }
  }

  @Override
  public int getLayoutResId() {
    return R.layout.activity_invite_friends;
  }
}
