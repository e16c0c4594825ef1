/*
 * Drives the countdown of PhoneVerificationDialog: each tick writes the remaining whole seconds to
 * its timer view, and finishing dismisses that dialog.
 */
package app.dialogs;

import android.os.CountDownTimer;

public class CountDownTicker extends CountDownTimer {
    public final PhoneVerificationDialog dialog;

    public CountDownTicker(PhoneVerificationDialog dialog, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.dialog = dialog;
    }

    @Override
    public void onFinish() {
        dialog.dismissAllowingStateLoss();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 59400 ms left shows "00:59".
        dialog.timerView.setText("00:" + (millisUntilFinished/1000));
    }
}
