/*
 * A compound view showing a label and a formatted balance, inflated from a layout. setBalance
 * either writes the formatted amount at once or starts a one-second integer animation driven
 * through BalanceUpdateListener.
 */
package lanvora.base.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.R;
import app.ui.balance.BalanceUpdateListener;
import app.network.Logger;

import lanvora.sdk.utils.Prefs;

public class Balance extends RelativeLayout {

    public TextView balanceLabel;
    public TextView balanceAmount;

    public Balance(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.balance, this);
        balanceLabel = findViewById(R.id.balance_label);
        balanceAmount = findViewById(R.id.balance_amount);
    }

    public void setLabel(int label) {
        balanceLabel.setText(label);
    }

    public void setBalance(float balance , float oldBalance) {
        try {
            // An old balance of exactly zero, as on a first display, skips the animation and shows
            // the amount at once.
            if(oldBalance==0.0F)
            {
                balanceAmount.setText(Prefs.getInstance().getCurrencyFormat().format(balance));
                return;
            }
            //animate the amount up when the balance grew
            if(balance>oldBalance)
            {
                // Both ends are truncated to int, so going from 10.75 to 25.40 animates from 10 to
                // 25. No text is set directly in this branch; this view is handed to the listener.
                ValueAnimator valueAnimator = ValueAnimator.ofInt((int) oldBalance,(int)balance);
                valueAnimator.setDuration(1000);
                valueAnimator.addUpdateListener(new BalanceUpdateListener(this));
                valueAnimator.start();
            }
            else
            {
                balanceAmount.setText(Prefs.getInstance().getCurrencyFormat().format(balance));
            }
        } catch (NullPointerException e) {
            // A missing view or currency format is only recorded, and the shown amount stays as it
            // was.
            Logger.recordException(e);
        }
    }

}
