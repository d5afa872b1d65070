/*
 * Reads and writes the system screen brightness through Settings.System, wrapping the values in
 * Brightness. Writing is gated on the write-settings grant, and a stored preference records
 * whether the user accepted or declined a dialog that sends them to the system page where that
 * grant is made. askBrightnessModificationPermission shows the dialog only while that preference
 * is unset, and isBrightnessModificationPermitted reconciles the preference with the actual grant
 * each time it is checked.
 */
package com.dranotix.mobile.android.library.iccp.myevents

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.views.AlertDialogBox

import timber.log.Timber

object Screen {

    private const val tag = "TMINTL-1171"

    fun getBrightness(context: Context?): Brightness {
        // Settings.System.getInt without a default throws SettingNotFoundException when a key is
        // missing, while a null context gives UNKNOWN_BRIGHTNESS instead.
        val brightness = if (context != null) {
            Brightness(
                Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE),
                Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS)
            )
        } else {
            Brightness.UNKNOWN_BRIGHTNESS
        }
        Timber.d("$tag Screen brightness: $brightness")
        return brightness
    }

    fun setBrightness(activity: Activity?, percent: Float) {
        setBrightness(activity, Brightness(percent))
    }

    fun setBrightness(activity: Activity?, intensity: Int) {
        setBrightness(activity, Brightness(intensity))
    }

    fun setBrightness(activity: Activity?, brightness: Brightness?) {
        // Only change brightness when the set brightness is KNOWN, not null, and modification is permitted
        if (brightness == null || brightness.isUnknown() || activity == null || !isBrightnessModificationPermitted(activity)) {
            return
        }
        val currentBrightness = getBrightness(activity)
        // Only intensity is compared, so a request equal to the current level writes nothing, even
        // if the mode is automatic.
        if (currentBrightness.intensity != brightness.intensity) {
            // Switches to manual before writing the level when the current mode is automatic; the
            // requested Brightness's own mode is never applied.
            if (currentBrightness.isAuto()) {
                Timber.d("$tag Setting brightness to MANUAL")
                Settings.System.putInt(activity.contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL)
            }
            Timber.d("$tag Setting brightness to ${brightness.intensity}(${Brightness.toPercentageString(brightness.intensity)})")
            Settings.System.putInt(activity.contentResolver, Settings.System.SCREEN_BRIGHTNESS, brightness.intensity)
        }
    }

    fun isBrightnessModificationPermitted(activity: Activity?): Boolean {
        var isWritePermissionGranted = activity != null && Settings.System.canWrite(activity)
        // The preference is tri-state, and null means the dialog has not been answered, so no
        // reconciliation happens then.
        if (activity != null && AppPreference.isOpenSettingsAllowed(activity) != null) {
            if (!isWritePermissionGranted && AppPreference.isOpenSettingsAllowed(activity) == true) {
                // Settings were allowed but the permission is not granted: reset the preference
                AppPreference.clearIsOpenSettingsAllowed(activity)
            } else if (isWritePermissionGranted && AppPreference.isOpenSettingsAllowed(activity) == false) {
                // Permission is granted although settings were declined: mark them as allowed
                AppPreference.setIsOpenSettingsAllowed(activity, true)
                isWritePermissionGranted = true
            }
        }
        return isWritePermissionGranted
    }

    fun askBrightnessModificationPermission(activity: Activity?) {
        // Shown only while no answer is stored; the clearing done in
        // isBrightnessModificationPermitted lets the dialog appear again.
        if (AppPreference.isOpenSettingsAllowed(activity) == null) {
            val analyticsParams = mutableMapOf(
                Pair("data-event-category", "myTickets"),
                Pair("data-event-label", "Screen Brightening"),
                Pair("data-event-value", "Click"))
            val dialog = AlertDialogBox.createBrightnessModificationPermissionDialog(
                    activity,
                    DialogInterface.OnClickListener { _, _ ->
                        Timber.d("$tag Brightness modification allowed: $analyticsParams")
                        AppPreference.setIsOpenSettingsAllowed(activity, true)
                        // Opens the system page that grants write-settings access to this package;
                        // the grant itself is read back later through canWrite.
                        activity?.startActivity(Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + activity.packageName)))
                    },
                    DialogInterface.OnClickListener { _, _ ->
                        Timber.d("$tag Brightness modification declined: $analyticsParams")
                        // A stored false keeps the dialog from reappearing until the permission is
                        // granted, at which point the preference flips to true.
                        AppPreference.setIsOpenSettingsAllowed(activity, false)
                    })
            dialog.show()
        }
    }
}
