/*
 * Debug settings screen that loads stored preferences into spinners and switches, writes the
 * user's changes back, shows device identifiers that can be copied, and shares a logcat dump by
 * email. onCreate builds each spinner's adapter, sets its stored position and sets each switch's
 * stored state before it attaches a listener. After that, spinner changes reach onItemSelected,
 * which matches the parent spinner by reference, and switch changes reach onCheckedChanged, which
 * looks up the view id in toggleHandlers. The AWS section has a desired setting saved from the
 * spinner and a current setting that a local broadcast receiver reports. That receiver is created
 * in onCreate and is registered only between onStart and onStop.
 */
package com.dranotix.mobile.android.library.debug

import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.snackbar.Snackbar
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.preferences.DevPreference
import com.dranotix.android.shared.preferences.MemberPreference
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager
import com.dranotix.android.shared.retail.manager.ticketsSDKEnvironmentFromInt
import com.dranotix.android.shared.retail.manager.toInt
import com.dranotix.android.shared.util.TmUtil
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.discoveryapi.enums.TMEnvironment
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.amelia.enum_.AmeliaEnvironment
import com.dranotix.mobile.android.library.databinding.ActivityNaDebugConfigurationBinding
import com.dranotix.mobile.android.library.dataservices.AppInitializer
import com.dranotix.mobile.android.library.ui.activity.WebViewActivity
import com.dranotix.mobile.android.library.util.CCPDevEnvironmentUtil
import com.dranotix.mobile.android.library.util.GoogleAdvertisingIdRetriever
import com.dranotix.mobile.android.library.util.WebViewUtil
import com.dranotix.mobile.core.ui.UiComponentActivity
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.lorrovia.sdk.ubform.Lorrovia
import io.lormelix.capture.Capture
import io.lormelix.capture.CaptureResult
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.lang.ref.WeakReference
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The activity is the listener for spinners, switches, clicks and the advertising-ID lookup, so
 * every shared callback first works out which view fired it before acting.
 */
