package lanvora.sdk.services;

import static app.testing.TestApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.content.meta.ContentMeta2;
import f.i.a.a.f.e.e_2;
import f.i.a.a.f.e.m_2;
import lanvora.sdk.utils.Prefs;

/** The SDK's scheduled job refreshes the lock-screen content from the backend and stores it. */
@RunWith(RobolectricTestRunner.class)
public class ScheduledJobServiceTest {

    @BeforeClass public static void start() throws Exception { startBackend(false); }
    @AfterClass public static void stop() { stopBackend(); }

    @Test
    public void contentIsRefreshedAndStored() throws Exception {
        Robolectric.buildService(ScheduledJobService.class).create().get().onStartJob(null);

        // the session of the answer is kept once the content is stored
        waitFor(() -> !Prefs.getInstance().getContentSession().isEmpty());
        List<ContentMeta2> stored = new e_2<>(new m_2(), ContentMeta2.class).g();
        assertFalse(stored.isEmpty());
        assertEquals(2, stored.get(0).contentType);
    }
}
