/*
 * Builds tracking disclosures, stamps them with party, session and event ids, and delivers them to
 * the Divolte client either directly or through a file-backed batch driven by WorkManager.
 * sendDisclosure is the entry point: it drops everything unless the build is North America,
 * Divolte is enabled and a member hmac is stored, then enqueues a DisclosureWriterWorker carrying
 * the hmac and each disclosure as JSON. The workers call back into getCurrentBatch,
 * getAndSwitchBatch and sendDisclosureRequest, so the two batch objects and the currentBatch
 * reference are state shared between writing and sending. The party id persists in preferences,
 * while the session id lives only in memory for the life of the process.
 */
package com.dranotix.android.shared.tracking

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.ToolkitHelper
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.preferences.MemberPreference
import com.dranotix.android.shared.tracking.disclosures.DisclosureBatch
import com.dranotix.android.shared.tracking.disclosures.DisclosureWriterWorker
import com.dranotix.voltron.Divolte
import com.dranotix.voltron.DivolteUniqueId
import com.dranotix.voltron.NetworkCallback
import com.dranotix.voltron.NetworkFailure
import com.dranotix.voltron.param.Disclosure
import com.dranotix.voltron.param.DisclosureBody
import com.dranotix.voltron.param.DisclosureData
import timber.log.Timber
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference

object DisclosureUtil {

    /**
     * With this set to true, sendDisclosure hands disclosures to WorkManager rather than sending
     * them at once.
     */
    private val BATCH_SENDING_ENABLED = true
    /**
     * Kept only in memory, so each new process gets a new session id, created lazily by
     * getSessionId.
     */
    private var sessionId: String? = null

    @JvmStatic
    val partyId: String
        get() {
            val context = SharedToolkit.getApplicationContext()
            var partyId: String? = AppPreference.getPartyId(context)
            if (partyId == null) {
                // Generated once from the current time and the device id, then persisted, so later
                // reads return the stored value.
                partyId = DivolteUniqueId.createUniqueId(System.currentTimeMillis(), getDeviceId(context))
                AppPreference.setPartyId(context, partyId)
            }
            return partyId!!
        }

    @JvmStatic
    val isPartyIdExists: Boolean
        get() {
            // Reads the preference without creating an id, so createDisclosureBody can report a
            // new party before the partyId getter generates one during the send.
            val context = SharedToolkit.getApplicationContext()
            val partyId = AppPreference.getPartyId(context)
            return partyId != null
        }

    @JvmStatic
    val isSessionIdExists: Boolean
        get() = sessionId != null

    @JvmStatic
    val eventId: String
        get() = DivolteUniqueId.toUniqueIdHash("" + System.currentTimeMillis() + System.nanoTime())
    const val HMAC = "HMAC"
    const val DISCLOSURES = "DISCLOSURES"
    private val BATCH_FILE_1 = "disclosure_batch_1.json"
    private val BATCH_FILE_2 = "disclosure_batch_2.json"
    private val BATCH_1 = DisclosureBatch(BATCH_FILE_1)
    private val BATCH_2 = DisclosureBatch(BATCH_FILE_2)
    /**
     * Starts at BATCH_1; writers append to whichever batch this points at, and getAndSwitchBatch
     * flips it to the other one.
     */
    private val currentBatch = AtomicReference<DisclosureBatch>(BATCH_1)

    private fun getDeviceId(context: Context): String {
        val deviceId = ToolkitHelper.getDeviceId(context)
        // Falls back to a random UUID when no device id is available, which only matters when a
        // party or session id is first created.
        return deviceId ?: UUID.randomUUID().toString()
    }

    @JvmStatic
    fun getSessionId(): String {
        if(sessionId == null) {
            sessionId = DivolteUniqueId.createUniqueId(System.currentTimeMillis(), getDeviceId(SharedToolkit.getApplicationContext()))
        }
        return sessionId!!
    }

