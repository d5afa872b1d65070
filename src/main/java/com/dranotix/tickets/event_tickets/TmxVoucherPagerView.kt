/*
 * Pages through vouchers in a ViewPager, with one TmxVoucherFragment per voucher. The first list
 * is loaded lazily from the local data store under the file name given to newInstance, wrapped in
 * TmxVoucherModel and handed to TmxVoucherPagerPresenter, which onViewCreated starts only after
 * giving it this view. While the fragment is resumed, a local broadcast receiver listens for
 * ticket updates, reads the new list from a file and asks the presenter to swap the vouchers,
 * passing the page now shown. displayVouchers replaces the pager's adapter with a new one for each
 * list it receives.
 */
package com.dranotix.tickets.event_tickets

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import com.dranotix.tickets.databinding.TicketsFragmentVoucherPagerBinding
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.util.PresenceSdkFileUtils
import org.koin.core.component.inject

class TmxVoucherPagerView : Fragment(), TmxTicketAccessPagerView.PagerFragment,
    TmxVoucherPagerContract.View, TicketsSdkKoinComponent {

    private val dataFile: TmxListDataStorage<EventTicket> by inject()

    private var _binding: TicketsFragmentVoucherPagerBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window checkNotNull throws.
     */
    private val binding get() = checkNotNull(_binding)

    private val model: TmxVoucherModel by lazy {
        // If the store returns null for this file, the model starts with an empty voucher list.
        val voucherStoreFileName = requireArguments().getString(ARG_VOUCHER_STORE_FILE_NAME, "")
        TmxVoucherModel(
            dataFile.getLatestKnownDataFromLocalFile(voucherStoreFileName) ?: emptyList()
        )
    }
    /**
     * The presenter is created on first use and shares this single model instance.
     */
    private val mPresenter: TmxVoucherPagerPresenter by lazy { TmxVoucherPagerPresenter(model) }

    /**
     * Acts only on the update action, and only when the extras bundle holds a non-empty
     * event_tickets entry and the file it names yields a non-empty list; in any other case the
     * vouchers shown stay as they are. The current page index goes along so the swap can keep the
     * user's place.
     */
    private val voucherUpdatesReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "com.dranotix.presence.action.UPDATE_AVAILABLE_TICKETS") {
                intent.getBundleExtra("extras")?.let {
                    it.getString("event_tickets")?.takeIf {
                        it.isNotEmpty()
                    }?.let { extrasKey ->
                        PresenceSdkFileUtils.retrieveTicketList(this@TmxVoucherPagerView.context, extrasKey)
                            ?.takeIf { it.isNotEmpty() }
                            ?.let { newEventTickets ->
                                mPresenter.swapVouchers(
                                    newEventTickets,
                                    binding.viewpagerVouchers.currentItem
                                )
                            }
                    }
                }
            }
        }
    }

    override fun getViewPager(): ViewPager {
        return binding.viewpagerVouchers
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = TicketsFragmentVoucherPagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view must be set before start so the presenter has somewhere to send its results.
        mPresenter.setView(this)
        mPresenter.start()
    }

    override fun onResume() {
        super.onResume()
        // Registered here and unregistered in onPause, so updates arrive only while the fragment
        // is resumed, when the binding is set.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(voucherUpdatesReceiver,
            IntentFilter().apply {
                addAction("com.dranotix.presence.action.UPDATE_AVAILABLE_TICKETS")
            })
    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(voucherUpdatesReceiver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy; binding access throws from here until the next
        // onCreateView.
        _binding = null
    }

    override fun displayVouchers(
        vouchers: List<EventTicket.AddedValue>,
        currentPosition: Int
    ) {
        // The child fragment manager ties the voucher pages to this fragment's lifecycle.
        val adapter = VoucherAdapter(childFragmentManager, vouchers)
        binding.viewpagerVouchers.adapter = adapter
        // The old position is restored only if it still exists: position 3 with two vouchers
        // leaves the pager on its default page.
        if (currentPosition < adapter.count) {
            binding.viewpagerVouchers.currentItem = currentPosition
        }
    }

    companion object {
        private const val ARG_VOUCHER_STORE_FILE_NAME = "event_tickets"

        fun newInstance(voucherStoreFileName: String) = TmxVoucherPagerView().apply {
            arguments = Bundle().apply {
                putString(ARG_VOUCHER_STORE_FILE_NAME, voucherStoreFileName)
            }
        }
    }

    /**
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT means only the visible voucher page is resumed.
     * getItem builds a new TmxVoucherFragment for each position it is asked for.
     */
    private class VoucherAdapter(
        fm: FragmentManager,
        private val vouchers: List<EventTicket.AddedValue>
    ) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int {
            return vouchers.size
        }

        override fun getItem(position: Int): Fragment {
            return TmxVoucherFragment.newInstance(vouchers[position])
        }
    }
}
