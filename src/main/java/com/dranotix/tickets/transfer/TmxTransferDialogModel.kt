/*
 * Collects a transfer recipient (email or phone, name, note), builds a JSON request body from the
 * selected tickets, and sends an initiate-transfer request through the network queue, followed by
 * work that depends on the ticket source. Callers fill the recipient state through the setters
 * first, then call initiateTransfer, which fetches a device verification token and suspends until
 * the queued request calls back. On success, handleTransferResponse stores the parsed response.
 * createTransferPostBody runs inside that flow and records transferringTickets, which the error
 * handler clears and the Archtics details path later reads. HOST and MICROFLEX may poll before
 * reporting completion, ARCHTICS reports it from the details listener, and failures go to
 * onTransferFailed.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.dranotix.tickets.transfer

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.google.i18n.phonenumbers.Phonenumber
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.domain.result.toSuccessResult
import com.dranotix.core.utils.logger.TMLog
import com.dranotix.tickets.R
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.toBackendName
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.mfa.MFATokenVerifier
import com.dranotix.tickets.network.RequestTag
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.sources.SupportedCountriesSource
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.transfer.inapp.polling.create.CreateTransferPollingUseCase
import com.dranotix.tickets.transfer.inapp.polling.response.PollingTransferStatus
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse
import com.dranotix.tickets.util.PhoneNumberHelper
import com.dranotix.tickets.util.TransferUrlUtils
import java.lang.reflect.Type
import java.util.Locale
import java.util.regex.Pattern
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.core.component.inject

/**
 * eventTickets is only used to find which backends appear among the tickets when building
 * per-backend auth data; the request itself is driven by selectedTickets. The default
 * mfaTokenVerifier is resolved from the Koin root scope at construction time.
 */
