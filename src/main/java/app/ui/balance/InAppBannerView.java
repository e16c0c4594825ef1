package app.ui.balance;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import app.R;
import lanvora.base.activities.MainActivity;
import lanvora.sdk.protobuf.InAppBanner;

/**
 * The banner of the home screen (MeResponse.inAppBanner): image, title, text and a button whose
 * link the host's deep link handler opens. Parts the banner lacks are hidden.
 */
public class InAppBannerView extends FrameLayout implements View.OnClickListener {

    public ImageView image;
    public TextView title;
    public TextView text;
    public Button button;
    public InAppBanner banner;
    public MainActivity callback;

    public InAppBannerView(Context context) {
        super(context);
        inflate(context, R.layout.view_in_app_banner, this);
        image = findViewById(R.id.in_app_banner_image);
        title = findViewById(R.id.in_app_banner_title);
        text = findViewById(R.id.in_app_banner_text);
        button = findViewById(R.id.in_app_banner_button);
        button.setOnClickListener(this);
    }

    public void setBanner(InAppBanner banner) {
        this.banner = banner;
        if (banner.hasImageUrl()) {
            image.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(banner.getImageUrl()).into(image);
        } else {
            image.setVisibility(View.GONE);
        }
        title.setText(banner.getTitle());
        title.setVisibility(banner.hasTitle() ? View.VISIBLE : View.GONE);
        text.setText(banner.getText());
        text.setVisibility(banner.hasText() ? View.VISIBLE : View.GONE);
        button.setText(banner.getButtonText());
        button.setVisibility(banner.hasButtonActionUrl() ? View.VISIBLE : View.GONE);
    }

    public void setCallback(MainActivity callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (callback != null && banner != null) {
            callback.deepLinkHandler.handle(banner.getButtonActionUrl());
        }
    }
}
