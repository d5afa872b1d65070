/*
 * Shows a list of TMDropDownItem entries in a RecyclerView, one inflated ItemDropDownBinding row
 * per item, and passes the tapped item to clickListener. Each time a row is bound, it reads the
 * stored global country and shows the iv1 mark only on the row whose countryInitials match it.
 */
package com.dranotix.android.shared.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.dranotix.android.shared.databinding.ItemDropDownBinding
import com.dranotix.android.shared.models.TMDropDownItem
import com.dranotix.android.shared.preferences.UserPreference

class DropDownItemAdapter(val items: List<TMDropDownItem>,
                          val clickListener: (TMDropDownItem) -> Unit) :
    RecyclerView.Adapter<DropDownItemAdapter.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing false leaves attaching the row to the RecyclerView, while the parent still
        // supplies the row's layout params.
        val binding = ItemDropDownBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class ViewHolder(val binding: ItemDropDownBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: TMDropDownItem) {
            // The country is read again on every bind, so rows show a new selection only once they
            // are bound again, for example after a notify call.
            val globalCountry = UserPreference.getGlobalCountry(binding.root.context.applicationContext)
            binding.tv1.text = item.country
            // the check mark is shown only for the currently selected country
            binding.iv1.visibility =
                if (globalCountry != item.countryInitials) View.INVISIBLE else View.VISIBLE
            binding.iv2.setImageDrawable(ContextCompat.getDrawable(binding.root.context, item.icon))
            // The listener is set again on each bind, so a recycled holder sends taps to its
            // current item and not to an earlier one.
            itemView.setOnClickListener {
                clickListener(item)
            }
        }
    }
}
