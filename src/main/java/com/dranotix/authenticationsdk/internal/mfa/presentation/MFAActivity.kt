/*
 * Runs a multi-factor verification flow inside a WebView and returns its outcome to the calling
 * activity. Callers build the launch intent with getIntent; onCreate uses the API key to find a
 * dependency component and inject the view-model factory, then createView and viewCreated run in
 * that order. createView either shows an offline error layout or resolves the web host into the
 * shared host field and sets cookies for it. viewCreated subscribes to the view model's LiveData
 * streams and requests a token; a non-blank token loads the web page, and the verified-token,
 * error and close streams each set a result and finish.
 */
package com.dranotix.authenticationsdk.internal.mfa.presentation

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import com.dranotix.authenticationsdk.MFAConfiguration
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.databinding.MfaLayoutBinding
import com.dranotix.authenticationsdk.databinding.MfaLayoutErrorBinding
import com.dranotix.authenticationsdk.internal.bundleFromMap
import com.dranotix.authenticationsdk.internal.di.ModernAccountsComponent
import com.dranotix.authenticationsdk.internal.di.SingletonComponentProvider
import com.dranotix.authenticationsdk.internal.mfa.domain.WebHostResolver
import com.dranotix.authenticationsdk.internal.networking.NetworkUtils
import com.dranotix.authenticationsdk.internal.toMap
import com.dranotix.core.utils.logger.TMLog
import javax.inject.Inject

internal class MFAActivity : FragmentActivity() {
    /**
     * Assigned by the component injection in onCreate; viewModel is created lazily from this
     * factory, so it must not be touched before injection.
     */
    @Inject
    lateinit var viewModelFactory: MFAViewModel.Factory

    /**
     * Both layouts are inflated lazily, so only the one actually set as content is built.
     */
    private val binding by lazy { MfaLayoutBinding.inflate(layoutInflater) }
    private val errorBinding by lazy { MfaLayoutErrorBinding.inflate(layoutInflater) }
    private val viewModel: MFAViewModel by viewModels { viewModelFactory }
    private val webHostResolver = WebHostResolver()
    /**
     * Set only in createView when the network is available; setWebView reads it, and it runs only
     * after a token arrives.
     */
    private lateinit var host: String

    companion object {
        private const val TAG = "MFAActivity"
        private const val EXTRA_ADDITIONAL_PROPERTIES = "EXTRA_ADDITIONAL_PROPERTIES"
        private const val EXTRA_ENVIRONMENT = "EXTRA_ENVIRONMENT"
        private const val EXTRA_MEMBER_ID = "EXTRA_MEMBER_ID"
        private const val EXTRA_API_KEY = "EXTRA_API_KEY"
        private const val EXTRA_SMART_QUEUE = "EXTRA_SMART_QUEUE"

        private const val EXTRA_MFA_CONFIGURATION = "EXTRA_MFA_CONFIGURATION"

        /**
         * Additional properties are converted into a nested Bundle, and the environment is cast to
         * Parcelable so that the Parcelable putExtra overload is used; createView reads it back
         * with getParcelableExtra.
         */
        fun getIntent(
            from: Activity,
            apiKey: String,
            additionalProperties: Map<String, Any>,
            memberId: String,
            fromSmartQueue: Boolean,
            mfaConfiguration: MFAConfiguration,
            environment: TMXDeploymentEnvironment,
        ): Intent {
            val intent = Intent(from, MFAActivity::class.java)
            val mandatoryParamsBundle = Bundle()
            mandatoryParamsBundle.bundleFromMap(additionalProperties)
            intent.putExtra(EXTRA_API_KEY, apiKey)
            intent.putExtra(EXTRA_ADDITIONAL_PROPERTIES, mandatoryParamsBundle)
            intent.putExtra(EXTRA_MEMBER_ID, memberId)
            intent.putExtra(EXTRA_MFA_CONFIGURATION, mfaConfiguration)
            intent.putExtra(EXTRA_SMART_QUEUE, fromSmartQueue)
            intent.putExtra(EXTRA_ENVIRONMENT, environment as Parcelable)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The API key selects the dependency component; without it nothing can be injected, so the
        // activity closes at once.
        val apiKey = intent?.getStringExtra(EXTRA_API_KEY)
        if (apiKey == null) {
            TMLog.CompositeLogger.e(TAG, "ApiKey is not found")
            finish()
            return
        }
        val provider = SingletonComponentProvider.componentsMap[apiKey]
        // Injection must finish before createView, because createView calls viewModel, which needs
        // viewModelFactory.
        if (provider is ModernAccountsComponent) {
            provider.modernAccountsMFAComponent().build().injectMFAActivity(this)
            createView()
            viewCreated()
        } else {
            TMLog.CompositeLogger.e(TAG, "ParentComponent is wrong configured")
            // Finishing here closes the activity and the caller receives a cancelled result.
            finish()
            return
        }
    }

    private fun createView() {
        // When offline, the error layout is shown, host stays unset and the view model is never
        // used.
        val isNetworkAvailable = NetworkUtils.isInternetConnected(applicationContext)
        if (!isNetworkAvailable) {
            setContentView(errorBinding.root)
            return
        }

        // A missing environment extra falls back to Production.
        val environment = intent?.getParcelableExtra<TMXDeploymentEnvironment>(EXTRA_ENVIRONMENT)
            ?: TMXDeploymentEnvironment.Production
        host = webHostResolver.getWebHost(environment)
        // Cookies are set for the resolved host before the page that loads from that host exists.
        viewModel.setCookies(host)
        setContentView(binding.root)
    }

    private fun viewCreated() {
        // enabling edge-to-edge
        if (!NetworkUtils.isInternetConnected(applicationContext)) {
            return
        }

        // System bar insets become margins on the root, and returning CONSUMED stops child views
        // from applying them again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val marginLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
            marginLayoutParams.topMargin = systemBars.top
            marginLayoutParams.leftMargin = systemBars.left
            marginLayoutParams.bottomMargin = systemBars.bottom
            marginLayoutParams.rightMargin = systemBars.right
            view.layoutParams = marginLayoutParams
            WindowInsetsCompat.CONSUMED
        }

        // The spinner stays visible until the loading stream reports false.
        binding.mfaProgressBar.visibility = View.VISIBLE
        // If the configuration or member id extra is missing, this returns with the spinner
        // showing and no observers, and the activity stays open.
        val mfaConfiguration = intent?.getParcelableExtra<MFAConfiguration>(EXTRA_MFA_CONFIGURATION) ?: return
        val memberId = intent?.getStringExtra(EXTRA_MEMBER_ID) ?: return
        val additionalProperties =
            intent?.getBundleExtra(EXTRA_ADDITIONAL_PROPERTIES) ?: Bundle()
        val additionalPropertiesMap = additionalProperties.toMap()
        observeMfaToken(mfaConfiguration, additionalPropertiesMap, intent?.getBooleanExtra(EXTRA_SMART_QUEUE, false) ?: false)
        observeDeviceVerifiedToken()
        observeMFAErrorState()
        observeCloseMFA()
        observeLoadingState()
        // Every observer is registered before the token request, so all the streams it can drive
        // are already connected; a null language is sent as an empty string.
        viewModel.getMFAToken(mfaConfiguration.language ?: "", memberId, additionalPropertiesMap)
    }

