/*
 * Builds the start screen's pages directly from inflated views rather than fragments. Each
 * StartScreenPage constant supplies a title string and an image, and the enum's declaration order
 * sets page order and count. instantiateItem inflates a page, fills it and adds it to the
 * container, returning the view itself as the page key, which is why isViewFromObject compares by
 * identity and destroyItem removes that same object.
 */
package app.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import app.R;

public class StartScreenPagerAdapter extends PagerAdapter {

    public Context context;

    /**
     * Page position is the constant's ordinal, so reordering constants reorders the pages; each
     * pairs a title with the image named beside it.
     */
    public enum StartScreenPage {
        PAGE1(R.string.start_screen_view_pager_1_title, R.drawable.step_3_image),
        PAGE2(R.string.start_screen_view_pager_2_title, R.drawable.step_2_image),
        PAGE3(R.string.start_screen_view_pager_3_title, R.drawable.step_1_image);

        public int titleRes;
        public int imageRes;

        StartScreenPage(int titleRes, int imageRes) {
            this.titleRes = titleRes;
            this.imageRes = imageRes;
        }
    }

    public StartScreenPagerAdapter(Context context) {
        // Only the application context is kept, so the adapter keeps no reference to the Activity
        // passed in.
        this.context = context.getApplicationContext();
    }

    @Override
    public int getCount() {
        return StartScreenPage.values().length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        StartScreenPage page = StartScreenPage.values()[position];
        // attachToRoot is false because the view is added to the container explicitly once filled.
        ViewGroup v = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.pager_page_start_screen, container, false);

        TextView title = (TextView) v.findViewById(R.id.pager_page_start_screen_title);
        // The title resource is parsed as HTML so markup in it renders styled, whereas
        // getPageTitle returns the raw string.
        title.setText(Html.fromHtml(context.getString(page.titleRes)));
        ImageView img = (ImageView) v.findViewById(R.id.pager_page_start_screen_image);
        img.setImageResource(page.imageRes);

        container.addView(v);
        // The returned view is the key the pager later hands to isViewFromObject and destroyItem.
        return v;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        StartScreenPage p = StartScreenPage.values()[position];
        return context.getString(p.titleRes);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
