/*
 * Extends ListView with three lazily created InfoView panels, for body, header and footer, that
 * show a progress spinner or an empty-results message. The body and header panels go into a parent
 * layout given through setParentLayout, which must be called before any method that adds or
 * removes them. The footer panel is added to and removed from the list as a footer view. The
 * parent is held through a WeakReference, so this view does not keep it alive.
 */
package com.dranotix.mobile.library.redesign.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dranotix.android.shared.views.InfoView;

import java.lang.ref.WeakReference;

public class TmListView extends ListView {
    private WeakReference<ViewGroup> parentLayout = null;
    private InfoView bodyInfoView = null;
    private InfoView headerInfoView = null;
    private InfoView footerInfoView = null;
    private String EMPTY_BODY_RESULTS_MESSAGE = "No results found";
    private String EMPTY_HEADER_RESULTS_MESSAGE = "No results found";
    private String EMPTY_FOOTER_RESULTS_MESSAGE = "No results found";
    private Context mContext;

    public TmListView(Context context) {
        super(context);
        mContext = context;
    }

    public void setParentLayout(ViewGroup layout) {
        parentLayout = new WeakReference<>(layout);
    }

    private ViewGroup getParentLayout() {
        return parentLayout.get();
    }

    public void showBodyLoading() {
        // The panel is attached first, and then its text is cleared so that a previous
        // empty-results message does not appear next to the spinner.
        addBodyInfo();
        getBodyInfoView().getMainTextView().setText("");
        getBodyInfoView().setProgressSpinner(true);
    }

    public void addHeaderView(View v) {
        super.addHeaderView(v);
    }

    public boolean removeHeaderView(View v) {
        return super.removeHeaderView(v);
    }

    public void showHeaderLoading() {
        getHeaderInfoView().setProgressSpinner(true);
    }

    public void hideBodyLoading() {
        getBodyInfoView().setProgressSpinner(false);
    }

    public void hideHeaderLoading() {
        getHeaderInfoView().setProgressSpinner(false);
    }

    public void showFooterLoading() {
        addFooterInfo();
        getFooterInfoView().getMainTextView().setText("");
        getFooterInfoView().setProgressSpinner(true);
    }

    public void hideFooterLoading() {
        // Unlike in TmExpandableListView, the footer panel is detached from the list here, and
        // showFooterLoading adds it back.
        removeFooterInfo();
        getFooterInfoView().setProgressSpinner(false);
    }

    /* Empty Result Handling */
    public void showEmptyResultsBody(String msg) {
        EMPTY_BODY_RESULTS_MESSAGE = msg;
        // The parent check stops the panel from being added twice, which Android rejects with an
        // exception.
        if (getBodyInfoView().getParent() == null) {
            getParentLayout().addView(getBodyInfoView());
        }
        getBodyInfoView().getMainTextView().setText(EMPTY_BODY_RESULTS_MESSAGE);
    }

    public void showEmptyResultsUnderHeader(String msg) {
        showEmptyResultsBody(msg);
        //to bring to bottom and put under header since .addView() will add to end always
        getParentLayout().removeView(this);
        getParentLayout().addView(this);
    }

    public void showEmptyResultsHeader(String msg) {
        EMPTY_HEADER_RESULTS_MESSAGE = msg;
        if (getHeaderInfoView().getParent() == null) {
            getParentLayout().addView(getHeaderInfoView());
        }
        headerInfoView.getMainTextView().setText(EMPTY_HEADER_RESULTS_MESSAGE);
    }

    public void showEmptyResultsFooter(String msg) {
        EMPTY_FOOTER_RESULTS_MESSAGE = msg;
        if (getFooterInfoView().getParent() == null) {
            getParentLayout().addView(getFooterInfoView());
        }
        getFooterInfoView().getMainTextView().setText(EMPTY_FOOTER_RESULTS_MESSAGE);
    }

    public void removeBodyInfo() {
        if (getBodyInfoView().getParent() != null) {
            getParentLayout().removeView(getBodyInfoView());
        }
    }

    public void addBodyInfo() {
        if (getBodyInfoView().getParent() == null) {
            getParentLayout().addView(getBodyInfoView());
        }
    }

    private void addFooterInfo() {
        // Counts every footer on the list, so the panel is added only when the list has no footer
        // at all.
        if (getFooterViewsCount() == 0) {
            addFooterView(getFooterInfoView());
        }
    }

    private void removeFooterInfo() {
        // Runs whenever any footer is present; removeFooterView returns false if this panel is not
        // one of them.
        if (getFooterViewsCount() > 0) {
            removeFooterView(getFooterInfoView());
        }
    }

    public InfoView getBodyInfoView() {
        // Created on first use with the context given to the constructor and reused afterwards, so
        // every method works on the same panel.
        if (bodyInfoView == null) {
            bodyInfoView = new InfoView(mContext);
        }
        return bodyInfoView;
    }

    public InfoView getHeaderInfoView() {
        if (headerInfoView == null) {
            headerInfoView = new InfoView(mContext);
        }
        return headerInfoView;
    }

    public InfoView getFooterInfoView() {
        if (footerInfoView == null) {
            footerInfoView = new InfoView(mContext);
        }
        return footerInfoView;
    }
}
