/*
 * Turns a screen or tracker class into the page name string sent with analytics events. One static
 * table maps known classes to labels. A second maps the app's package name to a prefix, which is
 * picked once when the class is initialized. getPageName joins prefix and label. getFullPageName
 * then either appends a web view title, for WebViewActivity and its subclasses, or adds a View
 * From Section style suffix drawn from the event's params. All state is static and is filled only
 * in the static initializer.
 */
package com.dranotix.mobile.android.library.tracking;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.ToolkitHelper;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.mobile.android.library.iccp.myevents.tracking.ICCPMyEventsTracker;
import com.dranotix.mobile.android.library.iccp.tracking.ICCPTracker;
import com.dranotix.mobile.android.library.ui.activity.ArtistVenueInfoActivity;
import com.dranotix.mobile.android.library.ui.activity.EventDetailsPageRoutingActivity;
import com.dranotix.mobile.android.library.ui.activity.LocationSettingActivity;
import com.dranotix.mobile.android.library.ui.activity.ShelledEventWebViewActivity;
import com.dranotix.mobile.android.library.ui.activity.WebViewActivity;
import com.dranotix.mobile.android.library.ui.fragment.SplashScreenFragment;
import com.dranotix.mobile.android.library.ui.fragment.VenueDetailFragment;
import com.dranotix.mobile.android.library.ui.fragment.VenueTabFragment;
import com.dranotix.mobile.android.library.ui.fragment.help.HelpFragment;
import com.dranotix.mobile.android.library.ui.fragment.help.HelpOrderSelectionFragment;
import com.dranotix.tickets.event_tickets.EventTicketsView;
import com.dranotix.tickets.event_tickets.TmxSingleTicketView;
import com.dranotix.tickets.event_tickets.TmxTicketBarcodeView;
import com.dranotix.tickets.eventlist.EventsContainerFragment;

import java.util.HashMap;
import java.util.Map;

public class PageNames {

    /**
     * Lookups use Class equality, so a subclass of a mapped class is not matched and falls back to
     * its simple name. Labels are not unique: CCPExperienceActivityListViewEdp and
     * CCPExperienceActivityISMViewEdp both map to "CCP EDP", so a page name cannot be traced back
     * to a single class.
     */
    private static Map<Class, String> pageNames = new HashMap<Class, String>();
    /**
     * Keys are application package names, and five of the six entries map to the same prefix. The
     * table is consulted only once, by getPrefixName during static initialization.
     */
    private static Map<String, String> prefixApp = new HashMap<String, String>();
    final static String SEPARATOR_WITH_SPACE = ": ";
    /**
     * Null when the running package is not a key of prefixApp; mapped page names then carry no
     * prefix.
     */
    static String prefix;

