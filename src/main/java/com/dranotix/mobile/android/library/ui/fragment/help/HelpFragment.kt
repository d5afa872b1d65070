/*
 * Builds the help home. It inflates its binding, installs a toolbar whose close icon finishes the
 * activity, and wires three rows, each of which logs a click label before pushing a screen. The
 * existing orders row opens the order selection. The FAQ and missing orders rows read a URL from
 * AppPreference and hand it to a new HelpWebViewFragment under ARG_URL. Each pushed screen goes on
 * the back stack, so Back returns here. The unread chat count is observed for the view's lifetime,
 * and every resume reports the page view to both trackers.
 */
package com.dranotix.mobile.android.library.ui.fragment.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.tracking.TrackerParams
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.databinding.HelpFragmentBinding
import com.dranotix.mobile.android.library.livechat.LiveChatFactory
import com.dranotix.mobile.android.library.tracking.LiveChatTrackingUtil

/**
 * The help home of HelpActivity: existing orders open the order selection (and from there the
 * chat), the FAQ and missing orders rows open their configured pages in HelpWebViewFragment.
 */
class HelpFragment : Fragment() {
    private lateinit var binding: HelpFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = HelpFragmentBinding.inflate(inflater, container, false)
        // Must come after binding is assigned, because setupToolBar reads the toolbar from it.
        setupToolBar()

        binding.vHelpExistingOrders.setOnClickListener {
            LiveChatTrackingUtil.trackClickAction(ANALYTICS_EXISTING_ORDER_LABEL)
            show(HelpOrderSelectionFragment.newInstance())
        }
        binding.vHelpFaq.setOnClickListener {
            LiveChatTrackingUtil.trackClickAction(ANALYTICS_FAQ_LABEL)
            showWebPage(AppPreference.getFaqUrl(requireContext()))
        }
        binding.vHelpMissingOrders.setOnClickListener {
            LiveChatTrackingUtil.trackClickAction(ANALYTICS_MISSING_ORDER_LABEL)
            showWebPage(AppPreference.getMissingOrderUrl(requireContext()))
        }
        // The progress bar is hidden right away, and no step in this fragment shows it again.
        binding.pbHelpFragment.visibility = View.GONE
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The existing orders row carries the count of unread chat messages, hidden when none.
        LiveChatFactory.liveChatUnreadCountHolder.unreadMessagesCount.observe(viewLifecycleOwner) { count ->
            val unread = count ?: 0
            binding.tvHelpExistingOrdersBadge.visibility = if (unread > 0) View.VISIBLE else View.GONE
            binding.tvHelpExistingOrdersBadge.text = unread.toString()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from a pushed screen, so each return counts as
        // a new view.
        LiveChatTrackingUtil.trackHelpScreenView()
        SharedToolkit.getTracker().pageViewed(this.javaClass, TrackerParams())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home icon is a close icon, so it finishes the whole activity instead of popping the
        // back stack.
        if (item.itemId == android.R.id.home) {
            activity?.finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setupToolBar() {
        // Without this call, the fragment does not receive onOptionsItemSelected for the home
        // button.
        setHasOptionsMenu(true)
        (activity as? AppCompatActivity)?.run {
            setSupportActionBar(binding.tbHelp.toolBar)
            supportActionBar?.apply {
                title = getString(R.string.help_and_guidance)
                setHomeAsUpIndicator(com.dranotix.android.shared.R.drawable.ic_close_white)
                setDisplayHomeAsUpEnabled(true)
            }
        }
    }

    private fun showWebPage(url: String?) {
        val fragment = HelpWebViewFragment.newInstance().apply {
            // The URL may be null, and it is put into the bundle unchanged.
            arguments = Bundle().apply { putString(HelpWebViewFragment.ARG_URL, url) }
        }
        show(fragment)
    }

    private fun show(fragment: Fragment) {
        // commit() is asynchronous, so the new screen appears once the transaction runs, not when
        // this call returns.
        parentFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .addToBackStack(null)
            .commit()
    }

    companion object {
        /**
         * Labels sent to LiveChatTrackingUtil, one for each row.
         */
        private const val ANALYTICS_EXISTING_ORDER_LABEL = "Help - Existing Order"
        private const val ANALYTICS_FAQ_LABEL = "Help - FAQ"
        private const val ANALYTICS_MISSING_ORDER_LABEL = "Help - Missing Order"

        fun newInstance(): HelpFragment = HelpFragment()
    }
}
