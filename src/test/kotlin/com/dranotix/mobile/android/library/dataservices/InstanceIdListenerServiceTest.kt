package com.dranotix.mobile.android.library.dataservices

import android.app.Application
import android.app.job.JobScheduler
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InstanceIdListenerServiceTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * A refreshed token, which arrives while the app is in the background, queues the registration
     * job (a plain service start is refused to the background on Android 8 and later).
     */
    @Test
    fun aTokenRefreshQueuesTheRegistrationJob() {
        Robolectric.buildService(InstanceIdListenerService::class.java).create().get().onTokenRefresh()

        val jobs = app.getSystemService(JobScheduler::class.java).allPendingJobs
        assertEquals(GcmRegistrationIntentService::class.java.name, jobs.single().service.className)
        assertNull(shadowOf(app).nextStartedService)
    }
}
