/*
 * Shows a single MPU advert image. setContent stores the content and passes the bytes of the
 * stored file named "image_" plus imageId through the f.c.a.b_2 chain into the image view, and
 * setListener routes image taps to the caller.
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

public class MpuAdvertView extends RelativeLayout {
    public Content content;
    public ImageView imageView;

    public MpuAdvertView(Context context) {
        super(context);

        inflate(getContext(), R.layout.mpu_advert, this);

        imageView = findViewById(ViewIds.advert_image);

        LockscreenManager.getInstance().appComponent.inject(this);
    }

    public Content getContent() {
        return content;
    }

    /**
     * Reads content.id directly, so calling this before setContent throws NullPointerException.
     */
    public long getID() {
        return content.id;
    }

    public void setContent(Content content) {
        try {
            this.content = content;

            // A finishing activity leaves the image unloaded while the content stays stored; a
            // non-Activity context throws a ClassCastException that is not caught.
            if (getContext() == null || ((Activity)getContext()).isFinishing()) return;

            f.c.a.b_2.e(getContext())
                    .l(DeviceUtils.readImageFile(getContext(), "image_" + this.content.imageId))
                    .x(imageView);
        } catch (IllegalArgumentException exception) {
            Logger.logErrorWithException(this, "trying to set content for a destroyed activity", exception);
        }
    }

    public void setListener(OnClickListener listener) {
        imageView.setOnClickListener(listener);
    }
}
