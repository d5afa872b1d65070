package com.dranotix.android.shared.tracking.disclosures

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.dranotix.android.shared.tracking.DisclosureUtil
import com.dranotix.voltron.param.Disclosure
import timber.log.Timber

/**
 * Runs once the writer's delay has elapsed and a network is available, and fails only when no hmac
 * was passed in. It switches batches and drains the one writers were using, so new writes go to
 * the other file meanwhile. Disclosures are grouped by target, and one new disclosure carrying
 * only that target is built per group: targets A, A, B give two disclosures sent. An empty batch
 * sends nothing and still succeeds.
 */
class DisclosureBatchSendingWorker(context: Context, private val workerParams: WorkerParameters)
    : Worker(context, workerParams) {

    override fun doWork(): Result {
        val hmac = workerParams.inputData.getString(DisclosureUtil.HMAC) ?: return Result.failure()

        val disclosures = DisclosureUtil.getAndSwitchBatch().readAllAndClear()

        if(disclosures.isNotEmpty()) {
            val disclosureMap = mutableMapOf<String?, MutableList<Disclosure>>()
            for (disclosure in disclosures) {
                disclosureMap.getOrPut(disclosure.target) { mutableListOf() }.add(disclosure)
            }

            // one disclosure per target
            val batchedDisclosures = disclosureMap.values.map { disclosureList ->
                DisclosureUtil.disclosure { builder ->
                    builder.target(disclosureList.first().target)
                }
            }

            Timber.i("DisclosureBatchSending: sent ${batchedDisclosures.size} disclosures")
            DisclosureUtil.sendDisclosureRequest(hmac, *batchedDisclosures.toTypedArray())
        }

        return Result.success()
    }

}
