/*
 * Displays a list of ListingRowModel rows, each showing a name, an image and, on the first row
 * only, a ticket count. A tap on a row calls one of the listener's three callbacks, chosen by the
 * row's position. The rows are swapped all at once through updateList, which redraws the whole
 * list.
 */
package com.dranotix.mobile.fansell.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dranotix.mobile.fansell.R
import com.dranotix.mobile.fansell.data.datamodel.ListingRowModel

class ListingTicketsAdapter(val listener: ListingTicketsClickListener) :
        RecyclerView.Adapter<ListingTicketsAdapter.RowViewHolder>() {

    /**
     * Starts empty, so getItemCount returns 0 until updateList is called. The list passed in is
     * kept as the same reference.
     */
    private var dataSet: MutableList<ListingRowModel> = mutableListOf()

    interface ListingTicketsClickListener {
        fun onClickPostedTickets()
        fun onClickSoldTickets()
        fun onClickExpiredTickets()
    }

    class RowViewHolder(val v: View) : RecyclerView.ViewHolder(v) {
        /**
         * The inflated layout must contain each of these ids, or the !! throws a
         * NullPointerException when the holder is built.
         */
        val rowName: TextView = v.findViewById(R.id.row_name)!!
        val ticketCount: TextView = v.findViewById(R.id.ticket_count)!!
        val imageView: ImageView = v.findViewById(R.id.imageView)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val v = inflater.inflate(R.layout.ticket_listing_item, parent, false)
        return RowViewHolder(v)
    }

    override fun getItemCount(): Int = dataSet.size

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        val model = dataSet[position]
        holder.rowName.text = model.rowName
        holder.imageView.setImageResource(model.imageResId)
        // The count shows only on row 0 and only when it is above zero. For example, count 3 at
        // position 0 shows "3", while count 3 at position 1 stays hidden. INVISIBLE keeps the
        // view's space, so every row keeps the same layout.
        if (model.ticketCount > 0 && position == 0) {
            holder.ticketCount.visibility = View.VISIBLE
            holder.ticketCount.text = model.ticketCount.toString()
        } else {
            holder.ticketCount.visibility = View.INVISIBLE
        }
        holder.v.setOnClickListener {
            // Position 0 maps to posted, 1 to sold and 2 to expired tickets. A tap on any later
            // row does nothing.
            when (position) {
                0 -> listener.onClickPostedTickets()
                1 -> listener.onClickSoldTickets()
                2 -> listener.onClickExpiredTickets()
                else -> {}
            }
        }
    }

    fun updateList(list: MutableList<ListingRowModel>) {
        dataSet = list
        // Every row is rebound because no finer change notification is given.
        notifyDataSetChanged()
    }
}
