/*
 * Base RecyclerView holder for favorites management rows; each subclass fills its view from one
 * FavoritesManagementItemUi in bind.
 */
package com.dranotix.mobile.android.library.ui.favorites.management

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(item: FavoritesManagementItemUi)
}
