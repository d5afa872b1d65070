/*
 * Writes venue details to an Android Parcel and rebuilds them from one, adding Parcelable support
 * to a superclass that receives all thirty-one fields through the constructor. A Parcel is read
 * back in sequence with no field names, so writeToParcel and CREATOR.createFromParcel must visit
 * the fields in exactly the same order. Nullable strings, the Double and the Boolean are each
 * written as an int flag, 1 for null and 0 for present, followed by the value only when present.
 * Primitive booleans become 0 or 1, nested objects go through writeParcelable, and lists go
 * through writeList.
 */
package com.dranotix.voltron.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.dranotix.voltron.datamodel.common.DiscoveryImageData;
import com.dranotix.voltron.datamodel.common.DiscoveryPlaceData;

import java.util.List;

final class AutoValue_DiscoveryVenueDetailsData extends $AutoValue_DiscoveryVenueDetailsData {
    /**
     * Parameters follow the same order the fields are written in and that createFromParcel passes
     * them in. Reordering them means changing both methods.
     */
    AutoValue_DiscoveryVenueDetailsData(
            String id,
            String locale,
            String name,
            boolean test,
            boolean active,
            String type,
            String url,
            String postalCode,
            String parkingDetail,
            String timezone,
            DiscoveryVenueDetailsData.SourceData source,
            String cityName,
            String stateName,
            String stateCode,
            String countryName,
            String countryCode,
            String longitude,
            String latitude,
            Double distance,
            String distanceUnit,
            DiscoveryPlaceData.AddressData address,
            List<DiscoveryVenueDetailsData.DmaData> dmas,
            List<DiscoveryVenueDetailsData.MarketData> markets,
            DiscoveryVenueDetailsData.GeneralInfoData generalInfo,
            String legacyId,
            String legacyIdUS,
            String legacyIdUK,
            Boolean isDiscoverable,
            String accessibleSeatingDetail,
            List<DiscoveryImageData> imageList,
            DiscoveryVenueDetailsData.BoxOfficeInfoData boxOfficeInfo) {
        super(id, locale, name, test, active, type, url, postalCode, parkingDetail, timezone, source, cityName, stateName, stateCode, countryName, countryCode, longitude, latitude, distance, distanceUnit, address, dmas, markets, generalInfo, legacyId, legacyIdUS, legacyIdUK, isDiscoverable, accessibleSeatingDetail, imageList, boxOfficeInfo);
    }

    /**
     * Returning 0 declares that the written content carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each nullable string uses the flag pattern. A null id writes only the int 1, while an id
     * "abc" writes 0 and then "abc". The reader reads a string only after seeing 0, so a flag and
     * its value must always stay together.
     */
    @Override
    public void writeToParcel(Parcel out, int i) {
        if (this.id() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeString(this.id());
        }
        if (this.locale() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeString(this.locale());
        }
        if (this.name() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeString(this.name());
        }
        // test and active are primitive booleans, so they get no null flag and are written as 1 or
        // 0. On reading, only 1 means true.
        out.writeInt(this.test() ? 1 : 0);
        out.writeInt(this.active() ? 1 : 0);
        if (this.type() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeString(this.type());
        }
        if (this.url() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeString(this.url());
        }
        if (this.postalCode() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeString(this.postalCode());
        }
        if (this.parkingDetail() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeString(this.parkingDetail());
        }
        if (this.timezone() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeString(this.timezone());
        }
        // Nested objects are written with writeParcelable, which records their class and copes
        // with null itself, so no flag is written before them. The reader passes the nested type's
        // class loader to locate it.
        out.writeParcelable(this.source(), i);
        if (this.cityName() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeString(this.cityName());
        }
        if (this.stateName() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeString(this.stateName());
        }
        if (this.stateCode() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeString(this.stateCode());
        }
        if (this.countryName() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeString(this.countryName());
        }
        if (this.countryCode() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeString(this.countryCode());
        }
        if (this.longitude() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeString(this.longitude());
        }
        if (this.latitude() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeString(this.latitude());
        }
        // distance is a boxed Double, and writeDouble unboxes it. The null check must come first,
        // because unboxing null would throw NullPointerException.
        if (this.distance() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeDouble(this.distance());
        }
        if (this.distanceUnit() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeString(this.distanceUnit());
        }
        out.writeParcelable(this.address(), i);
        // dmas and markets are written with writeList, which records each element's type and deals
        // with a null list itself. createFromParcel reads them back with readArrayList, so the
        // rebuilt lists are ArrayLists.
        out.writeList(this.dmas());
        out.writeList(this.markets());
        out.writeParcelable(this.generalInfo(), i);
        if (this.legacyId() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeString(this.legacyId());
        }
        if (this.legacyIdUS() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeString(this.legacyIdUS());
        }
        if (this.legacyIdUK() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeString(this.legacyIdUK());
        }
        // isDiscoverable is a nullable Boolean, so it takes two ints: the null flag, then 1 or 0
        // for the value. TRUE writes 0 then 1, FALSE writes 0 then 0, and null writes just 1.
        if (this.isDiscoverable() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeInt(this.isDiscoverable() ? 1 : 0);
        }
        if (this.accessibleSeatingDetail() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeString(this.accessibleSeatingDetail());
        }
        // imageList and boxOfficeInfo are written last, so they must also be read last.
        out.writeList(this.imageList());
        out.writeParcelable(this.boxOfficeInfo(), i);
    }

    /**
     * Android finds this field by name when unparcelling this type, so it must stay public, static
     * and named CREATOR.
     */
    public static final Parcelable.Creator<AutoValue_DiscoveryVenueDetailsData> CREATOR = new Parcelable.Creator<AutoValue_DiscoveryVenueDetailsData>() {

        // Builds the object in one constructor call whose arguments mirror writeToParcel line by
        // line.
        @Override
        public AutoValue_DiscoveryVenueDetailsData createFromParcel(Parcel in) {
            // Java evaluates arguments left to right. Each readInt flag is therefore consumed
            // immediately before its value, and a flag of 0 is followed by a readString,
            // readDouble or second readInt. Any change to the order here or in writeToParcel
            // shifts every read after it.
            return new AutoValue_DiscoveryVenueDetailsData(
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 1,
                    in.readInt() == 1,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    (DiscoveryVenueDetailsData.SourceData) in.readParcelable(DiscoveryVenueDetailsData.SourceData.class.getClassLoader()),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? Double.valueOf(in.readDouble()) : (Double) null,
                    in.readInt() == 0 ? in.readString() : null,
                    (DiscoveryPlaceData.AddressData) in.readParcelable(DiscoveryPlaceData.AddressData.class.getClassLoader()),
                    in.readArrayList(DiscoveryVenueDetailsData.DmaData.class.getClassLoader()),
                    in.readArrayList(DiscoveryVenueDetailsData.MarketData.class.getClassLoader()),
                    (DiscoveryVenueDetailsData.GeneralInfoData) in.readParcelable(DiscoveryVenueDetailsData.GeneralInfoData.class.getClassLoader()),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? Boolean.valueOf(in.readInt() == 1) : (Boolean) null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readArrayList(DiscoveryImageData.class.getClassLoader()),
                    (DiscoveryVenueDetailsData.BoxOfficeInfoData) in.readParcelable(DiscoveryVenueDetailsData.BoxOfficeInfoData.class.getClassLoader())
            );
        }

        // Returns an array of the requested size with every slot null, as Parcelable.Creator
        // requires.
        @Override
        public AutoValue_DiscoveryVenueDetailsData[] newArray(int size) {
            return new AutoValue_DiscoveryVenueDetailsData[size];
        }

    };

}
