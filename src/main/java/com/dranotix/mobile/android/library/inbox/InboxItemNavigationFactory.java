/*
 * Turns an inbox item into an Intent for the screen the item points to, or returns null when none
 * applies. getIntent checks the item's fields in a fixed priority: event id, artist id, venue id,
 * then a web link, then an app feature. The first group with a non-empty value decides the result,
 * and later groups are never looked at. Within each id group the V2 value is preferred over the
 * plain one. A link is tested with the isVenue, isAttraction and isEvent helpers so that matching
 * links open native detail screens, and any other link opens a web view with a page title.
 */
package com.dranotix.mobile.android.library.inbox;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.dranotix.android.shared.util.ExtensionsKt;
import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.discoveryapi.mfx.MFXExtensionKt;
import com.dranotix.discoveryapi.utils.DiscoveryExtensionKt;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.activity.ArtistDetailActivity;
import com.dranotix.mobile.android.library.activity.VenueDetailActivity;
import com.dranotix.mobile.android.library.inbox.mvp.model.InboxModel;
import com.dranotix.mobile.android.library.ui.activity.EventDetailsPageRoutingActivity;
import com.dranotix.mobile.android.library.ui.activity.WebViewActivity;
import com.dranotix.mobile.android.library.ui.bottomNavigation.BottomNavigationActivity;
import com.dranotix.mobile.android.library.util.DomainCheckerKt;
import com.dranotix.mobile.android.library.util.LoginUtil;

/**
 * Holds only static methods; the private constructor below keeps it from being instantiated.
 */
public final class InboxItemNavigationFactory {

    private InboxItemNavigationFactory() {
    }

