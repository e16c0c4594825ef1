package app.nimbus.request;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;

import app.nimbus.Nimbus;
import app.nimbus.tasks.Initializable;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import fenvavex.model.App;
import fenvavex.model.BidRequest;
import fenvavex.model.Device;
import fenvavex.model.Format;
import fenvavex.model.Regs;

import java.util.Locale;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * SDK-wide request state: the client requests go through, the listeners that see each request,
 * and the device, app and session details every request carries.
 */
public final class AdSdk {

  public static volatile Initializable client;
  public static final CopyOnWriteArraySet<RequestListener> requestListeners = new CopyOnWriteArraySet<>();
  public static volatile String userAgent;

  /**
   * Fills the request's device, app, session and regulation parts; Nimbus must be initialized.
   */
  public static void prepare(Context context, AdRequest request) {
    Nimbus nimbus = Nimbus.instance;
    BidRequest bidRequest = request.bidRequest;
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    AdvertisingIdClient.Info ids = nimbus.advertisingInfo;

    if (userAgent == null) userAgent = WebSettings.getDefaultUserAgent(context);
    Device device = new Device();
    device.ua = userAgent;
    device.setIfa(ids.getId());
    device.setLmt(ids.isLimitAdTrackingEnabled() ? 1 : 0);
    device.setDevicetype(4);
    device.setMake(Build.MANUFACTURER);
    device.setModel(Build.MODEL);
    device.setOs("android");
    device.setOsv(Build.VERSION.RELEASE);
    device.setW(Math.round(metrics.widthPixels / metrics.density));
    device.setH(Math.round(metrics.heightPixels / metrics.density));
    device.setLanguage(Locale.getDefault().getLanguage());
    bidRequest.device = device;
    bidRequest.setFormat(new Format(device.getW(), device.getH()));

    App app = new App();
    app.setBundle(context.getPackageName());
    ApplicationInfo info = context.getApplicationInfo();
    app.setName(String.valueOf(context.getPackageManager().getApplicationLabel(info)));
    try {
      app.setVer(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
    } catch (PackageManager.NameNotFoundException ignored) {
    }
    bidRequest.setApp(app);

    BidRequest.Ext ext = new BidRequest.Ext();
    ext.setSession_id(nimbus.sessionId);
    bidRequest.setExt(ext);

    Regs regs = new Regs();
    regs.setCoppa(nimbus.coppa ? 1 : 0);
    bidRequest.setRegs(regs);
  }
}
