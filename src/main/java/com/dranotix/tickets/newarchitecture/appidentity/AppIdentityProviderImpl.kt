/*
 * Finds which first-party brand hosts the SDK. It compares the application's package name, read
 * once at construction, against two fixed lists without regard to case. Koin's @Single annotation
 * makes it a single shared instance, and the global sForceTmApp flag can make the Ticketmaster
 * check pass on any package.
 */
package com.dranotix.tickets.newarchitecture.appidentity

import android.content.Context
import com.dranotix.tickets.TmxConstants
import org.koin.core.annotation.Single

@Single
internal class AppIdentityProviderImpl(
    context: Context
) : AppIdentityProvider {

    /**
     * Read only once, so later calls all compare against this captured value.
     */
    private val packageName: String = context.applicationInfo.packageName

    override fun isTmApp(): Boolean {
        // The flag is checked before the list, so it overrides the package name.
        if (TmxConstants.sForceTmApp) return true
        return TM_PACKAGE_NAMES.any { it.equals(packageName, ignoreCase = true) }
    }

    override fun isLnApp(): Boolean =
        LN_PACKAGE_NAMES.any { it.equals(packageName, ignoreCase = true) }

    /**
     * Short-circuits, so isLnApp runs only when isTmApp is false.
     */
    override fun isFirstPartyApp(): Boolean = isTmApp() || isLnApp()

    private companion object {
        val TM_PACKAGE_NAMES = listOf(
            "com.dranotix.mobile.android.na",
            "com.dranotix.mobile.android.uk",
            "com.dranotix.mobile.android.ie",
            "com.dranotix.mobile.android.au",
            "com.dranotix.mobile.android.nz",
            "com.dranotix.mobile.android.mx",
            "com.dranotix.mobile.android.foryou",
        )

        // The staging package counts as a Live Nation app as well.
        val LN_PACKAGE_NAMES = listOf(
            "com.obrenor.mobile.android.na",
            "com.obrenor.mobile.android.na.staging",
        )
    }
}
