/*
 * Turns one ticket token into a barcode bitmap and publishes it through uiState. Callers send
 * Intents to invoke: SetToken stores the token settings and stops polling, and GenerateBitmap
 * renders a given string once, off the main thread. Rotating barcodes go through startPollingRet,
 * which loops: it takes the time, builds a message for the RetPollingData kind, renders it, then
 * sleeps until the next step boundary. A message is either a plain TOTP string or a Base64
 * protobuf payload, which may be signed by the device key. Any null bitmap turns into the error
 * state and ends polling. pollingJob is cancelled by SetToken, by a new polling call and by
 * onCleared.
 */
package com.dranotix.presence

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.dranotix.presence.bitmap.CreateTokenBitmapUseCase
import com.dranotix.presence.metadata.domain.ConvertDeviceKeyBindingToProtobufUseCase
import com.dranotix.presence.metadata.domain.ConvertRetMetadataToProtobufUseCase
import com.dranotix.presence.metadata.domain.CreateRetMetadataUseCase
import com.dranotix.presence.protobuf.PBRetPayload
import com.dranotix.presence.protobuf.PBTotp
import com.dranotix.presence.signing.local.SecureEntryKeyStore
import com.dranotix.presence.signing.local.model.DbDeviceKey
import com.dranotix.presence.time.SecureEntryClock
import com.dranotix.presence.totp.TOTP
import com.dranotix.presence.util.fromBase64
import com.dranotix.presence.util.toBase64
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okio.ByteString.Companion.toByteString
import org.koin.android.annotation.KoinViewModel

/**
 * Holds the barcode of one ticket token. Static barcodes are drawn once; rotating ones
 * (RET) are drawn again at every TOTP time step by [startPollingRet] until the view model is
 * cleared or polling restarts.
 */
