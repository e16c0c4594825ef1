/*
 * Builds and runs a rewards screen: a vertical list with an optional top-pick row first, then one
 * row per enabled offer category, each holding a horizontal pager of offer cards. onCreateView
 * builds the rows from repository configuration and starts a Tapjoy connect. onViewCreated fetches
 * Fyber offers on an IO thread, and categorizeOffers splits them into download, action, survey and
 * top-pick sets; the category pagers receive the first three, and pickTopOffer sends the chosen
 * top pick through the shared TopPickItem listener to the bound row. Each row's "view more" button
 * opens the partner offer wall mapped to its category. Analytics values build up in extras and are
 * logged once in onDestroy.
 */
package app.rewards.offers.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.lanvora.rewards.network.fyber.FyberNetworkService;
import com.lanvora.rewards.network.fyber.dto.FyberOffer;
import com.lanvora.rewards.network.fyber.dto.Thumbnail;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.Tapjoy;
import com.tapr.sdk.TapResearch;

import app.media.images.ImageLoader;
import app.rewards.offers.ComponentHolder;
import app.Environment;
import app.R;
import app.di.AppComponentImpl;
import app.sdk.user.TopPickConfig;
import f.h.z1;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import app.network.AnalyticsTracker;
import app.network.ExternalNavigator;
import app.network.Logger;

import lanvora.sdk.utils.Prefs;

/**
 * The fragment is the listener of the Tapjoy placement it creates after a successful connect, so
 * the TJPlacementListener callbacks below only log events, show ready content and hide the loading
 * screen.
 */
public class RewardsOffersFragment extends Fragment implements TJPlacementListener {

    @Inject
    public Environment config;
    @Inject
    public ExternalNavigator navigator;
    /**
     * Bound to the main looper in the constructor, so hideLoading and showLoading can be called
     * from SDK callbacks on other threads and still change views on the UI thread.
     */
    public Handler handler;
    @Inject
    public FyberNetworkService fyberService;

    @Inject
    public AnalyticsTracker analytics;
    /**
     * Stays null until Tapjoy reports a successful connect; the tap_joy view-more branch checks it
     * and logs tapjoy_tj_is_null instead of showing content.
     */
    public TJPlacement tapjoyPlacement;
    /**
     * Category key to partner name (fyber, tap_joy, tap_research), filled in onCreateView from
     * getViewMoreActions and read by every category row's view-more button.
     */
    public Map<String, String> partnerMap = null;
    public View loadingScreen;
    public RecyclerView offersRecycler;
    public OfferCategory downloadCategory;
    public OfferCategory completeCategory;
    public OfferCategory answerCategory;
    /**
     * Analytics values gathered over the fragment's life (time to first item, per-pager offset and
     * loaded count, final scroll offset) and sent together with leave_offers in onDestroy.
     */
    public Bundle extras;
    /**
     * Holds a start timestamp until onViewCreated, which turns it into an elapsed duration;
     * onResume then sets a new timestamp.
     */
    public long startTime;
    /**
     * The live offer fetch. onViewCreated starts a new one only when this is null or disposed.
     */
    public Disposable disposable;
    /**
     * Category key of the view-more click that asked Tapjoy for content, kept so onContentReady
     * can log which category led to the offer wall.
     */
    public String pendingCategoryKey;
    /**
     * Rows given to the adapter in order: the top-pick item if any, then categories in configured
     * order.
     */
    public List<Object> items;
    /**
     * One instance shared by the list row and pickTopOffer; its listener is the only way a newly
     * picked offer reaches an already bound row.
     */
    public TopPickItem topPickItem;
    @Inject
    public TopPickConfig offerRepository;


