package com.dranotix.mobile.android.library.ui.activity.verifiedfan;

import com.dranotix.mobile.android.library.R;

/**
 * The shared views of the web screens: their toolbar and the action bar's title view.
 */
public final class CommonResourceIds {

    private CommonResourceIds() {
    }

    public static final class Ids {
        public static final int toolbar = R.id.toolbar;

        private Ids() {
        }
    }

    public static final class Layouts {
        public static final int titleView = R.layout.action_bar_title;

        private Layouts() {
        }
    }
}
