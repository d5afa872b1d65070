/*
 * Turns Firebase Messaging's callback-based token Task into a suspend call. The coroutine resumes
 * with the token on success, or with the Task's exception on failure; either way the failure is
 * logged first.
 */
package com.dranotix.mobile.android.library.util

import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

object FirebaseTokenRetriever {

    suspend fun getFirebaseToken(): String = suspendCancellableCoroutine { continuation ->
        try {
            FirebaseMessaging.getInstance().token
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        continuation.resume(task.result)
                    } else {
                        // The Task can fail without giving an exception, so a generic one is used
                        // to make sure the caller still gets an error.
                        val exception = task.exception ?: Exception("Unknown error occurred")
                        Timber.e(exception, "Fetching FCM registration token failed")
                        continuation.resumeWithException(exception)
                    }
                }
        } catch (e: Exception) {
            // Catches only errors thrown while starting the request; failures that arrive later
            // come through the listener's else branch instead.
            Timber.e("Failed to retrieve InstanceId from Firebase." + e.message)
            continuation.resumeWithException(e)
        }
    }
}
