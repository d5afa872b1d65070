/*
 * Shows the default market's country flag on the toolbar and, on a debounced tap, opens the
 * country picker bottom sheet. When the picker is dismissed, the flag is redrawn from the stored
 * global country and onCompletion runs. The trailing block passed to the picker records an
 * analytics action and hides the pointer. If the tutorial sheet is expanded, that block also hides
 * the sheet and restores the status bar.
 */
package com.dranotix.mobile.android.library.countryselector

import android.content.Context
import android.view.View
import android.view.Window
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dranotix.android.shared.Constants
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.models.LocationMarketModel
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.ui.bottomsheet.CountryPickerBottomSheetDialog
import com.dranotix.mobile.locationmanager.util.LocationManagerUtil
import javax.inject.Inject

class CountrySelectorToolbarHelper @Inject constructor() {

  fun getMarketModel(): LocationMarketModel =
      LocationManagerUtil.getDefaultLocationMarketModel()

  fun setUpCountrySwitcher(
    context: Context,
    toolbar: Toolbar,
    transparentBG: View?,
    countrySwitchBottomSheetBehavior: BottomSheetBehavior<View>? = null,
    bottomSheet: View?,
    window: Window,
    analyticLabelCategory: String,
    lifecycleOwner: LifecycleOwner,
    onCompletion: (() -> Unit)?
  ) {
    // The !! means the toolbar layout must contain both views, or this throws a
    // NullPointerException.
    val countrySelector = toolbar.findViewById<ImageView>(R.id.iv_country_selector)!!
    val pointerLayout = toolbar.findViewById<View>(R.id.pointer_layout)!!
    countrySelector.setImageDrawable(SharedToolkit.getCountryFlag(getMarketModel().countryCode))
    countrySelector.visibility = View.VISIBLE
    countrySelector.setOnSingleClickListener {
      // This assumes the window's context is a FragmentActivity; any other context throws a
      // ClassCastException.
      val supportFragmentManager = (window.context as FragmentActivity).supportFragmentManager
      // onDismiss reads UserPreference instead of getMarketModel, then calls onCompletion only
      // after the flag is set.
      CountryPickerBottomSheetDialog.showCountrySelectBottomModal(
          lifecycleOwner,
        supportFragmentManager,
        onDismiss = {
          countrySelector.setImageDrawable(
              SharedToolkit.getCountryFlag(
                  UserPreference.getGlobalCountry(SharedToolkit.getApplicationContext().applicationContext)
              )
          )
          onCompletion?.invoke()
        }
      ) {
        UalAnalyticsDelegate.trackAction("Country Selector", analyticLabelCategory, "Click")
        // A null behavior or any state other than expanded skips this block. Only the expanded
        // case hides the overlay and sheet, resets the status bar and marks the country-switcher
        // feature as interacted.
        if (countrySwitchBottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
          transparentBG?.visibility = View.GONE
          bottomSheet?.visibility = View.GONE
          window.statusBarColor =
              context.resources.getColor(com.dranotix.android.shared.R.color.tm_rebrand_status_bar_color, null)
          AppPreference.setNewFeatureInteracted(
            context.applicationContext, Constants.NEW_TUTORIAL_COUNTRY_SWITCHER
          )
        }
        // This runs whatever the sheet state is.
        pointerLayout.visibility = View.GONE

      }
    }
  }

}
