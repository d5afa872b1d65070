package com.dranotix.prepurchase.action

/**
 * What the discovery web view is showing or asks the host to do, posted with the page URL (or the
 * title, for [UpdateTitle]).
 */
enum class TMDiscoveryState {
    BrowsingDiscovery,
    BrowsingResults,
    BrowsingSearch,
    BrowsingCategoryPage,
    BrowsingArtistDetailsPage,
    BrowsingVenueDetailsPage,
    ReviewPage,
    ReviewSuccessPage,
    ExternalURL,
    LoginRequested,
    SignOut,
    GetCurrentLocation,
    OpenLocationSelector,
    UpdateTitle,
    ToolbarVisibility,
    InterceptUrl,
    PageStarted,
    PageFinished,
    DoNothing
}
