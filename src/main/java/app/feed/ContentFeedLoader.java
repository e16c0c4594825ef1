/*
 * Requests lockscreen feed content from the backend and turns the returned metas into feed items.
 * fetchContentMeta sends the request through MobitechResponseCallback; on success
 * ContentRepository saves the metas, toCards converts them, and the FeedCallback gets the items
 * first and then the saved metas. toCards keeps state across calls in cardCount, taboolaShown and
 * pendingPager, so batches continue one layout and must be converted in feed order. The content
 * session from each response is stored in Prefs and sent with the next request.
 */
package app.feed;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import app.util.ContentMetaUtils;
import app.lockscreen.feed.FeedItem;
import app.lockscreen.feed.PagerFeedItem;
import app.data.ContentConstants;
import app.data.ContentRepository;
import app.data.MobitechApi;
import app.data.MobitechResponseCallback;
import app.connectivity.ConnectivityObserver;
import app.content.meta.ContentMeta2;
import app.network.DeviceInfo;
import app.network.Logger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import lanvora.sdk.protobuf.ContentPlacement;
import lanvora.sdk.protobuf.ContentRequest;
import lanvora.sdk.protobuf.ContentType;
import lanvora.sdk.protobuf.Contents;
import lanvora.sdk.utils.Prefs;

public class ContentFeedLoader {

    public MobitechApi api;
    public DeviceInfo analytics;
    public ConnectivityObserver tracker;
    public ContentRepository repository;
    public Context context;

    /**
     * Position of the next item in the repeating layout; it grows across every toCards call and is
     * not reset in this class.
     */
    public int cardCount = 0;
    public Prefs prefs;
    /**
     * Set once a meta without content has been placed, so later ones are skipped until a pager
     * slot clears it.
     */
    public boolean taboolaShown;
    /**
     * A pager whose slot 3 took the last item of a batch; the next batch fills its slot 4.
     */
    public PagerFeedItem pendingPager;

    public interface FeedCallback {
        void onContentMeta(List<ContentMeta2> contentMeta2);

        void onCards(List<FeedItem> items);
    }

    public ContentFeedLoader(Context context, @NonNull MobitechApi api, DeviceInfo analytics, @NonNull ContentRepository repository,
                             @NonNull ContentConstants constants, Prefs prefs, @NonNull ConnectivityObserver tracker) {
        new HashSet<>();
        this.context = context;
        this.api = api;
        this.analytics = analytics;
        this.repository = repository;
        this.prefs = prefs;
        this.tracker = tracker;
    }

    /**
     * True only when skip is false and the source has no "Taboola" in it; for example, source
     * "Taboola News" gives false.
     */
    public static boolean isNotTaboola(boolean skip, ContentMeta2 meta) throws Exception {
        return !meta.source.contains("Taboola") && !skip;
    }

    /**
     * A stored meta can be shown while still valid and with its content stored; offline, adverts
     * (MOBITECH) are left out, since they need the network.
     */
    public static boolean isDisplayable(boolean isOnline, ContentMeta2 meta) {
        if (!ContentMetaUtils.isValid(meta) || meta.content == null) {
            return false;
        }
        return isOnline || meta.contentType != ContentType.MOBITECH_VALUE;
    }