    static {
        // Labels are used verbatim, including the trailing space some entries end with, such as
        // the Responsive Checkout ones.
        pageNames.put(ArtistVenueInfoActivity.class, "View Event Info Page");
        pageNames.put(EventDetailsPageRoutingActivity.class, "Combined EDP");
        pageNames.put(LocationSettingActivity.class, "Location");
        pageNames.put(ShelledEventWebViewActivity.class, "");
        pageNames.put(WebViewActivity.class, "");
        pageNames.put(PageTracker.PurchaseConfirmation.class, "Checkout: Confirmation");
        pageNames.put(PageTracker.CartTimeLimitExceeded.class, "Checkout: Cart: Time Limit Exceeded");
        pageNames.put(VenueDetailFragment.class, "Venues: On Sale");
        pageNames.put(VenueTabFragment.class, "Combined EDP Venue");
        pageNames.put(SplashScreenFragment.class, "Splash");
        pageNames.put(PageTracker.LNPushNotification.class, "LNPushNotification");
        pageNames.put(PageTracker.RemovePosting.class, "Orders: Manage Tickets: Remove Posting");
        pageNames.put(PageTracker.RemovePostingConfirmation.class, "Orders: Manage Tickets: Remove Posting Confirmation");
        pageNames.put(PageTracker.EditPayout.class, "Orders: Manage Tickets: Edit Payout");
        pageNames.put(PageTracker.PostingConfirmation.class, "Orders: Manage Tickets: Posting Confirmation");

        // Ticket SDK: Order trackers
        pageNames.put(EventsContainerFragment.class, "Orders: TicketsSDK: TmxMainView");

        // Help: Livechat
        pageNames.put(HelpOrderSelectionFragment.class, "Live Chat: Select Order");
        pageNames.put(HelpFragment.class, "Live Chat: Help");

        // Ticket SDK page names
        pageNames.put(EventTicketsView.class, "Orders: TicketsSDK: TmxEventTicketsView");
        pageNames.put(TmxSingleTicketView.class, "Orders: TicketsSDK: TmxSingleTicketView");
        pageNames.put(TmxTicketBarcodeView.class, "Orders: TicketsSDK: TmxTicketBarcodeView");

        // CCP EDP page names
        pageNames.put(PageTracker.CCPExperienceActivityListViewEdp.class, "CCP EDP");
        pageNames.put(PageTracker.CCPExperienceActivityISMViewEdp.class, "CCP EDP");
        pageNames.put(PageTracker.CCPExperienceActivityQuickPicksOfferCard.class, "CCP EDP: Offer Card");
        pageNames.put(PageTracker.CCPExperienceActivityQueueIt.class, "CCP EDP: Queue It");

        // Responsive Checkout page names
        pageNames.put(PageTracker.CheckoutWebviewActivityCheckoutConfirmation.class, "Responsive Checkout: Confirmation ");
        pageNames.put(PageTracker.CheckoutWebviewActivityShipping.class, "Responsive Checkout: Shipping ");
        pageNames.put(PageTracker.CheckoutWebviewActivityUpsells.class, "Responsive Checkout: Upsells ");
        pageNames.put(PageTracker.CheckoutWebviewActivityBilling.class, "Responsive Checkout: Billing ");

        // ICCP Page Names
        pageNames.put(ICCPTracker.EventDetailsPageTicketList.class, "ICCP-EDP: Ticket List");
        pageNames.put(ICCPTracker.EventDetailsPageSeatMap.class, "ICCP-EDP: Seat Map");
        pageNames.put(ICCPTracker.EventDetailsPageTicketOffer.class, "ICCP-EDP: Ticket Offer");

        pageNames.put(ICCPTracker.ResponsiveCheckoutUpsells.class, "ICCP-RCO: Upsells");
        pageNames.put(ICCPTracker.ResponsiveCheckoutShipping.class, "ICCP-RCO: Shipping");
        pageNames.put(ICCPTracker.ResponsiveCheckoutBilling.class, "ICCP-RCO: Billing");
        pageNames.put(ICCPTracker.ResponsiveCheckoutPurchase.class, "ICCP-RCO: Purchase");

        // ICCP MyEvents Page Names
        pageNames.put(ICCPMyEventsTracker.ICCPMyEventsPageTicketList.class, "ICCP-MyEvents: Ticket List");
        pageNames.put(ICCPMyEventsTracker.ICCPMyEventsPageTicketDetails.class, "ICCP-MyEvents: Ticket Details");


        //CCP Discovery Page Names
        pageNames.put(PageTracker.DiscoveryWebviewHome.class, "CCP Homepage");
        pageNames.put(PageTracker.DiscoveryWebviewSearchPage.class, "CCP In Page Search");
        pageNames.put(PageTracker.DiscoveryWebviewArtist.class, "CCP Artist: On Sale");
        pageNames.put(PageTracker.DiscoveryWebviewVenue.class, "CCP Venue: On Sale");

        pageNames.put(PageTracker.DiscoveryWebivewCategoryConcerts.class, "CCP Discover: Concerts");
        pageNames.put(PageTracker.DiscoveryWebivewCategorySports.class, "CCP Discover: Sports");
        pageNames.put(PageTracker.DiscoveryWebivewCategoryArtsTheatre.class, "CCP Discover: Arts-theater");
        pageNames.put(PageTracker.DiscoveryWebivewCategoryFamily.class, "CCP Discover: Family");

        pageNames.put(PageTracker.DiscoveryWebview404Page.class, "CCP Discovery: 404");
        pageNames.put(PageTracker.DiscoveryWebviewArtist404Page.class, "CCP Artist: 404");
        pageNames.put(PageTracker.DiscoveryWebviewVenue404Page.class, "CCP Venue: 404");

        pageNames.put(PageTracker.DiscoveryWebview500ErrorPage.class, "CCP Discovery: 500 Error");
        pageNames.put(PageTracker.DiscoveryWebviewOtherErrorPage.class, "CCP Discovery: Unknown Error Page");
        pageNames.put(PageTracker.DiscoveryWebviewMaintanenceErrorPage.class, "CCP Discovery: Maintenance ");

        //CCP Favorites Page Names
        pageNames.put(PageTracker.FavoritesWebViewPerformers.class, "CCP Favorites: Performers");
        pageNames.put(PageTracker.FavoritesWebViewTeams.class, "CCP Favorites: Teams");
        pageNames.put(PageTracker.FavoritesWebViewVenues.class, "CCP Favorites: Venues");

        prefixApp.put("com.obrenor.mobile.android.na", "LN_Mob: NA App Android: ");
        prefixApp.put("com.dranotix.mobile.android.na", "TM_Mob: ");
        prefixApp.put("com.dranotix.mobile.android.uk", "TM_Mob: ");
        prefixApp.put("com.dranotix.mobile.android.ie", "TM_Mob: ");
        prefixApp.put("com.dranotix.mobile.android.au", "TM_Mob: ");
        prefixApp.put("com.dranotix.mobile.android.nz", "TM_Mob: ");
        // Runs after prefixApp is filled, because getPrefixName reads from it. The lookup uses the
        // application context from SharedToolkit at the moment PageNames is first used, and prefix
        // is never recomputed afterwards.
        prefix = getPrefixName();
    }

