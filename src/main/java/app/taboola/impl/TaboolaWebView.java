/*
 * A WebView that decides, touch by touch, whether its scrolling parent may take over the gesture,
 * and shows a progress bar through TaboolaJs when that parent reaches its bottom. On attach it
 * finds the parent scroll view and records the parent's top screen position. Interception works
 * only while mShouldInterceptScroll is set and that position is known, and only once the view
 * itself has reached the parent's top. A gesture listener classifies drags as horizontal by angle,
 * and onTouchEvent combines that with distance to keep carousel swipes or vertical scrolls inside
 * the page. Detaching removes the parent listener and parent reference, which the next attach
 * rebuilds.
 */
package app.taboola.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;

import com.taboola.android.js.TaboolaJs;
import com.taboola.android.listeners.ScrollToTopListener;
import com.taboola.android.utils.SdkDetailsHelper;

public class TaboolaWebView extends WebView {
    /**
     * Minimum horizontal travel in pixels for a horizontal swipe; isHorizontalScrolling uses the
     * same 120 as a literal.
     */
    public static final int MIN_DISTANCE = 120;
    public static final String TAG = TaboolaWebView.class.getSimpleName();
    /**
     * Horizontal travel must be at least this multiple of the vertical travel to count as
     * horizontal.
     */
    public static final float OFFSET_DELTA_X = 1.4f;

    /**
     * Vertical travel since ACTION_DOWN, positive when the finger moves up.
     */
    public float mDeltaY;

    public float mOldPointX = 0;

    public float mOldPointY = 0;

    public final int[] mViewLocation = new int[2];

    /**
     * Screen y of the parent scroll view's top, set on attach; -1 means unknown and turns
     * interception off.
     */
    public int mTopScrollview = -1;

    public boolean mShouldInterceptScroll = false;

    public ScrollToTopListener mScrollTopListener;

    public ParentScrollChangedListener mParentOnScrollChangedListenerImpl;
    /**
     * Set by carouselTouchStart and cleared on ACTION_UP or ACTION_CANCEL while horizontal scroll
     * is enabled; it decides whether a horizontal swipe stays in the page.
     */
    public boolean mLastClickDownWasOnCarousel;

    public boolean mEnableHorizontalScroll = false;
    public boolean mProgressBarEnabled = true;
    /**
     * Lets the first arrival at the parent's bottom show the progress bar even when the page is
     * not scrolled to its top.
     */
    public boolean mIsFirstTimeReachedEnd = true;
    public boolean mIsOnline = true;

