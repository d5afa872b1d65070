/*
 * Static helpers that shape analytics maps and pass them to the shared Tracker. A page view has
 * its page name rewritten with a build-specific prefix, gets the market domain and has shared
 * parameters merged in. An action must carry action, category and label keys, and its keys lose
 * leftover JSON quoting. Transactions and add-to-cart calls turn foundation entities into Ual
 * types, and updateUserAttributes sets market attributes on the current mParticle user and then
 * sends a disclosure. Most methods write into the caller's map in place, and the build region
 * picks the page-name key and domain prefix.
 */
package com.dranotix.android.shared.tracking.ual;

import android.text.TextUtils;

import com.mparticle.MParticle;
import com.mparticle.identity.MParticleUser;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.models.LocationMarketModel;
import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.android.shared.tracking.DisclosureUtil;
import com.dranotix.android.shared.tracking.SharedParams;
import com.dranotix.android.shared.tracking.Tracker;
import com.dranotix.android.shared.tracking.product.commerce.UalCart;
import com.dranotix.android.shared.tracking.product.commerce.UalProduct;
import com.dranotix.android.shared.tracking.product.commerce.UalTransaction;
import com.dranotix.android.shared.util.ExtensionsKt;
import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.discoveryapi.models.DiscoveryEvent;
import com.dranotix.foundation.entity.cart.Cart;
import com.dranotix.foundation.entity.transaction.Product;
import com.dranotix.foundation.entity.transaction.Transaction;
import com.dranotix.voltron.param.Disclosure;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

@SuppressWarnings({"UnusedParameters", "WeakerAccess", "unused"})
public class UalAnalyticsDelegate {

    private static final String ANALYTICS_DOMAIN = "common.analytics.domain: ";
    private static final String DOMAIN = "TM_US: ";
    private static final String ANALYTICS_DOMAIN_UK = "TM_UK:";
    private static final String ANALYTICS_DOMAIN_IE = "TM_IE:";
    private static final String ANALYTICS_DOMAIN_AU = "TM_AU:";
    private static final String ANALYTICS_DOMAIN_NZ = "TM_NZ:";
    private static final String ANALYTICS_DOMAIN_MX = "TM_MX:";
    private static final String ANALYTICS_DOMAIN_MOBILE = "TM_Mob:";

    private static final String PREFIX = "TM_Mob: ";
    private static final String PAGEVIEW_PAGENAME = "digitalData.page.pageInfo.pageName";
    private static final String ANALYTICS_PAGE_NAME = "page.pageInfo.pageName";
    private static final String ANALYTICS_PLATFORM_CCP_LOWERCASE = "ccp";
    private static final String ANALYTICS_PLATFORM_ICCP_LOWERCASE = "iccp";
    private static final String ANALYTICS_PLATFORM_CCP_UPPERCASE = "CCP";
    private static final String ANALYTICS_PLATFORM_ICCP_UPPERCASE = "ICCP";

    // International builds read and write the page name under the key without the "digitalData."
    // prefix, and both page-view paths depend on this choice.
    public static String getPageNameParam() {
        return SharedToolkit.isInternationalBuild() ? ANALYTICS_PAGE_NAME : PAGEVIEW_PAGENAME;
    }

    public static final String BROWSE_MARKET_DOMAIN = "Browse Market Domain";
    public static final String PROMOTER_ID = "digitalData.page.pageInfo.promoterID";
    public static final String EVENT_CUSTOM_DIMMENSIONS = "digitalData.page.attributes.modulesAvailable";
    public static final String EVENT_NAME = "digitalData.page.attributes.eventName";
    public static final String EVENT_ID = "digitalData.page.attributes.eventID";
    public static final String EVENT_START_DATE = "digitalData.page.attributes.eventDate";
    public static final String VENUE_ID = "digitalData.page.attributes.venueID";
    public static final String VENUE_NAME = "digitalData.page.attributes.venueName";
    public static final String ARTIST_ID = "digitalData.page.attributes.artistID";
    public static final String ARTIST_NAME = "digitalData.page.attributes.artistName";
    public static final String PAYMENT_METHOD = "digitalData.transaction.total.paymentMethod";
    public static final String SHIPPING_METHOD = "digitalData.transaction.total.shippingMethod";
    public static final String IS_RESALE = "digitalData.transaction.attributes.isResale";
    public static final String EVENT_SUBCATEGORY = "digitalData.page.category.subCategory1";
    public static final String MARKET_DOMAIN = "market_domain";

