/*
 * Groups empty abstract nested classes, one per screen or flow: discovery webview pages, CCP and
 * checkout steps, postings, favorites webviews and a push notification. They have no members and
 * cannot be instantiated, so any use of them can only be as distinct types.
 */
package com.dranotix.mobile.android.library.tracking

/**
 * PageTracker has no members of its own, and its nested classes are not inner, so they are
 * referenced as PageTracker.Name without any PageTracker instance.
 */
class PageTracker {
    abstract class EditPayout

    abstract class PurchaseConfirmation

    abstract class DiscoveryWebivewCategorySports
    abstract class DiscoveryWebivewCategoryConcerts
    abstract class DiscoveryWebivewCategoryArtsTheatre
    abstract class DiscoveryWebivewCategoryFamily
    abstract class DiscoveryWebviewHome
    abstract class DiscoveryWebviewArtist
    abstract class DiscoveryWebviewVenue
    abstract class DiscoveryWebviewSearchPage
    abstract class DiscoveryWebviewMaintanenceErrorPage
    abstract class DiscoveryWebview404Page
    abstract class DiscoveryWebviewVenue404Page
    abstract class DiscoveryWebviewArtist404Page
    abstract class DiscoveryWebview500ErrorPage
    abstract class DiscoveryWebviewOtherErrorPage
    abstract class CartTimeLimitExceeded
    abstract class CCPExperienceActivityListViewEdp
    abstract class CCPExperienceActivityISMViewEdp
    abstract class CCPExperienceActivityQueueIt
    abstract class CCPExperienceActivityQuickPicksOfferCard
    abstract class CheckoutWebviewActivityCheckoutConfirmation
    abstract class CheckoutWebviewActivityShipping
    abstract class CheckoutWebviewActivityBilling
    abstract class CheckoutWebviewActivityUpsells

    abstract class RemovePosting
    abstract class RemovePostingConfirmation
    abstract class PostingConfirmation

    abstract class FavoritesWebViewPerformers
    abstract class FavoritesWebViewTeams
    abstract class FavoritesWebViewVenues

    abstract class LNPushNotification
}
