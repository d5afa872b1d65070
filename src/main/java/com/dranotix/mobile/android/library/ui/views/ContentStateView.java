/*
 * Stacks a RecyclerView, a centred progress bar and a centred message in one frame, and switches
 * which of them shows. Each state method sets all three visibilities, so no two states mix. The
 * constructor ends in the loading state.
 */
package com.dranotix.mobile.android.library.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list with its loading and empty states: while loading (after reset) a progress bar shows,
 * then either the list (showContent) or a message (showEmptyMessage).
 */
public class ContentStateView extends FrameLayout {

    private final RecyclerView recyclerView;
    private final ProgressBar progressBar;
    private final TextView emptyView;

    public ContentStateView(Context context) {
        this(context, null);
    }

    public ContentStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Children are added in the order list, progress, message, so the later ones draw over the
        // list.
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        emptyView = new TextView(context);
        emptyView.setGravity(Gravity.CENTER);
        // Converts 16dp to pixels and rounds it, e.g. 32 at density 2.0.
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        emptyView.setPadding(padding, padding, padding, padding);
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        reset();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Back to the loading state.
     */
    public void reset() {
        // INVISIBLE rather than GONE keeps the list's size and layout while it is hidden.
        recyclerView.setVisibility(View.INVISIBLE);
        emptyView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    public void showContent() {
        progressBar.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    public void showEmptyMessage(String message) {
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.INVISIBLE);
        // Each call replaces the previous message.
        emptyView.setText(message);
        emptyView.setVisibility(View.VISIBLE);
    }
}