    public static final String EVENT = "event";
    public static final String EVENT_ACTION = "data-event-action";
    public static final String EVENT_CATEGORY = "data-event-category";
    public static final String EVENT_LABEL = "data-event-label";
    public static final String EVENT_VALUE = "data-event-value";
    public static final String EVENT_NON_INTERACTION = "nonInteraction";

    public static final String EVENT_DISCOVERY_GENRE = "digitalData.page.attributes.discovery.attraction[0].classifications.genre.name";
    public static final String DISCOVERY_GENRE_ID = "cd_discovery_genre_id";
    public static final String DISCOVERY_GENRE_NAME = "cd_discovery_genre_name";
    public static final String DISCOVERY_SUBGENRE_ID = "cd_discovery_subgenre_id";
    public static final String DISCOVERY_SUBGENRE_NAME = "cd_discovery_subgenre_name";

    // A null or empty map is ignored. The steps run in order: the page name is rewritten, the
    // market domain is set, then shared parameters are merged and the result is trimmed before it
    // reaches the tracker.
    public static void trackPageView(Map<String, String> datapoints) {
        if (!TmUtil.isEmpty(datapoints)) {
            if (SharedToolkit.isInternationalBuild()) {
                updatePageViewInternational(datapoints);
            } else {
                updatePageView(datapoints);
            }

            updateMarketDomain(datapoints);
            SharedToolkit.getTracker().ualPageViewed(addSharedUalParams(datapoints));
        }
    }

    public static void trackItemView(Map<String, String> datapoints) {
        SharedToolkit.getTracker().ualTrackItemViewed(addSharedUalParams(datapoints));
    }

    // The stored country is upper-cased with Locale.ROOT, so "us" becomes "US" whatever the device
    // locale is. Any existing Browse Market Domain value is overwritten.
    private static void updateMarketDomain(Map<String, String> datapoints) {
        String market = UserPreference.getGlobalCountry(SharedToolkit.getApplicationContext());
        datapoints.put(BROWSE_MARKET_DOMAIN, market.toUpperCase(Locale.ROOT));
    }

    // When getDomain() returns "TM_US: ", the name "TM_US: Home" becomes "TM_Mob: Home", "Home"
    // becomes "TM_Mob: Home", and "TM_Mob: Home" stays as it is. A missing page name is put back
    // under the key as null.
    private static void updatePageView(Map<String, String> datapoints) {
        String pageName = datapoints.get(PAGEVIEW_PAGENAME);

        if (pageName != null && pageName.startsWith(getDomain())) {
            pageName = PREFIX + pageName.substring(getDomain().length());
        } else if (pageName != null && !pageName.startsWith(PREFIX)) {
            pageName = PREFIX + pageName;
        }

        datapoints.put(PAGEVIEW_PAGENAME, pageName);
    }

    // Null entries are removed first. The domain is then swapped for "TM_Mob:" with no trailing
    // space, so "TM_UK:home" becomes "TM_Mob:home". The upper-case CCP check runs before the
    // lower-case one, so at most one platform token is renamed, for example "CCP checkout" becomes
    // "ICCP checkout". The replaceFirst calls take regular expressions, and these constants
    // contain no special characters.
    private static void updatePageViewInternational(Map<String, String> datapoints) {
        if (datapoints != null) {
            removeInvalidParams(datapoints);

            if (!datapoints.isEmpty()) {
                String pageName = datapoints.get(ANALYTICS_PAGE_NAME);

                if (!TextUtils.isEmpty(pageName)) {
                    if (pageName.contains(getDomain())) {
                        pageName = pageName.replaceFirst(getDomain(), ANALYTICS_DOMAIN_MOBILE);
                    }

                    if (pageName.contains(ANALYTICS_PLATFORM_CCP_UPPERCASE)) {
                        pageName = pageName
                                .replaceFirst(ANALYTICS_PLATFORM_CCP_UPPERCASE, ANALYTICS_PLATFORM_ICCP_UPPERCASE);
                    } else if (pageName.contains(ANALYTICS_PLATFORM_CCP_LOWERCASE)) {
                        pageName = pageName
                                .replaceFirst(ANALYTICS_PLATFORM_CCP_LOWERCASE, ANALYTICS_PLATFORM_ICCP_LOWERCASE);
                    }

                    datapoints.put(ANALYTICS_PAGE_NAME, pageName);
                }
            }
        }
    }

