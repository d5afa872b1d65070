/*
 * Holds form display settings, currently just whether the navigation buttons are visible, which
 * defaults to true. It implements Parcelable so it can be passed through a Parcel.
 */
package com.lorrovia.sdk.ubform;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Configuration holder.
 */
public final class FormConfiguration implements Parcelable {

    private boolean areNavigationButtonsVisible = true;

    public FormConfiguration() {

    }

    public final boolean getAreNavigationButtonsVisible() {
        return this.areNavigationButtonsVisible;
    }

    public final void setAreNavigationButtonsVisible(final boolean areNavigationButtonsVisible) {
        this.areNavigationButtonsVisible = areNavigationButtonsVisible;
    }

    public static final class Companion {
        private Companion() {
        }
    }

    public static final FormConfiguration.Companion Companion = new FormConfiguration.Companion();

    /**
     * The framework uses this CREATOR to rebuild instances from a Parcel. newArray returns an
     * array whose slots are all null.
     */
    public static final Parcelable.Creator<FormConfiguration> CREATOR = new Parcelable.Creator<FormConfiguration>() {
        @Override
        public FormConfiguration createFromParcel(Parcel source) {
            return new FormConfiguration(source);
        }

        @Override
        public FormConfiguration[] newArray(int size) {
            return new FormConfiguration[size];
        }
    };

    public FormConfiguration(Parcel source) {
        this();
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
    }
}
