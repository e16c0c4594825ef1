package app.lockscreen;

import static app.testing.TestApp.*;
import static app.lockscreen.LockscreenSlots.show;
import static app.lockscreen.LockscreenSlots.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.R;
import app.content.ui.ContentFragment;
import com.fenrozo.lockscreen.activities.LockscreenActivity;

/** A Nimbus slot renders the ad that the auction (the backend's /bid) returned; a tap on it opens its link. */
@RunWith(RobolectricTestRunner.class)
public class NimbusSlotsTest {

    @BeforeClass public static void start() throws Exception { startBackend(true); }
    @AfterClass public static void stop() { stopBackend(); }

    @Test
    public void nimbusSlotsRenderTheBid() throws Exception {
        LockscreenActivity activity = LockscreenSlots.open();
        FirebaseAnalytics.Measurement analytics = analytics();

        for (boolean mpu : new boolean[] {true, false}) {
            ContentFragment slot = show(activity, mpu, 8, activity.mpuContent);
            assertTrue(slot instanceof ads.mpu.NimbusAdFragment || slot instanceof app.ui.banner.NimbusAdFragment);
            assertTrue(slot.contentLoaded);
            // the bid the app received, for the placement that its key config names
            Bundle bid = analytics.eventParams.get(analytics.events.lastIndexOf("nimbus_ad_response")).getBundle("bid");
            String placement = (mpu ? activity.appConfig.keyConfig.getNimbusMpu() : activity.appConfig.keyConfig.getNimbusBanner()).getPlacementId();
            assertEquals(placement, bid.getString("placement_id"));
            assertEquals(mpu ? 250 : 50, bid.getInt("height"));

            // its web view, sized by the bid, loads the bid's markup once it is on screen
            ViewGroup container = activity.findViewById(mpu ? ViewIds.activity_lockscreen_mpu_container : ViewIds.activity_lockscreen_banner_container);
            WebView web = container.findViewById(R.id.nimbus_web_view);
            assertEquals(bid.getInt("width"), web.getLayoutParams().width);
            // Robolectric's WebView takes no frame from a layout pass: it gets its size as on a device
            web.setRight(web.getLayoutParams().width);
            web.setBottom(web.getLayoutParams().height);
            web.getViewTreeObserver().dispatchOnGlobalLayout();
            String markup = bid.getString("markup"), html = shadowOf(web).getLastLoadDataWithBaseURL().data;
            assertTrue(html.contains(placement) && html.endsWith(markup.substring(markup.indexOf("</head>"))));

            // a tap on the ad's link: a content click (unlock), then the link opens
            String link = markup.replaceAll("(?s).*<a href=\"([^\"]+)\".*", "$1");
            assertEquals(link, tap(() -> shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link)));
        }
    }
}
