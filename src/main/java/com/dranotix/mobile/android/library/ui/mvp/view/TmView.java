package com.dranotix.mobile.android.library.ui.mvp.view;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import com.dranotix.mobile.android.library.ui.activity.TmActivity;

public abstract class TmView {
    
    protected TmActivity activity;

    public TmView(TmActivity hostingActivity) {
        activity = hostingActivity;
    }
    
    /**
     * Final so that onSetupView is reached only through this method.
     */
    public final void setupViews (Bundle savedInstanceState) {
        onSetupView(savedInstanceState);
    }

    /**
     * Called from <code>setupViews</code>. <b>You cannot call this method directly.</b>
     * Hint: Look for {@link TmPresenter#setupViews(Bundle)}.
     * @param savedInstanceState the same value that gets passed to <b>onCreate</b>
     */
    protected abstract void onSetupView(Bundle savedInstanceState);
    
    public final void destroy() {
        onDestroy();
        // After this, getResources returns null, and findWidgetById must not be called.
        activity = null;
    }
    
    /**
     * Called from <code>destroy</code> before the activity reference is cleared
     */
    public void onDestroy() {
        
    }

    /**
     * Helper method.  Use this to find an instance of a widget based on the id of the widget.
     * Be aware, this method assumes that the id is a valid reference for your
     * layout XML widget id; however, no checks to make sure it's actually there.
     */
    @SuppressWarnings("unchecked")
    protected <V extends View> V findWidgetById(int id) {
        // An unchecked cast: a mismatched widget type fails with ClassCastException at the
        // caller's assignment, and an absent id yields null.
        return (V) activity.findViewById(id);
    }
    
    protected Resources getResources() {
        // Returns null once destroy has cleared the activity.
        return (activity == null) ? null : activity.getResources();
    }
    
}
