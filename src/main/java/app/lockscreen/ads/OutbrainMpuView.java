/*
 * Fills an MPU card with the first Outbrain recommendation for the configured MPU placement:
 * thumbnail, title and source. The constructor injects the config, starts the fetch, inflates the
 * layout and registers the title with the SDK. The success or failure callback then fills the
 * views and reports type 1 to the OutbrainListener. listener and clickListener are read inside
 * those callbacks, so setListener and setObListener must be called before the response arrives.
 */
package app.lockscreen.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.outbrain.OBSDK.Entities.OBRecommendationsResponse;
import com.outbrain.OBSDK.FetchRecommendations.OBRequest;
import com.outbrain.OBSDK.FetchRecommendations.RecommendationsListener;
import com.outbrain.OBSDK.Outbrain;
import com.outbrain.OBSDK.Viewability.OBTextView;

import app.content.meta.ContentMeta2;
import app.R;
import app.lockscreen.LockscreenManager;
import app.lockscreen.ViewIds;
import app.network.Logger;
import app.network.PlacementResolver;

import javax.inject.Inject;

import lanvora.sdk.protobuf.OutbrainConf;

public class OutbrainMpuView extends RelativeLayout implements RecommendationsListener {

    public ImageView mpuImageView;
    public OBTextView titleView;
    public TextView sourceNameView;
    public OutbrainListener listener;
    public ContentMeta2 meta;
    public ImageView logoView;
    public OnClickListener clickListener;
    public String placementId;


    @Inject
    public PlacementResolver configProvider;

    public OutbrainMpuView(Context context, ContentMeta2 meta) {
        super(context);

        this.meta = meta;
        LockscreenManager.getInstance().appComponent.inject(this);

        OutbrainConf config = configProvider.keyConfig.getOutbrain();
        // The MPU placement comes from getMpu, while the banner view uses getBanner; both use the
        // config's URL.
        placementId = config.getMpu();
        String obUrl = config.getUrl();


        Outbrain.fetchRecommendations(
                new OBRequest(obUrl, placementId), this);

        inflate(context, R.layout.mpu_outbrain, this);

        titleView = findViewById(ViewIds.title);
        sourceNameView = findViewById(ViewIds.source_name);
        mpuImageView = findViewById(ViewIds.mpu_image);
        logoView = findViewById(ViewIds.logo_image);

        Outbrain.registerOBTextView(titleView, placementId, obUrl);

    }

    public ContentMeta2 getMeta() {
        return meta;
    }

    public String getPlacementID() {
        return placementId;
    }


    @Override
    public void onOutbrainRecommendationsSuccess(final OBRecommendationsResponse obRecommendationsResponse) {
        try {
            // A null list throws NullPointerException, which is caught below and reported to the
            // listener.
            if(obRecommendationsResponse.getAll().size() == 0) {
                listener.onRecommendationsUnavailable(1, meta);
                return;
            }

            // All fields come from item 0; a null thumbnail makes getUrl throw, and the
            // NullPointerException catch then reports the view as unavailable.
            String thumbnailUrl = obRecommendationsResponse.get(0).getThumbnail().getUrl();

            // A non-Activity context throws ClassCastException, which neither catch handles; a
            // finishing or destroyed activity returns without calling the listener at all.
            Activity activity = (Activity) getContext();

            if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;

            f.c.a.b_2.e(getContext())
                    .k(thumbnailUrl)
                    .x(mpuImageView);

            titleView.setText(obRecommendationsResponse.get(0).getContent());
            sourceNameView.setText(obRecommendationsResponse.get(0).getSourceName());

            // The anonymous listener reads item 0 of the response again on each tap.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onRecommendationClicked(obRecommendationsResponse.get(0), meta);
                }
            });

            logoView.setOnClickListener(clickListener);

            listener.onRecommendationsLoaded(1, meta);
        } catch (NullPointerException exception) {
            // NullPointerExceptions, such as a missing thumbnail, are logged at debug level and
            // reported to the listener as unavailable.
            Logger.logDebugWithTag(OutbrainMpuView.class.getSimpleName(), "Failed to build outbrain article: " + exception.getMessage());
            // Only this path checks listener for null; an IllegalArgumentException below is logged
            // but no listener method is called.
            if (listener != null) listener.onRecommendationsUnavailable(1, meta);
        } catch (IllegalArgumentException e) {
            Logger.logErrorWithTag("OutbrainMPU", "Caught exception loading outbraing item");
        }
    }

    @Override
    public void onOutbrainRecommendationsFailure(Exception e) {
        e.printStackTrace();

        // Reported the same way as an empty list: type 1 unavailable.
        listener.onRecommendationsUnavailable(1, meta);
    }


    public void setListener(OutbrainListener listener) {
        this.listener = listener;
    }

    public void setObListener(OnClickListener listener) {
        this.clickListener = listener;
    }
}
