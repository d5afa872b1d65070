/*
 * Binds onboarding country models to rows that show a flag and a name, and tracks which row the
 * user has chosen. A tap is passed to OnItemClickListener together with a callback. Selection
 * changes only when the listener runs that callback, which moves the old current position into
 * previous and marks exactly one model as selected. OnboardingCountryHighlightHandler reads the
 * two positions to restyle rows.
 */
package com.dranotix.mobile.android.library.ui.onboarding.country

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dranotix.android.shared.SharedToolkit
import com.dranotix.mobile.android.library.databinding.OnboardingItemCountryRowBinding
import com.dranotix.mobile.android.library.models.CountrySelectModel

class OnboardingCountryListAdapter(private var countries: ArrayList<CountrySelectModel>,
                                   val itemClickListener: OnItemClickListener)
    : RecyclerView.Adapter<OnboardingCountryListAdapter.CountryViewHolder>() {

    /**
     * -1 means nothing has been selected yet. Both positions start at -1, and this value is what
     * the highlight handler checks for.
     */
    private var _currentSelectedPosition = -1
    private var _prevSelectedPosition = -1
    /**
     * Current selected position is required to update highlight row
     *
     * @return int of current clicked country
     */
    val currentSelectedPosition: Int
        get() = _currentSelectedPosition
    /**
     * Previous selected position is required to clear out previous highlight row
     *
     * @return int of previous clicked country
     */
    val prevSelectedPosition: Int
        get() = _prevSelectedPosition

    /**
     * Method used to replace the list of country models shown by the adapter
     *
     * @param newCountries list of CountrySelectModel
     */
    fun updateCountries(newCountries: List<CountrySelectModel>) {
        // Mutates the list given to the constructor in place instead of replacing the reference.
        countries.clear()
        countries.addAll(newCountries)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
        val binding: OnboardingItemCountryRowBinding =
                OnboardingItemCountryRowBinding.inflate(LayoutInflater.from(parent.context),
                        parent, false)
        return CountryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        holder.bind(countries[position])
    }

    override fun getItemCount(): Int {
        return countries.size
    }

    /**
     * Example: tapping row 1 and then row 2 gives prev -1, cur 1, and then prev 1, cur 2.
     */
    private fun updateCurrentPosition(position: Int) {
        this._prevSelectedPosition = this._currentSelectedPosition
        this._currentSelectedPosition = position
    }

    private fun setSelectedCountry(position: Int) {
        // Clears every flag first, so that find { it.selected } in the view model returns only
        // this row.
        countries.forEach { model -> model.selected = false }
        countries[position].selected = true
    }

    interface OnItemClickListener {
        /**
         * The listener decides when, or whether, to run selectRowOperation. Until it runs, the
         * positions and the selected flags stay unchanged.
         */
        fun onItemClick(position: Int, selectRowOperation: () -> Unit)
    }

    inner class CountryViewHolder(val binding: OnboardingItemCountryRowBinding)
        : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.countryRow.setOnClickListener {
                // bindingAdapterPosition is -1 when the holder is no longer bound to an item, so
                // taps on such rows are ignored.
                if (bindingAdapterPosition >= 0)
                    itemClickListener.onItemClick(bindingAdapterPosition) {
                        // The position is read again when the callback runs, not taken from the
                        // moment of the click. A deferred call therefore uses the row's position
                        // at that later time.
                        updateCurrentPosition(bindingAdapterPosition)
                        setSelectedCountry(_currentSelectedPosition)
                    }
            }
        }

        fun bind(country: CountrySelectModel) {
            binding.imageView.setImageResource(country.flagResourceId)
            // Uses safe calls, so if no application context is available the name is set to null.
            binding.name.text = SharedToolkit.getApplicationContext()?.resources?.getString(
                    country.countryNameResourceId)
        }
    }
}
