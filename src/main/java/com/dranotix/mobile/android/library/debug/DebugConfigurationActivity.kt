/*
 * Debug screen where a tester picks an environment, a demand, an AWS settings profile and a demo
 * host, and switches several boolean flags. Each widget forwards user changes to
 * DebugConfigurationViewModel. Observers on the view model's LiveData push values back into the
 * widgets. Loops are avoided either by skipping updates that already match the widget or by
 * detaching a toggle's listener while its checked state is set. The chat payload toggle works
 * differently: it reads and writes AppPreference directly and has no observer.
 */
package com.dranotix.mobile.android.library.debug

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.tracking.TrackerParams
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.databinding.ActivityDebugConfigurationBinding
import com.dranotix.mobile.android.library.dataservices.AppInitializer

class DebugConfigurationActivity : AppCompatActivity() {
    private lateinit var binding: ActivityDebugConfigurationBinding
    private lateinit var viewModel: DebugConfigurationViewModel
    /**
     * Null until setAwsSettingsSpinner assigns it. LiveData only delivers to the observer that
     * uses it once the activity is started, which is after onCreate has run that assignment.
     */
    var appInitializer: AppInitializer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Every setup call below reads binding, so it must be assigned first.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_debug_configuration)
        // The view model is scoped to this activity and kept across configuration changes, so its
        // LiveData values can restore the widgets after a rotation.
        viewModel = ViewModelProviders.of(this).get(DebugConfigurationViewModel::class.java)
        setupActionBar()
        setupEnvironment()
        setupDemoHost()
        setupDemand()
        setupMyEventsForced()
        setupInboxForced()
        setupChatPayloadToggle()
        setupShowWebViewErrors()
        setupForceMALogin()
        // Runs after the toggle listeners are attached. The toggle observers detach a listener and
        // then call the same setup function again to reattach it.
        setupObservers()
        setAwsSettingsSpinner()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.getItemId()

        // The toolbar's up arrow behaves exactly like the back button.
        if (id == android.R.id.home) {
            onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // Paired with unregisterReceiver in onStop, so the receiver is active only while the
        // screen is started.
        viewModel.registerReceiver()
    }

    override fun onStop() {
        super.onStop()
        viewModel.unregisterReceiver()
    }

    override fun onResume() {
        super.onResume()
        // Logs a page view on every resume, including a return from another screen.
        SharedToolkit.getTracker().pageViewed(javaClass, TrackerParams())
    }

    private fun setupActionBar() {
        setSupportActionBar(binding.toolbar)

        supportActionBar?.apply {
            title = getString(R.string.debug_configuration_title)
            setDisplayHomeAsUpEnabled(true)
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        // Replaces the default up indicator with a white back-arrow drawable.
        supportActionBar?.setHomeAsUpIndicator(R.drawable.baseline_arrow_back_white_24)
    }

    private fun setupEnvironment() {
        binding.iccpEnvironmentSpinner.apply {
            adapter = ArrayAdapter(
                this@DebugConfigurationActivity,
                android.R.layout.simple_spinner_dropdown_item,
                viewModel.environments
            )
        }
        // The position is passed on as an index into viewModel.environments, the same list backing
        // the adapter, so the two indices stay aligned.
        binding.iccpEnvironmentSpinner.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                viewModel.changeEnvironment(position)
            }
        }
    }

    private fun setupDemoHost() {
        // Sends the whole current text to the view model on every keystroke, not only when editing
        // finishes.
        binding.iccpDemoHostUrl?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.changeDemoHost(s)
            }
        })
    }

    private fun setupDemand() {
        binding.iccpDemandSpinner.apply {
            adapter = ArrayAdapter(
                this@DebugConfigurationActivity,
                android.R.layout.simple_spinner_dropdown_item,
                viewModel.demands
            )
        }
        binding.iccpDemandSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long) {
                viewModel.changeDemand(position)
            }
        }
    }

    private fun setupChatPayloadToggle() {
        // The initial state comes straight from AppPreference, and each change is written back
        // there, bypassing the view model.
        binding.chatPayloadToggle.isChecked = AppPreference.isChatPayloadToggle(this)
        binding.chatPayloadToggle.setOnCheckedChangeListener { buttonView, isChecked ->
            AppPreference.setShowChatPayload(this, isChecked)
        }
    }

    private fun setupMyEventsForced() {
        // This listener is replaced each time the myEventsForced observer sets the checked state.
        binding.iccpMyEventsForcedToggle.setOnCheckedChangeListener { buttonView, isChecked ->
            viewModel.changeMyEventsForced(isChecked)
        }
    }

    private fun setupInboxForced() {
        binding.inboxForcedToggle.setOnCheckedChangeListener { buttonView, isChecked ->
            viewModel.changeInboxForced(isChecked)
        }
    }

    private fun setupShowWebViewErrors() {
        binding.showWebErrorsToggle.setOnCheckedChangeListener { buttonView, isChecked ->
            viewModel.changeShowWebViewErrors(isChecked)
        }
    }

    private fun setupForceMALogin() {
        binding.enablePsdkEventsToggle.setOnCheckedChangeListener { buttonView, isChecked ->
            viewModel.changeForcePSDKEvents(isChecked)
        }
    }

    private fun setAwsSettingsSpinner() {
        this.appInitializer = AppInitializer()
        val adapter: ArrayAdapter<CharSequence> = ArrayAdapter.createFromResource(this, R.array.aws_environments,
            android.R.layout.simple_spinner_item)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.awsSettingsSpinner.adapter = adapter
        binding.awsSettingsSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // no op
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, settingIndex: Int, id: Long) {
                // Maps the spinner position to a setting name: 0 gives PROD_SETTINGS, 1 gives
                // PRE_PROD_SETTINGS, and 2 or any other position gives QA_SETTINGS. This must
                // match the entry order of R.array.aws_environments and the reverse mapping in the
                // desiredAWSSetting observer.
                val desiredSetting = when (settingIndex) {
                    0 -> { "PROD_SETTINGS" }
                    1 -> { "PRE_PROD_SETTINGS" }
                    else -> { "QA_SETTINGS" }
                }
                viewModel.changeAwsSettings(desiredSetting)
            }
        }
    }

    private fun setupObservers() {
        viewModel.environment().observe(this, Observer {
            // Skipping an equal position stops setSelection from firing the listener and sending
            // the same index back. For example, if the user picks 2 and the view model emits 2,
            // nothing happens.
            if (binding.iccpEnvironmentSpinner.selectedItemPosition != it) {
                binding.iccpEnvironmentSpinner.setSelection(it)
            }
        })
        viewModel.demoHost().observe(this, Observer {
            // setText would fire onTextChanged and echo the value back, so text that already
            // matches is left untouched.
            if (it != binding.iccpDemoHostUrl.getText()?.toString()) {
                binding.iccpDemoHostUrl.setText(it)
            }
        })
        // The label and the input are shown or hidden together.
        viewModel.demoHostVisibility().observe(this, Observer { visible ->
            binding.apply {
                iccpDemoHostLabel.visibility = if (visible) View.VISIBLE else View.GONE
                iccpDemoHostInput.visibility = if (visible) View.VISIBLE else View.GONE
            }
        })
        viewModel.demand().observe(this, Observer {
            if (binding.iccpDemandSpinner.selectedItemPosition != it) {
                binding.iccpDemandSpinner.setSelection(it)
            }
        })
        viewModel.myEventsForced().observe(this, Observer {
            // With the listener detached, setting isChecked does not call changeMyEventsForced
            // with the value that just arrived. setupMyEventsForced then reattaches it.
            binding.iccpMyEventsForcedToggle.setOnCheckedChangeListener(null)
            binding.iccpMyEventsForcedToggle.isChecked = it
            setupMyEventsForced()
        })

        viewModel.inboxForced().observe(this, Observer {
            // Same detach, set and reattach sequence, so an emitted value does not loop back into
            // changeInboxForced.
            binding.inboxForcedToggle.setOnCheckedChangeListener(null)
            binding.inboxForcedToggle.isChecked = it
            setupInboxForced()
        })
        viewModel.showWebViewErrors().observe(this, Observer {
            // Same pattern, so an emitted value does not loop back into changeShowWebViewErrors.
            binding.showWebErrorsToggle.setOnCheckedChangeListener(null)
            binding.showWebErrorsToggle.isChecked = it
            setupShowWebViewErrors()
        })

        viewModel.desiredAWSSetting.observe(this, Observer {
            // Reverse of the spinner mapping. An unrecognised string falls back to position 0, the
            // PROD_SETTINGS entry.
            val awsEnvironmentIndex =  when (it) {
                "PRE_PROD_SETTINGS" -> 1

                "QA_SETTINGS" -> 2

                else -> 0
            }

            binding.awsSettingsSpinner.setSelection(awsEnvironmentIndex)

            // Runs on every desiredAWSSetting emission. The safe call skips it if appInitializer
            // is still null.
            appInitializer?.next(9)

            // Fills the R.string.desired_setting format with the setting name, for example
            // QA_SETTINGS.
            val requestSettingString = String.format(applicationContext.resources.getString(R.string.desired_setting), it)
            binding.desiredSetting.text = requestSettingString
        })

        viewModel.currentAWSSetting.observe(this, Observer {
            // If the resources cannot be reached, the format string becomes empty and the label
            // shows nothing.
            val actualSettingString = String.format(applicationContext?.resources?.getString(R.string.current_setting) ?: "", it)
            binding.currentSetting.text = actualSettingString
        })
        viewModel.forcePSDKEvents.observe(this, Observer {
            // Same detach, set and reattach pattern, so the emitted value does not loop back into
            // changeForcePSDKEvents.
            binding.enablePsdkEventsToggle.setOnCheckedChangeListener(null)
            binding.enablePsdkEventsToggle.isChecked = it
            setupForceMALogin()
        })
    }
}
