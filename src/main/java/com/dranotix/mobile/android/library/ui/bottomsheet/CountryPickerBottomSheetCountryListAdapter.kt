/*
 * Backs a RecyclerView of countries in which one row is marked selected. updateCountries refills
 * the list in place and preselects the row whose country name matches the default location
 * market's country code. Taps go through OnItemClickListener, which gets a callback that moves the
 * selection. The adapter records the current and previous positions so callers can refresh both
 * rows, since selection changes here never notify the adapter.
 */
package com.dranotix.mobile.android.library.ui.bottomsheet

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.models.LocationMarketModel
import com.dranotix.mobile.android.library.databinding.CountryPickerSelectionRowBinding
import com.dranotix.mobile.android.library.models.CountrySelectModel
import com.dranotix.mobile.locationmanager.util.LocationManagerUtil

/**
 * updateCountries clears and refills this list in place, so the caller's ArrayList is changed too.
 */
class CountryPickerBottomSheetCountryListAdapter(
    private var countries: ArrayList<CountrySelectModel>,
    val itemClickListener: OnItemClickListener,
    ) : RecyclerView.Adapter<CountryPickerBottomSheetCountryListAdapter.CountryViewHolder>() {


    /**
     * -1 means nothing is selected yet. After the first selection, prevSelectedPosition still
     * reads -1.
     */
    private var _currentSelectedPosition = -1
    private var _prevSelectedPosition = -1

    val currentSelectedPosition get() = _currentSelectedPosition
    val prevSelectedPosition get() = _prevSelectedPosition

    fun updateCountries(newCountries: List<CountrySelectModel>) {
        countries.clear()
        countries.addAll(newCountries)
        // With no match, the tracked positions and the new models' selected flags are left as they
        // were.
        setCurrentCountry()
        notifyDataSetChanged()
    }

    private fun setCurrentCountry() {
        val abbreviation = getMarketModel().countryCode
        val currentPosition = findCurrentPosition(abbreviation)
        if (currentPosition >= 0) {
            updateCurrentPosition(currentPosition)
            setSelectedCountry(_currentSelectedPosition)
        }
    }

    private fun getMarketModel(): LocationMarketModel =
        LocationManagerUtil.getDefaultLocationMarketModel()

    inner class CountryViewHolder(val binding: CountryPickerSelectionRowBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // bindingAdapterPosition is -1 while the row is being removed or rebound, so such taps
            // are dropped.
            binding.countryRow.setOnClickListener { view ->
                if (bindingAdapterPosition >= 0)
                    // Selection changes only if the listener invokes the lambda. The lambda reads
                    // bindingAdapterPosition when it runs, so a delayed call uses the row's
                    // position at that time.
                    itemClickListener.onItemClick(bindingAdapterPosition) {
                        updateCurrentPosition(bindingAdapterPosition)
                        setSelectedCountry(_currentSelectedPosition)
                    }
            }
        }

        fun bind(country: CountrySelectModel) {
            binding.imageView.setImageResource(country.flagResourceId)
            // If the application context is null, the name text is set to null.
            binding.name.text =
                SharedToolkit.getApplicationContext()?.resources?.getString(country.countryNameResourceId)
        }

    }

    interface OnItemClickListener {
       fun onItemClick(position: Int, selectRowOperation: () -> Unit)
    }

    private fun findCurrentPosition(abbreviation: String): Int {
        countries.forEachIndexed { index, model ->
            if (model.country.name.uppercase() == abbreviation.uppercase()) {
                return index
            }
        }
        return -1
    }

    private fun updateCurrentPosition(position: Int){
        // prev is overwritten even when the same row is selected again, so both positions can end
        // up equal.
        _prevSelectedPosition = _currentSelectedPosition
        _currentSelectedPosition = position
    }

    /**
     * Every flag is cleared first, so at most one row stays selected. position must be a valid
     * index; the callers reach here only with a position of 0 or more.
     */
    private fun setSelectedCountry(position: Int){
        countries.forEach { model ->
            model.selected = false
        }
       countries[position].selected = true
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
        val binding = CountryPickerSelectionRowBinding.inflate(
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

}
