/*
 * Deletes each listed campaign row by _id, adding every deleted-row count onto the shared counter
 * and returning its total.
 */
package com.lorrovia.sdk.ubform.db.dao.campaign

import android.database.sqlite.SQLiteDatabase
import kotlin.jvm.internal.Ref

internal class DeleteCampaignsAction(
    private val campaignIds: List<String>,
    private var counter: Ref.IntRef,
    private var db: SQLiteDatabase
) : (SQLiteDatabase) -> Int {

    override fun invoke(database: SQLiteDatabase): Int {
        campaignIds.forEach {
            // Totals add to any existing counter value.
            counter.element += db.delete("campaigns", "_id = ?", arrayOf(it))
        }
        return counter.element
    }
}
