package app.content;

import static app.testing.TestApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.content.meta.ContentMeta2;
import app.core2.DeviceUtils;
import app.data.ContentRepository;
import app.sdk.SdkManager;
import lanvora.sdk.protobuf.ContentPlacement;
import lanvora.sdk.protobuf.ContentRequest;
import lanvora.sdk.protobuf.ContentType;
import lanvora.sdk.protobuf.Contents;

/** The lock screen's content download (/v2/content): metas and articles stored, images kept as files. */
@RunWith(RobolectricTestRunner.class)
public class ContentDownloadTest {

    @BeforeClass public static void start() throws Exception { startBackend(false); }
    @AfterClass public static void stop() { stopBackend(); }

    @Test
    public void contentIsDownloadedAndStored() {
        Context context = RuntimeEnvironment.getApplication();
        ContentRepository store = new ContentRepository(context);
        ContentUseCase useCase = new ContentUseCase(
                new app.data.remote.ContentRepository(SdkManager.getInstance().component.getApiService(), store));

        Contents contents = useCase.fetchContent(ContentRequest.newBuilder().addSupportedTypes(ContentType.ARTICLE)
                .setLength(4).build(), new Integer[]{ContentPlacement.BANNER_VALUE, ContentPlacement.MPU_VALUE}).blockingFirst();
        assertEquals(4, contents.getMetaCount());

        ContentMeta2 mpu = store.getRXLatestMPU().blockingGet();
        assertEquals(ContentType.ARTICLE, mpu.getContentType());
        assertTrue(mpu.content.title.length() > 0);
        assertNotNull(DeviceUtils.readImageFile(context, "image_" + mpu.content.imageId));
    }
}
