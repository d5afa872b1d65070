/*
 * Hosts a RecyclerView and a footer InfoView, both inflated from the tm_recycler_view layout, plus
 * a body InfoView created in code. The body panel is added over the list while loading or while
 * showing an empty-results message, and it is removed again when hidden. The footer panel stays in
 * the layout and is only shown or hidden.
 */
package com.dranotix.mobile.library.redesign.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dranotix.android.shared.views.InfoView;
import com.dranotix.mobile.android.library.R;

public class TmRecyclerLayout extends FrameLayout {

    private RecyclerView recyclerView = null;
    private InfoView bodyInfoView = null;
    private InfoView footerInfoView = null;

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public TmRecyclerLayout(Context context) {
        super(context);
        init();
    }

    public TmRecyclerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TmRecyclerLayout(Context context, AttributeSet attrs, int defStyle) {
        super ( context, attrs, defStyle );
        init();
    }


    /**
     * All three constructors run this, so the recycler view is cached right after the layout is
     * inflated into this frame.
     */
    private void init() {
        inflate(getContext(), R.layout.tm_recycler_view, this);

        setRecyclerView((RecyclerView) findViewById(R.id.recyclerView));
    }

    public void showBodyLoading() {
        // The panel is added as the last child of the FrameLayout, so it is drawn on top of the
        // recycler view.
        addBodyInfoView();
        getBodyInfoView().getMainTextView().setText("");
        getBodyInfoView().setProgressSpinner(true);
    }

    public void showBodyLoading(String details) {
        addBodyInfoView();
        getBodyInfoView().getMainTextView().setText(details);
        getBodyInfoView().setProgressSpinner(true);
    }

    /**
     * Reflects only the spinner state, not whether the panel is attached.
     */
    public boolean isShowingBodyLoading() {
        return getBodyInfoView().isShowingProgressSpinner();
    }

    public void hideBodyLoading() {
        // Detaches the panel before stopping its spinner, so the next showBodyLoading or
        // showEmptyResultsBody starts from a detached panel.
        removeBodyInfoView();
        getBodyInfoView().setProgressSpinner(false);
    }

    public void showFooterLoading() {
        getFooterInfoView().setVisibility(View.VISIBLE);
        getFooterInfoView().getMainTextView().setText("");
        getFooterInfoView().setProgressSpinner(true);
    }

    public void hideFooterLoading() {
        // Only hides the footer; its spinner and text stay as they are until the next
        // showFooterLoading.
        getFooterInfoView().setVisibility(View.GONE);
    }

    public void showEmptyResultsBody(String msg) {
        addBodyInfoView();
        // Stops any spinner left running by showBodyLoading, so the message appears on its own.
        getBodyInfoView().setProgressSpinner(false);
        getBodyInfoView().getMainTextView().setText(msg);
    }

    public void hideEmptyResultsBody() {
        removeBodyInfoView();
    }

    private void removeBodyInfoView() {
        if (getBodyInfoView().getParent() != null) {
            removeView(getBodyInfoView());
        }
    }

    private void addBodyInfoView() {
        if (getBodyInfoView().getParent() == null) {
            addView(getBodyInfoView());
        }
    }

    public RecyclerView getRecyclerView() {
        if (recyclerView == null) {
            recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        }
        return recyclerView;
    }

    public InfoView getBodyInfoView() {
        if (bodyInfoView == null) {
            bodyInfoView = new InfoView(getContext());
        }

        return bodyInfoView;
    }

    public InfoView getFooterInfoView() {
        if (footerInfoView == null) {
            // Looked up from the inflated layout instead of being created, so this is null if that
            // layout has no view with the footerView id.
            footerInfoView = (InfoView) findViewById(R.id.footerView);
        }

        return footerInfoView;
    }
}
