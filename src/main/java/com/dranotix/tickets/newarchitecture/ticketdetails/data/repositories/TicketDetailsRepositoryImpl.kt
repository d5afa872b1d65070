/*
 * Loads a ticket list for an event, using the locally stored copy when it has any tickets and
 * otherwise asking the remote source. Both paths map the API model to the domain model. They then
 * overwrite each ticket's retVersion with a presence-library value. For signed tickets, that value
 * depends on three things: whether the authentication singleton is set, whether the ticket's event
 * source yields an auth source, and what the device key lookup returns.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.data.repositories

import android.content.Context
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.core.arch.data.catchingResult
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.eventlist.toAuthSource
import com.dranotix.tickets.newarchitecture.ticketdetails.data.datasources.TicketDetailsLocalDataSource
import com.dranotix.tickets.newarchitecture.ticketdetails.data.datasources.TicketDetailsRemoteDataSource
import com.dranotix.tickets.newarchitecture.ticketdetails.data.mappers.toDomain
import com.dranotix.tickets.newarchitecture.ticketdetails.data.mappers.toTicketInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.ApiTicketInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.BarcodeFormat
import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.RetVersion
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.TicketDetails
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.TicketInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.repositories.TicketDetailsRepository
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.annotation.Factory

/**
 * Koin's Factory annotation makes each injection receive a new instance; the class keeps no state
 * beyond its constructor dependencies.
 */
@Factory
internal class TicketDetailsRepositoryImpl(
    private val remoteDataSource: TicketDetailsRemoteDataSource,
    private val localDataSource: TicketDetailsLocalDataSource,
    private val context: Context
) : TicketDetailsRepository {

    override suspend fun loadTicketDetails(
        eventInfo: TmxEventListModel.EventInfo,
        isNfcSupported: Boolean,
        storedTicketsFileName: String,
        filterForSuperbowlOnly: Boolean
    ): BaseResult<TicketDetails, out Exception> {
        // The value of this block becomes the result's success value.
        return catchingResult {
            // Try loading from cache first
            val localTicketDetails = localDataSource.loadTicketDetails(storedTicketsFileName, filterForSuperbowlOnly)

            // A stored file that loads with zero tickets counts the same as no cache, so the
            // remote call still happens in that case.
            val ticketDetails = if (localTicketDetails.ticketInfoList.isNotEmpty()) {
                // Use cached data
                localTicketDetails.toDomain().copy(
                    ticketInfoList = localTicketDetails.ticketInfoList.addRetVersion()
                )
            } else {
                // Fallback to remote data source if cache is empty
                val apiTicketDetails =
                    remoteDataSource.loadTicketDetails(eventInfo, isNfcSupported, filterForSuperbowlOnly)
                apiTicketDetails.toDomain().copy(
                    ticketInfoList = apiTicketDetails.ticketInfoList.addRetVersion()
                )
            }
            ticketDetails
        }
    }

    /**
     * Maps tickets one after another, so each signed ticket costs its own device key lookup;
     * suspend is needed because that lookup switches dispatchers.
     */
    suspend fun List<ApiTicketInfo>.addRetVersion(): List<TicketInfo> {
        return this.map { apiTicketInfo ->
            val domainTicketInfo = apiTicketInfo.toTicketInfo()
            // Replaces whatever retVersion toTicketInfo produced with the value derived from the
            // API fields.
            domainTicketInfo.retVersion =
                getRetVersion(
                    context,
                    apiTicketInfo.retVersion,
                    apiTicketInfo.barcodeFormat,
                    apiTicketInfo.eventSource?.toAuthSource()
                )
            domainTicketInfo
        }
    }

    private suspend fun getRetVersion(
        context: Context,
        retVersion: RetVersion,
        barcodeFormat: BarcodeFormat,
        authSource: AuthSource?
    ) = when (retVersion) {
        // Signed tickets fall back to encryption-only whenever a device key cannot be used.
        RetVersion.SIGNED -> {
            // If the authentication singleton or the auth source is null, this chain yields null
            // and the elvis below returns Encrypted.
            TicketsSDKSingleton.tmAuthentication?.let {
                authSource?.let { authSource ->
                    withContext(Dispatchers.IO) {
                        // The key lookup runs on the IO dispatcher; any result other than Success,
                        // such as a failure, gives Encrypted.
                        when (val result =
                            it.findDeviceKey(context, authSource, context.packageName)) {
                            is BaseResult.Success -> {
                                when (val deviceKey = result.value) {
                                    // A successful lookup that finds no key still gives Encrypted;
                                    // only a non-null key produces SignedAndEncrypted, carrying
                                    // its id and signature algorithm.
                                    null -> {
                                        com.dranotix.presence.RetVersion.Encrypted(barcodeFormat.getBarcodeFormat())
                                    }

                                    else -> {
                                        com.dranotix.presence.RetVersion.SignedAndEncrypted(
                                            com.dranotix.presence.DeviceKey(
                                                deviceKey.deviceKeyId,
                                                deviceKey.signatureAlgorithm
                                            ),
                                            barcodeFormat.getBarcodeFormat()
                                        )
                                    }
                                }
                            }

                            else -> com.dranotix.presence.RetVersion.Encrypted(barcodeFormat.getBarcodeFormat())
                        }
                    }
                }
            } ?: com.dranotix.presence.RetVersion.Encrypted(barcodeFormat.getBarcodeFormat())
        }

        // Suppressed carries no barcode format, unlike the encrypted variants.
        RetVersion.SUPPRESSED -> com.dranotix.presence.RetVersion.Suppressed

        // UNKNOWN and DEFAULT both map to the presence Default value.
        RetVersion.UNKNOWN, RetVersion.DEFAULT -> com.dranotix.presence.RetVersion.Default
    }

    /**
     * Only PDF_417 keeps its format; every other API format, whatever it is, maps to AZTEC.
     */
    internal fun BarcodeFormat.getBarcodeFormat() = when (this) {
        BarcodeFormat.PDF_417 -> com.dranotix.presence.BarcodeFormat.PDF_417
        else -> com.dranotix.presence.BarcodeFormat.AZTEC
    }
}
