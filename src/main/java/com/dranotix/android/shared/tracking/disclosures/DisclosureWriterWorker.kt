package com.dranotix.android.shared.tracking.disclosures

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.dranotix.android.shared.tracking.DisclosureUtil
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Runs for each disclosure batch enqueued by DisclosureUtil.sendDisclosure and fails only when no
 * hmac is in its input. It appends the JSON strings to whichever batch is current, and on success
 * schedules the unique disclosure_sending job 15 seconds later with a network constraint. With
 * KEEP, writes that arrive while that job is pending leave it untouched, so they join the same
 * send and its original hmac is used. If the file cannot be written, the strings are parsed back
 * and sent at once. A missing disclosure array still counts as success.
 */
class DisclosureWriterWorker(context: Context, private val workerParams: WorkerParameters)
    : Worker(context, workerParams) {

    override fun doWork(): Result {
        val hmac = workerParams.inputData.getString(DisclosureUtil.HMAC) ?: return Result.failure()

        val currentBatch = DisclosureUtil.getCurrentBatch()

        val disclosures = workerParams.inputData.getStringArray(DisclosureUtil.DISCLOSURES)
        Timber.i("DisclosureWriterWorker started ${currentBatch.filename} ${disclosures?.joinToString("\n", "\n")}")
        if(disclosures != null) {
            if(currentBatch.addDisclosure(disclosures)) {
                enqueueBatchSending(hmac)
            } else {
                // Fallback: batch file couldn't be written, send the disclosures right away
                DisclosureUtil.sendDisclosureRequest(hmac, *disclosures.mapNotNull { DisclosureBatch.convert(it) }.toTypedArray())
            }
        }

        return Result.success()
    }

    private fun enqueueBatchSending(hmac: String) {
        WorkManager.getInstance().enqueueUniqueWork(
            "disclosure_sending",
            ExistingWorkPolicy.KEEP,
            OneTimeWorkRequest.Builder(DisclosureBatchSendingWorker::class.java)
                .setInitialDelay(TIME_BOUNCE, TimeUnit.SECONDS)
                .setInputData(Data.Builder().putString(DisclosureUtil.HMAC, hmac).build())
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()
        )
    }

    companion object {
        const val TIME_BOUNCE = 15L
    }

}