class NaDebugConfigurationActivity : AppCompatActivity(),
    AdapterView.OnItemSelectedListener,
    CompoundButton.OnCheckedChangeListener, View.OnClickListener,
    GoogleAdvertisingIdRetriever.AdvertisingIdListener {
    /**
     * Assigned as the first step of onCreate; every setup method reads views from it, so none of
     * them may run earlier.
     */
    private lateinit var binding: ActivityNaDebugConfigurationBinding
    /**
     * Created in initAwsSettingsSpinner and advanced by setAwsSettings; the safe call there skips
     * the step while it is still null.
     */
    private var appInitializer: AppInitializer? = null
    /**
     * Built by setupReceiver in onCreate and registered with LocalBroadcastManager only from
     * onStart to onStop, which is why it must exist before the first onStart.
     */
    private lateinit var awsSettingReceiver: BroadcastReceiver
    /**
     * Holds the stored desired AWS setting as read when the screen opens; it picks the starting
     * spinner position and desired label and is not re-read when the user picks another value.
     */
    private var awsSetting: String = ""
    /**
     * Matches local broadcasts whose action is AWS_SETTINGS; the receiver then reads the current
     * and desired values from that intent's extras.
     */
    private val awsCurrentSettingFilter = IntentFilter("AWS_SETTINGS")
    /**
     * Maps a switch's view id to the code that runs when it flips; it is lateinit, so it must be
     * assigned before any switch change can reach onCheckedChanged.
     */
    private lateinit var toggleHandlers: Map<Int, (Boolean) -> Unit>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_na_debug_configuration)
        setupActionBar()
        initCCPEnvironmentSpinner()
        initDivolteSpinners()
        setupAuthenticationSDKEnvSpinner()
        setupPrePurchaseSDKEnvSpinner()
        setupPurchaseSDKEnvSpinner()
        setAmeliaEnvSpinner()
        setupTicketsSDKEnvSpinner()
        setupInboxDebugToggle()
        setupPurchaseSDKToggle()
        setupPrePurchaseSDKToggle()
        setupCustomUrlParams()
        setupLaunchAnyUrlInWebview()
        setupChatPayloadToggle()
        setupLoadAWSOnEveryLaunchToggle()
        setupStrictModeLaunchToggle()
        setupCanaryLeakToggle()
        showIds()
        initAwsSettingsSpinner()
        // Each switch is given its stored state before this activity becomes its listener, so
        // these assignments do not call onCheckedChanged while toggleHandlers is still unassigned.
        with(binding) {
            onboardingResetToggle.isChecked = AppPreference.isOnBoardingReset(this@NaDebugConfigurationActivity)
            homeExploreToggle.isChecked = AppPreference.isHomeExploreEnabled(this@NaDebugConfigurationActivity)
            homeExploreToggle.setOnCheckedChangeListener(this@NaDebugConfigurationActivity)
            onboardingResetToggle.setOnCheckedChangeListener(this@NaDebugConfigurationActivity)
            forYouVisibilityToggle.isChecked = AppPreference.isForYouEnabled(this@NaDebugConfigurationActivity)
            forYouVisibilityToggle.setOnCheckedChangeListener(this@NaDebugConfigurationActivity)
        }
        setupScreenRes()
        setupReceiver()
        // Built after the listeners are attached; user taps are only dispatched after onCreate
        // returns, so the map is in place before the first switch change arrives.
        toggleHandlers = buildToggleHandlers()

        // The snackbar appears immediately while the dump and file write run on the IO dispatcher;
        // shareLog then opens the chooser once the file exists.
        binding.shareLogBtn.setOnClickListener {
            Snackbar.make(
                binding.root,
                R.string.chooser_title,
                Snackbar.LENGTH_LONG
            ).show()
            saveLogsToTxtFile()
        }

        binding.uiLibraryBtn.setOnClickListener {
            startActivity(Intent(this, UiComponentActivity::class.java))
        }

        binding.lormelixCodeBtn.setOnClickListener {
            showLormelixDeviceCode()
        }

        // This switch has its own lambda and is not in toggleHandlers; it saves the new value and
        // shows the restart notice on every change.
        binding.webviewStatsToggle.isChecked = AppPreference.isWebViewStatsEnabled(this)
        binding.webviewStatsToggle.setOnCheckedChangeListener { _, isChecked ->
            AppPreference.setWebViewStatsEnabled(this, isChecked)
            Toast.makeText(this, "Restart the app to apply changes", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Moves the blocking logcat read and file write off the main thread by launching on
     * Dispatchers.IO, with a new scope created for each click.
     */
    private fun saveLogsToTxtFile() {
        val coroutineScope = CoroutineScope(Dispatchers.IO)
        coroutineScope.launch {
            async {
                writeLogsToTxtFile()
            }
        }
    }

    /**
     * Converts the file to a content URI through FileProvider with authority "<package>.provider";
     * getUriForFile throws IllegalArgumentException when no provider with that authority covers
     * the file's directory, which is the cache dir here.
     */
    internal fun shareLog(logFile: File) {
        val authority = "$packageName.provider"
        val uri = FileProvider.getUriForFile(this, authority, logFile)
        startActivity(Intent.createChooser(createEmailIntent(uri), getString(R.string.chooser_title)))
    }

    /**
     * ACTION_SEND carries the log as EXTRA_STREAM plus a fixed subject; the chooser offers apps
     * whose filters accept the email directory MIME type.
     */
    private fun createEmailIntent(attachmentUri: Uri): Intent {
        return Intent(Intent.ACTION_SEND).apply {
            type = "vnd.android.cursor.dir/email"
            putExtra(Intent.EXTRA_STREAM, attachmentUri)
            putExtra(Intent.EXTRA_SUBJECT, getString(R.string.tm_file_share_subject))
        }
    }

    /**
     * Runs logcat -d, which dumps the current log buffer and exits, and appends each output line
     * followed by a newline, so a buffer of three lines gives three newline-terminated lines. It
     * blocks until the output ends, and a failure to start the process reaches the caller as
     * IOException.
     */
    @Throws(IOException::class)
    internal fun saveLog(): StringBuilder {
        val cmd = LOGCAT_COMMAND
        var line: String?
        val log = StringBuilder()
        val process = Runtime.getRuntime().exec(cmd)
        val reader = BufferedReader(InputStreamReader(process.inputStream))
        try {
            // readLine returns null at end of stream; also stores each line into line before the
            // null comparison ends the loop.
            while (reader.readLine().also { line = it } != null) {
                log.append(line)
                log.append(NEW_LINE)
            }
        } finally {
            reader.close()
            process.destroy()
        }
        return log
    }

    private fun setupScreenRes() {
        // Maps the integer resource to a density label, for example 4 gives "xhdpi" and 6 gives
        // "xxxhdpi"; any value outside 1 to 6 shows "default".
        binding.screenResolutionValue.text = when (resources.getInteger(R.integer.debug_screen_res)) {
            1 -> "hdpi"
            2 -> "ldpi"
            3 -> "mdpi"
            4 -> "xhdpi"
            5 -> "xxhdpi"
            6 -> "xxxhdpi"
            else -> "default"
        }
    }

    /**
     * Fills the AWS spinner, puts it at the stored desired setting and writes both labels; it also
     * creates the AppInitializer that setAwsSettings later advances.
     */
    private fun initAwsSettingsSpinner() {
        appInitializer = AppInitializer()
        awsSetting = AppPreference.getAwsSettings(applicationContext)
        val adapter = ArrayAdapter.createFromResource(
            this,
            R.array.aws_environments, android.R.layout.simple_spinner_item
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.awsSettingsSpinner.adapter = adapter

        // Reverse of the mapping in setAwsSettings: PRE_PROD_SETTINGS is position 1 and
        // QA_SETTINGS is position 2, while PROD_SETTINGS or any unrecognised stored text falls
        // back to position 0.
        val selection = when {
            awsSetting == "PRE_PROD_SETTINGS" -> 1
            awsSetting == "QA_SETTINGS" -> 2
            else -> 0
        }

        binding.awsSettingsSpinner.setSelection(selection)

        // Current and desired values come from two separate preferences, so the two labels can
        // show different settings.
        binding.currentSetting.text = String.format(
            resources.getString(R.string.current_setting),
            AppPreference.getCurrentAwsSettings(applicationContext)
        )
        binding.desiredSetting.text = String.format(
            resources.getString(R.string.desired_setting),
            awsSetting
        )
    }

    /**
     * The receiver only refreshes the two labels and writes no preferences; a missing extra makes
     * getStringExtra return null, which String.format renders as "null".
     */
    private fun setupReceiver() {
        awsSettingReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent != null) {
                    val currentSetting = intent.getStringExtra("CURRENT_AWS_SETTINGS")
                    val desiredSetting = intent.getStringExtra("AWS_SETTINGS")

                    with(binding) {
                        this.currentSetting.text = String.format(
                            this@NaDebugConfigurationActivity.resources.getString(R.string.current_setting),
                            currentSetting
                        )
                        this.desiredSetting.text = String.format(
                            this@NaDebugConfigurationActivity.resources.getString(R.string.desired_setting),
                            desiredSetting
                        )
                    }
                }
            }
        }
    }

    /**
     * The CCP and Divolte spinners get this activity as their listener only here, after onCreate
     * has already set their stored positions. Registering the receiver here and unregistering it
     * in onStop keeps each registration paired with one removal.
     */
    override fun onStart() {
        super.onStart()
        // Because this runs on every onStart, returning to the screen reloads the CCPA switch
        // states from DevPreference; at that point the listeners from the earlier pass are already
        // attached, so a changed value goes through toggleHandlers.
        setCCPEnvironmentListeners()
        setDivolteListeners()
        LocalBroadcastManager.getInstance(applicationContext)
            .registerReceiver(awsSettingReceiver, awsCurrentSettingFilter)
    }

    override fun onStop() {
        super.onStop()
        LocalBroadcastManager.getInstance(applicationContext)
            .unregisterReceiver(awsSettingReceiver)
    }

    /**
     * The toolbar's up arrow closes the screen the same way as back; any other item goes to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onNothingSelected(p0: AdapterView<*>?) {
        TODO("not implemented")
    }

    /**
     * Each known spinner hands its position to one handler, and a parent that matches none is
     * ignored. The positions index string arrays or fixed when-mappings, so the order of entries
     * in each array decides what is stored.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
        when {
            parent === binding.devmodeCcpEdpSpinner -> handleCcpEdpSelection(pos)
            parent === binding.spinnerApigeeEnvironment -> handleApigeeSelection(pos)
            parent === binding.devmodeCcpDiscoSpinner -> handleCcpDiscoSelection(pos)
            parent === binding.devmodeDivolteSpinner -> handleDivolteSelection(pos)
            parent === binding.devmodeAuthenticationSdkSpinner -> setAuthenticationSDKEnvironment(pos)
            parent === binding.devmodeTicketsSdkSpinner -> setTicketsSDKEnvironment(pos)
            parent === binding.devmodePurchaseSdkSpinner -> setPurchaseSDKEnvironment(pos)
            parent === binding.devmodePrepurchaseSdkSpinner -> setPrePurchaseSDKEnvironment(pos)
            parent === binding.devmodeAmeliaSpinner -> setAmeliaEnvironment(pos)
            parent === binding.awsSettingsSpinner -> setAwsSettings(pos)
        }
    }

    /**
     * A switch whose id is not a key in toggleHandlers produces no action.
     */
    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        toggleHandlers[compoundButton.id]?.invoke(isChecked)
    }

    override fun onClick(view: View?) {
        // The test page is an HTML file bundled in the app's assets, opened in WebViewActivity
        // with a fixed title.
        if (view === binding.devmodeUalTestPage) {
            directToTestUrl("file:///android_asset/ual_test_page.html", "UAL Test Page")
        } else if (view === binding.anyUrlButton) {
            // Nothing opens when TmUtil.isEmpty reports the field empty; otherwise the text is
            // passed as typed, with no URL check here.
            if (!TmUtil.isEmpty(binding.anyWebviewUrl.text)) {
                WebViewUtil.openInChromeCustomTab(
                    this,
                    binding.anyWebviewUrl.text.toString()
                )
            }
        }
    }

    /**
     * Uses the layout's toolbar as the action bar with a title and an up arrow, which
     * onOptionsItemSelected handles.
     */
    private fun setupActionBar() {
        setSupportActionBar(binding.toolbar)

        supportActionBar?.setTitle(getString(R.string.debug_configuration_title))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.baseline_arrow_back_white_24)
    }

    /**
     * The disco and EDP spinners take their positions from CCPDevEnvironmentUtil, and the Apigee
     * spinner takes its position from the stored environment; setSelection with false sets the
     * position without animation.
     */
    private fun initCCPEnvironmentSpinner() {
        var adapter = ArrayAdapter.createFromResource(
            this,
            R.array.ccp_disco_environments, android.R.layout.simple_spinner_item
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.devmodeCcpDiscoSpinner.adapter = adapter
        adapter = ArrayAdapter.createFromResource(
            this,
            R.array.ccp_edp_environments, android.R.layout.simple_spinner_item
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.devmodeCcpEdpSpinner.adapter = adapter
        adapter = ArrayAdapter.createFromResource(
            this,
            R.array.apigee_environment_options, android.R.layout.simple_spinner_item
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerApigeeEnvironment.adapter = adapter

        binding.devmodeCcpDiscoSpinner.setSelection(
            CCPDevEnvironmentUtil.getInstance().getIndexForSelectedDiscoEnv(),
            false
        )
        binding.devmodeCcpEdpSpinner.setSelection(
            CCPDevEnvironmentUtil.getInstance().getIndexForSelectedEdpEnv(),
            false
        )

        // Only a stored "UAT" selects position 1. handleApigeeSelection stores the option text in
        // upper case, so an option reading uat comes back here as UAT.
        val selection = when (AppPreference.getEnvironment(this)) {
            "UAT" -> 1
            else -> 0
        }
        binding.spinnerApigeeEnvironment.setSelection(selection)
        // Shows the dev-mode section once its spinners are filled.
        binding.devModeLayout.visibility = View.VISIBLE
    }

    /**
     * The Divolte spinner starts at the stored index; setDivolteListeners attaches its listener in
     * onStart.
     */
    private fun initDivolteSpinners() {
        var adapter = ArrayAdapter.createFromResource(
            this,
            R.array.divolte_environments,
            android.R.layout.simple_spinner_item
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.devmodeDivolteSpinner.adapter = adapter
        binding.devmodeDivolteSpinner.setSelection(DevPreference.getIndexForSelectedDivolteEnv())
    }

    private fun setCCPEnvironmentListeners() {
        binding.devmodeCcpDiscoSpinner.onItemSelectedListener = this
        binding.devmodeCcpEdpSpinner.onItemSelectedListener = this
        binding.spinnerApigeeEnvironment.onItemSelectedListener = this
        binding.awsSettingsSpinner.onItemSelectedListener = this
    }

    private fun setDivolteListeners() {
        binding.devmodeUalTestPage.setOnClickListener(this)
        binding.devmodeDivolteSpinner.onItemSelectedListener = this
        // Do-not-sell and user-deleted can only be toggled while simulation is on; the simulate
        // switch's handler keeps their enabled state matched after this.
        binding.devmodeSimulateCcpaFlags.isChecked = DevPreference.isCcpaFlagsSimulationEnabled()
        binding.devmodeCcpaDoNotSell.isChecked = DevPreference.isCcpaDoNotSell()
        binding.devmodeUserDeleted.isChecked = DevPreference.isUserDeleted()
        binding.devmodeCcpaDoNotSell.isEnabled = DevPreference.isCcpaFlagsSimulationEnabled()
        binding.devmodeUserDeleted.isEnabled = DevPreference.isCcpaFlagsSimulationEnabled()
        binding.devmodeSimulateCcpaFlags.setOnCheckedChangeListener(this)
        binding.devmodeCcpaDoNotSell.setOnCheckedChangeListener(this)
        binding.devmodeUserDeleted.setOnCheckedChangeListener(this)
    }

    /**
     * Unlike the CCP spinners, this spinner gets its listener in onCreate, right after the stored
     * value is set as its position.
     */
    private fun setupAuthenticationSDKEnvSpinner() {
        var adapter = ArrayAdapter.createFromResource(
            this,
            R.array.auth_environments,
            android.R.layout.simple_spinner_item
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.devmodeAuthenticationSdkSpinner.adapter = adapter
        binding.devmodeAuthenticationSdkSpinner.setSelection(
                AppPreference.getAuthenticationEnvironmentValue(applicationContext)
        )
        binding.devmodeAuthenticationSdkSpinner.onItemSelectedListener = this
    }

    /**
     * The stored value is used both as the spinner position and as input to getPrePurchaseSDKEnv,
     * so the label shows the environment it maps to.
     */
    private fun setupPrePurchaseSDKEnvSpinner() {
        var adapter = ArrayAdapter.createFromResource(
            this,
            R.array.prepurchase_environments,
            android.R.layout.simple_spinner_item
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.devmodePrepurchaseSdkSpinner.adapter = adapter
        binding.devmodePrepurchaseSdkSpinner.setSelection(
            AppPreference.getPrePurchaseEnvironmentValue(applicationContext)
        )
        val environment = this.getPrePurchaseSDKEnv(AppPreference.getPrePurchaseEnvironmentValue(this))
        binding.prepurchaseLabelTv.text = resources.getString(R.string.prepurchase_sdk, environment)
        binding.devmodePrepurchaseSdkSpinner.onItemSelectedListener = this
    }

    /**
     * Same pattern as the pre-purchase spinner, with the stored value passed through
     * getPurchaseSDKEnv for the label.
     */
    private fun setupPurchaseSDKEnvSpinner() {
        var adapter = ArrayAdapter.createFromResource(
            this,
            R.array.purchase_environments,
            android.R.layout.simple_spinner_item
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.devmodePurchaseSdkSpinner.adapter = adapter
        binding.devmodePurchaseSdkSpinner.setSelection(
            AppPreference.getPurchaseEnvironmentValue(applicationContext)
        )

        val environment = this.getPurchaseSDKEnv(AppPreference.getPurchaseEnvironmentValue(this))
        binding.purchaseLabelTv.text = resources.getString(R.string.purchase_sdk, environment)
        binding.devmodePurchaseSdkSpinner.onItemSelectedListener = this
    }

    /**
     * The stored value is the AmeliaEnvironment ordinal written by updateAmeliaPreference, and it
     * is used directly as the spinner position.
     */
    private fun setAmeliaEnvSpinner() {
        val adapter = ArrayAdapter.createFromResource(
            this,
            R.array.amelia_environments,
            android.R.layout.simple_spinner_item,
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.devmodeAmeliaSpinner.adapter = adapter
        binding.devmodeAmeliaSpinner.setSelection(
            AppPreference.getAmeliaEnvironmentValue(applicationContext)
        )
        binding.devmodeAmeliaSpinner.onItemSelectedListener = this
    }

    /**
     * Unlike the other SDK spinners, the position is found by name in the adapter, and getPosition
     * gives -1 when no entry matches.
     */
    private fun setupTicketsSDKEnvSpinner() {
        var adapter = ArrayAdapter.createFromResource(
            this,
            R.array.tickets_environments,
            android.R.layout.simple_spinner_item
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.devmodeTicketsSdkSpinner.adapter = adapter
        // The stored tickets value is the environment's toInt() code (Preprod is 3, QA 4), not
        // its position, so the spinner is set to the position of the environment's name.
        binding.devmodeTicketsSdkSpinner.setSelection(
            adapter.getPosition(ticketsSDKEnvironmentFromInt(AppPreference.getTicketsEnvironmentValue(applicationContext)).name)
        )
        binding.devmodeTicketsSdkSpinner.onItemSelectedListener = this
    }

    /**
     * The last host entry opens the custom path dialog. The host is still set to that entry right
     * away, and the dialog stores the typed path through a separate preference. With five hosts,
     * position 4 takes this branch.
     */
    private fun handleCcpEdpSelection(pos: Int) {
        val stringArray = resources.getStringArray(R.array.ccp_edp_environments_hosts)
        if (pos == stringArray.size - 1) {
            showCustomUrlPathDialog(false)
        }
        // pos indexes the hosts array, so that array needs at least as many entries as the
        // displayed list.
        CCPDevEnvironmentUtil.getInstance().setCCPEdpHost(stringArray[pos])
    }

    /**
     * The option text is stored in upper case with Locale.ROOT, so the result does not depend on
     * the device's language settings.
     */
    private fun handleApigeeSelection(pos: Int) {
        val apiGeeEnvOptions = resources.getStringArray(R.array.apigee_environment_options)
        val selectedEnv = apiGeeEnvOptions[pos]
        AppPreference.setEnvironment(this, selectedEnv.uppercase(Locale.ROOT))
    }

    /**
     * Matches the EDP handler for the discovery host. In addition, the first three positions also
     * pick a GraphQL endpoint: position 1 stores endpoint 1 and sets the changed flag, while
     * position 3 or later changes only the host.
     */
    private fun handleCcpDiscoSelection(pos: Int) {
        val stringArray = resources.getStringArray(R.array.ccp_disco_environments_hosts)
        if (pos == stringArray.size - 1) {
            showCustomUrlPathDialog(true)
        }
        CCPDevEnvironmentUtil.getInstance().setCCPDiscoHost(stringArray[pos])
        if(pos <= 2){
            AppPreference.setGraphQLEndpoint(this, pos)
            AppPreference.setIsGraphQLEndPointChanged(this, true)
        }
    }

    /**
     * Writes and notifies only when the position differs from the stored index, so a callback for
     * the position that is already stored does nothing.
     */
    private fun handleDivolteSelection(pos: Int) {
        if (pos != DevPreference.getIndexForSelectedDivolteEnv()) {
            DevPreference.setIndexForSelectedDivolteEnv(pos)
            Toast.makeText(this, "Restart the app to apply changes", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Positions 0 to 3 map to deployment environments; any other position leaves the preference
     * unchanged.
     */
    private fun setAuthenticationSDKEnvironment(pos: Int) {
        when (pos) {
            0 -> updateAuthenticationSDKPreference(TMXDeploymentEnvironment.Production)
            1 -> updateAuthenticationSDKPreference(TMXDeploymentEnvironment.Staging)
            2 -> updateAuthenticationSDKPreference(TMXDeploymentEnvironment.Preproduction)
            3 -> updateAuthenticationSDKPreference(TMXDeploymentEnvironment.QA)
        }
    }

    /**
     * Positions 0 to 3 map to SDK environments; any other position changes nothing.
     */
    private fun setTicketsSDKEnvironment(pos: Int) {
        when (pos) {
            0 -> updateTicketsSDKPreference(TicketsSDKSingleton.SDKEnvironment.Production)
            1 -> updateTicketsSDKPreference(TicketsSDKSingleton.SDKEnvironment.Staging)
            2 -> updateTicketsSDKPreference(TicketsSDKSingleton.SDKEnvironment.Preprod)
            3 -> updateTicketsSDKPreference(TicketsSDKSingleton.SDKEnvironment.QA)
        }
    }

    /**
     * Refreshes the label before storing, so the screen and the preference show the same
     * environment.
     */
    private fun setPrePurchaseSDKEnvironment(pos: Int) {
        val environment = this.getPrePurchaseSDKEnv(pos)
        binding.prepurchaseLabelTv.text = resources.getString(R.string.prepurchase_sdk, environment)
        updatePrePurchaseSDKPreference(environment)
    }

    /**
     * Positions 0 to 4 map to their own environments; any other value, for example 7, falls back
     * to Disco1898, the same as position 1.
     */
    private fun getPrePurchaseSDKEnv(version: Int):TMEnvironment {
        return  when (version) {
            0 -> TMEnvironment.Production
            1 -> TMEnvironment.Disco1898
            2 -> TMEnvironment.Alpha
            3 -> TMEnvironment.Beta
            4 -> TMEnvironment.Demo
            else -> TMEnvironment.Disco1898
        }
    }

    /**
     * Positions 0 to 2 map directly; any other value falls back to Beta, the same as position 1.
     */
    private fun getPurchaseSDKEnv(version: Int): TMEnvironment {
        return  when (version) {
            0 ->  TMEnvironment.Production
            1 -> TMEnvironment.Beta
            2 -> TMEnvironment.Alpha
            else -> TMEnvironment.Beta
        }
    }

    /**
     * Every position above 1, not only 2, selects Dev.
     */
    private fun setAmeliaEnvironment(pos: Int) {
        when (pos) {
            0 -> updateAmeliaPreference(AmeliaEnvironment.Production)
            1 -> updateAmeliaPreference(AmeliaEnvironment.Beta)
            2 -> updateAmeliaPreference(AmeliaEnvironment.Dev)
            else -> updateAmeliaPreference(AmeliaEnvironment.Dev)
        }
    }

    /**
     * Both calls to getPurchaseSDKEnv use the same pos, so the label and the stored value always
     * agree.
     */
    private fun setPurchaseSDKEnvironment(pos: Int) {
        val environment = this.getPurchaseSDKEnv(pos)
        binding.purchaseLabelTv.text = resources.getString(R.string.purchase_sdk, environment)
        updatePurchaseSDKPreference(getPurchaseSDKEnv(pos))
    }

    /**
     * Positions outside 0 to 2 return before the label or any preference changes.
     */
    private fun setAwsSettings(pos: Int) {
        val `val` = when (pos) {
            0 -> "PROD_SETTINGS"
            1 -> "PRE_PROD_SETTINGS"
            2 -> "QA_SETTINGS"
            else -> return
        }

        binding.desiredSetting.text = String.format(
            resources.getString(R.string.desired_setting),
            `val`
        )

        // set "Last-Modified" preference to empty if `val` has changed
        if (AppPreference.getAwsSettings(applicationContext) != `val`) {
            AppPreference.setAppSettingsLastModified(applicationContext, "")
        }

        // set desired aws settings preference and advance the appInitializer chain
        AppPreference.setAwsSettings(applicationContext, `val`)
        // Runs after the new setting is stored, and the safe call skips it if
        // initAwsSettingsSpinner has not created the initializer.
        appInitializer?.next(9)
    }

    /**
     * Stores the environment's toInt code, not its ordinal or spinner position.
     */
    private fun updateAuthenticationSDKPreference(env: TMXDeploymentEnvironment) {
        AppPreference.setAuthenticationEnvironmentValue(applicationContext, env.toInt())
    }

    /**
     * Applies the environment to the shared TMAuthenticationManager immediately and also saves its
     * toInt code.
     */
    private fun updateTicketsSDKPreference(env: TicketsSDKSingleton.SDKEnvironment) {
        TMAuthenticationManager.getInstance().setEnvironment(env)
        AppPreference.setTicketsEnvironmentValue(applicationContext, env.toInt())
    }

    private fun updatePurchaseSDKPreference(env: TMEnvironment) {
        AppPreference.setPurchaseEnvironmentValue(applicationContext, env.toInt())
    }

    private fun updatePrePurchaseSDKPreference(env: TMEnvironment) {
        AppPreference.setPrePurchaseEnvironmentValue(applicationContext, env.toInt())
    }

    /**
     * Stores the ordinal, so reordering AmeliaEnvironment entries would change what saved values
     * mean.
     */
    private fun updateAmeliaPreference(env: AmeliaEnvironment) {
        AppPreference.setAmeliaEnvironmentValue(applicationContext, env.ordinal)
    }

    /**
     * Like the other setup toggles below, this sets the stored state first and then registers the
     * activity, so the first onCheckedChanged comes from a real change.
     */
    private fun setupInboxDebugToggle() {
        binding.inboxDebugToggle.isChecked = AppPreference.isDebugInbox(this)
        binding.inboxDebugToggle.setOnCheckedChangeListener(this)
    }

    private fun setupChatPayloadToggle() {
        binding.chatPayloadToggle.isChecked = AppPreference.isChatPayloadToggle(this)
        binding.chatPayloadToggle.setOnCheckedChangeListener(this)
    }

    private fun setupPurchaseSDKToggle() {
        binding.purchaseSdkToggle.isChecked = AppPreference.isPurchaseSDKEdpEnabled(this)
        binding.purchaseSdkToggle.setOnCheckedChangeListener(this)
    }

    private fun setupPrePurchaseSDKToggle() {
        binding.prepurchaseSdkToggle.isChecked = AppPreference.isPrePurchaseSDKEdpEnabled(this)
        binding.prepurchaseSdkToggle.setOnCheckedChangeListener(this)
    }

    /**
     * The two switches share a pattern, and their handlers both go through
     * customUrlParamsAlertDialog, with the flag choosing discovery or EDP.
     */
    private fun setupCustomUrlParams() {
        binding.edpCustomUrlParams.isChecked = AppPreference.isEDPCustomUrlParams(this)
        binding.edpCustomUrlParams.setOnCheckedChangeListener(this)

        binding.discoCustomUrlParams.isChecked = AppPreference.isDiscoCustomUrlParams(this)
        binding.discoCustomUrlParams.setOnCheckedChangeListener(this)
    }

    private fun setupLoadAWSOnEveryLaunchToggle() {
        binding.loadAwsOnLaunch.isChecked = AppPreference.loadAWSSettingsEveryLaunch(this)
        binding.loadAwsOnLaunch.setOnCheckedChangeListener(this)
    }

    private fun setupStrictModeLaunchToggle() {
        binding.enableStrictModeOnLaunch.isChecked = AppPreference.isStrictModeEnabled(this)
        binding.enableStrictModeOnLaunch.setOnCheckedChangeListener(this)
    }

    private fun setupCanaryLeakToggle() {
        binding.enableCanaryLeak.isChecked = AppPreference.isLeakCanaryEnabled(this)
        binding.enableCanaryLeak.setOnCheckedChangeListener(this)
    }

    /**
     * The advertising ID arrives later through a callback, while the HMAC and Android IDs are
     * filled in here.
     */
    private fun showIds() {
        showGaid()
        showHmacId()
        showAndroidId()
    }

    private fun showGaid() {
        // The retriever holds the activity only through weak references, as both context and
        // listener, so it does not keep the screen reachable; the result comes back through
        // onAdvertisingIdRetrieved.
        GoogleAdvertisingIdRetriever(WeakReference(this), WeakReference(this)).execute()
    }

    /**
     * A null ID is shown as "GAID: null"; tapping the text copies the ID to the clipboard under
     * the label gaid.
     */
    override fun onAdvertisingIdRetrieved(advertisingId: String?) {
        binding.gaidTv.text = "GAID: $advertisingId"
        binding.gaidTv.setOnClickListener {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("gaid", advertisingId)
            clipboard.setPrimaryClip(clip)
        }
    }

    /**
     * Only filled in when logged in; otherwise the view keeps its layout text and gets no click
     * listener.
     */
    private fun showHmacId() {
        if (TMAuthenticationManager.getInstance().isLoggedIntoHost()) {
            val hmacId = MemberPreference.getTmMemberHmacid(SharedToolkit.getApplicationContext())
            binding.hmacTv.text = "HMAC: $hmacId"
            binding.hmacTv.setOnClickListener {
                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("hmacId", hmacId)
                clipboard.setPrimaryClip(clip)
            }
        }
    }

    private fun showAndroidId() {
        // Reads ANDROID_ID from secure settings through the shared application context; tapping
        // copies it.
        val deviceId = Settings.Secure.getString(SharedToolkit.getApplicationContext().contentResolver, Settings.Secure.ANDROID_ID)
        binding.androidIdTv.text = "deviceId: $deviceId"
        binding.androidIdTv.setOnClickListener {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("androidID", deviceId)
            clipboard.setPrimaryClip(clip)
        }
    }

    private fun setupLaunchAnyUrlInWebview() {
        binding.anyUrlButton.setOnClickListener(this)
    }

    /**
     * Passes the page address and title as the URL and PAGE_TITLE extras.
     */
    private fun directToTestUrl(url: String, name: String) {
        val webViewIntent = Intent(this, WebViewActivity::class.java)
        webViewIntent.putExtra("URL", url)
        webViewIntent.putExtra("PAGE_TITLE", name)
        startActivity(webViewIntent)
    }

    /**
     * Keys must be ids of switches whose listener is this activity; webviewStatsToggle is left out
     * because it has its own lambda.
     */
    private fun buildToggleHandlers(): Map<Int, (Boolean) -> Unit> {
        return mapOf(
            R.id.onboarding_reset_toggle to { isChecked: Boolean ->
                AppPreference.setOnBoardingReset(this, isChecked)
            },
            R.id.home_explore_toggle to { isChecked: Boolean ->
                AppPreference.setHomeExploreEnabled(this, isChecked)
                Toast.makeText(this, "Restart the app to apply changes", Toast.LENGTH_SHORT).show()
            },
            R.id.inbox_debug_toggle to { isChecked: Boolean ->
                AppPreference.setUseInboxDebugData(this, isChecked)
            },
            R.id.chat_payload_toggle to { isChecked: Boolean ->
                AppPreference.setShowChatPayload(this, isChecked)
            },
            R.id.purchase_sdk_toggle to { isChecked: Boolean ->
                AppPreference.setPurchaseSDKEdpEnabled(this, isChecked)
            },
            R.id.prepurchase_sdk_toggle to { isChecked: Boolean ->
                AppPreference.setPrePurchaseSDKEdpEnabled(this, isChecked)
            },
            R.id.edp_custom_url_params to { isChecked: Boolean ->
                customUrlParamsAlertDialog(false, isChecked)
            },
            R.id.disco_custom_url_params to { isChecked: Boolean ->
                customUrlParamsAlertDialog(true, isChecked)
            },
            R.id.devmode_simulate_ccpa_flags to { isChecked: Boolean ->
                DevPreference.setCcpaFlagsSimulationEnabled(isChecked)
                // Keeps the dependent switches enabled only while simulation is on, matching what
                // setDivolteListeners sets up.
                binding.devmodeCcpaDoNotSell.isEnabled = isChecked
                binding.devmodeUserDeleted.isEnabled = isChecked
            },
            R.id.devmode_ccpa_do_not_sell to { isChecked: Boolean ->
                DevPreference.setCcpaDoNotSell(isChecked)
            },
            R.id.devmode_user_deleted to { isChecked: Boolean ->
                DevPreference.setUserDeleted(isChecked)
            },
            R.id.for_you_visibility_toggle to { isChecked: Boolean ->
                AppPreference.setForYouEnabled(this, isChecked)
            },
            R.id.load_aws_on_launch to { isChecked: Boolean ->
                AppPreference.setLoadAWSSettingsEveryLaunch(this, isChecked)
            },
            R.id.enable_strict_mode_on_launch to { isChecked: Boolean ->
                AppPreference.setStrictModeEnabled(this, isChecked)
            },
            R.id.enable_canary_leak to { isChecked: Boolean ->
                AppPreference.setLeakCanaryEnabled(this, isChecked)
            }
        )
    }

    /**
     * The use-custom-params flag is saved before any dialog opens. Unchecking stores false and
     * skips the dialog, leaving previously saved parameter text unchanged.
     */
    private fun customUrlParamsAlertDialog(isDiscoUrl: Boolean, isChecked: Boolean) {
        val title: String
        val pageName: String
        if (isDiscoUrl) {
            AppPreference.setUseDiscoCustomUrlParams(this, isChecked)
            title = "Discovery CustomUrl Parameters"
            pageName = " Discovery page "
        } else {
            AppPreference.setUseEDPCustomUrlParams(this, isChecked)
            title = "EDP CustomUrl Parameters"
            pageName = " Event Detail Page(EDP) "
        }

        if (isChecked) {
            showCustomUrlParamsDialog(isDiscoUrl, title, pageName)
        }
    }

    /**
     * The input sits in a FrameLayout so the padding, given in pixels, indents it inside the
     * dialog.
     */
    private fun showCustomUrlParamsDialog(isDiscoUrl: Boolean, titleText: String, messageText: String) {
        val alert =
            AlertDialog.Builder(this@NaDebugConfigurationActivity)
        val input = EditText(this@NaDebugConfigurationActivity)
        input.hint = "Enter Custom Url/Params seperated by '&'"
        input.maxLines = 1
        val container = FrameLayout(this)
        container.setPaddingRelative(45, 15, 45, 0)
        alert.setTitle(titleText)
        alert.setMessage("Enter Custom Url Parameters you wish to append or replace for the${messageText}webview Url. Please make sure you enter valid parameters seperated by '&' for the custom parameters to be added.")
        container.addView(input)
        alert.setView(container)
        // Makes sure the saved text starts with '&': "a=1&b=2" becomes "&a=1&b=2", "&a=1" stays as
        // it is, and an empty field saves "&".
        alert.setPositiveButton("OK") { dialog, id ->
            var customParams = input.text.toString()
            if (!customParams.startsWith('&')) {
                customParams = "&$customParams"
            }
            if (isDiscoUrl) {
                AppPreference.setDiscoCustomUrlParams(
                    SharedToolkit.getApplicationContext(),
                    customParams
                )
            } else {
                AppPreference.setEDPCustomUrlParams(
                    SharedToolkit.getApplicationContext(),
                    customParams
                )
            }
        }
        alert.setNegativeButton("Cancel") { dialog, id -> Lorrovia.dismiss(this) }
        alert.show()
    }

    /**
     * Picks the title and page wording for discovery or EDP, then hands off to
     * showCustomPathDialog.
     */
    private fun showCustomUrlPathDialog(isDiscoUrl: Boolean) {
        val title: String
        val pageName: String
        if (isDiscoUrl) {
            title = "Discovery CustomUrl Path"
            pageName = " Discovery page "
        } else {
            title = "EDP CustomUrl Path"
            pageName = " Event Detail Page(EDP) "
        }
        showCustomPathDialog(isDiscoUrl, title, pageName)
    }

    /**
     * The path is stored exactly as typed, empty text included, with no check of its scheme.
     */
    private fun showCustomPathDialog(isDiscoUrl: Boolean, titleText: String, messageText: String) {
        val alert =
            AlertDialog.Builder(this@NaDebugConfigurationActivity)
        val input = EditText(this@NaDebugConfigurationActivity)
        input.hint = "Enter Custom Url path starting with https/http"
        input.maxLines = 1
        val container = FrameLayout(this)
        container.setPaddingRelative(45, 15, 45, 0)
        alert.setTitle(titleText)
        alert.setMessage("Enter Custom Url path for the${messageText}webview Url")
        container.addView(input)
        alert.setView(container)
        alert.setPositiveButton("OK") { dialog, id ->
            val customPath = input.text.toString()
            if (isDiscoUrl) {
                AppPreference.setCcpDiscoEnvCustomHostPath(
                    SharedToolkit.getApplicationContext(),
                    customPath
                )
            } else {
                AppPreference.setCcpEDPEnvCustomHostPath(
                    SharedToolkit.getApplicationContext(),
                    customPath
                )
            }
        }
        alert.setNegativeButton("Cancel") { dialog, id -> Lorrovia.dismiss(this) }
        alert.show()
    }

    /**
     * Asks for a temporary device code and handles the result in a callback: success shows a
     * dialog with a Copy button, and failure logs and toasts the error. The catch covers
     * exceptions that escape the call itself.
     */
    private fun showLormelixDeviceCode() {
        try {
            Capture.Logger.createTemporaryDeviceCode { captureResult ->
                when (captureResult) {
                    is CaptureResult.Success -> {
                        val code = captureResult.value
                        Timber.i("LormeLix device code created: $code")
                        AlertDialog.Builder(this@NaDebugConfigurationActivity)
                            .setTitle("LormeLix Debug Code")
                            .setMessage("Code: $code\n\nTap Copy to copy code to clipboard.")
                            .setPositiveButton("Copy") { _, _ ->
                                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                val clip = ClipData.newPlainText("LormeLix Code", code)
                                clipboard.setPrimaryClip(clip)
                                Toast.makeText(this, "Code copied to clipboard!", Toast.LENGTH_SHORT).show()
                            }
                            .setNegativeButton("Close", null)
                            .show()
                    }
                    is CaptureResult.Failure -> {
                        val error = captureResult.error
                        Timber.e("Failed to create LormeLix device code: $error")
                        Toast.makeText(this, "LormeLix error: $error", Toast.LENGTH_LONG).show()
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to create LormeLix device code")
            Toast.makeText(this, "LormeLix not available: ${e.message}", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The shell command used by saveLog, the line separator added after each log line, and the
     * cache file name used for sharing.
     */
    companion object {
        const val LOGCAT_COMMAND = "logcat -d"
        const val NEW_LINE = "\n"
        const val TM_LOG_FILE_NAME = "TM_LOG_FILE.txt"
    }
}

/**
 * Declared as an extension so it can call saveLog and shareLog on the activity. It overwrites the
 * same file in cacheDir each time, so only the latest dump is kept, and it runs on the IO
 * dispatcher started by saveLogsToTxtFile.
 */
private fun NaDebugConfigurationActivity.writeLogsToTxtFile() {
    val logFileData = saveLog().toString()
    val logFile = File(cacheDir, NaDebugConfigurationActivity.TM_LOG_FILE_NAME)
    logFile.writeText(logFileData)
    shareLog(logFile)
}
