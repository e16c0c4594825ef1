package app.lockscreen;

import static app.testing.TestApp.*;
import static app.lockscreen.LockscreenSlots.show;
import static app.lockscreen.LockscreenSlots.shown;
import static app.lockscreen.LockscreenSlots.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import com.taboola.android.TaboolaWidget;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ads.mpu.ContentCardFragment;
import ads.mpu.EmptyMpuFragment;
import ads.mpu.FlipCardFragment;
import ads.mpu.GoogleMpuFragment;
import ads.mpu.MobitechMpuFragment;
import ads.mpu.OfflineMpuFragment;
import ads.mpu.OutbrainMpuFragment;
import ads.mpu.TaboolaMpuFragment;
import app.content.meta.ContentMeta2;
import app.content.ui.ContentFragment;
import app.lockscreen.ads.MpuAdvertView;
import com.fenrozo.lockscreen.activities.LockscreenActivity;

/** The MPU slot: each content type's fragment shows its view, and a tap on it does the fragment's action. */
@RunWith(RobolectricTestRunner.class)
public class MpuSlotsTest {

    @BeforeClass public static void start() throws Exception { startBackend(true); }
    @AfterClass public static void stop() { stopBackend(); }

    @Test
    public void eachContentTypeShowsItsMpu() throws Exception {
        LockscreenActivity activity = LockscreenSlots.open();
        ContentMeta2 article = activity.mpuContent;

        // the ad networks' views (stand-ins): a tap is a content click, which only unlocks
        assertTrue(shown(show(activity, true, 1, article)) instanceof TaboolaWidget);
        assertNull(tap(shown(activity.mpuFragment)));
        GoogleMpuFragment google = (GoogleMpuFragment) show(activity, true, 4, article);
        assertSame(google.bannerAd, shown(google));
        assertNull(tap(google.bannerAd));

        // the article card: a tap turns it over, Read on its back opens the article
        FlipCardFragment card = (FlipCardFragment) show(activity, true, 2, article);
        assertEquals(article.content.title, card.frontCard.titleView.getText().toString());
        card.frontCard.readButton.performClick();
        idleFor(500);
        assertSame(card.backCard, shown(card));
        assertEquals(article.content.url, tap(card.backCard.readButton));

        // the advert card opens its content
        ContentFragment advert = show(activity, true, 5, article);
        assertTrue(advert instanceof ContentCardFragment && shown(advert) instanceof MpuAdvertView);
        assertEquals(article.content.url, tap(shown(advert)));

        // Mobitech: the card of the item that the backend returned for the meta, opened by a tap
        MobitechMpuFragment mobitech = (MobitechMpuFragment) show(activity, true, 6, article);
        assertEquals(mobitech.contentItem.title, mobitech.frontCard.titleView.getText().toString());
        assertEquals(mobitech.contentItem.url, tap(shown(mobitech)));

        // any other type: the offline image, which opens the key config's offline address
        ContentFragment offline = show(activity, true, 0, article);
        assertTrue(offline instanceof OfflineMpuFragment && shown(offline) instanceof ImageView);
        assertEquals(activity.appConfig.keyConfig.getOfflineMpuUrl(), tap(shown(offline)));

        // Outbrain (stand-in) has no recommendations: the slot gives up its content and moves on
        ContentFragment outbrain = show(activity, true, 7, article);
        assertTrue(outbrain instanceof OutbrainMpuFragment);
        assertNotSame(outbrain, activity.mpuFragment);

        // no content: the empty fragment
        activity.mpuContent = null;
        activity.addMpuContent(null);
        idleFor(500);
        assertTrue(activity.mpuFragment instanceof EmptyMpuFragment);
    }
}
