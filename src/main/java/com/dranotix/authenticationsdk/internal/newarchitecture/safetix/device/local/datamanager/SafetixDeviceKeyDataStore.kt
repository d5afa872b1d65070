/*
 * Stores one device key record as a single JSON string under one preferences key, converting
 * between DbStoredDeviceKeyData and the flat StoredRecord. Writing maps each variant to a state
 * tag plus, for an existing key, its base64url id and algorithm name. Reading parses the tag back
 * and treats an absent entry, a JSON null or an unknown tag as nothing stored. Reads and deletes
 * turn exceptions into GenericError, while storeDeviceKeyData lets them propagate.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.datamanager

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.DbDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.DbSignatureAlgorithm
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.DbStoredDeviceKeyData
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.SafetixDeviceKeyLocalDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.authenticationsdk.internal.newarchitecture.util.fromBase64Url
import com.dranotix.authenticationsdk.internal.newarchitecture.util.toBase64Url
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.domain.result.toGenericError
import com.dranotix.core.arch.domain.result.toSuccessResult
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.first
import org.koin.core.annotation.Factory

/**
 * Keeps the device key record as JSON in the "device_key" preferences DataStore.
 */
@Factory
internal class SafetixDeviceKeyDataStore(
    private val dataStore: DataStore<Preferences>,
    private val moshi: Moshi
) : SafetixDeviceKeyLocalDataSource {

    /** The stored form: the state, and for a key its id (base64url) and algorithm name. */
    internal data class StoredRecord(
        val state: String,
        val deviceKeyId: String? = null,
        val signatureAlgorithm: String? = null
    )

    /**
     * As a getter it looks the adapter up on each access; Moshi caches adapters, so repeated
     * lookups are cheap.
     */
    private val adapter get() = moshi.adapter(StoredRecord::class.java)

    override suspend fun getDeviceKeyData(): BaseResult<DbStoredDeviceKeyData?, DeviceBindingError> {
        return try {
            // first() takes the current snapshot instead of observing. A missing entry is
            // Success(null), not an error.
            val json = dataStore.data.first()[KEY_DEVICE_KEY] ?: return null.toSuccessResult()
            // fromJson returns null for a JSON null literal, which also counts as nothing stored.
            val record = adapter.fromJson(json) ?: return null.toSuccessResult()
            when (record.state) {
                // The empty marker means a recovery found no key. It differs from null, which
                // means no record exists at all.
                STATE_EMPTY -> DbStoredDeviceKeyData.EmptyAfterRecoveryAttempt.toSuccessResult()
                STATE_EXISTS -> {
                    // An id that is not valid base64url decodes to null. Like a missing field,
                    // that makes the record invalid below.
                    val id = record.deviceKeyId?.fromBase64Url()
                    val algorithm = record.signatureAlgorithm?.let { DbSignatureAlgorithm.fromName(it) }
                    if (id != null && algorithm != null) {
                        DbStoredDeviceKeyData.Exists(DbDeviceKey(id, algorithm)).toSuccessResult()
                    } else {
                        // A record tagged EXISTS with a missing or undecodable part is an error
                        // rather than null, so callers can tell a broken record from an absent
                        // one.
                        BaseResult.GenericError("Stored device key is invalid")
                    }
                }
                else -> null.toSuccessResult()
            }
        } catch (e: Exception) {
            // This catches DataStore read failures and malformed JSON; for example, a truncated
            // string makes fromJson throw and ends up here.
            e.toGenericError()
        }
    }

    /**
     * There is no try/catch here, so a failed write throws to the caller instead of returning a
     * result.
     */
    override suspend fun storeDeviceKeyData(data: DbStoredDeviceKeyData) {
        val record = when (data) {
            // For the empty marker only the state is written; the id and algorithm stay null.
            DbStoredDeviceKeyData.EmptyAfterRecoveryAttempt -> StoredRecord(STATE_EMPTY)
            is DbStoredDeviceKeyData.Exists -> StoredRecord(
                STATE_EXISTS,
                data.dbDeviceKey.deviceKeyId.toBase64Url(),
                data.dbDeviceKey.signatureAlgorithm.toName()
            )
        }
        // Replaces any previous record in one atomic edit; edit suspends until the change is
        // persisted.
        dataStore.edit { it[KEY_DEVICE_KEY] = adapter.toJson(record) }
    }

    override suspend fun deleteDeviceKeyData(): BaseResult<Unit, DeviceBindingError> {
        return try {
            // Removing a key that is absent is not an error, so deleting twice still succeeds.
            dataStore.edit { it.remove(KEY_DEVICE_KEY) }
            Unit.toSuccessResult()
        } catch (e: Exception) {
            e.toGenericError()
        }
    }

    private companion object {
        /**
         * This is the entry name inside the "device_key" file. getDeviceKeyData matches the state
         * strings below, so changing them makes existing records read as unknown, giving
         * Success(null).
         */
        val KEY_DEVICE_KEY = stringPreferencesKey("device_key_data")
        const val STATE_EMPTY = "EMPTY_AFTER_RECOVERY_ATTEMPT"
        const val STATE_EXISTS = "EXISTS"
    }
}
