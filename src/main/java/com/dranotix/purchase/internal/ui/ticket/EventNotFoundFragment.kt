/*
 * Shows an event-not-found screen with a toolbar and a button that opens the event's web page
 * outside the app. onCreate reads the website configuration from the fragment arguments and throws
 * if it is absent, so arguments must be set before the fragment is created. The button prefers one
 * browser package when it is installed and enabled, and otherwise hands the link to whatever app
 * handles it. Toolbar navigation and system back only tell the navigation listener that purchase
 * closed.
 */
package com.dranotix.purchase.internal.ui.ticket

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.dranotix.purchase.TMPurchaseWebsiteConfiguration
import com.dranotix.purchase.exception.TmInvalidConfigurationException
import com.dranotix.purchase.internal.ui.BaseFragment
import com.dranotix.purchase.listener.TMPurchaseNavigationListener
import com.dranotix.retail.R
import com.dranotix.retail.databinding.FragmentTmEventNotFoundBinding

internal class EventNotFoundFragment : BaseFragment() {
    private lateinit var binding: FragmentTmEventNotFoundBinding
    /**
     * The host sets this listener; while it is null, closing only disables the back callback.
     */
    var tmPurchaseNavigationListener: TMPurchaseNavigationListener? = null
    private lateinit var tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration
    private var eventId: String = ""
    private var eventUrl: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContext(requireContext())
        // The configuration is stored under its class name as key; a missing key, or a value of
        // another type, yields null and throws TmInvalidConfigurationException.
        tmPurchaseWebsiteConfiguration = requireArguments().let { it ->
            val name = TMPurchaseWebsiteConfiguration::class.java.name
            // The typed getParcelable overload only exists from API 33 on
            val persistableBundle = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(name, TMPurchaseWebsiteConfiguration::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(name) as? TMPurchaseWebsiteConfiguration
            }
            persistableBundle
        } ?: throw TmInvalidConfigurationException()
        eventId = tmPurchaseWebsiteConfiguration.eventId
        // A missing event URL becomes an empty string, and the button then substitutes a fixed
        // site address.
        eventUrl = tmPurchaseWebsiteConfiguration.eventUrl?.toString() ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentTmEventNotFoundBinding.inflate(inflater, container, false)
        binding.toolbar.title = ""
        binding.toolbar.overflowIcon?.setTint(ContextCompat.getColor(requireContext(), R.color.white))
        // The colour passed here is null when no activity is attached.
        setupToolbar(
            binding.toolbar, activity?.let {
                ContextCompat.getColor(it, R.color.cosmos)
            }
        )
        (activity as? AppCompatActivity)?.setSupportActionBar(binding.toolbar)
        return binding.root
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.button.setOnClickListener {
            // The substitute address is stored in the field, so later clicks reuse it.
            if (eventUrl.isNullOrEmpty()) {
                eventUrl = "https://www.dranotix.com"
            }

            activity?.let { hostActivity -> launchBrowser(hostActivity, eventUrl) }
        }
        binding.toolbar.setNavigationOnClickListener {
            goBack()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The fragment is the lifecycle owner of the callback, so the callback is removed when the
        // fragment is destroyed.
        setOnBackPressedDispatcher()
    }

    private fun goBack() {
        tmPurchaseNavigationListener?.onPurchaseClosed()
    }

    private fun setOnBackPressedDispatcher() {
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // It disables itself first, so a later back press goes to the next handler instead
                // of notifying the listener again.
                isEnabled = false
                goBack()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            callback
        )
    }

    private fun launchBrowser(activity: Activity, url: String?) {
        // A null or empty URL opens nothing.
        if (TextUtils.isEmpty(url)) {
            return
        }
        val context: Context = activity
        if (isChromeEnabled(context)) {
            launchWithChrome(context, url)
        } else {
            launchWithDefaultBrowser(context, url)
        }
    }

    private fun isChromeEnabled(context: Context): Boolean {
        return try {
            // getApplicationInfo throws when the package is not installed, so any exception counts
            // as unavailable; an installed but disabled app also gives false.
            context.packageManager.getApplicationInfo("com.android.chrome", 0).enabled
        } catch (e: Exception) {
            false
        }
    }

    private fun launchWithChrome(context: Context, url: String?) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Pinning the package lets only that browser resolve the intent, which is why
        // isChromeEnabled is checked first.
        intent.setPackage("com.android.chrome")
        intent.setData(Uri.parse(url))
        context.startActivity(intent)
    }

    private fun launchWithDefaultBrowser(context: Context, url: String?) {
        val intent = Intent(Intent.ACTION_VIEW)
        // With no package set, the system resolves any app that handles ACTION_VIEW for this URL.
        intent.setData(Uri.parse(url))
        context.startActivity(intent)
    }
}
