/*
 * Sends app analytics to Firebase Analytics by implementing the shared AnswersTracker callbacks.
 * Most callbacks check shouldNotTrack() and the OneTrust consent flag for the Firebase SDK, start
 * a Bundle through getFirebaseCrashlyitcisBundle, add fields taken from their arguments and call
 * logEvent under a fixed event name. Every instance shares two static fields: the
 * FirebaseAnalytics handle, which the constructor sets and which must exist before any callback
 * logs, and the referrer that setHasReferrer stores and purchaseCompleted later attaches to
 * purchases. Purchase tracking derives a category, a currency, a checkout source and payment and
 * delivery labels from TrackerParams. The UAL callbacks turn string or object maps into Bundles
 * through createCustomEvent, copyParams and copyObjectParams, and many remaining callbacks are
 * empty and record nothing here.
 */
package com.dranotix.mobile.android.library.tracking;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.appindexing.AndroidAppUri;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dranotix.discoveryapi.models.DiscoveryEvent;
import com.obrenor.app.model.Cart;
import com.obrenor.app.model.DeliveryOption;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.PaymentCard;
import com.obrenor.app.model.PaymentType;
import com.dranotix.android.shared.Constants;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.tracking.product.commerce.UalCart;
import com.dranotix.android.shared.tracking.product.commerce.UalProduct;
import com.dranotix.android.shared.tracking.product.commerce.UalTransaction;
import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate;
import com.dranotix.android.shared.util.DeviceInfoUtil;
import com.dranotix.android.shared.util.ExtensionsKt;
import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.mobile.android.library.App;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.one_trust.OneTrustCategory;
import com.dranotix.mobile.android.library.one_trust.OneTrustHelperKt;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Each logging callback maps one app action to one Firebase event name. Event names use
 * underscores, while the item_name label passed to getFirebaseCrashlyitcisBundle often uses the
 * spaced form; for example postingConfirmation logs Post_Tickets with the item name Post Tickets.
 */
public class FirebaseAnalyticsTracker implements com.dranotix.android.shared.tracking.AnswersTracker {


    /**
     * The field is static, so every instance shares it and each constructor call replaces it. It
     * stays null until the first FirebaseAnalyticsTracker is built, and every logEvent call below
     * depends on it.
     */
    private static FirebaseAnalytics mFirebaseAnalytics;




    /**
     * This is the last fallback for the purchase currency. It is used only when both the event's
     * ticket price currency and the most used currency in the params come back empty.
     */
    private static final String CURRENCY_DEFAULT   = "USD";

    //Purchase

    private static final String PURCHASE_FROM_KEY = "From";
    /**
     * Chosen when arrivedFrom equals CCP in any letter case.
     */
    private static final String PURCHASE_FROM_VALUE_CCP_WEBVIEW = "CCP-Webview";
    /**
     * Chosen when arrivedFrom equals ICCP in any letter case.
     */
    private static final String PURCHASE_FROM_VALUE_ICCP_WEBVIEW = "ICCP-Webview";
    /**
     * Chosen for any other arrivedFrom value and also when arrivedFrom is empty, so a purchase is
     * never logged without a From field.
     */
    private static final String PURCHASE_FROM_VALUE_NATIVE = "NativeCheckout";

    /**
     * This static referrer is set by setHasReferrer and read by purchaseCompleted. It outlives
     * instances and later purchases. A call with hasReferrer false leaves the earlier value in
     * place instead of clearing it.
     */
    private static String referrerString;

    /**
     * trackDeepLinkAppReferrer compares the app referrer's package name with this value to decide
     * whether to add the Soundcheck referrer name.
     */
    public static final String SOUNDCHECK_PACKAGE = "com.getsoundcheck";
    /**
     * purchaseCompleted compares referrerString with this value for exact equality. Only that
     * exact string leads to the trackSoundCheckDeepLinkPurchase call.
     */
    public static final String SOUNDCHECK_REFERRER_URI = "android-app://com.getsoundcheck";


