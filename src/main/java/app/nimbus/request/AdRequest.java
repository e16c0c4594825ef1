package app.nimbus.request;

import app.nimbus.Nimbus;

import fenvavex.model.Banner;
import fenvavex.model.BidRequest;
import fenvavex.model.Format;
import fenvavex.model.Imp;

/**
 * A bid request and the auction address it is posted to.
 */
public class AdRequest {

  public final BidRequest bidRequest;
  public String url;

  public AdRequest(BidRequest bidRequest, String url) {
    this.bidRequest = bidRequest;
    this.url = url;
  }

  /**
   * One banner impression of the given size for the placement; position is the OpenRTB ad
   * position (5 footer, 7 full screen). The auction address is Nimbus's base url.
   */
  public static AdRequest forBanner(String placementId, Format format, int position) {
    Banner banner = new Banner();
    banner.setW(format.getW());
    banner.setH(format.getH());
    banner.setFormat(new Format[]{format});
    banner.setPos(position);

    Imp.ImpExt ext = new Imp.ImpExt();
    ext.setPosition(placementId);

    Imp imp = new Imp();
    imp.setId("1");
    imp.setBanner(banner);
    imp.setExt(ext);

    BidRequest bidRequest = new BidRequest();
    bidRequest.imp = new Imp[]{imp};
    return new AdRequest(bidRequest, Nimbus.instance.baseUrl + "/bid");
  }
}
