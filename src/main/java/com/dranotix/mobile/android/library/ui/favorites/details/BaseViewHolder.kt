/*
 * Base for favorites list view holders; each subclass fills itemView from one item in bind.
 */
package com.dranotix.mobile.android.library.ui.favorites.details

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: FavoriteEntityAndEventsItemUi)
}
