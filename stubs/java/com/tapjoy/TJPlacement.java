// Stand-in for the Tapjoy offerwall SDK (not served): a placement that never has content; a content
// request answers with a request failure.
package com.tapjoy;

import android.content.Context;

public class TJPlacement {

    public final String name;
    public final TJPlacementListener listener;

    public TJPlacement(Context context, String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public void requestContent() {
        if (listener != null) {
            listener.onRequestFailure(this, new TJError(204, "No content available for placement " + name));
        }
    }

    public boolean isContentAvailable() {
        return false;
    }

    public boolean isContentReady() {
        return false;
    }

    public void showContent() {
    }
}
