/*
 * Shows a scrolling content feed on the lockscreen. onCreate binds the views and builds a
 * ContentFeedLoader and a FeedAdapter, laid out two per row by FeedGridLayoutManager. It asks for
 * a first page of nine items and fills the adapter right away from locally stored content. It also
 * builds five ad placeholders and requests engagements for them; the callback writes the returned
 * content into adapter items that still have none, while holding the adapter's lock. Scrolling
 * animates the clock header and loads further pages, and item taps or the settings button request
 * an unlock before leaving the screen.
 */
package com.fenrozo.lockscreen.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrozo.lockscreen.adapters.FeedGridLayoutManager;

import app.util.ContentMetaUtils;
import app.lockscreen.ads.EndlessScrollListener;
import app.lockscreen.ads.OnIndexSelectedListener;
import app.lockscreen.ViewIds;
import app.R;
import app.lockscreen.LockscreenManager;
import app.lockscreen.activity.LockscreenBaseActivity;
import app.lockscreen.activity.FeedLockscreenActivityListener;
import app.lockscreen.feed.FeedItem;
import app.lockscreen.feed.FeedAdapter;
import app.lockscreen.feed.FeedItemListener;
import app.lockscreen.feed.PagerFeedItem;
import app.lockscreen.feed.PagerFeedHolder;
import app.lockscreen.screen.ScreenHelper;
import app.feed.ContentFeedLoader;
import app.feed.MobitechCallback;
import app.data.ContentRepository;
import app.data.MobitechApi;
import app.data.ContentConstants;
import app.data.TimeAgoFormatter;
import app.network.DeviceInfo;
import app.network.ExternalNavigator;
import app.network.Logger;
import app.connectivity.ConnectivityObserver;
import app.content.meta.ContentMeta2;
import app.content.meta.ContentMetaAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import lanvora.sdk.protobuf.ContentMeta;
import lanvora.sdk.protobuf.ContentPlacement;
import lanvora.sdk.protobuf.ContentType;
import lanvora.sdk.utils.Prefs;

/**
 * Serves as the adapter's index and click listener and as ScreenHelper's action target;
 * openPrivacyPolicy, openTerms and goToLockScreen are empty here, so those actions do nothing.
 */
