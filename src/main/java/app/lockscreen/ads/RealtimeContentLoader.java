/*
 * Fetches one piece of real-time content for a meta and hands the first returned meta and item to
 * a LoadListener. The caller sets listener and meta, then calls loadMobitech, which injects
 * dependencies, builds the request list once and sends it with the http.agent property. The
 * retrofit callback turns a null body, no metas or no items into onLoadFailed, and otherwise
 * builds ContentMeta2 and Content from index 0.
 */
package app.lockscreen.ads;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import app.content.meta.Content;
import app.content.meta.ContentMeta2;
import app.content.meta.FallbackMetaModel;
import app.data.MobitechApi;
import app.lockscreen.LockscreenManager;
import app.network.AnalyticsTracker;
import app.network.DeviceInfo;
import app.network.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import lanvora.sdk.protobuf.ContentMeta;
import lanvora.sdk.protobuf.ContentMobitechResponse;
import lanvora.sdk.protobuf.ContentPlacement;
import lanvora.sdk.protobuf.ContentType;

public class RealtimeContentLoader {

    @Inject
    public DeviceInfo settings;

    @Inject
    public MobitechApi contentService;

    @Inject
    public AnalyticsTracker analytics;


    public interface LoadListener {
        void onLoaded(ContentMeta2 meta, Content content);
        void onLoadFailed();
    }


    /**
     * Filled only while empty, so later calls resend the first list even if meta or isFallback has
     * changed.
     */
    public List<ContentMeta> contentMetas = new ArrayList<>();
    public ContentMeta2 meta;
    public LoadListener listener;


    /**
     * The context is not kept; dependencies are injected on each loadMobitech call instead.
     */
    public RealtimeContentLoader(Context context) {

    }

    public void loadMobitech(boolean isFallback) {
        LockscreenManager lockscreenManager = LockscreenManager.getInstance();
        lockscreenManager.appComponent.inject(this);

        Logger.logInfoWithTag(RealtimeContentLoader.class.getSimpleName(), "Loading mobitech item");

        // Without a listener or meta the call returns after injection and logging, and no callback
        // fires.
        if (listener == null) {
            return;
        }

        if (meta == null) {
            return;
        }

        if(contentMetas.size() == 0) {
            if (isFallback) {
                // The fallback entry takes type, placement, source and token from
                // wifiFallbackContent, plus a new random object id.
                FallbackMetaModel fallback = meta.wifiFallbackContent;
                contentMetas.add(ContentMeta.newBuilder()
                        .setContentType(ContentType.valueOf(fallback.contentType))
                        .setPlacement(ContentPlacement.valueOf(fallback.placement))
                        .setObjectId(new Random().nextLong())
                        .setSource(fallback.source)
                        .setVerificationToken(fallback.verification)
                        .build());
            } else {
                contentMetas.add(meta.toProto());
            }
        }

        // System.getProperty returns null if http.agent is unset.
        String useString = System.getProperty("http.agent");

        contentService.fetchMobitech(contentMetas, useString, new Callback<ContentMobitechResponse>() {
            @Override
            public void onResponse(@NonNull Call<ContentMobitechResponse> call, @NonNull Response<ContentMobitechResponse> response) {
                ContentMobitechResponse body = response.body();

                if(body == null) {
                    // The failure goes through this callback's own onFailure, so the listener gets
                    // onLoadFailed once, before the extra logging and analytics event.
                    onFailure(call, new Throwable("empty body"));

                    Logger.logErrorWithException(this, "Empty body response from get Real time content", null);
                    analytics.firebaseAnalytics.a_5.zza("realtime_content_body_null", (Bundle) null);
                    return;
                }

                Logger.logInfoWithTag(getClass().getSimpleName(), "recieved successful mobitech response");

                // Metas and items are checked separately because index 0 of each is read below; if
                // either list is empty the load fails.
                if(body.getMetaCount() == 0) {
                    onFailure(call, new Throwable("empty content metas"));
                    Logger.logErrorWithTag("RealtimeContent", "No content metas found list is empty");
                    return;
                }

                if(body.getItemsCount() == 0) {
                    onFailure(call, new Throwable("empty content items"));
                    Logger.logErrorWithTag("RealtimeContent", "No content items found list is empty");
                    return;
                }

                ContentMeta2 cm = new ContentMeta2(body.getMeta(0));
                // The item is built with the content type of the returned meta, not the requested
                // one.
                Content content = new Content(body.getItems(0), cm.contentType);

                listener.onLoaded(cm, content);
            }

            @Override
            public void onFailure(@NonNull Call<ContentMobitechResponse> call, @NonNull Throwable t) {
                // Network errors and each empty-response case above end here in onLoadFailed.
                Logger.logErrorWithException("RealtimeContent", "Error on mobitech response", t);
                listener.onLoadFailed();
            }
        });
    }

}