    /**
     * i is the requested length, and placements limits which returned metas are saved and passed
     * on. The callback gets nothing when there is no network or the call fails, since onFailure
     * here only logs.
     */
    public void fetchContentMeta(int i, FeedCallback callback, Integer[] placements) {
        Callback<Contents> contentsCallback = new Callback<Contents>() {
            @Override
            public void onFailure(@NonNull Call<Contents> call, @NonNull Throwable th) {
                Logger.logErrorWithException(this, th.getLocalizedMessage(), th);
            }

            @Override
            public void onResponse(@NonNull Call<Contents> call, @NonNull Response<Contents> response) {
                // body() is non-null here because MobitechResponseCallback turns a missing body
                // into onFailure.
                List<ContentMeta2> list = repository.saveContentMetas(response.body().getMetaList(), response.body().getItemsList(), placements);
                callback.onCards(toCards(list));
                callback.onContentMeta(list);
                Logger.logInfoWithTag(getClass().getSimpleName(), "fetchContentMeta - Saved and Cached");
                // The session is stored after the callbacks, so if one of them throws, the old
                // session stays in Prefs.
                prefs.setContentSession(response.body().getSession());
            }
        };
        ContentRequest contentRequest = ContentRequest.newBuilder()
                .setLength(i)
                .setSession(prefs.getContentSession())
                .setVersion(ContentRequest.Version.V2)
                .setType(ContentRequest.Type.FEED_LOCKSCREEN)
                .addPlacements(ContentPlacement.MPU)
                .addSupportedTypes(ContentType.NIMBUS)
                .addSupportedTypes(ContentType.ARTICLE)
                .addSupportedTypes(ContentType.MOBITECH)
                .build();

        // When the network type is "none", no request is made and no callback runs.
        if ("none".equals(api.analytics.getNetworkType())) {
            Logger.logInfoWithTag(MobitechApi.class.getSimpleName(), "Warning: no network, skipping getAdverts()");
        } else {
            api.apiClient.getContents(contentRequest).enqueue(new MobitechResponseCallback(api, contentsCallback));
        }
    }

    /**
     * Only valid metas with contentType 2 and placement 6 or 2 are laid out; the returned list
     * mixes FeedItem and PagerFeedItem entries.
     */
    public final List toCards(List<ContentMeta2> contentMetas1) {

        // Starts from a pager left at slot 3 by the previous batch, so the first item here can
        // complete it.
        PagerFeedItem item4 = pendingPager;

        List<ContentMeta2> contentMetas = new LinkedList<>();
        for (int i = 0; i < contentMetas1.size(); i++) {
            if (ContentMetaUtils.isValid(contentMetas1.get(i))) {
                if (contentMetas1.get(i).contentType == 2) {
                    if (contentMetas1.get(i).placement == 6 || contentMetas1.get(i).placement == 2) {
                        contentMetas.add(contentMetas1.get(i));
                        Logger.logInfoWithTag("ContentMetaUtils", "Added Valid Content Meta");
                    }
                }
            }
        }

        FeedItem feedItem;

        List list = new ArrayList<>();
        String logMessage = "contentMetas1.size() " + contentMetas.size();
        Logger.logDebugWithTag(ContentFeedLoader.class.getSimpleName(), logMessage);

        String metaInfo;
        for (int i = 0; i < contentMetas.size(); i++) {
            ContentMeta2 meta = contentMetas.get(i);

            if (meta.content == null) {
                Log.d("aasdawdawd", "---- Taboola");

                // only one Taboola item is shown
                if (taboolaShown) {
                    continue;
                }


                taboolaShown = true;

            } else {

                Log.d("aasdawdawd", "----" + meta.content.provider);
            }

            // layout repeats every 9 items: 3 rows, 2 pager items, 4 cards
            int x = cardCount % 9;
            if (x < 3) {
                metaInfo = "row";
                feedItem = new FeedItem(meta, FeedItem.ItemType.ROW);
                list.add(feedItem);
                item4 = null;
            } else if (x < 5) {


                // A meta without content is not placed in a pager. It is skipped without advancing
                // cardCount, so the next meta takes this slot, and taboolaShown is cleared so a
                // later one can still become a row or card.
                if (meta.content == null) {
                    taboolaShown = false;
                    continue;
                }

                if (item4 == null) {
                    item4 = new PagerFeedItem();
                }

                metaInfo = "pager_item";
                FeedItem feed = new FeedItem(meta, FeedItem.ItemType.PAGER);

                item4.items.add(feed);

                // The pager is added only after slot 4 is filled; one left at slot 3 when the batch
                // ends waits in pendingPager. For example, cardCount 3 and 4,
                // or 12 and 13, become one PagerFeedItem holding two entries.
                if (x == 4) {

                    list.add(item4);
                    item4 = null;
                }
            } else {
                metaInfo = "card";
                feedItem = new FeedItem(meta, FeedItem.ItemType.CARD);
                list.add(feedItem);
                item4 = null;
            }

            Log.d("aasdawdawd", metaInfo);

            cardCount++;
        }
        pendingPager = item4;
        return list;
    }


}
