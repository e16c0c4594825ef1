// Stand-in for the Tapjoy offerwall SDK (not served): an action request handed to a placement listener.
package com.tapjoy;

public interface TJActionRequest {
}
