/*
 * Marker interface with no methods; the callbacks hold a host of this type.
 */
package app.offers.fyber;

public interface FyberOffersHost {

}
