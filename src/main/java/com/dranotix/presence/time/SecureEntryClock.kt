package com.dranotix.presence.time

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import com.dranotix.presence.AnalyticsHelper
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.util.Date
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * A clock for rotating barcodes that does not trust the device's time: it learns the offset between
 * the device clock and network time (SNTP) and keeps it, so [now] gives network time. Sync results
 * are also broadcast locally through [AnalyticsHelper].
 */
class SecureEntryClock private constructor(context: Context) {

    /**
     * Told of the end of one sync, on the main thread.
     */
    interface Callback {
        fun onComplete(offset: Long, now: Date)
        fun onError()
    }

    private val appContext: Context = context.applicationContext ?: context
    private val preferences = appContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())

    @Volatile
    private var offsetMillis: Long? =
        if (preferences.contains(KEY_OFFSET)) preferences.getLong(KEY_OFFSET, 0L) else null

    /**
     * The network time, or null while no sync has ever succeeded.
     */
    fun now(): Date? = offsetMillis?.let { Date(System.currentTimeMillis() + it) }

    /**
     * The last known offset of network time from the device clock, in milliseconds.
     */
    fun getOffset(): Long? = offsetMillis

    /**
     * Asks a time server for the time and keeps the new offset. Without a network, or when the
     * server does not answer, the old offset is kept and the callback's onError runs.
     */
    @JvmOverloads
    fun syncTime(callback: Callback? = null) {
        if (!isOnline()) {
            AnalyticsHelper.sendAnalyticEvent(appContext, AnalyticsHelper.EVENT_NTP_SYNC_OFFLINE)
            callback?.let { mainHandler.post { it.onError() } }
            return
        }
        executor.execute {
            val offset = try {
                requestOffset()
            } catch (e: IOException) {
                null
            }
            if (offset != null) {
                offsetMillis = offset
                preferences.edit().putLong(KEY_OFFSET, offset).apply()
                AnalyticsHelper.sendAnalyticEvent(
                    appContext,
                    Intent(AnalyticsHelper.EVENT_NTP_SYNC_COMPLETE).putExtra(AnalyticsHelper.OFFSET_EXTRA, offset)
                )
                val now = Date(System.currentTimeMillis() + offset)
                callback?.let { mainHandler.post { it.onComplete(offset, now) } }
            } else {
                AnalyticsHelper.sendAnalyticEvent(appContext, AnalyticsHelper.EVENT_NTP_SYNC_FAIL)
                callback?.let { mainHandler.post { it.onError() } }
            }
        }
    }

    private fun isOnline(): Boolean = try {
        val connectivityManager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // Without the service (or the permission to ask it) the sync is simply tried.
        connectivityManager?.activeNetwork != null || connectivityManager == null
    } catch (e: SecurityException) {
        true
    }

    /**
     * One SNTP (RFC 4330) exchange: offset = ((t1 - t0) + (t2 - t3)) / 2, where t0/t3 are the
     * device's send/receive times and t1/t2 the server's receive/transmit times.
     */
    @Throws(IOException::class)
    private fun requestOffset(): Long {
        DatagramSocket().use { socket ->
            socket.soTimeout = TIMEOUT_MILLIS
            val address = InetAddress.getByName(NTP_HOST)
            val request = ByteArray(NTP_PACKET_SIZE)
            // LI = 0, version 3, mode 3 (client)
            request[0] = (NTP_VERSION shl 3 or NTP_MODE_CLIENT).toByte()
            val t0 = System.currentTimeMillis()
            writeTimestamp(request, TRANSMIT_TIME_OFFSET, t0)
            socket.send(DatagramPacket(request, request.size, address, NTP_PORT))

            val response = ByteArray(NTP_PACKET_SIZE)
            val packet = DatagramPacket(response, response.size)
            socket.receive(packet)
            val t3 = System.currentTimeMillis()

            val mode = response[0].toInt() and 0x7
            val stratum = response[1].toInt() and 0xff
            if (mode != NTP_MODE_SERVER || stratum == 0 || stratum > NTP_STRATUM_MAX) {
                throw IOException("Unusable SNTP answer (mode $mode, stratum $stratum)")
            }
            val t1 = readTimestamp(response, RECEIVE_TIME_OFFSET)
            val t2 = readTimestamp(response, TRANSMIT_TIME_OFFSET)
            return ((t1 - t0) + (t2 - t3)) / 2
        }
    }

    private fun readTimestamp(buffer: ByteArray, offset: Int): Long {
        val seconds = readUnsigned32(buffer, offset)
        val fraction = readUnsigned32(buffer, offset + 4)
        return (seconds - OFFSET_1900_TO_1970) * 1000 + fraction * 1000L / 0x100000000L
    }

    private fun readUnsigned32(buffer: ByteArray, offset: Int): Long =
        ((buffer[offset].toLong() and 0xff) shl 24) or
            ((buffer[offset + 1].toLong() and 0xff) shl 16) or
            ((buffer[offset + 2].toLong() and 0xff) shl 8) or
            (buffer[offset + 3].toLong() and 0xff)

    private fun writeTimestamp(buffer: ByteArray, offset: Int, timeMillis: Long) {
        val seconds = timeMillis / 1000 + OFFSET_1900_TO_1970
        val fraction = (timeMillis % 1000) * 0x100000000L / 1000
        for (i in 0 until 4) {
            buffer[offset + i] = (seconds shr (24 - 8 * i)).toByte()
            buffer[offset + 4 + i] = (fraction shr (24 - 8 * i)).toByte()
        }
    }

    companion object {
        private const val PREFERENCES_NAME = "com.dranotix.presence.time.SecureEntryClock"
        private const val KEY_OFFSET = "offset"

        private const val NTP_HOST = "time.secure-entry.example"
        private const val NTP_PORT = 123
        private const val NTP_PACKET_SIZE = 48
        private const val NTP_VERSION = 3
        private const val NTP_MODE_CLIENT = 3
        private const val NTP_MODE_SERVER = 4
        private const val NTP_STRATUM_MAX = 15
        private const val RECEIVE_TIME_OFFSET = 32
        private const val TRANSMIT_TIME_OFFSET = 40
        private const val TIMEOUT_MILLIS = 5_000
        /** Seconds from 1900-01-01 (NTP era 0) to 1970-01-01. */
        private const val OFFSET_1900_TO_1970 = 2_208_988_800L

        @Volatile
        private var instance: SecureEntryClock? = null

        @JvmStatic
        fun getInstance(context: Context): SecureEntryClock =
            instance ?: synchronized(this) {
                instance ?: SecureEntryClock(context).also { instance = it }
            }
    }
}
