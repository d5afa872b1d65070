/*
 * Stores and reads four custom UI colors (background, branding, header, ticket) as ints in one
 * private SharedPreferences file. Each setter writes a single key, and each getter reads it back
 * with a fallback when no value is set. A null context cannot reach preferences or resources, so
 * setters log and skip the write, and getters return a hardcoded color. getHexBrandingColor turns
 * the branding color into an RGB hex string.
 */
package com.dranotix.tickets.util

import android.content.Context
import android.graphics.Color
import android.util.Log
import androidx.core.content.ContextCompat
import com.dranotix.tickets.R

object TMTicketsBrandingColor {

    private const val BRANDING_COLOR_FILE = "presence_sdk_branding_color_file"
    private const val CUSTOM_BACKGROUND_COLOR = "custom_background_color"
    private const val CUSTOM_BRANDING_COLOR = "custom_branding_color"
    private const val CUSTOM_HEADER_COLOR = "custom_header_color"
    private const val CUSTOM_TICKET_COLOR = "custom_ticket_color"

    /**
     * Keeps only the low 24 RGB bits and drops the alpha byte before hex formatting.
     */
    private const val COLOR_MASK = 0xFFFFFF

    private const val TAG = "TMTicketsBrandingColor"
    /**
     * Logged by every setter when it is called without a context, instead of throwing.
     */
    private const val CONTEXT_TAG = "context is null."

    fun setBackgroundColor(context: Context?, backgroundColor: Int) {
        if (context != null) {
            val brandingColorPreferences =
                context.getSharedPreferences(BRANDING_COLOR_FILE, Context.MODE_PRIVATE)
            val editor = brandingColorPreferences.edit()
            editor.putInt(CUSTOM_BACKGROUND_COLOR, backgroundColor)
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a getter called right afterwards already sees the new value.
            editor.apply()
        } else {
            Log.e(TAG, CONTEXT_TAG)
        }
    }

    fun getBackgroundColor(context: Context?): Int {
        return if (context != null) {
            val brandingColorPreferences =
                context.getSharedPreferences(BRANDING_COLOR_FILE, Context.MODE_PRIVATE)
            // Unlike the other getters, there is no contains check or resource fallback here. A
            // missing key and a null context both give white.
            brandingColorPreferences.getInt(CUSTOM_BACKGROUND_COLOR, Color.WHITE)
        } else {
            Color.WHITE
        }
    }

    fun setBrandingColor(context: Context?, brandingColor: Int) {
        if (context != null) {
            val brandingColorPreferences =
                context.getSharedPreferences(BRANDING_COLOR_FILE, Context.MODE_PRIVATE)
            val editor = brandingColorPreferences.edit()
            editor.putInt(CUSTOM_BRANDING_COLOR, brandingColor)
            editor.apply()
        } else {
            Log.e(TAG, CONTEXT_TAG)
        }
    }

    fun getBrandingColor(context: Context?): Int {
        if (context != null) {
            val brandingColorPreferences =
                context.getSharedPreferences(BRANDING_COLOR_FILE, Context.MODE_PRIVATE)
            // Checking contains first means an unset key falls back to the resource color. The
            // getInt default is only reached when the key exists, so it does not act as the
            // fallback.
            return if (brandingColorPreferences.contains(CUSTOM_BRANDING_COLOR)) {
                brandingColorPreferences.getInt(
                    CUSTOM_BRANDING_COLOR,
                    0xff1f262d.toInt()
                )
            } else {
                ContextCompat.getColor(context, R.color.tickets_black_pearl)
            }
        }
        // With no context the resource cannot be resolved, so this literal stands in for it.
        return 0xff1f262d.toInt()  //Default value of branding color
    }

    fun getHeaderColor(context: Context?): Int {
        if (context != null) {
            val brandingColorPreferences =
                context.getSharedPreferences(BRANDING_COLOR_FILE, Context.MODE_PRIVATE)
            return if (brandingColorPreferences.contains(CUSTOM_HEADER_COLOR)) {
                brandingColorPreferences.getInt(
                    CUSTOM_HEADER_COLOR,
                    0xff1f262d.toInt()
                )
            } else {
                // Same pattern as the branding color: the stored value if present, otherwise the
                // resource color.
                ContextCompat.getColor(context, R.color.tickets_black_pearl)
            }
        }
        return 0xff1f262d.toInt()  //Default value of header color
    }

    fun setHeaderColor(context: Context?, headerColor: Int) {
        if (context != null) {
            val brandingColorPreferences =
                context.getSharedPreferences(BRANDING_COLOR_FILE, Context.MODE_PRIVATE)
            val editor = brandingColorPreferences.edit()
            editor.putInt(CUSTOM_HEADER_COLOR, headerColor)
            editor.apply()
        } else {
            Log.e(TAG, CONTEXT_TAG)
        }
    }

    fun getTicketColor(context: Context?): Int {
        if (context != null) {
            val brandingColorPreferences =
                context.getSharedPreferences(BRANDING_COLOR_FILE, Context.MODE_PRIVATE)
            return if (brandingColorPreferences.contains(CUSTOM_TICKET_COLOR)) {
                brandingColorPreferences.getInt(CUSTOM_TICKET_COLOR, 0xff026cdf.toInt())
            } else {
                // The ticket color falls back to a different resource than the branding and header
                // colors.
                ContextCompat.getColor(context, R.color.tickets_tm_brand_blue)
            }
        }
        return 0xff026cdf.toInt()  //Default value of ticket color
    }

    fun getBrandingOrTMColor(context:Context): Int{
        // Simply delegates to getBrandingColor, so both return identical values.
        return getBrandingColor(context)
    }

    fun setTicketColor(context: Context?, ticketColor: Int) {
        if (context != null) {
            val brandingColorPreferences =
                context.getSharedPreferences(BRANDING_COLOR_FILE, Context.MODE_PRIVATE)
            val editor = brandingColorPreferences.edit()
            editor.putInt(CUSTOM_TICKET_COLOR, ticketColor)
            editor.apply()
        } else {
            Log.e(TAG, CONTEXT_TAG)
        }
    }

    fun getHexBrandingColor(context: Context?): String {
        var color = ""
        val hexColor = TMTicketsBrandingColor.getBrandingColor(context)
        // Transparent (0) gives an empty string. So would any color whose stored int is 0.
        if (hexColor != Color.TRANSPARENT) {
            // Example: 0x80123456 masked gives 0x123456, formatted as "#123456". %06X zero-pads,
            // so 0xFF0000FF gives "#0000FF".
            color = String.format("#%06X", COLOR_MASK.and(hexColor))
        }
        return color
    }
}
