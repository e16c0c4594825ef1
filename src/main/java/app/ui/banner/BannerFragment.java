package app.ui.banner;

import app.content.ui.ContentFragment;

import lanvora.sdk.protobuf.ContentPlacement;

/**
 * Base for fragments shown in the banner placement.
 */

public abstract class BannerFragment extends ContentFragment {

    /**
     * Every banner subclass registers under the BANNER content placement.
     */
    public BannerFragment() {
        super(ContentPlacement.BANNER);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
