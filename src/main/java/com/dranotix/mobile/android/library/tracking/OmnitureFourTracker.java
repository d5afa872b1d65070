/*
 * Keeps analytics label text as static data: two groups of public string constants name
 * event-detail view types, and many empty nested classes serve as type tokens whose Class objects
 * key the private linkNames map to the link label for a UI action. The static initializer fills
 * that map once, when the class is loaded, so no call order is needed before it can be read. Only
 * tokens put in that block have a label; the Discovery, Favorites, Checkout, CCP, posting, payout,
 * push, cart and purchase tokens have none in this class.
 */
package com.dranotix.mobile.android.library.tracking;

import android.content.Context;

import com.obrenor.app.model.Event;

import java.util.HashMap;
import java.util.Map;

/**
 * Applies to every member, so constants and token classes that this class itself never reads raise
 * no unused warnings.
 */
@SuppressWarnings("unused")
public class OmnitureFourTracker {
    /**
     * Each OPE constant is its prefix plus a view name after a colon and space; the TPE group
     * below repeats the same three view names, so a pair differs only in prefix and a caller
     * chooses by both prefix and view.
     */
    public static final String OPE_ISM_EDP_TYPE = "OPE: ISM";
    public static final String OPE_LIST_EDP_TYPE = "OPE: List View";
    public static final String OPE_OFFER_EDP_TYPE = "OPE: View Offer Card";

    public static final String TPE_ISM_EDP_TYPE = "TPE: ISM";
    public static final String TPE_LIST_EDP_TYPE = "TPE: List View";
    public static final String TPE_OFFER_EDP_TYPE = "TPE: View Offer Card";

    /**
     * Private, unlike the other tokens, so only this class can name it; its one use here is as the
     * key for the order-confirmation label at the end of the static block.
     */
    @SuppressWarnings("unused")
    private static class OrderConfirmationViewTicketsButton {
    }

    /**
     * Each empty class in this run is a type token: it has no fields or methods and no shown code
     * creates an instance; its Class object is the map key. Protected access lets subclasses and
     * classes in the same package refer to it.
     */
    protected static class TicketTransferCancelled {
    }

    protected static class TicketTransferAccepted {
    }

    protected static class TicketTransferInitiated {
    }

    protected static class SeeResaleClicked {
    }

    protected static class RateMyAppOkClicked {
    }

    protected static class RateMyAppLaterClicked {
    }

    protected static class RateMyAppNoThanksClicked {
    }

    protected static class FilterFabButtonClicked {
    }

    protected static class FeeDisplayToggleFlipped {
    }

    protected static class FeeDisplayCheckboxClicked {
    }

    protected static class NotificationToggleFlipped {
    }

    protected static class ResetPasswordCreditCardRadioButton {
    }

    protected static class TransferNotificationToggleFlipped {
    }

    protected static class NotifyMeToggleFlipped {
    }

    protected static class AccountLocationToggleFlipped {
    }

    protected static class AccountNotifcaitonToggleFlipped {
    }

    protected static class AccountManageMyPaymentsClicked {
    }

    protected static class VerifiedFanCloseButtonClicked {
    }

    protected static class VerifiedFanTermsAndConditionsClicked {
    }

    protected static class VerifiedFanRegistrationButtonClicked {
    }

    protected static class VerifiedFanDoneButtonClicked {
    }

    protected static class ScanCardButtonClicked {
    }

    protected static class ScanCardResult {
    }

    protected static class NearByTabAction {
    }

    protected static class OnboardingUseMyLocationButtonClicked {
    }

    protected static class OnboardingCityOrZipcodeFieldTap {
        //Tap on the city or zip code field before the text field dialog pops up
    }

    protected static class OnboardingLocationPermissionsGranted {
        //Tap allow when location permissions are requested
    }

    protected static class OnboardingLocationPermissionsDenied {
        //Tap deny when location permissions are requested
    }

    protected static class OnboardingSpotifySelected {
    }

    protected static class OnboardingMusicScanSelected {
    }

