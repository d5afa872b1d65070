/*
 * Hosts the secure entry screen. It reads a parcelled TokenData and optional texts from its
 * arguments, turns the token into barcode inputs, and asks the view model either to draw a fixed
 * barcode bitmap or to start rotating-token polling. setToken picks the path from the third-party
 * flag, the RetVersion and the fields decoded from the token. decodeToken reads a Base64 JSON
 * payload and falls back to pattern checks on the raw token. Two collectors launched in
 * onViewCreated render the view model's state: SecureEntryStateCollector draws bitmaps and
 * SecureEntryErrorCollector shows errors, while the refresh button resyncs the clock and replays
 * setToken from the state.
 */
package com.dranotix.presence

import android.os.Bundle
import android.os.Parcelable
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.dranotix.presence.databinding.FragmentSecureEntryBinding
import com.dranotix.presence.time.SecureEntryClock
import com.dranotix.presence.token.DecodedTokenData
import com.dranotix.presence.util.fromBase64
import com.dranotix.presence.util.fromBase64Url
import java.util.Calendar
import java.util.Date
import java.util.regex.Pattern
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

class SecureEntryFragment : Fragment(), KoinComponent {
    /**
     * Backing field for the view binding, non-null only between onCreateView and onDestroyView, so
     * binding and secureEntryView throw if they are used outside that window.
     */
    private var _binding: FragmentSecureEntryBinding? = null
    private val binding: FragmentSecureEntryBinding
        get() = _binding!!

    /**
     * Koin's viewModel delegate is lazy, so the instance is created on first access, which in
     * onViewCreated comes after SecureEntryKoinContext.loadModules.
     */
    internal val viewModel by viewModel<SecureEntryViewModel>()

    internal val secureEntryView: SecureEntryView
        get() = binding.secureEntryView

    /**
     * Lookups made through this KoinComponent use SecureEntryKoinContext.koin instead of a global
     * Koin instance.
     */
    override fun getKoin(): Koin = SecureEntryKoinContext.koin

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentSecureEntryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Coroutines launched in viewLifecycleOwner.lifecycleScope are cancelled with the view
        // lifecycle, so the collectors do not outlive the binding cleared here.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Load Koin modules to context in order to access dependencies in fragment
        SecureEntryKoinContext.loadModules(context = view.context.applicationContext)

        // The token argument is mandatory. requireArguments throws IllegalStateException when no
        // arguments were set, and a bundle without TokenData under this key fails with
        // IllegalArgumentException.
        val tokenData = requireArguments().getParcelable<TokenData>(TOKEN_DATA_PARAM_KEY)
            ?: throw IllegalArgumentException("Required value was null.")
        setToken(tokenData)

        // UpdateSubtitleText is sent even when the argument is absent, and then it carries null.
        val subtitleText = arguments?.getString(SUBTITLE_TEXT_PARAM_KEY)
        viewModel { SecureEntryViewModel.Intent.UpdateSubtitleText(subtitleText) }

        val errorText = arguments?.getString(ERROR_TEXT_PARAM_KEY)
        // An error text is forwarded only when newInstance was given one.
        if (errorText != null) {
            viewModel { SecureEntryViewModel.Intent.UpdateErrorData(errorText) }
        }

        // QR_CODE_ANIMATION_ENABLED is set to `false` when client wouldn't be passing it
        val isQrCodeAnimationEnabled = requireArguments().getBoolean(QR_CODE_ANIMATION_ENABLED_PARAM_KEY, false)

        secureEntryView.toggleQrCodeAnimation(isQrCodeAnimationEnabled)

