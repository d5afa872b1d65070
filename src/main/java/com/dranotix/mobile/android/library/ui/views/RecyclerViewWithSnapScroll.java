package com.dranotix.mobile.android.library.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranotix.mobile.android.library.nearby.NearByTabFragment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Needs a LinearLayoutManager. A fling is replaced by a smooth scroll that centres either the
 * first or the last visible item.
 */
public class RecyclerViewWithSnapScroll extends  RecyclerView {
    private static Logger logger = LoggerFactory.getLogger(RecyclerViewWithSnapScroll.class);
    private NearByTabFragment nearByTabFragment;


    public RecyclerViewWithSnapScroll(Context context) {
        super(context);
    }

    public RecyclerViewWithSnapScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewWithSnapScroll(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // Instead of a free fling, scroll so that the first or last visible item ends up centred
        LinearLayoutManager lm =(LinearLayoutManager)getLayoutManager();
        int lastVisiblePosition = lm.findLastVisibleItemPosition();
        int firstVisiblePosition = lm.findFirstVisibleItemPosition();

        View firstVisibleView = lm.findViewByPosition(firstVisiblePosition);
        View lastVisibleView = lm.findViewByPosition(lastVisiblePosition);
        // NO_POSITION means no item is visible. The fling is still consumed, so nothing scrolls.
        if (lastVisiblePosition == NO_POSITION || firstVisiblePosition == NO_POSITION) {
            return true;
        }
        // This is the left edge the last visible item would have if centred. With width 1000 and
        // item width 600 it is 200. An item left edge at 700 gives leftDx 500.
        int leftScrollX = (getWidth() - lastVisibleView.getWidth())/2;
        // This is the right edge a centred first item would have: (1000 - 600) / 2 + 600 = 800. A
        // right edge at 300 gives rightDx 500, and scrolling by -500 centres it.
        int rightScrollX = (getWidth() - firstVisibleView.getWidth())/2 + firstVisibleView.getWidth();

        int lastVisibleViewLeft = lastVisibleView.getLeft();
        int firstVisibleViewRight = firstVisibleView.getRight();

        int leftDx = lastVisibleViewLeft - leftScrollX;
        int rightDx = rightScrollX - firstVisibleViewRight;

        // Negative velocity centres the first visible item. Zero or positive velocity centres the
        // last one. Returning true stops the default fling from running.
        if (velocityX < 0) {
           smoothScrollBy(-rightDx,0);
        } else {
           smoothScrollBy(leftDx,0);
        }
        return true;

    }

    public void setNearByTabFragment(NearByTabFragment nearByTabFragment) {
        this.nearByTabFragment = nearByTabFragment;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // On idle the fragment is told the first visible position. setNearByTabFragment must have
        // been called before any scroll settles.
        if (state == SCROLL_STATE_IDLE) {
            LinearLayoutManager lm =(LinearLayoutManager)getLayoutManager();
            int firstVisiblePosition = lm.findFirstVisibleItemPosition();
            nearByTabFragment.selectMarker(firstVisiblePosition);
        }
    }

}
