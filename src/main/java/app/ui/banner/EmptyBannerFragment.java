/*
 * A banner fragment that adds nothing to BannerFragment's behaviour.
 */
package app.ui.banner;

public class EmptyBannerFragment extends BannerFragment {

    public EmptyBannerFragment() {
    }
}
