/*
 * Deep link delegate whose only registry source is the single AppDeepLinkModuleLoader passed in.
 * Matching and dispatch come from BaseDeepLinkDelegate.
 */
package com.dranotix.mobile.android.library.ui.bottomNavigation;

import com.airbnb.deeplinkdispatch.BaseDeepLinkDelegate;
import com.dranotix.mobile.android.library.deeplink.AppDeepLinkModuleLoader;

import java.util.Arrays;

public final class DeepLinkDelegate extends BaseDeepLinkDelegate {
    public DeepLinkDelegate(AppDeepLinkModuleLoader appDeepLinkModuleLoader) {
      super(Arrays.asList(appDeepLinkModuleLoader));
    }
}