    protected static class OnboardingConnectButtonClick {
    }

    protected static class OnboardingSpotifyAccessGranted {
    }

    protected static class OnboardingSpotifyAccessDenied {
    }

    protected static class OnboardingScanNowButtonClick {
    }

    protected static class OnboardingMaybeLaterButtonClick {
    }

    protected static class OnboardingStoragePermissionGranted {
    }

    protected static class OnboardingStoragePermissionDenied {
    }

    protected static class OnboardingLocationError {
        //Fail to get location
    }

    /**
     * Paired outcomes of a location market lookup; each maps to its own label, so the two outcomes
     * get distinct text.
     */
    protected static class MarketFound {
    }

    protected static class MarketNotFound {

    }

    /**
     * The public tokens from here down to CCPExperienceActivityISMViewEdp have no linkNames entry,
     * so HashMap.get with any of them returns null; being public, they can be named from any
     * package.
     */
    public static class DiscoveryWebviewMaintanenceErrorPage {
    }

    public static class DiscoveryWebviewOtherErrorPage {
    }

    public static class DiscoveryWebview500ErrorPage {
    }

    public static class DiscoveryWebviewVenue404Page {
    }

    public static class DiscoveryWebviewArtist404Page {
    }

    public static class DiscoveryWebview404Page {
    }

    public static class DiscoveryWebivewCategoryFamily {
    }

    public static class DiscoveryWebivewCategoryArtsTheatre {
    }

    public static class DiscoveryWebivewCategorySports {
    }

    public static class DiscoveryWebivewCategoryConcerts {
    }

    public static class DiscoveryWebviewVenue {
    }

    public static class DiscoveryWebviewArtist {
    }

    public static class DiscoveryWebviewSearchPage {
    }

    public static class DiscoveryWebviewHome {
    }

    public static class FavoritesWebViewVenues {
    }

    public static class FavoritesWebViewTeams {
    }

    public static class FavoritesWebViewPerformers {
    }

    public static class CheckoutWebviewActivityShipping {
    }

    public static class CheckoutWebviewActivityBilling {
    }

    public static class CheckoutWebviewActivityUpsells {
    }

    public static class CCPExperienceActivityQueueIt {
    }

    public static class CCPExperienceActivityListViewEdp {
    }


    public static class CheckoutWebviewActivityCheckoutConfirmation {
    }

    public static class CCPExperienceActivityQuickPicksOfferCard {
    }

    public static class CCPExperienceActivityISMViewEdp {
    }

    protected static class PostingConfirmation {
    }

    protected static class EditPayout {
    }

    protected static class RemovePostingConfirmation {
    }

    protected static class RemovePosting {
    }

    /**
     * One-line bodies but the same kind of token as those above; these three, like the posting and
     * payout tokens, are not put in linkNames.
     */
    protected static class LNPushNotification{}
    protected static class CartTimeLimitExceeded{}
    protected static class PurchaseConfirmation{}

    /**
     * Static, so one table is shared by every instance; the raw Class key type accepts any class,
     * and a class with no put below maps to null. Keys compare by Class identity, so a subclass of
     * a token would not find its parent's label.
     */
    private static Map<Class, String> linkNames = new HashMap<>();

