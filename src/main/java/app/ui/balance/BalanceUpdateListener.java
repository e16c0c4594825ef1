package app.ui.balance;

import android.animation.ValueAnimator;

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
        balance.balanceAmount.setText(Prefs.getInstance().getCurrencyFormat()
                .format((int) animation.getAnimatedValue()));
    }
}
