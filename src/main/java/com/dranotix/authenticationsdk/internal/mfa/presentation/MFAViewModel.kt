/*
 * Holds the MFA screen's state as LiveData and hands work to helpers: the cookie resolver prepares
 * the web host, the token fetcher gets the widget's start token, the save helper with the
 * interactor stores the device-verified token, and the error handler filters web view errors.
 * Results reach the screen only through the five read-only LiveData streams. Coroutine work in
 * viewModelScope sets values directly; callbacks that can come from the web view's script bridge,
 * which runs off the main thread, use postValue.
 */
package com.dranotix.authenticationsdk.internal.mfa.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dranotix.authenticationsdk.MFAErrorType
import com.dranotix.authenticationsdk.internal.mfa.domain.DeviceVerificationInteractor
import com.dranotix.authenticationsdk.internal.mfa.domain.MFATokenFetcher
import com.dranotix.authenticationsdk.internal.mfa.domain.WebViewClientErrorHandler
import com.dranotix.authenticationsdk.internal.mfa.domain.tryToSaveDeviceVerifiedToken
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * State of the MFA screen: the client token the widget starts with, the device-verified token it
 * hands back, errors, closing and loading.
 */
internal class MFAViewModel @Inject constructor(
    private val cookieResolver: CookieResolver,
    private val tokenFetcher: MFATokenFetcher,
    private val deviceVerificationInteractor: DeviceVerificationInteractor,
    private val webViewClientErrorHandler: WebViewClientErrorHandler
) : ViewModel() {

    private val _mfaTokenLiveData = MutableLiveData<String?>()
    val mfaTokenLiveData: LiveData<String?> = _mfaTokenLiveData

    private val _deviceVerificationTokenLiveData = MutableLiveData<String?>()
    val deviceVerificationTokenLiveData: LiveData<String?> = _deviceVerificationTokenLiveData

    private val _mfaErrorStateLiveData = MutableLiveData<MFAErrorType?>()
    val mfaErrorStateLiveData: LiveData<MFAErrorType?> = _mfaErrorStateLiveData

    private val _closeMfaLiveData = MutableLiveData<Boolean>()
    val closeMfaLiveData: LiveData<Boolean> = _closeMfaLiveData

    private val _loadingStatusLiveData = MutableLiveData<Boolean?>()
    val loadingStatusLiveData: LiveData<Boolean?> = _loadingStatusLiveData

    fun setCookies(host: String) {
        cookieResolver.setCookies(host)
    }

    /**
     * Loading is switched on before the fetch and stays on after a token arrives; only
     * onWidgetLoaded clears it. A null or blank token, such as "  ", switches loading off and
     * emits a Generic error instead.
     */
    fun getMFAToken(language: String, memberId: String, additionalProperties: Map<String, Any>) {
        viewModelScope.launch {
            _loadingStatusLiveData.value = true
            val token = tokenFetcher.fetch(language, memberId)
            if (token.isNullOrBlank()) {
                _loadingStatusLiveData.value = false
                _mfaErrorStateLiveData.value = MFAErrorType.Generic
            } else {
                _mfaTokenLiveData.value = token
            }
        }
    }

    /**
     * Called from the web view client once the page has finished loading; postValue lets it run
     * from any thread.
     */
    fun onWidgetLoaded() {
        _loadingStatusLiveData.postValue(false)
    }

    /** The widget's verification data (JSON); the token in it is saved unless from a smart queue. */
    fun onDeviceVerified(verificationData: String?, isSmartQueue: Boolean) {
        // A null result from the save helper, whatever its cause, surfaces as a Generic error;
        // otherwise the returned token is published.
        viewModelScope.launch {
            val token = tryToSaveDeviceVerifiedToken(verificationData, isSmartQueue, deviceVerificationInteractor)
            if (token == null) {
                _mfaErrorStateLiveData.value = MFAErrorType.Generic
            } else {
                _deviceVerificationTokenLiveData.value = token
            }
        }
    }

    /**
     * Posts true for both the widget's close and cancel callbacks, which share this method.
     */
    fun onClose() {
        _closeMfaLiveData.postValue(true)
    }

    fun onError() {
        _mfaErrorStateLiveData.postValue(MFAErrorType.Generic)
    }

    /**
     * Errors the handler maps to null, such as sub-resource failures, are dropped rather than
     * posted.
     */
    fun onWebViewError(isForMainFrame: Boolean, errorCode: Int) {
        webViewClientErrorHandler.handleError(isForMainFrame, errorCode)?.let {
            _mfaErrorStateLiveData.postValue(it)
        }
    }

    fun onWebViewHttpError(isForMainFrame: Boolean, statusCode: Int) {
        webViewClientErrorHandler.handleHttpError(isForMainFrame, statusCode)?.let {
            _mfaErrorStateLiveData.postValue(it)
        }
    }

    /**
     * Builds the view model by hand from injected dependencies, so Dagger can supply it to the
     * screen through ViewModelProvider.
     */
    class Factory @Inject constructor(
        private val cookieResolver: CookieResolver,
        private val tokenFetcher: MFATokenFetcher,
        private val deviceVerificationInteractor: DeviceVerificationInteractor,
        private val webViewClientErrorHandler: WebViewClientErrorHandler
    ) : ViewModelProvider.Factory {
        /**
         * The cast is unchecked: create returns an MFAViewModel whatever class is asked for.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            MFAViewModel(cookieResolver, tokenFetcher, deviceVerificationInteractor, webViewClientErrorHandler) as T
    }
}