    /**
     * Returns the page name for clazz, adjusted by paramsObject. WebViewActivity or any subclass
     * gets the web view title appended; every other class goes through the View From Section rules
     * in updatePageName.
     */
    static String getFullPageName(Class clazz, TrackerParams paramsObject) {
        String pageName = getPageName(clazz);
        if (pageName == null) {
            return null;
        }
        // isAssignableFrom also matches subclasses, unlike the exact map lookup. An unmapped
        // subclass therefore gets its simple class name followed by the title.
        if (WebViewActivity.class.isAssignableFrom(clazz)) {
            return appendWebViewTitle(pageName, paramsObject);
        } else {
            return updatePageName(pageName, paramsObject);
        }
    }

    private static String appendWebViewTitle(String pageName, TrackerParams paramsObject) {
        // paramsObject is dereferenced without a check here, so callers passing a web view class
        // must supply non-null params.
        return pageName + paramsObject.getWebViewPageTitle();
    }

    /**
     * Mapped classes yield prefix plus label. For example, with prefix "TM_Mob: ",
     * LocationSettingActivity gives "TM_Mob: Location". An unmapped class returns only its simple
     * name, so a class Foo gives "Foo" whatever the prefix is.
     */
    public static String getPageName(Class clazz) {
        StringBuilder builder = new StringBuilder();
        if (prefix != null) {
            builder.append(prefix);
        }
        if (pageNames.containsKey(clazz)) {
            return builder.append(pageNames.get(clazz)).toString();
        } else {
            // The builder holding the prefix is discarded on this path, so pages missing from the
            // table are never prefixed.
            return clazz.getSimpleName();
        }
    }


    //For VFS that is applicable for multiple page names
    private static String updatePageName(String pageName, TrackerParams paramsObject) {
        // A null paramsObject leaves the name unchanged.
        if (paramsObject != null) {
            // Cart eligibility is checked first and wins over the listing-based check. When both
            // flags are set, ": View From Section" is added once and the listing counts are
            // ignored. Example: "TM_Mob: Combined EDP" with cart eligibility becomes "TM_Mob:
            // Combined EDP: View From Section".
            if (paramsObject.getCartVfsEligibility()) {
                pageName = pageName + ": View From Section";
            } else if (paramsObject.getVFSElibility()) {
                // With VFS eligibility, 0 primary and 0 resale listings gives ": No Tickets
                // Found". Any primary or resale listings give ": View From Section".
                if ((paramsObject.getNumberOfPrimaryListings() == 0) && (paramsObject.getNumberOfResaleListings() == 0)) {
                    pageName = pageName + ": No Tickets Found";
                } else {
                    // Example: with VFS eligibility, 2 primary and 0 resale listings fail the
                    // both-zero test, so the suffix is ": View From Section".
                    pageName = pageName + ": View From Section";
                }

            }
        }
        // If neither eligibility flag is set, the name passes through with no suffix.
        return pageName;
    }

    /**
     * Looks up the running app's package name in prefixApp; a package not listed there yields
     * null.
     */
    private static String getPrefixName() {
        String apkPackage = ToolkitHelper.getApplicationPackageName(SharedToolkit.getApplicationContext());
        return prefixApp.get(apkPackage);
    }
}
