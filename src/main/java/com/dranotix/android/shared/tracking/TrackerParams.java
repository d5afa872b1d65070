/*
 * Collects the values one tracking call may need into a mutable bean of model objects, strings,
 * numbers and flags, each with a getter and a setter and no validation. A caller creates one, sets
 * the fields its call uses and passes it to a Tracker method such as those in TrackerAdapter.
 * Unset fields keep Java defaults, so objects read null, numbers 0 and flags false. Objects, lists
 * and maps are stored and returned as the same references, so later changes by the caller show
 * through. A few members break the plain pattern: the face value is derived from a Price, the
 * loading name and finished flag are set together, and some getter and setter names differ.
 */
package com.dranotix.android.shared.tracking;

import com.obrenor.app.model.Artist;
import com.obrenor.app.model.Cart;
import com.obrenor.app.model.DeliveryOption;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.Order;
import com.obrenor.app.model.PaymentMethod;
import com.obrenor.app.model.Price;
import com.obrenor.app.model.PurchasedTicket;
import com.obrenor.app.model.ReserveTicketsParams;
import com.obrenor.app.model.Venue;

import java.util.List;
import java.util.Map;

/**
 * What one tracking call carries: the page's event, artist, venue, cart and order, the device and
 * market it happened on, and the flags and labels that the trackers read. Every value is optional;
 * a tracker reads only what its call needs.
 */
public class TrackerParams {
    /**
     * Model objects of the page the call is about. Each stays null until set and holds the
     * caller's reference, not a copy.
     */
    private Event eventParam;
    private Artist artistParam;
    private Venue venueParam;
    private Order orderParam;
    private Cart cartParam;
    /**
     * The resale cart and order sit in their own fields beside the primary ones, so one bundle can
     * carry both kinds at once.
     */
    private Cart resaleCartParam;
    private Order resaleOrderParam;
    /**
     * The delivery and payment choices of a checkout; null when none has been set.
     */
    private DeliveryOption selectedDeliveryOption;
    private PaymentMethod selectedPaymentOption;
    private PaymentMethod postingClawbackOption;
    /**
     * Held by reference; null when never set, which is not the same as an empty list.
     */
    private List<PurchasedTicket> purchasedTickets;
    /**
     * An int market id, 0 until set, so an unset market reads the same as a market id of 0.
     */
    private int browseMarket;
    /**
     * Free-form strings, each null until set and stored as given, with no trimming or check.
     */
    private String deviceId;
    private String timeStamp;
    private String subscriberKey;
    private String arrivedFrom;
    private String postingId;
    private String code;
    private String accountAction;
    private String accountToggleIdentifier;
    private String confirmPasswordCCButtonChecked;
    private String deeplinkCampaign;
    private String deeplinkReferral;
    private String errorMessage;
    private String eventSearchTerm;
    private String searchTerm;
    private String fanPassCloseButtonClicked;
    private String incomingUrl;
    private String modulesAvailable;
    private String nearByTapAction;
    private String optinStatus;
    private String pageNameDetailed;
    private String paymentModules;
    /**
     * A String rather than a boolean, so null (unset) is a third state beside the two answers.
     */
    private String resaleEligible;
    private String platform;
    private String previousPage;
    private String rateMyAppButtonClicked;
    private String ticketState;
    private String ticketType;
    private String voucherCode;
    private String voucherValue;
    private String webViewPageTitle;
    private String webViewUrl;
    private String exactTargetUri;
    /**
     * A float fee per posted ticket, while the face value further down is a double; both default
     * to 0.
     */
    private float buyerFeesPerPostedTicket;
    /**
     * Flags default to false, so an unset flag cannot be told apart from an explicit false.
     */
    private boolean resale;
    private boolean cartVfsEligibility;
    private boolean viewFromSectionEligibility;
    /**
     * Listing counts, 0 until set; no setter rejects negative values.
     */
    private int numberOfPrimaryListings;
    private int numberOfResaleListings;
    /**
     * Four independent view flags. Nothing here keeps them exclusive, so more than one can be true
     * at the same time.
     */
    private boolean isOPEISMView;
    private boolean isOPEListView;
    private boolean isTPEISMView;
    private boolean isTPEListView;
    private boolean isSearchResultNoMatch;
    private boolean isSelectedFromSearchSuggestion;
    /**
     * Toggle states are held as labels rather than booleans, so readers compare the caller's
     * wording, not a true or false value.
     */
    private String feeDisplayToggleFlipped;
    private String notifyMeToggleFlipped;
    private String onboardingAction;
    private String locationStatusMessage;
    private String accountToggleStatus;
    /**
     * A map held by reference; null until set.
     */
    private Map<String, String> favoritesPageviewInfo;
    /**
     * Category names and ids are separate strings, and nothing keeps a name matched to its id.
     */
    private String majorCategory;
    private String majorCategoryId;
    private String minorCategory;
    private String minorCategoryId;
    private ReserveTicketsParams reserveTicketsParams;
    /**
     * Written only by setPostedFaceValuePerTicket(Price), which turns the price into a double.
     */
    private double postedFaceValuePerTicket;
    private String vfsState;
    /**
     * These two are written only together, by setLoadingProcessName.
     */
    private String loadingProcessName;
    private boolean loadingProcessFinished;

