/*
 * Adds Parcel support to a DmaData entry whose single id field the superclass holds. writeToParcel
 * writes an int flag, 1 when id is null and 0 otherwise, followed by the id only when present.
 * CREATOR reads the flag and then the string in that same order, so a null id comes back as null.
 */
package com.dranotix.voltron.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_DiscoveryVenueDetailsData_DmaData extends $AutoValue_DiscoveryVenueDetailsData_DmaData {
    AutoValue_DiscoveryVenueDetailsData_DmaData(String id) {
        super(id);
    }

    /**
     * Returns 0 because only an optional string is written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        if (this.id() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeString(this.id());
        }
    }

    /**
     * Must stay public, static and named CREATOR for the Parcel reader to find it.
     */
    public static final Parcelable.Creator<AutoValue_DiscoveryVenueDetailsData_DmaData> CREATOR = new Parcelable.Creator<AutoValue_DiscoveryVenueDetailsData_DmaData>() {

        @Override
        public AutoValue_DiscoveryVenueDetailsData_DmaData createFromParcel(Parcel in) {
            return new AutoValue_DiscoveryVenueDetailsData_DmaData(
                    in.readInt() == 0 ? in.readString() : null
            );
        }

        @Override
        public AutoValue_DiscoveryVenueDetailsData_DmaData[] newArray(int size) {
            return new AutoValue_DiscoveryVenueDetailsData_DmaData[size];
        }

    };

}
