/*
 * Base activity that reacts to connectivity and sets up push and authentication helpers each time
 * its fragments resume. onCreate registers recursive fragment lifecycle callbacks. When an
 * offline-restricted fragment attaches while navigationViewModel reports no connection, the
 * activity either navigates to MyTickets or dismisses the bottom sheet, and then shows the
 * no-network dialog. At most one such dialog is tracked in noNetworkDialog, which blocks
 * duplicates while it is showing and is dismissed in onDestroy.
 */
package com.dranotix.android.shared

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager
import com.dranotix.android.shared.util.OfflineRestrictedDialogFragment
import com.dranotix.android.shared.util.OfflineRestrictedFragment
import com.dranotix.android.shared.util.TMNetworkMonitoringUtil
import com.dranotix.android.shared.viewmodels.NavigationViewModel
import com.dranotix.android.shared.views.AlertDialogBox
import javax.inject.Inject
import timber.log.Timber

open class TMBaseActivity : AppCompatActivity() {
    /**
     * Kept so a repeat request while the dialog is visible is ignored, and so onDestroy can
     * dismiss it rather than leave its window attached to a destroyed activity.
     */
    private var noNetworkDialog: AlertDialog? = null
    
    /**
     * Read inside the fragment callbacks, so reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var navigationViewModel: NavigationViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerNetworkAwareFragmentCallbacks()
    }

    /**
     * Runs on every resume, so the slow-network snack, the SDK lookup and the
     * configureIfNotConfigured call are each re-evaluated every time.
     */
    override fun onResumeFragments() {
        super.onResumeFragments()
        showSlowNetWorkSnack()
        checkSFMCSDKAvailable()
        TMAuthenticationManager.getInstance().configureIfNotConfigured()
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissNoNetworkDialog()
    }

    private fun showSlowNetWorkSnack() {
        if (TMNetworkMonitoringUtil.instance.showSlowNetworkSnack()) {
            // Shows nothing unless the current layout contains a view with id coordinator.
            findViewById<View>(R.id.coordinator)?.let { rootLayout ->
                val sb = Snackbar.make(rootLayout, R.string.unstable_network, Snackbar.LENGTH_INDEFINITE)
                // The !! throws if the Material snackbar layout lacks its text view.
                val tv = sb.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!
                tv.setTextColor(ContextCompat.getColor(tv.context, com.dranotix.prepurchase.R.color.whiteOT))
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.resources.getDimension(R.dimen.search_suggest_snack_bar_text_size))
                sb.setAction(R.string.dismiss) { sb.dismiss() }
                sb.show()
            }
        }
    }

    private fun checkSFMCSDKAvailable() {
        // The request runs only while either reference is still missing. Once the callbacks have
        // stored both, later resumes skip it.
        if (SharedToolkit.getSFMCSdk() == null || SharedToolkit.getTmPushModuleInterface() == null) {
            SFMCSdk.requestSdk { sfmcsdk ->
                sfmcsdk.mp { pushModule ->
                    SharedToolkit.setSFMCSdk(sfmcsdk)
                    SharedToolkit.setTmPushModuleInterface(pushModule)
                }
            }
        }
    }

    fun showErrorSnack(resID: Int) {
        findViewById<View>(R.id.coordinator)?.let { rootLayout ->
            val sb = Snackbar.make(rootLayout, resID, Snackbar.LENGTH_SHORT)
            val tv = sb.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!
            tv.setTextColor(ContextCompat.getColor(tv.context, com.dranotix.prepurchase.R.color.whiteOT))
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.resources.getDimension(R.dimen.search_suggest_snack_bar_text_size))
            sb.setAction(R.string.dismiss) { sb.dismiss() }
            sb.show()
        }
    }

    fun showNoNetworkDialog() {
        // Returns early while the current dialog is visible, so repeated fragment attaches do not
        // stack dialogs.
        if (noNetworkDialog?.isShowing == true) return

        // Logged-in users get a dialog with two handlers, and both only dismiss it. Everyone else
        // gets a single-button dialog.
        noNetworkDialog = if (TMAuthenticationManager.getInstance().isLoggedIntoHost()) {
            AlertDialogBox.adu_offlineMode_NotOnMyOrders_Dialog(
                this,
                { dialog, _ -> dialog.dismiss() },
                { dialog, _ -> dialog.dismiss() })
        } else {
            AlertDialogBox.offlineModeDialog(
                this,
                { dialog, _ -> dialog.dismiss() })
        }
        noNetworkDialog?.show()
    }

    private fun registerNetworkAwareFragmentCallbacks() {
        // The true flag makes the callbacks recursive, so child fragments attached inside other
        // fragments are checked too.
        supportFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentAttached(fm: FragmentManager, fragment: Fragment, context: Context) {
                    super.onFragmentAttached(fm, fragment, context)

                    Timber.d("Fragment attached: ${fragment::class.simpleName}")

                    when (fragment) {
                        is OfflineRestrictedFragment -> {
                            handleOfflineFragmentAccess()
                        }
                        is OfflineRestrictedDialogFragment -> {
                            if (!navigationViewModel.isConnected()) {
                                if (fragment is BottomSheetDialogFragment) {
                                    fragment.dismiss()
                                }
                                showNoNetworkDialog()
                            }
                        }
                    }
                }
            }, true
        )
    }

    private fun handleOfflineFragmentAccess() {
        if (!navigationViewModel.isConnected()) {
            navigationViewModel.navigateTo(NavigationViewModel.NavigationScreen.MyTickets)
            showNoNetworkDialog()
        }
    }

    private fun dismissNoNetworkDialog() {
        noNetworkDialog?.dismiss()
        // Cleared so that a later showNoNetworkDialog builds a fresh dialog instead of reusing a
        // dismissed one.
        noNetworkDialog = null
    }
}