    /**
     * JavaScript and DOM storage are turned on for the adapter script, while file access is turned
     * off.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setWebView(
        mfaConfiguration: MFAConfiguration,
        extraProperties: Map<String, Any>,
        mfaToken: String,
        isSmartQueue: Boolean
    ) {
        val mfaWebview = binding.mfaWebview
        mfaWebview.settings.javaScriptEnabled = true
        mfaWebview.settings.domStorageEnabled = true
        mfaWebview.settings.allowFileAccess = false

        // The same client object serves as the WebView client and as the JavaScript interface, so
        // the page script calls into it with the token, configuration and properties it holds.
        val mfaWebViewClient = MFAWebViewClient(
            viewModel,
            isSmartQueue,
            mfaConfiguration,
            extraProperties,
            mfaToken
        )
        mfaWebview.webViewClient = mfaWebViewClient
        mfaWebview.addJavascriptInterface(mfaWebViewClient, "PresenceSDK")

        // The page's base URL is the host with "base." in front, and the adapter script is fetched
        // from the bare host under its mfa path.
        val mfaBaseDomain = "https://base.$host"
        val sourceHTML =
            "<html><head></head><body><div id=\"mfaWidget\"></div></body><script type=\"text/javascript\" src=\"https://$host/mfa/tmmfaadapter.js\" async=\"true\"></script></html>"
        mfaWebview.loadDataWithBaseURL(
            mfaBaseDomain,
            sourceHTML,
            "text/html; charset=utf-8",
            "utf-8",
            ""
        )
    }

    private fun observeMfaToken(
        mfaConfiguration: MFAConfiguration,
        extraProperties: Map<String, Any>,
        isSmartQueue: Boolean
    ) {
        // Blank tokens are ignored; each non-blank token configures the WebView again and reloads
        // the page.
        viewModel.mfaTokenLiveData.observe(this@MFAActivity) { mfaToken ->
            if (mfaToken.isNullOrBlank()) {
                return@observe
            }
            setWebView(mfaConfiguration, extraProperties, mfaToken, isSmartQueue)
        }
    }

    private fun observeDeviceVerifiedToken() {
        viewModel.deviceVerificationTokenLiveData.observe(this@MFAActivity) { deviceVerifiedToken ->
            if (deviceVerifiedToken.isNullOrBlank()) {
                return@observe
            }
            // Success returns RESULT_OK with the token under the DEVICE_VERIFIED_TOKEN extra.
            setResult(
                Activity.RESULT_OK,
                Intent().putExtra("DEVICE_VERIFIED_TOKEN", deviceVerifiedToken)
            )
            finish()
        }
    }

    private fun observeMFAErrorState() {
        viewModel.mfaErrorStateLiveData.observe(this@MFAActivity) { mfaErrorType ->
            if (mfaErrorType == null) {
                return@observe
            }
            // Errors return RESULT_CANCELED with the error value under the MFA_ERROR extra.
            setResult(
                Activity.RESULT_CANCELED,
                Intent().putExtra("MFA_ERROR", mfaErrorType)
            )
            finish()
        }
    }

    private fun observeCloseMFA() {
        viewModel.closeMfaLiveData.observe(this@MFAActivity) { closeMfa ->
            if (closeMfa == true) {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }
    }

    private fun observeLoadingState() {
        viewModel.loadingStatusLiveData.observe(this@MFAActivity) { isLoading ->
            if (isLoading == null) {
                return@observe
            }
            // A null loading state leaves the spinner as it is.
            binding.mfaProgressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }
}
