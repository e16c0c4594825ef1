/*
 * Shows an article teaser in a banner layout: an HTML title, an age line with an optional source,
 * and a logo. The constructor inflates the layout, looks up the child views and runs injection.
 * setContent fills those views from a Content, and setMeta only stores the meta so callers can
 * read it back. setListener sends clicks on both the whole row and the read button to one
 * listener.
 */
package app.lockscreen.ads;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.content.meta.Content;
import app.content.meta.ContentMeta2;
import app.core2.DeviceUtils;
import app.R;
import app.lockscreen.LockscreenManager;
import app.lockscreen.ViewIds;
import app.network.Logger;

public class BannerArticleView extends RelativeLayout {

    public ImageView logoView;
    public TextView titleView;

    public Content content;
    public ContentMeta2 meta;
    public Button readFeedButton;
    public TextView timeView;
    public View rootView;

    /** The sponsor of a sponsored item, shown in sponsorLabel; none for plain articles. */
    public String sponsorName;
    public String sponsorLogoUrl;
    public TextView sponsorLabel;


    public BannerArticleView(Context context) {
        super(context);

        inflate(getContext(), R.layout.banner_article, this);

        titleView = findViewById(ViewIds.title);
        logoView = findViewById(ViewIds.logo);
        readFeedButton = findViewById(ViewIds.read_feed_button);
        timeView = findViewById(ViewIds.time_display);
        rootView = findViewById(ViewIds.root);
        sponsorLabel = findViewById(R.id.sponsor_label);

        LockscreenManager lockscreenManager = LockscreenManager.getInstance();
        lockscreenManager.appComponent.inject(this);
    }

    public Content getContent() {
        return content;
    }

    public ContentMeta2 getMeta() {return meta; }

    public void setContent(Content content) {
        try {
            this.content = content;

            // Content is stored before this check, so a finishing activity skips every view update
            // but getContent still returns the new item.
            if (getContext() == null || ((Activity)getContext()).isFinishing()) return;

            titleView.setText(Html.fromHtml(this.content.title));

            // Without a source name the line is only the relative time; with one, a time text T
            // and a source S give "T - S".
            if(this.content.sourceName == null || this.content.sourceName.isEmpty()) {
                timeView.setText(DeviceUtils.getTimeAgo(getContext(), this.content.timestamp));
            } else {
                timeView.setText(DeviceUtils.getTimeAgo(getContext(), this.content.timestamp) + " - " + this.content.sourceName);
            }

            // Inline blockImage bytes are used when present; only a null or empty array falls back
            // to the stored file named "block_image_" plus blockImageId.
            if(this.content.blockImage == null || this.content.blockImage.length == 0) {
                f.c.a.b_2.e(getContext())
                        .l(DeviceUtils.readImageFile(getContext(),"block_image_" + this.content.blockImageId))
                        .x(logoView);
            } else {
                f.c.a.b_2.e(getContext())
                        .l(this.content.blockImage)
                        .x(logoView);
            }
        } catch (IllegalArgumentException exception) {
            Logger.logErrorWithException(this, "trying to set content for a destroyed activity", exception);
        }
    }

    /**
     * The same listener is attached to both views, so a tap on either reaches one handler, which
     * receives the tapped view and can tell them apart that way.
     */
    public void setListener(OnClickListener listener) {
        rootView.setOnClickListener(listener);
        readFeedButton.setOnClickListener(listener);
    }

    public void setMeta(ContentMeta2 meta) {
        this.meta = meta;
    }

}
