/*
 * Holds one search-result venue as an immutable value with seven fields, all of which may be null,
 * and moves it across Android Parcels. A Builder collects values through chained setters, and
 * build() hands them to the private field constructor. The Parcel constructor and writeToParcel
 * handle the same seven fields in one fixed order, and the two must stay in step. equals and
 * hashCode use every field, so two venues with the same values match whichever
 * SearchResultsVenueData implementation holds them.
 */
package com.dranotix.voltron.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_SearchResultsVenueData extends SearchResultsVenueData {

    /**
     * Android calls createFromParcel when unpacking a venue; it relies on the Parcel constructor
     * reading fields in the order writeToParcel wrote them.
     */
    public static final Parcelable.Creator<AutoParcel_SearchResultsVenueData> CREATOR
            = new Parcelable.Creator<AutoParcel_SearchResultsVenueData>() {
        @Override
        public AutoParcel_SearchResultsVenueData createFromParcel(Parcel in) {
            return new AutoParcel_SearchResultsVenueData(in);
        }

        @Override
        public AutoParcel_SearchResultsVenueData[] newArray(int size) {
            return new AutoParcel_SearchResultsVenueData[size];
        }
    };

    /**
     * Class loader passed to every readValue call so nested values such as the address object can
     * be rebuilt by class; it is resolved once and shared by all reads.
     */
    private static final ClassLoader CL = AutoParcel_SearchResultsVenueData.class.getClassLoader();

    private final String id;
    private final String name;
    private final SearchResultsAddressData address;
    private final String timezone;
    private final Double latitude;
    private final Double longitude;
    private final String url;

    /**
     * Stores values as given with no null checks, so any field of a built instance may be null.
     */
    private AutoParcel_SearchResultsVenueData(
            String id,
            String name,
            SearchResultsAddressData address,
            String timezone,
            Double latitude,
            Double longitude,
            String url) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.timezone = timezone;
        this.latitude = latitude;
        this.longitude = longitude;
        this.url = url;
    }

    @Override
    public String id() {
        return id;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public SearchResultsAddressData address() {
        return address;
    }

    @Override
    public String timezone() {
        return timezone;
    }

    @Override
    public Double latitude() {
        return latitude;
    }

    @Override
    public Double longitude() {
        return longitude;
    }

    @Override
    public String url() {
        return url;
    }

    @Override
    public String toString() {
        return "SearchResultsVenueData{"
                + "id=" + id + ", "
                + "name=" + name + ", "
                + "address=" + address + ", "
                + "timezone=" + timezone + ", "
                + "latitude=" + latitude + ", "
                + "longitude=" + longitude + ", "
                + "url=" + url
                + "}";
    }

    /**
     * Matches any SearchResultsVenueData, reading the other side through its accessors; a null
     * field matches only null. Coordinates compare with Double.equals, so two NaN values match
     * while 0.0 and -0.0 do not.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SearchResultsVenueData) {
            SearchResultsVenueData that = (SearchResultsVenueData) o;
            return (this.id == null ? that.id() == null : this.id.equals(that.id()))
                    && (this.name == null ? that.name() == null : this.name.equals(that.name()))
                    && (this.address == null ? that.address() == null : this.address.equals(that.address()))
                    && (this.timezone == null ? that.timezone() == null : this.timezone.equals(that.timezone()))
                    && (this.latitude == null ? that.latitude() == null : this.latitude.equals(that.latitude()))
                    && (this.longitude == null ? that.longitude() == null : this.longitude.equals(that.longitude()))
                    && (this.url == null ? that.url() == null : this.url.equals(that.url()));
        }
        return false;
    }

    /**
     * Starts at 1 and, for each field in declaration order, multiplies by 1000003 and XORs in that
     * field's hash, with null counting as 0, letting int overflow wrap. Because it uses the same
     * fields as equals, equal venues always hash alike; changing the field order changes every
     * hash value but keeps that rule.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (address == null) ? 0 : address.hashCode();
        h *= 1000003;
        h ^= (timezone == null) ? 0 : timezone.hashCode();
        h *= 1000003;
        h ^= (latitude == null) ? 0 : latitude.hashCode();
        h *= 1000003;
        h ^= (longitude == null) ? 0 : longitude.hashCode();
        h *= 1000003;
        h ^= (url == null) ? 0 : url.hashCode();
        return h;
    }

    /**
     * Reads seven values in exactly the order writeToParcel writes them; swapping two reads would
     * either throw ClassCastException or silently exchange two fields of the same type.
     */
    private AutoParcel_SearchResultsVenueData(Parcel in) {
        this(
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (SearchResultsAddressData) in.readValue(CL),
                (String) in.readValue(CL),
                (Double) in.readValue(CL),
                (Double) in.readValue(CL),
                (String) in.readValue(CL)
        );
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, so null fields are written and read back as
        // null; the address must be a type Parcel can write, such as a Parcelable, or this call
        // throws at runtime.
        dest.writeValue(id);
        dest.writeValue(name);
        dest.writeValue(address);
        dest.writeValue(timezone);
        dest.writeValue(latitude);
        dest.writeValue(longitude);
        dest.writeValue(url);
    }

    /**
     * Reports no special contents, such as file descriptors, in the written data.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mutable builder whose setters all accept null and return this for chaining; build() copies
     * the current values into a new immutable instance, so the builder can be reused afterwards.
     */
    static final class Builder extends SearchResultsVenueData.Builder {
        private String id;
        private String name;
        private SearchResultsAddressData address;
        private String timezone;
        private Double latitude;
        private Double longitude;
        private String url;
        private final BitSet set$ = new BitSet();

        Builder() {
        }

        /**
         * Starts from the values of an existing venue so a caller can change a few fields and
         * build a modified copy; the address object is shared, not cloned.
         */
        Builder(SearchResultsVenueData source) {
            id(source.id());
            name(source.name());
            address(source.address());
            timezone(source.timezone());
            latitude(source.latitude());
            longitude(source.longitude());
            url(source.url());
        }

        @Override
        public SearchResultsVenueData.Builder id(String id) {
            this.id = id;
            return this;
        }

        @Override
        public SearchResultsVenueData.Builder name(String name) {
            this.name = name;
            return this;
        }

        @Override
        public SearchResultsVenueData.Builder address(SearchResultsAddressData address) {
            this.address = address;
            return this;
        }

        @Override
        public SearchResultsVenueData.Builder timezone(String timezone) {
            this.timezone = timezone;
            return this;
        }

        @Override
        public SearchResultsVenueData.Builder latitude(Double latitude) {
            this.latitude = latitude;
            return this;
        }

        @Override
        public SearchResultsVenueData.Builder longitude(Double longitude) {
            this.longitude = longitude;
            return this;
        }

        @Override
        public SearchResultsVenueData.Builder url(String url) {
            this.url = url;
            return this;
        }

        /**
         * Any field that was never set is passed as null to the new instance.
         */
        @Override
        public SearchResultsVenueData build() {
            if (set$.cardinality() < 0) {
                StringBuilder missing = new StringBuilder();
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoParcel_SearchResultsVenueData(
                    this.id,
                    this.name,
                    this.address,
                    this.timezone,
                    this.latitude,
                    this.longitude,
                    this.url);
        }
    }
}
