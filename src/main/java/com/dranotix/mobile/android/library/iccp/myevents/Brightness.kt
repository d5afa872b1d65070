/*
 * Models a screen brightness setting as a mode and an intensity, both normalised on construction
 * so that a value outside the platform's manual or automatic modes, or outside 0..255, is stored
 * only as UNKNOWN. The secondary constructors turn a bare intensity or a 0..1 fraction into this
 * form, and the companion converts between intensity and a 0..100 percentage for display.
 */
package com.dranotix.mobile.android.library.iccp.myevents

import android.provider.Settings
import kotlin.math.max
import kotlin.math.min

class Brightness(mode: Int, intensity: Int) {

    /**
     * Any mode other than manual or automatic collapses to UNKNOWN, so 7 becomes -1.
     */
    val mode = when (mode) {
        Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL -> Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL
        Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC -> Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC
        else -> UNKNOWN
    }
    /**
     * Clamped to 0..255 unless it is exactly UNKNOWN, so -5 gives 0 and 300 gives 255, but -1 is
     * kept as the unknown marker.
     */
    val intensity: Int = if (intensity != UNKNOWN) max(MIN_INTENSITY, min(MAX_INTENSITY, intensity)) else UNKNOWN

    constructor() : this(MAX_INTENSITY) {}

    constructor(percentage: Float) : this(MIN_INTENSITY, percentage) {}

    constructor(intensity: Int) : this(MIN_INTENSITY, intensity) {}

    constructor(mode: Int, percentage: Float) : this(mode, toIntensity(percentage)) {}

    fun isAuto(): Boolean {
        return Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC == mode
    }

    fun isManual(): Boolean {
        return Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL == mode
    }

    fun isMax(): Boolean {
        return MAX_INTENSITY == intensity
    }

    fun isUnknown(): Boolean {
        // Either field alone being UNKNOWN makes the whole value unknown.
        return UNKNOWN == mode || UNKNOWN == intensity
    }

    fun isKnown(): Boolean {
        return !isUnknown()
    }

    fun percentage(): Float {
        return toPercentage(intensity)
    }

    override fun equals(other: Any?): Boolean {

        if (this === other)
            return true

        if (other !is Brightness)
            return false

        return mode == other.mode &&
                intensity == other.intensity
    }

    override fun hashCode(): Int {
        return mode * 31 + intensity
    }

    override fun toString(): String {
        val modeValue = when (mode) {
            Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL -> "MANUAL"
            Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC -> "AUTO"
            else -> "UNKNOWN"
        }
        val intensityValue = if (UNKNOWN != intensity) {
            "$intensity(${toPercentageString(intensity)})"
        } else {
            "UNKNOWN"
        }
        return """{"mode":"$modeValue", "intensity":"$intensityValue"}"""
    }

    companion object {

        const val UNKNOWN: Int = -1
        const val MIN_INTENSITY = 0
        const val MAX_INTENSITY = 255
        const val MIN_PERCENTAGE = 0F
        const val MAX_PERCENTAGE = 1F

        val MAX_BRIGHTNESS = Brightness()
        val UNKNOWN_BRIGHTNESS = Brightness(UNKNOWN, UNKNOWN)

        fun toPercentageString(intensity: Int): String {
            return "${"%.0f".format(toPercentage(intensity))}%"
        }

        fun toIntensity(percentage: Float): Int {
            // Clamps the fraction to 0..1 before scaling and then truncates, so 0.5 gives 127 and
            // 1.7 gives 255.
            return (MAX_INTENSITY * min(MAX_PERCENTAGE, max(MIN_PERCENTAGE, percentage))).toInt()
        }

        fun toPercentage(intensity: Int): Float {
            // Returns 0..100, not 0..1, so 255 gives 100 and 127 gives about 49.8, which
            // toPercentageString rounds to "50%".
            return (MAX_PERCENTAGE * intensity) / MAX_INTENSITY * 100
        }
    }
}
