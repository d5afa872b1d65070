/*
 * Maps Android layout resource ids, root view tags and binding variable ids to this module's data
 * binding classes, for the androidx data binding runtime. getDataBinder turns a layout resource id
 * into a small internal id through a static sparse table. It then checks the root view's tag
 * against the one string expected for that layout and builds the binding through one of two switch
 * methods, chosen by the internal id's block of 50. getLayoutId and convertBrIdToString answer the
 * reverse questions from two nested tables that are filled the first time they are used, and
 * collectDependencies lists the mappers of other modules. The tables are filled once in static
 * initializers and only read afterwards, so no method depends on per-instance state.
 */
package com.dranotix.mobile.android.library;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.checkout.databinding.CountryBindingImpl;
import com.dranotix.mobile.android.library.checkout.databinding.InfoBindingImpl;
import com.dranotix.mobile.android.library.checkout.databinding.LoginBindingImpl;
import com.dranotix.mobile.android.library.checkout.databinding.RequestPasswordResetBindingImpl;
import com.dranotix.mobile.android.library.checkout.databinding.SignUpBindingImpl;
import com.dranotix.mobile.android.library.checkout.databinding.SocialLoginBindingImpl;
import com.dranotix.mobile.android.library.databinding.AccountBindingImpl;
import com.dranotix.mobile.android.library.databinding.ActivityTrackFavoritesBindingImpl;
import com.dranotix.mobile.android.library.databinding.ActivityChatPayloadBindingImpl;
import com.dranotix.mobile.android.library.databinding.ActivityDebugConfigurationBindingImpl;
import com.dranotix.mobile.android.library.databinding.ActivityDeeplinkLoadingBindingImpl;
import com.dranotix.mobile.android.library.databinding.ActivityEventNotFoundBindingImpl;
import com.dranotix.mobile.android.library.databinding.ActivityFanWalletBindingImpl;
import com.dranotix.mobile.android.library.databinding.ActivityFavoritesDetailBindingImpl;
import com.dranotix.mobile.android.library.databinding.ActivityFavoritesManagementBindingImpl;
import com.dranotix.mobile.android.library.databinding.ActivityIccpCheckoutBindingImpl;
import com.dranotix.mobile.android.library.databinding.ActivityIccpDiscoveryWebViewBindingImpl;
import com.dranotix.mobile.android.library.databinding.ActivityIccpExperienceBindingImpl;
import com.dranotix.mobile.android.library.databinding.ActivityNaDebugConfigurationBindingImpl;
import com.dranotix.mobile.android.library.databinding.ActivityNoDrawerBindingImpl;
import com.dranotix.mobile.android.library.databinding.ActivityOnboardingBindingImpl;
import com.dranotix.mobile.android.library.databinding.ActivityOneTrustBindingImpl;
import com.dranotix.mobile.android.library.databinding.ArtistOrVenueFavoriteSearchItemBindingImpl;
import com.dranotix.mobile.android.library.databinding.AuthenticationDrawerFragmentBindingImpl;
import com.dranotix.mobile.android.library.databinding.BottomSheetBindingImpl;
import com.dranotix.mobile.android.library.databinding.DebugInfoFragmentBindingImpl;
import com.dranotix.mobile.android.library.databinding.DebugInfoItemBindingImpl;
import com.dranotix.mobile.android.library.databinding.DetailVenueBindingImpl;
import com.dranotix.mobile.android.library.databinding.DiscoverEventsBindingImpl;
import com.dranotix.mobile.android.library.databinding.LocationOnboardingBindingImpl;
import com.dranotix.mobile.android.library.databinding.EventFavoriteSearchItemBindingImpl;
import com.dranotix.mobile.android.library.databinding.FavoritesSearchBindingImpl;
import com.dranotix.mobile.android.library.databinding.FavoritesSearchDoneBindingImpl;
import com.dranotix.mobile.android.library.databinding.FavoritesWebviewBindingImpl;
import com.dranotix.mobile.android.library.databinding.FragmentAccountBindingImpl;
import com.dranotix.mobile.android.library.databinding.FragmentDiscoverBindingImpl;
import com.dranotix.mobile.android.library.databinding.FragmentFavoriteManagementBindingImpl;
import com.dranotix.mobile.android.library.databinding.FragmentFavoritesPagerBindingImpl;
import com.dranotix.mobile.android.library.databinding.FragmentFavoritesSearchBindingImpl;
import com.dranotix.mobile.android.library.databinding.FragmentFavoritesSigninBindingImpl;
import com.dranotix.mobile.android.library.databinding.FragmentIccpDiscoveryWebViewBindingImpl;
import com.dranotix.mobile.android.library.databinding.FragmentOnboardingBindingImpl;
import com.dranotix.mobile.android.library.databinding.FragmentOnboardingCountryBindingImpl;
import com.dranotix.mobile.android.library.databinding.FragmentOnboardingLocationBindingImpl;
import com.dranotix.mobile.android.library.databinding.FragmentOnboardingNotificationBindingImpl;
import com.dranotix.mobile.android.library.databinding.FragmentPlaceholderFramelayoutBindingImpl;
import com.dranotix.mobile.android.library.databinding.HelpActivityBindingImpl;
import com.dranotix.mobile.android.library.databinding.HelpFragmentBindingImpl;
import com.dranotix.mobile.android.library.databinding.HelpOrderSelectionFragmentBindingImpl;
import com.dranotix.mobile.android.library.databinding.HelpWebViewFragmentBindingImpl;
import com.dranotix.mobile.android.library.databinding.IccpManageMyaccountActivityBindingImpl;
import com.dranotix.mobile.android.library.databinding.IccpManageMyaccountFragmentBindingImpl;
import com.dranotix.mobile.android.library.databinding.IccpGeneralWebContentLayoutBindingImpl;
import com.dranotix.mobile.android.library.databinding.IccpMyticketsFragmentBindingImpl;
import com.dranotix.mobile.android.library.databinding.InboxBindingImpl;
import com.dranotix.mobile.android.library.databinding.InboxEmptyBindingImpl;
import com.dranotix.mobile.android.library.databinding.InboxItemBindingImpl;
import com.dranotix.mobile.android.library.databinding.InboxSignInOverlayBindingImpl;
import com.dranotix.mobile.android.library.databinding.IntlOnboardingLayoutBindingImpl;
import com.dranotix.mobile.android.library.databinding.LayoutSearchContainerBindingImpl;
import com.dranotix.mobile.android.library.databinding.LegalLinkItemViewBindingImpl;
import com.dranotix.mobile.android.library.databinding.LegalLinksViewBindingImpl;
import com.dranotix.mobile.android.library.databinding.ListitemRecentlocationBindingImpl;
import com.dranotix.mobile.android.library.databinding.MatlockLegalBindingImpl;
import com.dranotix.mobile.android.library.databinding.MenuItemBadgeBindingImpl;
import com.dranotix.mobile.android.library.databinding.MyEventsFragmentBindingImpl;
import com.dranotix.mobile.android.library.databinding.NewonboardingLayoutBindingImpl;
import com.dranotix.mobile.android.library.databinding.NotificationRerouteActivityBindingImpl;
import com.dranotix.mobile.android.library.databinding.OnboardingItemBindingImpl;
import com.dranotix.mobile.android.library.databinding.OrderConfirmationLayoutBindingImpl;
import com.dranotix.mobile.android.library.databinding.RecyclerHelpOrderSelectionItemBindingImpl;
import com.dranotix.mobile.android.library.databinding.ResetPasswordBindingImpl;
import com.dranotix.mobile.android.library.databinding.SearchFavoriteFragmentBindingImpl;
import com.dranotix.mobile.android.library.databinding.SignInPopUpLayoutBindingImpl;
import com.dranotix.mobile.android.library.databinding.SplashV2BindingImpl;
import com.dranotix.mobile.android.library.databinding.TmActionBarIccpCheckoutBindingImpl;
import com.dranotix.mobile.android.library.databinding.TmActionBarIccpEventDetailsBindingImpl;
import com.dranotix.mobile.android.library.databinding.VenueMoreInfoBindingImpl;
import com.dranotix.mobile.android.library.databinding.VenuesummaryBindingImpl;
import com.dranotix.mobile.android.library.databinding.ViewLocationBindingImpl;
import com.dranotix.mobile.android.library.databinding.PresenceDrawerFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Overrides the lookup methods of the androidx DataBinderMapper. It has no instance fields, so
 * every instance answers the same way from the static tables below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run 1 to 71 without gaps, one per layout in name order. 0 is never used because
   * SparseIntArray returns 0 for a missing key, and getDataBinder reads 0 as "not owned".
   * Renumbering shifts layouts between the two 50-id lookup blocks.
   */
  private static final int LAYOUT_ACCOUNT = 1;

  /**
   * The internal ids are compile-time int constants because Java only accepts constant expressions
   * as case labels in the switches of the two block methods and the View[] overload.
   */
  private static final int LAYOUT_ACTIVITYCHATPAYLOAD = 2;

  private static final int LAYOUT_ACTIVITYDEBUGCONFIGURATION = 3;

  private static final int LAYOUT_ACTIVITYDEEPLINKLOADING = 4;

  private static final int LAYOUT_ACTIVITYEVENTNOTFOUND = 5;

  private static final int LAYOUT_ACTIVITYFANWALLET = 6;

  private static final int LAYOUT_ACTIVITYFAVORITESDETAIL = 7;

  private static final int LAYOUT_ACTIVITYFAVORITESMANAGEMENT = 8;

  private static final int LAYOUT_ACTIVITYICCPCHECKOUT = 9;

  private static final int LAYOUT_ACTIVITYICCPDISCOVERYWEBVIEW = 10;

  private static final int LAYOUT_ACTIVITYICCPEXPERIENCE = 11;

  private static final int LAYOUT_ACTIVITYNADEBUGCONFIGURATION = 12;

  private static final int LAYOUT_ACTIVITYNODRAWER = 13;

  private static final int LAYOUT_ACTIVITYONBOARDING = 14;

  private static final int LAYOUT_ACTIVITYONETRUST = 15;

  private static final int LAYOUT_ARTISTORVENUEFAVORITESEARCHITEM = 16;

  private static final int LAYOUT_AUTHENTICATIONDRAWERFRAGMENT = 17;

  private static final int LAYOUT_BOTTOMSHEET = 18;

  private static final int LAYOUT_DEBUGINFOFRAGMENT = 19;

  private static final int LAYOUT_DEBUGINFOITEM = 20;

  private static final int LAYOUT_DETAILVENUE = 21;

  private static final int LAYOUT_EVENTFAVORITESEARCHITEM = 22;

  private static final int LAYOUT_FAVORITESSEARCH = 23;

  private static final int LAYOUT_FAVORITESSEARCHDONE = 24;

  /**
   * favorites_webview is built by the first block method, since (25 - 1) / 50 = 0.
   */
  private static final int LAYOUT_FAVORITESWEBVIEW = 25;

  private static final int LAYOUT_FRAGMENTACCOUNT = 26;

  private static final int LAYOUT_FRAGMENTFAVORITEMANAGEMENT = 27;

  private static final int LAYOUT_FRAGMENTFAVORITESPAGER = 28;

  private static final int LAYOUT_FRAGMENTFAVORITESSEARCH = 29;

  private static final int LAYOUT_FRAGMENTFAVORITESSIGNIN = 30;

  private static final int LAYOUT_FRAGMENTICCPDISCOVERYWEBVIEW = 31;

  private static final int LAYOUT_FRAGMENTONBOARDING = 32;

  private static final int LAYOUT_FRAGMENTONBOARDINGCOUNTRY = 33;

  private static final int LAYOUT_FRAGMENTONBOARDINGLOCATION = 34;

  private static final int LAYOUT_FRAGMENTONBOARDINGNOTIFICATION = 35;

  private static final int LAYOUT_FRAGMENTPLACEHOLDERFRAMELAYOUT = 36;

  private static final int LAYOUT_HELPACTIVITY = 37;

  private static final int LAYOUT_HELPFRAGMENT = 38;

  private static final int LAYOUT_HELPORDERSELECTIONFRAGMENT = 39;

  private static final int LAYOUT_HELPWEBVIEWFRAGMENT = 40;

  private static final int LAYOUT_ICCPMANAGEMYACCOUNTACTIVITY = 41;

  private static final int LAYOUT_ICCPMANAGEMYACCOUNTFRAGMENT = 42;

  private static final int LAYOUT_ICCPMYTICKETSFRAGMENT = 43;

  private static final int LAYOUT_INBOX = 44;

  private static final int LAYOUT_INBOXEMPTY = 45;

  private static final int LAYOUT_INBOXITEM = 46;

  private static final int LAYOUT_INBOXSIGNINOVERLAY = 47;

  private static final int LAYOUT_INTLONBOARDINGLAYOUT = 48;

  /**
   * layout_search_container has a case in the first block method and also in the View[] overload
   * of getDataBinder, the only layout with a case in both.
   */
  private static final int LAYOUT_LAYOUTSEARCHCONTAINER = 49;

  /**
   * This is the last id of block 0: (50 - 1) / 50 = 0, so legal_link_item_view is built by
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_LEGALLINKITEMVIEW = 50;

  /**
   * This is the first id of block 1: (51 - 1) / 50 = 1. From here on every id, including 90 to 99,
   * is built by internalGetViewDataBinding1.
   */
  private static final int LAYOUT_LEGALLINKSVIEW = 51;

  private static final int LAYOUT_LISTITEMRECENTLOCATION = 52;

  private static final int LAYOUT_MATLOCKLEGAL = 53;

  private static final int LAYOUT_MENUITEMBADGE = 54;

  private static final int LAYOUT_MYEVENTSFRAGMENT = 55;

  private static final int LAYOUT_NEWONBOARDINGLAYOUT = 56;

  private static final int LAYOUT_NOTIFICATIONREROUTEACTIVITY = 57;

  private static final int LAYOUT_ONBOARDINGITEM = 58;

  private static final int LAYOUT_RECYCLERHELPORDERSELECTIONITEM = 59;

  /**
   * request_password_reset takes its resource id from the checkout package's R class, not from the
   * library R used by most layouts here.
   */
  private static final int LAYOUT_REQUESTPASSWORDRESET = 60;

  private static final int LAYOUT_RESETPASSWORD = 61;

  private static final int LAYOUT_SEARCHFAVORITEFRAGMENT = 62;

  private static final int LAYOUT_SIGNINPOPUPLAYOUT = 63;

  /**
   * sign_up also takes its resource id from the checkout R class.
   */
  private static final int LAYOUT_SIGNUP = 64;

  /**
   * social_login also takes its resource id from the checkout R class.
   */
  private static final int LAYOUT_SOCIALLOGIN = 65;

  private static final int LAYOUT_SPLASHV2 = 66;

  private static final int LAYOUT_TMACTIONBARICCPCHECKOUT = 67;

  private static final int LAYOUT_TMACTIONBARICCPEVENTDETAILS = 68;

  private static final int LAYOUT_VENUEMOREINFO = 69;

  private static final int LAYOUT_VENUESUMMARY = 70;

  /**
   * This is the last id of the contiguous run, and 72 to 89 are unused. Any id from 51 to 100
   * lands in block 1 because (100 - 1) / 50 = 1, while 101 gives 2, an index the dispatch switch
   * in getDataBinder has no case for.
   */
  private static final int LAYOUT_VIEWLOCATION = 71;

  // the presence SDK orders, order confirmation, recommendations and track-favourites
  // layouts (ids apart from the run above, in a second block)
  private static final int LAYOUT_PRESENCEDRAWERFRAGMENT = 90;

  /**
   * Every id from 90 to 99 must differ from each id from 1 to 71, because
   * internalGetViewDataBinding1 holds both ranges in one switch and Java rejects duplicate case
   * labels at compile time.
   */
  private static final int LAYOUT_ORDERCONFIRMATIONLAYOUT = 91;

  /**
   * This layout builds DiscoverEventsBindingImpl, a class not named after the layout, as its case
   * in internalGetViewDataBinding1 shows.
   */
  private static final int LAYOUT_FRAGMENTRECOMMENDATIONSPAGE = 92;

  /**
   * track_favorites_layout builds ActivityTrackFavoritesBindingImpl in
   * internalGetViewDataBinding1, so the class name again does not follow the layout name.
   */
  private static final int LAYOUT_TRACKFAVORITESLAYOUT = 93;
  // the Facebook link pages (ids apart from the run above, in the second block)
  private static final int LAYOUT_FRAGMENTLINKFACEBOOKCOUNTRY = 94;

  /**
   * fragment_link_facebook_info builds InfoBindingImpl from the checkout databinding package, and
   * its resource id comes from the checkout R class.
   */
  private static final int LAYOUT_FRAGMENTLINKFACEBOOKINFO = 95;

  /**
   * fragment_link_facebook_login builds LoginBindingImpl from the checkout databinding package,
   * with its resource id taken from the checkout R class.
   */
  private static final int LAYOUT_FRAGMENTLINKFACEBOOKLOGIN = 96;
  // the location onboarding
  private static final int LAYOUT_LAYOUTLOCATION = 97;
  // the discover tab pager
  private static final int LAYOUT_FRAGMENTDISCOVERVIEWPAGER = 98;
  // the general web content screen (receipts, transfers, links of my events)
  private static final int LAYOUT_ICCPGENERALWEBCONTENTLAYOUT = 99;

  /**
   * Sized for the 71 layouts put below. The keys are R.layout resource ids, which are not
   * contiguous, so a sparse array is used instead of indexing by id.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(71);

  static {
    // Each put keys a layout's resource id to its internal id. SparseIntArray.put replaces an
    // earlier value for the same key, so a resource id listed twice keeps only the internal id
    // from its last put.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.R.layout.account, LAYOUT_ACCOUNT);
    // These registrations run in internal id order, but order has no effect on lookups because
    // SparseIntArray keeps its keys sorted on its own.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.R.layout.activity_chat_payload, LAYOUT_ACTIVITYCHATPAYLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.R.layout.activity_debug_configuration, LAYOUT_ACTIVITYDEBUGCONFIGURATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.R.layout.activity_deeplink_loading, LAYOUT_ACTIVITYDEEPLINKLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.R.layout.activity_event_not_found, LAYOUT_ACTIVITYEVENTNOTFOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.R.layout.activity_fan_wallet, LAYOUT_ACTIVITYFANWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.R.layout.activity_favorites_detail, LAYOUT_ACTIVITYFAVORITESDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.R.layout.activity_favorites_management, LAYOUT_ACTIVITYFAVORITESMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.R.layout.activity_iccp_checkout, LAYOUT_ACTIVITYICCPCHECKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.R.layout.activity_iccp_discovery_web_view, LAYOUT_ACTIVITYICCPDISCOVERYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.R.layout.activity_iccp_experience, LAYOUT_ACTIVITYICCPEXPERIENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.R.layout.activity_na_debug_configuration, LAYOUT_ACTIVITYNADEBUGCONFIGURATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.R.layout.activity_no_drawer, LAYOUT_ACTIVITYNODRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.R.layout.activity_onboarding, LAYOUT_ACTIVITYONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.R.layout.activity_one_trust, LAYOUT_ACTIVITYONETRUST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.R.layout.artist_or_venue_favorite_search_item, LAYOUT_ARTISTORVENUEFAVORITESEARCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.R.layout.authentication_drawer_fragment, LAYOUT_AUTHENTICATIONDRAWERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.R.layout.bottom_sheet, LAYOUT_BOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.R.layout.debug_info_fragment, LAYOUT_DEBUGINFOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.R.layout.debug_info_item, LAYOUT_DEBUGINFOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.R.layout.detail_venue, LAYOUT_DETAILVENUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.R.layout.event_favorite_search_item, LAYOUT_EVENTFAVORITESEARCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.R.layout.favorites_search, LAYOUT_FAVORITESSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.R.layout.favorites_search_done, LAYOUT_FAVORITESSEARCHDONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.R.layout.favorites_webview, LAYOUT_FAVORITESWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.R.layout.fragment_account, LAYOUT_FRAGMENTACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.R.layout.fragment_favorite_management, LAYOUT_FRAGMENTFAVORITEMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.R.layout.fragment_favorites_pager, LAYOUT_FRAGMENTFAVORITESPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.R.layout.fragment_favorites_search, LAYOUT_FRAGMENTFAVORITESSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.R.layout.fragment_favorites_signin, LAYOUT_FRAGMENTFAVORITESSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.R.layout.fragment_iccp_discovery_web_view, LAYOUT_FRAGMENTICCPDISCOVERYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.R.layout.fragment_onboarding, LAYOUT_FRAGMENTONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.R.layout.fragment_onboarding_country, LAYOUT_FRAGMENTONBOARDINGCOUNTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.R.layout.fragment_onboarding_location, LAYOUT_FRAGMENTONBOARDINGLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.R.layout.fragment_onboarding_notification, LAYOUT_FRAGMENTONBOARDINGNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.R.layout.fragment_placeholder_framelayout, LAYOUT_FRAGMENTPLACEHOLDERFRAMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.R.layout.help_activity, LAYOUT_HELPACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.R.layout.help_fragment, LAYOUT_HELPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.R.layout.help_order_selection_fragment, LAYOUT_HELPORDERSELECTIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.R.layout.help_web_view_fragment, LAYOUT_HELPWEBVIEWFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.R.layout.iccp_manage_myaccount_activity, LAYOUT_ICCPMANAGEMYACCOUNTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.R.layout.iccp_manage_myaccount_fragment, LAYOUT_ICCPMANAGEMYACCOUNTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.R.layout.iccp_mytickets_fragment, LAYOUT_ICCPMYTICKETSFRAGMENT);
    // For example, R.layout.inbox maps to 44, and getDataBinder then computes (44 - 1) / 50 = 0
    // and builds InboxBindingImpl through the first block method.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.R.layout.inbox, LAYOUT_INBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.R.layout.inbox_empty, LAYOUT_INBOXEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.R.layout.inbox_item, LAYOUT_INBOXITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.R.layout.inbox_sign_in_overlay, LAYOUT_INBOXSIGNINOVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.R.layout.intl_onboarding_layout, LAYOUT_INTLONBOARDINGLAYOUT);
    // layout_search_container is registered once, and the single lookup serves both getDataBinder
    // overloads.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.R.layout.layout_search_container, LAYOUT_LAYOUTSEARCHCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.R.layout.legal_link_item_view, LAYOUT_LEGALLINKITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.R.layout.legal_links_view, LAYOUT_LEGALLINKSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.R.layout.listitem_recentlocation, LAYOUT_LISTITEMRECENTLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.R.layout.matlock_legal, LAYOUT_MATLOCKLEGAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.R.layout.menu_item_badge, LAYOUT_MENUITEMBADGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.R.layout.my_events_fragment, LAYOUT_MYEVENTSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.R.layout.newonboarding_layout, LAYOUT_NEWONBOARDINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.R.layout.notification_reroute_activity, LAYOUT_NOTIFICATIONREROUTEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.R.layout.onboarding_item, LAYOUT_ONBOARDINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.R.layout.recycler_help_order_selection_item, LAYOUT_RECYCLERHELPORDERSELECTIONITEM);
    // This resource id comes from the checkout R class, yet the tag checked in its case keeps the
    // plain layout/request_password_reset_0 form.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.checkout.R.layout.request_password_reset, LAYOUT_REQUESTPASSWORDRESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.R.layout.reset_password, LAYOUT_RESETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.R.layout.search_favorite_fragment, LAYOUT_SEARCHFAVORITEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.R.layout.sign_in_pop_up_layout, LAYOUT_SIGNINPOPUPLAYOUT);
    // sign_up's resource id is also read from the checkout R class.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.checkout.R.layout.sign_up, LAYOUT_SIGNUP);
    // social_login's resource id is also read from the checkout R class.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.checkout.R.layout.social_login, LAYOUT_SOCIALLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.R.layout.splash_v2, LAYOUT_SPLASHV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.R.layout.tm_action_bar_iccp_checkout, LAYOUT_TMACTIONBARICCPCHECKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.R.layout.tm_action_bar_iccp_event_details, LAYOUT_TMACTIONBARICCPEVENTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.R.layout.venue_more_info, LAYOUT_VENUEMOREINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.R.layout.venuesummary, LAYOUT_VENUESUMMARY);
    // This put maps to 71, the highest id of the contiguous run, which (71 - 1) / 50 = 1 places in
    // block 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.R.layout.view_location, LAYOUT_VIEWLOCATION);
    // From here the ten ids 90 to 99 are registered. The table then holds 81 keys, more than its
    // initial capacity, and SparseIntArray grows its backing arrays to make room.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.R.layout.presence_drawer_fragment, LAYOUT_PRESENCEDRAWERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.R.layout.order_confirmation_layout, LAYOUT_ORDERCONFIRMATIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.R.layout.fragment_recommendations_page, LAYOUT_FRAGMENTRECOMMENDATIONSPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.R.layout.track_favorites_layout, LAYOUT_TRACKFAVORITESLAYOUT);
    // The three Facebook link layouts take their resource ids from the checkout R class and map to
    // 94, 95 and 96.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.checkout.R.layout.fragment_link_facebook_country, LAYOUT_FRAGMENTLINKFACEBOOKCOUNTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.checkout.R.layout.fragment_link_facebook_info, LAYOUT_FRAGMENTLINKFACEBOOKINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.checkout.R.layout.fragment_link_facebook_login, LAYOUT_FRAGMENTLINKFACEBOOKLOGIN);
    // layout_location maps to 97 and builds LocationOnboardingBindingImpl, a class name that
    // differs from the layout name.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.R.layout.layout_location, LAYOUT_LAYOUTLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.R.layout.fragment_discover_view_pager, LAYOUT_FRAGMENTDISCOVERVIEWPAGER);
    // After this last put, every stored value is 1 to 71 or 90 to 99, all positive, which is what
    // the internalId > 0 tests in both getDataBinder overloads rely on.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranotix.mobile.android.library.R.layout.iccp_general_web_content_layout, LAYOUT_ICCPGENERALWEBCONTENTLAYOUT);
  }

  /**
   * Builds the binding for internal ids 1 to 50. Each case accepts exactly one tag string, the
   * layout path with the suffix _0, and constructs the binding on the given root view. A tag that
   * differs in any character, or a tag that is not a String, fails equals and throws
   * IllegalArgumentException naming the layout and the received tag. All 50 ids in this range have
   * a case.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent bindingComponent,
      View view, int internalId, Object tag) {
    // internalId reaches here only after getDataBinder has checked the tag for null and computed a
    // block index of 0, so each case sees a non-null tag.
    switch(internalId) {
      // For example, a root view tagged layout/account_0 yields AccountBindingImpl, while the same
      // view tagged layout/account_1 throws.
      case  LAYOUT_ACCOUNT: {
        // The string literal is on the left, so a tag of any type can be compared without a cast:
        // an Integer tag simply makes equals return false.
        if ("layout/account_0".equals(tag)) {
          return new AccountBindingImpl(bindingComponent, view);
        }
        // String concatenation calls the tag's toString, so the message shows the value actually
        // received, whatever its type.
        throw new IllegalArgumentException("The tag for account is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHATPAYLOAD: {
        if ("layout/activity_chat_payload_0".equals(tag)) {
          return new ActivityChatPayloadBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_chat_payload is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEBUGCONFIGURATION: {
        if ("layout/activity_debug_configuration_0".equals(tag)) {
          return new ActivityDebugConfigurationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_debug_configuration is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEEPLINKLOADING: {
        if ("layout/activity_deeplink_loading_0".equals(tag)) {
          return new ActivityDeeplinkLoadingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_deeplink_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEVENTNOTFOUND: {
        if ("layout/activity_event_not_found_0".equals(tag)) {
          return new ActivityEventNotFoundBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_event_not_found is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFANWALLET: {
        if ("layout/activity_fan_wallet_0".equals(tag)) {
          return new ActivityFanWalletBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_fan_wallet is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFAVORITESDETAIL: {
        if ("layout/activity_favorites_detail_0".equals(tag)) {
          return new ActivityFavoritesDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_favorites_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFAVORITESMANAGEMENT: {
        if ("layout/activity_favorites_management_0".equals(tag)) {
          return new ActivityFavoritesManagementBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_favorites_management is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYICCPCHECKOUT: {
        if ("layout/activity_iccp_checkout_0".equals(tag)) {
          return new ActivityIccpCheckoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_iccp_checkout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYICCPDISCOVERYWEBVIEW: {
        if ("layout/activity_iccp_discovery_web_view_0".equals(tag)) {
          return new ActivityIccpDiscoveryWebViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_iccp_discovery_web_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYICCPEXPERIENCE: {
        if ("layout/activity_iccp_experience_0".equals(tag)) {
          return new ActivityIccpExperienceBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_iccp_experience is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNADEBUGCONFIGURATION: {
        if ("layout/activity_na_debug_configuration_0".equals(tag)) {
          return new ActivityNaDebugConfigurationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_na_debug_configuration is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNODRAWER: {
        if ("layout/activity_no_drawer_0".equals(tag)) {
          return new ActivityNoDrawerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_no_drawer is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYONBOARDING: {
        if ("layout/activity_onboarding_0".equals(tag)) {
          return new ActivityOnboardingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYONETRUST: {
        if ("layout/activity_one_trust_0".equals(tag)) {
          return new ActivityOneTrustBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_one_trust is invalid. Received: " + tag);
      }
      // The tag string repeats the full layout name, artist_or_venue_favorite_search_item, with
      // the _0 suffix, and renaming the layout file changes the string that must match.
      case  LAYOUT_ARTISTORVENUEFAVORITESEARCHITEM: {
        if ("layout/artist_or_venue_favorite_search_item_0".equals(tag)) {
          return new ArtistOrVenueFavoriteSearchItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for artist_or_venue_favorite_search_item is invalid. Received: " + tag);
      }
      case  LAYOUT_AUTHENTICATIONDRAWERFRAGMENT: {
        if ("layout/authentication_drawer_fragment_0".equals(tag)) {
          return new AuthenticationDrawerFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for authentication_drawer_fragment is invalid. Received: " + tag);
      }
      // bottom_sheet is built on the single root view like most layouts in this block.
      case  LAYOUT_BOTTOMSHEET: {
        if ("layout/bottom_sheet_0".equals(tag)) {
          return new BottomSheetBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_DEBUGINFOFRAGMENT: {
        if ("layout/debug_info_fragment_0".equals(tag)) {
          return new DebugInfoFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for debug_info_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_DEBUGINFOITEM: {
        if ("layout/debug_info_item_0".equals(tag)) {
          return new DebugInfoItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for debug_info_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DETAILVENUE: {
        if ("layout/detail_venue_0".equals(tag)) {
          return new DetailVenueBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for detail_venue is invalid. Received: " + tag);
      }
      case  LAYOUT_EVENTFAVORITESEARCHITEM: {
        if ("layout/event_favorite_search_item_0".equals(tag)) {
          return new EventFavoriteSearchItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for event_favorite_search_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FAVORITESSEARCH: {
        if ("layout/favorites_search_0".equals(tag)) {
          return new FavoritesSearchBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for favorites_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FAVORITESSEARCHDONE: {
        if ("layout/favorites_search_done_0".equals(tag)) {
          return new FavoritesSearchDoneBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for favorites_search_done is invalid. Received: " + tag);
      }
      case  LAYOUT_FAVORITESWEBVIEW: {
        if ("layout/favorites_webview_0".equals(tag)) {
          return new FavoritesWebviewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for favorites_webview is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACCOUNT: {
        if ("layout/fragment_account_0".equals(tag)) {
          return new FragmentAccountBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFAVORITEMANAGEMENT: {
        if ("layout/fragment_favorite_management_0".equals(tag)) {
          return new FragmentFavoriteManagementBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_favorite_management is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFAVORITESPAGER: {
        if ("layout/fragment_favorites_pager_0".equals(tag)) {
          return new FragmentFavoritesPagerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_favorites_pager is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFAVORITESSEARCH: {
        if ("layout/fragment_favorites_search_0".equals(tag)) {
          return new FragmentFavoritesSearchBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_favorites_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFAVORITESSIGNIN: {
        if ("layout/fragment_favorites_signin_0".equals(tag)) {
          return new FragmentFavoritesSigninBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_favorites_signin is invalid. Received: " + tag);
      }
      // This is a fragment layout built with the same two-argument constructor as the activity
      // layouts above; the mapper makes no distinction between them.
      case  LAYOUT_FRAGMENTICCPDISCOVERYWEBVIEW: {
        if ("layout/fragment_iccp_discovery_web_view_0".equals(tag)) {
          return new FragmentIccpDiscoveryWebViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_iccp_discovery_web_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONBOARDING: {
        if ("layout/fragment_onboarding_0".equals(tag)) {
          return new FragmentOnboardingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONBOARDINGCOUNTRY: {
        if ("layout/fragment_onboarding_country_0".equals(tag)) {
          return new FragmentOnboardingCountryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_country is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONBOARDINGLOCATION: {
        if ("layout/fragment_onboarding_location_0".equals(tag)) {
          return new FragmentOnboardingLocationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_location is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONBOARDINGNOTIFICATION: {
        if ("layout/fragment_onboarding_notification_0".equals(tag)) {
          return new FragmentOnboardingNotificationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPLACEHOLDERFRAMELAYOUT: {
        if ("layout/fragment_placeholder_framelayout_0".equals(tag)) {
          return new FragmentPlaceholderFramelayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_placeholder_framelayout is invalid. Received: " + tag);
      }
      case  LAYOUT_HELPACTIVITY: {
        if ("layout/help_activity_0".equals(tag)) {
          return new HelpActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for help_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_HELPFRAGMENT: {
        if ("layout/help_fragment_0".equals(tag)) {
          return new HelpFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for help_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_HELPORDERSELECTIONFRAGMENT: {
        if ("layout/help_order_selection_fragment_0".equals(tag)) {
          return new HelpOrderSelectionFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for help_order_selection_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_HELPWEBVIEWFRAGMENT: {
        if ("layout/help_web_view_fragment_0".equals(tag)) {
          return new HelpWebViewFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for help_web_view_fragment is invalid. Received: " + tag);
      }
      // iccp_manage_myaccount_activity and iccp_manage_myaccount_fragment have separate tags and
      // separate binding classes, so each needs its own case.
      case  LAYOUT_ICCPMANAGEMYACCOUNTACTIVITY: {
        if ("layout/iccp_manage_myaccount_activity_0".equals(tag)) {
          return new IccpManageMyaccountActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for iccp_manage_myaccount_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_ICCPMANAGEMYACCOUNTFRAGMENT: {
        if ("layout/iccp_manage_myaccount_fragment_0".equals(tag)) {
          return new IccpManageMyaccountFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for iccp_manage_myaccount_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ICCPMYTICKETSFRAGMENT: {
        if ("layout/iccp_mytickets_fragment_0".equals(tag)) {
          return new IccpMyticketsFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for iccp_mytickets_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_INBOX: {
        if ("layout/inbox_0".equals(tag)) {
          return new InboxBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for inbox is invalid. Received: " + tag);
      }
      case  LAYOUT_INBOXEMPTY: {
        if ("layout/inbox_empty_0".equals(tag)) {
          return new InboxEmptyBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for inbox_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_INBOXITEM: {
        if ("layout/inbox_item_0".equals(tag)) {
          return new InboxItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for inbox_item is invalid. Received: " + tag);
      }
      case  LAYOUT_INBOXSIGNINOVERLAY: {
        if ("layout/inbox_sign_in_overlay_0".equals(tag)) {
          return new InboxSignInOverlayBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for inbox_sign_in_overlay is invalid. Received: " + tag);
      }
      case  LAYOUT_INTLONBOARDINGLAYOUT: {
        if ("layout/intl_onboarding_layout_0".equals(tag)) {
          return new IntlOnboardingLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for intl_onboarding_layout is invalid. Received: " + tag);
      }
      // layout_search_container's binding constructor takes a View array rather than a single
      // view.
      case  LAYOUT_LAYOUTSEARCHCONTAINER: {
        if ("layout/layout_search_container_0".equals(tag)) {
          // The single root view is wrapped in a one-element array, the same shape that the View[]
          // overload of getDataBinder passes on unchanged.
          return new LayoutSearchContainerBindingImpl(bindingComponent, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_search_container is invalid. Received: " + tag);
      }
      // This is the last case of block 0, id 50; legal_links_view at 51 is handled by
      // internalGetViewDataBinding1.
      case  LAYOUT_LEGALLINKITEMVIEW: {
        if ("layout/legal_link_item_view_0".equals(tag)) {
          return new LegalLinkItemViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for legal_link_item_view is invalid. Received: " + tag);
      }
    }
    // Reached only for an id from 1 to 50 that has no case above. With the current table every
    // such id has one, so getDataBinder gets either a binding or an exception from this method.
    return null;
  }

  /**
   * Builds the binding for internal ids 51 to 71, with the same one-tag-per-case rule as the first
   * block. A layout whose id moves across the 50 boundary must have its case moved here.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent bindingComponent,
      View view, int internalId, Object tag) {
    // This switch holds the cases for 51 to 71 and 90 to 99. The gap between the two ranges does
    // not matter, because a switch matches labels, not positions.
    switch(internalId) {
      // legal_links_view at 51 directly follows legal_link_item_view at 50, so these two similar
      // layouts are built by different block methods.
      case  LAYOUT_LEGALLINKSVIEW: {
        if ("layout/legal_links_view_0".equals(tag)) {
          return new LegalLinksViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for legal_links_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMRECENTLOCATION: {
        if ("layout/listitem_recentlocation_0".equals(tag)) {
          return new ListitemRecentlocationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for listitem_recentlocation is invalid. Received: " + tag);
      }
      // matlock_legal is matched by its exact tag like every other case, and the name is used as
      // it stands.
      case  LAYOUT_MATLOCKLEGAL: {
        if ("layout/matlock_legal_0".equals(tag)) {
          return new MatlockLegalBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for matlock_legal is invalid. Received: " + tag);
      }
      case  LAYOUT_MENUITEMBADGE: {
        if ("layout/menu_item_badge_0".equals(tag)) {
          return new MenuItemBadgeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for menu_item_badge is invalid. Received: " + tag);
      }
      case  LAYOUT_MYEVENTSFRAGMENT: {
        if ("layout/my_events_fragment_0".equals(tag)) {
          return new MyEventsFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for my_events_fragment is invalid. Received: " + tag);
      }
      // The tag layout/newonboarding_layout_0 has no underscore between new and onboarding,
      // matching the layout name exactly.
      case  LAYOUT_NEWONBOARDINGLAYOUT: {
        if ("layout/newonboarding_layout_0".equals(tag)) {
          return new NewonboardingLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for newonboarding_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_NOTIFICATIONREROUTEACTIVITY: {
        if ("layout/notification_reroute_activity_0".equals(tag)) {
          return new NotificationRerouteActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for notification_reroute_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_ONBOARDINGITEM: {
        if ("layout/onboarding_item_0".equals(tag)) {
          return new OnboardingItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for onboarding_item is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERHELPORDERSELECTIONITEM: {
        if ("layout/recycler_help_order_selection_item_0".equals(tag)) {
          return new RecyclerHelpOrderSelectionItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recycler_help_order_selection_item is invalid. Received: " + tag);
      }
      // The tag here is layout/request_password_reset_0 even though the resource id that led here
      // was taken from the checkout R class.
      case  LAYOUT_REQUESTPASSWORDRESET: {
        if ("layout/request_password_reset_0".equals(tag)) {
          // RequestPasswordResetBindingImpl is imported from the checkout databinding package, not
          // the library one.
          return new RequestPasswordResetBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for request_password_reset is invalid. Received: " + tag);
      }
      case  LAYOUT_RESETPASSWORD: {
        if ("layout/reset_password_0".equals(tag)) {
          return new ResetPasswordBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for reset_password is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHFAVORITEFRAGMENT: {
        if ("layout/search_favorite_fragment_0".equals(tag)) {
          return new SearchFavoriteFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for search_favorite_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SIGNINPOPUPLAYOUT: {
        if ("layout/sign_in_pop_up_layout_0".equals(tag)) {
          return new SignInPopUpLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for sign_in_pop_up_layout is invalid. Received: " + tag);
      }
      // sign_up builds SignUpBindingImpl from the checkout databinding package.
      case  LAYOUT_SIGNUP: {
        if ("layout/sign_up_0".equals(tag)) {
          return new SignUpBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for sign_up is invalid. Received: " + tag);
      }
      // social_login builds SocialLoginBindingImpl from the checkout databinding package.
      case  LAYOUT_SOCIALLOGIN: {
        if ("layout/social_login_0".equals(tag)) {
          return new SocialLoginBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for social_login is invalid. Received: " + tag);
      }
      case  LAYOUT_SPLASHV2: {
        if ("layout/splash_v2_0".equals(tag)) {
          return new SplashV2BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for splash_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_TMACTIONBARICCPCHECKOUT: {
        if ("layout/tm_action_bar_iccp_checkout_0".equals(tag)) {
          return new TmActionBarIccpCheckoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tm_action_bar_iccp_checkout is invalid. Received: " + tag);
      }
      case  LAYOUT_TMACTIONBARICCPEVENTDETAILS: {
        if ("layout/tm_action_bar_iccp_event_details_0".equals(tag)) {
          return new TmActionBarIccpEventDetailsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tm_action_bar_iccp_event_details is invalid. Received: " + tag);
      }
      case  LAYOUT_VENUEMOREINFO: {
        if ("layout/venue_more_info_0".equals(tag)) {
          return new VenueMoreInfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for venue_more_info is invalid. Received: " + tag);
      }
      // The tag layout/venuesummary_0 is one word, and so is the class name
      // VenuesummaryBindingImpl.
      case  LAYOUT_VENUESUMMARY: {
        if ("layout/venuesummary_0".equals(tag)) {
          return new VenuesummaryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for venuesummary is invalid. Received: " + tag);
      }
      // This is the last case of the contiguous run, id 71; the cases below cover 90 to 99.
      case  LAYOUT_VIEWLOCATION: {
        if ("layout/view_location_0".equals(tag)) {
          return new ViewLocationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_location is invalid. Received: " + tag);
      }
      // From here the cases cover ids 90 to 99, all in block 1 because (90 - 1) / 50 and (99 - 1)
      // / 50 both give 1.
      case  LAYOUT_PRESENCEDRAWERFRAGMENT: {
        if ("layout/presence_drawer_fragment_0".equals(tag)) {
          return new PresenceDrawerFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for presence_drawer_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERCONFIRMATIONLAYOUT: {
        if ("layout/order_confirmation_layout_0".equals(tag)) {
          return new OrderConfirmationLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for order_confirmation_layout is invalid. Received: " + tag);
      }
      // The case label and tag use the layout name fragment_recommendations_page, while the class
      // built is named differently.
      case  LAYOUT_FRAGMENTRECOMMENDATIONSPAGE: {
        if ("layout/fragment_recommendations_page_0".equals(tag)) {
          // DiscoverEventsBindingImpl is built for fragment_recommendations_page, so tracing this
          // binding from its class name leads here only by searching for the class.
          return new DiscoverEventsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recommendations_page is invalid. Received: " + tag);
      }
      case  LAYOUT_TRACKFAVORITESLAYOUT: {
        if ("layout/track_favorites_layout_0".equals(tag)) {
          // ActivityTrackFavoritesBindingImpl is built for track_favorites_layout, another case
          // where the class name does not follow the layout name.
          return new ActivityTrackFavoritesBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for track_favorites_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLINKFACEBOOKCOUNTRY: {
        if ("layout/fragment_link_facebook_country_0".equals(tag)) {
          // CountryBindingImpl, from the checkout databinding package, is built for
          // fragment_link_facebook_country.
          return new CountryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_link_facebook_country is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLINKFACEBOOKINFO: {
        if ("layout/fragment_link_facebook_info_0".equals(tag)) {
          // InfoBindingImpl is built for fragment_link_facebook_info.
          return new InfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_link_facebook_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLINKFACEBOOKLOGIN: {
        if ("layout/fragment_link_facebook_login_0".equals(tag)) {
          // LoginBindingImpl is built for fragment_link_facebook_login.
          return new LoginBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_link_facebook_login is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLOCATION: {
        if ("layout/layout_location_0".equals(tag)) {
          // LocationOnboardingBindingImpl is built for layout_location, id 97.
          return new LocationOnboardingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_location is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDISCOVERVIEWPAGER: {
        if ("layout/fragment_discover_view_pager_0".equals(tag)) {
          // FragmentDiscoverBindingImpl is built for fragment_discover_view_pager, id 98.
          return new FragmentDiscoverBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_discover_view_pager is invalid. Received: " + tag);
      }
      case  LAYOUT_ICCPGENERALWEBCONTENTLAYOUT: {
        if ("layout/iccp_general_web_content_layout_0".equals(tag)) {
          // IccpGeneralWebContentLayoutBindingImpl is built for id 99, the highest internal id
          // stored.
          return new IccpGeneralWebContentLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for iccp_general_web_content_layout is invalid. Received: " + tag);
      }
    }
    // Returned for an id from 51 to 100 without a case above. Every id the table actually stores
    // in that range has one, so in practice this method returns a binding or throws.
    return null;
  }

  /**
   * Resolves a binding for a single root view. The layout id must be one this mapper registered,
   * and the view must carry a tag or a RuntimeException follows. For an unknown layout id the
   * method returns null without reading the tag at all.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get answers 0 for an unregistered key, so a layout belonging to another
    // module yields 0 here.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive internal ids go on. Because the tag is read after this test, an unknown layout
    // never throws for a missing tag.
    if (internalId > 0) {
      // The tag is read once and handed to the block method, which compares it with the one string
      // expected for that layout.
      Object tag = view.getTag();
      // The null check runs before dispatch, so both block methods can rely on a non-null tag.
      if (tag == null) {
        // This throws a RuntimeException rather than returning null, so a registered layout whose
        // root view lost its tag fails loudly instead of looking unhandled.
        throw new RuntimeException("view must have a tag");
      }
      // Internal ids are split into blocks of 50, one lookup method per block. The id is reduced
      // by one first so that 50 stays in block 0: id 1 gives (1 - 1) / 50 = 0, id 50 gives 49 / 50
      // = 0, id 51 gives 50 / 50 = 1, and id 71 gives 70 / 50 = 1. A new layout must get its case
      // in the method matching its block, or this lookup returns null for it.
      int switchIndex = (internalId - 1) / 50;
      // Only blocks 0 and 1 exist (internal ids 1 to 71, and 90 to 99). Any other index falls out of the
      // switch and returns null.
      switch(switchIndex) {
        // Covers internal ids 1 to 50.
        case 0: {
          // For example, internal id 44 (inbox) gives (44 - 1) / 50 = 0 and lands here.
          return internalGetViewDataBinding0(bindingComponent, view, internalId, tag);
        }
        // Covers internal ids 51 to 100, which includes the stored ids 51 to 71 and 90 to 99.
        case 1: {
          // For example, internal id 99 gives (99 - 1) / 50 = 1 and lands here.
          return internalGetViewDataBinding1(bindingComponent, view, internalId, tag);
        }
      }
    }
    // Null means the layout id is not registered here. For a registered id, control has already
    // returned or thrown inside the switch.
    return null;
  }

  /**
   * Overload for a binding built over several root views. Only layout_search_container is handled,
   * and any other registered id falls through to null. The tag of the first view alone decides the
   * match.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Null or empty input returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      // An empty array gives null even for layout_search_container, so a caller cannot tell it
      // apart from an unregistered layout.
      return null;
    }
    // This is the same table the single-view overload uses, so internal ids mean the same in both.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An unregistered layout id skips the tag check entirely, as in the single-view overload.
    if (internalId > 0) {
      // Only views[0] is checked for a tag; the other elements are passed to the binding without
      // inspection.
      Object tag = views[0].getTag();
      // A missing tag on the first view throws the same RuntimeException as the single-view path.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // For example, layout_search_container (internal id 49) matches the case below, while
      // account (id 1) has no case here and gets null even though it is registered.
      switch(internalId) {
        case LAYOUT_LAYOUTSEARCHCONTAINER: {
          if ("layout/layout_search_container_0".equals(tag)) {
            // The whole array is passed on, whereas the single-view path wraps its one view in a
            // new array.
            return new LayoutSearchContainerBindingImpl(bindingComponent, views);
          }
          // A registered layout_search_container with the wrong tag on its first view throws
          // rather than returning null.
          throw new IllegalArgumentException("The tag for layout_search_container is invalid. Received: " + tag);
        }
      }
    }
    // Null for an unregistered id and for any registered layout other than
    // layout_search_container.
    return null;
  }

  /**
   * Reverse lookup from a root tag string to its R.layout id, through InnerLayoutIdLookup. For
   * example, layout/account_0 yields the R.layout.account id, while layout/unknown_0 or null
   * yields 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning 0 for null answers the call without touching InnerLayoutIdLookup, so a null tag
    // never triggers that class's static initializer.
    if (tag == null) {
      return 0;
    }
    // The first reference to InnerLayoutIdLookup here runs its static initializer, so its 81
    // entries are built on the first call rather than when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a missing tag is mapped to 0
    // explicitly.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the binding variable name for a numeric id, or null for any id outside 0 to 23,
   * because SparseArray.get gives null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call initializes InnerBrLookup, just as getLayoutId does for InnerLayoutIdLookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    // A null is returned as is and not replaced with a default, so callers must handle it.
    return tmpVal;
  }

  /**
   * Returns six mappers, one per dependency module, as fresh instances on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity 6 matches the six adds below, so the list does not grow here.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    // The androidx base adapters mapper comes first, followed by mappers from the project's other
    // packages.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dranotix.android.shared.DataBinderMapperImpl());
    result.add(new com.dranotix.discoveryapi.DataBinderMapperImpl());
    result.add(new com.dranotix.mobile.fansell.DataBinderMapperImpl());
    result.add(new com.dranotix.mobile.foryou.DataBinderMapperImpl());
    // This is the last of the six; the list is returned as built, in this order.
    result.add(new com.dranotix.prepurchase.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table of binding variable names by id, with 24 entries keyed 0 to 23 and no gaps, matching its
   * initial capacity of 24.
   */
  private static class InnerBrLookup {
    /**
     * Being a static field of a nested class, it is built only when convertBrIdToString first
     * reads it.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(24);

    static {
      // Id 0 is _all, the data binding name for the whole set of variables rather than one
      // property.
      sKeys.put(0, "_all");
      // Ids 1 to 23 follow in alphabetical order of the names, so artist is 1 and
      // yourFavoritesAdapter is 23.
      sKeys.put(1, "artist");
      sKeys.put(2, "attraction");
      sKeys.put(3, "event");
      sKeys.put(4, "eventAttraction");
      sKeys.put(5, "eventDate");
      sKeys.put(6, "featuredAttraction");
      sKeys.put(7, "forYouModel");
      sKeys.put(8, "fragment");
      sKeys.put(9, "imageUrl");
      sKeys.put(10, "justAnnounced");
      sKeys.put(11, "justAnnouncedAdapter");
      sKeys.put(12, "key");
      sKeys.put(13, "lineUpAdapter");
      sKeys.put(14, "listener");
      sKeys.put(15, "liveChatDate");
      // The name mViewModel is stored as it stands, including its prefix.
      sKeys.put(16, "mViewModel");
      sKeys.put(17, "model");
      sKeys.put(18, "moreToLoveParentAdapter");
      sKeys.put(19, "name");
      sKeys.put(20, "value");
      sKeys.put(21, "weThinkYouLove");
      sKeys.put(22, "weThinkYoullLoveAdapter");
      // This is the last entry; ids above 23 are absent, and convertBrIdToString returns null for
      // them.
      sKeys.put(23, "yourFavoritesAdapter");
    }
  }

  /**
   * Maps each root tag string to its layout resource id, the inverse of the tag checks in the
   * block methods. Its keys are the same layout/<name>_0 strings those methods compare against.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A capacity of 71 rounds up to 128 buckets with a resize threshold of 96 at the default load
     * factor. The 71 entries therefore fit without a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(71);

    static {
      // For example, layout/account_0 maps to R.layout.account, which INTERNAL_LAYOUT_ID_LOOKUP
      // maps to internal id 1. A tag resolved here can therefore be passed to getDataBinder as its
      // layoutId.
      sKeys.put("layout/account_0", com.dranotix.mobile.android.library.R.layout.account);
      sKeys.put("layout/activity_chat_payload_0", com.dranotix.mobile.android.library.R.layout.activity_chat_payload);
      sKeys.put("layout/activity_debug_configuration_0", com.dranotix.mobile.android.library.R.layout.activity_debug_configuration);
      sKeys.put("layout/activity_deeplink_loading_0", com.dranotix.mobile.android.library.R.layout.activity_deeplink_loading);
      sKeys.put("layout/activity_event_not_found_0", com.dranotix.mobile.android.library.R.layout.activity_event_not_found);
      sKeys.put("layout/activity_fan_wallet_0", com.dranotix.mobile.android.library.R.layout.activity_fan_wallet);
      sKeys.put("layout/activity_favorites_detail_0", com.dranotix.mobile.android.library.R.layout.activity_favorites_detail);
      sKeys.put("layout/activity_favorites_management_0", com.dranotix.mobile.android.library.R.layout.activity_favorites_management);
      sKeys.put("layout/activity_iccp_checkout_0", com.dranotix.mobile.android.library.R.layout.activity_iccp_checkout);
      sKeys.put("layout/activity_iccp_discovery_web_view_0", com.dranotix.mobile.android.library.R.layout.activity_iccp_discovery_web_view);
      sKeys.put("layout/activity_iccp_experience_0", com.dranotix.mobile.android.library.R.layout.activity_iccp_experience);
      sKeys.put("layout/activity_na_debug_configuration_0", com.dranotix.mobile.android.library.R.layout.activity_na_debug_configuration);
      sKeys.put("layout/activity_no_drawer_0", com.dranotix.mobile.android.library.R.layout.activity_no_drawer);
      sKeys.put("layout/activity_onboarding_0", com.dranotix.mobile.android.library.R.layout.activity_onboarding);
      sKeys.put("layout/activity_one_trust_0", com.dranotix.mobile.android.library.R.layout.activity_one_trust);
      sKeys.put("layout/artist_or_venue_favorite_search_item_0", com.dranotix.mobile.android.library.R.layout.artist_or_venue_favorite_search_item);
      sKeys.put("layout/authentication_drawer_fragment_0", com.dranotix.mobile.android.library.R.layout.authentication_drawer_fragment);
      sKeys.put("layout/bottom_sheet_0", com.dranotix.mobile.android.library.R.layout.bottom_sheet);
      sKeys.put("layout/debug_info_fragment_0", com.dranotix.mobile.android.library.R.layout.debug_info_fragment);
      sKeys.put("layout/debug_info_item_0", com.dranotix.mobile.android.library.R.layout.debug_info_item);
      sKeys.put("layout/detail_venue_0", com.dranotix.mobile.android.library.R.layout.detail_venue);
      sKeys.put("layout/event_favorite_search_item_0", com.dranotix.mobile.android.library.R.layout.event_favorite_search_item);
      sKeys.put("layout/favorites_search_0", com.dranotix.mobile.android.library.R.layout.favorites_search);
      sKeys.put("layout/favorites_search_done_0", com.dranotix.mobile.android.library.R.layout.favorites_search_done);
      sKeys.put("layout/favorites_webview_0", com.dranotix.mobile.android.library.R.layout.favorites_webview);
      sKeys.put("layout/fragment_account_0", com.dranotix.mobile.android.library.R.layout.fragment_account);
      sKeys.put("layout/fragment_favorite_management_0", com.dranotix.mobile.android.library.R.layout.fragment_favorite_management);
      sKeys.put("layout/fragment_favorites_pager_0", com.dranotix.mobile.android.library.R.layout.fragment_favorites_pager);
      sKeys.put("layout/fragment_favorites_search_0", com.dranotix.mobile.android.library.R.layout.fragment_favorites_search);
      sKeys.put("layout/fragment_favorites_signin_0", com.dranotix.mobile.android.library.R.layout.fragment_favorites_signin);
      sKeys.put("layout/fragment_iccp_discovery_web_view_0", com.dranotix.mobile.android.library.R.layout.fragment_iccp_discovery_web_view);
      sKeys.put("layout/fragment_onboarding_0", com.dranotix.mobile.android.library.R.layout.fragment_onboarding);
      sKeys.put("layout/fragment_onboarding_country_0", com.dranotix.mobile.android.library.R.layout.fragment_onboarding_country);
      sKeys.put("layout/fragment_onboarding_location_0", com.dranotix.mobile.android.library.R.layout.fragment_onboarding_location);
      sKeys.put("layout/fragment_onboarding_notification_0", com.dranotix.mobile.android.library.R.layout.fragment_onboarding_notification);
      sKeys.put("layout/fragment_placeholder_framelayout_0", com.dranotix.mobile.android.library.R.layout.fragment_placeholder_framelayout);
      sKeys.put("layout/help_activity_0", com.dranotix.mobile.android.library.R.layout.help_activity);
      sKeys.put("layout/help_fragment_0", com.dranotix.mobile.android.library.R.layout.help_fragment);
      sKeys.put("layout/help_order_selection_fragment_0", com.dranotix.mobile.android.library.R.layout.help_order_selection_fragment);
      sKeys.put("layout/help_web_view_fragment_0", com.dranotix.mobile.android.library.R.layout.help_web_view_fragment);
      sKeys.put("layout/iccp_manage_myaccount_activity_0", com.dranotix.mobile.android.library.R.layout.iccp_manage_myaccount_activity);
      sKeys.put("layout/iccp_manage_myaccount_fragment_0", com.dranotix.mobile.android.library.R.layout.iccp_manage_myaccount_fragment);
      sKeys.put("layout/iccp_mytickets_fragment_0", com.dranotix.mobile.android.library.R.layout.iccp_mytickets_fragment);
      sKeys.put("layout/inbox_0", com.dranotix.mobile.android.library.R.layout.inbox);
      sKeys.put("layout/inbox_empty_0", com.dranotix.mobile.android.library.R.layout.inbox_empty);
      sKeys.put("layout/inbox_item_0", com.dranotix.mobile.android.library.R.layout.inbox_item);
      sKeys.put("layout/inbox_sign_in_overlay_0", com.dranotix.mobile.android.library.R.layout.inbox_sign_in_overlay);
      sKeys.put("layout/intl_onboarding_layout_0", com.dranotix.mobile.android.library.R.layout.intl_onboarding_layout);
      // layout_search_container resolves here like any other tag; the View[] handling applies only
      // later, in getDataBinder.
      sKeys.put("layout/layout_search_container_0", com.dranotix.mobile.android.library.R.layout.layout_search_container);
      sKeys.put("layout/legal_link_item_view_0", com.dranotix.mobile.android.library.R.layout.legal_link_item_view);
      sKeys.put("layout/legal_links_view_0", com.dranotix.mobile.android.library.R.layout.legal_links_view);
      sKeys.put("layout/listitem_recentlocation_0", com.dranotix.mobile.android.library.R.layout.listitem_recentlocation);
      sKeys.put("layout/matlock_legal_0", com.dranotix.mobile.android.library.R.layout.matlock_legal);
      sKeys.put("layout/menu_item_badge_0", com.dranotix.mobile.android.library.R.layout.menu_item_badge);
      sKeys.put("layout/my_events_fragment_0", com.dranotix.mobile.android.library.R.layout.my_events_fragment);
      sKeys.put("layout/newonboarding_layout_0", com.dranotix.mobile.android.library.R.layout.newonboarding_layout);
      sKeys.put("layout/notification_reroute_activity_0", com.dranotix.mobile.android.library.R.layout.notification_reroute_activity);
      sKeys.put("layout/onboarding_item_0", com.dranotix.mobile.android.library.R.layout.onboarding_item);
      sKeys.put("layout/recycler_help_order_selection_item_0", com.dranotix.mobile.android.library.R.layout.recycler_help_order_selection_item);
      // This value comes from the checkout R class, matching the resource id registered for
      // request_password_reset in INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/request_password_reset_0", com.dranotix.mobile.android.library.checkout.R.layout.request_password_reset);
      sKeys.put("layout/reset_password_0", com.dranotix.mobile.android.library.R.layout.reset_password);
      sKeys.put("layout/search_favorite_fragment_0", com.dranotix.mobile.android.library.R.layout.search_favorite_fragment);
      sKeys.put("layout/sign_in_pop_up_layout_0", com.dranotix.mobile.android.library.R.layout.sign_in_pop_up_layout);
      // sign_up's value comes from the checkout R class, matching its registration above.
      sKeys.put("layout/sign_up_0", com.dranotix.mobile.android.library.checkout.R.layout.sign_up);
      // social_login's value comes from the checkout R class as well.
      sKeys.put("layout/social_login_0", com.dranotix.mobile.android.library.checkout.R.layout.social_login);
      sKeys.put("layout/splash_v2_0", com.dranotix.mobile.android.library.R.layout.splash_v2);
      sKeys.put("layout/tm_action_bar_iccp_checkout_0", com.dranotix.mobile.android.library.R.layout.tm_action_bar_iccp_checkout);
      sKeys.put("layout/tm_action_bar_iccp_event_details_0", com.dranotix.mobile.android.library.R.layout.tm_action_bar_iccp_event_details);
      sKeys.put("layout/venue_more_info_0", com.dranotix.mobile.android.library.R.layout.venue_more_info);
      sKeys.put("layout/venuesummary_0", com.dranotix.mobile.android.library.R.layout.venuesummary);
      sKeys.put("layout/view_location_0", com.dranotix.mobile.android.library.R.layout.view_location);
      // From here come the ten layouts with internal ids 90 to 99. The map then holds 81 entries,
      // still under the resize threshold of 96.
      sKeys.put("layout/presence_drawer_fragment_0", com.dranotix.mobile.android.library.R.layout.presence_drawer_fragment);
      sKeys.put("layout/order_confirmation_layout_0", com.dranotix.mobile.android.library.R.layout.order_confirmation_layout);
      // This tag resolves to R.layout.fragment_recommendations_page, which getDataBinder later
      // builds as DiscoverEventsBindingImpl.
      sKeys.put("layout/fragment_recommendations_page_0", com.dranotix.mobile.android.library.R.layout.fragment_recommendations_page);
      sKeys.put("layout/track_favorites_layout_0", com.dranotix.mobile.android.library.R.layout.track_favorites_layout);
      // The three Facebook link tags resolve to resource ids from the checkout R class.
      sKeys.put("layout/fragment_link_facebook_country_0", com.dranotix.mobile.android.library.checkout.R.layout.fragment_link_facebook_country);
      sKeys.put("layout/fragment_link_facebook_info_0", com.dranotix.mobile.android.library.checkout.R.layout.fragment_link_facebook_info);
      sKeys.put("layout/fragment_link_facebook_login_0", com.dranotix.mobile.android.library.checkout.R.layout.fragment_link_facebook_login);
      // layout/layout_location_0 resolves to R.layout.layout_location, internal id 97.
      sKeys.put("layout/layout_location_0", com.dranotix.mobile.android.library.R.layout.layout_location);
      sKeys.put("layout/fragment_discover_view_pager_0", com.dranotix.mobile.android.library.R.layout.fragment_discover_view_pager);
      // This is the last entry. A layout added to INTERNAL_LAYOUT_ID_LOOKUP and the block switches
      // also needs its tag here, or getLayoutId returns 0 for it.
      sKeys.put("layout/iccp_general_web_content_layout_0", com.dranotix.mobile.android.library.R.layout.iccp_general_web_content_layout);
    }
  }
}
