package com.dranotix.mobile.android.library.activity;

import com.airbnb.deeplinkdispatch.BaseDeepLinkDelegate;
import com.airbnb.deeplinkdispatch.Parser;
import com.dranotix.mobile.android.library.deeplink.AppDeepLinkModuleLoader;

import java.util.Arrays;

public final class DeepLinkDelegate extends BaseDeepLinkDelegate {

    public DeepLinkDelegate(AppDeepLinkModuleLoader app) {
        // The single module loader is passed as a one-element list, so only its registered links
        // are matched.
        super(Arrays.asList(app));
    }

    /**
     * The app's links first, then the other module's (the checkout screens' loader): the first
     * loader that matches a link opens it.
     */
    public DeepLinkDelegate(AppDeepLinkModuleLoader app, Parser module) {
        super(Arrays.asList(app, module));
    }
}