class TmxTransferDialogModel internal constructor(
    private val context: Context,
    private val emailPattern: Pattern,
    private val requestQueue: TmxNetworkRequestQueue,
    @get:VisibleForTesting val eventTickets: List<TmxEventTicketsResponseBody.EventTicket>?,
    /**
     * Site specific transfer details repository
     */
    private val transferDetailsRepo: TmxTransferDetailsRepo,
    /**
     * User info manager to support MFA and non-MFA transfers.
     */
    private val userInfoManager: UserInfoManager,
    /**
     * Factory methods for non-injected dependencies.
     */
    private val factories: Factories = Factories(
        configManagerFactory = { ConfigManager.getInstance() },
        tokenManagerFactory = { TokenManager.getInstance() }
    ),
    /**
     * MFA token verifier used to obtain the device verification token.
     */
    private val mfaTokenVerifier: MFATokenVerifier =
        TicketsSdkKoinContext.koin.scopeRegistry.rootScope.get()
) : TicketsSdkKoinComponent {
    // Sent in the post body and also copied into the stored response by handleTransferResponse.
    var note: String? = null
    // Set by createTransferPostBody to the tickets sharing the first selected ticket's grouping
    // key; cleared by handleTransferErrorResponse.
    var transferringTickets: List<TmxEventTicketsResponseBody.EventTicket>? = null
        private set
    var selectedGroupKey: String? = null
    // Must be set before initiateTransfer; the first ticket's source decides MFA, the URL, the
    // body layout and the follow-up path.
    var selectedTickets: List<TmxEventTicketsResponseBody.EventTicket>? = null
    var transferInitiateResponseBody: TmxInitiateTransferResponseBody? = null
        private set
    var validPhoneNumber = false
        private set
    // setContactPhone may replace this with the country resolved from the parsed number's calling
    // code.
    private var countryCode: CountryOption? = null
    // Built in createTransferPostBody, so it exists by the time handleTransferResponse copies it
    // into the response.
    private var recipient: InitiateTransferPostBody.TransferRecipient? = null
    private var contactPhone: String? = null
    var contactFirstName: String? = null
        private set
    var contactLastName: String? = null
        private set
    private var contactEmail: String? = null
    // Whichever of setContactEmail or setContactPhone ran last wins; only the SMS type keeps a
    // phone number in the post body.
    private var transferRecipientType: TransferRecipientType? = null
    // Lazy, so each factory is invoked only on first use, which lets tests pass substitute
    // managers through Factories.
    private val configManager by lazy { factories.configManagerFactory() }
    private val tokenManager by lazy { factories.tokenManagerFactory() }

    private val createTransferPollingUseCase: CreateTransferPollingUseCase by inject()

    internal var tmxTransferDialogListener: TmxTransferDialogListener? = null

    // Null when no tickets are selected, which disables MFA and skips every source-specific
    // follow-up.
    val source: EventSource? get() = selectedTickets?.firstOrNull()?.source

    fun getContactEmail(): String? = contactEmail

    fun getContactPhone(): String? = contactPhone

    fun setCountryCode(countryCodeOption: CountryOption) {
        countryCode = countryCodeOption
    }

    // Only a full match of emailPattern counts as an email; any other text, such as "abc", takes
    // the phone path, where its three characters fall under the length limit and leave
    // validPhoneNumber false.
    fun setEmailOrPhone(emailOrPhone: String) {
        val matcher = emailPattern.matcher(emailOrPhone)
        if (matcher.matches()) {
            setContactEmail(emailOrPhone)
        } else {
            setContactPhone(emailOrPhone)
        }
    }

    // validPhoneNumber ends up true only when no phone number is currently stored.
    fun setContactEmail(email: String) {
        transferRecipientType = TransferRecipientType.RECIPIENT_TYPE_EMAIL
        contactEmail = email
        validPhoneNumber = contactPhone.isNullOrEmpty()
    }

    @VisibleForTesting
    fun setContactPhone(phone: String) {
        transferRecipientType = TransferRecipientType.RECIPIENT_TYPE_SMS
        validPhoneNumber = false
        // Input of SMALLEST_PHONE_LENGTH (5) characters or fewer is rejected, leaving
        // validPhoneNumber false and contactPhone unchanged: "12345" stops here, while "123456"
        // continues.
        if ((phone.isEmpty() && phone.isBlank()) || phone.length <= SMALLEST_PHONE_LENGTH) {
            return
        }

        // Numbers entered for the "other" country need an explicit international prefix
        val phoneWithCC: String =
            if (countryCode?.iso.isNullOrEmpty() && countryCode?.code == R.string.country_code_other) "+$phone" else phone
        // The country's iso is passed as the parsing region; with no iso the number must carry its
        // own "+" prefix to parse.
        val phoneNumber: Phonenumber.PhoneNumber? =
            PhoneNumberHelper.parsePhoneNumber(phoneWithCC, countryCode?.iso)
        phoneNumber?.let {
            val supportedCountries = SupportedCountriesSource()
            countryCode = supportedCountries
                .getCountryOptionByCountryCode(it.countryCode)

            // If the lookup gave no option with an iso, the number is rebuilt from its parts, e.g.
            // calling code 44 and national number 2079460000 give "+442079460000". Otherwise the
            // option's code string prefixes the national number.
            if (countryCode?.iso.isNullOrEmpty()) {
                contactPhone = "+" + it.countryCode + it.nationalNumber
            } else {
                applyCountryCode(it.nationalNumber.toString(), countryCode!!)
            }
            validPhoneNumber = true
        } ?: run {
            validPhoneNumber = true
            contactPhone = phone
        }
    }

    fun resetContactPhone() {
        contactPhone = null
    }

    private fun applyCountryCode(phone: String, countryCodeOption: CountryOption) {
        // The option's code is a string resource id, so the displayed country prefix text is
        // prepended to the number.
        contactPhone = context.getString(countryCodeOption.code) + phone
    }

    fun setContactName(firstName: String?, lastName: String?) {
        // Trims every character up to and including space at both ends; a null name becomes an
        // empty string.
        contactFirstName = firstName?.trim { it <= ' ' } ?: ""
        contactLastName = lastName?.trim { it <= ' ' } ?: ""
    }

    // Clears to empty strings rather than null; createTransferPostBody still substitutes
    // DEFAULT_EMAIL for the empty email.
    fun resetContactDetails() {
        contactFirstName = ""
        contactLastName = ""
        contactEmail = ""
        contactPhone = ""
    }

    private suspend fun getDVT(): String? {
        return mfaTokenVerifier.getDVT(userInfoManager.getMemberId())
    }

    fun clearTransferringTickets() {
        transferringTickets = null
    }

    // Returns the raw response string on success and null on any failure. The factory parameter
    // defaults to building an InitiateTransferNetworkRequest and can be replaced to inject a
    // different request.
    suspend fun initiateTransfer(
        listener: TmxTransferDialogListener?,
        tmxNetworkRequestFactory: (
            requestUrl: String,
            requestBody: String?,
            tmxNetworkRequestListener: TmxNetworkRequestListener,
            isMfaEnabled: Boolean,
            deviceVerificationToken: String?,
        ) -> TmxNetworkRequest = { u, b, l, m, t ->
            getNewInitiateTransferNetworkRequest(u, b, l, m, t)
        }
    ): String? {
        tmxTransferDialogListener = listener
        var lastTransferError: TmxTransferError? = null

        // Fetched before suspending because the request callbacks are not suspend functions; the
        // token is passed along whether or not MFA is enabled.
        val dvt = getDVT()

        // Suspends until one listener callback resumes the continuation; the isActive checks stop
        // a cancelled coroutine from being resumed.
        val result = suspendCancellableCoroutine { continuation ->
            val tmxNetworkRequestListener = object : TmxNetworkRequestListener {
                override fun onResponse(response: String?) {
                    if (continuation.isActive) {
                        // Runs before resuming, so transferInitiateResponseBody is set by the time
                        // the follow-up code below reads it.
                        handleTransferResponse(response)
                        continuation.resume(response.toSuccessResult())
                    }
                }

                override fun onError(statusCode: Int, error: String?) {
                    if (!continuation.isActive) return
                    TMLog.e("TmxTransferDialogModel", "Transfer failed:$error")
                    val tmxTransferError = handleTransferErrorResponse(statusCode, error)
                    // Captured so the code after resumption can tell that an invalid token caused
                    // the failure.
                    lastTransferError = tmxTransferError
                    tmxTransferDialogListener?.onTransferFailed(tmxTransferError)
                    continuation.resume(BaseResult.GenericError("TmxTransferError: $tmxTransferError"))
                }
            }

            val tickets = selectedTickets
            // An empty selection resumes at once with an error, and no request is queued.
            if (tickets.isNullOrEmpty()) {
                continuation.resume(BaseResult.GenericError("No tickets selected"))
                return@suspendCancellableCoroutine
            }

            val ticket = tickets.first()
            val requestBody = createTransferPostBody(tickets)

            // MFA applies only when the source is known and configManager enables it for that
            // source; otherwise the non-MFA URL is used.
            val isMfaEnabled =
                source?.let { nonNullSource -> configManager.isMfaEnabledForSource(nonNullSource) }
                    ?: false

            val requestUrl = if (isMfaEnabled)
                TransferUrlUtils.getTransferUrlForMfa(ticket)
            else
                TransferUrlUtils.getTransferUrl(ticket)

            val newInitiateTransferNetworkRequest = tmxNetworkRequestFactory(
                requestUrl,
                requestBody,
                tmxNetworkRequestListener,
                isMfaEnabled,
                dvt
            )

            newInitiateTransferNetworkRequest.setTag(RequestTag.START_TRANSFER)
            requestQueue.addNewRequest(newInitiateTransferNetworkRequest)
        }

        if (result !is BaseResult.Success) {
            TMLog.e("TmxTransferDialogModel", "TransferInitiateRequest error: $result")
            // INVALID_DVT comes from a 403 with MFA enabled; dropping the stored token lets a
            // later attempt obtain a new one.
            if (lastTransferError == TmxTransferError.INVALID_DVT) {
                clearStoredDvt()
            }
            return null
        }
        // Follow-up steps on success
        when (val source = source) {
            null,
            EventSource.SPORTXR,
            EventSource.THIRD_PARTY,
            EventSource.THIRD_PARTY_PRIMARY,
            EventSource.THIRD_PARTY_AGENT -> Unit

            EventSource.HOST,
            EventSource.MICROFLEX -> {
                val status = transferInitiateResponseBody?.pollingStatus
                // Polling happens only when the status is ACCEPTED and both pollingKey and
                // pollingRate are present; every other case completes immediately.
                if (status == PollingTransferStatus.ACCEPTED) {
                    val pollingKey = transferInitiateResponseBody?.pollingKey
                    val pollingRate = transferInitiateResponseBody?.pollingRate
                    if (pollingKey.isNullOrEmpty() || pollingRate == null) {
                        tmxTransferDialogListener?.onTransferCompleted()
                    } else {
                        pollUntilTransferCompletion(pollingKey, pollingRate)
                    }
                } else {
                    tmxTransferDialogListener?.onTransferCompleted()
                }
            }

            EventSource.ARCHTICS -> {
                // The details listener calls onTransferCompleted once this request answers.
                getTransferDetailsArchtics(transferDetailsListener)
            }
        }
        return result.value
    }

    /**
     * Clears the stored device verification token when an invalid DVT error occurs.
     */
    private suspend fun clearStoredDvt() {
        // Without an authentication object the token cannot be cleared, so the failure is only
        // logged.
        val tmAuthentication = TicketsSDKSingleton.getTMAuthentication()
        if (tmAuthentication == null) {
            TMLog.e(
                "TmxTransferDialogModel",
                "Cannot clear DVT: TMAuthentication is null. " +
                        "Stored token may persist and cause retry loops."
            )
            return
        }

        tmAuthentication.clearDeviceVerificationToken()
    }

    // On success only transferUrl is replaced in the stored response, reading the result as the
    // Create variant; on failure the response is kept. onTransferCompleted is called either way.
    suspend fun pollUntilTransferCompletion(pollingKey: String, pollingRate: Long) {
        val result = createTransferPollingUseCase.invoke(pollingKey, pollingRate)
        if (result is BaseResult.Success) {
            transferInitiateResponseBody = transferInitiateResponseBody?.copy(
                transferUrl = (result.value as TransferPollingResponse.Create).transferUrl
            )
        } else {
            TMLog.e("TmxTransferDialogModel", "pollForTransferCompletion error: $result")
        }
        tmxTransferDialogListener?.onTransferCompleted()
    }

    private fun getNewInitiateTransferNetworkRequest(
        transferCall: String,
        body: String?,
        tmxNetworkRequestListener: TmxNetworkRequestListener,
        isMfaEnabled: Boolean,
        dvt: String?
    ): TmxNetworkRequest {
        // Each backend entry is looked up in eventTickets, not selectedTickets, so credentials are
        // attached for every backend that any loaded ticket belongs to.
        val globalUserId = userInfoManager.getGlobalUserId()
        val hostBackendData = makeBackendData(
            backendName = TMLoginApi.BackendName.HOST,
            source = eventTickets?.find { it.source == EventSource.HOST }?.source
        )
        val archticBackendData = makeBackendData(
            backendName = TMLoginApi.BackendName.ARCHTICS,
            source = eventTickets?.find { it.source == EventSource.ARCHTICS }?.source
        )
        val microflexBackendData = makeBackendData(
            backendName = TMLoginApi.BackendName.MICROFLEX,
            source = eventTickets?.find { it.source == EventSource.MICROFLEX }?.source
        )
        val sportxrBackendData = makeBackendData(
            backendName = TMLoginApi.BackendName.SPORTXR,
            source = eventTickets?.find { it.source == EventSource.SPORTXR }?.source
        )
        return InitiateTransferNetworkRequest(
            configManager = configManager,
            url = transferCall,
            requestBody = body,
            tmxNetworkRequestListener = tmxNetworkRequestListener,
            isMfaEnabled = isMfaEnabled,
            dvt = dvt,
            eventSource = source,
            hostData = hostBackendData,
            archticsData = archticBackendData,
            mfxData = microflexBackendData,
            sportXRData = sportxrBackendData,
            globalUserId = globalUserId
        )
    }

    // Returns data only when stored member info exists, the access token is non-empty, and source
    // maps to the same backend name. A null source, meaning no such ticket, therefore yields null.
    private fun makeBackendData(
        backendName: TMLoginApi.BackendName,
        source: EventSource?
    ): TmxNetworkRequest.BackendData? {

        val memberInfo = userInfoManager.getMemberInfoFromStorage(backendName)
        val accessToken = tokenManager.getAccessToken(backendName)

        return if (
            memberInfo != null
            && accessToken.isNotEmpty()
            && source?.toBackendName() == backendName
        ) {
            TmxNetworkRequest.BackendData(memberInfo, accessToken)
        } else null
    }

    @VisibleForTesting
    internal fun createTransferPostBody(tickets: List<TmxEventTicketsResponseBody.EventTicket>): String? {
        if (tickets.isEmpty()) return null
        val ticket = tickets.first()
        val orderToken = ticket.orderToken
        val encryptedOrderId = ticket.mEncodedOrderId
        val source = ticket.source
        val orderId = when (source) {
            EventSource.HOST,
            EventSource.SPORTXR -> ticket.mOrderId

            EventSource.ARCHTICS -> ticket.mEventId
            EventSource.MICROFLEX -> ticket.mUniqueId

            EventSource.THIRD_PARTY,
            EventSource.THIRD_PARTY_PRIMARY,
            EventSource.THIRD_PARTY_AGENT,
            null -> null
        }

        // Only HOST (seat transfer ids) and MICROFLEX (seat ids) send transfer ids; all other
        // sources send null.
        val transferIds = when (source) {
            EventSource.HOST -> tickets
                .filter { it.mOrderId.equals(orderId, ignoreCase = true) }
                .mapNotNull { it.mSeatTransferId }

            EventSource.MICROFLEX -> tickets
                .filter { it.mUniqueId.equals(orderId, ignoreCase = true) }
                .mapNotNull { it.mSeatId }

            EventSource.ARCHTICS,
            EventSource.THIRD_PARTY,
            EventSource.THIRD_PARTY_PRIMARY,
            EventSource.SPORTXR,
            EventSource.THIRD_PARTY_AGENT,
            null -> null
        }

        // ARCHTICS restricts ticket ids to the first ticket's event; every other source takes all
        // non-product tickets, whatever their order key.
        val ticketIds = when (source) {
            EventSource.ARCHTICS ->
                tickets.filter {
                    it.mEventId.equals(orderId, ignoreCase = true)
                            && !it.isProductItem
                }.mapNotNull { it.mTicketId }

            EventSource.HOST,
            EventSource.MICROFLEX,
            EventSource.SPORTXR,
            EventSource.THIRD_PARTY,
            EventSource.THIRD_PARTY_PRIMARY,
            EventSource.THIRD_PARTY_AGENT,
            null -> {
                tickets.filter { !it.isProductItem }.mapNotNull { it.mTicketId }
            }
        }

        // With a null orderId, Kotlin's nullable equals matches tickets whose mOrderId is also
        // null.
        val ticketItems = when (source) {
            EventSource.MICROFLEX -> tickets.filter { it.mUniqueId.equals(orderId, ignoreCase = true) }
            EventSource.ARCHTICS -> tickets.filter { it.mEventId.equals(orderId, ignoreCase = true) }
            else -> tickets.filter { it.mOrderId.equals(orderId, ignoreCase = true) }
        }

        // Recorded here so the error handler can clear it and getTransferDetailsArchtics can read
        // it.
        transferringTickets = ticketItems

        // For an email transfer the model's contactPhone is overwritten with null, so the
        // recipient carries no phone. For SMS it holds the formatted result.
        val phoneNumber = if (transferRecipientType == TransferRecipientType.RECIPIENT_TYPE_SMS) {
            contactPhone?.let { PhoneNumberHelper.validateAndFormatPhoneNumber(it) }
        } else {
            null
        }
        contactPhone = phoneNumber

        // The local copy shadows the field, so DEFAULT_EMAIL goes only into the request body and
        // contactEmail itself stays empty.
        val contactEmail = if (contactEmail.isNullOrEmpty()) DEFAULT_EMAIL else contactEmail
        recipient = InitiateTransferPostBody.TransferRecipient(
            contactFirstName,
            contactLastName,
            contactEmail,
            contactPhone
        )

        // Product items are sent only when ticket id, product id and variant SKU are all present;
        // the checks make the non-null assertions hold.
        val productItems = tickets
            .filter { it.isProductItem && it.mTicketId != null && it.productId != null && it.variantSKU != null }
            .map { InitiateTransferPostBody.ProductItem(it.mTicketId!!, it.productId!!, it.variantSKU!!) }

        // Falls back to the unique id when the ticket has no event id.
        val eventId = if (ticket.mEventId.isNullOrEmpty()) ticket.mUniqueId else ticket.mEventId

        // Null rather than false for other sources, so Gson's default null handling leaves the
        // field out of the JSON.
        val isArchticsOrMicroflex: Boolean? =
            if (ticket.source == EventSource.ARCHTICS || ticket.source == EventSource.MICROFLEX) true else null

        val body = InitiateTransferPostBody(
            eventId,
            orderToken,
            encryptedOrderId,
            transferIds,
            ticketIds,
            isArchticsOrMicroflex,
            productItems,
            note,
            recipient
        )
        return GsonBuilder().disableHtmlEscaping().create().toJson(body)
    }

    // Does nothing when there are no transferring tickets or the first has no event id; in that
    // case the listener is never called and no completion is reported.
    fun getTransferDetailsArchtics(tmxNetworkRequestListener: TmxNetworkRequestListener) {
        transferringTickets?.firstOrNull()?.mEventId?.let { eventId ->
            transferDetailsRepo.getTransferDetailsArchtics(eventId, tmxNetworkRequestListener)
        }
    }

    // A 400 whose body contains "Unauthorized" triggers an access-token refresh for the source's
    // backend and returns GENERIC. A 403 maps to INVALID_DVT only when MFA is enabled for the
    // source.
    fun handleTransferErrorResponse(statusCode: Int, error: String?): TmxTransferError {
        transferringTickets = null
        val source = source
        if (statusCode == UNAUTHORIZED_ERROR_CODE && error != null) {
            if (error.contains("Unauthorized")
            ) {
                source?.toBackendName()?.let { target ->
                    TokenManager.getInstance().refreshAccessToken(target)
                }

                return TmxTransferError.GENERIC
            }
        }
        if (statusCode == FORBIDDEN_ERROR_CODE) {
            return if (source?.let { configManager.isMfaEnabledForSource(it) } == true) {
                TmxTransferError.INVALID_DVT
            } else {
                TmxTransferError.GENERIC
            }
        }
        return TmxTransferError.GENERIC
    }

    // Parses the server response, then overlays the locally held recipient, note and recipient
    // type onto the copy that is stored.
    fun handleTransferResponse(response: String?) {
        val gson = Gson()
        transferInitiateResponseBody = gson.fromJson(
            response,
            TmxInitiateTransferResponseBody::class.java
        ).copy(
            recipient = recipient,
            note = note,
            transferType = transferRecipientType
        )
    }

    // Completion is reported on both success and error; a null body only skips the details
    // processing.
    val transferDetailsListener: TmxNetworkRequestListener =
        object : TmxNetworkRequestListener {
            override fun onResponse(response: String?) {
                response?.let {
                    processTransferDetailsResponse(response)
                }
                tmxTransferDialogListener?.onTransferCompleted()
            }

            override fun onError(statusCode: Int, error: String?) {
                tmxTransferDialogListener?.onTransferCompleted()
            }
        }

    // Pairs each ticket in the details with its item's transferId and matches it against
    // transferringTickets by a seat-section-row descriptor, ignoring case. Labels "12", "A", "3"
    // give "12-A-3", and every local ticket with that descriptor receives the id. With no
    // transferring tickets it returns without changes.
    fun processTransferDetailsResponse(response: String) {
        try {
            val type: Type =
                object : TypeToken<List<TmxTransferDetailsResponseBody.TmxTransferDetailItem>>() {}.type
            val gson = Gson()
            val list = gson.fromJson<List<TmxTransferDetailsResponseBody.TmxTransferDetailItem>>(
                response,
                type
            )
            val previousTransferList: List<TmxEventTicketsResponseBody.EventTicket> =
                transferringTickets ?: return
            // Each ticket in a detail item is paired with that item's transfer id.
            val assertedTicketsToIds = list
                .flatMap { transferDetailItem ->
                    transferDetailItem.tickets.orEmpty().map { it to transferDetailItem.transferId }
                }

            for ((assertedTicket, assertedTransferId) in assertedTicketsToIds) {
                val assertedTicketDescriptor = String.format(
                    Locale.getDefault(),
                    "%s-%s-%s",
                    assertedTicket.seatLabel,
                    assertedTicket.sectionLabel,
                    assertedTicket.rowLabel
                )

                for (possibleTicket in previousTransferList) {
                    val possibleTicketDescriptor = String.format(
                        Locale.getDefault(),
                        "%s-%s-%s",
                        possibleTicket.mSeatLabel,
                        possibleTicket.mSectionLabel,
                        possibleTicket.mRowLabel
                    )
                    if (possibleTicketDescriptor.equals(assertedTicketDescriptor, ignoreCase = true)) {
                        possibleTicket.mTransferId = assertedTransferId
                    }
                }
            }
        } catch (exception: JsonSyntaxException) {
            // Malformed response: transfer ids stay unchanged
        }
    }

    // Compares the stored HOST member email with contactEmail, ignoring case; a missing sender
    // email becomes "", which matches an empty contactEmail such as the one left by
    // resetContactDetails.
    fun isRecipientEqualSender(): Boolean {
        val senderEmail = userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.HOST)?.email ?: ""

        return senderEmail.equals(contactEmail, ignoreCase = true)
    }

    // Supplies the config and token managers lazily so callers can substitute them.
    data class Factories(
        val configManagerFactory: () -> ConfigManager,
        val tokenManagerFactory: () -> TokenManager
    )


    // SMALLEST_PHONE_LENGTH is an inclusive limit for rejecting phone input, and DEFAULT_EMAIL
    // fills the recipient email in the request when none was entered.
    companion object {
        private const val UNAUTHORIZED_ERROR_CODE = 400
        private const val FORBIDDEN_ERROR_CODE = 403
        private const val SMALLEST_PHONE_LENGTH = 5
        private const val DEFAULT_EMAIL = "noreply@mailer.example"
    }
}
