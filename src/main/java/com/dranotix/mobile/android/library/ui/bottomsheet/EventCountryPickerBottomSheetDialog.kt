/*
 * Shows a bottom sheet listing countries with their upcoming event counts and lets the user change
 * the saved global country. The companion's show function puts the caller's view, callbacks and
 * event-count source on a new instance before showing it. onViewCreated then reads the saved
 * country, asks the view model to load the list, and wires the adapter and highlight handler to
 * the RecyclerView. Tapping a row stores a different country, refreshes the highlight and runs
 * onClick; a tap always ends by dismissing the sheet, and dismissal restores the caller view's
 * opacity and runs onDismiss.
 */
package com.dranotix.mobile.android.library.ui.bottomsheet

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.mobile.android.library.databinding.EventsCountryPickerSelectionBottomSheetBinding
import com.dranotix.mobile.android.library.ui.favorites.db.UpcomingCountryEventCount
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import timber.log.Timber

@AndroidEntryPoint
class EventCountryPickerBottomSheetDialog : BottomSheetDialogFragment() {
    private lateinit var binding: EventsCountryPickerSelectionBottomSheetBinding
    private var bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback? = null
    private lateinit var countriesAdapter: EventCountryPickerBottomSheetCountryListAdapter
    private var countryChanged = false
    private lateinit var countryPickerBottomSheetHighlightHandler: EventCountryPickerBottomSheetHighlightHandler
    var currentView: View? = null
    var lifecycleOwner: LifecycleOwner? = null
    var onClick: (() -> Unit)? = null
    var onDismiss: (() -> Unit)? = null
    /**
     * Must be assigned before onViewCreated reads it; only showCountrySelectBottomModal assigns
     * it, and reading a lateinit before assignment throws.
     */
    private lateinit var upcomingCountryEventCount: UpcomingCountryEventCount

    private val countryPickerBottomSheetViewModel: EventCountryPickerBottomSheetViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = EventsCountryPickerSelectionBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The saved country must be non-null (the !! throws otherwise), and its upper-cased text
        // must equal a TMMarketDomain constant name, because valueOf throws
        // IllegalArgumentException on no match. Locale.ROOT keeps the case mapping independent of
        // the device language.
        val savedGlobalDomain = TMMarketDomain.valueOf(
            UserPreference.getGlobalCountry(context)!!.uppercase(Locale.ROOT)
        )

        countryPickerBottomSheetViewModel.loadCountries(
            savedGlobalDomain,
            upcomingCountryEventCount
        )

        countriesAdapter = EventCountryPickerBottomSheetCountryListAdapter(
            arrayListOf(),
            object : EventCountryPickerBottomSheetCountryListAdapter.OnItemClickListener {
                override fun onItemClick(
                    position: Int,
                    selectRowOperation: (() -> Unit)?
                ) {
                    selectRowOperation?.invoke()

                    // The row is looked up in the adapter's list at click time, so the position
                    // refers to whatever list the latest updateCountries call installed.
                    val country = countriesAdapter.countries[position]

                    // If the user selects the same country, just dismiss the country selection dialog
                    switchCountry(
                        country.country.name
                    )
                }
            }
        )

        binding.countriesList.apply {
            layoutManager = LinearLayoutManager(context).apply {}
            adapter = countriesAdapter
        }

        countryPickerBottomSheetHighlightHandler = EventCountryPickerBottomSheetHighlightHandler(
            countriesAdapter,
            binding.countriesList,
        )

