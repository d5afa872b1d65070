/*
 * Holds the SDK's configuration and lets it travel between Android components as a Parcelable.
 * fromApigeeResponse builds it from the network model, handing each nested section to that
 * section's own factory and copying the flat response fields into flags, strings and a rule list.
 * writeToParcel and Creator.createFromParcel are a matched pair: the parcel carries no field names
 * or tags, so the reader must consume values in exactly the order and encoding the writer emits.
 * Any nullable value is preceded by a presence int, which tells the reader whether a payload
 * follows.
 */
package com.dranotix.authenticationsdk

import android.os.Parcel
import android.os.Parcelable
import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeService
import kotlinx.parcelize.parcelableCreator

/**
 * The constructor's parameter order is the order both factories pass arguments positionally.
 * Adding or moving a property means updating fromApigeeResponse, createFromParcel and
 * writeToParcel together.
 */
class TMApigeeConfig(
    val base: Base,
    val modernAccounts: ModernAccounts? = null,
    val mfaConfiguration: MFAConfiguration? = null,
    val federated: Federated? = null,
    val sportXR: SportXR? = null,
    val analytics: Analytics,
    val fanEducation: FanEducation,
    val gameday: GameDay,
    val googleStartBindingURL: String? = null,
    val googleStartBindingMarket: String? = null,
    val createExternalGuestUser: Boolean? = null,
    val venueUnsuppressRuleIdentifier: String? = null,
    val venueSuppressionRule: List<VenueSuppressionRule>? = null,
    val isSafetixDeviceBindingEnabled: Boolean? = null,
    val isTransferEnabled: Boolean? = null,
    val isSellButtonHidden: Boolean? = null,
    val upsellAddOnsEnabled: Boolean? = null,
    val forceHostWebTransfer: Boolean = false,
    val forceArchticsWebTransfer: Boolean = false,
    val forceMicroflexWebTransfer: Boolean = false,
    val sellManageListingsOverrideURL: String? = null,
    val isEventRedesignEnabled: Boolean = false,
    val forceEventsDesignVersion: String? = null,
    val forceTicketDetailsDesignVersion: String? = null,
    val forceTicketsDesignVersion: String? = null,
    val enableCMSModules: Boolean = false,
    val disableExternalModules: Boolean = false,
    val hostLoginEnabled: Boolean = false,
    val mfxLoginEnabled: Boolean = false,
    val exposeBarcodeAfterEntry: Boolean = false,
    val allowEmptyAssertion: Boolean = true
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TMApigeeConfig> = Creator()

        /**
         * Each nested section is derived from the same response object by its own factory, and the
         * remaining fields are mapped one-to-one, with the list of suppression rules built by
         * VenueSuppressionRule's factory. The three design-version strings fall back to "v1" when
         * the response leaves them null, so configs built here always carry a version string for
         * those fields.
         */
        internal fun fromApigeeResponse(apigeeResponse: ApigeeService.ApigeeResponse): TMApigeeConfig =
            TMApigeeConfig(
                Base.fromApigeeResponse(apigeeResponse),
                ModernAccounts.fromApigeeResponse(apigeeResponse),
                MFAConfiguration.fromApigeeResponse(apigeeResponse),
                Federated.fromApigeeResponse(apigeeResponse),
                SportXR.fromApigeeResponse(apigeeResponse),
                Analytics.fromApigeeResponse(apigeeResponse),
                FanEducation.fromApigeeResponse(apigeeResponse),
                GameDay.fromApigeeResponse(apigeeResponse),
                apigeeResponse.googleStartBindingURL,
                apigeeResponse.googleStartBindingMarket,
                apigeeResponse.createExternalGuestUser.toBoolean(),
                apigeeResponse.venueunsupressRuleIdentifier,
                VenueSuppressionRule.fromApigeeResponse(apigeeResponse),
                apigeeResponse.isSafetixDeviceBindingFeatureEnabled.toBoolean(),
                apigeeResponse.isTransferEnabled.toBoolean(),
                apigeeResponse.isSellButtonHidden.toBoolean(),
                apigeeResponse.upsellAddOnsEnabled.toBoolean(),
                apigeeResponse.forceHostWebTransfer.toBoolean(),
                apigeeResponse.forceArchticsWebTransfer.toBoolean(),
                apigeeResponse.forceMicroflexWebTransfer.toBoolean(),
                apigeeResponse.sellManageListingsOverrideURL,
                apigeeResponse.isEventRedesignEnabled.toBoolean(),
                apigeeResponse.forceEventsDesignVersion ?: "v1",
                apigeeResponse.forceTicketDetailsDesignVersion ?: "v1",
                apigeeResponse.forceTicketsDesignVersion ?: "v1",
                apigeeResponse.enableCMSModules.toBoolean(),
                apigeeResponse.disableExternalModules.toBoolean(),
                apigeeResponse.hostLoginModernAccountsEnabled.toBoolean(),
                apigeeResponse.mfxLoginModernAccountsEnabled.toBoolean(),
                apigeeResponse.exposeBarcodeAfterEntry.toBoolean(),
                apigeeResponse.allowEmptyAssertion.toBoolean()
            )
    }

    /**
     * Rebuilds a TMApigeeConfig by reading the parcel front to back; it keeps no state between
     * calls.
     */
    class Creator : Parcelable.Creator<TMApigeeConfig> {

        /**
         * Every read must mirror the matching write in writeToParcel. A single missing or extra
         * readInt shifts every later value, so fields get wrong data rather than an error.
         */
        override fun createFromParcel(parcel: Parcel): TMApigeeConfig {
            // Base, Analytics, FanEducation and GameDay are non-null, so they are written with no
            // presence marker and are read directly here.
            val base = Base.CREATOR.createFromParcel(parcel)

            // 0 means the writer stored null and nothing else follows for this field. Any other
            // value means the section's own payload comes next.
            val modernAccounts = if (parcel.readInt() == 0) null
            else ModernAccounts.CREATOR.createFromParcel(parcel)

            val mfaConfiguration = if (parcel.readInt() == 0) null
            else MFAConfiguration.CREATOR.createFromParcel(parcel)

            val federated = if (parcel.readInt() == 0) null
            else Federated.CREATOR.createFromParcel(parcel)

            val sportXR = if (parcel.readInt() == 0) null
            else SportXR.CREATOR.createFromParcel(parcel)

            val analytics = Analytics.CREATOR.createFromParcel(parcel)
            val fanEducation = FanEducation.CREATOR.createFromParcel(parcel)
            val gameDay = GameDay.CREATOR.createFromParcel(parcel)
            val googleStartBindingURL = parcel.readString()
            val googleStartBindingMarket = parcel.readString()

            // Nullable booleans take two ints: presence, then value. For example, null is written
            // as 0, false as 1, 0 and true as 1, 1, so the second readInt happens only when the
            // first was non-zero.
            val createExternalGuestUser = if (parcel.readInt() == 0) null
            else parcel.readInt() != 0

            val venueUnsuppressRuleIdentifier = parcel.readString()

            // The list is framed as presence int, element count, then each rule's own parcel
            // payload. An empty but non-null list is written as 1, 0 and comes back as an empty
            // list, not null.
            val venueSuppressionRule = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val list = ArrayList<VenueSuppressionRule>(size)
                for (index in 0 until size) {
                    // parcelableCreator obtains VenueSuppressionRule's Parcelable creator. It must
                    // read what rule.writeToParcel writes in writeToParcel.
                    list.add(parcelableCreator<VenueSuppressionRule>().createFromParcel(parcel))
                }
                list
            }

            val isSafetixDeviceBindingEnabled = if (parcel.readInt() == 0) null
            else parcel.readInt() != 0

            val isTransferEnabled = if (parcel.readInt() == 0) null
            else parcel.readInt() != 0

            val isSellButtonHidden = if (parcel.readInt() == 0) null
            else parcel.readInt() != 0

            val upsellAddOnsEnabled = if (parcel.readInt() == 0) null
            else parcel.readInt() != 0

            // Non-nullable booleans are a single int, where any non-zero value reads as true.
            val forceHostWebTransfer = parcel.readInt() != 0
            val forceArchticsWebTransfer = parcel.readInt() != 0
            val forceMicroflexWebTransfer = parcel.readInt() != 0
            val sellManageListingsOverrideURL = parcel.readString()
            val isEventRedesignEnabled = parcel.readInt() != 0
            // Strings come back exactly as written, including null. The "v1" default applies only
            // in fromApigeeResponse, not on this path.
            val forceEventsDesignVersion = parcel.readString()
            val forceTicketDetailsDesignVersion = parcel.readString()
            val forceTicketsDesignVersion = parcel.readString()
            val enableCMSModules = parcel.readInt() != 0
            val disableExternalModules = parcel.readInt() != 0
            val hostLoginEnabled = parcel.readInt() != 0
            val mfxLoginEnabled = parcel.readInt() != 0
            val exposeBarcodeAfterEntry = parcel.readInt() != 0
            val allowEmptyAssertion = parcel.readInt() != 0

            // Arguments are passed by position, so this list must follow the constructor's
            // declaration order, not just the read order.
            return TMApigeeConfig(
                base,
                modernAccounts,
                mfaConfiguration,
                federated,
                sportXR,
                analytics,
                fanEducation,
                gameDay,
                googleStartBindingURL,
                googleStartBindingMarket,
                createExternalGuestUser,
                venueUnsuppressRuleIdentifier,
                venueSuppressionRule,
                isSafetixDeviceBindingEnabled,
                isTransferEnabled,
                isSellButtonHidden,
                upsellAddOnsEnabled,
                forceHostWebTransfer,
                forceArchticsWebTransfer,
                forceMicroflexWebTransfer,
                sellManageListingsOverrideURL,
                isEventRedesignEnabled,
                forceEventsDesignVersion,
                forceTicketDetailsDesignVersion,
                forceTicketsDesignVersion,
                enableCMSModules,
                disableExternalModules,
                hostLoginEnabled,
                mfxLoginEnabled,
                exposeBarcodeAfterEntry,
                allowEmptyAssertion
            )
        }

        /**
         * Produces the empty array the Parcelable framework asks for when unparcelling arrays of
         * this type.
         */
        override fun newArray(size: Int): Array<TMApigeeConfig?> = arrayOfNulls(size)
    }

    /**
     * 0 means no special contents, such as file descriptors, are flagged in this object's parcel
     * form.
     */
    override fun describeContents(): Int = 0

    /**
     * Writes fields in declaration order, and createFromParcel reads them back in that same order.
     * flags is passed unchanged to every nested writeToParcel call.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        base.writeToParcel(dest, flags)
        // The presence int (0 for null, 1 for present) comes before the nested payload so the
        // reader can tell whether to call the section's creator.
        if (modernAccounts == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            modernAccounts.writeToParcel(dest, flags)
        }

        if (mfaConfiguration == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            mfaConfiguration.writeToParcel(dest, flags)
        }

        if (federated == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            federated.writeToParcel(dest, flags)
        }

        if (sportXR == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            sportXR.writeToParcel(dest, flags)
        }

        // Non-null sections are written directly with no marker, matching the direct creator calls
        // in createFromParcel.
        analytics.writeToParcel(dest, flags)
        fanEducation.writeToParcel(dest, flags)
        gameday.writeToParcel(dest, flags)
        dest.writeString(googleStartBindingURL)
        dest.writeString(googleStartBindingMarket)

        // A nullable Boolean becomes a presence int followed by a 1/0 value int. The pair is read
        // back by the two-step readInt in createFromParcel.
        if (createExternalGuestUser == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (createExternalGuestUser) 1 else 0)
        }

        dest.writeString(venueUnsuppressRuleIdentifier)

        // The element count is written before the rules so the reader knows how many rule payloads
        // to consume.
        if (venueSuppressionRule == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(venueSuppressionRule.size)
            for (rule in venueSuppressionRule) {
                rule.writeToParcel(dest, flags)
            }
        }

        if (isSafetixDeviceBindingEnabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isSafetixDeviceBindingEnabled) 1 else 0)
        }

        if (isTransferEnabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isTransferEnabled) 1 else 0)
        }

        if (isSellButtonHidden == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isSellButtonHidden) 1 else 0)
        }

        if (upsellAddOnsEnabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (upsellAddOnsEnabled) 1 else 0)
        }

        // Each plain Boolean is written as one int, 1 or 0, with no presence marker.
        dest.writeInt(if (forceHostWebTransfer) 1 else 0)
        dest.writeInt(if (forceArchticsWebTransfer) 1 else 0)
        dest.writeInt(if (forceMicroflexWebTransfer) 1 else 0)
        dest.writeString(sellManageListingsOverrideURL)
        dest.writeInt(if (isEventRedesignEnabled) 1 else 0)
        dest.writeString(forceEventsDesignVersion)
        dest.writeString(forceTicketDetailsDesignVersion)
        dest.writeString(forceTicketsDesignVersion)
        dest.writeInt(if (enableCMSModules) 1 else 0)
        dest.writeInt(if (disableExternalModules) 1 else 0)
        dest.writeInt(if (hostLoginEnabled) 1 else 0)
        dest.writeInt(if (mfxLoginEnabled) 1 else 0)
        dest.writeInt(if (exposeBarcodeAfterEntry) 1 else 0)
        // This is the last value in the parcel layout; new fields appended after it must also be
        // read after allowEmptyAssertion in createFromParcel.
        dest.writeInt(if (allowEmptyAssertion) 1 else 0)
    }
}
