/*
 * Deletes a resale posting over HTTP with Ktor, at the configured base URL plus /postings/ and the
 * id. It logs progress, and any exception is logged with the URL and rethrown to the caller.
 */
package com.dranotix.tickets.newarchitecture.resale.remote

import android.util.Log
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.newarchitecture.resale.data.CancelResaleRemoteDataSource
import io.ktor.client.HttpClient
import io.ktor.client.request.prepareDelete
import io.ktor.client.request.url
import org.koin.core.annotation.Factory

@Factory
internal class CancelResaleService(
    private val client: HttpClient
) : CancelResaleRemoteDataSource {
    
    private companion object {
        const val TAG = "CancelResaleService"
    }
    
    override suspend fun cancelResale(postingId: String) {
        val url = "${TmxGlobalConstants.TMX_URL_CONFIG}/postings/$postingId"
        try {
            Log.d(TAG, "Cancelling resale for postingId: $postingId")
            client.prepareDelete {
                url(url)
            }.execute()
            Log.d(TAG, "Successfully cancelled resale for postingId: $postingId")
        } catch (e: Exception) {
            Log.e(TAG, "Failed to cancel resale for postingId: $postingId, url: $url", e)
            // Without the rethrow the call would return normally, and callers would treat the
            // cancellation as done.
            throw e
        }
    }
}