    // Keys are collected first and removed in a second loop, because removing while iterating
    // keySet would throw ConcurrentModificationException. The type check only catches values that
    // were inserted through unchecked raw-type access, since the map is declared with String
    // values.
    private static void removeInvalidParams(Map<String, String> datapoints) {
        Set<String> keysToRemove = new HashSet<>();
        for (String key : datapoints.keySet()) {
            if (datapoints.get(key) == null) {
                Timber.e("Invalid parameter value: null for key: \"%s\"", key);
                keysToRemove.add(key);
            } else if (!(datapoints.get(key) instanceof String)) {
                Timber.e("Invalid parameter type: " + datapoints.get(key).getClass().getSimpleName() + " for key: \"%s\"", key);
                keysToRemove.add(key);
            }
        }
        for (String key : keysToRemove) {
            datapoints.remove(key);
        }
    }

    // Build flags are checked in a fixed order and the first match wins. Any other build gets
    // "TM_US: ", which is the only domain here with a trailing space.
    private static final String getDomain() {
        if (SharedToolkit.isUnitedKingdomBuild()) {
            return ANALYTICS_DOMAIN_UK;
        } else if (SharedToolkit.isIrelandBuild()) {
            return ANALYTICS_DOMAIN_IE;
        } else if (SharedToolkit.isAustraliaBuild()) {
            return ANALYTICS_DOMAIN_AU;
        } else if (SharedToolkit.isNewZealandBuild()) {
            return ANALYTICS_DOMAIN_NZ;
        } else if (SharedToolkit.isMexicoBuild()) {
            return ANALYTICS_DOMAIN_MX;
        } else {
            return DOMAIN;
        }
    }

    // The event is silently dropped unless the map is non-empty and has non-null action, category
    // and label. The market domain is written into the caller's map, but the tracker receives the
    // rebuilt copy from fixCorruptedParams.
    public static void trackAction(Map<String, String> datapoints) {
        if (!TmUtil.isEmpty(datapoints) && datapoints.get(EVENT_ACTION) != null && datapoints.get(EVENT_CATEGORY) != null && datapoints.get(EVENT_LABEL) != null) {
            Tracker tracker = SharedToolkit.getTracker();
            updateMarketDomain(datapoints);
            tracker.ualTrackEvent(fixCorruptedParams(datapoints));
        }
    }

    // Only the action key is required here. No market domain is added, and the custom dimensions
    // are forwarded separately instead of being merged into the map.
    public static void trackAction(Map<String, String> datapoints, Map<String, String> customDimensions) {
        if (!TmUtil.isEmpty(datapoints) && datapoints.get(EVENT_ACTION) != null) {
            Tracker tracker = SharedToolkit.getTracker();
            tracker.ualTrackEvent(fixCorruptedParams(datapoints), customDimensions);
        }
    }

    // Strips leftover JSON array quoting ([\" and \"]) from the keys
    private static Map<String, String> fixCorruptedParams(Map<String, String> data) {
        final Map<String, String> processed = new LinkedHashMap<>();

        for (Map.Entry<String, String> entry : data.entrySet()) {
            // A key written as [\"genre\"] becomes genre. Two keys that differ only by this
            // quoting collapse into one, and the later entry in iteration order wins.
            processed.put(entry.getKey().replace("[\\\"", "").replace("\\\"]", ""), entry.getValue());
        }

        return processed;
    }