    public Event getEventParam() {
        return eventParam;
    }

    /**
     * Stores the reference as given; passing null clears an event set earlier.
     */
    public void setEventParam(Event eventParam) {
        this.eventParam = eventParam;
    }

    public Artist getArtistParam() {
        return artistParam;
    }

    public void setArtistParam(Artist artistParam) {
        this.artistParam = artistParam;
    }

    public Venue getVenueParam() {
        return venueParam;
    }

    public void setVenueParam(Venue venueParam) {
        this.venueParam = venueParam;
    }

    public Order getOrderParam() {
        return orderParam;
    }

    public void setOrderParam(Order orderParam) {
        this.orderParam = orderParam;
    }

    public Cart getCartParam() {
        return cartParam;
    }

    public void setCartParam(Cart cartParam) {
        this.cartParam = cartParam;
    }

    public Cart getResaleCartParam() {
        return resaleCartParam;
    }

    public void setResaleCartParam(Cart resaleCartParam) {
        this.resaleCartParam = resaleCartParam;
    }

    public Order getResaleOrderParam() {
        return resaleOrderParam;
    }

    public void setResaleOrderParam(Order resaleOrderParam) {
        this.resaleOrderParam = resaleOrderParam;
    }

    public DeliveryOption getSelectedDeliveryOption() {
        return selectedDeliveryOption;
    }

    public void setSelectedDeliveryOption(DeliveryOption selectedDeliveryOption) {
        this.selectedDeliveryOption = selectedDeliveryOption;
    }

    /** The card a resale posting charges if the sale is taken back (the clawback option). */
    public PaymentMethod getPostingClawbackOption() {
        return postingClawbackOption;
    }

    public void setPostingClawbackOption(PaymentMethod postingClawbackOption) {
        this.postingClawbackOption = postingClawbackOption;
    }

    public PaymentMethod getSelectedPaymentOption() {
        return selectedPaymentOption;
    }

    public void setSelectedPaymentOption(PaymentMethod selectedPaymentOption) {
        this.selectedPaymentOption = selectedPaymentOption;
    }

    public List<PurchasedTicket> getPurchasedTickets() {
        return purchasedTickets;
    }

    /**
     * Keeps the caller's list itself, so tickets added to it later also appear through
     * getPurchasedTickets.
     */
    public void setPurchasedTickets(List<PurchasedTicket> purchasedTickets) {
        this.purchasedTickets = purchasedTickets;
    }

    public int getBrowseMarket() {
        return browseMarket;
    }

