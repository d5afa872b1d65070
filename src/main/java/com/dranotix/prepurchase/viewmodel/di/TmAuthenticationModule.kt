/*
 * Registers a Koin factory that reads a TMAuthenticationParams from the parameters passed at
 * injection time and returns a configured TMAuthentication.Builder. Region is always set. Each
 * other setting is applied only when its value is non-null, so a missing parameter leaves that
 * option unset on the builder.
 */
package com.dranotix.prepurchase.viewmodel.di

import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.foundation.entity.TMAuthenticationParams
import com.dranotix.foundation.entity.toColorScheme
import org.koin.dsl.module

/**
 * Factory for [TMAuthentication.Builder]
 */
val tmAuthenticationModule = module {
    // This is a factory, so every request builds a new Builder. The caller must supply
    // TMAuthenticationParams as an injection parameter.
    factory { scope ->
        val params = scope.get<TMAuthenticationParams>()
        TMAuthentication.Builder(params.apiKey, params.clientName).apply {
            region(params.region)

            params.environment?.let {
                environment(it)
            }

            val lightColors = params.lightColors
            val darkColors = params.darkColors
            // A color theme needs both schemes, so if only one of light or dark is given, no
            // colors are set at all.
            if (lightColors != null && darkColors != null) {
                colors(TMAuthentication.ColorTheme(lightColors.toColorScheme(), darkColors.toColorScheme()))
            }

            params.quickLogin?.let {
                modernAccountsQuickLogin(it)
            }

            params.autoQuickLogin?.let {
                modernAccountsAutoQuickLogin(it)
            }

            params.hostModernLoginParameters?.let {
                hostModernAccountsLoginParameters(it)
            }

            params.archticsModernLoginParameters?.let {
                archticsModernAccountsLoginParameters(it)
            }

            params.forceNewSession?.let {
                forceNewSession(it)
            }
        }
    }
}
