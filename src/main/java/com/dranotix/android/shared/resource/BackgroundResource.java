package com.dranotix.android.shared.resource;

import com.dranotix.android.shared.R;

/**
 * The drawables used as row backgrounds: alternating list rows and the rows of the category
 * selector.
 */
public final class BackgroundResource {

    public static final int BG_ODD = R.drawable.tm_bg_alternating_odd;
    public static final int BG_EVEN = R.drawable.tm_bg_alternating_even;
    public static final int ADAPTER_BG_MAIN_CATEGORY = R.drawable.adapter_bg_main_category;
    public static final int ADAPTER_BG_SUB_CATEGORY = R.drawable.adapter_bg_sub_category;
    public static final int ADAPTER_BG_SUB_CATEGORY_END = R.drawable.adapter_bg_sub_category_end;

    private BackgroundResource() {
    }
}
