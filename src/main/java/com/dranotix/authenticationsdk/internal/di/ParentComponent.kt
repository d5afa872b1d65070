package com.dranotix.authenticationsdk.internal.di

import com.dranotix.authenticationsdk.TMAuthentication

/**
 * What every login kind's root component offers: filling the TMAuthentication builder and the
 * colours of the SDK's screens.
 */
interface ParentComponent {
    fun injectAuthenticationBuilder(builder: TMAuthentication.Builder)

    fun getSdkColors(): TMAuthentication.ColorTheme
}
