/*
 * Classifies country codes, events and URLs as belonging to an international market, and reports
 * the build's own ISO country code. All code comparisons go through one case-insensitive check
 * that treats an empty or null code as no match. An event's country comes from the first of its
 * venues that has a non-empty code. URLs are classified by wrapping them in ICCPUrl and asking it
 * about each market.
 */
package com.dranotix.android.shared.util;

import android.text.TextUtils;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.discoveryapi.models.DiscoveryEvent;
import com.dranotix.discoveryapi.models.DiscoveryVenue;

import java.util.Iterator;
import java.util.List;

public class MarketHelper {

    private static final String ISO_COUNTRY_CODE_UNITED_KINGDOM = "GB";
    /**
     * The non-ISO "UK" is accepted only by isCountryCodeAllowed. It does not count as
     * international, so isCountryCodeInternational("UK") is false.
     */
    private static final String NON_ISO_COUNTRY_CODE_UNITED_KINGDOM = "UK";

    private static final String ISO_COUNTRY_CODE_IRELAND = "IE";

    private static final String ISO_COUNTRY_CODE_AUSTRALIA = "AU";
    private static final String ISO_COUNTRY_CODE_NEW_ZEALAND = "NZ";
    private static final String ISO_COUNTRY_CODE_MEXICO = "MX";

    private MarketHelper() {
        // utility NOP constructor
    }

    /**
     * True for IE, GB, AU, NZ or MX in any letter case. It is false for null, empty or any other
     * code.
     */
    public static boolean isCountryCodeInternational(String countryCode) {
        return isISOCountryCodeIreland(countryCode)
                || isISOCountryCodeUnitedKingdom(countryCode)
                || isISOCountryCodeAustralia(countryCode)
                || isISOCountryCodeNewZealand(countryCode)
                || isISOCountryCodeMexico(countryCode);
    }

    public static boolean isISOCountryCodeIreland(String countryCode) {
        return isEqual(countryCode, ISO_COUNTRY_CODE_IRELAND);
    }

    public static boolean isISOCountryCodeUnitedKingdom(String countryCode) {
        return isEqual(countryCode, ISO_COUNTRY_CODE_UNITED_KINGDOM);
    }

    public static boolean isISOCountryCodeAustralia(String countryCode) {
        return isEqual(countryCode, ISO_COUNTRY_CODE_AUSTRALIA);
    }

    public static boolean isISOCountryCodeNewZealand(String countryCode) {
        return isEqual(countryCode, ISO_COUNTRY_CODE_NEW_ZEALAND);
    }

    public static boolean isISOCountryCodeMexico(String countryCode){
        return isEqual(countryCode, ISO_COUNTRY_CODE_MEXICO);
    }

    /**
     * The order of the operands does not matter for the result. Either side being null or empty
     * returns false before equalsIgnoreCase runs, so "gb" matches "GB" but "" never matches "".
     */
    private static boolean isEqual(String countryCode1, String countryCode2) {
        return (!TextUtils.isEmpty(countryCode1)
                && !TextUtils.isEmpty(countryCode2)
                && countryCode2.equalsIgnoreCase(countryCode1));
    }

    public static boolean isVenueCountryCodeInternational(DiscoveryEvent event) {
        return isCountryCodeInternational(getVenueCountryCode(event));
    }

    /**
     * Walks the venues in list order and stops at the first non-null venue with a non-empty code,
     * because the loop condition ends once result is set. It returns null for a null event, for an
     * empty venue list, or when no venue has a code.
     */
    public static String getVenueCountryCode(DiscoveryEvent event) {
        String result = null;
        if (hasVenue(event)) {
            for (Iterator<DiscoveryVenue> iter = event.getVenues().iterator();
                 TextUtils.isEmpty(result) && iter.hasNext(); ) {
                DiscoveryVenue venue = iter.next();
                if (null != venue && !TextUtils.isEmpty(venue.getCountryCode())) {
                    result = venue.getCountryCode();
                }
            }
        }
        return result;
    }

    private static boolean hasVenue(DiscoveryEvent event) {
        boolean hasVenue = false;

        if (null != event) {
            List<DiscoveryVenue> venues = event.getVenues();
            hasVenue = !TmUtil.isEmpty(venues);
        }

        return hasVenue;
    }

    /**
     * Empty or null URLs are never international. Otherwise it is true if ICCPUrl reports any of
     * the five markets for the URL.
     */
    public static boolean isUrlDomainInternational(String urlString) {
        if (TextUtils.isEmpty(urlString)) {
            return false;
        } else {
            SmartUrl iccpUrl = new ICCPUrl(urlString);
            return iccpUrl.isAustralia()
                    || iccpUrl.isNewZealand()
                    || iccpUrl.isUnitedKingdom()
                    || iccpUrl.isIreland()
                    || iccpUrl.isMexico();
        }
    }

    /**
     * On a UK build only GB, UK (any case) or an empty code pass. Every other build allows every
     * code. For example, "IE" on a UK build is false, but on an Ireland build it is true.
     */
    public static boolean isCountryCodeAllowed(String countryCode) {
        return TextUtils.isEmpty(countryCode)
                || !SharedToolkit.isUnitedKingdomBuild()
                || isEqual(countryCode, ISO_COUNTRY_CODE_UNITED_KINGDOM)
                || isEqual(countryCode, NON_ISO_COUNTRY_CODE_UNITED_KINGDOM);
    }

    /**
     * Build flags are checked in a fixed order and the first true one wins. When no flag matches,
     * it returns the empty string, not null.
     */
    public static String getBuildISOCountryCode() {
        String result = "";
        if (SharedToolkit.isUnitedKingdomBuild()) {
            result = ISO_COUNTRY_CODE_UNITED_KINGDOM;
        } else if (SharedToolkit.isIrelandBuild()) {
            result = ISO_COUNTRY_CODE_IRELAND;
        } else if (SharedToolkit.isAustraliaBuild()) {
            result = ISO_COUNTRY_CODE_AUSTRALIA;
        } else if (SharedToolkit.isNewZealandBuild()) {
            result = ISO_COUNTRY_CODE_NEW_ZEALAND;
        } else if (SharedToolkit.isMexicoBuild()) {
            result = ISO_COUNTRY_CODE_MEXICO;
        }

        return result;
    }
}