    /**
     * Stores the FirebaseAnalytics instance for the given context in the static field. Building
     * one tracker therefore enables logging for every instance, and a later construction replaces
     * the shared handle.
     */
    public FirebaseAnalyticsTracker(Context context) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * Logs a PURCHASE event for a finished order when consent allows and the event has a non-empty
     * tap id. A null cart returns before anything is logged. The category starts as Primary or
     * Resale, becomes VIP for a primary cart holding a VIP ticket (which also logs VIP_Purchase),
     * and is then overwritten by the cart's source EDP text. For example, a primary VIP cart whose
     * source is Resale before Onsale ends as Resale-BeforeOnsale.
     */
    @Override
    public void purchaseCompleted(TrackerParams params) {
        if(!shouldNotTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, App.getInstance())) {
            Event event = params.getEventParam();
            // Without an event or a tap id nothing is recorded, because item_id would have no
            // value.
            if (event != null && !TmUtil.isEmpty(event.getTapId())) {
                Cart purchaseCart;
                String purchaseCategory = "Primary";
                // isResale decides which cart is read: the regular cart for primary sales and the
                // resale cart otherwise, so a resale purchase never looks at getCartParam.
                if (!params.isResale()) {
                    purchaseCart = params.getCartParam();
                } else {
                    purchaseCategory = "Resale";
                    purchaseCart = params.getResaleCartParam();
                }
                // The resale and primary carts are separate getters, so either one can be null
                // independently. The method returns here before any side event or PURCHASE is
                // logged.
                if(purchaseCart == null){
                    return;
                }
                // The grand total and the ticket count feed the side-event calls below and also
                // the price and quantity fields of the PURCHASE bundle.
                double totalPrice = purchaseCart.getGrandTotal();
                int ticketQuantity = purchaseCart.getTotalTicketCt();
                // The VIP check applies only to primary carts. A resale cart is never labelled VIP
                // here, even if it contains a VIP ticket.
                if (!params.isResale() && purchaseCart.containsVipTicket()) {
                    trackVIPPurchase(BigDecimal.valueOf(totalPrice), event.getShortTitle(), event.getTapId(), ticketQuantity);
                    purchaseCategory = "VIP";
                }
                // These source checks run after the VIP step, so a matching source overwrites the
                // VIP label. The two resale tracking calls made here are empty methods in this
                // class.
                if (purchaseCart.getSourceEdp().equals("Resale in Maintenance Mode")) {
                    trackResaleInMaintenanceModePurchase(BigDecimal.valueOf(totalPrice), ticketQuantity, event.getShortTitle(), event.getTapId());
                    purchaseCategory = "Resale-MaintenanceMode";
                } else if (purchaseCart.getSourceEdp().equals("Resale before Onsale")) {
                    trackResaleBeforeOnsalePurchase(BigDecimal.valueOf(totalPrice), ticketQuantity, event.getShortTitle(), event.getTapId());
                    purchaseCategory = "Resale-BeforeOnsale";
                }

                // The currency comes from the event's ticket price first, then the most used
                // currency across the params, then USD. For example, an event with no price
                // currency and params priced mostly in CAD yields CAD.
                String currency = TrackingHelper.getEventTicketPriceCurrency(event);
                if(TextUtils.isEmpty(currency)){
                    currency = TrackingHelper.getMostUsedCurrencyInTrackerParams(params);
                }

                if(TextUtils.isEmpty(currency)){
                    currency = CURRENCY_DEFAULT;
                }

                // Standard ecommerce keys are used. item_category and item_variant both carry the
                // derived category, and success is stored as the boolean true.
                Bundle gmsBundle = new Bundle();
                gmsBundle.putString("item_id", event.getTapId());
                gmsBundle.putString("item_name", event.getShortTitle());
                gmsBundle.putString("item_category", purchaseCategory);
                gmsBundle.putString("item_variant", purchaseCategory);
                gmsBundle.putString("item_brand", "Acme Events");
                gmsBundle.putString("currency", currency);
                gmsBundle.putInt("quantity", ticketQuantity);
                gmsBundle.putDouble("price", totalPrice);
                gmsBundle.putBoolean("success", true);
                // arrivedFrom is matched without regard to case. ccp gives CCP-Webview, Iccp gives
                // ICCP-Webview, and any other value, or an empty one, gives NativeCheckout.
                if (!TmUtil.isEmpty(params.getArrivedFrom())) {
                    if("CCP".equalsIgnoreCase(params.getArrivedFrom())){
                        gmsBundle.putString(PURCHASE_FROM_KEY, PURCHASE_FROM_VALUE_CCP_WEBVIEW);
                    } else if("ICCP".equalsIgnoreCase(params.getArrivedFrom())){
                        gmsBundle.putString(PURCHASE_FROM_KEY, PURCHASE_FROM_VALUE_ICCP_WEBVIEW);
                    } else {
                        gmsBundle.putString(PURCHASE_FROM_KEY, PURCHASE_FROM_VALUE_NATIVE);
                    }
                } else {
                    gmsBundle.putString(PURCHASE_FROM_KEY, PURCHASE_FROM_VALUE_NATIVE);
                }

                // PaymentMethod is added only when a payment option was selected. PaymentCard is
                // added only when that method resolves to exactly CC and a card brand or issuer is
                // known.
                if(params.getSelectedPaymentOption() != null){
                    String paymentMethod = getPaymentMethod(params);
                    if(!TmUtil.isEmpty(paymentMethod)){
                        gmsBundle.putString("PaymentMethod", paymentMethod);
                        if(paymentMethod.equals("CC")){
                            String paymentCardType = getCreditCardType(params);
                            if(!TmUtil.isEmpty(paymentCardType)){
                                gmsBundle.putString("PaymentCard", paymentCardType);
                            }
                        }
                    }

                }

                // DeliveryOption is added only when an option was selected. getDeliveryOption
                // falls back to unknown, which is non-empty, so the field is still recorded when
                // the title and description are both empty.
                if(params.getSelectedDeliveryOption() != null){
                    String deliveryOption = getDeliveryOption(params);
                    if(!TmUtil.isEmpty(deliveryOption)){
                        gmsBundle.putString("DeliveryOption", deliveryOption);
                    }
                }

                // referrerString holds whatever setHasReferrer last stored. The Soundcheck call is
                // made in addition to adding the referrer field, not instead of it.
                if(referrerString != null) {
                    if(referrerString.equals(SOUNDCHECK_REFERRER_URI)){
                        trackSoundCheckDeepLinkPurchase(event);
                    }
                    gmsBundle.putString("referrer", referrerString);
                }

                // The event is logged under Firebase's standard PURCHASE name, which
                // purchaseFailed and ualTrackTransaction also use.
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, gmsBundle);
            }
        }
    }

    /**
     * Returns the card brand, or the issuer when the brand is empty, or an empty string when there
     * is no card or neither value is set. A payment option must be selected, because it is read
     * without a null check.
     */
    private String getCreditCardType(TrackerParams params) {
        // Get payment card type
        String paymentCardType = "";
        // At most one value is ever appended, so the builder holds the brand, the issuer or
        // nothing.
        StringBuilder paymentCardSb = new StringBuilder();
        PaymentCard creditCard = params.getSelectedPaymentOption().getPaymentCard();
        if(creditCard != null){
            String cardBrand = creditCard.getBrand();
            if(!TmUtil.isEmpty(cardBrand)){
                paymentCardSb.append(cardBrand);
            } else {
                if(!TmUtil.isEmpty(creditCard.getIssuer())){
                    paymentCardSb.append(creditCard.getIssuer());
                }
            }
        }
        // Only maps an empty builder back to the empty default.
        if(!TmUtil.isEmpty(paymentCardSb.toString())){
            paymentCardType = paymentCardSb.toString();
        }
        return paymentCardType;
    }

    /**
     * Maps the selected payment option to a label. A null type with a card gives CC, and a null
     * type without a card gives unknown. GOOGLE_WALLET gives Android Pay, CREDIT_CARD gives CC,
     * and any other type gives the string form appended by StringBuilder. A payment option must be
     * selected.
     */
    private String getPaymentMethod(TrackerParams params) {
        String paymentMethod = "unknown";
        StringBuilder paymentMethodSb = new StringBuilder();
        if(params.getSelectedPaymentOption().getType() == null) {
            if (params.getSelectedPaymentOption().getPaymentCard() != null) {
                paymentMethodSb.append("CC");
            }
        } else {
            // Only CC is compared afterwards in purchaseCompleted, so only CREDIT_CARD or a card
            // with no type leads to a PaymentCard field.
            if (params.getSelectedPaymentOption().getType().equals(PaymentType.GOOGLE_WALLET)) {
                paymentMethodSb.append("Android Pay");
            } else if (params.getSelectedPaymentOption().getType().equals(PaymentType.CREDIT_CARD)) {
                paymentMethodSb.append("CC");
            } else {
                paymentMethodSb.append(params.getSelectedPaymentOption().getType());
            }
        }
        // The fallback to unknown happens only when nothing was appended: a null type with no
        // card, or a type whose string form is empty.
        if(!TmUtil.isEmpty(paymentMethodSb.toString())){
            paymentMethod = paymentMethodSb.toString();
        }
        return paymentMethod;
    }

    /**
     * Prefers the delivery option's title, then its description, then unknown. For example, an
     * empty title with the description Mail gives Mail. The selected delivery option must be
     * non-null.
     */
    private String getDeliveryOption(TrackerParams params) {
        String deliveryOption = "unknown";
        DeliveryOption deliveryOptionObj = params.getSelectedDeliveryOption();
        String deliveryTitle = deliveryOptionObj.getTitle();
        String deliveryDescription = deliveryOptionObj.getDescription();
        if(!TmUtil.isEmpty(deliveryTitle)){
            deliveryOption = deliveryTitle;
        } else if(!TmUtil.isEmpty(deliveryDescription)){
            deliveryOption = deliveryDescription;
        }
        return deliveryOption;
    }

    /**
     * Logs a PURCHASE event that marks a failure. success is stored as the string false, not as a
     * boolean, and the error code is added when present. Like purchaseCompleted, it needs an event
     * with a non-empty tap id.
     */
    @Override
    public void purchaseFailed(TrackerParams params) {
        if(!shouldNotTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, App.getInstance())) {
            Event event = params.getEventParam();
            if (event != null && !TmUtil.isEmpty(event.getTapId())) {
                Bundle gmsBundle = new Bundle();
                gmsBundle.putString("item_id", event.getTapId());
                gmsBundle.putString("item_name", event.getShortTitle());
                gmsBundle.putString("success", "false");
                if (params.getCode() != null) {
                    gmsBundle.putString("PurchaseErrorCode", params.getCode());
                }
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, gmsBundle);
            }
        }
    }

    /**
     * Adds a separate VIP_Purchase event next to the main PURCHASE event by forwarding to
     * trackPurchaseEvent.
     */
    private void trackVIPPurchase(BigDecimal price, String eventName, String eventId, int ticketQuantity) {
        trackPurchaseEvent("VIP Purchase", price, eventName, eventId, ticketQuantity);
    }

    /**
     * Logs VIP_Purchase with the event name, the event id, the ticket count and the price as a
     * double under FaceValue. price must be non-null because doubleValue is called on it.
     */
    @Override
    public void trackPurchaseEvent(String type, BigDecimal price, String eventName, String eventId, int ticketQuantity) {
        if(!shouldNotTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, App.getInstance())) {
            Bundle gmsBundle = getFirebaseCrashlyitcisBundle("VIP Purchase");
            gmsBundle.putString("EventName", eventName);
            gmsBundle.putString("EventId", eventId);
            // BigDecimal.doubleValue may round amounts that a double cannot hold exactly.
            gmsBundle.putDouble("FaceValue", price.doubleValue());
            gmsBundle.putInt("TicketQuantity", ticketQuantity);
            mFirebaseAnalytics.logEvent("VIP_Purchase", gmsBundle);
        }
    }

    /**
     * Logs FeeDisplayToggle with the toggle status only when that status is non-empty; otherwise
     * nothing is sent.
     */
    @Override
    public void trackFeeDisplayToggleFlipped(TrackerParams params) {
        if(!shouldNotTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, App.getInstance())) {
            if (!TmUtil.isEmpty(params.getFeeDisplayToggleFlipped())) {
                Bundle gmsBundle = getFirebaseCrashlyitcisBundle("FeeDisplayToggle");
                gmsBundle.putString("ToggleStatus", params.getFeeDisplayToggleFlipped());
                mFirebaseAnalytics.logEvent("FeeDisplayToggle", gmsBundle);
            }
        }
    }

    /**
     * Follows the same pattern as the fee toggle. It reads the notification toggle value from
     * params and logs NotificationToggle only when that value is non-empty.
     */
    @Override
    public void trackMasterToggleFlipped(TrackerParams params) {
        if(!shouldNotTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, App.getInstance())) {
            if (!TmUtil.isEmpty(params.getNotificaitonToggleFlipped())) {
                Bundle gmsBundle = getFirebaseCrashlyitcisBundle("NotificationToggle");
                gmsBundle.putString("ToggleStatus", params.getNotificaitonToggleFlipped());
                mFirebaseAnalytics.logEvent("NotificationToggle", gmsBundle);
            }
        }
    }

    /**
     * Logs Resale_EditPayout. The event title and id are added only when the params carry an
     * event, and ArrivedFrom only when it is non-empty.
     */
    @Override
    public void editPayout(TrackerParams params) {
        if(!shouldNotTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, App.getInstance())) {
            Bundle gmsBundle = getFirebaseCrashlyitcisBundle("Resale-EditPayout");
            if (params.getEventParam() != null) {
                gmsBundle.putString("Event", params.getEventParam().getShortTitle());
                gmsBundle.putString("EventId", params.getEventParam().getTapId());
            }
            if (!TmUtil.isEmpty(params.getArrivedFrom())) {
                gmsBundle.putString("ArrivedFrom", params.getArrivedFrom());
            }
            mFirebaseAnalytics.logEvent("Resale_EditPayout", gmsBundle);
        }
    }

    /**
     * Logs GCM_Message_Received, with the params code under TrackingCode when it is non-null.
     */
    @Override
    public void gcmMessageReceived(TrackerParams params) {
        if(!shouldNotTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, App.getInstance())) {
            Bundle gmsBundle = getFirebaseCrashlyitcisBundle("GCM Message Received");
            if (params.getCode() != null) {
                gmsBundle.putString("TrackingCode", params.getCode());
            }
            mFirebaseAnalytics.logEvent("GCM_Message_Received", gmsBundle);
        }
    }

    /**
     * Works like gcmMessageReceived for a tapped message and logs GCM_Message_Clicked.
     */
    @Override
    public void gcmMessageLaunched(TrackerParams params) {
        if(!shouldNotTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, App.getInstance())) {
            Bundle gmsBundle = getFirebaseCrashlyitcisBundle("GCM Message Clicked");
            if (params.getCode() != null) {
                gmsBundle.putString("TrackingCode", params.getCode());
            }
            mFirebaseAnalytics.logEvent("GCM_Message_Clicked", gmsBundle);
        }
    }

    /**
     * Logs Post_Tickets for a resale posting. The per-ticket face value and buyer fees are left
     * out when they equal 0, so a real zero amount looks the same as a missing one.
     */
    @Override
    public void postingConfirmation(TrackerParams params) {
        if(!shouldNotTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, App.getInstance())) {
            Bundle gmsBundle = getFirebaseCrashlyitcisBundle("Post Tickets");
            if (params.getEventParam() != null) {
                gmsBundle.putString("Event", params.getEventParam().getShortTitle());
                gmsBundle.putString("EventId", params.getEventParam().getTapId());
            }

            if (params.getPostedFaceValuePerTicket() != 0) {
                gmsBundle.putDouble("Face_value_ticket", params.getPostedFaceValuePerTicket());
            }

            if (params.getBuyerFeesPerPostedTicket() != 0) {
                gmsBundle.putDouble("Buyer_fees_ticket", params.getBuyerFeesPerPostedTicket());
            }
            if (!TmUtil.isEmpty(params.getArrivedFrom())) {
                gmsBundle.putString("ArrivedFrom", params.getArrivedFrom());
            }
            mFirebaseAnalytics.logEvent("Post_Tickets", gmsBundle);
        }
    }

    /**
     * Logs Resale_Cancel with optional event fields and an optional ArrivedFrom field, built the
     * same way as in editPayout.
     */
    @Override
    public void removePosting(TrackerParams params) {
        if(!shouldNotTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, App.getInstance())) {
            Bundle gmsBundle = getFirebaseCrashlyitcisBundle("Resale-Cancel");
            if (params.getEventParam() != null) {
                gmsBundle.putString("Event", params.getEventParam().getShortTitle());
                gmsBundle.putString("EventId", params.getEventParam().getTapId());
            }

            if (!TmUtil.isEmpty(params.getArrivedFrom())) {
                gmsBundle.putString("ArrivedFrom", params.getArrivedFrom());
            }
            mFirebaseAnalytics.logEvent("Resale_Cancel", gmsBundle);
        }
    }

    /**
     * Only records the referrer name; nothing is logged here. A true flag with a null name stores
     * null, and purchaseCompleted then leaves the referrer out.
     */
    @Override
    public void setHasReferrer(boolean hasReferrer, String referrerName) {
        if (hasReferrer) {
            referrerString = referrerName;
        }
    }

    @Override
    public void setIsCampaign(boolean isCampaign, String value) {
        Bundle gmsBundle = getFirebaseCrashlyitcisBundle("Campaign");
        if (isCampaign) {
            gmsBundle.putString("c=", value);
        }
    }

    /**
     * Logs Transfer_Accepted with the ticket type and the event fields, each only when present.
     */
    @Override
    public void ticketTransferAccepted(TrackerParams params) {
        if(!shouldNotTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, App.getInstance())) {
            Bundle gmsBundle = getFirebaseCrashlyitcisBundle("Transfer Accepted");
            if (params.getTicketType() != null) {
                gmsBundle.putString("Type", params.getTicketType());
            }
            if (params.getEventParam() != null) {
                gmsBundle.putString("Event", params.getEventParam().getShortTitle());
                gmsBundle.putString("EventId", params.getEventParam().getTapId());
            }
            mFirebaseAnalytics.logEvent("Transfer_Accepted", gmsBundle);
        }
    }

    /**
     * Logs Transfer_Canceled with only the item name. The params are not read.
     */
    @Override
    public void ticketTransferCancelled(TrackerParams params) {
        if(!shouldNotTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, App.getInstance())) {
            Bundle gmsBundle = getFirebaseCrashlyitcisBundle("Transfer Canceled");
            mFirebaseAnalytics.logEvent("Transfer_Canceled", gmsBundle);
        }
    }

    /**
     * Logs Transfer_Initiated. The search term from params is sent as Message, and NoTickets is
     * the size of the purchased ticket list. Each is added only when non-empty.
     */
    @Override
    public void ticketTransferInitiated(TrackerParams params) {
        if(!shouldNotTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, App.getInstance())) {
            Bundle gmsBundle = getFirebaseCrashlyitcisBundle("Transfer Initiated");
            if (params.getTicketType() != null) {
                gmsBundle.putString("Type", params.getTicketType());
            }

            if (params.getEventParam() != null) {
                gmsBundle.putString("Event", params.getEventParam().getShortTitle());
                gmsBundle.putString("EventId", params.getEventParam().getTapId());
            }

            if (!TmUtil.isEmpty(params.getSearchTerm())) {
                gmsBundle.putString("Message", params.getSearchTerm());
            }

            if (!TmUtil.isEmpty(params.getPurchasedTickets())) {
                gmsBundle.putInt("NoTickets", params.getPurchasedTickets().size());
            }

            if (!TmUtil.isEmpty(params.getArrivedFrom())) {
                gmsBundle.putString("ArrivedFrom", params.getArrivedFrom());
            }
            mFirebaseAnalytics.logEvent("Transfer_Initiated", gmsBundle);
        }
    }

    /**
     * Logs Firebase's standard ADD_TO_CART event with no item details. ualTrackAddToCart sends the
     * same event name with the cart contents.
     */
    @Override
    public void addToCart() {
        if(!shouldNotTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, App.getInstance())) {
            Bundle gmsBundle = getFirebaseCrashlyitcisBundle("AddToCart");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, gmsBundle);
        }
    }

    /**
     * Logs the standard LOGIN event with the given source under login_source.
     */
    @Override
    public void logIn(Boolean success, String source) {
        if(!shouldNotTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, App.getInstance())) {
            Bundle gmsBundle = getFirebaseCrashlyitcisBundle(FirebaseAnalytics.Event.LOGIN);
            gmsBundle.putString("login_source", source);
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, gmsBundle);
        }
    }

    /**
     * Logs sign_up with the source under sign_up_source, while the item name is SignUp.
     */
    @Override
    public void signUp(String source) {
        if(!shouldNotTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, App.getInstance())) {
            Bundle gmsBundle = getFirebaseCrashlyitcisBundle("SignUp");
            gmsBundle.putString("sign_up_source", source);
            mFirebaseAnalytics.logEvent("sign_up", gmsBundle);
        }
    }

    /**
     * Logs Reset_Password_Clicked with no fields beyond the item name.
     */
    @Override
    public void resetPasswordClicked() {
        if(!shouldNotTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, App.getInstance())) {
            Bundle gmsBundle = getFirebaseCrashlyitcisBundle("Reset_Password_Clicked");
            mFirebaseAnalytics.logEvent("Reset_Password_Clicked", gmsBundle);
        }
    }

    /**
     * Logs Request_Password_Reset_Success with the source of the request.
     */
    @Override
    public void requestPasswordResetIsSuccessFul(String source) {
        if(!shouldNotTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, App.getInstance())) {
            Bundle gmsBundle = getFirebaseCrashlyitcisBundle("Request Password Reset Success");
            gmsBundle.putString("Request_Password_Reset_Source", source);
            mFirebaseAnalytics.logEvent("Request_Password_Reset_Success", gmsBundle);
        }
    }

    /**
     * Logs Reset_Password_Success with the source of the completed reset.
     */
    @Override
    public void resetPasswordIsSuccessful(String source) {
        if(!shouldNotTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, App.getInstance())) {
            Bundle gmsBundle = getFirebaseCrashlyitcisBundle("Reset Password Success");
            gmsBundle.putString("Reset_Password_Source", source);
            mFirebaseAnalytics.logEvent("Reset_Password_Success", gmsBundle);
        }
    }

    /**
     * Logs the standard BEGIN_CHECKOUT event with only the item name.
     */
    @Override
    public void startCheckout() {
        if(!shouldNotTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, App.getInstance())) {
            Bundle gmsBundle = getFirebaseCrashlyitcisBundle("BEGIN_CHECKOUT");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, gmsBundle);
        }
    }

    /**
     * Logs the granted permission string under Granted.
     */
    @Override
    public void androidMPermissionGranted(String permission) {
        if(!shouldNotTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, App.getInstance())) {
            Bundle gmsBundle = getFirebaseCrashlyitcisBundle("Android_Permission_Granted");
            gmsBundle.putString("Granted", permission);
            mFirebaseAnalytics.logEvent("Android_Permission_Granted", gmsBundle);
        }
    }

    /**
     * Logs the denied permission string under Denied.
     */
    @Override
    public void androidMPermissionDenied(String permission) {
        if(!shouldNotTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, App.getInstance())) {
            Bundle gmsBundle = getFirebaseCrashlyitcisBundle("Android_Permission_Denied");
            gmsBundle.putString("Denied", permission);
            mFirebaseAnalytics.logEvent("Android_Permission_Denied", gmsBundle);
        }
    }

    /**
     * Logs the standard SHARE event. The event name and the social network are added only when
     * non-empty.
     */
    @Override
    public void trackShare(String eventName, String socialNetwork) {
        if(!shouldNotTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, App.getInstance())) {
            Bundle gmsBundle = getFirebaseCrashlyitcisBundle("Share");
            if (!TmUtil.isEmpty(eventName)) {
                gmsBundle.putString("Event", eventName);
            }
            if (!TmUtil.isEmpty(socialNetwork)) {
                gmsBundle.putString("Social_Network", socialNetwork);
            }
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SHARE, gmsBundle);
        }
    }

    /**
     * Logs a bundle built by the caller as SHARE, unchanged, so it carries no item_name unless the
     * caller set one. A null bundle is dropped.
     */
    @Override
    public void trackShare(Bundle firebaseShareBundle) {
        if(!shouldNotTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, App.getInstance())) {
            if (firebaseShareBundle != null) {
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SHARE, firebaseShareBundle);
            }
        }
    }

    /**
     * Logs AddEventToCalender with the optional event name and date text, both as given.
     */
    @Override
    public void trackAddToCalender(String eventName, String eventDate) {
        if(!shouldNotTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, App.getInstance())) {
            Bundle gmsBundle = getFirebaseCrashlyitcisBundle("AddEventToCalender");
            if (!TmUtil.isEmpty(eventName)) {
                gmsBundle.putString("Event", eventName);
            }
            if (!TmUtil.isEmpty(eventDate)) {
                gmsBundle.putString("Date", eventDate);
            }
            mFirebaseAnalytics.logEvent("AddEventToCalender", gmsBundle);
        }
    }

    /**
     * Logs ConfirmResetPassword and adds the chosen method under Method when it is non-empty. The
     * event is logged even without the method.
     */
    @Override
    public void trackConfirmPasswordCCRadioBtnChecked(TrackerParams params) {
        if(!shouldNotTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, App.getInstance())) {
            Bundle gmsBundle = getFirebaseCrashlyitcisBundle("ConfirmResetPassword");
            if (!TmUtil.isEmpty(params.getConfirmPasswordCCButtonChecked())) {
                gmsBundle.putString("Method", params.getConfirmPasswordCCButtonChecked());
            }
            mFirebaseAnalytics.logEvent("ConfirmResetPassword", gmsBundle);
        }
    }

    /**
     * Logs DeepLink tagged as a web referrer, with the full referrer URI as text. referrerUri must
     * be non-null.
     */
    @Override
    public void trackDeepLinkWebReferrer(Uri referrerUri) {
        if(!shouldNotTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, App.getInstance())) {
            Bundle gmsBundle = getFirebaseCrashlyitcisBundle("DeepLink");
            gmsBundle.putString("ReferrerType", "WebReferrer");
            gmsBundle.putString("WebReferrerUrl", referrerUri.toString());
            mFirebaseAnalytics.logEvent("DeepLink", gmsBundle);
        }
    }

    /**
     * Logs DeepLink tagged as an app referrer, with the package name that AndroidAppUri reads from
     * the android-app referrer URI.
     */
    @Override
    public void trackDeepLinkAppReferrer(Uri referrerUri) {
        if(!shouldNotTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, App.getInstance())) {
            Bundle gmsBundle = getFirebaseCrashlyitcisBundle("DeepLink");
            gmsBundle.putString("ReferrerType", "AppReferrer");
            String referrerStr = AndroidAppUri.newAndroidAppUri(referrerUri).getPackageName();
            gmsBundle.putString("AppReferrerUri", referrerStr);
            // Only an exact package match adds the readable referrer name. Other packages are
            // logged by package name alone.
            if(referrerStr.equals(SOUNDCHECK_PACKAGE)){
                gmsBundle.putString("AppReferrerName", "Soundcheck");
            }
            mFirebaseAnalytics.logEvent("DeepLink", gmsBundle);
        }
    }

    private Bundle addEventAttributes(Event event, Bundle customEvent) {
        if (event != null) {
            customEvent.putString("EventId", event.getTapId());
            if (event.getShortTitle() != null) {
                customEvent.putString("EventName", event.getShortTitle());
            }
            if (event.getEventDateText() != null) {
                customEvent.putString("EventDate", event.getEventDateText());
            }
            if (event.getMarketId() != null) {
                customEvent.putString("EventMarketId", event.getMarketId());
            }
        }
        return customEvent;
    }

    /**
     * Logs TicketRedemptionClaim. The params must carry an event, because its title and id are
     * read without a null check. The event search term is sent as Source when it is non-empty.
     */
    @Override
    public void trackTicketRedemptionClaim(TrackerParams params) {
        if(!shouldNotTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, App.getInstance())) {
            Bundle gmsBundle = getFirebaseCrashlyitcisBundle("TicketRedemptionClaim");
            gmsBundle.putString("EventName", params.getEventParam().getShortTitle());
            gmsBundle.putString("EventId", params.getEventParam().getTapId());
            if (!TmUtil.isEmpty(params.getEventSearchTerm())) {
                gmsBundle.putString("Source", params.getEventSearchTerm());
            }

            mFirebaseAnalytics.logEvent("TicketRedemptionClaim", gmsBundle);
        }
    }

    /**
     * Sends the same fields as the redemption claim, logged as TicketRedemptionPageView, with the
     * same requirement that an event is present.
     */
    @Override
    public void trackTicketRedemptionPageView(TrackerParams params) {
        if(!shouldNotTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, App.getInstance())) {
            Bundle gmsBundle = getFirebaseCrashlyitcisBundle("TicketRedemptionPageView");
            gmsBundle.putString("EventName", params.getEventParam().getShortTitle());
            gmsBundle.putString("EventId", params.getEventParam().getTapId());
            if (!TmUtil.isEmpty(params.getEventSearchTerm())) {
                gmsBundle.putString("Source", params.getEventSearchTerm());
            }
            mFirebaseAnalytics.logEvent("TicketRedemptionPageView", gmsBundle);
        }
    }

    /**
     * Logs Dialog with the optional title, message and context, each added only when non-empty.
     */
    @Override
    public void trackDialog(String title, String message, String context) {
        if(!shouldNotTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, App.getInstance())) {
            Bundle gmsBundle = getFirebaseCrashlyitcisBundle("Dialog");
            if (!TmUtil.isEmpty(title)) {
                gmsBundle.putString("Title", title);
            }
            if (!TmUtil.isEmpty(message)) {
                // The message is cut to its first 80 characters. For example, a 120-character
                // message keeps characters 0 to 79, while an 80-character message is kept whole.
                message = message.length() > 80 ? message.substring(0, 80) : message;
                gmsBundle.putString("Message", message);
            }
            if (!TmUtil.isEmpty(context)) {
                gmsBundle.putString("Context", context);
            }
            mFirebaseAnalytics.logEvent("Dialog", gmsBundle);
        }
    }

    /**
     * Logs CVVError with the error text when it is non-empty.
     */
    @Override
    public void trackCVVError(String errString) {
        if(!shouldNotTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, App.getInstance())) {
            Bundle gmsBundle = getFirebaseCrashlyitcisBundle("CVVError");
            if (!TmUtil.isEmpty(errString)) {
                gmsBundle.putString("Error", errString);
            }
            mFirebaseAnalytics.logEvent("CVVError", gmsBundle);
        }
    }

    /**
     * Logs OTL and adds the event title and id only when the params carry an event.
     */
    @Override
    public void trackOtlError(TrackerParams params) {
        if(!shouldNotTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, App.getInstance())) {
            Bundle gmsBundle = getFirebaseCrashlyitcisBundle("OTL");
            Event event = params.getEventParam();
            if (event != null) {
                gmsBundle.putString("Event", event.getShortTitle());
                gmsBundle.putString("EventId", event.getTapId());
            }
            mFirebaseAnalytics.logEvent("OTL", gmsBundle);
        }
    }


    /**
     * Shared logger for the onboarding callbacks below. It logs Onboarding with the given text as
     * Action when that text is non-empty, so the callers differ only in which params value they
     * pass.
     */
    private void trackOnboardingAction(String action) {
        if(!shouldNotTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, App.getInstance())) {
            Bundle gmsBundle = getFirebaseCrashlyitcisBundle("Onboarding");
            if (!TmUtil.isEmpty(action)) {
                gmsBundle.putString("Action", action);
            }
            mFirebaseAnalytics.logEvent("Onboarding", gmsBundle);
        }
    }

    /**
     * Like the other step callbacks below, this forwards params.getOnboardingAction(). The step is
     * identified only by that value, not by which method was called.
     */
    @Override
    public void trackOnboardingUseMyLocationClick(TrackerParams params) {
        trackOnboardingAction(params.getOnboardingAction());
    }

    @Override
    public void trackOnboardingCityOrZipcodeFieldTap(TrackerParams params) {
        trackOnboardingAction(params.getOnboardingAction());
    }

    /**
     * Permission results go through the same Onboarding event, so only the action text tells
     * granted from denied.
     */
    @Override
    public void trackOnboardingLocationPermissionGranted(TrackerParams params) {
        trackOnboardingAction(params.getOnboardingAction());
    }

    @Override
    public void trackOnboardingLocationPermissionDenied(TrackerParams params) {
        trackOnboardingAction(params.getOnboardingAction());
    }

    @Override
    public void trackOnboardingMaybeLaterButtonClick(TrackerParams params) {
        trackOnboardingAction(params.getOnboardingAction());
    }

    @Override
    public void trackOnboardingConnectButtonClick(TrackerParams params) {
        trackOnboardingAction(params.getOnboardingAction());
    }

    /**
     * Storage permission results are recorded the same way as location permission results.
     */
    @Override
    public void trackOnboardingStoragePermissionGranted(TrackerParams params) {
        trackOnboardingAction(params.getOnboardingAction());
    }

    @Override
    public void trackOnboardingStoragePermissionDenied(TrackerParams params) {
        trackOnboardingAction(params.getOnboardingAction());
    }

    /**
     * Spotify access results also reuse the Onboarding event with the action from params.
     */
    @Override
    public void trackOnboardingSpotifyAccessGranted(TrackerParams params) {
        trackOnboardingAction(params.getOnboardingAction());
    }

    @Override
    public void trackOnboardingSpotifyAccessDenied(TrackerParams params) {
        trackOnboardingAction(params.getOnboardingAction());
    }

    @Override
    public void trackOnboardingSpotifySelected(TrackerParams params) {
        trackOnboardingAction(params.getOnboardingAction());
    }

    /**
     * Selecting a music source is recorded the same way, with no field of its own.
     */
    @Override
    public void trackOnboardingMusicScanSelected(TrackerParams params) {
        trackOnboardingAction(params.getOnboardingAction());
    }

    /**
     * Onboarding page views get their own event names instead of going through
     * trackOnboardingAction, and their params are not read.
     */
    @Override
    public void trackOnboardingTrackyourFavoritesScreen(TrackerParams params) {
        if(!shouldNotTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, App.getInstance())) {
            Bundle gmsBundle = getFirebaseCrashlyitcisBundle("Onboarding Track Favorites Page View");
            mFirebaseAnalytics.logEvent("Onboarding_Track_Favorites_Page_View", gmsBundle);
        }
    }

    @Override
    public void trackOnboardingLocationSelectionScreen(TrackerParams params) {
        if(!shouldNotTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, App.getInstance())) {
            Bundle gmsBundle = getFirebaseCrashlyitcisBundle("Onboarding Location Selection Page View");
            mFirebaseAnalytics.logEvent("Onboarding_Location_Selection_Page_View", gmsBundle);
        }
    }

    /**
     * Errors reuse the Onboarding event but send the location status message as the Action.
     */
    @Override
    public void trackOnboardingLocationError(TrackerParams params) {
        trackOnboardingAction(params.getLocationStatusMessage());
    }

    /**
     * Logs PaymentOptionsView only when trackingValue is non-empty, because logEvent sits inside
     * that check. The params are not read.
     */
    @Override
    public void viewPaymentOptionsPage(String trackingValue, TrackerParams params) {
        if(!shouldNotTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, App.getInstance())) {
            Bundle gmsBundle = getFirebaseCrashlyitcisBundle("PaymentOptionsView");
            if (!TmUtil.isEmpty(trackingValue)) {
                gmsBundle.putString("Source", trackingValue);
                mFirebaseAnalytics.logEvent("PaymentOptionsView", gmsBundle);
            }
        }
    }

    /**
     * Follows the same rule: PaymentOptionChange is sent only with a non-empty tracking value,
     * under Source.
     */
    @Override
    public void changePreferedPaymentOption(String trackingValue, TrackerParams params) {
        if(!shouldNotTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, App.getInstance())) {
            Bundle gmsBundle = getFirebaseCrashlyitcisBundle("PaymentOptionChange");
            if (!TmUtil.isEmpty(trackingValue)) {
                gmsBundle.putString("Source", trackingValue);
                mFirebaseAnalytics.logEvent("PaymentOptionChange", gmsBundle);
            }
        }
    }

    /**
     * PaymentOptionAdd is likewise sent only when trackingValue is non-empty.
     */
    @Override
    public void addPaymentOption(String trackingValue, TrackerParams params) {
        if(!shouldNotTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, App.getInstance())) {
            Bundle gmsBundle = getFirebaseCrashlyitcisBundle("PaymentOptionAdd");
            if (!TmUtil.isEmpty(trackingValue)) {
                gmsBundle.putString("Source", trackingValue);
                mFirebaseAnalytics.logEvent("PaymentOptionAdd", gmsBundle);
            }
        }
    }

    /**
     * PaymentOptionRemove is likewise sent only when trackingValue is non-empty.
     */
    @Override
    public void removePaymentOption(String trackingValue, TrackerParams params) {
        if(!shouldNotTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, App.getInstance())) {
            Bundle gmsBundle = getFirebaseCrashlyitcisBundle("PaymentOptionRemove");
            if (!TmUtil.isEmpty(trackingValue)) {
                gmsBundle.putString("Source", trackingValue);
                mFirebaseAnalytics.logEvent("PaymentOptionRemove", gmsBundle);
            }
        }
    }

    /**
     * Logs Location_Market_Found with only the item name. trackerParams is not read.
     */
    @Override
    public void trackMarketFound(TrackerParams trackerParams) {
        if(!shouldNotTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, App.getInstance())) {
            Bundle gmsBundle = getFirebaseCrashlyitcisBundle("Location_Market_Found");
            mFirebaseAnalytics.logEvent("Location_Market_Found", gmsBundle);
        }
    }

    /**
     * Logs Location_Market_not_found with only the item name.
     */
    @Override
    public void trackMarketNotFound(TrackerParams trackerParams) {
        if(!shouldNotTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, App.getInstance())) {
            Bundle gmsBundle = getFirebaseCrashlyitcisBundle("Location_Market_not_found");
            mFirebaseAnalytics.logEvent("Location_Market_not_found", gmsBundle);
        }
    }

    /**
     * Requires a non-empty toggle identifier and picks the event by comparing that identifier with
     * localized string resources, so it must match the text of the current locale. Manage payments
     * always logs. The location and notification toggles log only when the status also contains
     * the matching resource text. Any other identifier logs nothing.
     */
    @Override
    public void trackAccountToggle(TrackerParams params) {
        if (!shouldNotTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, App.getInstance()) && !TmUtil.isEmpty(params.getAccountToggleIdentifier())) {

            // The item name is the localized text of R.string.account, not a fixed key, so it
            // changes with the device language.
            Bundle gmsBundle = getFirebaseCrashlyitcisBundle(SharedToolkit.getApplicationContext().getString(R.string.account));

            // The field key is the localized text of R.string.action, and its value is the
            // identifier itself.
            if (params.getAccountToggleIdentifier().equals(SharedToolkit.getApplicationContext().getString(R.string.manage_my_payment))) {
                gmsBundle.putString(SharedToolkit.getApplicationContext().getString(R.string.action), params.getAccountToggleIdentifier());
                mFirebaseAnalytics.logEvent("Manage_Payments", gmsBundle);

            } else if (params.getAccountToggleIdentifier().equals(SharedToolkit.getApplicationContext().getString(R.string.location_toggle)) && params.getAccountToggleStatus().contains(SharedToolkit.getApplicationContext().getString(R.string.account_use_my_current_location_toggle))) {
                // The status string is stored under the localized location toggle text as its key.
                gmsBundle.putString(SharedToolkit.getApplicationContext().getString(R.string.location_toggle), params.getAccountToggleStatus());
                mFirebaseAnalytics.logEvent("Location_Toggle", gmsBundle);

            } else if (params.getAccountToggleIdentifier().equals(SharedToolkit.getApplicationContext().getString(R.string.notification_toggle)) && params.getAccountToggleStatus().contains(SharedToolkit.getApplicationContext().getString(R.string.account_notification_toggle))) {
                // The status string is stored under the localized notification toggle text as its
                // key.
                gmsBundle.putString(SharedToolkit.getApplicationContext().getString(R.string.notification_toggle), params.getAccountToggleStatus());
                mFirebaseAnalytics.logEvent("Notification_Toggle", gmsBundle);
            }

        }
    }

    /**
     * Logs Account with the action only when an account action is present; otherwise nothing is
     * sent.
     */
    @Override
    public void trackAccountAction(TrackerParams trackerParams) {
        if (!shouldNotTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, App.getInstance())) {
            Bundle gmsBundle = getFirebaseCrashlyitcisBundle("Account");
            if (!TmUtil.isEmpty(trackerParams.getAccountAction())) {
                gmsBundle.putString("Action", trackerParams.getAccountAction());
                mFirebaseAnalytics.logEvent("Account", gmsBundle);
            }
        }
    }

    /**
     * Logs Slider_Sign_In with only the item name.
     */
    @Override
    public void trackSignInFromNavDrawer() {
        if (!shouldNotTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, App.getInstance())) {
            Bundle gmsBundle = getFirebaseCrashlyitcisBundle("Slider_Sign_In");
            mFirebaseAnalytics.logEvent("Slider_Sign_In", gmsBundle);
        }
    }

    /**
     * Logs Slider_Sign_Out with only the item name.
     */
    @Override
    public void trackSignOutFromNavDrawer() {
        if (!shouldNotTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, App.getInstance())) {
            Bundle gmsBundle = getFirebaseCrashlyitcisBundle("Slider_Sign_Out");
            mFirebaseAnalytics.logEvent("Slider_Sign_Out", gmsBundle);
        }
    }

    /**
     * Logs Voucher_Applied with the event id, the voucher code and the voucher value. The params
     * must carry an event, because its tap id is read without a check.
     */
    @Override
    public void trackVoucherAddition(TrackerParams trackerParams) {
        if (!shouldNotTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, App.getInstance())) {
            Bundle gmsBundle = getFirebaseCrashlyitcisBundle("Voucher_Applied");
            gmsBundle.putString("EventId", trackerParams.getEventParam().getTapId());
            gmsBundle.putString("VoucherCode", trackerParams.getVoucherCode());
            gmsBundle.putString("VoucherValue", trackerParams.getVoucherValue());
            mFirebaseAnalytics.logEvent("Voucher_Applied", gmsBundle);
        }
    }

    /**
     * PageName is Class.toString(), so an activity class com.example.HomeActivity is recorded as
     * class com.example.HomeActivity, with the class prefix. The params are not read.
     */
    @Override
    public void tmxPageView(Class pageClass, TrackerParams params) {
        if (!shouldNotTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, App.getInstance())) {
            Bundle gmsBundle = getFirebaseCrashlyitcisBundle("TMX-PageView");
            gmsBundle.putString("PageName", pageClass.toString());
            mFirebaseAnalytics.logEvent("TMX_PageView", gmsBundle);
        }
    }

    /**
     * Mirrors trackVoucherAddition under Voucher_Removed, with the same requirement that an event
     * is present.
     */
    @Override
    public void trackVoucherRemoval(TrackerParams trackerParams) {
        if (!shouldNotTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, App.getInstance())) {
            Bundle gmsBundle = getFirebaseCrashlyitcisBundle("Voucher_Removed");
            gmsBundle.putString("EventId", trackerParams.getEventParam().getTapId());
            gmsBundle.putString("VoucherCode", trackerParams.getVoucherCode());
            gmsBundle.putString("VoucherValue", trackerParams.getVoucherValue());
            mFirebaseAnalytics.logEvent("Voucher_Removed", gmsBundle);
        }
    }

    /**
     * Logs TMX_OrderConfirmationShowTickets with no fields beyond the item name.
     */
    @Override
    public void orderConfirmationShowTicketsButtonClicked(TrackerParams trackerParams) {
        if (!shouldNotTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, App.getInstance())) {
            Bundle gmsBundle = getFirebaseCrashlyitcisBundle("TMX-OrderConfirmationShowTickets");
            mFirebaseAnalytics.logEvent("TMX_OrderConfirmationShowTickets", gmsBundle);
        }
    }

    /**
     * Logs OAuthTokenRefreshing with the origin under comeFrom and the event under Event, each
     * only when non-null.
     */
    @Override
    public void trackOAuthTokenRefreshing(String comeFrom, String event) {
        if (!shouldNotTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, App.getInstance())) {
            Bundle gmsBundle = getFirebaseCrashlyitcisBundle("OAuthTokenRefreshing");
            if (comeFrom != null) {
                gmsBundle.putString("comeFrom", comeFrom);
            }
            if (event != null) {
                gmsBundle.putString("Event", event);
            }
            mFirebaseAnalytics.logEvent("OAuthTokenRefreshing", gmsBundle);
        }
    }

    /**
     * Logs OnBoardingLocation and adds EventName only when it is non-null.
     */
    @Override
    public void trackOnBoardingLocation(String eventName) {
        if (!shouldNotTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, App.getInstance())) {
            Bundle gmsBundle = getFirebaseCrashlyitcisBundle("OnBoardingLocation");
            if (eventName != null) {
                gmsBundle.putString("EventName", eventName);
            }
            mFirebaseAnalytics.logEvent("OnBoardingLocation", gmsBundle);
        }
    }

    /**
     * Logs PlaySong with the song and the artist, each only when non-null.
     */
    @Override
    public void trackPlaySong(String songName, String Artist) {
        if (!shouldNotTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, App.getInstance())) {
            Bundle gmsBundle = getFirebaseCrashlyitcisBundle("PlaySong");
            if (songName != null) {
                gmsBundle.putString("Song", songName);
            }
            if (Artist != null) {
                gmsBundle.putString("Artist", Artist);
            }
            mFirebaseAnalytics.logEvent("PlaySong", gmsBundle);
        }
    }

    /**
     * Success is sent as the text true or false, not as a boolean, and result is added when it is
     * non-null.
     */
    @Override
    public void SafetyNetApiResult(boolean success, String result) {
        if (!shouldNotTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, App.getInstance())) {
            Bundle gmsBundle = getFirebaseCrashlyitcisBundle("SafetyNetApi");
            gmsBundle.putString("Success", String.valueOf(success));
            if (result != null) {
                gmsBundle.putString("result", result);
            }
            mFirebaseAnalytics.logEvent("SafetyNetApi", gmsBundle);
        }
    }

    /**
     * Packs four values into each of two slash-joined strings. For example, id 1A, name Show, CCP
     * enabled, not whitelisted and tag v3 give 1A/true/false/v3 and Show / true / false / v3.
     */
    @Override
    public void trackOnsaleBehavior(String eventId, String eventName, boolean isCCPEnabled, boolean isCCPWhitelisted, String eTagVersion) {
        if (!shouldNotTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, App.getInstance())) {
            Bundle gmsBundle = getFirebaseCrashlyitcisBundle("Onsale Event");
            gmsBundle.putString("EventID_isCCPEdp_isEventInWhitelist_ETag", eventId + "/" + isCCPEnabled + "/" + isCCPWhitelisted + "/" + eTagVersion);
            gmsBundle.putString("EventName_isCCPEdp_isInWhitelist_ETag", eventName + " / " + String.valueOf(isCCPEnabled) + " / " + String.valueOf(isCCPWhitelisted) + " / " + eTagVersion);
            mFirebaseAnalytics.logEvent("Onsale_Event", gmsBundle);
        }
    }

    /**
     * Logs Whitelist_Updated with the given ETag text.
     */
    @Override
    public void trackUpdateWhitelist(String eTagVersion) {
        if (!shouldNotTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, App.getInstance())) {
            Bundle gmsBundle = getFirebaseCrashlyitcisBundle("Whitelist Updated");
            gmsBundle.putString("ETag", eTagVersion);
            mFirebaseAnalytics.logEvent("Whitelist_Updated", gmsBundle);
        }
    }

    /**
     * Joins three flags into one field. Signed in, a different user and a successful decrypt give
     * true / false / true.
     */
    @Override
    public void trackTextToTicket(boolean isSignedIn, boolean isSignedInSameAsOrder, boolean didDecryptSuccessfully) {
        if (!shouldNotTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, App.getInstance())) {
            Bundle gmsBundle = getFirebaseCrashlyitcisBundle("Text To Ticket Deeplink");
            gmsBundle.putString("isSignedIn_isCorrectUser_didDecryptOrder", String.valueOf(isSignedIn) + " / " + String.valueOf(isSignedInSameAsOrder) + " / " + String.valueOf(didDecryptSuccessfully));
            mFirebaseAnalytics.logEvent("Text_To_Ticket_Deeplink", gmsBundle);
        }
    }

    /**
     * The event text is always put, the WebView version only when non-null, and the OS version as
     * an int.
     */
    @Override
    public void trackAndroidSystemWebViewUpdate(String event, String version, int osVersion) {
        if (!shouldNotTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, App.getInstance())) {
            Bundle gmsBundle = getFirebaseCrashlyitcisBundle("Android System WebView Update");
            gmsBundle.putString("Event", event);
            if (version != null) {
                gmsBundle.putString("WebView_Version", version);
            }
            gmsBundle.putInt("OS_Version", osVersion);
            mFirebaseAnalytics.logEvent("Android_System_WebView_Update", gmsBundle);
        }
    }

    /**
     * Copies the four strings as given, nulls included, under lowercase keys.
     */
    @Override
    public void trackFanWalletAction(String eventName, String category, String label, String value) {
        if (!shouldNotTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, App.getInstance())) {
            Bundle gmsBundle = getFirebaseCrashlyitcisBundle("FanWallet Action");
            gmsBundle.putString("eventName", eventName);
            gmsBundle.putString("category", category);
            gmsBundle.putString("label", label);
            gmsBundle.putString("value", value);
            mFirebaseAnalytics.logEvent("FanWallet_Action", gmsBundle);
        }
    }

    /**
     * Copies the error descriptor, HTTP code, info and severity as given. httpCode stays text
     * here.
     */
    @Override
    public void trackFanWalletError(String descriptor, String httpCode, String info, String severity) {
        if (!shouldNotTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, App.getInstance())) {
            Bundle gmsBundle = getFirebaseCrashlyitcisBundle("FanWallet Error");
            gmsBundle.putString("descriptor", descriptor);
            gmsBundle.putString("httpCode", httpCode);
            gmsBundle.putString("info", info);
            gmsBundle.putString("severity", severity);
            mFirebaseAnalytics.logEvent("FanWallet_Error", gmsBundle);
        }
    }

    /**
     * Logs FanWallet_NativeAdd with the given type.
     */
    @Override
    public void trackFanWalletNativeAdd(String type) {
        if (!shouldNotTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, App.getInstance())) {
            Bundle gmsBundle = getFirebaseCrashlyitcisBundle("FanWallet NativeAdd");
            gmsBundle.putString("type", type);
            mFirebaseAnalytics.logEvent("FanWallet_NativeAdd", gmsBundle);
        }
    }

    /**
     * Success is sent as the text true or false.
     */
    @Override
    public void trackGetMemberInfo(boolean isSuccess) {
        if (!shouldNotTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, App.getInstance())) {
            Bundle gmsBundle = getFirebaseCrashlyitcisBundle("Get Member Info");
            gmsBundle.putString("Success", String.valueOf(isSuccess));
            mFirebaseAnalytics.logEvent("Get_Member_Info", gmsBundle);
        }
    }

    /**
     * loginResult is always put. loginError is added only when the login failed.
     */
    @Override
    public void trackPresenceLogin(boolean isSuccess, String result, String error) {
        if (!shouldNotTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, App.getInstance())) {
            Bundle gmsBundle = getFirebaseCrashlyitcisBundle("Presence Login Report");
            gmsBundle.putString("loginSucceeded", String.valueOf(isSuccess));
            gmsBundle.putString("loginResult", result);
            if (!isSuccess) {
                gmsBundle.putString("loginError", error);
            }
            mFirebaseAnalytics.logEvent("Presence_Login_Report", gmsBundle);
        }
    }

    /**
     * Has the same shape as trackPresenceLogin, logged under Identity_Login_Report.
     */
    @Override
    public void trackIdentityLogin(boolean isSuccess, String result, String error) {
        if (!shouldNotTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, App.getInstance())) {
            Bundle gmsBundle = getFirebaseCrashlyitcisBundle("Identity Login Report");
            gmsBundle.putString("loginSucceeded", String.valueOf(isSuccess));
            gmsBundle.putString("loginResult", result);
            if (!isSuccess) {
                gmsBundle.putString("loginError", error);
            }
            mFirebaseAnalytics.logEvent("Identity_Login_Report", gmsBundle);
        }
    }

    /**
     * Logs the login method used to redeem a password reset.
     */
    @Override
    public void trackPasswordResetRedemption(String loginMethod) {
        if (!shouldNotTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, App.getInstance())) {
            Bundle gmsBundle = getFirebaseCrashlyitcisBundle("Password Reset Redemption");
            gmsBundle.putString("LoginMethod", loginMethod);
            mFirebaseAnalytics.logEvent("Password_Reset_Redemption", gmsBundle);
        }
    }

    /**
     * Logs Animation_Callback_timeout with no fields beyond the item name.
     */
    @Override
    public void trackWebViewLoadingTimeOut() {
        if (!shouldNotTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, App.getInstance())) {
            Bundle gmsBundle = getFirebaseCrashlyitcisBundle("Animation Callback timeout");
            mFirebaseAnalytics.logEvent("Animation_Callback_timeout", gmsBundle);
        }
    }

    public void trackPlayIntroVideoError(int what, int extra) {
        if (!shouldNotTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, App.getInstance())) {
            Bundle gmsBundle = getFirebaseCrashlyitcisBundle("Intro Video Error");
            gmsBundle.putString("device", DeviceInfoUtil.getDeviceName());
            gmsBundle.putString("osVersion", DeviceInfoUtil.getAndroidOsVersion());
            gmsBundle.putInt("what", what);
            gmsBundle.putInt("extra", extra);
            mFirebaseAnalytics.logEvent("Intro_Video_Error", gmsBundle);
        }
    }

    /**
     * Logs the caller's bundle under the fixed name event, without adding item_name.
     */
    @Override
    public void trackEvent(Bundle bundle) {
        if (!shouldNotTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, App.getInstance())) {
            mFirebaseAnalytics.logEvent("event", bundle);
        }
    }


    /**
     * UAL Tracking
     */

    @Override
    public void ualPageViewed(Map<String, String> dataset) {
        // item_name is first set to the page-name key itself. Then each non-empty dataset entry is
        // copied, so a dataset key that trims to item_name replaces it.
        if (!shouldNotTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, App.getInstance())) {
            Bundle bundle = getFirebaseCrashlyitcisBundle(UalAnalyticsDelegate.getPageNameParam());
            copyParams(bundle, dataset, null);
            // The event name is the dataset's page-name value when present, else UAL_Pageview, and
            // it passes through getTrimmedKey before logging.
            String pageName = "UAL_Pageview";
            if (dataset != null && dataset.get(UalAnalyticsDelegate.getPageNameParam()) != null) {
                pageName = dataset.get(UalAnalyticsDelegate.getPageNameParam());
            }
            pageName = pageName != null ? ExtensionsKt.getTrimmedKey(pageName) : pageName;
            mFirebaseAnalytics.logEvent(pageName, bundle);
        }
    }

    /**
     * UAL Tracking
     */

    @Override
    public void ualTrackEvent(Map<String, String> dataset) {
        // Calls the two-map version without a context map, so only the dataset feeds the event.
        ualTrackEvent(dataset, null);
    }

    /**
     * UAL Tracking
     */
    @Override
    public void ualTrackAddToCart(UalCart ualCart, List<UalProduct> productList, Map<String, String> parameters) {
        // The log line is written before the consent check, so it appears even when tracking is
        // off.
        Timber.i("Add To Cart Called");
        if (!shouldNotTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, App.getInstance())) {
            // Builds an object map of the currency, the total as text and the items list, then
            // lets parameters overwrite any of those keys. For example, a value entry in
            // parameters replaces the cart total. parameters and productList must be non-null.
            Map<String, Object> bundle = new HashMap<>();
            bundle.put("currency", ualCart.getCurrency());
            bundle.put("value", String.valueOf(ualCart.getTotalAmount()));
            addItemList(productList, bundle);
            bundle.putAll(parameters);
            // As in ualTrackTransaction, the items list goes in as its String.valueOf text.
            Bundle eventBundle = new Bundle();
            copyObjectParams(eventBundle, bundle, null);
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, eventBundle);
        }
    }

    /**
     * UAL Tracking
     */
    @Override
    public void ualTrackTransaction(UalTransaction ualTransaction, List<UalProduct> productList, Map<String, String> parameters) {
        // parameters is logged before the consent check, so it must be non-null even when tracking
        // is off.
        Timber.i(parameters.toString());
        if (!shouldNotTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, App.getInstance())) {
            // Builds the standard PURCHASE event from a UAL transaction. The total, shipping and
            // tax are stored as text through String.valueOf, and parameters are merged last, so
            // they win on key clashes.
            Map<String, Object> bundle = new HashMap<>();
            bundle.put("currency", ualTransaction.getCurrency());
            bundle.put("transaction_id", ualTransaction.getTransactionId());
            bundle.put("value", String.valueOf(ualTransaction.getTotalAmount()));
            bundle.put("shipping", String.valueOf(ualTransaction.getShipping()));
            bundle.put("tax", String.valueOf(ualTransaction.getTax()));
            addItemList(productList, bundle);
            bundle.putAll(parameters);
            Bundle eventBundle = new Bundle();
            copyObjectParams(eventBundle, bundle, null);
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, eventBundle);
        }
    }

    /**
     * Puts a one-element list under items, built from the first product's quantity, category,
     * name, price and id. productList must hold at least one product.
     */
    private static void addItemList(List<UalProduct> productList, Map<String, Object> bundle) {
        List<Map<String, Object>> items = new ArrayList<>();
        // The LinkedHashMap keeps these keys in insertion order when the list is later turned into
        // text.
        Map<String, Object> item = new LinkedHashMap<>();
        UalProduct ualProduct = productList.get(0);
        item.put("quantity", ualProduct.getQuantity());
        item.put("item_category", ualProduct.getCategory());
        item.put("item_name", ualProduct.getName());
        item.put("price", ualProduct.getPrice());
        item.put("item_id", ualProduct.getId());
        items.add(item);
        bundle.put("items", items);
    }

    /**
     * UAL Tracking
     */

    @Override
    public void ualTrackEvent(Map<String, String> dataset, Map<String, String> datasetContext) {
        // createCustomEvent returns null unless the dataset contains data-event-action, and in
        // that case nothing is logged.
        if (!shouldNotTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, App.getInstance())) {
            Bundle bundle = createCustomEvent("data-event-action", dataset, datasetContext);
            if (bundle == null) {
                return;
            }
            // The event name is the EVENT_ACTION_KEY value when present, else UAL_Event, and it
            // passes through getTrimmedKey.
            String eventType = "UAL_Event";
            if (dataset != null && dataset.get(Constants.EVENT_ACTION_KEY) != null) {
                eventType = dataset.get(Constants.EVENT_ACTION_KEY);
            }
            eventType = eventType != null ? ExtensionsKt.getTrimmedKey(eventType) : eventType;
            mFirebaseAnalytics.logEvent(eventType, bundle);
        }
    }



    /**
     * The viewed item goes out as a UAL event built from its payload.
     */
    @Override
    public void ualTrackViewItem(Map<String, String> payload, DiscoveryEvent event) {
        // The DiscoveryEvent argument is not read.
        ualTrackEvent(payload, null);
    }

    @Override
    public void trackCampaign(Map<String, String> params) {
        // Delegates without a referrer, so no Referrer field is added.
        trackCampaign(params, null);
    }

    /**
     * Logs the campaign's params (and the referrer, when there is one) as a campaign details event.
     */
    @Override
    public void trackCampaign(Map<String, String> params, String referrer) {
        // Each params entry is put as a string, null values included, so a key named item_name
        // replaces the Campaign label. The standard CAMPAIGN_DETAILS name is used.
        if (!shouldNotTrack() && OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, App.getInstance())) {
            Bundle gmsBundle = getFirebaseCrashlyitcisBundle("Campaign");
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    gmsBundle.putString(entry.getKey(), entry.getValue());
                }
            }
            if (!TmUtil.isEmpty(referrer)) {
                gmsBundle.putString("Referrer", referrer);
            }
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.CAMPAIGN_DETAILS, gmsBundle);
        }
    }

    /**
     * Returns null for an empty event key or a dataset that lacks it. Otherwise it makes a bundle
     * named by the key's value, copies the dataset without that key, and then copies the context,
     * whose entries overwrite dataset entries with the same trimmed key.
     */
    private Bundle createCustomEvent(String eventKey, Map<String, String> dataset, Map<String, String> datasetContext) {
        if (TextUtils.isEmpty(eventKey)) {
            return null;
        }

        // For example, dataset {data-event-action: click, label: a} with context {label: b} gives
        // item_name click and label b.
        if (dataset != null && dataset.containsKey(eventKey)) {
            String eventType = dataset.get(eventKey);
            Bundle b = getFirebaseCrashlyitcisBundle(eventType);
            copyParams(b, dataset, eventKey);
            copyParams(b, datasetContext, null);
            return b;
        }
        return null;
    }

    /**
     * Copies string entries into the bundle through getTrimmedKey and getTrimmedValue. A null
     * bundle or map copies nothing.
     */
    private void copyParams(Bundle b, Map<String, String> dataset, String keyToSkip) {
        if (b == null || dataset == null) {
            return;
        }

        for (Map.Entry<String, String> entry : dataset.entrySet()) {
            // Entries with an empty key are skipped, and so is the key equal to keyToSkip. A null
            // keyToSkip never matches, so it skips nothing extra.
            if (TextUtils.isEmpty(entry.getKey()) || entry.getKey().equals(keyToSkip)) {
                continue;
            }

            // Empty or null values are dropped rather than stored as empty strings.
            if (TextUtils.isEmpty(entry.getValue())) {
                continue;
            }
            b.putString(ExtensionsKt.getTrimmedKey(entry.getKey()), ExtensionsKt.getTrimmedValue(entry.getValue()));
        }
    }

    /**
     * Works like copyParams for object values, except that only null values are skipped, not empty
     * ones. Each value goes in with the Bundle type that matches its boxed class, and Strings
     * still pass through getTrimmedValue.
     */
    private void copyObjectParams(Bundle b, Map<String, Object> dataset, String keyToSkip) {
        if (b == null || dataset == null) {
            return;
        }

        for (Map.Entry<String, Object> entry : dataset.entrySet()) {
            if (TextUtils.isEmpty(entry.getKey()) || entry.getKey().equals(keyToSkip)) {
                continue;
            }

            final Object valueRaw = entry.getValue();
            if (valueRaw == null){
                continue;
            }

            String key = ExtensionsKt.getTrimmedKey(entry.getKey());
            // These boxed types do not overlap, so the branch order does not change the result. A
            // Short or Byte falls through to the text branch.
            if (valueRaw instanceof String) {
                b.putString(key, ExtensionsKt.getTrimmedValue((String) valueRaw));
            } else if (valueRaw instanceof Integer) {
                b.putInt(key, (int) valueRaw);
            } else if (valueRaw instanceof Boolean) {
                b.putBoolean(key, (boolean) valueRaw);
            } else if (valueRaw instanceof Long) {
                b.putLong(key, (long) valueRaw);
            } else if (valueRaw instanceof Float){
                b.putFloat(key, (float) valueRaw);
            } else if (valueRaw instanceof Double){
                b.putDouble(key, (double) valueRaw);
            } else {
                // Any other type is stored as its String.valueOf text. For example, a list holding
                // 1 and 2 becomes the text [1, 2].
                b.putString(key, String.valueOf(valueRaw));
            }
        }
    }

    /**
     * Starts a tracker bundle with Firebase's standard item_name parameter set to the given label.
     * A null label is stored as null.
     */
    private Bundle getFirebaseCrashlyitcisBundle(String name){
        Bundle b = new Bundle();
        b.putString(FirebaseAnalytics.Param.ITEM_NAME, name);
        return b;
    }

    /**
     * Empty overrides start here and continue, apart from isGoogleBot, to the end of the class:
     * these callbacks send nothing to Firebase from this class.
     */
    @Override
    public void pageViewed(Class pageClass, TrackerParams params) {}

    @Override
    public void filterClicked() {}

    @Override
    public void filteredUpcomingEvents(Boolean hasKeyword, Boolean hasCategory, String categoryName, String start, String end) {}

    @Override
    public void removePostingConfirmation(TrackerParams params) {}

    @Override
    public void cartTimeLimitExceeded(TrackerParams params) {}

    @Override
    public void noDeliveryOptionsFound(Event event) {}

    @Override
    public void startTrackingLoadTime(TrackerParams params){}

    @Override
    public void endTrackingLoadTime(TrackerParams params){}

    @Override
    public void appLaunched(TrackerParams params) {}

    @Override
    public void activityStarted(Activity activity) {}

    @Override
    public void activityStopped(Context context) {}

    @Override
    public void androidPayErrorCode(String eventName, String errorCode) {}

    @Override
    public void trackSearchSuggest(TrackerParams params) {}

    @Override
    public void trackSearch(String eventName) {}

    @Override
    public void dayOfEventBarcodeSecurityShown(String eventId) {}

    @Override
    public void trackSoundCheckDeepLinkOrders(){}

    @Override
    public void trackSoundCheckDeepLinkEdp(Event event){}

    /**
     * purchaseCompleted calls this for a Soundcheck referrer, but it records nothing here.
     */
    @Override
    public void trackSoundCheckDeepLinkPurchase(Event event){}

    @Override
    public void trackCombinedEDP(TrackerParams params) {}

    @Override
    public void trackEDPPreOnsalePageView(TrackerParams params) {}

    @Override
    public void trackNearByTabAction(TrackerParams params){}

    @Override
    public void trackResaleBeforeOnsaleView(TrackerParams params) {}

    @Override
    public void trackResaleSoftLandingEnabled(TrackerParams params) {}

    @Override
    public void trackNoTicketsFoundPage(TrackerParams params) {}

    @Override
    public void trackResaleBeforeOnsaleFindTicketsClick(TrackerParams params) {}

    /**
     * purchaseCompleted also calls this. It is empty, so only the category change and the PURCHASE
     * event record such purchases.
     */
    @Override
    public void trackResaleBeforeOnsalePurchase(BigDecimal price, int ticketQuantity, String eventName, String eventId) {}

    @Override
    public void trackResaleInMaintenanceModeView(TrackerParams params){}

    @Override
    public void trackResaleInMaintenanceModeFindTicketsClick(TrackerParams params) {}

    @Override
    public void trackPopularEventClick(String eventName) {}

    @Override
    public void trackFilterFabButtonClicked(TrackerParams params){}

    /**
     * Likewise called from purchaseCompleted and empty here, so the category text
     * Resale-MaintenanceMode is the only trace.
     */
    @Override
    public void trackResaleInMaintenanceModePurchase(BigDecimal price, int ticketQuantity, String eventName, String eventId) {}

    @Override
    public void trackFindTicketsPage(TrackerParams params){}

    @Override
    public void trackEventDetailPage(TrackerParams params){}

    @Override
    public void trackVFS(TrackerParams params){}

    @Override
    public void seeResaleClicked(TrackerParams params) {}

    @Override
    public void trackFanPassTermsAndConditionsClick(TrackerParams params) {}

    @Override
    public void trackTicketState(TrackerParams params) {

    }

    @Override
    public void trackFeeDisplayCheckboxClicked(TrackerParams params) {}

    @Override
    public void trackFanPassDoneButtonClick(TrackerParams params) {}

    @Override
    public void trackFanPassCloseButtonClick(TrackerParams params) {}

    @Override
    public void trackFanPassRegistrationButtonClick(TrackerParams params) {}

    @Override
    public void trackRateMyAppOkButtonClicked(TrackerParams params) {}

    @Override
    public void trackRateMyAppNoThanksButtonClicked(TrackerParams params) {}

    @Override
    public void trackRateMyAppLaterButtonClicked(TrackerParams params) {}

    @Override
    public void trackRateMyAppDialog(TrackerParams params) {}

    @Override
    public void trackTransferNotificationToggleFlipped(TrackerParams params) {}

    @Override
    public void trackNotifyMeToggle(TrackerParams params) {}

    @Override
    public void trackVfsInCart(TrackerParams params){}

    @Override
    public void trackNativeReserveError(boolean isReserved, Event event, String errorCode, String ticketIds) {}

    @Override
    public void trackTicketPurchaseSearch(TrackerParams params){}

    @Override
    public void trackTicketPurchaseCancellation(TrackerParams params){}

    /**
     * The reCAPTCHA value is not recorded.
     */
    @Override
    public void googleReCaptchaEvent(String v) {

    }

    @Override
    public void trackScanCardButtonClick(TrackerParams params) {}

    @Override
    public void trackScanCardResult(TrackerParams params) {}

    @Override
    public void trackReCaptchaV2(TrackerParams params) {}

    @Override
    public void trackCaptchaV1(TrackerParams params) {}

    /**
     * The bot flag passed in is not stored, so isGoogleBot below does not reflect it.
     */
    @Override
    public void setIsGoogleBot(boolean isGoogleBot) {}

    /**
     * Returns false regardless of any earlier setIsGoogleBot call.
     */
    @Override
    public boolean isGoogleBot() {
        return false;
    }
}
