/*
 * Maps the market code stored in user preferences to an authentication deployment region.
 */
package com.dranotix.android.shared.util

import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import java.util.Locale

object TMAuthenticationUtils {

    /**
     * Returns the deployment region based on the current selected market
     */
    fun getRegion(): TMXDeploymentRegion {
        val marketCode = UserPreference.getGlobalCountry(SharedToolkit.getApplicationContext())
        // The comparison ignores case, so "CA" or "ca" gives US, while any other code, such as
        // "gb", falls back to UK.
        return when (marketCode.lowercase(Locale.getDefault())) {
            "us", "ca", "au", "mx", "nz" -> TMXDeploymentRegion.US
            else -> TMXDeploymentRegion.UK
        }
    }
}