    @JvmStatic
    fun createDisclosureBody(data: DisclosureData): DisclosureBody {
        // The builder arguments are evaluated in order, so isNewSession reads the flag before
        // getSessionId creates the id; the first body in a process therefore reports a new session
        // and later ones do not.
        return DisclosureBody.Builder()
            .clientTimestamp(System.currentTimeMillis())
            .isNewParty(!isPartyIdExists)
            .isNewSession(!isSessionIdExists)
            .sessionId(getSessionId())
            .eventId(eventId)
            .parameters(data)
            .build()
    }

    @JvmStatic
    fun sendDisclosure(disclosure: Disclosure, vararg disclosures: Disclosure) {
        // Returns silently on other builds or when Divolte is disabled in preferences.
        if (!SharedToolkit.isNorthAmericaBuild() || !AppPreference.getIsDivolteEnabled(SharedToolkit.getApplicationContext())) {
            return
        }
        val tmMemberHmacId = MemberPreference.getTmMemberHmacid(SharedToolkit.getApplicationContext())
        // An empty hmac means no stored member, and the disclosures are dropped.
        if (tmMemberHmacId.isNotEmpty()) {
            if (BATCH_SENDING_ENABLED) {
                // Merges the required first disclosure with the varargs, so the array always holds
                // at least one entry.
                sendDisclosureToBatch(tmMemberHmacId, *arrayOf(disclosure, *disclosures))
            } else {
                sendDisclosureRequest(tmMemberHmacId, *arrayOf(disclosure, *disclosures))
            }
        }
    }

    private fun sendDisclosureToBatch(hmac: String, vararg disclosures: Disclosure) {
        val workRequest = OneTimeWorkRequest.Builder(DisclosureWriterWorker::class.java)
        val data = Data.Builder()
                .putString(HMAC, hmac)
                .putStringArray(DISCLOSURES, disclosures.map {
                    DisclosureBatch.convert(it)
                }.toTypedArray())
                .build()

        val work = workRequest
                .setInputData(data)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()

        WorkManager.getInstance().enqueue(work)
    }

    /**
     * Wraps the disclosures in a DisclosureData keyed by the hmac as member id under a fixed
     * domain, then sends it under the persisted party id; the outcome is only logged and not
     * retried.
     */
    internal fun sendDisclosureRequest(hmac: String, vararg disclosures: Disclosure) {
        val builder = DisclosureData.Builder()
            .memberId(hmac)
            .domain("TM_NA_Android")

        for (disclosure in disclosures) {
            builder.addDisclosure(disclosure)
        }

        val body = createDisclosureBody(builder.build())
        Divolte.getInstance().sendDisclosure(partyId, body)
            .execute(object : NetworkCallback<Any> {
                override fun onSuccess(result: Any?) {
                    Timber.i("Disclosure sent Success")
                }
                override fun onFail(error: NetworkFailure?) {
                    Timber.i("Disclosure sent Failure")
                }
            })
    }

    /**
     * A fun interface, so callers can pass a lambda that fills in the builder.
     */
    fun interface DisclosureCreator {
        fun create(builder: Disclosure.Builder)
    }

    @JvmStatic
    fun disclosure(creator: DisclosureCreator): Disclosure {
        val builder = Disclosure.Builder()
        creator.create(builder)
        return builder.build()
    }

    @JvmStatic
    fun getAndSwitchBatch(): DisclosureBatch {
        // Returns the batch that was current and makes the other one current: if current is
        // BATCH_1, the compare-and-set moves it to BATCH_2 and BATCH_1 is returned; otherwise
        // current is reset to BATCH_1 and BATCH_2 is returned, so the sender drains one file while
        // new writes go to the other.
        val newBatch = if(currentBatch.compareAndSet(BATCH_1, BATCH_2)) {
            BATCH_1
        } else {
            currentBatch.set(BATCH_1)
            BATCH_2
        }

        return newBatch
    }

    @JvmStatic
    fun getCurrentBatch(): DisclosureBatch {
        // Writers call this to learn which file to append to.
        return currentBatch.get()
    }

}
