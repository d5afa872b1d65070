package com.dranotix.mobile.android.library.util

import android.app.Activity

import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

/**
 * A utility class facilitating the in-app review process. It fetches and caches minimal information
 * of the review ahead of time in order to provide for a seamless in-app review flow when the user
 * decides to launch it.
 *
 * @param activity The corresponding Activity.
 */
class InAppReviewManager(val activity: Activity) {

    private var reviewManager: ReviewManager
    private var reviewInfo: ReviewInfo? = null

    /**
     * The review info is requested when the object is created, because the request completes
     * asynchronously.
     */
    init {
        reviewManager = ReviewManagerFactory.create(activity)
        val request = reviewManager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            reviewInfo = if (task.isSuccessful) {
                // We can get the ReviewInfo object
                task.result
            } else {
                // The review flow request failed
                null
            }
        }
    }

    fun launchReviewFlow() {
        // This does nothing until the request has succeeded, including when it failed.
        reviewInfo?.run {
            reviewManager.launchReviewFlow(activity, this)
        }
    }
}