        observeViewModel()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val createdDialog = super.onCreateDialog(savedInstanceState)
        // The sheet view and its behavior are only looked up once the dialog is shown, when the
        // design_bottom_sheet view can be found.
        createdDialog.setOnShowListener { d ->
            val dialog = d as BottomSheetDialog
            bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // With peekHeight set to 0 below, a collapsed sheet is fully out of view, so
                    // dragging it down either way closes the dialog.
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED ||
                        newState == BottomSheetBehavior.STATE_HIDDEN
                    ) {
                        dismiss()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // No-op
                }
            }

            // Set the background as a transparent color on the bottom sheet
            val sheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
            sheet?.let {
                BottomSheetBehavior.from(it).apply {
                    addBottomSheetCallback(bottomSheetCallback!!)
                    // Opens fully expanded at once; with no peek height there is no half-open
                    // resting state.
                    state = BottomSheetBehavior.STATE_EXPANDED
                    peekHeight = 0
                }
                // Set the desired height with dpToPx conversion
                val heightInPx = dpToPx(480)
                it.layoutParams.height = heightInPx
                it.requestLayout() // Refresh the layout
            }
            sheet?.setBackgroundResource(android.R.color.transparent)
        }
        return createdDialog
    }

    private fun dpToPx(dp: Int): Int {
        // The product is truncated toward zero, so 480 dp at density 2.625 gives 1260 px.
        return (dp * this.resources.displayMetrics.density).toInt()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        Timber.i("CountryPickerBottomSheetDialog: Sliding to dismiss")
        // Puts the caller-supplied view back to full opacity; nothing happens if no view was
        // passed.
        currentView?.alpha = 1f
        this.onDismiss?.invoke()
    }

    override fun onStart() {
        super.onStart()
        // Set the background as a transparent color on the bottom sheet
        val bottomSheetDialog = dialog as BottomSheetDialog
        val sheet =
            bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
        // Applies the transparent background again on every start, in addition to the show
        // listener.
        sheet?.setBackgroundResource(android.R.color.transparent)
    }

    override fun onPause() {
        super.onPause()
        // Any pause, such as the app going to the background, closes the sheet instead of keeping
        // it open.
        dismiss()
    }

    private fun observeViewModel() {
        countryPickerBottomSheetViewModel.countries.observe(viewLifecycleOwner, Observer {
            // Null values are ignored, leaving the list and its visibility as they were.
            if (it == null) return@Observer
            binding.countriesList.visibility = View.VISIBLE
            countriesAdapter.updateCountries(it)
        })
        binding.countriesList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The highlight is recalculated on every scroll callback, whatever the direction
                // or distance.
                countryPickerBottomSheetHighlightHandler.updateHighlightOnScroll(recyclerView)
            }
        })
    }

    private fun switchCountry(selectedCountry: String) {
        // The comparison ignores case. Picking the current country skips storing, the highlight
        // refresh and onClick, but the sheet is still dismissed below.
        if (selectedCountry.lowercase() !=
            UserPreference.getGlobalCountry(SharedToolkit.getApplicationContext()).lowercase()
        ) {
            UserPreference.setGlobalCountry(
                SharedToolkit.getApplicationContext().applicationContext,
                selectedCountry
            )
            countryChanged = true
            countryPickerBottomSheetHighlightHandler.updateHighlightOnRow()
            onClick?.invoke()
        }

        // Dismiss the dialog after updating the global country
        dismiss()
    }


    companion object {
        const val TAG = "CountryPickerBottomSheetDialog"

        /**
         * JvmOverloads generates Java overloads for the trailing defaulted parameters, so Java
         * callers can leave out currentView, onClick and onDismiss.
         */
        @JvmOverloads
        fun showCountrySelectBottomModal(
            lifeCycleOwner: LifecycleOwner,
            fragmentManager: FragmentManager,
            upcomingCountryEventCount: UpcomingCountryEventCount,
            currentView: View? = null,
            onClick: (() -> Unit)? = null,
            onDismiss: (() -> Unit)? = null,
        ) {
            val bottomSheetDialog = EventCountryPickerBottomSheetDialog().apply {
                lifecycleOwner = lifeCycleOwner
                this.currentView = currentView
                this.onClick = onClick
                this.onDismiss = onDismiss
                this.upcomingCountryEventCount = upcomingCountryEventCount
            }

            // TAG becomes the fragment's tag in the given FragmentManager.
            bottomSheetDialog.show(fragmentManager, TAG)
        }
    }
}
