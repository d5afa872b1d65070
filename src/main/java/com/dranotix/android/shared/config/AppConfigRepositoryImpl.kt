package com.dranotix.android.shared.config

import android.content.Context

import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.util.DeviceInfoUtil

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

class AppConfigRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : AppConfigRepository {

    override fun isFavouritesEnabled(): Boolean {
        // Favourites are on whenever For You is off, and always on when isFrench() is true.
        return !AppPreference.isForYouEnabled(context) || DeviceInfoUtil.isFrench()
    }

    override fun isFanSellEnabled(): Boolean {
        // When isFrench() is true, this returns false whatever the stored preference says; the
        // Lorrovia switch below works the same way.
        return AppPreference.isSellEnabled(context) && !DeviceInfoUtil.isFrench()
    }

    override fun isLorroviaFeedbackEnabled(): Boolean {
        return AppPreference.isLorroviaFeedbackEnabled(context) && !DeviceInfoUtil.isFrench()
    }

    override fun isHomeExploreEnabled(): Boolean {
        return AppPreference.isHomeExploreEnabled(context)
    }
}
