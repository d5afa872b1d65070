/*
 * Binds event-country rows (flag, name and a pluralised event count) in a RecyclerView and tracks
 * the selected row as a current and a previous position, both -1 until set. updateCountries
 * replaces the list and then preselects the entry whose market name matches the default location
 * market's country code, so the highlight handler can draw it. A row tap gives the listener its
 * position together with a callback that records that position. The listener decides whether and
 * when to run that callback, and the selection changes only when it does.
 */
package com.dranotix.mobile.android.library.ui.bottomsheet

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.models.LocationMarketModel
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.databinding.EventCountryPickerSelectionRowBinding
import com.dranotix.mobile.android.library.models.EventCountrySelectModel
import com.dranotix.mobile.locationmanager.util.LocationManagerUtil

internal class EventCountryPickerBottomSheetCountryListAdapter(
    var countries: ArrayList<EventCountrySelectModel>,
    val itemClickListener: OnItemClickListener
) : RecyclerView.Adapter<EventCountryPickerBottomSheetCountryListAdapter.CountryViewHolder>() {

    /**
     * -1 means no row is selected; updateCurrentPosition moves the old value into
     * _prevSelectedPosition.
     */
    private var _currentSelectedPosition: Int
    private var _prevSelectedPosition: Int

    init {
        _currentSelectedPosition = -1
        _prevSelectedPosition = -1
    }

    fun updateCountries(newCountries: List<EventCountrySelectModel>) {
        // The list given to the constructor is cleared and refilled in place, not replaced.
        countries.clear()
        countries.addAll(newCountries)
        // When no entry matches, both positions keep their earlier values.
        setCurrentCountry()
        notifyDataSetChanged()
    }

    fun getCountries(): List<EventCountrySelectModel> {
        // Returns a copy, so changes made by callers do not reach the adapter's list.
        return countries.toList()
    }

    /**
     *
     * Find current country from market in location manager
     */
    private fun setCurrentCountry() {
        val countryMarket = getMarketModel().countryCode
        val currentCountryIndex = findCurrentPosition(countryMarket)
        if (currentCountryIndex >= 0) {
            updateCurrentPosition(currentCountryIndex)
        }
    }

    private fun getMarketModel(): LocationMarketModel {
        return LocationManagerUtil.getDefaultLocationMarketModel()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
        val binding = EventCountryPickerSelectionRowBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CountryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        holder.bind(countries[position])
    }

    override fun getItemCount(): Int = countries.size

    private fun findCurrentPosition(countryAbbr: String): Int {
        countries.forEachIndexed { index, country ->
            if (country.country.name.uppercase() == countryAbbr.uppercase()) {
                return index
            }
        }
        return -1
    }

    private fun updateCurrentPosition(selectedPosition: Int) {
        // Example: current 3, then a tap on row 7, gives previous 3 and current 7. Tapping 7 again
        // makes both 7.
        _prevSelectedPosition = _currentSelectedPosition
        _currentSelectedPosition = selectedPosition
    }

    val currentSelectedPosition: Int
        get() = _currentSelectedPosition

    val prevSelectedPosition: Int
        get() = _prevSelectedPosition

    inner class CountryViewHolder(val binding: EventCountryPickerSelectionRowBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding
                .countryRow
                .setOnClickListener {
                    // bindingAdapterPosition is -1 while the holder has no adapter position, for
                    // example during removal; such clicks are ignored.
                    if (bindingAdapterPosition >= 0) {
                        itemClickListener.onItemClick(
                            bindingAdapterPosition,
                            { updateCurrentPosition(bindingAdapterPosition) }
                        )
                    }
                }
        }

        fun bind(country: EventCountrySelectModel) {
            binding.imageView.setImageResource(country.flagResourceId)
            // The name is resolved through the application context, which may be null; in that
            // case the text is set to null.
            binding.name.text = SharedToolkit.getApplicationContext()?.resources?.getString(country.countryNameResourceId)
            // eventCount both chooses the plural form and fills the number in the string.
            binding.events.text = binding.root.resources.getQuantityString(
                R.plurals.countries_events,
                country.eventCount,
                country.eventCount
            )
        }
    }

    interface OnItemClickListener {
        /**
         * selectRowOperation defaults to null, so the listener may be called without a selection
         * callback.
         */
        fun onItemClick(position: Int, selectRowOperation: (() -> Unit)? = null)
    }
}
