/*
 * Fills a banner with the first Outbrain recommendation for the configured banner placement. init
 * injects the config, starts the fetch with the configured URL and placement, inflates the layout
 * and registers the title with the SDK. The SDK then calls the success or failure method, which
 * fills the views or reports type 2 to the OutbrainListener. Both callbacks read listener without
 * a null check, and success also reads clickListener, so setListener and setObListener must be
 * called before the response arrives.
 */
package app.lockscreen.ads;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.outbrain.OBSDK.Entities.OBRecommendation;
import com.outbrain.OBSDK.Entities.OBRecommendationsResponse;
import com.outbrain.OBSDK.FetchRecommendations.OBRequest;
import com.outbrain.OBSDK.FetchRecommendations.RecommendationsListener;
import com.outbrain.OBSDK.Outbrain;
import com.outbrain.OBSDK.Viewability.OBTextView;

import app.content.meta.ContentMeta2;
import app.R;
import app.lockscreen.LockscreenManager;
import app.lockscreen.ViewIds;
import app.network.PlacementResolver;

import java.util.ArrayList;

import javax.inject.Inject;

import lanvora.sdk.protobuf.OutbrainConf;

public class OutbrainBannerView extends RelativeLayout implements RecommendationsListener {

    public OBTextView titleView;
    public TextView sourceNameView;
    public ImageView logoView;
    public OnClickListener clickListener;
    public String placementId;
    public ContentMeta2 meta;
    public OutbrainListener listener;

    @Inject
    public PlacementResolver configProvider;

    public OutbrainBannerView(Context context, ContentMeta2 meta) {
        super(context);

        this.meta = meta;
        init();
    }

    public ContentMeta2 getMeta() {
        return meta;
    }

    /**
     * Declared final so a subclass cannot override it while it runs from the constructor.
     */
    public final void init() {
        LockscreenManager lockscreenManager = LockscreenManager.getInstance();
        lockscreenManager.appComponent.inject(this);

        OutbrainConf config = configProvider.keyConfig.getOutbrain();

        placementId = config.getBanner();
        String obUrl = config.getUrl();

        Outbrain.fetchRecommendations(
                new OBRequest(obUrl, placementId), this);


        inflate(getContext(), R.layout.banner_outbrain, this);

        titleView = findViewById(ViewIds.title);
        sourceNameView = findViewById(ViewIds.source_name);
        logoView = findViewById(ViewIds.logo);

        Outbrain.registerOBTextView(titleView, placementId, obUrl);
    }

    public String getPlacementID() {
        return placementId;
    }


    @Override
    public void onOutbrainRecommendationsSuccess(OBRecommendationsResponse obRecommendationsResponse) {
        ArrayList<OBRecommendation> items = obRecommendationsResponse.getAll();
        // A null or empty list reports type 2 as unavailable and leaves the views unfilled.
        if(items == null || items.size() == 0) {
            listener.onRecommendationsUnavailable(2, meta);
            return;
        }

        OBRecommendation item = obRecommendationsResponse.get(0);


        titleView.setText(item.getContent());
        sourceNameView.setText(item.getSourceName());

        // The lambda captures this first item; taps anywhere on the banner report it with the
        // meta, while the logo uses the separate clickListener.
        setOnClickListener(view -> listener.onRecommendationClicked(item, meta));

        logoView.setOnClickListener(clickListener);
        listener.onRecommendationsLoaded(2, meta);
    }

    @Override
    public void onOutbrainRecommendationsFailure(Exception e) {
        e.printStackTrace();

        // Failures print the stack trace and report the same type 2 as an empty response.
        listener.onRecommendationsUnavailable(2, meta);
    }


    public void setListener(OutbrainListener listener) {
        this.listener = listener;
    }

    public void setObListener(OnClickListener listener) {
        this.clickListener = listener;
    }

}
