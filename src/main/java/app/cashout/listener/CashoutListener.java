package app.cashout.listener;

import java.util.List;

import lanvora.sdk.protobuf.CashoutOption;

/**
 * Host of the cash-out grid: opens the selection for the options of a tapped item, or their info.
 */
public interface CashoutListener {

    void showOptions(List<CashoutOption> options);

    void showInfo(CashoutOption option);

    /**
     * Called when the host's cash-out dialog has closed; hosts that end with it override this.
     */
    default void onDialogClosed() {
    }
}