    static {
        // Label text varies in style (bracketed, plain words, snake_case, colon-separated) and is
        // stored exactly as written, so editing a string changes the label for that action with no
        // other mapping step.
        linkNames.put(TicketTransferCancelled.class, "[Cancel Transfer]");
        linkNames.put(TicketTransferAccepted.class, "[Accept Transfer]");
        linkNames.put(TicketTransferInitiated.class, "Transfer");
        linkNames.put(SeeResaleClicked.class, "reserve_expand_resale_choose_seats");
        linkNames.put(RateMyAppOkClicked.class, "Rate Now");
        linkNames.put(RateMyAppLaterClicked.class, "Rate Later");
        linkNames.put(RateMyAppNoThanksClicked.class, "No Thanks");
        linkNames.put(FilterFabButtonClicked.class, "Filter Fab");
        linkNames.put(FeeDisplayToggleFlipped.class, "Fee Display Button");
        linkNames.put(FeeDisplayCheckboxClicked.class, "Fee Display Checkbox");
        linkNames.put(NotificationToggleFlipped.class, "Notification Toggle");
        linkNames.put(ResetPasswordCreditCardRadioButton.class, "Reset Password CC RadioButton");
        linkNames.put(TransferNotificationToggleFlipped.class, "Transfer Notification Toggle");
        linkNames.put(NotifyMeToggleFlipped.class, "NotifyMe Toggle");
        linkNames.put(AccountLocationToggleFlipped.class, "Account Location Toggle");
        // This account token gets the plain label Notifications, distinct from the Notification
        // Toggle text of NotificationToggleFlipped, so the two toggles stay separate keys with
        // separate labels.
        linkNames.put(AccountNotifcaitonToggleFlipped.class, "Notifications");
        linkNames.put(AccountManageMyPaymentsClicked.class, "AccountManageMyPayments");
        linkNames.put(VerifiedFanCloseButtonClicked.class, "Fan_Pass_Close");
        linkNames.put(VerifiedFanTermsAndConditionsClicked.class, "Fan_Pass_Terms_and_Conditions");
        linkNames.put(VerifiedFanRegistrationButtonClicked.class, "Fan_Pass_Registration");
        linkNames.put(VerifiedFanDoneButtonClicked.class, "Fan_Pass_Done");
        linkNames.put(ScanCardButtonClicked.class, "Card IO : Scan Card Button");
        linkNames.put(ScanCardResult.class, "Card IO : Scan Card Result");
        linkNames.put(NearByTabAction.class, "Nearby_Tab_Action");
        linkNames.put(OnboardingUseMyLocationButtonClicked.class, "Onboarding_Location_Use_Current_Location");
        linkNames.put(OnboardingCityOrZipcodeFieldTap.class, "Onboarding_Location_City_Zip_Code_Field"); //Tap on the city or zip code field before the text field dialog pops up
        linkNames.put(OnboardingLocationPermissionsGranted.class, "Onboarding_Location_Allow"); //Tap allow when location permissions are requested
        linkNames.put(OnboardingLocationPermissionsDenied.class, "Onboarding_Location_Deny"); //Tap deny when location permissions are requested
        linkNames.put(OnboardingSpotifySelected.class, "Onboarding_Music_Spotify");
        linkNames.put(OnboardingMusicScanSelected.class, "Onboarding_Music_Library");
        linkNames.put(OnboardingConnectButtonClick.class, "Onboarding_Music_Connect");
        linkNames.put(OnboardingSpotifyAccessGranted.class, "Onboarding_Music__Spotify_Open");
        linkNames.put(OnboardingSpotifyAccessDenied.class, "Onboarding_Music__Spotify_Cancel");
        linkNames.put(OnboardingScanNowButtonClick.class, "Onboarding_Music_Scan_Now");
        linkNames.put(OnboardingMaybeLaterButtonClick.class, "Onboarding_Music_Maybe_Later");
        linkNames.put(OnboardingStoragePermissionGranted.class, "Onboarding_Music_Allow");
        linkNames.put(OnboardingStoragePermissionDenied.class, "Onboarding_Music_Denied");
        linkNames.put(OnboardingLocationError.class, "Onboarding_GPS_Error"); //Failure to get location
        linkNames.put(MarketFound.class, "Location_Market_Found");
        linkNames.put(MarketNotFound.class, "Location_Market_Not_Found");
        // Insertion order has no effect on a HashMap, so this entry being last changes nothing; a
        // second put for a key already present would replace its label.
        linkNames.put(OrderConfirmationViewTicketsButton.class, "Order_Confirmation - View Tickets");
    }

    /**
     * Keeps no reference to the Context and sets no fields, so an instance carries no state of its
     * own; the label table lives only in the static map.
     */
    public OmnitureFourTracker(Context context) {
    }

    public void noDeliveryOptionsFound(Event event) {
    }
}