        // Draws the bitmap of each state. tokenData and subtitleText are the values read at view
        // creation, not the ones later passed to setToken by refresh.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect(
                SecureEntryStateCollector(
                    fragment = this@SecureEntryFragment,
                    tokenData = tokenData,
                    subtitleText = subtitleText
                )
            )
        }

        // Only states flagged shouldShowError that also have a non-null errorText reach the error
        // collector. A flagged state whose text is null is dropped by mapNotNull.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState
                .filter { it.shouldShowError }
                .mapNotNull { it.errorText }
                .collect(
                    SecureEntryErrorCollector(
                        fragment = this@SecureEntryFragment
                    )
                )
        }

        // Refresh starts a clock resync with no callback and then replays setToken from the token
        // fields held in state, without waiting for the sync to finish.
        secureEntryView.setRefreshClickListener {
            context?.let {
                SecureEntryClock.getInstance(it).syncTime(null)
            }

            val state = viewModel.uiState.value
            val token = state.token
            val isThirdParty = state.isThirdParty
            val retVersion = state.retVersion

            // Rebuilding needs a non-empty token and known isThirdParty and retVersion values. If
            // any of them is missing, the click only resyncs the clock. isVoucher is not carried
            // over and takes its default of false.
            if (!token.isNullOrEmpty() && isThirdParty != null && retVersion != null) {
                setToken(
                    TokenData(
                        token = token,
                        isThirdParty = isThirdParty,
                        retVersion = retVersion,
                        allowEmptyAssertion = state.allowEmptyAssertion
                    )
                )
            }
        }
    }

    /**
     * The SetToken intent is sent before any bitmap or polling request, so the view model has
     * received the token, flags and customer key before either of those runs.
     */
    fun setToken(tokenData: TokenData) {
        // Positional destructuring takes TokenData's first three properties in declaration order,
        // so reordering its constructor would silently rebind these names.
        val (token, isThirdParty, retVersion) = tokenData

        // For a third-party token only barcode is set, and it is always non-null, so every
        // third-party token ends in the QR bitmap branch below.
        val decodedTokenData = if (isThirdParty) {
            EntryData(barcode = token)
        } else {
            decodeToken(token)
        }

        viewModel {
            SecureEntryViewModel.Intent.SetToken(
                token = token,
                isThirdParty = isThirdParty,
                retVersion = retVersion,
                customerKey = decodedTokenData?.customerKey,
                allowEmptyAssertion = tokenData.allowEmptyAssertion
            )
        }

        // A plain QR image is drawn for every third-party token and for a Default-version token
        // whose decoded data reports isQRCode. A null decode compares false here.
        val isStaticBarcode = isThirdParty || (
            retVersion is RetVersion.Default && decodedTokenData?.isQRCode == true
            )

        val barcodeData = decodedTokenData?.barcode

        val eventKey = decodedTokenData?.eventKey

        // The public key goes through fromBase64Url and its signature through fromBase64. A
        // missing field stays null and rules out both encrypted branches.
        val appPublicKey = decodedTokenData?.devicePublicKey?.fromBase64Url()

        val appPublicKeySignature = decodedTokenData?.devicePublicKeySignature?.fromBase64()

        val deviceToken = decodedTokenData?.token

        // Branches are tried from top to bottom and the first match wins. For example, an
        // Encrypted token with allowEmptyAssertion false fails its own branch, is not Default, and
        // ends in the else branch with OnError.
        when {
            // width and height are dimension resource ids, which getDimensionPixelSize resolves to
            // pixels for the current display. Every branch follows the same pattern.
            isStaticBarcode && barcodeData != null -> viewModel {
                SecureEntryViewModel.Intent.GenerateBitmap(
                    data = barcodeData,
                    type = BarcodeType.QrCode,
                    width = resources.getDimensionPixelSize(BarcodeType.QrCode.width),
                    height = resources.getDimensionPixelSize(BarcodeType.QrCode.height)
                )
            }

            // All four decoded values are required. If any one is null, a SignedAndEncrypted token
            // is not Default either, so it falls to the else branch.
            retVersion is RetVersion.SignedAndEncrypted &&
                eventKey != null &&
                appPublicKey != null &&
                appPublicKeySignature != null &&
                deviceToken != null -> {
                // Any barcodeFormat other than AZTEC selects the rotating PDF417 type. The same
                // choice is repeated for type, width and height, so all three must stay in
                // agreement. deviceKey comes from the version object itself, and allowSyncTimeWSS
                // carries allowEmptyAssertion.
                viewModel.startPollingRet(
                    RetPollingData.Signed(
                        token = deviceToken,
                        eventKey = eventKey,
                        appPublicKey = appPublicKey,
                        appPublicKeySignature = appPublicKeySignature,
                        deviceKey = retVersion.deviceKey,
                        barcodeType = if (retVersion.barcodeFormat == BarcodeFormat.AZTEC) {
                            BarcodeType.Aztec.SignedAndEncrypted
                        } else {
                            BarcodeType.Pdf417.Rotating.SignedAndEncrypted
                        },
                        width = resources.getDimensionPixelSize(
                            if (retVersion.barcodeFormat == BarcodeFormat.AZTEC) {
                                BarcodeType.Aztec.SignedAndEncrypted.width
                            } else {
                                BarcodeType.Pdf417.Rotating.SignedAndEncrypted.width
                            }
                        ),
                        height = resources.getDimensionPixelSize(
                            if (retVersion.barcodeFormat == BarcodeFormat.AZTEC) {
                                BarcodeType.Aztec.SignedAndEncrypted.height
                            } else {
                                BarcodeType.Pdf417.Rotating.SignedAndEncrypted.height
                            }
                        ),
                        allowSyncTimeWSS = tokenData.allowEmptyAssertion
                    )
                )
            }

            // Unlike the signed branch, this one also requires allowEmptyAssertion, and it passes
            // no device key and no sync flag.
            retVersion is RetVersion.Encrypted &&
                tokenData.allowEmptyAssertion &&
                eventKey != null &&
                deviceToken != null &&
                appPublicKey != null &&
                appPublicKeySignature != null -> {
                viewModel.startPollingRet(
                    RetPollingData.Encrypted(
                        token = deviceToken,
                        eventKey = eventKey,
                        appPublicKey = appPublicKey,
                        appPublicKeySignature = appPublicKeySignature,
                        barcodeType = if (retVersion.barcodeFormat == BarcodeFormat.AZTEC) {
                            BarcodeType.Aztec.Encrypted
                        } else {
                            BarcodeType.Pdf417.Rotating.Encrypted
                        },
                        width = resources.getDimensionPixelSize(
                            if (retVersion.barcodeFormat == BarcodeFormat.AZTEC) {
                                BarcodeType.Aztec.Encrypted.width
                            } else {
                                BarcodeType.Pdf417.Rotating.Encrypted.width
                            }
                        ),
                        height = resources.getDimensionPixelSize(
                            if (retVersion.barcodeFormat == BarcodeFormat.AZTEC) {
                                BarcodeType.Aztec.Encrypted.height
                            } else {
                                BarcodeType.Pdf417.Rotating.Encrypted.height
                            }
                        )
                    )
                )
            }

            // This branch is checked before the generic Default branch, so a decoded static PDF417
            // is drawn once as a bitmap instead of being polled.
            retVersion is RetVersion.Default && decodedTokenData?.isStaticPdf417 == true && barcodeData != null -> {
                viewModel { SecureEntryViewModel.Intent.GenerateBitmap(
                    data = barcodeData,
                    type = BarcodeType.Pdf417.Static,
                    width = resources.getDimensionPixelSize(BarcodeType.Pdf417.Static.width),
                    height = resources.getDimensionPixelSize(BarcodeType.Pdf417.Static.height)
                ) }
            }

            // Rotating Default barcodes need a time source. The clock is read once up front, and
            // any exception turns into null, which leads to a sync before polling starts.
            retVersion is RetVersion.Default -> {
                val fragmentContext = context
                val currentTime = fragmentContext?.let { context ->
                    try {
                        SecureEntryClock.getInstance(context).now()
                    } catch (e: Exception) {
                        null
                    }
                }

                // When the clock answers, polling starts at once. Its trailing lambda supplies the
                // time on each call and falls back to the device Calendar time when the clock
                // throws or the fragment no longer has a context.
                if (currentTime != null) {
                    viewModel.startPollingRet(
                        RetPollingData.Default(
                            token = decodedTokenData?.token,
                            customerKey = decodedTokenData?.customerKey,
                            eventKey = decodedTokenData?.eventKey,
                            width = resources.getDimensionPixelSize(BarcodeType.Pdf417.Rotating.Default.width),
                            height = resources.getDimensionPixelSize(BarcodeType.Pdf417.Rotating.Default.height)
                        ) {
                            runCatching {
                                context?.let { SecureEntryClock.getInstance(it).now() }
                            }.getOrNull() ?: Calendar.getInstance().time
                        }
                    )
                } else if (fragmentContext != null) {
                    // The clock gave no time, so it is synced through the application context and
                    // polling starts from either callback, which means a failed sync still leads
                    // to a barcode. Dimensions are read from the captured context because the
                    // fragment's own resources need an attached context when the callback arrives.
                    SecureEntryClock.getInstance(fragmentContext.applicationContext).syncTime(
                        object : SecureEntryClock.Callback {
                            override fun onComplete(offset: Long, now: Date) {
                                viewModel.startPollingRet(
                                    data = RetPollingData.Default(
                                        token = decodedTokenData?.token,
                                        customerKey = decodedTokenData?.customerKey,
                                        eventKey = decodedTokenData?.eventKey,
                                        width = fragmentContext.resources.getDimensionPixelSize(
                                            BarcodeType.Pdf417.Rotating.Default.width
                                        ),
                                        height = fragmentContext.resources.getDimensionPixelSize(
                                            BarcodeType.Pdf417.Rotating.Default.height
                                        )
                                    ) {
                                        runCatching {
                                            context?.let { SecureEntryClock.getInstance(it).now() }
                                        }.getOrNull() ?: Calendar.getInstance().time
                                    }
                                )
                            }

                            // After a failed sync, the time source is fixed to the device Calendar
                            // time instead of the clock.
                            override fun onError() {
                                viewModel.startPollingRet(
                                    data = RetPollingData.Default(
                                        token = decodedTokenData?.token,
                                        customerKey = decodedTokenData?.customerKey,
                                        eventKey = decodedTokenData?.eventKey,
                                        width = fragmentContext.resources.getDimensionPixelSize(
                                            BarcodeType.Pdf417.Rotating.Default.width
                                        ),
                                        height = fragmentContext.resources.getDimensionPixelSize(
                                            BarcodeType.Pdf417.Rotating.Default.height
                                        )
                                    ) { Calendar.getInstance().time }
                                )
                            }
                        }
                    )
                } else {
                    // Without any context polling cannot be set up, so the error intent is sent.
                    viewModel { SecureEntryViewModel.Intent.OnError }
                }
            }

            else -> {
                // Reached, for example, by an encrypted or signed token that lacks a required
                // decoded field.
                viewModel { SecureEntryViewModel.Intent.OnError }
            }
        }
    }

    /**
     * Expects standard Base64 of a UTF-8 JSON object whose fields map onto EntryData, with
     * entryToken becoming token. Invalid Base64 raises IllegalArgumentException and non-JSON text
     * raises JsonSyntaxException, and both fall back to fallbackDecodeToken. A null result from
     * Gson returns null without the fallback, and other exceptions are not caught here.
     */
    fun decodeToken(token: String): EntryData? {
        return try {
            val decodedBytes = Base64.decode(token, Base64.DEFAULT)
            val decodedString = String(decodedBytes, Charsets.UTF_8)
            val decodedTokenData = Gson().fromJson(decodedString, DecodedTokenData::class.java)
            decodedTokenData?.run {
                EntryData(
                    barcode = barcode,
                    token = entryToken,
                    customerKey = customerKey,
                    eventKey = eventKey,
                    devicePublicKey = devicePublicKey,
                    devicePublicKeySignature = devicePublicKeySignature,
                    rotatingToken = rotatingToken
                )
            }
        } catch (e: IllegalArgumentException) {
            fallbackDecodeToken(token)
        } catch (e: JsonSyntaxException) {
            fallbackDecodeToken(token)
        }
    }

    /**
     * Keeps the raw token as the barcode when the whole string fits any of the three patterns, and
     * returns null otherwise. For example, "ABC-12" fits only the Microflex pattern, while "abc#"
     * fits none and gives null.
     */
    fun fallbackDecodeToken(token: String): EntryData? {
        val base64Matcher = base64Regex.matcher(token)
        val barcodeMatcher = barcodeRegex.matcher(token)
        val microflexMatcher = isMicroflexBarcode(token)

        return if (base64Matcher.matches() || barcodeMatcher.matches() || microflexMatcher) {
            EntryData(barcode = token)
        } else {
            null
        }
    }

    /**
     * Allows the standard Base64 alphabet with at most two trailing '=' and performs no length
     * check, so a plain alphanumeric string such as "Ticket42" also passes.
     */
    private val base64Regex =
        Pattern.compile("^[A-Za-z0-9+/]*={0,2}$")

    /**
     * Matches 12 to 18 digits with at most one trailing letter. Eleven digits, or two trailing
     * letters, do not match.
     */
    private val barcodeRegex =
        Pattern.compile("^[0-9]{12,18}[A-Za-z]?$")

    /**
     * Data class representing the token data.
     *
     * @param token The token value.
     * @param isThirdParty Indicates whether the token is from a third party.
     * @param retVersion The retVersion of the token.
     * @param isVoucher Indicates whether the token is a voucher.
     * @param allowEmptyAssertion Indicates whether an empty assertion is allowed (default is `true`).
     */
    @Parcelize
    data class TokenData(
        val token: String,
        val isThirdParty: Boolean = false,
        val retVersion: RetVersion = RetVersion.Default,
        val isVoucher: Boolean = false,
        val allowEmptyAssertion: Boolean = true
    ) : Parcelable

    companion object {
        private const val TOKEN_DATA_PARAM_KEY = "tokenDataParamKey"
        private const val SUBTITLE_TEXT_PARAM_KEY = "subtitleTextParamKey"
        private const val ERROR_TEXT_PARAM_KEY = "errorTextParamKey"
        private const val QR_CODE_ANIMATION_ENABLED_PARAM_KEY = "qrCodeAnimationEnabledParamKey"
        /**
         * Allows one or more uppercase letters, digits, spaces and the symbols $ % * + - . / : so
         * any lowercase letter prevents a match.
         */
        private val MICROFLEX_BARCODE_PATTERN = Pattern.compile("[\\dA-Z $%*+\\-./:]+")

        /**
         * Creates a new instance of [SecureEntryFragment] with the provided parameters.
         *
         * @param tokenData The [TokenData] containing the token and related data.
         * @param subtitleText The optional subtitle text displayed in the fragment.
         * @param errorText The optional error text displayed in the fragment.
         * @param isQrCodeAnimationEnabled The optional boolean to enable/disable QR Code's animation.
         * @return A new instance of [SecureEntryFragment].
         */
        fun newInstance(
            tokenData: TokenData,
            subtitleText: String? = null,
            errorText: String? = null,
            isQrCodeAnimationEnabled: Boolean = false
        ): SecureEntryFragment {
            val fragment = SecureEntryFragment()
            val bundle = Bundle()
            bundle.putParcelable(TOKEN_DATA_PARAM_KEY, tokenData)
            // Subtitle and error text are stored only when they are given, so onViewCreated reads
            // a missing one back as null. The animation flag is always stored.
            subtitleText?.let { bundle.putString(SUBTITLE_TEXT_PARAM_KEY, it) }
            errorText?.let { bundle.putString(ERROR_TEXT_PARAM_KEY, it) }
            bundle.putBoolean(QR_CODE_ANIMATION_ENABLED_PARAM_KEY, isQrCodeAnimationEnabled)

            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * SecureEntryStateCollector uses this to decide whether the QR subtitle is hidden. matches()
     * requires the whole string to fit the pattern.
     */
    internal fun isMicroflexBarcode(barcode: String) = MICROFLEX_BARCODE_PATTERN.matcher(barcode).matches()
}
