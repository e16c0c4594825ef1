package app.listeners2;

import lanvora.sdk.protobuf.CashoutOption;

/**
 * Listener for cashout option actions.
 */
public interface CashoutOptionListener {

    /**
     * Fired when cashout option selected.
     */
    void onCashoutOption(CashoutOption view);
}