    // Nothing happens when mParticle is not initialized or has no current user. The disclosure is
    // sent only after the three market attributes have been set on that user.
    public static void updateUserAttributes(LocationMarketModel market) {
        final MParticle mParticle = MParticle.getInstance();
        if (mParticle != null) {
            final MParticleUser user = mParticle.Identity().getCurrentUser();
            if (user != null) {
                user.setUserAttribute(BROWSE_MARKET_DOMAIN, market.getCountryCode().toUpperCase(Locale.ROOT));
                user.setUserAttribute("Market ID", market.getMarketId());
                user.setUserAttribute("Market Name", market.getMarketName());

                final Disclosure disclosure =
                        DisclosureUtil.disclosure(
                                disclosureBuilder ->
                                        disclosureBuilder.version(1)
                                                .target("mParticle")
                                                .justificationType("MARKETING")
                                                .type("DISCLOSED")
                                                .addDisclosedPII("PURCHASING_HISTORIES_OR_TENDENCIES",
                                                        "CONSUMING_HISTORIES_OR_TENDENCIES",
                                                        "SEARCH_HISTORY",
                                                        "GEOLOCATION_DATA"));

                DisclosureUtil.sendDisclosure(disclosure);
            }
        }
    }

    // Both shorter overloads default the event value and the non-interaction flag to 0.
    public static void trackAction(String category, String label, String action) {
        trackAction(category, label, action, 0, 0);
    }

    public static void trackAction(String category, String label, String action, int value) {
        trackAction(category, label, action, value, 0);
    }

    // Both numbers are stored as decimal strings. The map goes through the three-key trackAction,
    // so a null category, label or action drops the event.
    public static void trackAction(String category, String label, String action, int value, int nonInteractionValue) {
        final Map<String, String> actionMap = getCommonActionMap(category, label, action);
        actionMap.put(EVENT_VALUE, Integer.toString(value));
        actionMap.put(EVENT_NON_INTERACTION, Integer.toString(nonInteractionValue));
        trackAction(actionMap);
    }

    // Same as the int overload, except the event value is a long, so values beyond the int range
    // are kept.
    public static void trackAction(String category, String label, String action, long value, int nonInteractionValue) {
        final Map<String, String> actionMap = getCommonActionMap(category, label, action);
        actionMap.put(EVENT_VALUE, Long.toString(value));
        actionMap.put(EVENT_NON_INTERACTION, Integer.toString(nonInteractionValue));
        trackAction(actionMap);
    }

    // The custom dimensions are merged after the common keys, so a dimension named
    // "data-event-label" replaces the label. Unlike trackCityPageAction, there is no null check
    // here, so a null map makes putAll throw.
    public static void trackActionWithCustomDimensions(String category, String label, String action, Map<String, String> customDimensions) {
        final Map<String, String> actionMap = getCommonActionMap(category, label, action);

        actionMap.putAll(customDimensions);
        trackAction(actionMap);
    }

    public static void trackActionForNative(String category, String label, String action, String value) {
        final Map<String, String> actionMap = getCommonActionMap(category, label, action);
        actionMap.put(EVENT_CUSTOM_DIMMENSIONS, value);

        trackAction(actionMap);
    }

    // Builds the base map used by every string-argument trackAction variant: a fixed
    // "eventTracker" marker, the three event keys and the upper-cased market. A HashMap gives no
    // fixed key order.
    public static Map<String, String> getCommonActionMap(String category, String label, String action) {
        String market = UserPreference.getGlobalCountry(SharedToolkit.getApplicationContext());
        Map<String, String> actionMap = new HashMap<>();
        actionMap.put(EVENT, "eventTracker");
        actionMap.put(EVENT_CATEGORY, category);
        actionMap.put(EVENT_LABEL, label);
        actionMap.put(EVENT_ACTION, action);
        actionMap.put(MARKET_DOMAIN, market.toUpperCase(Locale.ROOT));

        return actionMap;
    }

    // The promoter ID is read from the caller's map before the merge so that it can decide the
    // promoted-event flag. Shared values overwrite caller keys with the same name, and the merged
    // map is then trimmed before it is returned.
    private static Map<String, String> addSharedUalParams(Map<String, String> datapoints) {
        String promoterId = datapoints.get(PROMOTER_ID);
        datapoints.putAll(new SharedParams.MapBuilder()
                .initWithStoredMarketInfo()
                .initWithLoginStatus()
                .isObreNorPromotedEvent(promoterId)
                .userFavoritesCount()
                .build()
                .getParams());

        return ExtensionsKt.trimMapIfNeeded(datapoints);
    }

