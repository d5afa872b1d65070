package com.dranotix.mobile.android.library.resource;

import com.dranotix.mobile.android.library.R;

/**
 * The drawables of the check button of the category selector rows.
 */
public final class ImageResource {

    public static final int CATEGORY_CHECK_BUTTON_ENABLED = R.drawable.check_button_enabled;
    public static final int CATEGORY_CHECK_BUTTON_DISABLED = R.drawable.check_button_disabled;

    private ImageResource() {
    }
}
