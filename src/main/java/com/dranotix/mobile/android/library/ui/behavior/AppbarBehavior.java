/*
 * Drives a collapsing app bar inside a CoordinatorLayout: the bar is measured at exactly half the
 * display height, and its first child gets a minimum height built from dimension resources. Direct
 * drags on the bar record a scroll direction once the finger passes the touch slop, and on release
 * the bar animates to fully collapsed or fully open. Nested flings from a scrolling list are taken
 * over while the bar can still move, run frame by frame through a scroller, and when a fling stops
 * at its stop point its remaining speed is passed on to the RecyclerView. The shared
 * scrollingDirection field links these paths: the touch, nested-scroll and fling handlers set it,
 * stop points are chosen from it, and a finished animation or hand-off resets it to idle.
 */
package com.dranotix.mobile.android.library.ui.behavior;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.ScrollerCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.ui.views.HomeAppBarLayout;

public class AppbarBehavior extends AppBarLayout.Behavior {

    /**
     * Length of each snap animation started by animateScroll, in milliseconds.
     */
    private static final int SCROLL_DURATION_MS = 300;
    /**
     * Values of scrollingDirection; the touch, nested-scroll and fling handlers set UP or DOWN,
     * and an ended or cancelled animation or a handed-off fling sets IDLE.
     */
    public static final int SCROLLING_UP = 1;
    public static final int SCROLLING_DOWN = 2;
    public static final int SCROLLING_IDLE = -1;

    @IntDef({SCROLLING_UP, SCROLLING_DOWN, SCROLLING_IDLE})
    public @interface ScrollDirection {
    }

    /**
     * Frame callback of the fling in progress, or null; cancelAnimation and fling remove it from
     * its layout's queue before dropping it.
     */
    private FlingRunnable mFlingRunnable;
    /**
     * Created on the first fling and reused; FlingRunnable reads the position from it each frame.
     */
    private ScrollerCompat scroller;
    /**
     * Created on the first animateScroll call and reused for every later snap.
     */
    private ValueAnimator valueAnimator;
    /**
     * Never assigned here, so MOVE events always read the pointer at index 0.
     */
    private int activePointerIndex;
    /**
     * lastY gives the per-event step whose sign picks the direction; startY gives the total drag
     * that is compared with the touch slop.
     */
    private int lastY;
    private int startY;
    private final int touchSlop;
    /**
     * Holds half of the display height in pixels; onMeasureChild forces the bar to exactly this
     * height.
     */
    private final int screenHeight;
    private int scrollingDirection = SCROLLING_IDLE;