    @SuppressWarnings("SameParameterValue")
    private static String removeDomain(String pageName) {
        // Everything up to and including the first "TM_US: " is dropped, so "X TM_US: Home" gives
        // "Home". Without the marker, the input is returned unchanged.
        if (!pageName.contains(DOMAIN)) return pageName;
        int index = pageName.indexOf(DOMAIN);
        return pageName.substring(index + DOMAIN.length());
    }

    @SuppressWarnings("SameParameterValue")
    private static String removeAnalyticsDomain(String pageName) {
        // Same rule for the "common.analytics.domain: " marker: "common.analytics.domain: Cart"
        // gives "Cart".
        if (!pageName.contains(ANALYTICS_DOMAIN)) return pageName;
        int index = pageName.indexOf(ANALYTICS_DOMAIN);
        return pageName.substring(index + ANALYTICS_DOMAIN.length());
    }

    public static void trackTransaction(Transaction transaction, List<Product> products, Map<String, String> datapoints) {
        // The transaction, a non-empty product list and a non-null map are all required. Otherwise
        // nothing is tracked.
        if (transaction != null && !TmUtil.isEmpty(products) && datapoints != null) {
            final Tracker tracker = SharedToolkit.getTracker();
            final UalTransaction mParticleTransaction = new UalTransaction(transaction.getTransactionId(),
                    transaction.getTotalAmount(),
                    transaction.getTax(),
                    transaction.getShipping(),
                    transaction.getCurrency());
            final String market = UserPreference.getGlobalCountry(SharedToolkit.getApplicationContext());
            // The market domain is set only when a non-empty country is stored, unlike
            // updateMarketDomain, which always upper-cases and writes it.
            if (!TmUtil.isEmpty(market)) {
                datapoints.put(BROWSE_MARKET_DOMAIN, market.toUpperCase(Locale.ROOT));
            }
            tracker.ualTrackTransaction(mParticleTransaction, convertToUalProducts(products), datapoints);
        }
    }

    // The list is presized and keeps input order. Price and quantity are converted with
    // doubleValue() and intValue() to fit UalProduct's primitive fields.
    private static List<UalProduct> convertToUalProducts(List<Product> products) {
        final List<UalProduct> ualProducts = new ArrayList<>(products.size());
        for (Product product : products) {
            ualProducts.add(new UalProduct(
                    product.getName(),
                    product.getId(), product.getVariant(),
                    product.getCategory(),
                    product.getPrice().doubleValue(), product.getQuantity().intValue(),
                    product.getCustomAttributes()));
        }

        return ualProducts;
    }

    public static void trackAddToCart(Cart cart, List<Product> products, Map<String, String> datapoints) {
        // Same guard and market handling as trackTransaction, but the cart totals carry no
        // transaction ID.
        if (cart != null && !TmUtil.isEmpty(products) && datapoints != null) {
            final Tracker tracker = SharedToolkit.getTracker();
            final UalCart mParticleCart = new UalCart(cart.getTotalAmount(),
                    cart.getTax(),
                    cart.getShipping(),
                    cart.getCurrency());
            final String market = UserPreference.getGlobalCountry(SharedToolkit.getApplicationContext());
            if (!TmUtil.isEmpty(market)) {
                datapoints.put(BROWSE_MARKET_DOMAIN, market.toUpperCase(Locale.ROOT));
            }
            tracker.ualTrackAddToCart(mParticleCart, convertToUalProducts(products), datapoints);
        }
    }

    // A null cd is allowed and simply adds no dimensions. The map still needs category, label and
    // action to pass trackAction's check.
    public static void trackCityPageAction(String category, String label, String action, Map<String, String> cd) {
        final Map<String, String> actionMap = getCommonActionMap(category, label, action);
        if (cd != null) {
            actionMap.putAll(cd);
        }
        trackAction(actionMap);
    }

    // The map and event go to the tracker unchanged, with no empty check, no market domain and no
    // key fixing.
    public static void trackViewItem(Map<String, String> datapoints, DiscoveryEvent discoveryEvent) {
        Tracker tracker = SharedToolkit.getTracker();

        tracker.ualTrackViewItem(datapoints, discoveryEvent);
    }
}
