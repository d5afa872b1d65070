package com.dranotix.tickets.customui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.material.tabs.TabLayout

/**
 * A row of tabs, one per title, that tells its listener when the selected tab changes.
 */
class TmxTabNavigationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    interface NavigationListener {
        fun onTabChanged(tab: TabLayout.Tab)
    }

    private val tabLayout = TabLayout(context).also {
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    private var listener: NavigationListener? = null

    init {
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                listener?.onTabChanged(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    /** Replaces the tabs with one tab per title, in order; the first one is selected. */
    fun createTabs(titles: List<String>) {
        tabLayout.removeAllTabs()
        titles.forEach { tabLayout.addTab(tabLayout.newTab().setText(it)) }
    }

    fun setTabNavigationListener(listener: NavigationListener?) {
        this.listener = listener
    }
}
