/*
 * Writes a GeneralInfoData pair of optional strings, generalRule and childRule, to a Parcel and
 * rebuilds it, while the superclass holds the values. Each string is preceded by an int flag, 1
 * for null and 0 for present, and the string itself is written only when present. The read order
 * in CREATOR must match the write order exactly.
 */
package com.dranotix.voltron.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_DiscoveryVenueDetailsData_GeneralInfoData extends $AutoValue_DiscoveryVenueDetailsData_GeneralInfoData {
    AutoValue_DiscoveryVenueDetailsData_GeneralInfoData(String generalRule, String childRule) {
        super(generalRule, childRule);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        // generalRule is written first. If it is null, only the int 1 goes out; otherwise 0 is
        // written and then the text.
        if (this.generalRule() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeString(this.generalRule());
        }
        // childRule follows generalRule. Swapping these two blocks without also swapping the reads
        // would cross the values.
        if (this.childRule() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeString(this.childRule());
        }
    }

    public static final Parcelable.Creator<AutoValue_DiscoveryVenueDetailsData_GeneralInfoData> CREATOR = new Parcelable.Creator<AutoValue_DiscoveryVenueDetailsData_GeneralInfoData>() {

        // The first flag and string belong to generalRule and the second to childRule, relying on
        // Java's left-to-right argument evaluation.
        @Override
        public AutoValue_DiscoveryVenueDetailsData_GeneralInfoData createFromParcel(Parcel in) {
            return new AutoValue_DiscoveryVenueDetailsData_GeneralInfoData(
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null
            );
        }

        @Override
        public AutoValue_DiscoveryVenueDetailsData_GeneralInfoData[] newArray(int size) {
            return new AutoValue_DiscoveryVenueDetailsData_GeneralInfoData[size];
        }

    };

}
