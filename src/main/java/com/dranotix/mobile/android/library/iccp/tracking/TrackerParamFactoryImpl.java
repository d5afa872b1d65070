/*
 * Builds the parameter objects sent to analytics: SharedParams maps for page views, events and
 * purchases, Android Bundles for Firebase custom events, and a commerce purchase payload for
 * mParticle. Every key, custom event name and constant value comes from the injected
 * TrackerParamName, so changing that implementation changes what is reported without touching this
 * class. Each Firebase bundle starts with an "item_name" entry holding the custom event name. Most
 * bundles then get the shared name, tap id and discovery id entries before their own attributes
 * are added.
 */
package com.dranotix.mobile.android.library.iccp.tracking;

import android.os.Bundle;
import android.text.TextUtils;

import com.obrenor.app.model.Event;
import com.dranotix.android.shared.tracking.SharedParams;
import com.dranotix.android.shared.tracking.product.commerce.CommerceEventPurchaseParams;
import com.dranotix.mobile.android.library.models.DigitalData;
import com.dranotix.mobile.android.library.models.Item;

import java.util.Map;

public class TrackerParamFactoryImpl implements TrackerParamFactory {

    /**
     * Source of all keys and fixed values used below; TrackerParamNameImpl is one implementation.
     */
    private final TrackerParamName trackerParamName;

    public TrackerParamFactoryImpl(TrackerParamName platformTrackerParamName) {
        this.trackerParamName = platformTrackerParamName;
    }


    /**
     * evcom is dereferenced through getVenue, so a null evcom throws NullPointerException. The
     * builder chain is identical to sharedEvent.
     */
    @Override
    public SharedParams sharedPageView(Event evcom, String sourceEdp) {
        return new SharedParams.MapBuilder()
                .appPlatform(trackerParamName.platform())
                .initWithStoredMarketInfo()
                .initWithEvent(evcom)
                .initWithVenue(evcom.getVenue())
                .sourceEDP(sourceEdp).build();
    }

    /**
     * Produces the same parameters as sharedPageView for the same inputs.
     */
    @Override
    public SharedParams sharedEvent(Event evcom, String sourceEdp) {
        return new SharedParams.MapBuilder()
                .appPlatform(trackerParamName.platform())
                .initWithStoredMarketInfo()
                .initWithEvent(evcom)
                .initWithVenue(evcom.getVenue())
                .sourceEDP(sourceEdp).build();
    }

    @Override
    public SharedParams sharedPurchase(DigitalData digitalData, TrackerData trackerData) {

        // Joins the ticket type names with a trailing space after each; items "Adult" and "Child"
        // give "Adult Child ", and no named items give an empty string.
        StringBuilder ticketTypeNameBuilder = new StringBuilder();
        for (Item item : digitalData.getItems()) {
            // items without a ticket type name are skipped
            if (item.getTicketTypeName() != null) {
                ticketTypeNameBuilder.append(item.getTicketTypeName());
                ticketTypeNameBuilder.append(" ");
            }
        }

        // Unlike the page-view and event builders, this chain sets no appPlatform and takes event,
        // venue and promoter from trackerData rather than from an Event.
        return new SharedParams.MapBuilder()
                .initWithStoredMarketInfo()
                .initWithEvent(trackerData.getEvent())
                .initWithVenue(trackerData.getVenue())
                .initWithPromoter(trackerData.getPromoter())
                .ticketType(ticketTypeNameBuilder.toString())
                .majorCatName(digitalData.getMajorCategoryName())
                .majorCatId(digitalData.getMajorCategoryID())
                .minorCatName(digitalData.getMinorCategoryName())
                .minorCatId(digitalData.getMinorCategoryID())
                .build();
    }

    @Override
    public Bundle firebaseAnalyticsEvent(String eventName, String evcomName,
                                         String discoveryId, String pageClassSimpleName) {
        // Order of entries: item_name, then the basic name, tap id and discovery id, then the view
        // type.
        Bundle bundle = setBasicParams(
                getFirebaseCrashlyitcisBundle(trackerParamName.customEventWeb()),
                eventName, evcomName, discoveryId);
        bundle.putString(trackerParamName.customAttributeViewType(), pageClassSimpleName);
        return bundle;
    }

    @Override
    public Bundle firebaseAnalyticsWebError(String error, String eventName,
                                            String evcomName, String discoveryId) {
        Bundle bundle = getFirebaseCrashlyitcisBundle(trackerParamName.customEventWebError());
        bundle.putString(trackerParamName.customAttributeError(), error);
        // Each combined value is the identifier followed by what trackerParamName.error returns
        // for the error text. With TrackerParamNameImpl that is an empty string and the keys equal
        // EventName, DiscoveryId and TapId, so eventName "Show" is stored as "Show". These
        // identifiers are not passed through setBasicParams, so a null one becomes the text "null"
        // by string concatenation.
        bundle.putString(trackerParamName.customAttributeNameAndError(), eventName + trackerParamName.error(error));
        bundle.putString(trackerParamName.customAttributeDiscoveryIdAndError(), discoveryId + trackerParamName.error(error));
        bundle.putString(trackerParamName.customAttributeTapIdAndError(), evcomName + trackerParamName.error(error));
        return bundle;
    }

