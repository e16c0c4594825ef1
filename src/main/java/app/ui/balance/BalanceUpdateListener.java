package app.ui.balance;

import android.animation.ValueAnimator;

import java.text.DecimalFormat;

import lanvora.base.views.Balance;
import lanvora.sdk.utils.Prefs;

/**
 * Shows each step of the balance animation in the currency format from Prefs.
 */
public class BalanceUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final Balance balance;

    public BalanceUpdateListener(Balance balance) {
        this.balance = balance;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        String pattern = Prefs.getInstance().getCurrencyToFormat();
        balance.balanceAmount.setText((pattern != null ? new DecimalFormat(pattern) : new DecimalFormat())
                .format((int) animation.getAnimatedValue()));
    }
}
