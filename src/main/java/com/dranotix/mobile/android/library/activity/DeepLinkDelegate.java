package com.dranotix.mobile.android.library.activity;

import com.airbnb.deeplinkdispatch.BaseDeepLinkDelegate;
import com.dranotix.mobile.android.library.deeplink.AppDeepLinkModuleLoader;

import java.util.Arrays;

public final class DeepLinkDelegate extends BaseDeepLinkDelegate {

    public DeepLinkDelegate(AppDeepLinkModuleLoader app) {
        // The single module loader is passed as a one-element list, so only its registered links
        // are matched.
        super(Arrays.asList(app));
    }
}
