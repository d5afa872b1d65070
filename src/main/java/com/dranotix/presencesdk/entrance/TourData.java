/*
 * Carries one tour page's description text and image resource id through a Bundle as a Parcelable.
 */
package com.dranotix.presencesdk.entrance;

import android.os.Parcel;
import android.os.Parcelable;

public class TourData implements Parcelable {

    public String description;
    public int imageResId;

    /**
     * Fields are read in the same order writeToParcel writes them, string first and then int;
     * changing the order on only one side mixes up the values.
     */
    private TourData(final Parcel parcel) {
        description = parcel.readString();
        imageResId = parcel.readInt();
    }

    public TourData() {
        super();
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        parcel.writeString(description);
        parcel.writeInt(imageResId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs this creator to unmarshal the class. Both callbacks delegate to helper
     * methods, so createFromParcel ends up calling the private constructor.
     */
    public static final Creator<TourData> CREATOR = new Creator<TourData>() {

        public TourData createFromParcel(final Parcel in) {
            return createTourData(in);
        }


        public TourData[] newArray(int size) {
            return newTourDataArray(size);
        }

        public TourData createTourData(final Parcel in) {
            return new TourData(in);
        }

        public TourData[] newTourDataArray(int size) {
            return new TourData[size];
        }
    };
}
