/*
 * Builds a full article card: a main image, an optional logo that can open a link, an HTML title,
 * a read button styled by the body, and a line joining age and source. Injection runs before
 * inflation, so urlOpener, timeFormatter and fileModel are ready when views are filled.
 * setContentItem is the entry point: it takes images inline from the Content or, when absent, from
 * app-internal files through readFileContents, and showImage pushes the bytes through the
 * f.c.a.b_2 chain. The listener setters let callers wire reads and image taps.
 */
package app.lockscreen.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.content.meta.Content;
import app.content.meta.ContentMeta2;
import app.data.ContentConstants;
import app.data.TimeAgoFormatter;
import app.data.UrlOpener;
import app.lockscreen.DrawableIds;
import app.R;
import app.lockscreen.LockscreenManager;
import app.lockscreen.ViewIds;
import app.network.Logger;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.inject.Inject;

public class MpuArticleView extends RelativeLayout {

    public ImageView imageView;
    public ImageView logoImageView;
    public TextView titleView;
    public Button readButton;

    public Content content;
    public ContentMeta2 meta;
    public TextView timeView;

    @Inject
    public UrlOpener urlOpener;
    @Inject
    public TimeAgoFormatter timeFormatter;
    @Inject
    public ContentConstants fileModel;

    public MpuArticleView(Context context) {
        super(context);

        LockscreenManager lockscreenManager = LockscreenManager.getInstance();
        lockscreenManager.appComponent.inject(this);

        inflate(getContext(), R.layout.mpu_article, this);

        titleView = findViewById(ViewIds.title);
        timeView = findViewById(ViewIds.time);
        readButton = findViewById(ViewIds.read_button);
        imageView = findViewById(ViewIds.mpu_image);
        logoImageView = findViewById(ViewIds.logo_image);
    }

    /**
     * Reads a whole internal file into an array sized by stream.available(). A missing file or a
     * read error is logged against fileModel and yields null; on a read error the stream is closed
     * before rethrowing so the outer catch logs it.
     */
    public byte[] readFileContents(String fileName) {
        Logger.logDebugWithTag(MpuArticleView.class.getSimpleName(),"getFileContents-> " + fileName);

        Context context = this.getContext();
        byte[] contents;
        FileInputStream stream;
        try {
            stream = context.openFileInput(fileName);
            try {
                contents = new byte[stream.available()];
                stream.read(contents);
            } catch (IOException exception) {
                stream.close();
                throw exception;
            }
        } catch (FileNotFoundException exception) {
            Logger.logErrorWithException(fileModel, "FileModel Can't find image at " + fileName, null);
            return null;
        } catch (IOException exception) {
            Logger.logErrorWithException(fileModel, "FileModel Caught readImageFile exception: " + exception.getMessage(), null);
            return null;
        }

        // the contents read so far are returned even when closing fails
        try {
            stream.close();
        } catch (FileNotFoundException exception) {
            Logger.logErrorWithException(fileModel, "FileModel Can't find image at " + fileName, null);
        } catch (IOException exception) {
            Logger.logErrorWithException(fileModel, "FileModel Caught readImageFile exception: " + exception.getMessage(), null);
        }
        return contents;
    }

    public void showImage(ImageView view, byte[] image) {
        f.c.a.b_2.e(getContext())
                .l(image)
                .x(view);
    }

    public Content getContent() {
        return content;
    }

    public ContentMeta2 getMeta() {
        return meta;
    }

    /**
     * Called only from setContentItem, and only when the logo is visible and blockUrl is
     * non-empty.
     */
    public void setBlockImageListener(OnClickListener listener) {
        logoImageView.setOnClickListener(listener);
    }

    public void setContentItem(Content content) {
        // A null item returns before anything is stored, so the previous content and views stay as
        // they were.
        if (content == null) return;

        try {
            this.content = content;
            if (getContext() == null) return;
            // The type is checked first, so a context that is not an Activity carries on instead
            // of throwing.
            if (getContext() instanceof Activity && ((Activity) getContext()).isFinishing()) return;

            byte[] imageData;


            // DISPLAY MPU IMAGE
            if(content.image == null || content.image.length == 0) {
                imageData = this.readFileContents("image_" + content.imageId);
                showImage(imageView, imageData);
            } else {
                imageData = content.image;
                showImage(imageView, imageData);
            }

            // DISPLAY LOGO IMAGE
            if(content.blockImage != null && content.blockImage.length != 0) {
                imageData = content.blockImage;
            } else {
                imageData = this.readFileContents("block_image_" + content.blockImageId);
            }
            // The logo is hidden when neither inline bytes nor the block file give data; nothing
            // here sets it back to VISIBLE, so a reused view keeps a hidden logo hidden.
            if(imageData == null || imageData.length == 0) {
                logoImageView.setVisibility(GONE);
            } else {
                showImage(logoImageView, imageData);
            }



            // SET URL IF LOGO IS VISIBLE
            if(logoImageView.getVisibility() == VISIBLE && content.blockUrl != null && !content.blockUrl.isEmpty()) {
                setBlockImageListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        urlOpener.openUrl(getContext(), content.blockUrl);
                    }
                });
            }


            // Only a non-null empty body gets the read label with black text; a null or non-empty
            // body gets the read-more label with white text and the other background.
            if (this.content.body != null && this.content.body.isEmpty()) {
                readButton.setText(R.string.lock_screen_read);
                readButton.setTextColor(Color.BLACK);
                readButton.setBackgroundResource(DrawableIds.selector_read);
            } else {
                readButton.setText(R.string.lock_screen_read_more);
                readButton.setTextColor(Color.WHITE);
                readButton.setBackgroundResource(DrawableIds.selector_free_read);
            }

            if (this.content.title != null) {
                titleView.setText( Html.fromHtml(this.content.title));
            }

            // The parts are joined with " - " only when both are present: timestamp 0 with source
            // "News" gives "News", while a set timestamp with no source gives only the formatted
            // age.
            StringBuilder timeText = new StringBuilder();

            if (this.content.timestamp != 0) {

                timeText.append(timeFormatter.formatTimeAgo(getContext(), content.timestamp));
            }

            if (!(this.content.sourceName == null || this.content.sourceName.isEmpty())) {
                if (timeText.length() > 0) {
                    timeText.append(" - ");
                }

                timeText.append(content.sourceName);
            }

            timeView.setText(timeText);

        } catch (IllegalArgumentException exception){
            Logger.logErrorWithException(this, "Exception when trying to set Content Meta", exception);
        }
    }

    public void setImageListener(OnClickListener listener) {
        imageView.setOnClickListener(listener);
    }

    public void setMeta(ContentMeta2 meta) {
        this.meta = meta;
    }

    /**
     * This also sets the main image listener, replacing one set through setImageListener, because
     * a view holds a single click listener.
     */
    public void setReadMoreListener(OnClickListener listener) {
        readButton.setOnClickListener(listener);
        imageView.setOnClickListener(listener);
    }


    /**
     * Overrides the label chosen in setContentItem, so it must be called after it; the next
     * setContentItem replaces it again.
     */
    public void setReadMoreText(String text) {
        readButton.setText(text);
    }
}