    public static class DirectionGestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Result of the latest onScroll, read by isHorizontalScrolling during ACTION_MOVE.
         */
        public boolean horizontal;

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (e1 != null && e2 != null) {
                // The y difference is taken in reverse so upward motion is positive. For example,
                // (0,0) to (100,10) gives atan2(-10, 100), about -5.7 degrees, which counts as
                // horizontal, while (0,0) to (10,100) gives about -84 degrees, which counts as
                // vertical.
                float deltaVector = e1.getY() - e2.getY();
                float deltaX = e2.getX() - e1.getX();
                float angleInDegrees = (float) Math.toDegrees(Math.atan2(deltaVector, deltaX));
                // angles within 45 degrees of the horizontal axis count as a horizontal scroll
                if (angleInDegrees > -45 && angleInDegrees <= 45 || ((angleInDegrees >= 135 && angleInDegrees <= 180) || (angleInDegrees < -135 && angleInDegrees >= -180)))
                    horizontal = true;
                else
                    horizontal = false;
            }
            return false; // Allow for further processing.
        }
    }

    public DirectionGestureListener mGestureDetectorListener;

    public GestureDetector mGestureDetector;

    public TaboolaWebView(final Context context) {
        super(context);
        // The listener must exist before the detector, because getGestureDetector passes it in.
        mGestureDetectorListener = getSimpleOnGestureListener();
        mGestureDetector = getGestureDetector();
    }

    public TaboolaWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetectorListener = getSimpleOnGestureListener();
        mGestureDetector = getGestureDetector();
    }

    public TaboolaWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mGestureDetectorListener = getSimpleOnGestureListener();
        mGestureDetector = getGestureDetector();
    }

    private GestureDetector getGestureDetector() {
        return new GestureDetector(getContext(), mGestureDetectorListener);
    }


    private DirectionGestureListener getSimpleOnGestureListener() {
        return new DirectionGestureListener();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        boolean scrollHorizontal = false;
        // Outside interception, or before the view reaches the parent's top, touches go straight
        // to the WebView.
        if (isScrollInterceptionEnabled()) {
            if (isWidgetAtScreenTop()) {

                if (mEnableHorizontalScroll) {
                    if (mGestureDetector != null) {
                        // Feeding the detector first updates the listener's horizontal flag before
                        // the switch reads it.
                        mGestureDetector.onTouchEvent(event);
                    }
                }

                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:

                        mOldPointY = event.getY();
                        mOldPointX = event.getX();

                        break;
                    case MotionEvent.ACTION_MOVE:

                        // For example, down at y=500 and a move to y=420 give mDeltaY 80, an
                        // upward drag.
                        mDeltaY = mOldPointY - event.getY();

                        if (mEnableHorizontalScroll) {
                            scrollHorizontal = isHorizontalScrolling(event);
                        }

                        break;
                    case MotionEvent.ACTION_CANCEL:
                        if (mEnableHorizontalScroll) {
                            mLastClickDownWasOnCarousel = false;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (mEnableHorizontalScroll) {
                            requestDisallowInterceptTouchEvent(true);
                            mLastClickDownWasOnCarousel = false;
                        }
                        // ACTION_UP and every other unlisted action return here and skip the
                        // intercept decision below.
                        return super.onTouchEvent(event);
                    default:
                        return super.onTouchEvent(event);

                }

                // A horizontal swipe stays in the page only if it began on a carousel; otherwise
                // the parent may take it. A vertical drag stays in the page while the page can
                // still scroll up, or while the finger moves up or holds still, so only a downward
                // drag at the page top goes to the parent.
                if (scrollHorizontal) {
                    if (mLastClickDownWasOnCarousel) {
                        requestDisallowInterceptTouchEvent(true);
                    } else {
                        requestDisallowInterceptTouchEvent(false);
                    }
                } else {

                    if (canScrollVertically(-1) || mDeltaY >= 0) {
                        requestDisallowInterceptTouchEvent(true);
                    } else {
                        requestDisallowInterceptTouchEvent(false);
                    }
                }
            }
        }
        return super.onTouchEvent(event);
    }

    public void carouselTouchStart() {
        mLastClickDownWasOnCarousel = true;
    }

    private boolean isHorizontalScrolling(MotionEvent event) {
        boolean scrollHorizontal;
        // For example, deltaX 200 with mDeltaY 100 gives offsetFactor 140, so 200 passes both the
        // 120 minimum and the 1.4 ratio; deltaX 130 with the same mDeltaY fails the ratio.
        final float deltaX = Math.abs(mOldPointX - event.getX());
        float offsetFactor = OFFSET_DELTA_X * Math.abs(mDeltaY);

        scrollHorizontal = mGestureDetectorListener.horizontal && deltaX > 120 && deltaX >= offsetFactor;
        return scrollHorizontal;
    }

    private boolean isWidgetAtScreenTop() {
        getLocationOnScreen(mViewLocation);
        // True once the view's top is at or above the parent's top, e.g. 180 against a parent top
        // of 200.
        return mViewLocation[1] <= mTopScrollview;
    }

    private boolean isScrollInterceptionEnabled() {
        return mShouldInterceptScroll && mTopScrollview > -1;
    }

    public boolean mScrolledToTop;

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The listener is told when the page sits at scroll 0 and the last change did not move
        // down, so arriving at the top by scrolling up and staying there both count.
        mScrolledToTop = getScrollY() == 0;
        if (mScrolledToTop && (t - oldt <= 0)) {
            if (mScrollTopListener != null) {
                mScrollTopListener.onTaboolaWidgetOnTop();
            }
        }

        super.onScrollChanged(l, t, oldl, oldt);
    }

    public boolean isScrolledToTop() {
        return mScrolledToTop;
    }

    public ViewTreeObserver.OnScrollChangedListener onScrollChangedListener;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rebuilt here because clearDependencies may have set these to null.
        if (mGestureDetectorListener == null) {
            mGestureDetectorListener = getSimpleOnGestureListener();
        }

        if (mGestureDetector == null) {
            mGestureDetector = getGestureDetector();
        }
        // Looked up again after each detach, which sets it to null.
        if (mScrollviewParent == null) {
            mScrollviewParent = SdkDetailsHelper.getParentScrollView(this);
        }


        if (mScrollviewParent != null) {
            int[] xy = new int[2];
            mScrollviewParent.getLocationOnScreen(xy);
            mTopScrollview = xy[1];

            // The parent listener is attached only when interception, the progress bar and the
            // online state all allow it.
            if (mShouldInterceptScroll && mProgressBarEnabled && mIsOnline) {

                initParentViewScrollChangeListener();
                if (onScrollChangedListener == null) {
                    onScrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
                        @Override
                        public void onScrollChanged() {
                            // Fires when the parent cannot scroll further down; after the first
                            // time, it also needs the page scrolled to its top.
                            if (mScrollviewParent != null && !mScrollviewParent.canScrollVertically(1)) {
                                if (isScrolledToTop() || mIsFirstTimeReachedEnd) {
                                    mIsFirstTimeReachedEnd = false;
                                    if (mShouldInterceptScroll) {
                                        showProgressBarJS();
                                    }
                                }

                            }
                        }

                    };

                }


                // Registered on each qualifying attach; onDetachedFromWindow removes it.
                mParentOnScrollChangedListenerImpl.addListener(onScrollChangedListener);


            }
        }


        if (SdkDetailsHelper.shouldRemoveFocus(this)) {
            setFocusable(false);
        }

    }

    private void initParentViewScrollChangeListener() {
        if (this.mParentOnScrollChangedListenerImpl == null) {
            this.mParentOnScrollChangedListenerImpl = new ParentScrollChangedListener(mScrollviewParent);
        }
    }

    private void showProgressBarJS() {
        TaboolaJs.getInstance().showProgressBar(this);
    }

    @Override
    public void onDetachedFromWindow() {
        if (mParentOnScrollChangedListenerImpl != null) {
            mParentOnScrollChangedListenerImpl.removeListener(onScrollChangedListener);
            // Setting it to null makes the next attach build a fresh listener.
            onScrollChangedListener = null;
        }
        mScrollviewParent = null;
        super.onDetachedFromWindow();
    }

    /**
     * clear the gesture and scroll listeners held by this webview
     */
    public void clearDependencies() {
        // The detector and its listener are recreated by onAttachedToWindow on the next attach.
        mGestureDetector = null;
        mGestureDetectorListener = null;
        onScrollChangedListener = null;
        if (mParentOnScrollChangedListenerImpl != null) {
            mParentOnScrollChangedListenerImpl.clear();
            mParentOnScrollChangedListenerImpl = null;
        }
    }

    /**
     * The parent scroll view holding this webview, looked up when attached to the window.
     */
    public View mScrollviewParent;


    public void registerScrollToTopListener(ScrollToTopListener scrollTopListener) {
        mScrollTopListener = scrollTopListener;
    }

    public void unregisterScrollToTopListener() {
        mScrollTopListener = null;
    }

}
