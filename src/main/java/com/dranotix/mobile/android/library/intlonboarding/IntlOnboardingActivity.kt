/*
 * Runs an onboarding flow inside a WebView and drives it from IntlOnboardingViewModel through
 * LiveData. onCreate binds the layout and wires the WebView to the view model's clients and
 * JavaScript interface. Each onStart attaches the URL, loading, error and offline observers and
 * registers connectivity tracking, and each onStop removes them again. The observers call back
 * into the IntlOnboardingView methods this activity implements, which load pages, toggle the
 * loader, show a snackbar or dialog, or close the flow. Permission and activity results go to the
 * view model first and reach super only when it reports them unhandled.
 */
package com.dranotix.mobile.android.library.intlonboarding

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.TypedValue
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.snackbar.Snackbar
import com.dranotix.android.shared.DisplayUtils
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.views.AlertDialogBox
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.databinding.IntlOnboardingLayoutBinding
import com.dranotix.mobile.android.library.extensions.BaseViewModelFactory
import com.dranotix.mobile.android.library.util.ConnectivityHelper
import com.dranotix.mobile.android.library.util.NotificationHelper
import timber.log.Timber
import java.util.Locale

class IntlOnboardingActivity : AppCompatActivity(), IntlOnboardingView {
    
    private lateinit var viewBinding: IntlOnboardingLayoutBinding
    /**
     * The observers are kept as fields so that stopObservers can remove the same instances that
     * startObservers added.
     */
    private lateinit var urlObserver: UrlObserver
    private lateinit var loadingObserver: LoadingObserver
    private lateinit var errorObserver: ErrorObserver
    private lateinit var offlineObserver: OfflineObserver
    /**
     * Built around the view model in onCreate, registered in onStart and unregistered in onStop.
     */
    private lateinit var connectivityHelper: ConnectivityHelper
    /**
     * Holds the last snackbar and dialog shown, so that hideAllErrors can dismiss them; each new
     * one replaces the reference.
     */
    private var snackbar: Snackbar? = null
    private var dialog: AlertDialog? = null
    /**
     * ViewModelProviders keeps one instance per activity scope across configuration changes, so
     * the injector runs only when no instance is stored yet; the helpers that hold the activity are
     * handed to it on each creation. Its first use is in initViews during onCreate.
     */
    private val viewModel: IntlOnboardingViewModel by lazy {
        val injector: () -> IntlOnboardingViewModel = {
            val context = this
            IntlOnboardingViewModel(
                application = application,
                notificationHelper = NotificationHelper(),
                locationHelper = IntlOnboardingNewLocationHelperImpl(context),
                navigator = IntlOnboardingNavigatorImpl(context),
                tracker = IntlOnboardingTrackerImpl()
            )
        }
        // The helpers that hold the activity are replaced on every lazy init, so a view model kept
        // across rotation points at this activity instead of the destroyed one.
        ViewModelProviders.of(this, BaseViewModelFactory(injector)).get(IntlOnboardingViewModel::class.java).apply {
            locationHelper = IntlOnboardingNewLocationHelperImpl(this@IntlOnboardingActivity)
            navigator = IntlOnboardingNavigatorImpl(this@IntlOnboardingActivity)
        }
    }

