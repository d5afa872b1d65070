package com.dranotix.android.shared.util

import android.content.Context
import com.dranotix.android.shared.preferences.AbstractSharedPreference
import com.dranotix.android.shared.preferences.AppPreference
import kotlin.random.Random

/**
 * Gradual feature rollouts: each install draws a number from 0 to 99 once per feature and keeps it;
 * the feature is shown when that number is below the rollout percentage stored for it (0 when none
 * is stored, so a feature without a percentage stays off).
 */
class RolloutManager {

    companion object {
        private const val NOT_DRAWN = -1

        /**
         * @param generatedNumberKey the key under which this install's number for the feature is kept
         * @param percentageKey      the key of the feature's rollout percentage (0 to 100)
         */
        fun shouldShowFeature(context: Context, generatedNumberKey: String, percentageKey: String): Boolean {
            val preferences = AbstractSharedPreference.getSharedPreferences(context, AppPreference.getPreferenceName())
            var number = preferences.getInt(generatedNumberKey, NOT_DRAWN)
            if (number == NOT_DRAWN) {
                number = Random.nextInt(100)
                preferences.edit().putInt(generatedNumberKey, number).apply()
            }
            return number < preferences.getInt(percentageKey, 0)
        }
    }
}
