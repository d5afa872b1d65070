/*
 * Groups the modern accounts login settings of the Host, Archtics and Microflex backends, each
 * built from the configuration response or left null. fromApigeeResponse decides which backends
 * get settings, and fromIntegratorParameters makes a copy that takes the app's parameters while
 * null backends stay null. The Parcel code writes each backend as a presence flag followed by its
 * data, so nulls survive the round trip.
 */
package com.dranotix.authenticationsdk

import android.os.Parcel
import android.os.Parcelable
import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeService

/**
 * The modern accounts login settings of each backend; a backend without settings is null.
 */
class ModernAccounts(
    val host: ModernAccountsData? = null,
    val archtics: ModernAccountsData? = null,
    val mfx: ModernAccountsData? = null
) : Parcelable {

    /**
     * A copy in which each backend's settings take the integrator parameters that the app passed
     * to the builder for that backend.
     */
    fun fromIntegratorParameters(
        hostParameters: Map<String, String>,
        archticsParameters: Map<String, String>,
        mfxParameters: Map<String, String>
    ): ModernAccounts = ModernAccounts(
        host = host?.withIntegratorParameters(hostParameters),
        archtics = archtics?.withIntegratorParameters(archticsParameters),
        mfx = mfx?.withIntegratorParameters(mfxParameters)
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ModernAccounts> = Creator()

        /**
         * Host settings exist when the response has a modern accounts client id, Archtics settings
         * when it has an Archtics client id, and Microflex settings (which share the Host client)
         * when Microflex modern accounts login is enabled. Null when none exists.
         */
        internal fun fromApigeeResponse(apigeeResponse: ApigeeService.ApigeeResponse): ModernAccounts? {
            val host = apigeeResponse.modernAccountsClientId?.let {
                ModernAccountsData(
                    consumerKey = apigeeResponse.hostConsumerKey,
                    clientId = it,
                    placementId = apigeeResponse.modernAccountsPlacementId,
                    integratorId = apigeeResponse.modernAccountsIntegratorId,
                    scope = apigeeResponse.modernAccountsScope,
                    visualPresets = apigeeResponse.modernAccountsVisualPresets,
                    intSiteToken = apigeeResponse.modernAccountsIntSiteToken,
                    redirectScheme = apigeeResponse.modernAccountsRedirectScheme
                )
            }
            // Archtics has its own client id, placement, integrator, scope, presets and site token
            // and uses the team consumer key, but it shares the host's redirect scheme.
            val archtics = apigeeResponse.archticsModernAccountsClientId?.let {
                ModernAccountsData(
                    consumerKey = apigeeResponse.teamConsumerKey,
                    clientId = it,
                    placementId = apigeeResponse.archticsModernAccountsPlacementId,
                    integratorId = apigeeResponse.archticsModernAccountsIntegratorId,
                    scope = apigeeResponse.archticsModernAccountsScope,
                    visualPresets = apigeeResponse.archticsModernAccountsVisualPresets,
                    intSiteToken = apigeeResponse.archticsModernAccountsIntSiteToken,
                    redirectScheme = apigeeResponse.modernAccountsRedirectScheme
                )
            }
            // This entry depends only on the enabled flag, not on a client id. It can therefore
            // exist while host is null, and then its clientId is null.
            val mfx = if (apigeeResponse.mfxLoginModernAccountsEnabled.toBoolean()) {
                ModernAccountsData(
                    consumerKey = apigeeResponse.hostConsumerKey,
                    clientId = apigeeResponse.modernAccountsClientId,
                    placementId = apigeeResponse.modernAccountsPlacementId,
                    integratorId = apigeeResponse.modernAccountsIntegratorId,
                    scope = apigeeResponse.modernAccountsScope,
                    visualPresets = apigeeResponse.modernAccountsVisualPresets,
                    intSiteToken = apigeeResponse.modernAccountsIntSiteToken,
                    redirectScheme = apigeeResponse.modernAccountsRedirectScheme
                )
            } else null
            // An object is made when at least one of the three exists. For example, a response
            // with only an Archtics client id gives ModernAccounts(null, archtics, null).
            return if (host == null && archtics == null && mfx == null) null
            else ModernAccounts(host, archtics, mfx)
        }
    }

    class Creator : Parcelable.Creator<ModernAccounts> {
        /**
         * Kotlin evaluates arguments in order, so the three readData calls fill host, Archtics and
         * Microflex in the same order that writeToParcel uses.
         */
        override fun createFromParcel(parcel: Parcel): ModernAccounts = ModernAccounts(
            readData(parcel),
            readData(parcel),
            readData(parcel)
        )

        /**
         * Each slot starts with a flag int. A 0 means null and nothing more is read for that slot.
         * Any other value hands the parcel to ModernAccountsData's creator, which reads that
         * backend's fields from the current position.
         */
        private fun readData(parcel: Parcel): ModernAccountsData? =
            if (parcel.readInt() == 0) null else ModernAccountsData.CREATOR.createFromParcel(parcel)

        override fun newArray(size: Int): Array<ModernAccounts?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Backends are written in the order host, Archtics, Microflex. For example, host present
        // and the others null writes 1, host's fields, 0, 0.
        listOf(host, archtics, mfx).forEach { data ->
            if (data == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                data.writeToParcel(dest, flags)
            }
        }
    }
}
