/*
 * Configures ItemTouchHelper for inbox rows. Drags are refused and only leftward swipes start.
 * While a row slides, onChildDraw paints a red ColorDrawable behind the area the row has left, and
 * then super draws the row at its offset.
 */
package com.dranotix.mobile.android.library.inbox.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dranotix.mobile.android.library.R;

/**
 * Lets inbox rows be swiped left to delete them: while a row moves, the uncovered part shows a
 * red background. What a completed swipe does is left to onSwiped of the subclass.
 */
public abstract class SwipeToDeleteCallback extends ItemTouchHelper.SimpleCallback {

    private final ColorDrawable background;

    public SwipeToDeleteCallback(Context context) {
        // A drag mask of 0 and a swipe mask of LEFT, so reordering and right swipes never begin.
        super(0, ItemTouchHelper.LEFT);
        background = new ColorDrawable(ContextCompat.getColor(context, R.color.tm_red));
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        final View itemView = viewHolder.itemView;
        if (dX < 0) {
            // Example: a row whose right edge is at 1080, swiped by dX = -300, gets a strip from x
            // 780 to 1080, which is exactly the uncovered part.
            background.setBounds(itemView.getRight() + (int) dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
        } else {
            // Empty bounds make the single drawable, which every row shares, draw nothing, so no
            // strip from an earlier row remains.
            background.setBounds(0, 0, 0, 0);
        }
        // Drawn before super so the row, which super translates, is painted on top of the strip.
        background.draw(c);
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
}
