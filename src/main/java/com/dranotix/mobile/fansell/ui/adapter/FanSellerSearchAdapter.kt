package com.dranotix.mobile.fansell.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.mobile.fansell.R
import com.dranotix.mobile.fansell.ui.custom.RoundedImageView

/**
 * Rows are bound from searchList, and each tap hands the bound attraction to the listener.
 */
class FanSellerSearchAdapter(private val fanSellerSearchRecycleViewListener: FanSellerSearchRecycleViewListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The list last given to updateSearchList, kept as given; clearSearchList replaces it with an
     * empty list, so the caller's list is never changed.
     */
    private var searchList: List<DiscoveryAttraction> = ArrayList()

    /**
     * Holds the poster image view and the name and genre text views of one search result.
     */
    class FanSellerSearchViewHolder(val v: View) : RecyclerView.ViewHolder(v) {
        val poster: RoundedImageView = v.findViewById(R.id.fanSellerSearchImageView)!!
        val name: TextView = v.findViewById(R.id.fanSellerSearchNameTextView)!!
        val genre: TextView = v.findViewById(R.id.fanSellerSearchGenreTextView)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.fan_seller_search_list_item, parent, false)
        return FanSellerSearchViewHolder(view)
    }

    override fun getItemCount(): Int {
        return searchList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FanSellerSearchViewHolder).apply {
            val searchData = searchList[position]
            // Uses the first image's url, or null when the attraction has no image list or it is
            // empty.
            poster.loadImage(searchData.imageMetadataList?.firstOrNull()?.url)
            name.text = searchData.name
            // Shows the genre of the first classification; null when there is none.
            genre.text = searchData.classificationList?.firstOrNull()?.genre?.name
            // Set on every bind so a recycled row reports the attraction it now shows.
            v.setOnClickListener {
                fanSellerSearchRecycleViewListener.openEventListing(searchData)
            }
        }
    }

    /**
     * Replaces the search results with the given list.
     */
    fun updateSearchList(_searchList: List<DiscoveryAttraction>) {
        searchList = _searchList
        notifyDataSetChanged()
    }

    /**
     * Clears the current search results.
     */
    fun clearSearchList() {
        // Read before clearing, since afterwards the size is 0 and no removal would be reported.
        val size = searchList.size
        searchList = ArrayList()
        notifyItemRangeRemoved(0, size)
    }

    interface FanSellerSearchRecycleViewListener {
        fun openEventListing(searchData: DiscoveryAttraction)
    }
}