    @Override
    public Bundle firebaseAnalyticsPurchase(String eventName, String evcomName,
                                            String discoveryId, double price, int ticketQuantity) {
        Bundle bundle = setBasicParams(
                getFirebaseCrashlyitcisBundle(trackerParamName.customEventPurchase()),
                eventName, evcomName, discoveryId);
        // With TrackerParamNameImpl the price goes under "FaceValue" and the count under
        // "TicketQuantity".
        bundle.putDouble(trackerParamName.customAttributePrice(), price);
        bundle.putInt(trackerParamName.customAttributeTicketQuantity(), ticketQuantity);
        return bundle;
    }

    @Override
    public Bundle firebaseAnalyticsPurchaseCanceled(String eventName, String evcomName, String discoveryId) {
        // A canceled purchase carries only item_name and the three basic attributes.
        return setBasicParams(
                getFirebaseCrashlyitcisBundle(trackerParamName.customEventPurchaseCanceled()),
                eventName, evcomName, discoveryId);
    }

    @Override
    public Bundle firebaseAnalyticsPurchaseFailed(String errorMessage, String eventName,
                                                  String evcomName, String discoveryId) {
        Bundle bundle = setBasicParams(
                getFirebaseCrashlyitcisBundle(trackerParamName.customEventPurchaseFailed()),
                eventName, evcomName, discoveryId);
        bundle.putString(trackerParamName.customAttributeError(), errorMessage);
        return bundle;
    }

    @Override
    public CommerceEventPurchaseParams mparticlePurchase(DigitalData digitalData,
                                                         TrackerData trackerData, SharedParams sharedParams) {
        // Read once and used to pick a consistent triple of event code, tracker id and action.
        // With TrackerParamNameImpl a resale gives "R", "9617", "Resale Ticket Purchase" and a
        // primary sale gives "P", "9616", "Primary Ticket Purchase".
        final boolean isResale = digitalData.getIsResale();
        return new CommerceEventPurchaseParams.Builder(sharedParams)
                .orderId(trackerData.getOrder().getId())
                .initWithCart(trackerData.getCart())
                .sourceEdp(trackerParamName.experience())
                .deliverMethod(digitalData.getShippingMethod())
                .paymentMethod(digitalData.getPaymentMethod())
                .eventCode(isResale ? trackerParamName.resaleEvent() : trackerParamName.purchaseEvent())
                .actionTrackerId(isResale ? trackerParamName.resaleTrackerId() : trackerParamName.purchaseTrackerId())
                .actionTracker(isResale ? trackerParamName.resaleTrackerAction() : trackerParamName.purchaseTrackerAction())
                .build();

    }

    @Override
    public Bundle firebaseAnalyticsDiscoveryNotSupported(String url, Map<String, String> additionalParams) {
        // Caller entries are written after the url, so an additional entry whose key equals the
        // url attribute key replaces the url value; a null map adds nothing.
        Bundle bundle = getFirebaseCrashlyitcisBundle(trackerParamName.customEventDiscoveryNotSupported());
        bundle.putString(trackerParamName.customAttributeUrl(), url);
        if (additionalParams != null) {
            for (Map.Entry<String, String> entry : additionalParams.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
        }
        return bundle;
    }

    /**
     * Writes null or empty values as "", so all three keys are always present with a non-null
     * string. It mutates and returns the given bundle so the call can wrap the bundle factory.
     */
    private Bundle setBasicParams(Bundle bundle, String eventName,
                                  String evcomName, String discoveryId) {
        bundle.putString(trackerParamName.customAttributeName(), TextUtils.isEmpty(eventName) ? "" : eventName);
        bundle.putString(trackerParamName.customAttributeTapId(), TextUtils.isEmpty(evcomName) ? "" : evcomName);
        bundle.putString(trackerParamName.customAttributeDiscoveryId(), TextUtils.isEmpty(discoveryId) ? "" : discoveryId);
        return bundle;
    }

    /**
     * Creates a fresh bundle per call; the custom event name sits under the literal key
     * "item_name", not a key from trackerParamName.
     */
    private Bundle getFirebaseCrashlyitcisBundle(String customEvent) {
        Bundle bundle = new Bundle();
        bundle.putString("item_name", customEvent);
        return bundle;
    }
}
