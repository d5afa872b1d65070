package com.dranotix.authenticationsdk.internal.di

import dagger.Module
import dagger.Provides

/**
 * The preference file names of the common token store.
 */
@Module
interface CommonModule {
    @Module
    companion object {
        @Provides
        internal fun bindsEncryptedCommonSharedPreferencesFileName(): String = "auth_sdk_common_tokens"

        @Provides
        internal fun bindsCommonSharedPreferencesFileName(): String = "auth_sdk_common_preferences"
    }
}
