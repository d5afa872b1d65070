/*
 * Checks for and requests the camera permission for the resale flow; requestCameraPermission only
 * starts the system request, so the host activity must handle the answer itself.
 */
package com.dranotix.mobile.resalesdk.internal

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object ResaleSdkPermissionUtil {
    /**
     * The activity compares the request code it receives in onRequestPermissionsResult with this
     * value to tell the camera answer apart from its other requests.
     */
    const val CAMERA_PERMISSION_REQUEST_CODE = 7

    fun hasCameraPermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

    /** the result comes back to the activity's onRequestPermissionsResult */
    fun requestCameraPermission(activity: Activity) {
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), CAMERA_PERMISSION_REQUEST_CODE)
    }
}
