package com.dranotix.mobile.android.library.ui.common;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.obrenor.app.util.Logger2;

/**
 * Styles a screen's toolbar whose own layout shows the logo, title, subtitle, icon and action:
 * the action bar's own title is hidden, the subtitle only shows when it has text, the action
 * and the title go back from the screen; page views are logged.
 */
public final class ToolbarHelper {

    private ToolbarHelper() {
    }

    /** The toolbar's layout shows the title, so the action bar's own title is hidden. */
    public static void applyActionBarStyle(ActionBar actionBar, Activity activity) {
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    public static void applyToolbarStyle(View logoView, View titleView, View subtitleView, View iconView, View actionView) {
        show(logoView, true);
        show(titleView, true);
        show(iconView, true);
        show(actionView, true);
        boolean hasSubtitle = subtitleView instanceof TextView
                && ((TextView) subtitleView).getText() != null
                && ((TextView) subtitleView).getText().length() > 0;
        show(subtitleView, hasSubtitle);
    }

    /** The action (and the title) go back from the screen. */
    public static void bindToolbarActions(View actionView, View titleView, final Activity activity) {
        View.OnClickListener back = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null && !activity.isFinishing()) {
                    activity.onBackPressed();
                }
            }
        };
        if (actionView != null) {
            actionView.setOnClickListener(back);
        }
        if (titleView != null) {
            titleView.setOnClickListener(back);
        }
    }

    public static void trackPage(Class<?> page) {
        Logger2.info("page view: {}", page != null ? page.getSimpleName() : null);
    }

    private static void show(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