    /**
     * Accepts any int, including negatives; no range is checked.
     */
    public void setBrowseMarket(int browseMarket) {
        this.browseMarket = browseMarket;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getSubscriberKey() {
        return subscriberKey;
    }

    public void setSubscriberKey(String subscriberKey) {
        this.subscriberKey = subscriberKey;
    }

    public String getArrivedFrom() {
        return arrivedFrom;
    }

    public void setArrivedFrom(String arrivedFrom) {
        this.arrivedFrom = arrivedFrom;
    }

    public String getPostingId() {
        return postingId;
    }

    public void setPostingId(String postingId) {
        this.postingId = postingId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAccountAction() {
        return accountAction;
    }

    public void setAccountAction(String accountAction) {
        this.accountAction = accountAction;
    }

    public String getAccountToggleIdentifier() {
        return accountToggleIdentifier;
    }

    public void setAccountToggleIdentifier(String accountToggleIdentifier) {
        this.accountToggleIdentifier = accountToggleIdentifier;
    }

    public String getConfirmPasswordCCButtonChecked() {
        return confirmPasswordCCButtonChecked;
    }

    public void setConfirmPasswordCCButtonChecked(String confirmPasswordCCButtonChecked) {
        this.confirmPasswordCCButtonChecked = confirmPasswordCCButtonChecked;
    }

    public String getDeeplinkCampaign() {
        return deeplinkCampaign;
    }

    public void setDeeplinkCampaign(String deeplinkCampaign) {
        this.deeplinkCampaign = deeplinkCampaign;
    }

    public String getDeeplinkReferral() {
        return deeplinkReferral;
    }

    public void setDeeplinkReferral(String deeplinkReferral) {
        this.deeplinkReferral = deeplinkReferral;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getEventSearchTerm() {
        return eventSearchTerm;
    }

    public void setEventSearchTerm(String eventSearchTerm) {
        this.eventSearchTerm = eventSearchTerm;
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    public void setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
    }

    public String getFanPassCloseButtonClicked() {
        return fanPassCloseButtonClicked;
    }

    public void setFanPassCloseButtonClicked(String fanPassCloseButtonClicked) {
        this.fanPassCloseButtonClicked = fanPassCloseButtonClicked;
    }

    public String getIncomingUrl() {
        return incomingUrl;
    }

    public void setIncomingUrl(String incomingUrl) {
        this.incomingUrl = incomingUrl;
    }

    public String getModulesAvailable() {
        return modulesAvailable;
    }

    public void setModulesAvailable(String modulesAvailable) {
        this.modulesAvailable = modulesAvailable;
    }

    public String getNearByTapAction() {
        return nearByTapAction;
    }

    public void setNearByTapAction(String nearByTapAction) {
        this.nearByTapAction = nearByTapAction;
    }

    public String getOptinStatus() {
        return optinStatus;
    }

    public void setOptinStatus(String optinStatus) {
        this.optinStatus = optinStatus;
    }

    public String getPageNameDetailed() {
        return pageNameDetailed;
    }

    public void setPageNameDetailed(String pageNameDetailed) {
        this.pageNameDetailed = pageNameDetailed;
    }

    public String getPaymentModules() {
        return paymentModules;
    }

    public void setPaymentModules(String paymentModules) {
        this.paymentModules = paymentModules;
    }

    /**
     * Whether the event allows resale, as the page's data layer gives it ("true" / "false").
     */
    public String getResaleEligible() {
        return resaleEligible;
    }

    public void setResaleEligible(String resaleEligible) {
        this.resaleEligible = resaleEligible;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getPreviousPage() {
        return previousPage;
    }

    public void setPreviousPage(String previousPage) {
        this.previousPage = previousPage;
    }

    public String getRateMyAppButtonClicked() {
        return rateMyAppButtonClicked;
    }

    public void setRateMyAppButtonClicked(String rateMyAppButtonClicked) {
        this.rateMyAppButtonClicked = rateMyAppButtonClicked;
    }

    public String getTicketState() {
        return ticketState;
    }

    public void setTicketState(String ticketState) {
        this.ticketState = ticketState;
    }

    public String getTicketType() {
        return ticketType;
    }

    public void setTicketType(String ticketType) {
        this.ticketType = ticketType;
    }

    public String getVoucherCode() {
        return voucherCode;
    }

    public void setVoucherCode(String voucherCode) {
        this.voucherCode = voucherCode;
    }

    public String getVoucherValue() {
        return voucherValue;
    }

    public void setVoucherValue(String voucherValue) {
        this.voucherValue = voucherValue;
    }

    public String getWebViewPageTitle() {
        return webViewPageTitle;
    }

    public void setWebViewPageTitle(String webViewPageTitle) {
        this.webViewPageTitle = webViewPageTitle;
    }

    public String getWebViewUrl() {
        return webViewUrl;
    }

    public void setWebViewUrl(String webViewUrl) {
        this.webViewUrl = webViewUrl;
    }

    public String getExactTargetUri() {
        return exactTargetUri;
    }

    public void setExactTargetUri(String exactTargetUri) {
        this.exactTargetUri = exactTargetUri;
    }

    public float getBuyerFeesPerPostedTicket() {
        return buyerFeesPerPostedTicket;
    }

    public void setBuyerFeesPerPostedTicket(float buyerFeesPerPostedTicket) {
        this.buyerFeesPerPostedTicket = buyerFeesPerPostedTicket;
    }

    /**
     * Independent of the resale cart and order: setting a resale cart does not set this flag, and
     * the reverse holds too.
     */
    public boolean isResale() {
        return resale;
    }

    public void setResale(boolean resale) {
        this.resale = resale;
    }

    public boolean isCartVfsEligibility() {
        return cartVfsEligibility;
    }

    /**
     * The only writer of cartVfsEligibility; isCartVfsEligibility and getCartVfsEligibility both
     * read what is stored here.
     */
    public void setCartVfsEligibility(boolean cartVfsEligibility) {
        this.cartVfsEligibility = cartVfsEligibility;
    }

    public boolean isViewFromSectionEligibility() {
        return viewFromSectionEligibility;
    }

    public void setViewFromSectionEligibility(boolean viewFromSectionEligibility) {
        this.viewFromSectionEligibility = viewFromSectionEligibility;
    }

    public int getNumberOfPrimaryListings() {
        return numberOfPrimaryListings;
    }

    /**
     * Stores any int, with no link to the size of a cart or list held elsewhere in the bundle.
     */
    public void setNumberOfPrimaryListings(int numberOfPrimaryListings) {
        this.numberOfPrimaryListings = numberOfPrimaryListings;
    }

    public int getNumberOfResaleListings() {
        return numberOfResaleListings;
    }

    public void setNumberOfResaleListings(int numberOfResaleListings) {
        this.numberOfResaleListings = numberOfResaleListings;
    }

    public boolean isOPEISMView() {
        return isOPEISMView;
    }

    /**
     * These setters put "Is" before the field name while the getters keep the field name, so
     * setIsOPEISMView pairs with isOPEISMView.
     */
    public void setIsOPEISMView(boolean isOPEISMView) {
        this.isOPEISMView = isOPEISMView;
    }

    public boolean isOPEListView() {
        return isOPEListView;
    }

    public void setIsOPEListView(boolean isOPEListView) {
        this.isOPEListView = isOPEListView;
    }

    public boolean isTPEISMView() {
        return isTPEISMView;
    }

    public void setIsTPEISMView(boolean isTPEISMView) {
        this.isTPEISMView = isTPEISMView;
    }

    public boolean isTPEListView() {
        return isTPEListView;
    }

    public void setIsTPEListView(boolean isTPEListView) {
        this.isTPEListView = isTPEListView;
    }

    public boolean isSearchResultNoMatch() {
        return isSearchResultNoMatch;
    }

    public void setIsSearchResultNoMatch(boolean isSearchResultNoMatch) {
        // Set by the caller; the bundle does not derive it from searchTerm or eventSearchTerm.
        this.isSearchResultNoMatch = isSearchResultNoMatch;
    }

    public boolean isSelectedFromSearchSuggestion() {
        return isSelectedFromSearchSuggestion;
    }

    public void setIsSelectedFromSearchSuggestion(boolean isSelectedFromSearchSuggestion) {
        this.isSelectedFromSearchSuggestion = isSelectedFromSearchSuggestion;
    }

    /** The fee display checkbox's state label, e.g. "Checkbox_ON_FEES". */
    public String getFeeDisplayToggleFlipped() {
        return feeDisplayToggleFlipped;
    }

    /**
     * The only setter of feeDisplayToggleFlipped. Its name differs from the getter's, so
     * getFeeDisplayToggleFlipped returns whatever was last passed here.
     */
    public void setFeeDisplayCheckboxClicked(String feeDisplayToggleFlipped) {
        this.feeDisplayToggleFlipped = feeDisplayToggleFlipped;
    }

    /** The notify-me toggle's state label, e.g. "TM_Mob: NotifyMe_Toggle_On". */
    public String getNotificaitonToggleFlipped() {
        // Reads the notifyMeToggleFlipped field that setNotifyMeToggleFlipped writes, even though
        // the two method names are spelled differently.
        return notifyMeToggleFlipped;
    }

    public void setNotifyMeToggleFlipped(String notifyMeToggleFlipped) {
        this.notifyMeToggleFlipped = notifyMeToggleFlipped;
    }

    /** The onboarding step's action label sent with the onboarding events. */
    public String getOnboardingAction() {
        return onboardingAction;
    }

    public void setOnboardingAction(String onboardingAction) {
        this.onboardingAction = onboardingAction;
    }

    /** Whether a market was found for the location, e.g. "Location_Market_Found". */
    public String getLocationStatusMessage() {
        return locationStatusMessage;
    }

    public void setLocationStatusMessage(String locationStatusMessage) {
        this.locationStatusMessage = locationStatusMessage;
    }

    /** The account toggle's new state label, read with the toggle's identifier. */
    public String getAccountToggleStatus() {
        return accountToggleStatus;
    }

    public void setAccountToggleStatus(String accountToggleStatus) {
        this.accountToggleStatus = accountToggleStatus;
    }

    /** The page info of the favourites page view, keyed as the screen view map reads it. */
    public Map<String, String> getFavoritesPageviewInfo() {
        return favoritesPageviewInfo;
    }

    /**
     * Stores the map by reference, so entries the caller adds afterwards are seen by whoever reads
     * it.
     */
    public void setFavoritesPageviewInfo(Map<String, String> favoritesPageviewInfo) {
        this.favoritesPageviewInfo = favoritesPageviewInfo;
    }

    public String getMajorCategory() {
        return majorCategory;
    }

    public void setMajorCategory(String majorCategory) {
        this.majorCategory = majorCategory;
    }

    public String getMajorCategoryId() {
        return majorCategoryId;
    }

    public void setMajorCategoryId(String majorCategoryId) {
        this.majorCategoryId = majorCategoryId;
    }

    public String getMinorCategory() {
        return minorCategory;
    }

    public void setMinorCategory(String minorCategory) {
        this.minorCategory = minorCategory;
    }

    public String getMinorCategoryId() {
        return minorCategoryId;
    }

    public void setMinorCategoryId(String minorCategoryId) {
        this.minorCategoryId = minorCategoryId;
    }

    public ReserveTicketsParams getReserveTicketsParams() {
        return reserveTicketsParams;
    }

    /**
     * Kept by reference like the other model objects; null until set.
     */
    public void setReserveTicketsParams(ReserveTicketsParams reserveTicketsParams) {
        this.reserveTicketsParams = reserveTicketsParams;
    }

    /** The face value of one posted ticket; 0 when no price was set. */
    public double getPostedFaceValuePerTicket() {
        return postedFaceValuePerTicket;
    }

    public void setPostedFaceValuePerTicket(Price price) {
        // A null price gives 0 instead of failing; otherwise the price's amount is converted to a
        // double, so an amount of 45.5 is stored as 45.5. A zero amount and a null price both read
        // back as 0, so a reader cannot tell them apart.
        this.postedFaceValuePerTicket = price != null ? price.getAmount() : 0;
    }

    public boolean getCartVfsEligibility() {
        // Reads the same field as isCartVfsEligibility, so the two getters always agree.
        return cartVfsEligibility;
    }

    public boolean getVFSElibility() {
        // Reads viewFromSectionEligibility, the same field isViewFromSectionEligibility returns,
        // which is written by setViewFromSectionEligibility.
        return viewFromSectionEligibility;
    }

    /** The view-from-section state label sent with the VFS event. */
    public String getVFSState() {
        return vfsState;
    }

    public void setVFSState(String vfsState) {
        // Stored as given, with no check of the label.
        this.vfsState = vfsState;
    }

    /** The process whose load time is tracked, and whether it has finished. */
    public void setLoadingProcessName(String loadingProcessName, boolean finished) {
        // Writing both in one call keeps the finished flag paired with the name it describes. For
        // example, ("list", true) followed by ("detail", false) leaves isLoadingProcessFinished
        // false, because a new name always replaces the earlier state.
        this.loadingProcessName = loadingProcessName;
        this.loadingProcessFinished = finished;
    }

    public String getLoadingProcessName() {
        // Null until setLoadingProcessName has run.
        return loadingProcessName;
    }

    public boolean isLoadingProcessFinished() {
        // False until set. With no separate setter, only setLoadingProcessName changes it.
        return loadingProcessFinished;
    }
}
