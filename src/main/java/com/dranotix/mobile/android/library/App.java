package com.dranotix.mobile.android.library;

import android.app.Application;

import com.obrenor.app.AppResources;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.TmApplicationInterface;
import com.dranotix.android.shared.resource.AbstractCategoryResource;
import com.dranotix.android.shared.resource.AndroidResources;
import com.dranotix.android.shared.tracking.FirebaseAnalyticsTracker;
import com.dranotix.mobile.android.library.firebase.FirebaseRemoteConfigProvider;
import com.dranotix.mobile.android.library.tracking.lormelix.LormelixTracker;

import javax.inject.Inject;

/**
 * Base of the app's {@link Application}: keeps the running instance for the library code that
 * needs the application without a context at hand.
 */
public abstract class App extends Application implements TmApplicationInterface {

    private static App instance;

    @Inject
    FirebaseAnalyticsTracker firebaseAnalyticsTracker;

    @Inject
    LormelixTracker lormelixTracker;

    @Inject
    FirebaseRemoteConfigProvider remoteConfigProvider;

    /**
     * The running application, or null before its onCreate.
     */
    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
        // The seating map tab's layout and its web view (AppResources' ids are set by the host app).
        AppResources.LayoutIds.seatingMapLayout = R.layout.seating_map_layout;
        AppResources.ResourceIds.webViewId = R.id.web_view;
    }

    /**
     * The category resource the shared module was initialised with.
     */
    public AbstractCategoryResource getCategoryResource() {
        return SharedToolkit.getCategoryResource();
    }

    public AppResources getAppResource() {
        return new AndroidResources();
    }
}
