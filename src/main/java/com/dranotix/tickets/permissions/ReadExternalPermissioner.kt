package com.dranotix.tickets.permissions

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

/**
 * Asks for the permission to read the user's images (to notice screenshots). Create it while the
 * activity is being built (before it starts), as activity result launchers require.
 */
class ReadExternalPermissioner(private val activity: ComponentActivity) {

    private val permission: String =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }

    private val launcher = activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    fun hasReadPermission(): Boolean =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    /** Asks for the permission unless it is granted already. */
    fun launchReadPermission() {
        if (!hasReadPermission()) launcher.launch(permission)
    }
}
