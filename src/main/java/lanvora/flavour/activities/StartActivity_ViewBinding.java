/*
 * View binding for the start screen in the ButterKnife Unbinder form. The constructor fills
 * target.viewPager and, for each arrow found in the source view, installs a listener that moves
 * the pager one page with wrap-around and logs the arrow and page title; unbind clears the pager
 * field and detaches both listeners.
 */
package lanvora.flavour.activities;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.qlixar.rewards.R;

import d.b.b_2;

public class StartActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the pager field on the same activity.
     */
    public StartActivity target;
    public View arrowLeftView;
    public View arrowRightView;

    @UiThread
    public StartActivity_ViewBinding(StartActivity target, View source) {
        this.target = target;
        target.viewPager = d.b.c.a(source, R.id.activity_start_view_pager, "field 'viewPager'", ViewPager.class);
        // Arrows are optional: a missing view leaves its field null and gets no listener.
        View view = source.findViewById(R.id.activity_start_view_pager_arrow_left);
        if (view != null) {
            this.arrowLeftView = view;
            view.setOnClickListener(new b_2() {
                @Override
                public void a(View v) {
                    if (StartActivity_ViewBinding.this.target.viewPager != null && StartActivity_ViewBinding.this.target.viewPager.getAdapter() != null) {
                        // Adding the page count before the modulo keeps the index non-negative:
                        // with 4 pages, going left from page 0 gives (-1 + 4) % 4 = 3, the last
                        // page.
                        int newItem = StartActivity_ViewBinding.this.target.viewPager.getCurrentItem() - 1;
                        StartActivity_ViewBinding.this.target.viewPager.setCurrentItem((newItem + StartActivity_ViewBinding.this.target.viewPager.getAdapter().getCount()) % StartActivity_ViewBinding.this.target.viewPager.getAdapter().getCount());
                    }
                    // Logged after the move, so the title is that of the page now shown.
                    StartActivity_ViewBinding.this.target.analytics2.logArrowClick("Left", StartActivity_ViewBinding.this.target.viewPager.getAdapter().getPageTitle(StartActivity_ViewBinding.this.target.viewPager.getCurrentItem()).toString());
                }
            });
        }
        View view2 = source.findViewById(R.id.activity_start_view_pager_arrow_right);
        if (view2 != null) {
            this.arrowRightView = view2;
            view2.setOnClickListener(new b_2() {
                @Override
                public void a(View v) {
                    if (StartActivity_ViewBinding.this.target.viewPager != null && StartActivity_ViewBinding.this.target.viewPager.getAdapter() != null) {
                        // Wraps forward: with 4 pages, page 3 moves to (3 + 1) % 4 = 0.
                        StartActivity_ViewBinding.this.target.viewPager.setCurrentItem((StartActivity_ViewBinding.this.target.viewPager.getCurrentItem() + 1) % StartActivity_ViewBinding.this.target.viewPager.getAdapter().getCount());
                    }
                    StartActivity_ViewBinding.this.target.analytics2.logArrowClick("Right", StartActivity_ViewBinding.this.target.viewPager.getAdapter().getPageTitle(StartActivity_ViewBinding.this.target.viewPager.getCurrentItem()).toString());
                }
            });
        }
    }

    @Override
    public void unbind() {
        StartActivity target = this.target;
        target.viewPager = null;
        // Listeners are removed only from arrows that were found at bind time.
        if (this.arrowLeftView != null) {
            this.arrowLeftView.setOnClickListener(null);
            this.arrowLeftView = null;
        }
        if (this.arrowRightView != null) {
            this.arrowRightView.setOnClickListener(null);
            this.arrowRightView = null;
        }
    }
}
