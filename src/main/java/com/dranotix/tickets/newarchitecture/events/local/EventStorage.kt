/*
 * Holds a list of DbEvent in memory as a StateFlow and mirrors it to one JSON file through
 * FileHelper. The first collection of observe loads that file into the state. write,
 * updateTicketCounts and clear change the in-memory list first and then persist it on the
 * dispatcher. One mutex orders every change and the initial load. Because the load only runs while
 * the state is empty, a write made before the first observation is not replaced by older file
 * contents.
 */
package com.dranotix.tickets.newarchitecture.events.local

import com.dranotix.core.utils.logger.TMLog
import com.dranotix.tickets.datastore.file.FileHelper
import com.dranotix.tickets.newarchitecture.events.data.DbEvent
import com.dranotix.tickets.newarchitecture.events.data.EventLocalDataSource
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.koin.core.annotation.Single

@Single
class EventStorage(
    private val fileHelper: FileHelper,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : EventLocalDataSource {

    /**
     * ignoreUnknownKeys lets files with extra fields still decode. encodeDefaults makes the
     * schemaVersion default, which writeToDisk never sets, appear in the file so readFromDisk can
     * check it.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
    }

    private val state = MutableStateFlow<List<DbEvent>>(emptyList())
    private val mutex = Mutex()
    /**
     * Read and set only under the mutex. It is set once and never reset, so clear does not cause a
     * later reload.
     */
    private var primed = false

    override fun observe(): Flow<List<DbEvent>> {
        // onStart runs for every collector. After the first, the primed flag turns priming into a
        // lock wait and an immediate return.
        return state.onStart { primeFromDiskOnce() }
    }

    override suspend fun write(events: List<DbEvent>) {
        mutex.withLock {
            // The state changes before the disk write, so collectors see the new list even if
            // persisting fails, since writeToDisk only logs its errors.
            state.value = events
            withContext(dispatcher) { writeToDisk(events) }
        }
    }

    override suspend fun updateTicketCounts(idPrimary: String, counts: DbEvent.TicketCounts) {
        mutex.withLock {
            var changed = false
            // Every event whose idPrimary matches gets the new counts, duplicates included. If
            // none match, nothing is emitted or written.
            val next = state.value.map { event ->
                if (event.idPrimary == idPrimary) {
                    changed = true
                    event.copy(ticketCounts = counts)
                } else {
                    event
                }
            }
            if (changed) {
                state.value = next
                withContext(dispatcher) { writeToDisk(next) }
            }
        }
    }

    override suspend fun clear() {
        mutex.withLock {
            state.value = emptyList()
            // Deletes the file instead of writing an empty snapshot. Since primed stays true,
            // nothing is read back later.
            withContext(dispatcher) { fileHelper.deleteFile(FILE_NAME) }
        }
    }

    // Loads the disk cache into the in-memory state on the first observation only.
    private suspend fun primeFromDiskOnce() {
        mutex.withLock {
            // The return exits the function from inside the inline withLock, and the lock is still
            // released.
            if (primed) return
            primed = true
            if (state.value.isEmpty()) {
                val cached = withContext(dispatcher) { readFromDisk() }
                if (cached != null) state.value = cached
            }
        }
    }

    private fun readFromDisk(): List<DbEvent>? {
        val jsonString = readFileAsJsonString() ?: return null
        val snapshot = decodeSnapshot(jsonString) ?: return null
        // Only version 1 is accepted. A file holding version 2 is discarded, null is returned and
        // the state stays empty.
        if (snapshot.schemaVersion != 1) {
            TMLog.d(
                TAG,
                "Schema version mismatch: file=${snapshot.schemaVersion}, current=1. Discarding cache."
            )
            return null
        }
        return snapshot.events
    }

    private fun readFileAsJsonString(): String? {
        val inputStream = openCacheInputStream() ?: return null
        val bytesResult = runCatching {
            // use closes the stream even if reading throws. Any failure becomes null after
            // logging.
            inputStream.use { stream -> stream.readBytes().toString(Charsets.UTF_8) }
        }
        val throwable = bytesResult.exceptionOrNull()
        if (throwable != null) {
            TMLog.d(TAG, "Failed to read cache file bytes", throwable)
        }
        return bytesResult.getOrNull()
    }

    private fun openCacheInputStream(): InputStream? {
        // A thrown error and a null stream both yield null, each with its own log message.
        val result = runCatching { fileHelper.getFileInputStream(FILE_NAME) }
        val stream = result.getOrNull()
        if (result.isFailure) {
            val throwable = result.exceptionOrNull()
            TMLog.d(TAG, "Cache file not accessible: ${throwable?.message}")
        } else if (stream == null) {
            TMLog.d(TAG, "No cache file found for $FILE_NAME")
        }
        return stream
    }

    private fun decodeSnapshot(jsonString: String): DbEvent.Snapshot? {
        val result = runCatching {
            json.decodeFromString(DbEvent.Snapshot.serializer(), jsonString)
        }
        val throwable = result.exceptionOrNull()
        if (throwable != null) {
            // Only these two exception types become a null result. Any other throwable is rethrown
            // and propagates out of priming to the collector.
            when (throwable) {
                is SerializationException -> TMLog.d(
                    TAG,
                    "Cache JSON is corrupt or schema mismatch during decode",
                    throwable
                )

                is IllegalArgumentException -> TMLog.d(
                    TAG,
                    "Cache JSON contains illegal argument",
                    throwable
                )

                else -> throw throwable
            }
        }
        return result.getOrNull()
    }

    private fun writeToDisk(events: List<DbEvent>) {
        val snapshot = DbEvent.Snapshot(
            writtenAtEpochMillis = System.currentTimeMillis(),
            events = events
        )
        val jsonResult = runCatching {
            json.encodeToString(DbEvent.Snapshot.serializer(), snapshot)
        }
        jsonResult.exceptionOrNull()?.let {
            TMLog.e(TAG, "Failed to serialize events snapshot: ${it.message}")
        }
        val jsonString = jsonResult.getOrNull() ?: return

        // If serialization fails, the method returns earlier, so the previous file is left
        // untouched.
        val outputStream = try {
            fileHelper.getFileOutputStream(FILE_NAME)
        } catch (ioe: IOException) {
            TMLog.e(TAG, "Failed to open output stream for $FILE_NAME: ${ioe.message}")
            return
        }
        try {
            outputStream.use { stream ->
                stream.write(jsonString.toByteArray(Charsets.UTF_8))
            }
        } catch (ioe: IOException) {
            TMLog.e(TAG, "Failed to write events cache to disk: ${ioe.message}")
        }
    }

    companion object {
        const val FILE_NAME = "events_v1.json"
        private const val TAG = "EventStorage"
    }
}