@KoinViewModel
class SecureEntryViewModel(
    private val createTokenBitmapUseCase: CreateTokenBitmapUseCase,
    private val createRetMetadataUseCase: CreateRetMetadataUseCase,
    private val convertRetMetadataToProtobufUseCase: ConvertRetMetadataToProtobufUseCase,
    private val keyStore: SecureEntryKeyStore,
    private val secureEntryClock: SecureEntryClock?,
) : ViewModel() {

    /**
     * bitmap keeps the type it was drawn as and is null after an error. shouldShowError is set by
     * OnError and cleared by a successful bitmap or by ConsumeErrorState.
     */
    internal data class State(
        val token: String? = null,
        val isThirdParty: Boolean? = null,
        val retVersion: RetVersion? = null,
        val customerKey: String? = null,
        val allowEmptyAssertion: Boolean = true,
        val bitmap: Pair<BarcodeType, Bitmap>? = null,
        val subtitleText: String? = null,
        val errorText: String? = null,
        val shouldShowError: Boolean = false,
    )

    sealed class Intent {
        /**
         * Only stores the settings; no barcode is drawn by this intent.
         */
        class SetToken(
            val token: String,
            val isThirdParty: Boolean,
            val retVersion: RetVersion,
            val customerKey: String?,
            val allowEmptyAssertion: Boolean = true,
        ) : Intent()

        /**
         * data is rendered as given, with no customer key and no flipping.
         */
        internal class GenerateBitmap(
            val data: String,
            val type: BarcodeType,
            val width: Int,
            val height: Int,
        ) : Intent()

        class UpdateSubtitleText(val subtitleText: String?) : Intent()

        class UpdateErrorData(val errorText: String) : Intent()

        data object OnError : Intent()

        /**
         * Clears the error flag that OnError raised once the error has been handled, so it is not
         * acted on twice.
         */
        data object ConsumeErrorState : Intent()
    }

    private val _uiState = MutableStateFlow(State())
    internal val uiState: StateFlow<State> = _uiState.asStateFlow()

    private val isVoucher = MutableStateFlow(false)

    /**
     * Holds at most one polling loop at a time; each start cancels the previous one first.
     */
    private var pollingJob: Job? = null

    /**
     * Whether the token shown is a voucher; written by the composable on every recomposition.
     */
    fun isVoucher(): MutableStateFlow<Boolean> = isVoucher

    operator fun invoke(intent: Intent) {
        when (intent) {
            is Intent.SetToken -> {
                // Stops the loop of the previous token so that its barcodes stop replacing the
                // state.
                pollingJob?.cancel()
                _uiState.update {
                    it.copy(
                        token = intent.token,
                        isThirdParty = intent.isThirdParty,
                        retVersion = intent.retVersion,
                        customerKey = intent.customerKey,
                        allowEmptyAssertion = intent.allowEmptyAssertion,
                    )
                }
            }

            is Intent.GenerateBitmap -> viewModelScope.launch {
                // Rendering runs on the Default dispatcher, and the result is published back in
                // viewModelScope.
                val bitmap = withContext(Dispatchers.Default) {
                    createTokenBitmapUseCase(
                        intent.data, intent.type, intent.width, intent.height,
                        customerKey = null, imageFlipped = false
                    )
                }
                showBitmap(intent.type, bitmap)
            }

            is Intent.UpdateSubtitleText -> _uiState.update { it.copy(subtitleText = intent.subtitleText) }
            is Intent.UpdateErrorData -> _uiState.update { it.copy(errorText = intent.errorText) }
            // The old bitmap is dropped so that no stale barcode stays on screen beside the error.
            Intent.OnError -> _uiState.update { it.copy(bitmap = null, shouldShowError = true) }
            Intent.ConsumeErrorState -> _uiState.update { it.copy(shouldShowError = false) }
        }
    }

    /**
     * Accepts the intent as a lambda and simply forwards the built intent.
     */
    operator fun invoke(intent: () -> Intent) = invoke(intent())

    /**
     * Draws the rotating barcode now and again at the start of every time step. A new call stops
     * the previous polling.
     */
    internal fun startPollingRet(data: RetPollingData) {
        pollingJob?.cancel()
        pollingJob = viewModelScope.launch {
            while (isActive) {
                // The Default kind brings its own clock; the other kinds use currentTime, which is
                // network time when known.
                val now = when (data) {
                    is RetPollingData.Default -> data.currentTime()
                    else -> currentTime()
                }
                val bitmap = withContext(Dispatchers.Default) { createRetBitmap(data, now) }
                showBitmap(data.barcodeType, bitmap)
                // After a failure the loop ends and the error state stays until startPollingRet is
                // called again.
                if (bitmap == null) break
                val stepMillis = TOTP.TIME_STEP_SECONDS * 1000L
                // The remainder is how far the current step has run, so the loop wakes at the next
                // step boundary. For example, with stepMillis 15000 and now.time 1_000_012_000,
                // the remainder is 7000, the loop waits 8000 ms and wakes at 1_000_020_000.
                delay(stepMillis - now.time % stepMillis)
            }
        }
    }

    /**
     * A successful bitmap also clears any error flag; a null one goes through the OnError path.
     */
    private fun showBitmap(type: BarcodeType, bitmap: Bitmap?) {
        if (bitmap != null) {
            _uiState.update { it.copy(bitmap = type to bitmap, shouldShowError = false) }
        } else {
            invoke(Intent.OnError)
        }
    }

    /**
     * Falls back to device time when there is no clock, when no sync has succeeded yet (now() is
     * null), or when the clock throws.
     */
    private fun currentTime(): Date =
        runCatching { secureEntryClock?.now() }.getOrNull() ?: Calendar.getInstance().time

    private fun createRetBitmap(data: RetPollingData, now: Date): Bitmap? {
        // The TOTP codes, the metadata and the signature all use this whole-second timestamp.
        val timestamp = (now.time / 1000).toInt()
        val message = when (data) {
            is RetPollingData.Default -> defaultRetMessage(data, timestamp)
            is RetPollingData.Encrypted -> encryptedRetMessage(
                data.token, data.eventKey, data.appPublicKey, data.appPublicKeySignature, timestamp, assertion = null
            )
            is RetPollingData.Signed -> {
                val assertion = signStep(data.deviceKey, data.eventKey, timestamp)
                // A failed signature gives no barcode, which stops polling, unless
                // allowSyncTimeWSS is set. In that case the null assertion goes into the payload.
                if (assertion == null && !data.allowSyncTimeWSS) return null
                encryptedRetMessage(
                    data.token, data.eventKey, data.appPublicKey, data.appPublicKeySignature, timestamp, assertion
                )
            }
        } ?: return null
        // Only the Default kind hands its customer key to the bitmap renderer.
        val customerKey = (data as? RetPollingData.Default)?.customerKey
        return createTokenBitmapUseCase(message, data.barcodeType, data.width, data.height, customerKey, imageFlipped = false)
    }

    /**
     * token::eventTOTP::customerTOTP::timestamp, leaving out the codes of keys the token lacks.
     */
    private fun defaultRetMessage(data: RetPollingData.Default, timestamp: Int): String? {
        // A missing token yields null, which the loop shows as an error.
        val token = data.token ?: return null
        return try {
            // listOfNotNull drops absent keys and any null code. For example, token T, event code
            // 123456, no customer key and timestamp 1700000000 give "T::123456::1700000000".
            listOfNotNull(
                token,
                data.eventKey?.let { TOTP(it.hexToByteArray()).generate(timestamp, false) },
                data.customerKey?.let { TOTP(it.hexToByteArray()).generate(timestamp, false) },
                timestamp.toString(),
            ).joinToString(RET_SEPARATOR)
        } catch (e: IllegalArgumentException) {
            // Reached when a key is not valid hex, since hexToByteArray throws
            // IllegalArgumentException.
            null
        }
    }

    /**
     * The RET payload (entry token + metadata with the device key binding and the event TOTP),
     * encoded as protobuf and then Base64.
     */
    private fun encryptedRetMessage(
        token: String,
        eventKey: String,
        appPublicKey: ByteArray,
        appPublicKeySignature: ByteArray,
        timestamp: Int,
        assertion: ByteArray?,
    ): String? {
        return try {
            val metadata = createRetMetadataUseCase(
                timestamp = timestamp,
                eventKey = eventKey,
                deviceKeyBindingData = CreateRetMetadataUseCase.DeviceKeyBindingData(
                    publicKey = appPublicKey,
                    publicKeySignature = appPublicKeySignature,
                    assertion = assertion,
                )
            )
            // The token is used as bytes: its Base64 decoding when fromBase64 returns one,
            // otherwise its raw string bytes.
            val payload = PBRetPayload(
                secureToken = (token.fromBase64() ?: token.toByteArray()).toByteString(),
                metadata = convertRetMetadataToProtobufUseCase(metadata),
            )
            payload.encode().toBase64()
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    /**
     * The device key signs this step's event TOTP and timestamp; null when it cannot.
     */
    private fun signStep(deviceKey: DeviceKey, eventKey: String, timestamp: Int): ByteArray? {
        // Returns null before any signing when the event key is not valid hex or no code is
        // generated.
        val eventTotp = try {
            TOTP(eventKey.hexToByteArray()).generate(timestamp, false)?.toInt() ?: return null
        } catch (e: IllegalArgumentException) {
            return null
        }
        // The bytes signed are the protobuf encoding of the event code together with the
        // timestamp.
        val signedData = PBTotp(eventTotp, timestamp).encode()
        // Only the raw signature bytes are kept, and a null result from the key store gives a null
        // assertion.
        return keyStore.sign(DbDeviceKey.fromDeviceKey(deviceKey), signedData)?.signature
    }

    override fun onCleared() {
        // Stops the loop together with the view model, since the loop writes into its state.
        pollingJob?.cancel()
        super.onCleared()
    }

    companion object {
        private const val RET_SEPARATOR = "::"

        /**
         * Builds the view model without Koin (for the composable), with the application's clock.
         */
        val factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                // Without the application key the clock is null, and currentTime falls back to
                // device time.
                val application = this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY]
                SecureEntryViewModel(
                    createTokenBitmapUseCase = CreateTokenBitmapUseCase(),
                    createRetMetadataUseCase = CreateRetMetadataUseCase(),
                    convertRetMetadataToProtobufUseCase =
                        ConvertRetMetadataToProtobufUseCase(ConvertDeviceKeyBindingToProtobufUseCase()),
                    keyStore = SecureEntryKeyStore(),
                    secureEntryClock = application?.let { SecureEntryClock.getInstance(it) },
                )
            }
        }
    }
}
