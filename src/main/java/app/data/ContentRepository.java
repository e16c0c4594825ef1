/*
 * Reads, writes and prunes stored content metas and caches the media of content items on the
 * device. saveContentMetas is the write path: it caches each item's media, builds ContentMeta2 and
 * FallbackMetaModel objects, links each to its Content by object id, and saves the valid metas of
 * the requested placements. The read paths pick a meta for display (getRandomArticle2,
 * getRXLatest) or count unseen metas per placement (getUnseenCount feeding countUnseen).
 * deleteExpiredContent2 gathers the metas that ContentMetaUtils no longer counts as valid, along
 * with their Wi-Fi fallbacks, as two lists.
 */
package app.data;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.android.gms.common.util.ArrayUtils;
import com.raizlabs.android.dbflow.config.FlowManager;

import app.util.ContentMetaUtils;

import f.i.a.a.f.e.e_2;
import f.i.a.a.f.e.l_2;
import f.i.a.a.f.e.m_2;
import f.i.a.a.f.e.n_2;
import f.i.a.a.f.e.o.a;
import f.i.a.a.f.g.c;
import f.i.a.a.g.h.h_2;

import h.c.f0.a.d_2;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.content.meta.Content;
import app.content.meta.ContentMeta2;
import app.content.meta.ContentMetaAdapter;
import app.content.meta.FallbackMetaModel;
import app.core2.DeviceUtils;
import app.network.Logger;
import app.sdk.database.SdkDatabase;

import lanvora.sdk.protobuf.ContentItem;
import lanvora.sdk.protobuf.ContentMeta;
import lanvora.sdk.protobuf.ContentPlacement;

public class ContentRepository {

    /**
     * Used for the content resolver and for the image file reads and writes in cacheImages.
     */
    public Context context;

    public ContentRepository(Context context) {
        this.context = context;
    }

    /**
     * A NullPointerException from a(), including the one a null argument causes, is logged and
     * swallowed; any other exception reaches the caller.
     */
    public void deleteContent(ContentMeta2 contentMeta2) {
        try {
            contentMeta2.a();
        } catch (NullPointerException e) {
            Logger.logErrorWithException(this, "Error deleting content meta: null pointer", null);
        }
    }

    /**
     * Each meta in the returned list is checked; an invalid one with wifiFallback set also puts
     * its wifiFallbackContent in the second list, so a fallback goes with its meta. Valid metas
     * and their fallbacks stay in neither list.
     */
    public void deleteExpiredContent2() {
        Logger.logDebugWithTag(ContentRepository.class.getSimpleName(), "deleteExpiredContent() ");

        List<ContentMeta2> itemsToDelete = new ArrayList<>();
        List<FallbackMetaModel> fallbackItemsToDelete = new ArrayList<>();
        List<ContentMeta2> contentMetas = new e_2<ContentMeta2>(new m_2(new a[0]), ContentMeta2.class).g();

        for (ContentMeta2 m : contentMetas) {
            if (!ContentMetaUtils.isValid(m)) {
                if (m.wifiFallback) fallbackItemsToDelete.add(m.wifiFallbackContent);
                itemsToDelete.add(m);
            }
        }
        FlowManager.g(ContentMeta2.class).k(itemsToDelete);
        FlowManager.g(FallbackMetaModel.class).k(fallbackItemsToDelete);

        Logger.logDebugWithTag(ContentRepository.class.getSimpleName(), "deleteExpiredContent()");
    }


    /**
     * Picks one of the returned metas with equal chance through nextInt(size): with 4 metas the
     * index is 0 to 3. Returns null when the list is empty, because nextInt(0) would throw.
     */
    public ContentMeta2 getRandomArticle2(int placement) {
        Logger.logDebugWithTag(ContentRepository.class.getSimpleName(), "map(contentMetaModelQueriable ->  getRandomArticle()");
        e_2<ContentMeta2> from = new e_2<>(new m_2(new a[0]), ContentMeta2.class);
        n_2 where = new n_2(from, new l_2[]{ContentMetaAdapter.PLACEMENT.c(placement)});
        where.e.l("AND", ContentMetaAdapter.CONTENT_TYPE.c(2));
        List<ContentMeta2> contentMetas = where.g();
        Logger.logDebugWithTag(ContentRepository.class.getSimpleName(), "content metas article: " + contentMetas.size() + "   of placement " + placement);

        if (contentMetas.size() >= 1) {
            Random random = new Random();


            return contentMetas.get(random.nextInt(contentMetas.size()));
        } else {
            return null;
        }

    }

    public Maybe<ContentMeta2> getRXLatestMPU() {
        return getRXLatest(ContentPlacement.MPU_VALUE);
    }

