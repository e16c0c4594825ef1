package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.protobuf.ByteString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.content.meta.ContentMeta2;
import app.content.meta.NotificationDao;
import app.content.meta.NotificationItem;
import f.i.a.a.f.e.e_2;
import f.i.a.a.f.e.m_2;
import f.i.a.a.f.e.n_2;
import f.i.a.a.f.e.l_2;
import f.i.a.a.f.e.o.a;
import lanvora.sdk.protobuf.ContentItem;
import lanvora.sdk.protobuf.ContentMeta;
import lanvora.sdk.protobuf.ContentPlacement;
import lanvora.sdk.protobuf.ContentType;
import lanvora.sdk.protobuf.Contents;
import lanvora.sdk.protobuf.Notification;

/** Protobuf messages and the local database, as the SDK sets them up. */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    @Test
    public void contentsAndNotificationsAreStoredAndReadBack() throws Exception {
        Context context = RuntimeEnvironment.getApplication();

        ContentMeta fallback = ContentMeta.newBuilder().setContentType(ContentType.GOOGLE)
                .setPlacement(ContentPlacement.BANNER).setObjectId(8).build();
        ContentMeta meta = ContentMeta.newBuilder().setContentType(ContentType.ARTICLE)
                .setPlacement(ContentPlacement.BANNER).setObjectId(7).setSource("news")
                .setVerificationToken("token-7").setWifiFallback(fallback).build();
        ContentItem item = ContentItem.newBuilder().setObjectId(7).setTitle("Rain today")
                .setImageHash(77).setImage(ByteString.copyFrom(new byte[]{1, 2, 3})).build();
        Contents contents = Contents.parseFrom(Contents.newBuilder().addMeta(meta).addItems(item).build().toByteArray());
        assertEquals(meta, contents.getMeta(0));
        assertEquals(ContentType.GOOGLE, contents.getMeta(0).getWifiFallback().getContentType());

        ContentRepository repository = new ContentRepository(context);
        repository.saveContentMetas(contents.getMetaList(), contents.getItemsList(), new Integer[]{ContentPlacement.BANNER_VALUE});
        ContentMeta2 stored = repository.getRXLatestBanner().blockingGet();
        assertEquals("token-7", stored.verification);
        assertEquals("Rain today", stored.content.title);
        assertEquals(ContentType.GOOGLE_VALUE, stored.wifiFallbackContent.contentType);
        assertNull(repository.getRXLatestMPU().blockingGet());

        NotificationItem notification = new NotificationItem(Notification.newBuilder()
                .setTitle("Bonus").setMessage("50 coins").setCreatedAt(1000).build());
        notification.b().save(notification);
        assertEquals("Bonus", unseen().get(0).title);
        unseen().get(0).markAsRead();
        assertTrue(unseen().isEmpty());
        assertFalse(notification.read);
    }

    /** The query AlarmReceiver makes. */
    private static List<NotificationItem> unseen() {
        n_2 query = new n_2(new e_2<>(new m_2(new a[0]), NotificationItem.class), new l_2[]{NotificationDao.SEEN.c(Boolean.FALSE)});
        query.k(NotificationDao.CREATED_AT, true);
        return query.g();
    }
}
