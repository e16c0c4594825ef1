// Stands in for Fyber's SDK (com.fyber): the kinds of ad a requester asks for.
package com.fyber.ads;

public enum AdFormat {
    OFFER_WALL
}
