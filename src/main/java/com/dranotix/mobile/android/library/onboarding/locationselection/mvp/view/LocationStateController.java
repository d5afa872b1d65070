package com.dranotix.mobile.android.library.onboarding.locationselection.mvp.view;

import androidx.annotation.NonNull;

/**
 * Keeps the state of the location onboarding screen: whether the search is collapsed or
 * expanded, whether a lookup is running and where the location permission stands. A load hides
 * the search state while it runs and gives it back when it ends.
 */
public class LocationStateController {

    public enum SearchState {
        COLLAPSED,
        EXPANDED,
        LOADING
    }

    public enum PermissionState {
        UNKNOWN,
        RATIONALE_DISMISSED,
        GRANTED,
        DENIED
    }

    @NonNull
    private SearchState searchState = SearchState.COLLAPSED;
    @NonNull
    private SearchState stateBeforeLoading = SearchState.COLLAPSED;
    @NonNull
    private PermissionState permissionState = PermissionState.UNKNOWN;

    /**
     * The screen came back to the foreground: a load that was running when it left has ended
     * without reporting (its result went to the paused screen), so the search state comes back.
     */
    public void resume() {
        if (searchState == SearchState.LOADING) {
            searchState = stateBeforeLoading;
        }
    }

    public void showLoading() {
        if (searchState != SearchState.LOADING) {
            stateBeforeLoading = searchState;
            searchState = SearchState.LOADING;
        }
    }

    public void hideLoading() {
        if (searchState == SearchState.LOADING) {
            searchState = stateBeforeLoading;
        }
    }

    public void expandSearchState() {
        searchState = SearchState.EXPANDED;
    }

    public void collapseSearchState() {
        searchState = SearchState.COLLAPSED;
    }

    public void onPermissionRationaleDismissed() {
        permissionState = PermissionState.RATIONALE_DISMISSED;
    }

    public void onPermissionGranted() {
        permissionState = PermissionState.GRANTED;
    }

    public void onPermissionDenied() {
        permissionState = PermissionState.DENIED;
    }

    @NonNull
    public SearchState getSearchState() {
        return searchState;
    }

    @NonNull
    public PermissionState getPermissionState() {
        return permissionState;
    }
}
