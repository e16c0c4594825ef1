package app.rewards.offers.ui;

import com.lanvora.rewards.network.fyber.dto.FyberOffer;

/**
 * Ties one holder to one item, so a selected offer reaches bind together with that
 * item.
 */
public final class FyberOfferForwarder implements RewardsOffersFragment.OfferCallback {
  public final RewardsOffersFragment.TopPickViewHolder host;
  public final RewardsOffersFragment.TopPickItem target;

  public FyberOfferForwarder(RewardsOffersFragment.TopPickViewHolder host,
      RewardsOffersFragment.TopPickItem target) {
    this.host = host;
    this.target = target;
  }

  @Override
  public final void accept(FyberOffer offer) {
    host.bind(target, offer);
  }
}
