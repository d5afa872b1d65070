/*
 * Tells DiffUtil how two ForYouEvent lists differ: rows are matched by attractionName, and a
 * matched row counts as unchanged only when its id and attractionName both agree.
 */
package com.dranotix.mobile.foryou.ui.allevents

import androidx.recyclerview.widget.DiffUtil
import com.dranotix.mobile.foryou.data.event.entity.ForYouEvent

class AllEventsDiffUtil(private val list: List<ForYouEvent>, private val newList: List<ForYouEvent>)
    : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return list.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return list[oldItemPosition].attractionName == newList[newItemPosition].attractionName
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // For example, if the old and new items share a name but have ids 5 and 7, DiffUtil treats
        // them as the same row with changed contents and reports a change rather than a removal
        // and insert.
        if(list[oldItemPosition].id != newList[newItemPosition].id) return false
        if(list[oldItemPosition].attractionName != newList[newItemPosition].attractionName) return false
        return true
    }
}
