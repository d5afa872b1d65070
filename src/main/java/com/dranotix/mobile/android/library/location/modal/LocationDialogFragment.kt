/*
 * Builds the bottom sheet's layout in code as one vertical column. The column holds a title, the
 * chosen location's name, a button that fetches the device location, a distance label, a seek bar
 * and Done. The location starts as LocationManagerUtil's default and is replaced when a current
 * location is fetched. The seek bar position indexes the view model's distance options. Done
 * reports the location and the chosen option to the view model only when a location is set, and
 * closes the sheet in every case.
 */
package com.dranotix.mobile.android.library.location.modal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.models.LocationMarketModel
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.locationmanager.util.LocationManagerUtil
import dagger.hilt.android.AndroidEntryPoint

/**
 * Bottom sheet where the user picks the location (the current one from the device, or the one
 * already set) and the distance around it; Done hands both to LocationModalViewModelResult.
 */
@AndroidEntryPoint
class LocationDialogFragment : Hilt_LocationDialogFragment() {

    /**
     * Scoped to this fragment; its factory comes from the base class's
     * getDefaultViewModelProviderFactory.
     */
    private val viewModel: LocationModalViewModelResult by viewModels()

    /**
     * Reset to the default location each time the view is built; when it is null, Done closes
     * without reporting.
     */
    private var selectedLocation: LocationMarketModel? = null

    /**
     * A field, so the listener and Done read the same value. onCreateView does not reset it, so a
     * rebuilt view keeps the last position.
     */
    private var distanceProgress = DEFAULT_DISTANCE_PROGRESS

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        selectedLocation = LocationManagerUtil.getDefaultLocationMarketModel()
        // 16 dp converted to pixels; at density 2.0, for example, the padding is 32 px.
        val padding = (16 * resources.displayMetrics.density).toInt()

        val title = TextView(context).apply {
            setText(R.string.location_dialog_title)
        }
        val locationName = TextView(context).apply {
            text = selectedLocation?.name.orEmpty()
        }
        val useCurrentLocation = Button(context).apply {
            setText(R.string.location_dialog_use_current_location)
            setOnClickListener {
                // When offline, the view model's offline dialog is shown if it returns one, and no
                // location is requested.
                if (!SharedToolkit.isConnected(context)) {
                    viewModel.getOfflineModeDialog(context)?.show()
                    return@setOnClickListener
                }
                // The callback updates both the field that Done reads and the view model, then
                // shows the new name.
                viewModel.fetchCurrentLocation(context) { location ->
                    selectedLocation = location
                    viewModel.updateLocation(location)
                    locationName.text = location.name
                }
            }
        }
        val distanceLabel = TextView(context)
        val distance = SeekBar(context).apply {
            // Positions 0 to size - 1 match the indices of distanceOptions; four options, for
            // example, give max 3.
            max = viewModel.distanceOptions.size - 1
            progress = distanceProgress
            setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    distanceProgress = progress
                    distanceLabel.text =
                        getString(R.string.location_dialog_distance, viewModel.getDistanceOption(progress))
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

                override fun onStopTrackingTouch(seekBar: SeekBar?) = Unit
            })
        }
        // Needed because the listener was attached after the starting progress was set, so the
        // listener never fired for it.
        distanceLabel.text =
            getString(R.string.location_dialog_distance, viewModel.getDistanceOption(distanceProgress))
        val done = Button(context).apply {
            setText(com.dranotix.android.shared.R.string.tm_done)
            setOnClickListener {
                // With no location nothing is reported, but the sheet still closes.
                selectedLocation?.let { location ->
                    viewModel.onDone(Pair(location, viewModel.getDistanceOption(distanceProgress)))
                }
                dismiss()
            }
        }

        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(title)
            addView(locationName)
            addView(useCurrentLocation)
            addView(distanceLabel)
            addView(distance)
            addView(done)
        }
    }

    companion object {
        /**
         * Index into LocationModalViewModelResult.distanceOptions: 50 miles.
         */
        private const val DEFAULT_DISTANCE_PROGRESS = 2

        /**
         * Passes no arguments; the sheet's state comes from LocationManagerUtil and the view
         * model.
         */
        fun newInstance(): LocationDialogFragment = LocationDialogFragment()
    }
}
