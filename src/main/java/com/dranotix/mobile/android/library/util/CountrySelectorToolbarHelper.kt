/*
 * Wires a toolbar flag icon to a country drop-down and applies a chosen market across the app.
 * Tapping the flag opens the drop-down, logs the tap, hides the switcher tutorial sheet if it is
 * expanded, and marks the new-feature badge as seen. Picking an item stores the country, then
 * updateMarket pushes the default market model into the location manager, reloads global settings,
 * swaps the flag, and starts login setup once the push SDK initialises.
 */
package com.dranotix.mobile.android.library.util

import android.content.Context
import android.view.View
import android.view.Window
import android.widget.ImageView

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LifecycleOwner

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dranotix.android.shared.Constants
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.models.LocationMarketModel
import com.dranotix.android.shared.models.TMDropDownItem
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate
import com.dranotix.android.shared.util.CountrySelectionManager
import com.dranotix.android.shared.util.DropDown
import com.dranotix.android.shared.util.GlobalSFMCPushModule
import com.dranotix.android.shared.util.TMDropDownClickListener
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.dataservices.AppInitializer
import com.dranotix.mobile.android.library.handlers.GlobalAppSettingHandler
import com.dranotix.mobile.android.library.location.UserLocationPreferenceManager
import com.dranotix.mobile.locationmanager.util.LocationManagerUtil

import timber.log.Timber

/**
 * The bottom-sheet views and window are touched only when the behavior is non-null and expanded,
 * so callers without a tutorial sheet can pass null for the behavior.
 */
internal fun setUpCountrySwitcher(
        context: Context,
        toolbar: Toolbar,
        transparentBG: View,
        countrySwitchBottomSheetBehavior: BottomSheetBehavior<View>? = null,
        bottomSheet: View,
        window: Window,
        analyticLabelCategory: String,
        lifecycleOwner: LifecycleOwner,
        onCompletion: (() -> Unit)?) {
    with(toolbar) {
        val ivCountrySelector: ImageView = findViewById(R.id.iv_country_selector)
        val pointerLayout = findViewById<View>(R.id.pointer_layout)

        // The first flag shown comes from the default market model's country code, not from the
        // stored global country.
        ivCountrySelector.setImageDrawable(SharedToolkit.getCountryFlag(getMarketModel().countryCode))
        ivCountrySelector.visibility = View.VISIBLE
        ivCountrySelector.setOnClickListener {
            DropDown(context,
                    object : TMDropDownClickListener {
                        override fun onMenuDismissed() {}
                        // The global country is saved and the change-request flag set before
                        // updateMarket runs, and updateMarket then reads the market model.
                        override fun onMenuItemClicked(item: TMDropDownItem) {
                            UserPreference.setGlobalCountry(context.applicationContext, item.countryInitials)
                            UalAnalyticsDelegate.trackAction(analyticLabelCategory, item.country, "Click")
                            CountrySelectionManager.hasRequestedMarketChange = true
                            updateMarket(ivCountrySelector, item.countryInitials, lifecycleOwner, onCompletion)
                        }
                    }).show(ivCountrySelector)
            UalAnalyticsDelegate.trackAction("Country Selector", analyticLabelCategory, "Click")
            // Only an expanded tutorial sheet is dismissed: the background, sheet and status bar
            // colour are reset together, and the tutorial counts as seen only here, while the
            // badge below is marked on every tap.
            if (countrySwitchBottomSheetBehavior != null &&
                    countrySwitchBottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                transparentBG.visibility = View.GONE
                bottomSheet.visibility = View.GONE
                window.statusBarColor = context.resources.getColor(R.color.tm_rebrand_status_bar_color, null)
                AppPreference.setNewFeatureInteracted(context.applicationContext, Constants.NEW_TUTORIAL_COUNTRY_SWITCHER)
            }
            AppPreference.setNewFeatureInteracted(context.applicationContext, Constants.NEW_BADGE_COUNTRY_SWITCHER)
            pointerLayout.visibility = View.GONE
        }
    }
}

private fun updateMarket(view: ImageView,
                         selectedCountryCode: String,
                         lifecycleOwner: LifecycleOwner,
                         onCompletion: (() -> Unit)?) {
    // The market model is the location manager's default, so selectedCountryCode only decides the
    // flag image set further down.
    val locationMarketModel = getMarketModel()
    // change market in user location manager
    LocationManagerUtil.changeMarket(locationMarketModel)
    // reset market change tracking flags
    CountrySelectionManager.hasModifiedGAUserAttribute = false
    CountrySelectionManager.hasRequestedMarketChange = true

    Timber.i("XXX-CountrySelectorToolbarHelper locationMarketModel: $locationMarketModel")
    // send notification to switch market
    UserLocationPreferenceManager.getInstance().changeMarketAndNotify(locationMarketModel.description,
            "", locationMarketModel.marketName, locationMarketModel.countryCode)

    UserPreference.setUserSelectedLocation(SharedToolkit.getApplicationContext(),
            locationMarketModel.description)
    // Default settings are flagged as not loaded before the handler re-applies the stored AWS
    // settings.
    AppPreference.setDefaultSettingLoaded(SharedToolkit.getApplicationContext(), false)

    // Reload global settings from the stored AWS settings
    GlobalAppSettingHandler(AppInitializer()).run {
            start(AppPreference.getAwsSettings(SharedToolkit.getApplicationContext()))
    }

    view.setImageDrawable(SharedToolkit.getCountryFlag(selectedCountryCode))

    // Configure SFMC SDK and Login
    GlobalSFMCPushModule.initSFMCSDK {
        // onCompletion is not called by this helper itself; it is handed to configureLogin inside
        // the SFMC init callback.
        TMAuthenticationManager.getInstance().configureLogin(lifecycleOwner, onCompletion)
    }
}

/**
 * Both the first flag and updateMarket read the market through this wrapper, so they use the same
 * default model.
 */
fun getMarketModel(): LocationMarketModel {
    return LocationManagerUtil.getDefaultLocationMarketModel()
}