    public Maybe<ContentMeta2> getRXLatestBanner() {
        return getRXLatest(ContentPlacement.BANNER_VALUE);
    }

    /**
     * The most recently fetched valid meta of the placement not yet seen; empty when there is
     * none. The query runs on subscribe.
     */
    public Maybe<ContentMeta2> getRXLatest(final int placement) {
        return Maybe.fromCallable(() -> {
            e_2<ContentMeta2> from = new e_2<>(new m_2(new a[0]), ContentMeta2.class);
            n_2 where = new n_2(from, new l_2[]{ContentMetaAdapter.PLACEMENT.c(placement)});
            where.e.l("AND", ContentMetaAdapter.SEEN.c(false));
            where.k(ContentMetaAdapter.FETCH_TIMESTAMP, false);
            List<ContentMeta2> contentMetas = where.g();
            // Metas are tried in the returned order and the first valid one wins; invalid ones are
            // only skipped here, not removed.
            for (ContentMeta2 m : contentMetas) {
                if (ContentMetaUtils.isValid(m)) return m;
            }
            // A null from the callable makes the Maybe complete without a value rather than fail.
            return null;
        });
    }

    /**
     * The unseen metas per placement (one row per placement, column "count"), as the query that
     * countUnseen runs: given at once and again each time the ContentMeta table changes.
     */
    public Flowable<c> getUnseenCount() {
        // The same query object is emitted every time, so each receiver runs the raw query afresh
        // and sees the counts of that moment; unseen rows are those whose seen column is stored as
        // 0.
        final c unseenPerPlacement = () -> FlowManager.g(ContentMeta2.class).database.getWritableDatabase()
                .rawQuery("SELECT placement, COUNT(*) AS count FROM ContentMeta WHERE seen = ? GROUP BY placement", new String[]{"0"});
        // With LATEST only the newest pending emission is kept for a slow consumer; since every
        // emission is the same query object, dropping older ones loses nothing.
        return Flowable.create(emitter -> {
            Uri table = new Uri.Builder().scheme("content")
                    .authority(FlowManager.d(SdkDatabase.class).j.notifier.authority)
                    .appendPath("ContentMeta").build();
            ContentObserver observer = new ContentObserver(null) {
                @Override
                public void onChange(boolean selfChange) {
                    emitter.onNext(unseenPerPlacement);
                }
            };
            context.getContentResolver().registerContentObserver(table, true, observer);
            // The observer is unregistered when the subscriber cancels, so it does not stay
            // attached to the resolver.
            emitter.setCancellable(() -> context.getContentResolver().unregisterContentObserver(observer));
            // Emits once right away, so a subscriber gets a value before any table change.
            emitter.onNext(unseenPerPlacement);
        }, BackpressureStrategy.LATEST);
    }

    /**
     * Returns the smallest "count" over the rows, e.g. rows with counts 5 and 3 give 3. When
     * a.getCount() is below 2 the result is 0, and a null result or any exception gives
     * Integer.MAX_VALUE.
     */
    public Integer countUnseen(@NonNull c queriable) throws Exception {
        h_2 contentMetaModelCursor = null;
        Logger.logDebugWithTag(ContentRepository.class.getSimpleName(), "map(contentMetaModelQueriable ->  ()");
        try {
            contentMetaModelCursor = queriable.i();
            if (contentMetaModelCursor != null) {

                if (contentMetaModelCursor.a.getCount() < 2) {
                    return 0;
                }
                int min = Integer.MAX_VALUE;


                while (contentMetaModelCursor.moveToNext()) {
                    min = Math.min(min, contentMetaModelCursor.getInt(contentMetaModelCursor.getColumnIndex("count")));
                }
                int return2 = min;
                Logger.logDebugWithTag(getClass().getSimpleName(), "map(contentMetaModelQueriable ->  unseenContentCount()");
                return return2;
            }
            return Integer.MAX_VALUE;
        } catch (Exception e) {
            return Integer.MAX_VALUE;
        } finally {
            // Runs on every path, the early return of 0 included, so the result is always closed
            // when it is still open.
            if (contentMetaModelCursor != null && !contentMetaModelCursor.isClosed()) {
                contentMetaModelCursor.close();
            }
        }
    }


