/*
 * Backs the chat WebView screen: it builds the chat URL and user agent, saves and reads the chat
 * cookie, and turns page callbacks into LiveData for the screen to observe. The init block
 * installs handlers on the injected AmeliaWebViewListener. The class also implements that
 * interface by delegating to it, and re-declares the two bridge methods to add
 * @JavascriptInterface. When a page finishes loading, a coroutine fetches the token cookie and
 * publishes it. Order IDs, unread counts and analytics are passed on to AmeliaUtil,
 * AmeliaChatHelper and AnalyticRepository.
 */
package com.dranotix.mobile.android.library.amelia

import android.content.Context
import android.webkit.CookieManager
import android.webkit.JavascriptInterface

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dranotix.android.shared.domain.AnalyticRepository
import com.dranotix.android.shared.preferences.MemberPreference
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager
import com.dranotix.android.shared.util.getCurrentMarketDomain
import com.dranotix.mobile.android.library.amelia.chaticon.AmeliaChatHelper
import com.dranotix.mobile.android.library.amelia.cookie.GetAmeliaCookieUseCase
import com.dranotix.mobile.android.library.amelia.cookie.SaveAmeliaCookieParams
import com.dranotix.mobile.android.library.amelia.cookie.SaveAmeliaCookieUseCase
import com.dranotix.mobile.android.library.amelia.javascriptinterface.AmeliaWebViewListener
import com.dranotix.mobile.android.library.util.AmeliaUrlBuilder
import com.dranotix.mobile.android.library.util.FirebaseTokenRetriever

import javax.inject.Inject

import kotlinx.coroutines.launch

import timber.log.Timber

class AmeliaViewModel @Inject constructor(
    private val ameliaUrlBuilder: AmeliaUrlBuilder,
    val ameliaWebViewListener: AmeliaWebViewListener,
    private val firebaseTokenRetriever: FirebaseTokenRetriever,
    private val saveAmeliaCookieUseCase: SaveAmeliaCookieUseCase,
    private val getAmeliaCookieUseCase: GetAmeliaCookieUseCase,
    val cookieManager: CookieManager,
    private val ameliaUtil: AmeliaUtil,
    private val ameliaChatHelper: AmeliaChatHelper,
    private val analyticRepository : AnalyticRepository
) : ViewModel(), AmeliaWebViewListener by ameliaWebViewListener {

    /**
     * All three LiveData values are set with postValue, because handlers and coroutines may run
     * off the main thread. postValue accepts calls from any thread, and observers see only the
     * latest value if several arrive before the main thread runs.
     */
    private var ameliaTokenMutableData: MutableLiveData<String> = MutableLiveData()
    val ameliaTokenLiveData: LiveData<String> get() = ameliaTokenMutableData

    private var ameliaUrlMutableData: MutableLiveData<String> = MutableLiveData()
    val ameliaUrlLiveData: LiveData<String> get() = ameliaUrlMutableData

    private var ameliaMessageMutableData: MutableLiveData<String> = MutableLiveData()
    val ameliaMessageLiveData: LiveData<String> get() = ameliaMessageMutableData

    /**
     * Runs after the constructor properties are assigned, so ameliaWebViewListener is available
     * when the handlers are installed.
     */
    init {
        setAmeliaHandlers()
    }

    /**
     * This clears the order's unread count rather than adjusting it by some amount.
     */
    fun updateUnreadCount(encodedOrderID:String){
        ameliaChatHelper.onClearUnreadCount(encodedOrderID)
    }

    fun buildAmeliaUrl(orderID: String, token: String): String {
        val marketDomain = getCurrentMarketDomain()
        Timber.i("XXX-Amelia URL built")
        return ameliaUrlBuilder.buildUrl(orderID, token, marketDomain)
    }

    fun hideChatHelper(){
        ameliaChatHelper.onAmeliaChatOpened()
    }

    fun buildUserAgentString(userAgentString: String): String {
        // The given string is appended directly after "/1.0" with no separator, so " X" becomes
        // "TM-Android-Mobile-App/1.0 X".
        return "TM-Android-Mobile-App/1.0$userAgentString"
    }

  /**
   * finished runs only when the save returns non-null data, so on a null result the caller gets no
   * callback. A stored member hmacid is required, since the !! throws otherwise.
   */
  suspend fun saveAmeliaCookie(context: Context,finished:()->Unit) {
      val tmHmacid = MemberPreference.getTmMemberHmacid(context)
      val accessToken = TMAuthenticationManager.getInstance().fetchAccessToken()
      val tmDomain = getCurrentMarketDomain()
      val params = SaveAmeliaCookieParams(
          tmDomain,
          accessToken,
          tmHmacid!!, "")
      val saveAmeliaCookieUseCaseResponse = saveAmeliaCookieUseCase.invoke(params)
      saveAmeliaCookieUseCaseResponse.data?.apply {
          finished.invoke()
      }
  }

    internal suspend fun getAmeliaTokenCookie() {
        val getAmeliaCookie = getAmeliaCookieUseCase.invoke(getCurrentMarketDomain())
        // A missing cookie is published as an empty string, so observers still receive a value
        // after every page load.
        val cookieValue = getAmeliaCookie.data ?: ""
        ameliaTokenMutableData.postValue(cookieValue)
        Timber.i("Amelia Token received")
    }

    private fun setAmeliaHandlers() {
        ameliaWebViewListener.setUrlHandler {urlString ->
            Timber.i("URL: $urlString")
        }

        ameliaWebViewListener.setMessageHandler {messageStr ->
            Timber.i("Message: $messageStr")
            ameliaMessageMutableData.postValue(messageStr)
        }

        ameliaWebViewListener.setOnPageFinished {
            Timber.i("onPageFinished Retrieving Amelia Token")
            // Launched in viewModelScope, so the cookie fetch is cancelled when the ViewModel is
            // cleared.
            viewModelScope.launch {
                getAmeliaTokenCookie()
            }
        }

        ameliaWebViewListener.setShouldOverrideUrl { shouldOverrideUrlStr ->
            ameliaUrlMutableData.postValue(shouldOverrideUrlStr)
        }
    }

    suspend fun getFirebaseToken() : String {
        return firebaseTokenRetriever.getFirebaseToken()
    }

    fun setEncodedOrderID(encodedOrderID:String){
        ameliaUtil.setEncodedOrderID(encodedOrderID)
    }

    fun getEncodedOrderID():String{
        return ameliaUtil.getEncodedOrderID()
    }

    fun trackStartChat(){
        analyticRepository.trackClick("Live Chat - Amelia",
            "Start Chat")
    }

    fun trackEndChat(){
        analyticRepository.trackClick("Live Chat - Amelia",
            "End Chat")
    }

    @JavascriptInterface
    override fun ameliaMessageHandler(json: String) {
        ameliaWebViewListener.ameliaMessageHandler(json)
    }

    @JavascriptInterface
    override fun appviewOpenURL(json: String) {
        ameliaWebViewListener.appviewOpenURL(json)
    }
}