    /**
     * The launcher is registered as a property initializer, during construction and before the
     * activity starts, which registerForActivityResult requires. Result codes other than OK and
     * CANCELED are ignored.
     */
    private val loginLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        when (result.resultCode) {
            Activity.RESULT_OK -> launchTicketsView()
            Activity.RESULT_CANCELED -> Timber.i("IntlOnBoardingActivity result launcher cancelled")
        }
    }

    companion object {
        fun createLaunchIntent(context: Context) = Intent(context, IntlOnboardingActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding must be set before initViews, which reads the WebView from it.
        viewBinding = DataBindingUtil.setContentView(this, R.layout.intl_onboarding_layout)
        initViews()

        // This static call applies to every WebView in the process, not just this one.
        WebView.setWebContentsDebuggingEnabled(SharedToolkit.isDebuggable())
        connectivityHelper = ConnectivityHelper(viewModel)

        urlObserver = UrlObserver(viewBinding)
        loadingObserver = LoadingObserver(this)
        offlineObserver = OfflineObserver(this)
        errorObserver = ErrorObserver(this)

        // Observed with this activity as owner and never removed, unlike the four observers
        // attached in onStart.
        backgroudDialogObserver()
    }

    override fun onStart() {
        super.onStart()
        // LiveData sends the latest value to an observer when it is added, so each onStart replays
        // the current state.
        startObservers()
        connectivityHelper.register(this)
    }

    override fun onStop() {
        super.onStop()
        stopObservers()
        connectivityHelper.unregister(this)
    }

    override fun onBackPressed() {
        // super is not called, so the view model decides whether back leaves the screen.
        viewModel.onViewAction(IntlOnboardingViewAction.BACK_PRESSED)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // An empty result, such as an interrupted request, goes straight to super and skips the
        // rationale and the view model.
        if (grantResults.isEmpty()) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            return
        }
        // Only the first permission is checked. After a denial the rationale is shown, and the
        // view model is still told the result.
        if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
            showLocationPermissionRational()
        }

        // False from the view model means it did not own the request code.
        if (!viewModel.onRequestPermissionsResult(requestCode, grantResults[0])) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Same fallback: super runs only when the view model returns false.
        if (!viewModel.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun setLoadingVisibility(visible: Boolean) {
        // Showing or hiding the loader also dismisses any open snackbar or dialog.
        hideAllErrors()
        viewBinding.loadingIndicator.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showSystemPushNotificationError() {
        snackbar = Snackbar.make(
            viewBinding.root,
            R.string.push_notification_disabled,
            Snackbar.LENGTH_LONG
        ).apply {
            val layoutParams = view.findViewById<TextView>(R.id.snackbar_text)
            layoutParams.setTextColor(ContextCompat.getColor(layoutParams.context, R.color.white))
            layoutParams.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutParams.resources.getDimension(R.dimen.search_suggest_snack_bar_text_size))
            // Bottom padding equal to the navigation bar size keeps the text above that bar.
            view.setPadding(
                view.paddingLeft,
                view.paddingTop,
                view.paddingRight, DisplayUtils.getNavigationBarSize(view.context)
            )
            // Opens the system notification settings for this app's package, identified by
            // EXTRA_APP_PACKAGE.
            setAction(resources.getString(R.string.tm_label_settings).uppercase(Locale.getDefault())) {
                val intent = Intent()
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                startActivity(intent)
            }
        }

        snackbar!!.show()
    }

    override fun showSignInError() {
    }

    override fun showSFMCPushNotificationError() {
    }

    override fun closeOnboarding() {
        viewModel.closeOnboarding()
    }

    override fun setOfflineErrorVisibility(visible: Boolean) {
        hideAllErrors()
        if (visible) {
            // The first button only dismisses the dialog. The second also sends MY_EVENTS_PRESSED
            // to the view model.
            dialog = AlertDialogBox.adu_offlineMode_NotOnMyOrders_Dialog(
                this,
                { dialog, _ ->
                    dialog.dismiss()
                },
                { dialog, _ ->
                    dialog.dismiss()
                    viewModel.onViewAction(IntlOnboardingViewAction.MY_EVENTS_PRESSED)
                }
            )

            dialog?.show()
        }

        // The WebView is hidden while offline and shown again when the flag turns false.
        viewBinding.webView.visibility = if (visible) View.GONE else View.VISIBLE
    }

    override fun hideAllErrors() {
        if (snackbar != null)
            snackbar!!.dismiss()

        if (dialog != null)
            dialog!!.dismiss()
    }

    private fun initViews() {
        viewBinding.webView.apply {
            // JavaScript must be on for the page to reach the interface added below.
            // LOAD_CACHE_ELSE_NETWORK serves cached pages even when they are stale and uses the
            // network only on a cache miss.
            settings.javaScriptEnabled = true
            settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            // The clients come from the view model, so page navigation and progress events are
            // handled there.
            webViewClient = viewModel.webViewClient()
            webChromeClient = viewModel.webChromeClient()
            val jsi = viewModel.javaScriptInterface()
            // Page scripts reach the interface as a global object named jsi.name.
            addJavascriptInterface(jsi, jsi.name)
        }
    }

    private fun startObservers() {
        with(viewModel) {
            // Each observer is bound to this activity's lifecycle and is also removed explicitly
            // in stopObservers.
            url().observe(this@IntlOnboardingActivity, urlObserver)
            loading().observe(this@IntlOnboardingActivity, loadingObserver)
            error().observe(this@IntlOnboardingActivity, errorObserver)
            offline().observe(this@IntlOnboardingActivity, offlineObserver)
        }
    }

    private fun stopObservers() {
        with(viewModel) {
            url().removeObserver(urlObserver)
            loading().removeObserver(loadingObserver)
            error().removeObserver(errorObserver)
            offline().removeObserver(offlineObserver)
        }
    }

    private fun launchTicketsView() {
    }

    private fun showLocationPermissionRational() {
        // The first button skips location through the view model. The second opens this app's
        // system settings page.
        AlertDialogBox.createPermissionRequestDialog(
            this,
            getString(R.string.location_permission_for_fine_location_based_notification_denied),
            getString(R.string.location_disabled_title),
            DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                viewModel.skipLocation()
            },

            DialogInterface.OnClickListener { dialog, _ ->
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                // Builds a package: URI from SharedToolkit's package name, so that settings opens
                // the details page for this app.
                val appPackage: Uri = Uri.fromParts("package", SharedToolkit.getPackageName(), null)
                intent.data = appPackage
                // NEW_TASK opens the settings screen in its own task.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                dialog.dismiss()
            }).show()
    }

    // Shows the background location rationale whenever the view model asks for it
    private fun backgroudDialogObserver() {
        // Only true values show the dialog; false is ignored, so it does not dismiss an open
        // prompt.
        viewModel.getShouldShowBackgroundPermissionDialog().observe(this) { shouldShow ->
            if (shouldShow) {
                showBackgroundLocationPermissionRational()
            }
        }
    }

    private fun showBackgroundLocationPermissionRational() {
        // The two buttons forward the request or the denial to the view model, which decides what
        // happens next.
        AlertDialogBox.backgroundLocationPromptDialog(
            this,
            { _, _ -> viewModel.requestBackgroundLocation() },
            { _, _ -> viewModel.denyBackgroundLocation() }
        ).show()
    }

    private class UrlObserver(private val viewBinding: IntlOnboardingLayoutBinding) : Observer<String> {
        override fun onChanged(url: String) {
            // Blank URLs and the URL already shown are skipped, so the value replayed on onStart
            // does not reload the page.
            if (url.isNotBlank() && url != viewBinding.webView.url) {
                viewBinding.webView.loadUrl(url)
            }
        }
    }

    private class LoadingObserver(val view: IntlOnboardingView) : Observer<Boolean> {
        /**
         * Forwards each value straight to setLoadingVisibility.
         */
        override fun onChanged(loading: Boolean) = view.setLoadingVisibility(loading)
    }

    private class ErrorObserver(val view: IntlOnboardingView) : Observer<IntlOnboardingError> {
        override fun onChanged(error: IntlOnboardingError) {
            // Existing errors are cleared first, so at most one snackbar or dialog is open at a
            // time.
            view.hideAllErrors()

            // Any value other than the three listed closes the onboarding.
            when (error) {
                IntlOnboardingError.ERROR_PUSH_SYSTEM -> view.showSystemPushNotificationError()
                IntlOnboardingError.ERROR_PUSH_SFMC -> view.showSFMCPushNotificationError()
                IntlOnboardingError.ERROR_SIGN_IN -> view.showSignInError()
                else -> view.closeOnboarding()
            }
        }
    }

    private class OfflineObserver(val view: IntlOnboardingView) : Observer<Boolean> {
        /**
         * Forwards each value to setOfflineErrorVisibility, which shows the offline dialog and
         * hides the WebView.
         */
        override fun onChanged(offline: Boolean) = view.setOfflineErrorVisibility(offline)
    }
}
