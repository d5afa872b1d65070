/*
 * Backs a screen that links a Google account to the signed-in member and builds save-to-wallet
 * links for stored tickets. completeGoogleBinding reads a token from the tickets SDK
 * authentication and sends it with the Google token through GoogleBindingRepository. It then posts
 * either the result or a mapped error to response, which observers read as LiveData.
 * getAndroidWalletUrl loads the ticket list saved on disk, finds one ticket by id and turns that
 * ticket's JWT into a wallet URL. Factory hands an already built instance to ViewModelProvider.
 */
package com.dranotix.tickets.safetix

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.domain.result.toGenericError
import com.dranotix.core.utils.logger.TMLog
import com.dranotix.tickets.event_tickets.EventTicketsListView
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.newarchitecture.GoogleAccountBindingError
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.PresenceSdkFileUtils
import kotlinx.coroutines.launch
import retrofit2.HttpException

class GoogleBindingModel(
    private val googleBindingRepository: GoogleBindingRepository,
) : ViewModel() {
    private val _response = MutableLiveData<BaseResult<String, GoogleAccountBindingError>>()
    val response: LiveData<BaseResult<String, GoogleAccountBindingError>>
        get() = _response

    fun completeGoogleBinding(authSource: AuthSource, googleToken: String) {
        viewModelScope.launch {
            // When the SDK has no authentication object or no token for authSource, the coroutine
            // ends without posting anything, so observers of response receive no value for this
            // call.
            val authentication = TicketsSDKSingleton.getTMAuthentication() ?: return@launch
            val memberGuid = authentication.getToken(authSource) ?: return@launch

            val result = try {
                val bindingData = GoogleBindingData(memberGuid, googleToken)
                BaseResult.Success(googleBindingRepository.startGoogleBinding(bindingData))
            } catch (e: Exception) {
                TMLog.e("GoogleBindingError", "HttpException occurred", e)
                // Only the server's conflict answer says that the Google account is bound to
                // another member; a timeout or any other refusal is a generic error.
                if (e is HttpException && e.code() == 409) {
                    BaseResult.SpecificError(GoogleAccountBindingError.IdBoundToAnotherAccount(e.message))
                } else {
                    e.toGenericError()
                }
            }
            // viewModelScope runs on the main dispatcher, so setting value directly delivers the
            // result to active observers.
            _response.value = result
        }
    }

    fun getAndroidWalletUrl(context: Context, ticketId: String): String? {
        if ("presence_sdk_tickets_for_barcode_view.ser".isEmpty()) {
            TMLog.e(EventTicketsListView.TAG, "Error retrieving file name where event tickets are stored.")
            return null
        }
        val ticketList =
            PresenceSdkFileUtils.retrieveTicketList(
                context,
                "presence_sdk_tickets_for_barcode_view.ser",
            ) ?: return null
        val ticket =
            ticketList.find {
                // Ids compare case-insensitively, so a request for "ab12" matches a stored "AB12";
                // the first match wins, and no match gives null.
                ticketId.equals(it.mTicketId, ignoreCase = true)
            } ?: return null

        return getAndroidWalletUrl(ticket)
    }

    private fun getAndroidWalletUrl(ticket: TmxEventTicketsResponseBody.EventTicket): String? {
        // mCombinedJwt takes precedence. The delivery JWT is used only when it is not empty. With
        // neither, there is no URL.
        val combinedJwt =
            ticket.mCombinedJwt
                ?: ticket.delivery
                    ?.androidWalletJwt
                    ?.takeIf { it.isNotEmpty() }
                ?: return null
        return "https://pay.google.com/gp/v/save/$combinedJwt"
    }

    class Factory(
        private val viewModel: GoogleBindingModel,
    ) : ViewModelProvider.Factory {
        /**
         * Returns the instance given to the constructor for any requested class, so every request
         * through this factory yields that same model.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel as T
    }
}
