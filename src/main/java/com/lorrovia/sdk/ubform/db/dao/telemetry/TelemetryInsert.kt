package com.lorrovia.sdk.ubform.db.dao.telemetry

import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf

// Once 50 logs are stored, the oldest one is deleted before the new one is inserted
@Suppress("ReturnCount")
internal fun TelemetryDataSource.insertTelemetryLog(db: SQLiteDatabase, log: TelemetryLog, count: Int) = when {
    // count is supplied by the caller. At 50 or more, the oldest log is removed before the insert.
    count >= 50 -> getOldestLog(db).flatMapConcat {
        // If the oldest log has no id, nothing is deleted or inserted, and the flow emits -1.
        it.id?.let { id ->
            delete(db, id).flatMapConcat(insertAfterDelete(log))
        } ?: flowOf(-1L)
    }
    else -> insertWithOnConflict(db, log)
}
