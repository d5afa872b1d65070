package com.dranotix.mobile.android.library.onboarding.locationselection.mvp.presenter;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.dranotix.mobile.android.library.onboarding.locationselection.mvp.view.LocationSelectionView;
import com.dranotix.mobile.android.library.ui.event.PermissionsRequest;

/**
 * The presenter half of the location onboarding: the user either types a place or lets the
 * device locate them; either way the place found becomes the user's market.
 */
public interface LocationSelectionPresenter extends MvpPresenter<LocationSelectionView> {

    /**
     * The search text changed: the matching places are looked up (an empty query clears them).
     */
    void onQueryChanged(String query);

    /**
     * The user chose a place by name: it is looked up and saved as the user's location.
     */
    void onQuerySubmitted(String query);

    void onClearSearch();

    /**
     * The user asked to be located by the device.
     */
    void onUseLocation();

    void onResolutionGranted();

    void onResolutionDenied();

    void onPermissionResult(PermissionsRequest.PermissionsResult permissionResult);
}
