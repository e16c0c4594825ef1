package app.media.images;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Loads images from URLs into views with Glide; the requests follow the fragment's lifecycle.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static RequestManager with(Fragment fragment) {
        return Glide.with(fragment);
    }
}
