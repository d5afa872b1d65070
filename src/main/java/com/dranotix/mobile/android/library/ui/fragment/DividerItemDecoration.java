/*
 * Draws a horizontal divider below each visible RecyclerView child, spanning the list's width
 * inside its left and right padding. The drawable is loaded once from a resource in the
 * constructor and reused for every row.
 */
package com.dranotix.mobile.android.library.ui.fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;

    public DividerItemDecoration(Context context,  int resId) {
        divider = ContextCompat.getDrawable(context,resId);
    }

    /**
     * onDrawOver paints after the items, so a divider is drawn on top of any child content it
     * overlaps.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The band starts just past the child's bottom margin and is as tall as the drawable.
            // For example, bottom 200, margin 8 and height 2 give a band from 208 to 210.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
