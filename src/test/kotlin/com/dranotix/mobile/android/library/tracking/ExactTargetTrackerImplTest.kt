package com.dranotix.mobile.android.library.tracking

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import com.dranotix.android.shared.initSharedToolkit
import com.dranotix.android.shared.preferences.MemberPreference
import com.dranotix.android.shared.tracking.TrackerParams
import com.dranotix.android.shared.tracking.disclosures.DisclosureWriterWorker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The marketing cloud tracker: what it sends to the marketing service goes out with a disclosure
 * record of the data that it disclosed (queued as a DisclosureWriterWorker job).
 */
@RunWith(RobolectricTestRunner::class)
class ExactTargetTrackerImplTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    private fun queuedDisclosures() =
        WorkManager.getInstance(app).getWorkInfosByTag(DisclosureWriterWorker::class.java.name).get().size

    @Test
    fun anEventPageViewSentWithoutATokenIsDisclosed() {
        initSharedToolkit(app)
        // as the app's start-up initializer does on a device
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
        MemberPreference.setTmMemberHmacid(app, "hmac-1")
        val before = queuedDisclosures()

        ExactTargetTrackerImpl().trackETEvent(TrackerParams())

        assertEquals(before + 1, queuedDisclosures())
    }
}
