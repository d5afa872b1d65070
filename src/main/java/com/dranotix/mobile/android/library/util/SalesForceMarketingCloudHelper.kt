/*
 * Wraps marketing-cloud push module calls for push, geofence and proximity messaging. Each method
 * hands a lambda to SharedToolkit.returnPushModule. The lambda acts only when the module reports
 * SUCCESS initialization and the feature is not already in the target state, so repeated calls
 * change nothing. The Boolean results mean "no exception was thrown", not "the state changed". A
 * module that is still initializing therefore yields true from every enable or disable method
 * while leaving everything untouched.
 */
package com.dranotix.mobile.android.library.util

import com.salesforce.marketingcloud.InitializationStatus
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface
import com.dranotix.android.shared.R
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.preferences.UserPreference
import timber.log.Timber

class SalesForceMarketingCloudHelper {
    fun isPushNotificationEnabled(): Boolean {
        return try {
            // The stored master toggle is the fallback answer; it stands whenever the module is
            // not initialized or the lambda has not run.
            var enabled = UserPreference.getMasterToggle(SharedToolkit.getApplicationContext())

            SharedToolkit.returnPushModule { pushModule: PushModuleInterface ->
                if (pushModule.initializationStatus.status() == InitializationStatus.Status.SUCCESS) {
                    enabled = pushModule.getPushMessageManager().isPushEnabled()
                }
            }
            // Reflects the SDK value only if the lambda ran before this read; otherwise the
            // master-toggle fallback is returned.
            enabled
        } catch (e: Exception) {
            Timber.e("SFMC Checking push notification status failed with: ${e.message}")
            // Any exception reports push as disabled, even if the master toggle is on.
            false
        }
    }

    /**
     * Returns true even when the module is not initialized or push is already enabled, because
     * only a thrown exception yields false.
     */
    fun enablePushNotification(): Boolean {
        try {
            SharedToolkit.returnPushModule { pushModule: PushModuleInterface ->
                if ((pushModule.initializationStatus.status() == InitializationStatus.Status.SUCCESS) && !pushModule.getPushMessageManager().isPushEnabled()) {
                    // The master-toggle attribute is written as "Yes" before push is enabled. If
                    // edit() returns null, the safe calls skip the attribute but push is still
                    // enabled.
                    pushModule.getRegistrationManager().edit()
                        ?.setAttribute(
                            SharedToolkit.getApplicationContext().getString(R.string.tm_master_toggle),
                            "Yes"
                        )
                        ?.commit()
                    pushModule.getPushMessageManager().enablePush()
                }
            }
        } catch (e: Exception) {
            Timber.e("SFMC Enabling Push notification failed with: ${e.message}")
            return false
        }
        return true
    }

    /**
     * Mirrors enablePushNotification: it writes "No" and disables push, but only when push is
     * currently enabled.
     */
    fun disablePushNotification(): Boolean {
        try {
            SharedToolkit.returnPushModule { pushModule: PushModuleInterface ->
                if ((pushModule.initializationStatus.status() == InitializationStatus.Status.SUCCESS) && pushModule.getPushMessageManager().isPushEnabled()) {
                    pushModule.getRegistrationManager().edit()
                        ?.setAttribute(
                            SharedToolkit.getApplicationContext().getString(R.string.tm_master_toggle),
                            "No"
                        )
                        ?.commit()
                    pushModule.getPushMessageManager().disablePush()
                }
            }
        } catch (e: Exception) {
            Timber.e("SFMC Disabling Push notification failed with: ${e.message}")
            return false
        }
        return true
    }

    /**
     * Calls enableGeofenceMessaging only when the region manager reports geofencing off. The
     * method returns true unless an exception occurs.
     */
    fun enableGeofenceNotification(): Boolean {
        try {
            SharedToolkit.returnPushModule { pushModule: PushModuleInterface ->
                if ((pushModule.initializationStatus.status() == InitializationStatus.Status.SUCCESS) && !pushModule.getRegionMessageManager().isGeofenceMessagingEnabled()) {
                    pushModule.getRegionMessageManager().enableGeofenceMessaging()
                }
            }
        } catch (e: Exception) {
            Timber.e("SFMC Enabling Geofence notification failed with: ${e.message}")
            return false
        }
        return true
    }

    /**
     * Disables geofencing only when it is on. NotificationHelper runs this together with the
     * proximity disable even if this one fails.
     */
    fun disableGeofenceNotification(): Boolean {
        try {
            SharedToolkit.returnPushModule { pushModule: PushModuleInterface ->
                if ((pushModule.initializationStatus.status() == InitializationStatus.Status.SUCCESS) && pushModule.getRegionMessageManager().isGeofenceMessagingEnabled()) {
                    pushModule.getRegionMessageManager().disableGeofenceMessaging()
                }
            }
        } catch (e: Exception) {
            Timber.e("SFMC Disabling Geofence notification failed with: ${e.message}")
            return false
        }
        return true
    }

    /**
     * Same guard pattern as geofencing, applied to proximity messaging on the region message
     * manager.
     */
    fun enableProximityNotification(): Boolean {
        try {
            SharedToolkit.returnPushModule { pushModule: PushModuleInterface ->
                if ((pushModule.initializationStatus.status() == InitializationStatus.Status.SUCCESS) && !pushModule.getRegionMessageManager().isProximityMessagingEnabled()) {
                    pushModule.getRegionMessageManager().enableProximityMessaging()
                }
            }
        } catch (e: Exception) {
            Timber.e("SFMC Enabling Proximity notification failed with: ${e.message}")
            return false
        }
        return true
    }

    /**
     * Returns false only on an exception; an uninitialized module or proximity already being off
     * both give true.
     */
    fun disableProximityNotification(): Boolean {
        try {
            SharedToolkit.returnPushModule { pushModule: PushModuleInterface ->
                if ((pushModule.initializationStatus.status() == InitializationStatus.Status.SUCCESS) && pushModule.getRegionMessageManager().isProximityMessagingEnabled()) {
                    pushModule.getRegionMessageManager().disableProximityMessaging()
                }
            }
        } catch (e: Exception) {
            Timber.e("SFMC Disabling Proximity notification failed with: ${e.message}")
            return false
        }
        return true
    }
}
