/*
 * Drives an account-switcher widget placed above a swipe-refresh event list. takeView shows the
 * widget, pushes the list down by the widget's height, caps the dropdown height, wires the click
 * listeners and fills the dropdown from stored member info, while hideView undoes the visibility
 * and margin. The binding, event list, adapter and expanded flag are shared state that takeView
 * sets before any listener can read them. Tapping the last row while fewer than two members are
 * present starts a login for another backend; tapping any other row that isn't the current account
 * asks UserInfoManager to switch, then reports the new member id.
 */
package com.dranotix.tickets.eventlist

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dranotix.core.utils.logger.TMLog
import com.dranotix.tickets.databinding.TicketsWidgetAccountSwitcherBinding
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.util.BrandLogoHelper
import com.dranotix.tickets.util.DeviceDimensionHelper
import org.koin.core.annotation.Factory

/**
 * Koin builds a fresh presenter for each injection, so the state fields below belong to one widget
 * instance.
 */
@Factory
class AccountSwitchPresenter(
    private val brandLogoHelper: BrandLogoHelper,
    private val userInfoManager: UserInfoManager,
    private val loginApi: TMLoginApi,
    private val configManager: ConfigManager
) : TicketsSdkKoinComponent {

    /**
     * Built by fillData; switchExpand reads its count to refuse opening an empty dropdown.
     */
    private var adapter: AccountSwitchAdapter? = null
    /**
     * Whether the dropdown is open; switchExpand, collapse and the login-row click keep it in step
     * with the list visibility and arrow rotation.
     */
    private var expanded = false
    private var binding: TicketsWidgetAccountSwitcherBinding? = null
    private var eventList: SwipeRefreshLayout? = null

    fun hideView(
        binding: TicketsWidgetAccountSwitcherBinding,
        eventList: SwipeRefreshLayout?
    ) {
        binding.root.visibility = View.GONE
        eventList?.let {
            // The cast requires the event list to sit inside a FrameLayout; a zero top margin lets
            // it take back the space the hidden widget used.
            val layoutParams = it.layoutParams as FrameLayout.LayoutParams
            layoutParams.topMargin = 0
            eventList.layoutParams = layoutParams
        }
    }

    fun takeView(
        context: Context,
        binding: TicketsWidgetAccountSwitcherBinding,
        eventList: SwipeRefreshLayout?,
        onAccountSwitch: (switchedAccountId: String) -> Unit
    ) {
        this.binding = binding
        this.eventList = eventList
        binding.root.visibility = View.VISIBLE
        userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.ARCHTICS)
        eventList?.let {
            val layoutParams = it.layoutParams as FrameLayout.LayoutParams
            // Measuring with 0 for both specs means unspecified, so measuredHeight is the widget's
            // natural height before any layout pass.
            binding.root.measure(0, 0)
            var topMargin = binding.root.measuredHeight
            // If measuring gives 0, the fallback is DEFAULT_WIDGET_HEIGHT passed through the
            // dp-to-pixel helper, so the list is still offset.
            if (topMargin == 0) {
                TMLog.e(TAG, "AccountSwitch Widget calculated as 0")
                topMargin = DeviceDimensionHelper.convertDpToPixel(DEFAULT_WIDGET_HEIGHT, context).toInt()
            }
            layoutParams.topMargin = topMargin
            it.layoutParams = layoutParams

            // Widget height minus the converted border width, truncated to whole pixels.
            val diff =
                (topMargin - DeviceDimensionHelper.convertDpToPixel(WIDGET_BORDER_WIDTH, context)).toInt()
            val displayMetrics = DisplayMetrics()
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                .defaultDisplay
                .getMetrics(displayMetrics)
            val height = displayMetrics.heightPixels

            // The expanded list may take at most half of the screen below the widget
            binding.ticketsSwitchAccountList.maxHeight =
                height / 2 - diff
        }

        setupItemClickListener(context, onAccountSwitch)

        fillData(context)
        // This runs after fillData, so the adapter that switchExpand dereferences exists before
        // the wrapper can be tapped.
        setAccountSelectorWrapperClickListener()
    }

    private fun setAccountSelectorWrapperClickListener() {
        binding?.ticketsAccountSelectorWrapper?.setOnClickListener {
            switchExpand()
        }
    }

    private fun setupItemClickListener(
        context: Context,
        onAccountSwitched: (switchedAccountId: String) -> Unit
    ) {
        // The adapter is read from the AdapterView rather than the field, so the handler always
        // matches the list being tapped.
        binding?.ticketsSwitchAccountList?.setOnItemClickListener { adapterView, _, position, _ ->
            val adapter = adapterView.adapter as AccountSwitchAdapter
            val lastItemPosition = adapter.count - 1
            // With fewer than two members the last row acts as an add-account entry; the dropdown
            // is closed before the login starts.
            if (position == lastItemPosition && adapter.members.values.size < 2) {
                binding?.ticketsSwitchAccountList?.visibility = View.GONE
                binding?.ticketsSwitchAccountSelectorButton?.rotation = COLLAPSED_ROTATION
                expanded = false
                try {
                    // A login is started only when another backend is configured and not yet
                    // logged in, and the context must be a FragmentActivity; any failure leaves
                    // the widget collapsed with no callback.
                    if (isLoginActionAllowed()) {
                        val backendName = getSecondBackendName()?.toLoginType()
                        backendName?.run {
                            loginApi.logIn(
                                context as FragmentActivity,
                                this,
                                true
                            )
                        }
                    }
                } catch (e: Exception) {
                    // ignore
                }
            } else {
                val runtimeSelectedAccount = adapter.getItem(position)
                // With more than one related account and a clean member id the stored mIsCurrent
                // flag decides; otherwise the row's id is compared with the active member id, and
                // a null id never counts as current.
                val isCurrentAccount = run {
                    if (userInfoManager.relatedAccounts != null
                        && userInfoManager.relatedAccounts!!.size > 1
                        && !userInfoManager.isMemberIdDirty
                    ) {
                        runtimeSelectedAccount.memberRelatedAccount.mIsCurrent
                    } else {
                        runtimeSelectedAccount.memberRelatedAccount.mMemberId != null
                                && runtimeSelectedAccount.memberRelatedAccount.mMemberId == userInfoManager.memberId
                    }
                }
                // Tapping the current account does nothing and leaves the dropdown open.
                if (!isCurrentAccount) {
                    setRefreshing(true)
                    // The refresh spinner is cleared in the callback whatever isSwitched reports.
                    // onAccountSwitched fires only after a successful switch and for a non-empty member id.
                    userInfoManager.doSwitchAccount { isSwitched, errorMsg ->
                        setRefreshing(false)
                        if (isSwitched) runtimeSelectedAccount.memberRelatedAccount.mMemberId?.takeIf { it.isNotEmpty() }?.run {
                            onAccountSwitched(this)
                        }
                    }
                }
            }
        }
    }

    private fun switchExpand() {
        // An empty list can't be opened, but an open one can always be closed.
        if (!expanded && adapter!!.count == 0) return
        expanded = !expanded
        binding?.ticketsSwitchAccountList?.visibility =
            if (expanded) View.VISIBLE else View.GONE
        binding?.ticketsSwitchAccountSelectorButton?.rotation =
            if (expanded) EXPANDED_ROTATION else COLLAPSED_ROTATION
    }

    /**
     * Public so callers can close the dropdown; it does nothing when the dropdown is already
     * closed.
     */
    fun collapse() {
        if (expanded) {
            expanded = false
            binding?.ticketsSwitchAccountList?.visibility = View.GONE
            binding?.ticketsSwitchAccountSelectorButton?.rotation = COLLAPSED_ROTATION
        }
    }

    /**
     * Does nothing before takeView or when no event list was given.
     */
    private fun setRefreshing(isRefreshing: Boolean) {
        eventList?.run {
            setRefreshing(isRefreshing)
        }
    }

    private fun fillData(context: Context) {
        userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.ARCHTICS)
        val relatedAccounts = userInfoManager.relatedAccounts
        // Same trust rule as the click handler: the member id is used only when the
        // related-accounts data can't decide, otherwise null is passed to the adapter.
        val currentMemberId = if (relatedAccounts == null || relatedAccounts.size <= 1 || userInfoManager.isMemberIdDirty) {
            userInfoManager.memberId
        } else null
        val isDefault = if (currentMemberId != null) {
            relatedAccounts?.firstOrNull { it.mMemberId == currentMemberId }?.mIsDefault
        } else {
            relatedAccounts?.firstOrNull { it.mIsCurrent }?.mIsDefault
        }
        // A missing match or a null flag counts as not default, so the indicators stay hidden.
        val showDefaultIndicators = isDefault == true

        var archticsInfo: UserInfoManager.MemberInfo? = null
        var sportXRInfo: UserInfoManager.MemberInfo? = null
        var hostInfo: UserInfoManager.MemberInfo? = null
        var mfxInfo: UserInfoManager.MemberInfo? = null

        if (loginApi.isLoggedIn(TMLoginApi.BackendName.ARCHTICS)) {
            archticsInfo =
                userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.ARCHTICS)
            brandLogoHelper.loadBrandLogoImage(32) { drawable ->
                binding?.ticketsSwitchAccountSelectorImageLeft?.setImageDrawable(drawable)
                binding?.ticketsSwitchAccountSelectorImageLeft?.visibility = View.VISIBLE
            }
        } else {
            binding?.ticketsSwitchAccountSelectorImageLeft?.visibility = View.GONE
        }

        // The else-if keeps a missing SportXR login from hiding the logo that the Archtics branch
        // just showed.
        if (loginApi.isLoggedIn(TMLoginApi.BackendName.SPORTXR)) {
            sportXRInfo =
                userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.SPORTXR)
            brandLogoHelper.loadBrandLogoImage(32) { drawable ->
                binding?.ticketsSwitchAccountSelectorImageLeft?.setImageDrawable(drawable)
                binding?.ticketsSwitchAccountSelectorImageLeft?.visibility = View.VISIBLE
            }
        } else if (!loginApi.isLoggedIn(TMLoginApi.BackendName.ARCHTICS)) {
            binding?.ticketsSwitchAccountSelectorImageLeft?.visibility = View.GONE
        }

        // The right image shows only when Host or Microflex is logged in and the current account
        // is default; the else-if below keeps a logged-in Host from being undone.
        if (loginApi.isLoggedIn(TMLoginApi.BackendName.HOST)) {
            binding?.ticketsSwitchAccountSelectorImageRight?.visibility =
                if (showDefaultIndicators) View.VISIBLE else View.GONE
            hostInfo = userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.HOST)
        } else {
            binding?.ticketsSwitchAccountSelectorImageRight?.visibility = View.GONE
        }

        if (loginApi.isLoggedIn(TMLoginApi.BackendName.MICROFLEX)) {
            binding?.ticketsSwitchAccountSelectorImageRight?.visibility =
                if (showDefaultIndicators) View.VISIBLE else View.GONE
            mfxInfo = userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.MICROFLEX)
        } else if (!loginApi.isLoggedIn(TMLoginApi.BackendName.HOST)) {
            binding?.ticketsSwitchAccountSelectorImageRight?.visibility = View.GONE
        }

        // Each backend appears at most once, with its key only when its member info was loaded;
        // toMap keeps this listing order.
        val infoForNavBar = listOfNotNull(
            archticsInfo?.let { TMLoginApi.BackendName.ARCHTICS to it },
            hostInfo?.let { TMLoginApi.BackendName.HOST to it },
            mfxInfo?.let { TMLoginApi.BackendName.MICROFLEX to it },
            sportXRInfo?.let { TMLoginApi.BackendName.SPORTXR to it },
        ).toMap()

        binding?.ticketsSwitchAccountSelectorText?.text = makeAccountSwitchName(infoForNavBar)
        binding?.ticketsAccountSelectorId?.text = makeAccountSwitchEmail(infoForNavBar)

        // Only Archtics and Host info feed the list rows; Microflex and SportXR info reach the
        // adapter only through infoForNavBar.
        val adapterItems = mapToAccountSwitchList(
            relatedAccounts, userInfoManager, archticsInfo, hostInfo
        )
        // The login row is disabled by config or when no further backend can be logged in.
        val hostMfxLoginDisabled = isHostMfxLoginDisabled() || !isLoginActionAllowed()
        adapter = AccountSwitchAdapter(
            context, adapterItems, infoForNavBar, currentMemberId,
            hostMfxLoginDisabled, brandLogoHelper, configManager
        )
        binding?.ticketsSwitchAccountList?.adapter = adapter
        // The arrow is hidden for an empty adapter, matching switchExpand's refusal to open one.
        binding?.ticketsSwitchAccountSelectorButton?.visibility = if (adapter?.count == 0) View.GONE else View.VISIBLE
    }

    fun isLoginActionAllowed(): Boolean =
        getSecondBackendName()?.run { isLinked() && !loginApi.isLoggedIn(this) } ?: false

    /**
     * True when the configured login combination lists more than one backend.
     */
    fun isLinked(): Boolean =
        configManager.getLoginServiceCombination().backendsToLogin.size > 1

    /**
     * Returns the first configured backend not yet logged in: for a config of A then B with A
     * logged in this gives B, and with both logged in it gives null.
     */
    fun getSecondBackendName(): TMLoginApi.BackendName? {
        return configManager.getLoginServiceCombination().backendsToLogin
            .map { TMLoginApi.BackendName.fromAuthSource(it) }
            .firstOrNull { !loginApi.isLoggedIn(it) }
    }

    /**
     * Creating a guest external user always disables it; otherwise it is disabled only when both
     * Host and Microflex login are off.
     */
    fun isHostMfxLoginDisabled(): Boolean =
        if (configManager.isCreateGuestExternalUser) true
        else !configManager.isHostLoginEnabled && !configManager.isMfxLoginEnabled

    companion object {
        private const val TAG = "Account switcher"
        /**
         * Both sizes are in dp and are converted to pixels at use.
         */
        private const val WIDGET_BORDER_WIDTH = 8f
        private const val DEFAULT_WIDGET_HEIGHT = 62f
        /**
         * Arrow rotations in degrees for the closed and open dropdown.
         */
        private const val COLLAPSED_ROTATION = 90f
        private const val EXPANDED_ROTATION = -90f
    }

}
