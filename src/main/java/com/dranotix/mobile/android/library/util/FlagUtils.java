/*
 * Builds Country records that pair an ISO region code with its phone dial code, localized display
 * name and flag image URL, taking the dial codes from libphonenumber. getSortedCountries makes one
 * Country per supported region, sorted by name, while getCountryForRegion builds a single one;
 * both get the flag URL from getCountryFlagResourceURL. Country is Parcelable, written and read in
 * a fixed field order.
 */
package com.dranotix.mobile.android.library.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.dranotix.android.shared.util.TmUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class FlagUtils
{
    /**
     * Base URL for where country flags are stored on S3
     */
    private static String COUNTRY_FLAG_BASE_URL = "https://s3-us-west-2.amazonaws.com/tmol-fanpass/country-flags/";

    // For statics only
    private FlagUtils() {
    }

    public static List<Country> getSortedCountries()
    {
        // Passing null uses the device's default locale for country names.
        return getSortedCountries(null);
    }

    public static List<Country> getSortedCountries(final Locale languageLocale)
    {
        final PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
        final Set<String> supportedRegions = phoneNumberUtil.getSupportedRegions();
        final List<Country> countryList = new ArrayList<>();

        // If libphonenumber reports no regions, the list is returned empty.
        if (!TmUtil.isEmpty(supportedRegions))
        {
            Locale locale;
            String dialCode, displayName, flagURL;

            for (String regionCode : supportedRegions)
            {
                // An empty language with the region as country makes a locale whose display name
                // is just the country name, e.g. "DE" gives "Germany" in English.
                locale = new Locale("", regionCode);

                // For "US" getCountryCodeForRegion gives 1, so the dial code is "+1".
                dialCode = "+" + String.valueOf(phoneNumberUtil.getCountryCodeForRegion(regionCode));
                displayName = languageLocale == null ? locale.getDisplayName() : locale.getDisplayName(languageLocale);
                flagURL = getCountryFlagResourceURL(regionCode);

                countryList.add(new Country(regionCode, dialCode, displayName, flagURL));
            }

            Collections.sort(countryList, new Comparator<Country>()
            {
                @Override
                public int compare(Country country1, Country country2)
                {
                    // Sorting uses String.compareTo, a plain character-code order that is
                    // case-sensitive and ignores locale collation, so accented names can sort
                    // after "Z".
                    return country1.displayName.compareTo(country2.displayName);
                }
            });
        }

        return countryList;
    }

    /**
     * This static Utility function will return a country flag URL for the indicated country's ISO 3166-1 alpha-2 code.
     * If the ISO 3166-1 alpha-2 country code is empty or null, it will return a default flag image.
     *
     * @param isoCountryCode the ISO 3166-1 alpha-2 country code used to determine which country flag to fetch.
     * @return the URL of the flag image for the indicated country/region.
     */
    public static String getCountryFlagResourceURL(final String isoCountryCode)
    {
        // "DE" maps to the file "de.png"; a null or empty code maps to "default_flag.png".
        String file = TmUtil.isEmpty(isoCountryCode) ? "default_flag.png" : isoCountryCode.toLowerCase() + ".png";
        return COUNTRY_FLAG_BASE_URL + file;
    }

    public static Country getDefaultSelectedCountry() {
        // Built directly, so the name is the English "United States" whatever the locale.
        return new Country("US", "+1", "United States", getCountryFlagResourceURL("US"));
    }

    public static Country getCountryForRegion(final String regionCode, final Locale languageLocale) {
        final PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
        Locale locale = new Locale("", regionCode);
        // Same construction as one entry of getSortedCountries; a region libphonenumber does not
        // know gets code 0, giving "+0".
        String dialCode = "+" + String.valueOf(phoneNumberUtil.getCountryCodeForRegion(regionCode));
        String displayName = languageLocale == null ? locale.getDisplayName() : locale.getDisplayName(languageLocale);
        String flagURL = getCountryFlagResourceURL(regionCode);
        return new Country(regionCode, dialCode, displayName, flagURL);
    }

    public static class Country implements Parcelable {
        private String regionCode;
        private String dialCode;
        private String displayName;
        private String flagURL;


        private Country(final String regionCode, final String dialCode, final String displayName, final String flagURL) {
            this.regionCode = regionCode;
            this.dialCode = dialCode;
            this.displayName = displayName;
            this.flagURL = flagURL;
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them; changing one order without
         * the other mixes up the fields.
         */
        protected Country(Parcel in) {
            regionCode = in.readString();
            dialCode = in.readString();
            displayName = in.readString();
            flagURL = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(regionCode);
            dest.writeString(dialCode);
            dest.writeString(displayName);
            dest.writeString(flagURL);
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no special content flags are reported.
            return 0;
        }

        public static final Creator<Country> CREATOR = new Creator<Country>() {
            @Override
            public Country createFromParcel(Parcel in) {
                return new Country(in);
            }

            @Override
            public Country[] newArray(int size) {
                return new Country[size];
            }
        };

        public String getRegionCode() {
            return regionCode;
        }

        public String getDialCode() {
            return dialCode;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getFlagURL() {
            return flagURL;
        }
    }

}