    //----------------------------------------------------------------------------------------------
    public static Intent getIntent(Context context, FragmentActivity activity,
                                   InboxModel.InboxItemModel inboxItemModel) {
        // Callers must pass both arguments: context builds the event and web-view intents, and
        // activity builds the artist, venue, bottom-navigation and sign-in intents.
        Intent intent;
        if (!TmUtil.isEmpty(inboxItemModel.getEventId()) ||
                !TmUtil.isEmpty(inboxItemModel.getEventIdV2())) {
            intent = new Intent(context, EventDetailsPageRoutingActivity.class);
            // Example: eventIdV2 "abc" with eventId "123" puts "abc" under EVENT_TAP_ID. With
            // eventIdV2 empty, it puts "123".
            intent.putExtra("EVENT_TAP_ID",
                    !TmUtil.isEmpty(inboxItemModel.getEventIdV2()) ?
                            inboxItemModel.getEventIdV2() :
                            inboxItemModel.getEventId());
            return intent;
        }
        if (!TmUtil.isEmpty(inboxItemModel.getArtistId()) ||
                !TmUtil.isEmpty(inboxItemModel.getArtistIdV2())) {
            // The artist screen builds its own base intent from the activity, and the chosen id is
            // added to it afterwards.
            intent = ArtistDetailActivity.Companion.prepareActivityIntent(activity);
            intent.putExtra("ARTIST_ID",
                    !TmUtil.isEmpty(inboxItemModel.getArtistIdV2()) ?
                            inboxItemModel.getArtistIdV2() :
                            inboxItemModel.getArtistId());
            return intent;
        }
        if (!TmUtil.isEmpty(inboxItemModel.getVenueId()) ||
                !TmUtil.isEmpty(inboxItemModel.getVenueIdV2())) {
            intent = VenueDetailActivity.prepareActivityIntent(activity);
            intent.putExtra("VENUE_ID",
                    !TmUtil.isEmpty(inboxItemModel.getVenueIdV2()) ?
                            inboxItemModel.getVenueIdV2() :
                            inboxItemModel.getVenueId());
            return intent;
        }
        if (!TmUtil.isEmpty(inboxItemModel.getCustomLink()) ||
                !TmUtil.isEmpty(inboxItemModel.getOpenWebViewLink())) {
            String inboxItemPathValue;
            // When both are set, openWebViewLink wins over customLink.
            if (!TmUtil.isEmpty(inboxItemModel.getOpenWebViewLink())) {
                inboxItemPathValue = inboxItemModel.getOpenWebViewLink();
            } else {
                inboxItemPathValue = inboxItemModel.getCustomLink();
            }
            // This web-view intent is the default result. It is replaced below only when an id can
            // be parsed from the link.
            intent = new Intent(context, WebViewActivity.class);
            if (DiscoveryExtensionKt.isVenue(inboxItemPathValue)) {
                // Links whose domain is an MFX market carry the id under "venue_system_id" instead
                // of "VENUE_ID".
                String databaseName = "VENUE_ID";
                /* check for MFX URL */
                if (MFXExtensionKt.isMFXMarket(DomainCheckerKt.checkDomain(inboxItemPathValue)))
                    databaseName = "venue_system_id";

                // The second-to-last path segment of the link is passed along as the venue code
                // string.
                String optionalIfVenueCode = DiscoveryExtensionKt.extractSecondToLastPath(inboxItemPathValue);
                String venueId = DiscoveryExtensionKt.getIDFromURL(inboxItemPathValue);
                // If no id is parsed, the web-view intent is kept, but without a PAGE_TITLE extra,
                // because the title is only set in the final else branch.
                if (null != venueId) {
                    intent = new Intent(context, com.dranotix.mobile.android.library.activity.VenueDetailActivity.class);
                    intent.putExtra(databaseName, venueId);
                    intent.putExtra("venue_code_string", optionalIfVenueCode);

                }
            } else if (DiscoveryExtensionKt.isAttraction(inboxItemPathValue)) {
                // Attraction and event links are first reduced with getPathValue before the id is
                // extracted. Venue links use the full URL.
                String attractionInboxItemVal = ExtensionsKt.getPathValue(inboxItemPathValue);
                String attractionId = DiscoveryExtensionKt.getIDFromURL(attractionInboxItemVal);
                if (null != attractionId) {
                    intent = new Intent(context, com.dranotix.mobile.android.library.activity.ArtistDetailActivity.class);
                    intent.putExtra("ARTIST_ID", attractionId);
                }
            } else if (DiscoveryExtensionKt.isEvent(inboxItemPathValue)) {
                String eventInboxItemVal = ExtensionsKt.getPathValue(inboxItemPathValue);
                String eventId = DiscoveryExtensionKt.getIDFromURL(eventInboxItemVal);

                if (null != eventId) {
                    intent = new Intent(context, EventDetailsPageRoutingActivity.class);
                    intent.putExtra("EVENT_ID", eventId);
                }
            } else {
                // The item's own title is used first. Otherwise a string resource is used, but
                // only when context and its resources are non-null.
                if (!TmUtil.isEmpty(inboxItemModel.getWebviewTitle())) {
                    intent.putExtra("PAGE_TITLE", inboxItemModel.getWebviewTitle());
                } else {
                    if (null != context && null != context.getResources()) {
                        intent.putExtra("PAGE_TITLE", context.getResources().getString(R.string.inbox_ticketmaster));
                    }
                }
            }
            // The URL extra is added to every intent from this branch, including the native detail
            // screens.
            intent.putExtra("URL", inboxItemPathValue);
            return intent;
        }
        // A NONE feature, like an empty one, falls through to the final null.
        if (!TmUtil.isEmpty(inboxItemModel.getAppFeature()) &&
                !(inboxItemModel.getAppFeature() == InboxModel.PageType.NONE)) {
            intent = new Intent(activity, BottomNavigationActivity.class);
            // The tab is passed as the BottomNavTab ordinal, so the int the receiver gets depends
            // on the order of that enum.
            switch (inboxItemModel.getAppFeature()) {
                case HOMEPAGE:
                    return intent.putExtra("BOTTOM_NAV_TAB_KEY", BottomNavigationActivity.BottomNavTab.Home.ordinal());
                case INBOX:
                    // INBOX gives no intent at all.
                    return null;
                case ACCOUNT:
                    intent.putExtra("BOTTOM_NAV_TAB_KEY", BottomNavigationActivity.BottomNavTab.Account.ordinal());
                    break;
                case SIGNIN:
                    // SIGNIN returns the sign-in intent and drops the bottom-navigation intent
                    // built above.
                    return LoginUtil.getSignInIntent(activity);
                case MYEVENTS:
                    intent.putExtra("BOTTOM_NAV_TAB_KEY", BottomNavigationActivity.BottomNavTab.MyTickets.ordinal());
                    break;
                case FAVTAB:
                    intent.putExtra("BOTTOM_NAV_TAB_KEY", BottomNavigationActivity.BottomNavTab.Favorites.ordinal());
                    break;
                // Any other feature opens the Home tab.
                default:
                    intent.putExtra("BOTTOM_NAV_TAB_KEY", BottomNavigationActivity.BottomNavTab.Home.ordinal());
            }
            return intent;
        }
        // Reached when no id, link or usable feature is set.
        return null;
    }
}
//----------------------------------------------------------------------------------------------
