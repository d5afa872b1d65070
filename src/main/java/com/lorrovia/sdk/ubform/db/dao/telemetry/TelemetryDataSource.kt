package com.lorrovia.sdk.ubform.db.dao.telemetry

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Reads and writes the telemetry logs table of the database that [openHelper] opens.
 */
internal class TelemetryDataSource(private val openHelper: SQLiteOpenHelper) {

    /** emits the oldest stored log, if there is one */
    fun getOldestLog(db: SQLiteDatabase): Flow<TelemetryLog> = flow {
        db.query(TABLE, arrayOf(COLUMN_ID, COLUMN_LOG), null, null, null, null, "$COLUMN_ID ASC", "1").use { cursor ->
            if (cursor.moveToFirst()) {
                emit(TelemetryLog(cursor.getLong(0), cursor.getString(1)))
            }
        }
    }

    /** emits the number of logs deleted */
    fun delete(db: SQLiteDatabase, id: Long): Flow<Int> = flow {
        emit(db.delete(TABLE, "$COLUMN_ID = ?", arrayOf(id.toString())))
    }

    /** inserts [log] once a delete is done, whatever it deleted */
    fun insertAfterDelete(log: TelemetryLog): suspend (Int) -> Flow<Long> = { insertWithOnConflict(openHelper.writableDatabase, log) }

    /** emits the row id of the inserted log, or -1 on failure */
    fun insertWithOnConflict(db: SQLiteDatabase, log: TelemetryLog): Flow<Long> = flow {
        val values = ContentValues().apply { put(COLUMN_LOG, log.log) }
        emit(db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE))
    }

    companion object {
        const val TABLE = "telemetry"
        const val COLUMN_ID = "_id"
        const val COLUMN_LOG = "log"
    }
}
