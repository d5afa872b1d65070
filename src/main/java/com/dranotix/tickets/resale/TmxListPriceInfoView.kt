/*
 * Activity that hosts the resale list-price explanation. It inflates its view binding and applies
 * edge-to-edge handling. On each create it places a notification-info fragment, built with the
 * RESALE_LIST_PRICE_INFO state, into the container. Both back and the toolbar home button close
 * the whole activity.
 */
package com.dranotix.tickets.resale

import android.os.Bundle
import android.view.MenuItem
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.appbar.MaterialToolbar
import com.dranotix.tickets.R
import com.dranotix.tickets.base.TmxBaseActivity
import com.dranotix.tickets.common.TmxNotificationInfoView
import com.dranotix.tickets.databinding.TicketsActivityListPriceInfoBinding
import com.dranotix.tickets.newarchitecture.util.handleEdgeToEdge

internal class TmxListPriceInfoView : TmxBaseActivity() {
    /**
     * Inflated on first access; onCreate, getToolbar and the fragment transaction all share this
     * one instance.
     */
    private val binding by lazy { TicketsActivityListPriceInfoBinding.inflate(layoutInflater) }
    override fun getToolbar(): MaterialToolbar = with(binding) { ticketsTbListPriceInfo }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.root.handleEdgeToEdge()
        loadListPriceInfoFragment()
    }

    /**
     * Finishes directly, so back closes the screen instead of popping the fragment transaction
     * added to the back stack, which would leave an empty container.
     */
    override fun onBackPressed() = Unit.also { finish() }

    /**
     * Home (up) finishes the activity; other items go to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            finish()
            true
        }

        else -> super.onOptionsItemSelected(item)
    }

    private fun loadListPriceInfoFragment() {
        // The fragment reads its content type from this bundle key.
        val notificationInfoView = TmxNotificationInfoView.newInstance(
            bundleOf(
                "notification_info_state_key" to TmxNotificationInfoView.NotificationInfoState.RESALE_LIST_PRICE_INFO
            )
        )

        // Replaces the container's contents with a fade, under the tag
        // list_price_info_explanation, and records the transaction on the back stack.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.tickets_fl_list_price_info,
                notificationInfoView,
                "list_price_info_explanation"
            )
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .addToBackStack(null)
            .commit()
    }
}
