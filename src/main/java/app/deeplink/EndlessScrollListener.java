/*
 * Watches a RecyclerView as it scrolls and asks for the next page of Fyber offers once the last
 * rows come within visibleThreshold of the end. A loading flag gates requests: it is set after
 * each trigger and cleared only when the layout manager reports more items than previousTotal.
 * Paging state lives on FyberOffersActivity: loadState 0 starts an initial request, a value below
 * pages fetches the next signed page, and otherwise a toast reports the end. The listener casts
 * itself, so it must be an OffersScrollListener.
 */
package app.deeplink;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.util.Preconditions;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.Locale;

import app.network.Logger;
import app.offers.fyber.FyberClient;
import app.offers.fyber.FyberOffersResponseCallback;
import app.offers.fyber.FyberOffersService;
import lanvora.base.activities.FyberOffersActivity;
import lanvora.sdk.utils.Prefs;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public int previousTotal = 0; // The total number of items in the data set after the last load
    public boolean loading = true; // True if we are still waiting for the last set of data to load
    public int visibleThreshold = 5; // The minimum amount of items to have below your current scroll position before loading more.
    /**
     * These are refreshed from the RecyclerView and the layout manager on every onScrolled call.
     */
    public int firstVisibleItem, visibleItemCount, totalItemCount;
    /**
     * Starts at 1 and rises by one each time the end is reached.
     */
    public int currentPage = 1;
    public LinearLayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = layoutManager.getItemCount();
        firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

        if (loading) {
            // Loading ends only when the item count grows; if a load adds nothing, loading stays
            // true and no further request fires.
            if (totalItemCount > previousTotal) {
                loading = false;
                previousTotal = totalItemCount;
            }
        }
        // Example: with 40 items, 8 visible and the first visible at 28, 40-8=32 <= 28+5=33, so a
        // load triggers.
        if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
            // End has been reached

            currentPage++;
            // This cast throws ClassCastException for any subclass other than
            // OffersScrollListener.
            FyberOffersActivity.OffersScrollListener scrollListener = (FyberOffersActivity.OffersScrollListener) this;
            Logger.logDebug(FyberOffersActivity.OffersScrollListener.class.getSimpleName(), "load more triggered");
            FyberOffersActivity activity = scrollListener.activity;
            int page = activity.loadState;
            // loadState 0 means no page has been loaded yet, so the request goes through
            // Preconditions with the current time.
            if (page == 0) {
                Preconditions.requestFyberOffers(activity.getApplicationContext(), AppGraph.fyberAppId,
                        Calendar.getInstance().getTimeInMillis(), scrollListener.activity);
            } else if (page < activity.pages) {
                // loadState is advanced first and nextPage reads it back; for example, loadState 2
                // with pages 5 requests page 3.
                activity.loadState = page + 1;
                Context applicationContext = activity.getApplicationContext();
                String appId = AppGraph.fyberAppId;
                int nextPage = scrollListener.activity.loadState;
                long timeInMillis = Calendar.getInstance().getTimeInMillis();
                FyberOffersActivity callbackActivity = scrollListener.activity;
                FyberOffersService service = FyberClient.getOffersService(applicationContext);
                String uid = String.valueOf(Prefs.getInstance().getID());
                String language = Locale.getDefault().getLanguage();
                String osVersion = String.valueOf(Build.VERSION.SDK_INT);
                // The API takes the timestamp in whole seconds.
                long timestamp = timeInMillis / 1000L;
                String adsId = Prefs.getInstance().getAdsID();
                boolean limitedTrackingEnabled = Prefs.getInstance().getLimitedTrackingEnabled();
                String pageParam = String.valueOf(nextPage);
                // Request hash: SHA-1 of the query string followed by the API key
                String query = "appid" + "=" + appId + "&" + "google_ad_id" + "=" + Prefs.getInstance().getAdsID()
                        + "&" + "google_ad_id_limited_tracking_enabled" + "="
                        + Prefs.getInstance().getLimitedTrackingEnabled() + "&" + "locale"
                        + "=" + Locale.getDefault().getLanguage() + "&" + "os_version"
                        + "=" + Build.VERSION.SDK_INT + "&" + "page" + "="
                        + String.valueOf(nextPage) + "&" + "timestamp" + "=" + timestamp + "&"
                        + "uid" + "=" + Prefs.getInstance().getID() + "&" + Constants.FYBER_API_KEY;
                // The keys are concatenated in alphabetical order, the API key goes after a final
                // "&", and the text is digested as ISO-8859-1 bytes and hex-encoded.
                String hash;
                try {
                    MessageDigest digest = MessageDigest.getInstance("SHA-1");
                    byte[] bytes = query.getBytes("iso-8859-1");
                    digest.update(bytes, 0, bytes.length);
                    hash = Preconditions.toHexString(digest.digest());
                } catch (NoSuchAlgorithmException e) {
                    Logger.logErrorWithException("FNetwork@computeHash", "NoSuchAlgorithmException", e);
                    // On either exception the hash becomes an empty string, and the request is
                    // still sent.
                    hash = "";
                } catch (UnsupportedEncodingException e) {
                    Logger.logErrorWithException("FNetwork@computeHash", "UnsupportedEncodingException", e);
                    hash = "";
                }
                // The response is handed to FyberOffersResponseCallback, which is bound to the
                // activity.
                service.getFyberOffers(appId, uid, language, osVersion, timestamp, adsId, limitedTrackingEnabled,
                        pageParam, hash).enqueue(new FyberOffersResponseCallback(callbackActivity));
            } else {
                // This branch runs when loadState is at or past pages.
                Toast.makeText(activity, "No more offers", Toast.LENGTH_SHORT).show();
            }
            // Setting loading again blocks new triggers until the item count rises above
            // previousTotal, and this applies after the toast as well.
            loading = true;
        }
    }


}