public class FeedLockscreenActivity extends LockscreenBaseActivity implements
        OnIndexSelectedListener , ScreenHelper.ScreenActions, FeedItemListener {

    public TextView unlockMessageView;
    public View loadingView;
    public View offlineView;
    public ImageView settingsButton;
    public RecyclerView feedRecyclerView;
    public ScreenHelper screenHelper;
    public ConstraintLayout rootLayout;

    public FeedAdapter feedAdapter;

    @Inject public DeviceInfo sdkDataStore;
    @Inject public ConnectivityObserver tracker;
    @Inject public ExternalNavigator navigator;
    @Inject public ContentRepository feedRepository;
    @Inject public MobitechApi contentClient;
    @Inject public ContentConstants feedSource;
    @Inject public Prefs prefs;
    @Inject public TimeAgoFormatter feedTracker;

    public ContentFeedLoader feedController;

    /**
     * Content type codes sent with every fetchContentMeta call, both the first request in onCreate
     * and each load-more page.
     */
    public static final Integer[] SUPPORTED_TYPES = {2, 1, 4, 6, 7};

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Zero for both animation resources turns off the enter transition.
        overridePendingTransition(0, 0);

        // Injection must come before the ContentFeedLoader and FeedAdapter are built below,
        // because both take injected fields that are null until now.
        LockscreenManager.getInstance().appComponent.inject(this);
        setContentView(R.layout.activity_feed_lock_screen);
        rootLayout = findViewById(ViewIds.contraintLayout);
        // dayView, dateShortView and clockView are inherited fields; the scroll animation and
        // updateDateViews rely on them being bound here.
        dayView = findViewById(ViewIds.activity_feed_lock_screen_dow);
        dateShortView = findViewById(ViewIds.activity_feed_lock_screen_short_date);
        clockView = findViewById(ViewIds.activity_feed_lock_screen_time);
        settingsButton = findViewById(ViewIds.activity_feed_lock_screen_short_settings);

        loadingView = findViewById(ViewIds.loadingLayout);

        offlineView = findViewById(ViewIds.offlineLayout);

        feedRecyclerView = findViewById(ViewIds.activity_feed_lock_screen_short_scroll_view);

        unlockMessageView = findViewById(ViewIds.unlockMessage);

        feedController = new ContentFeedLoader(this, contentClient, sdkDataStore,
                feedRepository, feedSource,prefs, tracker);

        unlockMessageView.setText(R.string.unlock_text_message);

        settingsButton.setOnClickListener(this::openNewsMain);

        // ScreenHelper gets the first child of the content frame, which is the root inflated from
        // the layout, with this activity handling its actions; onPause stops it.
        screenHelper = new ScreenHelper(
                ( (ViewGroup) findViewById(android.R.id.content)).getChildAt(0), this);

        feedAdapter = new FeedAdapter(this, feedSource, feedTracker);
        // The adapter reports its selected index through onIndexSelected, which toggles the
        // loading view, and reports item taps through onItemClick.
        feedAdapter.countListener = this;
        feedAdapter.clickListener = this;
        // Two spans per row; the same layout manager is handed to the endless-scroll listener so
        // that paging follows its positions.
        FeedGridLayoutManager gridLayoutManager = new FeedGridLayoutManager(this, 2, feedAdapter);
        feedRecyclerView.setLayoutManager(gridLayoutManager);
        feedRecyclerView.setAdapter(feedAdapter);

        Logger.logDebugWithTag(FeedLockscreenActivity.class.getSimpleName(),Build.MODEL);
        Logger.logDebugWithTag(FeedLockscreenActivity.class.getSimpleName(),Build.MANUFACTURER);
        Logger.logDebugWithTag(FeedLockscreenActivity.class.getSimpleName(),Build.BRAND);

        // The cast requires the root ConstraintLayout to sit inside a FrameLayout; the
        // manufacturer-string check adds a fixed 40-pixel top margin, and otherwise the params are
        // reapplied unchanged.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)  rootLayout.getLayoutParams();
        if(Build.MANUFACTURER.contains("samsung")){
            params.topMargin = 40;
        }
        rootLayout.setLayoutParams(params);

        feedRecyclerView.addOnScrollListener(new EndlessScrollListener(gridLayoutManager) {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // position falls from 1 at the top to 0 once the list has scrolled 150 px; for
                // example, a 75 px offset gives 0.5, so the clock scales 1.5x and moves down a
                // quarter of its height, and the date, day and settings move a sixth of it.
                float delta = 150f;
                float offset = Math.max(delta - feedRecyclerView.computeVerticalScrollOffset(), 0);
                float position = offset / delta;
                clockView.setScaleX(1 + position);
                clockView.setScaleY(1 + position);
                clockView.setTranslationY(position * clockView.getHeight()/2);

                dateShortView.setTranslationY(position * clockView.getHeight()/3);
                dayView.setTranslationY(position * clockView.getHeight()/3);
                settingsButton.setTranslationY(position * clockView.getHeight()/3);
            }

            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Each further page asks for nine more items of the supported types, with a new
                // listener bound to this activity.
                feedController.fetchContentMeta(9, new FeedLockscreenActivityListener(FeedLockscreenActivity.this), SUPPORTED_TYPES);
            }
        });
        feedController.fetchContentMeta(9, new FeedLockscreenActivityListener(this), SUPPORTED_TYPES);

        // load cached feed items
        List<ContentMeta2> cachedContent = new LinkedList<>();
        // blockingFirst waits on the calling thread for the first connectivity value; through
        // isDisplayable, that value decides which cached items are kept.
        boolean isOnline = feedController.tracker.observeConnectivity().blockingFirst();
        // The single-element array lets the query's result list go into Observable.fromArray
        // below.
        List[] queryResults = new List[1];
        f.i.a.a.f.e.m_2 select = new f.i.a.a.f.e.m_2(new f.i.a.a.f.e.o.a[0]);
        f.i.a.a.f.e.e_2 from = new f.i.a.a.f.e.e_2<>(select, ContentMeta2.class);
        f.i.a.a.f.e.n_2 where = new f.i.a.a.f.e.n_2(from, new f.i.a.a.f.e.l_2[]{ContentMetaAdapter.PLACEMENT.c(2)});
        // typeConditions holds one condition, so the loop joins it with "AND" once; a second
        // CONTENT_TYPE condition is then joined with "OR", and the group is added to the where
        // clause with "AND", ordered by FETCH_TIMESTAMP.
        f.i.a.a.f.e.l_2[] typeConditions = {ContentMetaAdapter.CONTENT_TYPE.c(2)};
        f.i.a.a.f.e.j_2 typeGroup = new f.i.a.a.f.e.j_2();
        for (f.i.a.a.f.e.l_2 condition : typeConditions) {
            typeGroup.l("AND", condition);
        }
        typeGroup.l("OR", ContentMetaAdapter.CONTENT_TYPE.c(6));
        where.e.l("AND", typeGroup);
        where.k(ContentMetaAdapter.FETCH_TIMESTAMP, false);
        queryResults[0] = where.g();
        // Flattens the result list into single items and keeps those that isDisplayable accepts
        // for the current connectivity; the raw Observable needs the cast to ContentMeta2.
        Observable cachedObservable = Observable.fromArray(queryResults)
                .flatMapIterable(results -> results)
                .flatMap(Observable::just)
                .filter(item -> ContentFeedLoader.isDisplayable(isOnline, (ContentMeta2) item));
        // fromArray emits synchronously, so the whole filtered list reaches cachedContent before
        // dispose runs.
        cachedObservable.subscribe((Consumer<ContentMeta2>) cachedContent::add).dispose();
        Log.d("aasdawdawd", "-----------------");
        // Resets the loader's card counter before the cached content is turned into cards.
        feedController.cardCount = 0;
        List<FeedItem> feedItems = feedController.toCards(cachedContent);
        feedAdapter.addItems(feedItems);
        Logger.logInfoWithTag(ContentFeedLoader.class.getSimpleName(), "loadCachedFeedItems");
        // The offline view is hidden whatever isOnline returned.
        offlineView.setVisibility(View.GONE);

        // placeholder ad items to be filled by the ad request
        ArrayList<ContentMeta2> adPlaceholders = new ArrayList<>();
        // Five placeholders, each with a random object id. The loaded ads are indexed modulo
        // their count in onContentMeta.
        for (int i = 0; i < 5; i++) {
            // Each placeholder carries no engagement content, so the loop below requests it only
            // when ContentMeta2 reports contentType 6 for it.
            adPlaceholders.add(new ContentMeta2(ContentMeta.newBuilder().setContentType(ContentType.MOBITECH)
                    .setPlacement(ContentPlacement.MPU).setObjectId(new Random().nextLong()).setSource("Taboola")
                    .build()));
        }
        // Runs with the adapter lock held. adIndex cycles through the loaded ads and advances only
        // when an engagement is actually assigned.
        ContentFeedLoader.FeedCallback adsListener = new ContentFeedLoader.FeedCallback() {
            @Override
            public void onCards(List<FeedItem> items) {
            }

            @Override
            public void onContentMeta(List<ContentMeta2> ads) {
                FeedAdapter adapter = feedAdapter;
                synchronized (adapter) {
                    // adImages is replaced even when the list is empty, before the early return.
                    adapter.adImages = ads;
                    if (ads.isEmpty()) {
                        return;
                    }
                    // Ordinary items are filled only when their content exists but has no
                    // engagement; with 3 ads and adIndex 4, the next such item gets ads[1] and
                    // adIndex becomes 5.
                    for (int i = 0; i < adapter.items.size(); i++) {
                        FeedItem item = adapter.items.get(i);
                        if (item.content != null) {
                            if (item.content.content == null) {
                                item.content.content = ads.get(adapter.adIndex++ % ads.size()).content;
                                adapter.notifyItemChanged(i);
                            }
                        } else if (item.type == FeedItem.ItemType.PAGER) {
                            // A pager is filled only while its holder is laid out at position i;
                            // exactly two pages are visited, so pagerItem.items must hold at least
                            // two entries.
                            RecyclerView.ViewHolder holder = adapter.recyclerView.findViewHolderForLayoutPosition(i);
                            if (holder instanceof PagerFeedHolder) {
                                PagerFeedItem pagerItem = (PagerFeedItem) item;
                                for (int page = 0; page < 2; page++) {
                                    FeedItem pageItem = pagerItem.items.get(page);
                                    if (pageItem.content == null) {
                                        // A page with no content borrows the ad at the current
                                        // index without moving the index; the index moves only
                                        // when a type-6 page's engagement is filled.
                                        pageItem.content = ads.get(adapter.adIndex % ads.size());
                                    }
                                    if (pageItem.content.content == null && pageItem.content.contentType == 6) {
                                        pageItem.content.content = ads.get(adapter.adIndex++ % ads.size()).content;
                                        Logger.logInfoWithTag(adapter.getClass().getSimpleName(), "Injecting Taboola Ad");
                                    } else {
                                        Logger.logErrorWithException(adapter, "Cant Inject item is not null", null);
                                    }
                                }
                            } else {
                                Logger.logErrorWithException(adapter, "Not PagerViewHolder", null);
                            }
                        }
                    }
                }
            }
        };
        // Only type-6 placeholders whose content is missing or fails ContentMetaUtils.isValid are
        // requested; pendingAds and adMetas stay parallel, with one proto per placeholder.
        ArrayList<ContentMeta> adMetas = new ArrayList<>();
        ArrayList<ContentMeta2> pendingAds = new ArrayList<>();
        for (ContentMeta2 content : adPlaceholders) {
            if (content.contentType == 6 && (content.content == null || !ContentMetaUtils.isValid(content))) {
                pendingAds.add(content);
                adMetas.add(content.toProto());
            }
        }
        // With nothing to request, the listener still runs with an empty list, so adImages becomes
        // empty and no item is touched.
        if (adMetas.size() != 0) {
            feedController.api.fetchMobitech(adMetas, System.getProperty("http.agent"),
                    new MobitechCallback(feedController, pendingAds, adsListener, adPlaceholders));
        } else {
            adsListener.onContentMeta(Collections.emptyList());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void openPrivacyPolicy() {
    }

    @Override
    public void openTerms() {
    }

    @Override
    public void goToLockScreen() {
    }

    /**
     * Requests an unlock, opens NewsMainActivity with NEW_TASK and CLEAR_TOP, then finishes this
     * screen.
     */
    public void openNewsMain(View view) {
        requestUnlock(null);
        Intent intent = new Intent(this, NewsMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void updateDateViews() {
        super.updateDateViews();
        if (clockView != null){
            // Formats the base calendar as 24-hour HH:mm (for example 09:05), after the base
            // update has run; it is skipped while clockView is unbound.
            final String clockString = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(calendar.getTimeInMillis());
            clockView.setText(Html.fromHtml(clockString));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        screenHelper.stop();
        feedAdapter.removeLoadingItems();
    }

    @Override
    public void onResume() {
        super.onResume();
        // make sure text is updated
        updateDateViews();
        if(feedAdapter != null){
            List<FeedItem> visibleItems;
            try {
                // subList leaves out the last visible position, so positions 3 to 8 give five
                // items; a missing layout manager or a -1 position throws and falls back to an
                // empty list.
                LinearLayoutManager layoutManager = (FeedGridLayoutManager) feedAdapter.recyclerView.getLayoutManager();
                visibleItems = feedAdapter.items.subList(layoutManager.findFirstVisibleItemPosition(),
                        layoutManager.findLastVisibleItemPosition());
            } catch (Exception e) {
                Logger.logDebugWithTag(FeedAdapter.class.getSimpleName(), "Failed getting visible items");
                visibleItems = Collections.emptyList();
            }
            // Rebinds position 0, passing the visible count as the change payload.
            feedAdapter.notifyItemChanged(0, visibleItems.size());
        }
    }

    @Override
    public void onIndexSelected(int index) {
        // Index 0 shows the loading view and any positive index hides it.
        loadingView.setVisibility(index > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onItemClick(FeedItem item, int position) {
        // Each step of the chain down to the URL is null-checked; if one is missing, the tap is
        // logged and ignored without unlocking.
        if(item == null || item.content == null || item.content.content == null || item.content.content.url == null){
            Logger.logErrorWithException(this,"onItemClick getEngagementUrl Empty or null for FeedItem -> " + item + " position: " + position, null);
            return;
        }
        // Unlocking comes before the browser intent; unlike openNewsMain, this screen is not
        // finished.
        requestUnlock(null);
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.content.content.url)));
        Logger.logDebugWithTag(FeedLockscreenActivity.class.getSimpleName(), "onItemClick  FeedItem -> " + item + " position: " + position);
    }

}
