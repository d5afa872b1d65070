package com.dranotix.mobile.android.library.onboarding.locationselection.mvp.view;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.dranotix.mobile.android.library.ui.event.PermissionsRequest;

import java.util.List;

/**
 * The view half of the location onboarding: what the presenter asks the screen to show.
 */
public interface LocationSelectionView extends MvpView {

    /**
     * A lookup could not reach the location service; the screen offers to retry the action
     * (one of LocationHelper's retry action codes) with its data.
     */
    void showPermissionRationale(int requestCode, String permission);

    void showProgress();

    void hideProgress();

    void showConnectionError();

    void requestPermissions(@NonNull PermissionsRequest permissionRequest);

    /**
     * The names of the places that match the query; null clears the list.
     */
    void showResults(List<String> locations);

    void focusSearch();

    void onOnboardingComplete();

    void showEnableLocationDialog();

    void showLocationDeniedDialog();

    void requestLocationResolution(Status status);

    void updateSearchText(String text);

    /**
     * No place matches the query that was typed.
     */
    void showSearchSummary();

    void showPermissionRationaleDialog();

    void hidePermissionRationale();
}
