package com.dranotix.tickets.eventlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.tickets.R
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.UnauthorizedException
import kotlinx.coroutines.launch

/**
 * The "my tickets" screen that the SDK hands to the host app: it holds the events screen
 * ([EventsFragment]) as its child tagged [EVENTS_FRAGMENT_TAG], where the host app looks for the
 * lists to refresh them.
 */
class EventsContainerFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FrameLayout(inflater.context).apply { id = R.id.tickets_fragment_container_view }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (childFragmentManager.findFragmentByTag(EVENTS_FRAGMENT_TAG) == null) {
            // The signed-in member's details and tokens are taken from the accounts SDK first (as
            // getEvents does), so that the lists' requests carry them.
            viewLifecycleOwner.lifecycleScope.launch {
                try {
                    TicketsSDKSingleton.getDetails()
                } catch (e: UnauthorizedException) {
                    // The lists then show their error card.
                }
                childFragmentManager.beginTransaction()
                    .replace(R.id.tickets_fragment_container_view, EventsFragment(), EVENTS_FRAGMENT_TAG)
                    .commitNow()
            }
        }
    }

    companion object {
        const val EVENTS_FRAGMENT_TAG = "EventsFragment"

        @JvmStatic
        fun newInstance(): EventsContainerFragment = EventsContainerFragment()

        /**
         * The screen for the given account: its member becomes the selected one, whose events the
         * lists then show.
         */
        @JvmStatic
        fun newInstance(memberInfo: TMMemberInfo): EventsContainerFragment {
            UserInfoManager.getInstance().setMemberInfo(memberInfo)
            return EventsContainerFragment()
        }
    }
}