    public AppbarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // A display 1920 pixels tall gives 960.
        screenHeight = size.y / 2;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, @NonNull MotionEvent event) {
        // Cancelling on ACTION_DOWN lets a new touch stop a running snap or fling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            cancelAnimation();
        }
        // Intercepts only while the bar's bottom is above the first child's minimum height; with a
        // minimum of 116, a bar whose bottom sits at 116 passes touches through.
        return child.getBottom() > child.getChildAt(0).getMinimumHeight() && super.onInterceptTouchEvent(parent, child, event);
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, @NonNull MotionEvent event) {
        int y;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            y = (int) event.getY();
            cancelAnimation();
            // Only a press inside the bar resets the drag origin; a press elsewhere keeps startY
            // and lastY from the previous gesture.
            if (parent.isPointInChildBounds(child, x, y)) {
                startY = y;
                this.lastY = y;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // The cast throws unless the bar is a HomeAppBarLayout.
            HomeAppBarLayout homeAppBarLayout = (HomeAppBarLayout) child;
            // Snap to top/bottom when finger is lifted
            if (getScrollingDirection() == SCROLLING_UP) {
                animateScroll(homeAppBarLayout, -homeAppBarLayout.getTotalScrollRange());
            } else {
                // Reached for DOWN and also for IDLE, so a tap or a drag shorter than the slop
                // opens the bar fully.
                animateScroll(homeAppBarLayout, 0);
            }
            // Returns without calling super, so the base behavior never gets the release and the
            // snap animation alone decides where the bar ends.
            return false;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            y = (int) MotionEventCompat.getY(event, activePointerIndex);
            int dy = y - lastY;
            int distanceTraveled = y - startY;
            lastY = y;
            // The direction is set only once the drag since ACTION_DOWN exceeds the slop, then
            // from the sign of the latest step; with slop 16 and start 100, moves to 130 then 125
            // give DOWN then UP. A zero step counts as UP.
            if (Math.abs(distanceTraveled) > touchSlop) {
                if (dy > 0) {
                    setScrollingDirection(SCROLLING_DOWN);
                } else {
                    setScrollingDirection(SCROLLING_UP);
                }
            }
        }
        // Down and move events still go to the base behavior's own drag handling.
        return super.onTouchEvent(parent, child, event);
    }

    /**
     * Animates the offset from its current value to finalPosition (0 open, -totalScrollRange
     * collapsed), writing each frame through setTopBottomOffsetAndNotifyListeners so dependent
     * views follow; if the bar already sits at finalPosition, a running animation is cancelled
     * instead.
     */
    public void animateScroll(final HomeAppBarLayout child, int finalPosition) {
        int scrollUpFrom = getTopAndBottomOffset();
        if (scrollUpFrom != finalPosition) {
            // The listeners are attached only here, so the update listener keeps writing to the
            // layout passed on this first call.
            if (valueAnimator == null) {
                valueAnimator = new ValueAnimator();
                valueAnimator.setInterpolator(new FastOutSlowInInterpolator());
                valueAnimator.addListener(new AnimatorListenerAdapter() {
                    // End and cancel both reset the direction, so a snap stopped by a new touch
                    // also clears it.
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        setScrollingDirection(SCROLLING_IDLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        setScrollingDirection(SCROLLING_IDLE);
                    }
                });
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // Skips frames whose value equals the current offset, avoiding needless
                        // listener and dependent-view dispatches.
                        if (AppbarBehavior.this.getTopAndBottomOffset() != (Integer) animation.getAnimatedValue()) {
                            setTopBottomOffsetAndNotifyListeners((Integer) animation.getAnimatedValue(), child);
                        }
                    }
                });
            } else {
                // Cancelling a running animation fires onAnimationCancel, resetting the direction
                // before the new run starts.
                valueAnimator.cancel();
            }

            valueAnimator.setDuration(SCROLL_DURATION_MS);
            valueAnimator.setIntValues(scrollUpFrom, finalPosition);
            valueAnimator.start();
        } else if (valueAnimator != null && valueAnimator.isRunning()) {
            valueAnimator.cancel();
        }

    }

    /**
     * The app bar's current top and bottom offset: 0 when fully open, negative as it collapses.
     */
    public int getTopOffset() {
        return getTopAndBottomOffset();
    }

    /**
     * Stops any running scroll animation and puts the app bar at the given offset at once (0 opens
     * it fully), telling the offset listeners and dependent views.
     */
    public void scrollToTop(HomeAppBarLayout child, int position) {
        cancelAnimation();
        setTopBottomOffsetAndNotifyListeners(position, child);
    }

    /**
     * Stops both motion sources, the snap animator and the fling's pending frame callback; called
     * on ACTION_DOWN and by scrollToTop.
     */
    private void cancelAnimation() {
        if (valueAnimator != null && (valueAnimator.isStarted() || valueAnimator.isRunning())) {
            valueAnimator.cancel();
        }
        if (mFlingRunnable != null) {
            // Removed from the layout it was posted to, so no further fling frames move the bar.
            mFlingRunnable.homeAppBarLayout.removeCallbacks(mFlingRunnable);
            mFlingRunnable = null;
        }
    }

    /**
     * Measures the bar at exactly half the display height whatever the parent offers, then sets
     * the collapsed minimum height; returning true tells CoordinatorLayout the child is already
     * measured.
     */
    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, AppBarLayout child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec,
                                  int heightUsed) {
        parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed,
                View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.EXACTLY),
                heightUsed);
        setCollapseToolbarMinHeight(child);
        return true;
    }

    /**
     * The first child's minimum height is search height plus its top and bottom padding plus
     * shadow plus tab height, e.g. 48+8+8+4 and tabs 48 give 116; onInterceptTouchEvent and
     * getScrollRange read it back.
     */
    private void setCollapseToolbarMinHeight(AppBarLayout child) {
        Resources resources = child.getContext().getResources();
        int tabContainerHeight = (int) resources.getDimension(R.dimen.home_search_height);
        float searchPaddingTop = resources.getDimension(R.dimen.home_search_container_top_padding);
        float searchPaddingBottom = resources.getDimension(R.dimen.home_search_container_bottom_padding);
        float shadow = resources.getDimension(R.dimen.home_shadow_height);
        int collapsedToolbarHeight = (int) (tabContainerHeight + searchPaddingTop + searchPaddingBottom + shadow);
        int tabLayoutMinHeight = (int) resources.getDimension(R.dimen.home_tab_height);
        int collapseToolbarMinHeight = collapsedToolbarHeight + tabLayoutMinHeight;
        child.getChildAt(0).setMinimumHeight(collapseToolbarMinHeight);
    }

    /**
     * Negative dy records DOWN, zero or positive dy records UP; the base behavior still does the
     * scrolling.
     */
    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed) {
        if (dy < 0) {
            setScrollingDirection(SCROLLING_DOWN);
        } else {
            setScrollingDirection(SCROLLING_UP);
        }
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
    }

    /**
     * Reports no consumption after the list's own fling; flings are taken in onNestedPreFling
     * instead.
     */
    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    /**
     * Positive velocity sets DOWN with an upper stop of 0; other velocity sets UP with an upper
     * stop from getScrollRange. The lower stop is always full collapse, and returning true
     * consumes the fling so the list does not fling on its own.
     */
    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY) {
        int maxScroll;
        if (velocityY > 0) {
            setScrollingDirection(SCROLLING_DOWN);
            if (!shouldHandleDownScroll(child, target)) {
                return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
            }
            maxScroll = 0;
        } else {
            setScrollingDirection(SCROLLING_UP);
            if (!shouldHandleUpScroll(child, target)) {
                return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
            }
            maxScroll = getScrollRange(child, target);
        }

        // The scroller runs with -velocityY, so a velocityY of 2000 moves the offset toward
        // -totalScrollRange.
        fling((HomeAppBarLayout) child, -child.getTotalScrollRange(), maxScroll, velocityY, target);

        return true;
    }

    /**
     * An open bar (offset 0) never takes an UP fling; otherwise it does when the list shows its
     * first item fully or the offset lies below the stop, e.g. total 600 and minimum 116 give
     * -484, so -500 qualifies.
     */
    private boolean shouldHandleUpScroll(AppBarLayout child, View target) {
        if (getTopAndBottomOffset() == 0) {
            return false;
        }
        int scrollRange = getScrollRange(child, target);
        return getTopAndBottomOffset() < scrollRange || atTopOfRecyclerView(target);
    }

    /**
     * With direction DOWN the range is -totalScrollRange, so this holds unless the bar is fully
     * collapsed, or whenever the list is at its top.
     */
    private boolean shouldHandleDownScroll(AppBarLayout child, View target) {
        int scrollRange = getScrollRange(child, target);
        return getTopAndBottomOffset() > scrollRange || atTopOfRecyclerView(target);
    }

    /**
     * Offset where a fling in the current direction stops: UP with the list scrolled stops at the
     * minimum-height point, DOWN at full collapse, and UP with the list at its top, or IDLE, at 0.
     */
    private int getScrollRange(AppBarLayout child, View target) {
        if (getScrollingDirection() == SCROLLING_UP && !atTopOfRecyclerView(target)) {
            int toolbarOffset = child.getChildAt(0).getMinimumHeight();
            return -child.getTotalScrollRange() + toolbarOffset;
        }

        if (getScrollingDirection() == SCROLLING_DOWN) {
            return -child.getTotalScrollRange();
        }
        return 0;
    }

    /**
     * True only for a RecyclerView whose first item is fully visible; its layout manager must be a
     * LinearLayoutManager or the cast throws.
     */
    private boolean atTopOfRecyclerView(View target) {
        return target instanceof RecyclerView && ((LinearLayoutManager) ((RecyclerView) target).getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0;
    }

    /**
     * Restarts the shared scroller from the current offset, clamped to minOffset and maxOffset; if
     * motion remains, FlingRunnable advances it each animation frame, otherwise the finish step
     * runs at once.
     */
    final boolean fling(HomeAppBarLayout child, int minOffset, int maxOffset, float velocityY, View target) {

        // Drops a previous fling's pending frame so two runnables never drive the scroller
        // together.
        if (mFlingRunnable != null) {
            child.removeCallbacks(mFlingRunnable);
            mFlingRunnable = null;
        }

        if (scroller == null) {
            scroller = ScrollerCompat.create(child.getContext());
        }

        scroller.fling(
                0,
                getTopAndBottomOffset(), // current
                0,
                Math.round(-velocityY), // velocity.
                0,
                0, // x
                minOffset,
                maxOffset);

        if (scroller.computeScrollOffset()) {
            mFlingRunnable = new FlingRunnable(child, target);
            ViewCompat.postOnAnimation(child, mFlingRunnable);
            return true;
        } else {
            // The sign is flipped here but not in FlingRunnable; onFlingFinished uses only the
            // absolute value.
            onFlingFinished(-scroller.getCurrVelocity(), child, target);
            return false;
        }
    }

    /**
     * Only when the fling ended exactly at the current direction's stop point, passes its speed to
     * the list on the next frame, negative for UP, positive for DOWN, zero if idle, then marks the
     * direction idle. The direction is read when that frame runs, and the target must be a
     * RecyclerView or the cast throws.
     */
    void onFlingFinished(final float velocityY, View layout, View target) {
        HomeAppBarLayout child = (HomeAppBarLayout) layout;
        if (getTopAndBottomOffset() == getScrollRange(child, target)) {
            final RecyclerView recyclerView = (RecyclerView) target;
            ViewCompat.postOnAnimation(recyclerView, new Runnable() {
                @Override
                public void run() {
                    int velocity = 0;
                    if (getScrollingDirection() == SCROLLING_UP) {
                        velocity = (int) (Math.abs(velocityY) * -1);
                    } else if (getScrollingDirection() == SCROLLING_DOWN) {
                        velocity = (int) Math.abs(velocityY);
                    }
                    recyclerView.fling(0, velocity);
                    setScrollingDirection(SCROLLING_IDLE);
                }
            });
        }
    }

    /**
     * Applies an offset outside the base behavior's own scrolling, passes the applied value to the
     * layout's dispatchOffsetUpdates, and makes CoordinatorLayout call onDependentViewChanged on
     * behaviors depending on the bar; the parent must be a CoordinatorLayout.
     */
    private void setTopBottomOffsetAndNotifyListeners(int topBottomOffset, HomeAppBarLayout child) {
        setTopAndBottomOffset(topBottomOffset);
        child.dispatchOffsetUpdates(getTopAndBottomOffset());
        ((CoordinatorLayout) child.getParent()).dispatchDependentViewsChanged(child);
    }

    public void setScrollingDirection(@ScrollDirection int scrollingDirection) {
        this.scrollingDirection = scrollingDirection;
    }

    @ScrollDirection
    public int getScrollingDirection() {
        return scrollingDirection;
    }

    /**
     * One fling step per animation frame: while the scroller still moves it applies the new offset
     * and reposts itself, and once the scroller stops it hands off to onFlingFinished.
     */
    private class FlingRunnable implements Runnable {
        private final HomeAppBarLayout homeAppBarLayout;
        private final View target;

        FlingRunnable(HomeAppBarLayout homeAppBarLayout, View target) {
            this.homeAppBarLayout = homeAppBarLayout;
            this.target = target;
        }

        @Override
        public void run() {
            if (this.homeAppBarLayout != null && scroller != null) {
                if (scroller.computeScrollOffset()) {
                    setTopBottomOffsetAndNotifyListeners(scroller.getCurrY(), this.homeAppBarLayout);
                    ViewCompat.postOnAnimation(this.homeAppBarLayout, this);
                } else {
                    onFlingFinished(scroller.getCurrVelocity(), this.homeAppBarLayout, this.target);
                }
            }
        }
    }
}