    /**
     * Sets seen in memory on the meta and on any fallback, then runs c() on each. The fallback is
     * handled before the meta.
     */
    public void markShown(ContentMeta2 contentMeta) {
        contentMeta.seen = true;
        // A meta flagged as having a fallback but holding none gets only its own flag and c()
        // call.
        if (contentMeta.wifiFallback && contentMeta.wifiFallbackContent != null) {
            contentMeta.wifiFallbackContent.seen = true;
            d_2.a((h.c.f0.d.i_2) contentMeta.wifiFallbackContent.c().g(h.c.f0.b.a.d, h.c.f0.b.a.e));
        }
        d_2.a((h.c.f0.d.i_2) contentMeta.c().g(h.c.f0.b.a.d, h.c.f0.b.a.e));

    }

    /**
     * Media go to files named by prefix and hash, e.g. a block image with hash 42 is stored as
     * "block_image_42".
     */
    public void cacheImages(ContentItem contentItem) {
        if (contentItem.getImageHash() != 0 || contentItem.getImage().toByteArray().length > 0
                && DeviceUtils.readImageFile(context, "image_" + contentItem.getImageHash()) == null) {
            DeviceUtils.writeImageFile(context, "image_" + contentItem.getImageHash(), contentItem.getImage().toByteArray());
        }
        // A block image is written only when its hash is nonzero and no file for it can be read
        // yet, so each hash is written once.
        if (contentItem.getBlockImageHash() != 0) {
            if (DeviceUtils.readImageFile(context, "block_image_" + contentItem.getBlockImageHash()) == null) {
                DeviceUtils.writeImageFile(context, "block_image_" + contentItem.getBlockImageHash(), contentItem.getBlockImage().toByteArray());
            }
        }
        // Video bytes are stored under "video_" plus getVideoImageHash(), and only when there are
        // bytes to write.
        if (contentItem.getVideo().toByteArray().length != 0) {
            if (DeviceUtils.readImageFile(context, "video_" + contentItem.getVideoImageHash()) == null) {
                DeviceUtils.writeImageFile(context, "video_" + contentItem.getVideoImageHash(), contentItem.getVideo().toByteArray());
            }
        }
    }

    /**
     * Returns only the metas that are valid and whose placement is in placements; the others are
     * built but neither returned nor saved. Every item is still cached and wrapped, even if no
     * returned meta uses it.
     */
    public List<ContentMeta2> saveContentMetas(@NonNull List<ContentMeta> metas1, @NonNull List<ContentItem> items, Integer[] placements) {
        List<ContentMeta2> contentMetas = new ArrayList<>();
        List<Content> contents = new ArrayList<>();

        for (final ContentItem item : items) {
            // Each item is wrapped once, so metas sharing an object id share one Content object.
            Content content = new Content(item, 0);

            cacheImages(item);

            contents.add(content);
        }

        ContentMeta2 metaModel;
        FallbackMetaModel fallbackMetaModel = null;
        for (int i = 0; i < metas1.size(); i++) {
            final ContentMeta meta = metas1.get(i);

            metaModel = new ContentMeta2(meta);
            // fetchTimestamp is the current time plus 1000 ms: a meta built at 50000 ms reads
            // 51000.
            metaModel.fetchTimestamp = System.currentTimeMillis() + 1000;
            if (metaModel.wifiFallback) {

                fallbackMetaModel = new FallbackMetaModel(meta.getWifiFallback());
                fallbackMetaModel.fetchTimestamp = System.currentTimeMillis() + 1000;
                metaModel.wifiFallbackContent = fallbackMetaModel;
            }


            // Each meta scans all contents; if two share its object id, the later one is kept, and
            // the same holds for the fallback.
            for (Content o : contents) {

                if (meta.getObjectId() == o.objectId) {

                    metaModel.content = o;

                }


                // fallbackMetaModel was assigned in this same iteration whenever wifiFallback is
                // true, so a fallback from an earlier meta is never reused.
                if (metaModel.wifiFallback)
                    if (meta.getWifiFallback().getObjectId() == o.objectId) {
                        fallbackMetaModel.content = o;
                    }
            }
            // ArrayUtils.contains compares the boxed placement with equals.
            if (ArrayUtils.contains(placements, metaModel.placement) && ContentMetaUtils.isValid(metaModel)) {
                contentMetas.add(metaModel);
            }

        }
        // save all models in one batch
        f.i.a.a.g.e_2 adapter = FlowManager.g(ContentMeta2.class);
        f.i.a.a.f.h.b_2 saver;
        // The saver is created at most once per adapter under the adapter's lock, so concurrent
        // calls share it, and its use is then serialized on the saver's own lock.
        synchronized (adapter) {
            if (adapter.i == null) {
                adapter.i = new f.i.a.a.f.h.b_2<>(adapter.r());
            }
            saver = adapter.i;
        }
        synchronized (saver) {
            saver.b(contentMetas, saver.a.b());
        }
        return contentMetas;
    }
}