    /**
     * Setting startTime at construction lets onViewCreated measure the time from construction to
     * the first view.
     */
    public RewardsOffersFragment() {
        topPickItem = new TopPickItem(null);
        handler = new Handler(Looper.getMainLooper());
        extras = new Bundle();
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onClick(TJPlacement placement) {
        analytics.logEventWithParams("tapjoy_tj_on_rewards_on_click", null);
    }

    @Override
    public void onContentDismiss(TJPlacement placement) {
        analytics.logEventWithParams("tapjoy_tj_content_dismissed", null);
    }

    /**
     * Content is shown only when the placement reports it is ready; both branches hide the loading
     * screen that the view-more click showed.
     */
    @Override
    public void onContentReady(TJPlacement placement) {
        analytics.logEventWithParams("tapjoy_tj_content_ready", null);
        if (placement.isContentReady()) {
            placement.showContent();
            handler.post(this::hideLoading);
            analytics.logEventWithParams("tapjoy_tj_content_shown", null);
            // Logs the category that requested the content, saved in pendingCategoryKey before
            // requestContent was called.
            z1.F("offerwall_seen_tap_joy", pendingCategoryKey);
        } else {
            handler.post(this::hideLoading);
        }
    }

    @Override
    public void onContentShow(TJPlacement placement) {
        analytics.logEventWithParams("tapjoy_tj_content_show", null);

    }

    /**
     * Inflates the layout, builds the list rows from repository configuration and starts the
     * Tapjoy connect; the offer fetch itself starts in onViewCreated.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_rewards_offers, container, false);

        offersRecycler = rootView.findViewById(R.id.rewardsRecyclerView);
        loadingScreen = rootView.findViewById(R.id.loading_screen);

        // Dependencies come from the app component held by ComponentHolder and are assigned before
        // any code below reads them.
        AppComponentImpl appComponent = (AppComponentImpl) ComponentHolder.getInstance().component;
        config = appComponent.environmentProvider.get();
        fyberService = appComponent.serviceProvider.get();
        navigator = appComponent.parentComponent.getCacheManager();
        offerRepository = appComponent.repositoryProvider.get();
        appComponent.parentComponent.getPrefs();
        appComponent.parentComponent.getDataStore();
        analytics = appComponent.parentComponent.getDeviceInfo();

        // The third argument becomes the pager index passed to each card fragment: 0 download, 1
        // complete, 2 answer. The key strings must match the values in carousel_categories and the
        // keys of the view-more map.
        downloadCategory = new OfferCategory(
                R.drawable.ic_download_icon,
                R.string.download_and_earn,
                0, "download_and_earn",
                null);
        completeCategory = new OfferCategory(
                R.drawable.ic_complete_icon,
                R.string.complete_and_earn,
                1, "complete_and_earn",
                null);
        answerCategory = new OfferCategory(
                R.drawable.ic_answer_icon,
                R.string.answer_and_earn,
                2, "answer_and_earn",
                null);

        offersRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        OffersAdapter adapter = new OffersAdapter();
        items = new ArrayList<>();

        // A top-pick row is reserved whenever top-pick IDs are configured, even before any offer
        // has been fetched; the row stays blank until pickTopOffer delivers one.
        if (!offerRepository.topPickIds.isEmpty()) {
            items.add(topPickItem);
        }

        // The fallback card is built only when no top-pick IDs exist and no custom entry is
        // present, because otherwise the row was already added or pickTopOffer will fill it. This
        // keeps the top-pick item in the list at most once.
        if (offerRepository.getTopPickConfiguration().has("fallback")
                && offerRepository.topPickIds.isEmpty()
                && !offerRepository.getTopPickConfiguration().has("custom") ) {
            JsonObject json = offerRepository.getTopPickConfiguration().get("fallback").getAsJsonObject();
            FyberOffer tempOffer = new FyberOffer();
            if (json.has("title")) {
                tempOffer.setTitle(json.get("title").getAsString());
            }
            if (json.has("image_url")) {
                Thumbnail thumbnail = new Thumbnail();
                thumbnail.setLowres(json.get("image_url").getAsString());
                thumbnail.setHires(json.get("image_url").getAsString());
                tempOffer.setThumbnail(thumbnail);
            }
            if (json.has("coins")) {
                tempOffer.setPayout(json.get("coins").getAsInt());
            }
            if (json.has("destination")) {
                tempOffer.setLink( json.get("destination").getAsString() );
            }
            // The fallback is stored on the shared item and pushed to any listener at once; at
            // this point no row is bound yet, so the listener is normally null.
            topPickItem.offer = tempOffer;
            OfferCallback temp = topPickItem.listener;
            if (temp != null) temp.accept(tempOffer);
            items.add(topPickItem);
        }

        // Rows follow the comma-separated order, e.g. "answer_and_earn,download_and_earn" gives
        // the answer row and then the download row. Unknown names are ignored, and a repeated name
        // adds the same category object twice.
        String enabledCategories = offerRepository.configStore.getString("carousel_categories");
        for (String category: enabledCategories.split(",")) {
            if ("download_and_earn".equals(category)) {
                items.add(downloadCategory);
            } else if("complete_and_earn".equals(category)) {
                items.add(completeCategory);
            } else if("answer_and_earn".equals(category)) {
                items.add(answerCategory);
            }
        }

        // Cached for the view-more buttons; their click handler looks up each category key here.
        partnerMap = offerRepository.getViewMoreActions();

        adapter.submitList(items);
        // The adapter is attached only after the first list is submitted, so the first layout
        // already has every row.
        offersRecycler.setAdapter(adapter);

        // Tapjoy connects only while the fragment is attached to an activity; with no activity,
        // tapjoyPlacement stays null.
        if (getActivity() != null){
            Tapjoy.connect(
                    getActivity(),
                    config.getTapjoyKey(),
                    new Hashtable(),
                    new TJConnectListener() {
                        @Override
                        public void onConnectSuccess() {
                            // The user ID is set before the placement is created, so later content
                            // requests run for this user.
                            Tapjoy.setUserID(String.valueOf(Prefs.getInstance().getID()));
                            if (getActivity() != null) {
                                // The placement is created only if the fragment is still attached
                                // when the asynchronous connect finishes.
                                tapjoyPlacement = new TJPlacement(getActivity(), "offerwall", RewardsOffersFragment.this);
                                analytics.logEventWithParams("tapjoy_tj_created", null);
                            }
                        }

                        @Override
                        public void onConnectFailure() {
                            // A failed connect hides any loading screen already shown and logs the
                            // failure; tapjoyPlacement remains null.
                            handler.post(() -> hideLoading());
                            Logger.logErrorWithException( RewardsOffersFragment.this , "TJP connect fail", null);
                            analytics.logEventWithParams("tapjoy_connect_failed", null);
                        }
                    }
            );
        }

        return rootView;
    }

    /**
     * Stops the fetch so its callbacks no longer touch this fragment's categories, then records
     * the final scroll offset and logs the gathered extras once.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        // offersRecycler is null only if onCreateView never ran, in which case no scroll offset is
        // recorded.
        if (offersRecycler != null) {
            extras.putInt("max_scroll_dp_offset", offersRecycler.computeVerticalScrollOffset());
        }
        analytics.logEventWithParams("leave_offers", extras);
    }

    /**
     * Hiding here also covers branches that never hide the loading screen themselves, such as the
     * Fyber branch, which starts a new activity and so pauses this fragment.
     */
    @Override
    public void onPause() {
        hideLoading();
        super.onPause();
    }

    @Override
    public void onPurchaseRequest(TJPlacement placement, TJActionRequest request, String productId) {
        analytics.logEventWithParams("tapjoy_tj_purchase_request", null);
    }

    /**
     * The Tapjoy error message and code are logged as strings; the loading screen is hidden so the
     * failed view-more click does not leave it showing.
     */
    @Override
    public void onRequestFailure(TJPlacement placement, TJError error) {
        Bundle bundle = new Bundle();
        bundle.putString("error", error.message);
        bundle.putString("error_code", String.valueOf(error.code));
        handler.post(this::hideLoading);
        analytics.logEventWithParams("tapjoy_tj_rq_failed", bundle);
        Logger.logErrorWithException(this, "TJP request fail", null);
    }

    /**
     * Only logs. Showing the content is left to onContentReady, and a missing offer gets its own
     * event.
     */
    @Override
    public void onRequestSuccess(TJPlacement placement) {
        analytics.logEventWithParams("tapjoy_tj_rq_success", null);
        Logger.logDebugWithTag(RewardsOffersFragment.class.getSimpleName(), "TJP request success");
        if (!placement.isContentAvailable()) {
            analytics.logEventWithParams("tapjoy_content_not_avaliable", null);
        }
    }

    /**
     * Resets the timestamp, so a later onViewCreated for a recreated view measures from this
     * resume, not from construction.
     */
    @Override
    public void onResume() {
        super.onResume();
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onRewardRequest(TJPlacement placement, TJActionRequest request, String itemId, int quantity) {
        analytics.logEventWithParams("tapjoy_tj_on_rewards_request", null);

    }

    /**
     * Records time to first item, then starts the offer fetch. Offers are categorized on the IO
     * thread, delivered to the category pagers on the main thread, and the top pick is chosen once
     * the fetch completes.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // E.g. constructed at 1000 ms and view created at 1250 ms gives 250 stored as
        // time_to_first_item_loaded.
        startTime = System.currentTimeMillis() - startTime;
        extras.putLong("time_to_first_item_loaded", startTime);
        // At most one fetch is live. onDestroy disposes it, and a finished fetch reads as disposed,
        // so a recreated view fetches again.
        if (disposable == null || disposable.isDisposed()) {
            final Set<FyberOffer> downloadOffers = new HashSet<>();
            final Set<FyberOffer> actionOffers = new HashSet<>();
            final Set<FyberOffer> surveyOffers = new HashSet<>();
            final Set<FyberOffer> topPickOffers = new HashSet<>();

            // Created once per fetch and shared by every emission of that fetch; categorizeOffers
            // clears the four sets on each call but keeps adding to the map and the ID set.
            final Map<Long, FyberOffer> offerMap = new HashMap<>();
            final Set<Long> offerIds = new HashSet<>();

            // categorizeOffers runs off the main thread. pickTopOffer runs on the main thread
            // after the fetch completes, after the category pagers have received its emissions.
            // Errors are logged and nothing is updated.
            disposable = fyberService.fetchAllFyberOffers()
                    .subscribeOn(Schedulers.io())
                    .map(offers -> categorizeOffers(downloadOffers, actionOffers, surveyOffers, topPickOffers,
                            offerMap, offerIds, offers))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(ThrowableLogger.instance)
                    .doOnComplete(()->this.pickTopOffer(topPickOffers))
                    .subscribe(sparseArray -> {
                        // Keys 1, 3 and 2 match the keys categorizeOffers puts into the
                        // SparseArray for download, action and survey offers.
                        downloadCategory.setOffers(sparseArray.get(1));
                        completeCategory.setOffers(sparseArray.get(3));
                        answerCategory.setOffers(sparseArray.get(2));

                    }, ThrowableLogger.instance);
        }
    }

    /**
     * Posts to the main handler, so the view changes on the next main-loop turn even when called
     * from the main thread; loadingScreen must already be inflated.
     */
    public void hideLoading(){
        handler.post(() -> loadingScreen.setVisibility(View.GONE) );
    }

    public void showLoading(){
        handler.post(() -> loadingScreen.setVisibility(View.VISIBLE) );
    }

    /**
     * Fills the passed sets in place and returns the download, action and survey sets keyed 1, 3
     * and 2. The top-pick set is filled only by side effect, for pickTopOffer.
     */
    public SparseArray<Set<FyberOffer>> categorizeOffers(Set<FyberOffer> downloadOffers, Set<FyberOffer> actionOffers,
                                                        Set<FyberOffer> surveyOffers, Set<FyberOffer> topPickOffers,
                                                        Map<Long, FyberOffer> offerMap, Set<Long> offerIds,
                                                        List<FyberOffer> offers) throws Exception {
        downloadOffers.clear();
        actionOffers.clear();
        surveyOffers.clear();
        topPickOffers.clear();

        // Offers are deduplicated by ID: when two share an ID, the later one in the list replaces
        // the earlier.
        for (FyberOffer offer : offers) {
            offerMap.put(offer.getOfferID(), offer);
        }

        // Each offer's types are scanned in order and the first matching type wins because of the
        // break. "Rewarded Action" (any case) always goes to actions; "Registration" (exact case)
        // and "Download" (any case) apply only if the ID is not yet in offerIds.
        for (FyberOffer offer : offerMap.values()) {
            for (FyberOffer.OfferType offerType : offer.getOfferTypes()) {
                // Categorize by offer type, skipping offers already categorized
                final String offerTypeString = offerType.getReadable();
                // E.g. an offer typed [Download, Rewarded Action] lands only in downloads, since
                // Download matches first and the loop stops.
                if ("Rewarded Action".equalsIgnoreCase(offerTypeString)
                        || ("Registration".equals(offerTypeString) && !offerIds.contains(offer.getOfferID()))) {
                    actionOffers.add(offer); // Rewarded Action or Registration
                    offerIds.add(offer.getOfferID());
                    break;
                } else if("Download".equalsIgnoreCase(offerTypeString)
                        && !offerIds.contains(offer.getOfferID())){
                    downloadOffers.add(offer); // Download
                    offerIds.add(offer.getOfferID());
                    break;
                }
            }

            // Check for surveys
            if (offer.getTitle().toLowerCase().contains("survey")
                    || (offer.getRequiredActions().toLowerCase().contains("survey") && !offerIds.contains(offer.getOfferID()))) {
                // A title containing "survey" adds the offer here even if it was already put in
                // actions or downloads; a match only in required actions applies only to IDs not
                // yet seen.
                surveyOffers.add(offer);
                offerIds.add(offer.getOfferID());
            }

            // Top-pick matching is independent of the categories, so a top pick also appears in
            // its category row.
            if(offerRepository.topPickIds.contains(offer.getOfferID())){
                topPickOffers.add(offer);
            }
        }


        // The keys are the same ones read in the subscribe callback: 1 download, 2 survey, 3
        // action.
        final SparseArray<Set<FyberOffer>> sparseArray = new SparseArray<>();
        sparseArray.put(2, surveyOffers);
        sparseArray.put(3, actionOffers);
        sparseArray.put(1, downloadOffers);
        return sparseArray;
    }

    /**
     * The lowest position in topPickIds wins, so the configured order is the priority. For
     * example, with IDs [42, 7] and both fetched, 42 is picked. A "custom" entry always replaces
     * the pick. With no match and no custom entry, the item's offer becomes null and the row's
     * views turn invisible, unless no top-pick IDs are configured, which keeps the current offer.
     */
    public void pickTopOffer(Set<FyberOffer> topPickOffers) throws Exception {

        FyberOffer selectedOffer = null;
        // Starts above any possible list index, so the first matching offer always becomes the
        // first candidate.
        long selectedIndex = Long.MAX_VALUE;

        for( FyberOffer offer : topPickOffers){
            // Every offer in the set came from topPickIds, so indexOf here is never -1.
            long currentIndex = offerRepository.topPickIds.indexOf(offer.getOfferID());
            if(currentIndex < selectedIndex){
                selectedIndex = currentIndex;
                selectedOffer = offer;
            }
        }

        // The custom entry is built from JSON title, image_url, destination and coins, and
        // replaces any fetched pick.
        if(offerRepository.getTopPickConfiguration().has("custom") ) {
            selectedOffer = new FyberOffer();
            JsonObject json = offerRepository.getTopPickConfiguration().get("custom").getAsJsonObject();
            if(json.has("title")){
                selectedOffer.setTitle(json.get("title").getAsString());
            }
            if(json.has("image_url")){
                Thumbnail tb = new Thumbnail();
                tb.setLowres(json.get("image_url").getAsString());
                tb.setHires(json.get("image_url").getAsString());
                selectedOffer.setThumbnail(tb);
            }
            if(json.has("destination")){
                selectedOffer.setLink(json.get("destination").getAsString());
            }
            if(json.has("coins")){
                selectedOffer.setPayout(json.get("coins").getAsInt());
            }
        }

        // With no top-pick IDs and no pick, the fallback card set in onCreateView is left in
        // place.
        if (selectedOffer == null && offerRepository.topPickIds.isEmpty()) {
            return;
        }

        topPickItem.offer = selectedOffer;

        // The listener is set when the row is bound; if the row was never bound, only the item's
        // field changes and the next bind shows it.
        OfferCallback listener = topPickItem.listener;
        if(listener != null){
            listener.accept(selectedOffer);
        }
    }

    /**
     * Holds three kinds of object: OfferCategory rows, the TopPickItem row, and any other type,
     * which still gets the category layout.
     */
    public class OffersAdapter extends ListAdapter<Object, RecyclerView.ViewHolder> {

        public OffersAdapter() {
            super(new DiffUtil.ItemCallback<Object>() {
                // Only two categories with the same icon resource count as the same item; the
                // top-pick item never matches, so any diff treats it as removed and reinserted.
                @Override
                public boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
                    if(oldItem.getClass()!= newItem.getClass()){
                        return false;
                    }
                    if(oldItem instanceof OfferCategory && newItem instanceof OfferCategory){
                        return ((OfferCategory) oldItem).iconRes == ((OfferCategory) newItem).iconRes;
                    }

                    return false;
                }

                // No shown row class overrides equals, so this compares identity.
                @Override
                public boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
                    return oldItem.equals(newItem);
                }
            });
        }

        /**
         * 0 for categories, 1 for the top pick, 2 for anything else; onCreateViewHolder builds a
         * CategoryViewHolder for 2 as well.
         */
        @Override
        public int getItemViewType(int position) {
            Object object = getItem(position);
            if (object instanceof OfferCategory)
                return 0;
            if( object instanceof TopPickItem)
                return 1;

            return 2;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            int viewType = getItemViewType(position);
            if( viewType == 0 ) {

                // The holder keeps its category so the page listener and view-more click read the
                // key of the row currently bound.
                CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
                categoryViewHolder.category = (OfferCategory) getItem(position);
                categoryViewHolder.headlineView.setText(categoryViewHolder.category.titleRes);
                categoryViewHolder.iconView.setImageResource(categoryViewHolder.category.iconRes);
                // Each category owns one pager adapter, so rebinding a row to another category
                // switches to that category's pages.
                categoryViewHolder.viewPager.setAdapter(categoryViewHolder.category.pagerAdapter);
            }else if (viewType == 1) {
                TopPickViewHolder topPickViewHolder = (TopPickViewHolder) holder;
                TopPickItem topPickItem = (TopPickItem) getItem(position);
                // The current offer is pushed through the forwarder first, then the forwarder
                // becomes the item's listener, so pickTopOffer can later update this holder
                // directly.
                FyberOfferForwarder forwarder = new FyberOfferForwarder(topPickViewHolder, topPickItem);
                forwarder.accept(topPickItem.offer);
                Bundle params = new Bundle();
                // A shown event is logged only for a present offer whose ID is not -1; otherwise
                // the failure event carries the ID or "No ID".
                if(topPickItem.offer != null && topPickItem.offer.getOfferID() != -1){
                    params.putString("type", "fyber_offer");
                    params.putString("offer_id", String.valueOf(topPickItem.offer.getOfferID()));
                    analytics.logEventWithParams("top_pick_shown", params);
                }else{
                    if(topPickItem.offer != null){
                        params.putString("offer_id", String.valueOf(topPickItem.offer.getOfferID()));
                    }else{
                        params.putString("offer_id", "No ID");
                    }
                    analytics.logEventWithParams("top_pick_fyber_offer_failed", params);
                }
                topPickItem.listener = forwarder;
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if(viewType == 0){
                View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_rewards_offers_item, parent, false);
                return new CategoryViewHolder(rootView);
            }else if(viewType == 1){
                View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_rewards_offers_top_pick, parent, false);
                return new TopPickViewHolder(rootView);
            }
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_rewards_offers_item, parent, false);
            return new CategoryViewHolder(rootView);
        }
    }


    /**
     * Receives a newly chosen top-pick offer, which may be null when a pick was cleared.
     */
    public interface OfferCallback {
        void accept(FyberOffer offer);
    }

    public abstract class OfferViewHolder<T> extends RecyclerView.ViewHolder{
        public OfferViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Views of the top-pick card; all are looked up once in the constructor.
     */
    public class TopPickViewHolder extends OfferViewHolder<TopPickItem>{

        public final View container;
        public final ImageView iconView;
        public final TextView titleView;
        public final TextView rewardView;
        public final View coinsBackground;
        public final View coinsView;
        public final View root;
        public final View headerView;

        public TopPickViewHolder(View rootView) {
            super(rootView);
            root = rootView;
            container = rootView.findViewById(R.id.container);
            iconView = rootView.findViewById(R.id.iconImageView);
            titleView = rootView.findViewById(R.id.titleTextView);
            rewardView = rootView.findViewById(R.id.rewardtextView);
            coinsBackground = rootView.findViewById(R.id.coinsBackground);
            coinsView = rootView.findViewById(R.id.coins);
            headerView = rootView.findViewById(R.id.header);
        }

        /**
         * Display reads the item's offer, while the click handler also receives the offer
         * parameter for its analytics ID.
         */
        public void bind(@NonNull TopPickItem topPickItem, FyberOffer offer){

            final boolean hasOfferFrom = topPickItem.offer != null;
            if ( hasOfferFrom ) {
                ImageLoader.with(RewardsOffersFragment.this)
                        .load(topPickItem.offer.getThumbnail().getLowres())
                        .into(iconView);
                titleView.setText(topPickItem.offer.getTitle());
                rewardView.setText(String.valueOf(topPickItem.offer.getPayout()));
                root.setOnClickListener(view -> onTopPickClick(topPickItem, offer, view));
            } else {
                // Removing the listener means a blank card does not react to taps.
                root.setOnClickListener(null);
            }

            // INVISIBLE keeps the card's layout space, so the list does not shift when an offer
            // arrives later.
            coinsBackground.setVisibility(hasOfferFrom ? View.VISIBLE : View.INVISIBLE);
            coinsView.setVisibility(hasOfferFrom ? View.VISIBLE : View.INVISIBLE);
            headerView.setVisibility(hasOfferFrom ? View.VISIBLE : View.INVISIBLE);
            rewardView.setVisibility(hasOfferFrom ? View.VISIBLE : View.INVISIBLE);
            titleView.setVisibility(hasOfferFrom ? View.VISIBLE : View.INVISIBLE);
            iconView.setVisibility(hasOfferFrom ? View.VISIBLE : View.INVISIBLE);
        }

        /**
         * Opens the item's link in a custom tab; any failure, including a missing offer or link,
         * is caught and logged, and the click analytics below are still sent.
         */
        public void onTopPickClick(TopPickItem item, FyberOffer fyberOffer, View itemView){
            try{
                RewardsOffersFragment.this.navigator.openCustomTab(getActivity(), Uri.parse(item.offer.getLink()));
            }catch (Exception e){
                Logger.logErrorWithException(this, "Top pick link failed to open -> "+(item.offer != null ? item.offer.getLink() : null), null);
            }

            // The offer ID in the event comes from the fyberOffer argument, not from the item.
            Bundle params = new Bundle();
            params.putString("type", "fyber_offer");
            params.putString("offer_id", String.valueOf(fyberOffer.getOfferID()));
            z1.F("carousel_offers_clicked_top_pick", "top_pick");

            analytics.logEventWithParams("top_pick_clicked", params);

        }

    }

    /**
     * The listener is assigned by onBindViewHolder, and the offer by onCreateView or pickTopOffer.
     */
    public class TopPickItem {
        public OfferCallback listener;
        public FyberOffer offer;
        public TopPickItem(FyberOffer offer){
            this.offer = null;
        }
    }

    /**
     * A category row with a headline, an icon, a view-more button and a ViewPager created in code
     * inside the container.
     */
    public class CategoryViewHolder extends OfferViewHolder<OfferCategory> {

        public final TextView headlineView;
        public final TextView moreButton;
        public final FrameLayout viewPagerContainer;
        public final ImageView iconView;
        public final ViewPager viewPager;
        public OfferCategory category;
        public final RewardsOffersFragment fragment = RewardsOffersFragment.this;

        public CategoryViewHolder(@NonNull View rootView) {
            super(rootView);

            moreButton = rootView.findViewById(R.id.fragment_offers_download_button_more);
            headlineView = rootView.findViewById(R.id.fragment_offers_download_headline);
            iconView = rootView.findViewById(R.id.fragment_offers_download_icon);
            viewPagerContainer = rootView.findViewById(R.id.fragment_offers_download_viewpager_container);

            // Each pager gets a generated ID because FragmentPagerAdapter names its fragments by
            // container ID; rows sharing one ID would reuse each other's card fragments.
            viewPager = new ViewPager(getActivity());
            viewPager.setId(View.generateViewId());
            viewPagerContainer.addView(viewPager);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins are in pixels: 28 px left, none elsewhere.
            layoutParams.setMargins(28, 0, 0, 0);
            viewPager.setLayoutParams(layoutParams);
            viewPager.setClipToPadding(false);
            // Block horizontal drags when there are too few pages to scroll
            viewPager.setOnTouchListener( (View v, MotionEvent move) ->  hasFewPages() && move.getAction() == MotionEvent.ACTION_MOVE );
            // Only scroll progress is tracked; page selection and state changes are ignored.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // Written into the fragment's extras under keys per category, e.g.
                    // pager_download_and_earn_offset; later scrolls overwrite earlier values, so
                    // onDestroy logs the last ones.
                    Bundle bundle = new Bundle();
                    bundle.putFloat("pager_" + category.key + "_offset", positionOffset);
                    bundle.putInt("pager_" + category.key + "_items_loaded", viewPager.getChildCount());
                    extras.putAll(bundle);
                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

                    // Shows the loading screen, logs the click, then opens the partner mapped to
                    // the row's key; each branch below decides when to hide the loading screen.
                    moreButton.setOnClickListener(v->{
                        showLoading();

                        Bundle eventProp = new Bundle();
                        eventProp.putString("category_type", category.key);
                        eventProp.putString("partner", offerRepository.getViewMoreActions().get(category.key));
                        z1.F("view_more_clicked_" + category.key, category.key);
                        analytics.logEventWithParams("view_more_clicked", eventProp);
                        Logger.logInfo(this, category.key);
                        // A key that is missing or mapped to null opens nothing and hides nothing
                        // here.
                        if (partnerMap.containsKey(category.key)) {
                            if (partnerMap.get(category.key) != null) {
                                switch (partnerMap.get(category.key)) {
                                    case "fyber":
                                        // The activity class comes from the environment config;
                                        // the loading screen is hidden in onPause once that
                                        // activity covers this one.
                                        Intent fyberIntent = new Intent(RewardsOffersFragment.this.getActivity(), config.getFyberActivity());
                                        startActivity(fyberIntent);
                                        z1.F("offerwall_seen_fyber", category.key);
                                        analytics.logEvent("offerwall_seen_fyber");
                                        break;
                                    case "tap_joy":
                                        // Ready content is shown at once; otherwise the key is
                                        // saved and content is requested, and onContentReady or
                                        // onRequestFailure hides the loading screen later.
                                        if (tapjoyPlacement != null) {
                                            if (tapjoyPlacement.isContentAvailable() && tapjoyPlacement.isContentReady()) {
                                                tapjoyPlacement.showContent();
                                                hideLoading();
                                            } else {
                                                pendingCategoryKey = category.key;
                                                tapjoyPlacement.requestContent();
                                            }
                                        } else {
                                            analytics.logEvent("tapjoy_tj_is_null");
                                        }
                                        break;
                                    case "tap_research":
                                        TapResearch.getInstance().setUniqueUserIdentifier(config.getUserId());
                                        // The callback hides the loading screen whether or not a
                                        // survey wall is shown; a placement code of -1 skips
                                        // showing.
                                        TapResearch.getInstance().initPlacement(config.getTapResearchPlacementId(), placement -> {
                                            if (placement.getPlacementCode() != -1) {
                                                if (placement.isSurveyWallAvailable()) {
                                                    placement.showSurveyWall(new SurveyWallListener(CategoryViewHolder.this));
                                                }
                                            }
                                            hideLoading();
                                        });
                                        z1.F("offerwall_seen_tap_research", "tap_research");
                                        break;
                                    // An unknown partner name hides the loading screen and logs
                                    // the name.
                                    default:
                                        handler.post(() -> hideLoading());
                                        Logger.logError(CategoryViewHolder.this, "Requested ViewMore button action not found " + partnerMap.get(category.key));
                                        break;
                                }
                            }
                        }
                    });
                }

                /**
                 * True only with an adapter holding fewer than 3 pages. The touch listener then
                 * consumes move events, so for example a 2-card pager cannot be dragged; a pager
                 * with no adapter is never blocked.
                 */
                public final boolean hasFewPages() {
                    return viewPager.getAdapter() != null && viewPager.getAdapter().getCount() < 3;
                }
            }

            /**
             * One list row's data: icon, title, key and the pager adapter that holds its cards.
             */
            public class OfferCategory {

                @DrawableRes
                public final int iconRes;
                @StringRes
                public final int titleRes;
                /**
                 * Created with the fragment's child fragment manager, so card fragments belong to
                 * this fragment.
                 */
                public final CategoryPagerAdapter pagerAdapter;
                public String key;

                public OfferCategory(@DrawableRes int iconRes, @StringRes int titleRes, int pagerIndex, String key, Set<FyberOffer> offers) {
                    this.iconRes = iconRes;
                    this.titleRes = titleRes;
                    this.key = key;
                    this.pagerAdapter = new CategoryPagerAdapter(getChildFragmentManager(), pagerIndex, key);
                }

                /**
                 * Replaces the adapter's cards with the given set in its iteration order and
                 * refreshes the pager; the set must not be null.
                 */
                public void setOffers(Set<FyberOffer> offers) {
                    CategoryPagerAdapter adapter = pagerAdapter;
                    ArrayList<FyberOffer> list = new ArrayList<>(offers);
                    if ("answer_and_earn".equalsIgnoreCase(adapter.categoryKey)) {
                        // The answer category starts with a TapResearch card
                        adapter.offers.clear();
                        // E.g. 4 surveys give 5 pages: the TapResearch card at position 0, then
                        // the surveys.
                        adapter.offers.add(new PlaceholderOffer(-1L, 3, "Tapresearch"));
                        adapter.offers.addAll(list);
                    } else {
                        adapter.offers.clear();
                        adapter.offers.addAll(list);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            public class PlaceholderOffer extends FyberOffer {
                public final int kind;

                /**
                 * Offer that stands for a non-Fyber card in a pager.
                 *
                 * @param offerID a mockup ID.
                 * @param kind    3 for the TapResearch card.
                 * @param title   the card title.
                 */
                public PlaceholderOffer(long offerID, int kind, String title) {
                    setOfferID(offerID);
                    setTitle(title);
                    this.kind = kind;
                }
            }

            /**
             * Creates one card fragment per page from the offers list; getCount and getItem both
             * read that list, so the list and notifyDataSetChanged must change together.
             */
            public class CategoryPagerAdapter extends FragmentPagerAdapter {

                public final String categoryKey;
                public final int pagerIndex;
                public List<FyberOffer> offers;
                public Bundle extras;

                public CategoryPagerAdapter(FragmentManager fm, int pagerIndex, String key) {
                    super(fm);
                    this.offers = new LinkedList<>();
                    categoryKey = key;
                    this.pagerIndex = pagerIndex;
                    extras = new Bundle();
                    // offers is empty here, so the count written is 0.
                    extras.putInt("pager_" + pagerIndex + "_items_loaded ", offers.size());
                }

                @Override
                public Fragment getItem(int position) {
                    // Records the last position whose fragment was created in this adapter's own
                    // extras, not the fragment's.
                    extras.putInt("pager_" + pagerIndex + "_offset ", position);

                    FyberOffer pick = offers.get(position);
                    if (pick instanceof PlaceholderOffer) {
                        PlaceholderOffer gift = (PlaceholderOffer) pick;
                        if (gift.kind == 3) {
                            // Placeholder cards of kind 3 become the TapResearch card without
                            // arguments.
                            return new TapResearchCardFragment();
                        }
                    }
                    Fragment fragment = new FyberOfferCardFragment();
                    Bundle args = new Bundle();
                    // Card fragments get the offer plus their position, pager index and category
                    // key as arguments.
                    args.putSerializable("EXTRA_OFFER", pick);
                    args.putInt("EXTRA_CARD_INDEX", position);
                    args.putInt("EXTRA_PAGER_INDEX", pagerIndex);
                    args.putString("EXTRA_PAGER_TYPE", categoryKey);
                    fragment.setArguments(args);
                    return fragment;
                }

                @Override
                public int getCount() {
                    return offers.size();
                }

                @Override
                public float getPageWidth(int position) {
                    // Each page takes 0.3846154 of the pager width, about 2.6 pages on screen at
                    // once, which is why hasFewPages blocks dragging below 3 pages.
                    return 0.3846154f;
                }
            }


        }
