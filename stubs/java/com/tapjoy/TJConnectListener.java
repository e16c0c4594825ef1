// Stand-in for the Tapjoy offerwall SDK (not served): the outcome of Tapjoy.connect.
package com.tapjoy;

public interface TJConnectListener {

    void onConnectSuccess();

    void onConnectFailure();
}
