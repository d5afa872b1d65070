package com.dranotix.mobile.fansell.ui.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dranotix.mobile.fansell.ui.fragment.FanSellerIntroFragment

/**
 * Fragment pager adapter for Fan Seller intro screen.
 *
 * This adapter is used by the intro ViewPager to display introductory content.
 * It creates fragments for each intro page with the appropriate position argument.
 *
 * @param fa The FragmentActivity hosting this adapter.
 * @see [FanSellerIntroFragment]
 */
class FanSellSlidePagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {

    companion object {
        /** Number of intro pages. */
        private const val NUM_PAGES = 2

        /** Bundle key for passing the page position to each fragment. */
        const val POSITION_KEY = "POSITION_KEY"
    }

    /**
     * The position travels in the fragment arguments so that it survives when FragmentStateAdapter
     * restores the fragment. With NUM_PAGES at 2, it is always 0 or 1.
     */
    override fun createFragment(position: Int): Fragment {
        val fragment = FanSellerIntroFragment()
        val bundle = Bundle().apply {
            putInt(POSITION_KEY, position)
        }
        fragment.arguments = bundle

        return fragment
    }

    override fun getItemCount(): Int = NUM_PAGES
}
