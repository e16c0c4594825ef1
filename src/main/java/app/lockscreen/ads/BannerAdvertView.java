/*
 * Shows one advert image in a banner layout. The constructor inflates the layout, finds the image
 * view and runs injection; setContent stores the content and passes the bytes of the stored file
 * named "image_" plus its imageId through the f.c.a.b_2 call chain into that view, and setListener
 * makes the image the click target.
 */
package app.lockscreen.ads;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.content.meta.Content;
import app.core2.DeviceUtils;
import app.R;
import app.lockscreen.LockscreenManager;
import app.lockscreen.ViewIds;
import app.network.Logger;

public class BannerAdvertView extends RelativeLayout {
    public Content content;
    public ImageView imageView;

    public BannerAdvertView(Context context) {
        super(context);

        inflate(getContext(), R.layout.banner_advert, this);

        imageView = findViewById(ViewIds.banner_image);

        LockscreenManager.getInstance().appComponent.inject(this);
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        try {
            this.content = content;

            // Content is kept even when a finishing activity skips the image load; a context that
            // is not an Activity throws ClassCastException, which the catch below does not handle.
            if (getContext() == null || ((Activity)getContext()).isFinishing()) return;

            f.c.a.b_2.e(getContext())
                    .l(DeviceUtils.readImageFile(getContext(), "image_" + this.content.imageId))
                    .x(imageView);
        } catch (IllegalArgumentException exception) {
            Logger.logErrorWithException(this, "Trying to set content for a destroyed activity", exception);
        }
    }


    public void setListener(OnClickListener listener) {
        imageView.setOnClickListener(listener);
    }
}
