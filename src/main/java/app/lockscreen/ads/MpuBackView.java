/*
 * Back face of an MPU card with an HTML description and back, read and share buttons; the share
 * button gets a vector share icon on its left. The constructor leaves all three buttons
 * unclickable, and each setter attaches one click listener.
 */
package app.lockscreen.ads;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import app.lockscreen.DrawableIds;
import app.R;
import app.lockscreen.ViewIds;

import lanvora.sdk.views.CustomFontButton;

public class MpuBackView extends RelativeLayout {

    public final Context context;
    public TextView descriptionView;
    public Button readButton;
    public CustomFontButton shareButton;
    public Button backButton;

    public MpuBackView(final Context context) {
        super(context);

        this.context = context;
        inflate(getContext(), R.layout.mpu_back, this);

        descriptionView = findViewById(ViewIds.description);
        backButton = findViewById(ViewIds.back);
        readButton = findViewById(ViewIds.read);
        shareButton = findViewById(ViewIds.share);

        //getIcon drawable
        Drawable shareIcon = VectorDrawableCompat.create(getResources(), DrawableIds.ic_share, context.getTheme());
        // VectorDrawableCompat builds the icon from the vector resource with the context theme; it
        // is drawn at its intrinsic size.
        shareButton.setCompoundDrawablesWithIntrinsicBounds(shareIcon, null, null, null);

        // On Android, setting a click listener makes a view clickable again, so each button stays
        // inert only until its listener is set through the setters below.
        disableButtons();
    }

    public void disableButtons() {
        backButton.setClickable(false);
        readButton.setClickable(false);
        shareButton.setClickable(false);
    }

    public void setBackClickListener(OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    public void setDescription(String description) {
        descriptionView.setText(Html.fromHtml(description));
    }

    public void setReadClickListener(OnClickListener listener) {
        readButton.setOnClickListener(listener);
    }

    public void setShareListener(OnClickListener listener) {
        shareButton.setOnClickListener(listener);
    }

}
