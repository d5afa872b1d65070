/*
 * Represents a country identified by a numeric code stored as the entity id, with a name and a
 * short abbreviation. When no abbreviation is set, it is derived from that code on first use. The
 * name is exposed as a CharSequence, and the id, abbreviation and name are written to and read
 * from an Android Parcel in one fixed order. A static helper picks a default code from a location
 * string.
 */
package com.obrenor.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrenor.app.Utils;
import com.squareup.moshi.Json;

import java.io.Serializable;

public class Country extends AbstractEntity implements	Serializable, CharSequence, Parcelable {
    public static final int CANADA_COUNTRY_CODE = 124;
    public static final int US_COUNTRY_CODE = 840;
    public static final int UK_COUNTRY_CODE = 826;
    public static final int IE_COUNTRY_CODE = 372;
    public static final int NZ_COUNTRY_CODE = 554;
    public static final int AU_COUNTRY_CODE = 36;
    public static final int MX_COUNTRY_CODE = 484;

    @Json(name = "name")
    private String countryName;
    @Json(name = "abbrev")
    private String	abbrev;

    /**
     * Fills abbrev from the numeric id on first use and caches it; an id that is not a number
     * makes getCountryCode throw NumberFormatException, which toString catches.
     */
    public String getAbbrev() {
        if (this.abbrev == null) {
            this.abbrev = convertCountryCodeToAbbre(getCountryCode());
        }
        return this.abbrev;
    }

    /**
     * Codes with no case here, such as 250, fall through to "US".
     */
    private String convertCountryCodeToAbbre(int countryCode) {
        switch (countryCode) {
            case CANADA_COUNTRY_CODE:
                return "CA";
            case US_COUNTRY_CODE:
                return "US";
            case UK_COUNTRY_CODE:
                return "UK";
            case IE_COUNTRY_CODE:
                return "IE";
            case NZ_COUNTRY_CODE:
                return "NZ";
            case AU_COUNTRY_CODE:
                return "AU";
            case MX_COUNTRY_CODE:
                return "MX";
            default:
                return "US";
        }
    }

    public void setAbbrev(String abbrv) {
        this.abbrev = abbrv;
    }

    public boolean hasCountryCode() {
        return !Utils.isEmpty(this.getId());
    }

    /**
     * Parses the id string, so a missing or non-numeric id throws NumberFormatException.
     */
    public int getCountryCode() {
        return Integer.valueOf(this.getId());
    }

    public void setCountryCode(int countryCode) {
        this.setId(String.valueOf(countryCode));
    }

    /**
     * Returns "United States" in place of the exact name "United States Of America"; any other
     * name is returned unchanged.
     */
    public String getCountryName() {
        if (this.countryName != null) {
            if (this.countryName.equals("United States Of America")) {
                return "United States";
            }
        }
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }


    @Override
    public String toString() {
        String abbrevText;
        try {
            abbrevText = this.getAbbrev();
        } catch (NumberFormatException e) {
            abbrevText = this.abbrev;
        }
        return "<" + "countryId=" + this.getId() + ", countryName=" + this.getCountryName() + ", abbrev=" + abbrevText + ">";
    }

    /**
     * The CharSequence methods read the stored countryName as is, not the shortened form from
     * getCountryName.
     */
    @Override
    public int length() {
        return countryName.length();
    }

    @Override
    public char charAt(int i) {
        return countryName.charAt(i);
    }

    @Override
    public CharSequence subSequence(int i, int il) {
        return countryName.subSequence (i,il);
    }

    //Parcelable interface
    @Override
    public int describeContents(){
        return 0;
    }

    /**
     * Order must match the Parcel constructor below: id, then abbrev, then name.
     */
    @Override
    public void writeToParcel(Parcel out, int flags){
        out.writeString(this.getId());
        out.writeString(this.abbrev);
        out.writeString(this.countryName);
    }

    public static final Parcelable.Creator<Country> CREATOR = new Parcelable.Creator<Country>() {
        @Override
        public Country createFromParcel(Parcel in) {
            return new Country (in);
        }
        @Override
        public Country[] newArray(int size){
            return new Country[size];
        }
    };

    private Country(Parcel in){
        this.id = in.readString();
        this.abbrev = in.readString();
        this.countryName = in.readString();
    }

    public Country(){
        // Default constructor
    }

    /**
     * Empty input and input made only of digits, such as "90210", give US_COUNTRY_CODE; anything
     * else, such as "M5V 3L9", gives CANADA_COUNTRY_CODE.
     */
    public static int getCountryCode (String location) {
        if (Utils.isEmpty(location)) {
            return US_COUNTRY_CODE;
        }
        if (location.matches("[0-9]+")) {
            return US_COUNTRY_CODE;
        }
        return CANADA_COUNTRY_CODE;
    }
}
