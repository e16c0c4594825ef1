package app.lockscreen;

import static app.testing.TestApp.*;
import static app.lockscreen.LockscreenSlots.show;
import static app.lockscreen.LockscreenSlots.shown;
import static app.lockscreen.LockscreenSlots.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import com.google.android.gms.ads.AdView;
import com.taboola.android.TaboolaWidget;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.content.meta.ContentMeta2;
import app.content.ui.ContentFragment;
import app.lockscreen.ads.BannerAdvertView;
import app.lockscreen.ads.BannerArticleView;
import app.ui.banner.ContentBannerFragment;
import app.ui.banner.EmptyBannerFragment;
import app.ui.banner.MetaBannerFragment;
import app.ui.banner.OfflineMpuFragment;
import app.ui.banner.OutbrainBannerFragment;
import app.ui.banner.RecommendedBannerFragment;
import com.fenrozo.lockscreen.activities.LockscreenActivity;

/** The banner slot: each content type's fragment shows its view, and a tap on it does the fragment's action. */
@RunWith(RobolectricTestRunner.class)
public class BannerSlotsTest {

    @BeforeClass public static void start() throws Exception { startBackend(true); }
    @AfterClass public static void stop() { stopBackend(); }

    @Test
    public void eachContentTypeShowsItsBanner() throws Exception {
        LockscreenActivity activity = LockscreenSlots.open();
        ContentMeta2 article = activity.mpuContent;

        // the ad networks' views (stand-ins): a tap is a content click, which only unlocks
        assertTrue(shown(show(activity, false, 1, article)) instanceof TaboolaWidget);
        assertNull(tap(shown(activity.bannerFragment)));
        assertTrue(shown(show(activity, false, 4, article)) instanceof AdView);
        assertNull(tap(shown(activity.bannerFragment)));

        // the article's preview and the advert banner open the article
        MetaBannerFragment preview = (MetaBannerFragment) show(activity, false, 2, article);
        assertEquals(article.content.title, preview.bannerView.titleView.getText().toString());
        assertEquals(article.content.url, tap(shown(preview)));
        ContentFragment advert = show(activity, false, 5, article);
        assertTrue(advert instanceof ContentBannerFragment && shown(advert) instanceof BannerAdvertView);
        assertEquals(article.content.url, tap(shown(advert)));

        // Mobitech: the article that the backend returned for the meta, opened by a tap
        RecommendedBannerFragment recommended = (RecommendedBannerFragment) show(activity, false, 6, article);
        assertTrue(shown(recommended) instanceof BannerArticleView);
        assertEquals(recommended.loadedContent.title, recommended.adView.titleView.getText().toString());
        assertEquals(recommended.loadedContent.url, tap(shown(recommended)));

        // any other type: the offline banner, which opens the key config's offline address
        ContentFragment offline = show(activity, false, 0, article);
        assertTrue(offline instanceof OfflineMpuFragment && shown(offline) instanceof ImageView);
        assertEquals(activity.appConfig.keyConfig.getOfflineMpuUrl(), tap(shown(offline)));

        // Outbrain (stand-in) has no recommendations: the slot gives up its content and moves on
        ContentFragment outbrain = show(activity, false, 7, article);
        assertTrue(outbrain instanceof OutbrainBannerFragment);
        assertNotSame(outbrain, activity.bannerFragment);

        // no content: the empty fragment
        activity.bannerContent = null;
        activity.addBannerContent(null);
        idleFor(500);
        assertTrue(activity.bannerFragment instanceof EmptyBannerFragment);
    }
}
