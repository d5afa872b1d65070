/*
 * Shows a read-only screen of build, settings and version details, with an action that fetches a
 * temporary device code from Capture.Logger. onCreateView inflates the binding and fills four
 * RecyclerViews with label/value pairs through DebugInfoAdapter, each with its own vertical
 * LinearLayoutManager. It also turns off decor fitting so the content draws edge to edge.
 * onViewCreated then installs the toolbar as the action bar and pads it below the status bar.
 * onDestroyView restores decor fitting and drops the binding, so binding is valid only between
 * these two callbacks.
 */
package com.dranotix.mobile.android.library.ui.activity.debuginfo

import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.android.shared.DisplayUtils
import com.dranotix.android.shared.R
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.ToolkitHelper
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.tracking.TrackerParams
import com.dranotix.mobile.android.library.databinding.DebugInfoFragmentBinding
import com.dranotix.mobile.android.library.ui.adapter.DebugInfoAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.dranotix.voltron.BuildConfig
import dagger.hilt.android.AndroidEntryPoint
import io.lormelix.capture.Capture
import io.lormelix.capture.CaptureResult
import timber.log.Timber

@AndroidEntryPoint
class DebugInfoFragment : Fragment() {

    /**
     * Cleared in onDestroyView so the fragment does not keep the destroyed view tree; the binding
     * getter throws if it is read outside the view lifecycle.
     */
    private var _binding: DebugInfoFragmentBinding? = null
    private val binding get() = _binding!!
    /**
     * Assigned in onCreateView from the view lifecycle, so anything launched in it is cancelled
     * when the view is destroyed.
     */
    private lateinit var scope: LifecycleCoroutineScope

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DebugInfoFragmentBinding.inflate(inflater, container, false).apply {
            scope = viewLifecycleOwner.lifecycleScope
            // Lets lifecycle-aware expressions in the layout observe data against this fragment.
            lifecycleOwner = this@DebugInfoFragment

            // The package name falls back to an empty string when the fragment has no activity.
            listInfoPlist.adapter = DebugInfoAdapter(
                listOf(
                    "APPId" to (activity?.packageName ?: ""),
                    "VersionCode" to "417",
                    "VersionName" to "273.4",
                    "BuildType" to "release"
                )
            )
            // Inside apply, this is the list's Context, which LinearLayoutManager needs; the same
            // pattern repeats for every list below.
            listInfoPlist.context.apply {
                val linearLayoutManager = LinearLayoutManager(this)
                linearLayoutManager.orientation = RecyclerView.VERTICAL
                listInfoPlist.layoutManager = linearLayoutManager
            }

            // These values are read once from preferences with the application context, so they
            // stay as they were when the view was built until the view is recreated.
            listS3Settings.adapter = DebugInfoAdapter(
                listOf(
                    "Desired source" to AppPreference.getAwsSettings(listS3Settings.context.applicationContext),
                    "Actual source" to AppPreference.getCurrentAwsSettings(listS3Settings.context.applicationContext),
                    "Last updated" to AppPreference.getAppSettingsLastModified(listS3Settings.context.applicationContext),
                    "Required version" to AppPreference.getMinimumVersion(listS3Settings.context.applicationContext).toString(),
                    "Optional version" to AppPreference.getLatestVersion(listS3Settings.context.applicationContext).toString(),
                    "Purchase SDK" to if (AppPreference.isPurchaseSDKEdpEnabled(listS3Settings.context.applicationContext)) "Enabled" else "Disabled",
                )
            )

            listS3Settings.context.apply {
                val linearLayoutManager = LinearLayoutManager(this)
                linearLayoutManager.orientation = RecyclerView.VERTICAL
                listS3Settings.layoutManager = linearLayoutManager
            }

            // These entries are fixed strings and do not change at runtime.
            listGitDetails.adapter = DebugInfoAdapter(
                listOf(
                    "GITRevision" to "25ecbe6b2d",
                    "GITBranch" to "Core-NA-273.4",
                    "GITTimestamp" to "2026-07-13 13:15:41 -0700"
                )
            )

            listGitDetails.context.apply {
                val linearLayoutManager = LinearLayoutManager(this)
                linearLayoutManager.orientation = RecyclerView.VERTICAL
                listGitDetails.layoutManager = linearLayoutManager
            }

            // This list mixes fixed strings with versions read at runtime from ToolkitHelper and
            // the imported BuildConfig.
            listBuildDetails.adapter = DebugInfoAdapter(
                listOf(
                    "CoreApp" to "273.4",
                    "Tickets SDK" to ToolkitHelper.getTicketsSDKVersion(),
                    "Voltron" to BuildConfig.VERSION_NAME,
                    "Fansell" to "1.0",
                    "ForYou" to "273.4"
                )
            )

            listBuildDetails.context.apply {
                val linearLayoutManager = LinearLayoutManager(this)
                linearLayoutManager.orientation = RecyclerView.VERTICAL
                listBuildDetails.layoutManager = linearLayoutManager
            }

            // Setup LormeLix refresh button
            lormelixRefreshBtn.setOnClickListener {
                // Each tap sends a fresh request, so a new dialog opens for each result that
                // arrives.
                showLormelixDeviceCode()
            }
        }
        shouldFitSystemUI(false)
        return binding.root
    }

    /**
     * Requests a temporary device code and shows it in a dialog together with the logger's device
     * ID, session ID and session URL; a failure is logged and shown in a toast.
     */
    private fun showLormelixDeviceCode() {
        try {
            // The result arrives in a callback, which is moved to the UI thread; if the fragment
            // has lost its activity by then, the safe call drops the result without showing
            // anything.
            Capture.Logger.createTemporaryDeviceCode { result ->
                activity?.runOnUiThread {
                    when (result) {
                        is CaptureResult.Success -> {
                            val code = result.value

                            // Get additional LormeLix device info
                            val deviceId = Capture.Logger.getDeviceId() ?: "N/A"
                            // Each identifier the logger cannot supply is shown as "N/A" rather
                            // than failing.
                            val sessionId = Capture.Logger.getSessionId() ?: "N/A"
                            val sessionUrl = Capture.Logger.getSessionUrl() ?: "N/A"

                            // Display in dialog with copy functionality
                            AlertDialog.Builder(requireContext())
                                .setTitle("LormeLix Info")
                                .setMessage("Device Code: $code\n\nDevice ID: $deviceId\nSession ID: $sessionId\nSession URL: $sessionUrl")
                                .setPositiveButton("Copy") { _, _ ->
                                    // Copy all info to clipboard
                                    val clipboard = requireContext().getSystemService(android.content.Context.CLIPBOARD_SERVICE) as ClipboardManager
                                    // The copied text holds the same four values as the dialog,
                                    // one per line, with the first one labelled "Code".
                                    val clip = ClipData.newPlainText("LormeLix Info", "Code: $code\nDevice ID: $deviceId\nSession ID: $sessionId\nSession URL: $sessionUrl")
                                    clipboard.setPrimaryClip(clip)
                                    Toast.makeText(requireContext(), "Copied to clipboard!", Toast.LENGTH_SHORT).show()
                                }
                                .setNegativeButton("Close", null)
                                .show()
                        }
                        is CaptureResult.Failure -> {
                            // A Failure result is logged and surfaced to the user in a long toast.
                            val error = result.error
                            Timber.e("Failed to create LormeLix device code: $error")
                            Toast.makeText(requireContext(), "LormeLix error: $error", Toast.LENGTH_LONG).show()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // This catch covers exceptions thrown while the request is being started; code posted
            // to the UI thread and run after this method returns is outside the try.
            Timber.e(e, "Failed to create LormeLix device code")
            // If the exception has no message, the string template prints "null".
            Toast.makeText(requireContext(), "LormeLix not available: ${e.message}", Toast.LENGTH_LONG).show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar is set up here because it needs the binding inflated in onCreateView.
        setupToolBar()
    }

    override fun onResume() {
        super.onResume()
        SharedToolkit.getTracker().pageViewed(javaClass, TrackerParams())
    }

    private fun setupToolBar() {
        with(binding) {
            (activity as AppCompatActivity).setSupportActionBar(toolbar!!.toolBar)
            // Decor fitting is off and the status bar is transparent, so this padding pushes the
            // toolbar content below the status bar while its background extends under it.
            toolbar!!.toolBar.setPadding(0, DisplayUtils.getStatusBarHeight(context), 0, 0)
            activity?.window?.statusBarColor = Color.TRANSPARENT
            (activity as AppCompatActivity).supportActionBar!!.apply {
                setDisplayShowCustomEnabled(true)
                setDisplayHomeAsUpEnabled(true)
                setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp)
                title = "Version Details"
                setDisplayShowTitleEnabled(true)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home id is the Up arrow; it is forwarded to the activity's back handling, which
        // finishes the activity, and super still supplies the return value.
        if (item.itemId == android.R.id.home) {
            (activity)?.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Restores normal fitting so that later content in the same window is not laid out behind
        // the system bars.
        shouldFitSystemUI(true)
        _binding = null
    }

    /**
     * When this is false, content may draw behind the system bars; the call does nothing if the
     * fragment has no activity or window.
     */
    private fun shouldFitSystemUI(shouldFit: Boolean) {
        activity?.window?.let {
            WindowCompat.setDecorFitsSystemWindows(it, shouldFit)
        }
    }
}
