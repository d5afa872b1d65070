/*
 * Holds event counts for a set of countries plus a separate total, all defaulting to zero, and
 * makes them Parcelable so Android can pass them between components. writeToParcel writes the 22
 * Int fields one after another, and CREATOR rebuilds an instance by reading them back in that same
 * order. The two lists must stay in step.
 */
package com.dranotix.discoveryapi.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Every field defaults to 0, so named-argument construction leaves omitted counts at zero. total
 * is stored as given and is not computed from the other fields.
 */
data class CountryEventCount (
    val usEventCount: Int = 0,
    val ukEventCount :Int =0,
    val caEventCount: Int = 0,
    val ieEventCount: Int = 0,
    val auEventCount: Int = 0,
    val nzEventCount: Int = 0,
    val mxEventCount: Int = 0,
    val beEventCount: Int = 0,
    val czEventCount: Int = 0,
    val dkEventCount: Int = 0,
    val deEventCount: Int = 0,
    val esEventCount: Int = 0,
    val nlEventCount: Int = 0,
    val noEventCount: Int = 0,
    val atEventCount: Int = 0,
    val plEventCount: Int = 0,
    val zaEventCount: Int = 0,
    val fiEventCount: Int = 0,
    val seEventCount: Int = 0,
    val chEventCount: Int = 0,
    val aeEventCount: Int = 0,
    val total : Int  = 0,
) : Parcelable
{
    // Returns 0 because the parcel holds only plain Ints and no special objects such as file
    // descriptors.
    override fun describeContents(): Int {
        return 0
    }
    // Writes every field in declaration order. Adding, removing or reordering a field needs the
    // same change in createFromParcel, or later values shift into the wrong fields.
    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeInt(usEventCount)
        parcel.writeInt(ukEventCount)
        parcel.writeInt(caEventCount)
        parcel.writeInt(ieEventCount)
        parcel.writeInt(auEventCount)
        parcel.writeInt(nzEventCount)
        parcel.writeInt(mxEventCount)
        parcel.writeInt(beEventCount)
        parcel.writeInt(czEventCount)
        parcel.writeInt(dkEventCount)
        parcel.writeInt(deEventCount)
        parcel.writeInt(esEventCount)
        parcel.writeInt(nlEventCount)
        parcel.writeInt(noEventCount)
        parcel.writeInt(atEventCount)
        parcel.writeInt(plEventCount)
        parcel.writeInt(zaEventCount)
        parcel.writeInt(fiEventCount)
        parcel.writeInt(seEventCount)
        parcel.writeInt(chEventCount)
        parcel.writeInt(aeEventCount)
        parcel.writeInt(total)

    }
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CountryEventCount> {
            override fun createFromParcel(parcel: Parcel): CountryEventCount {
                // Arguments are positional: the first readInt fills usEventCount and the 22nd
                // fills total.
                return CountryEventCount(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),


                )
            }

            // Returns an array of the requested size with every slot null.
            override fun newArray(size: Int): Array<CountryEventCount?> {
                return arrayOfNulls(size)
            }
        }

    }
}
