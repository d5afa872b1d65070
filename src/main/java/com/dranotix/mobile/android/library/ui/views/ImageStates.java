package com.dranotix.mobile.android.library.ui.views;

import com.dranotix.mobile.android.library.R;

/** The icons of the ticket list's {@link ButtonCounter} actions when enabled and disabled. */
public final class ImageStates {

    public static final int ENABLED = R.drawable.icon_transfer_arrow_enabled;
    public static final int DISABLED = R.drawable.icon_transfer_arrow_disabled;
    public static final int RESALE_ENABLED = R.drawable.icon_sell_enabled;
    public static final int RESALE_DISABLED = R.drawable.icon_sell_disabled;

    private ImageStates() {
    }
}
