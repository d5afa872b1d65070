/*
 * Supplies a private SharedPreferences file under the "Affiliate" name qualifier, so affiliate
 * tracking state stays separate from other preferences.
 */
package com.dranotix.mobile.android.library.affiliate.local.di

import android.content.Context
import android.content.SharedPreferences

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Named

@Module
class AffiliateSharedPreferenceModule {

    @Provides
    @Named("Affiliate")
    fun providesSharedPreference(
        @ApplicationContext context: Context
    ): SharedPreferences {
        // Each call returns the same named file, so every injection point shares one store.
        return context.getSharedPreferences("aff_tracking", Context.MODE_PRIVATE)
    }
}
