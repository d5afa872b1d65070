package com.dranotix.mobile.android.library.resource;

import com.dranotix.mobile.android.library.R;

/**
 * The drawable behind the selected tab of a tab menu.
 */
public final class TabMenuResource {

    public static final int MENU_TAB_BACKGROUND_ENABLED = R.drawable.background_tab;

    private TabMenuResource() {
    }
}
