/*
 * Runs a full-height bottom sheet listing countries from the view model. Tapping a row stores that
 * country as the global country, and countryChanged records the change until the sheet is
 * dismissed. The sheet closes after any valid pick, when it is dragged down to collapsed or
 * hidden, or when the host pauses. On dismissal the view model is told whether the country
 * changed, and onMarketChange runs from its completion.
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
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.mobile.android.library.databinding.CountryPickerSelectionBottomSheetBinding
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

/**
 * The app's country picker sheet. A pick of another country is stored as the global country; when
 * the sheet closes after such a pick, the market is switched and onMarketChange runs once that is
 * done. onClick runs as soon as another country is picked, onDismiss on every close.
 */
@AndroidEntryPoint
class CountryPickerBottomSheetDialog : Hilt_CountryPickerBottomSheetDialog() {
    private lateinit var binding: CountryPickerSelectionBottomSheetBinding
    private var bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback? = null
    private lateinit var countriesAdapter: CountryPickerBottomSheetCountryListAdapter
    private lateinit var countryPickerBottomSheetHighlightHandler: CountryPickerBottomSheetHighlightHandler
    /**
     * Set only by a pick that differs from the stored country, and reset in onDismiss, so each
     * dismissal reports only the picks made since it opened.
     */
    private var countryChanged = false
    var currentView: View? = null
    var lifecycleOwner: LifecycleOwner? = null
    var onMarketChange: (() -> Unit)? = null
    var onDismiss: (() -> Unit)? = null
    var onClick: (() -> Unit)? = null

    private val countryPickerBottomSheetViewModel: CountryPickerBottomSheetViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CountryPickerSelectionBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        countriesAdapter = CountryPickerBottomSheetCountryListAdapter(
            arrayListOf(),
            object : CountryPickerBottomSheetCountryListAdapter.OnItemClickListener {
                override fun onItemClick(position: Int, selectRowOperation: () -> Unit) {
                    // The row's selection is applied first. If the countries are not loaded yet or
                    // the position is out of range, the handler returns without storing anything
                    // and the sheet stays open.
                    selectRowOperation.invoke()
                    val country = countryPickerBottomSheetViewModel.countries.value?.getOrNull(position)
                        ?: return
                    switchCountry(country.country.name)
                }
            }
        )

        binding.countriesList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = countriesAdapter
        }

        // Built after the adapter and the list exist, because it drives the highlight on both of
        // them.
        countryPickerBottomSheetHighlightHandler = CountryPickerBottomSheetHighlightHandler(
            countriesAdapter,
            binding.countriesList,
        )

        // The observer is attached before loading starts, so a result delivered at once is still
        // shown.
        observeViewModel()
        countryPickerBottomSheetViewModel.loadCountries()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The sheet view only exists once the dialog is shown, so the behaviour is configured in
        // the show listener.
        dialog.setOnShowListener { d ->
            val bottomSheetDialog = d as BottomSheetDialog
            bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Dragging the sheet down dismisses the dialog instead of leaving it
                    // collapsed.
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
            val sheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
            sheet?.let {
                BottomSheetBehavior.from(it).apply {
                    addBottomSheetCallback(bottomSheetCallback!!)
                    // Expanded with a peek height of 0, so the sheet opens fully and has no
                    // partial resting height.
                    state = BottomSheetBehavior.STATE_EXPANDED
                    peekHeight = 0
                }
                it.setBackgroundResource(android.R.color.transparent)
            }
        }
        return dialog
    }

    override fun onPause() {
        super.onPause()
        // The sheet never stays open while the app is in the background.
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        Timber.i("CountryPickerBottomSheetDialog: dismissed, country changed: $countryChanged")
        // Resets the caller's view to fully opaque when the sheet closes.
        currentView?.alpha = 1f
        // Tracks the selection, and switches the market when another country was picked.
        countryPickerBottomSheetViewModel.enableLocation(countryChanged) {
            onMarketChange?.invoke()
        }
        // Reset after the view model has read it, so a later dismissal of a reused sheet does not
        // switch the market again.
        countryChanged = false
        onDismiss?.invoke()
    }

    private fun observeViewModel() {
        // The list stays hidden until the first non-null result arrives.
        countryPickerBottomSheetViewModel.countries.observe(viewLifecycleOwner, Observer {
            if (it == null) return@Observer
            binding.countriesList.visibility = View.VISIBLE
            countriesAdapter.updateCountries(it)
        })
        binding.countriesList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                countryPickerBottomSheetHighlightHandler.updateHighlightOnScroll(recyclerView)
            }
        })
    }

    private fun switchCountry(selectedCountry: String) {
        // Picking the stored country again only closes the sheet.
        if (!selectedCountry.equals(
                UserPreference.getGlobalCountry(SharedToolkit.getApplicationContext()),
                ignoreCase = true
            )
        ) {
            UserPreference.setGlobalCountry(
                SharedToolkit.getApplicationContext().applicationContext,
                selectedCountry
            )
            countryChanged = true
            countryPickerBottomSheetHighlightHandler.updateHighlightOnRow()
            onClick?.invoke()
        }
        // Every pick closes the sheet, whether or not the country changed.
        dismiss()
    }

    companion object {
        const val TAG = "CountryPickerBottomSheetDialog"

        @JvmOverloads
        @JvmStatic
        fun showCountrySelectBottomModal(
            lifecycleOwner: LifecycleOwner,
            fragmentManager: FragmentManager,
            currentView: View? = null,
            onMarketChange: (() -> Unit)? = null,
            onDismiss: (() -> Unit)? = null,
            onClick: (() -> Unit)? = null,
        ) {
            // The callbacks are set as plain properties rather than arguments, so they exist only
            // on this instance.
            val bottomSheetDialog = CountryPickerBottomSheetDialog().apply {
                this.lifecycleOwner = lifecycleOwner
                this.currentView = currentView
                this.onMarketChange = onMarketChange
                this.onDismiss = onDismiss
                this.onClick = onClick
            }
            bottomSheetDialog.show(fragmentManager, TAG)
        }
    }
}
