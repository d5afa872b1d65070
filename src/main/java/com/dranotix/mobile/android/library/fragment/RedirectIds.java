package com.dranotix.mobile.android.library.fragment;

import com.dranotix.android.shared.util.StringUtils;

/**
 * Whether an event's discovery id lets it be opened on its own page: any event that the
 * discovery service knows (a non-empty id).
 */
public final class RedirectIds {

    private RedirectIds() {
    }

    public static boolean isSupported(String discoveryId) {
        return !StringUtils.isEmpty(discoveryId);
    }
}
