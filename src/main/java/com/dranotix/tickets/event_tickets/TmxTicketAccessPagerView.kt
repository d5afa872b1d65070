/*
 * Shows an event's tickets full screen in a pager, with the window forced to full brightness and
 * laid out behind the system bars. The presenter is built from intent extras; it names a file from
 * which the ticket list is read, and then calls back through the contract methods to fill the
 * toolbar, background, tabs and page navigation. TicketPager saves the ticket list to a file and
 * creates either a barcode fragment (page 0) or a voucher fragment (other pages), each reading
 * that file. Local broadcasts carry updated ticket lists in while the activity is resumed and send
 * refreshed lists out. Back navigation returns the inner barcode pager's index as the activity
 * result.
 */
package com.dranotix.tickets.event_tickets

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.SparseArray
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.squareup.picasso.Picasso
import com.dranotix.presence.time.SecureEntryClock
import com.dranotix.tickets.R
import com.dranotix.tickets.customui.TmxTabNavigationView
import com.dranotix.tickets.databinding.TicketsActivityTicketAccessViewBinding
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.newarchitecture.appidentity.AppIdentityProvider
import com.dranotix.tickets.permissions.ReadExternalPermissioner
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.PresenceSdkFileUtils
import com.dranotix.tickets.util.ScreenshotObserver

import org.koin.core.component.inject

/**
 * Acts as the presenter's view, as the listener for the tab bar, and as the barcode pager's
 * background listener, so all three report into this one activity.
 */
class TmxTicketAccessPagerView : AppCompatActivity(), TmxTicketAccessContract.View,
    TmxTabNavigationView.NavigationListener, TmxTicketBarcodePagerContract.BackgroundChangeListener,
    TicketsSdkKoinComponent {

    /**
     * Resolved through Koin on first access; it is read only in setHelpVisibility to decide
     * whether the help item is shown.
     */
    private val appIdentityProvider by inject<AppIdentityProvider>()

    /**
     * Every fragment TicketPager creates is cast to this type in instantiateItem, so a fragment
     * that does not implement it fails there with a ClassCastException. It exposes the fragment's
     * inner ViewPager so the page navigation view can attach to it.
     */
    interface PagerFragment {
        fun getViewPager(): ViewPager
    }

    /**
     * Inflated lazily; onCreate touches it first in setContentView, and every view property below
     * resolves through it afterwards.
     */
    private val binding by lazy { TicketsActivityTicketAccessViewBinding.inflate(layoutInflater) }

    private val mClRoot by lazy { binding.ticketsClEventTicketsBarcode }
    private val mToolbar by lazy { binding.ticketsTicketAccessToolbar }
    private val mToolbarEvent by lazy { binding.ticketsTicketAccessToolbarEvent }
    private val mToolbarEventDetails by lazy { binding.ticketsTicketAccessToolbarDate }
    private val mIvEventImage by lazy { binding.ticketsIvEventImageBarcode }
    private val mAlphaBackgroundView by lazy { binding.ticketsAlphaBackgroundView }
    private val mViewPager by lazy { binding.ticketsTicketAccessViewPager }
    private val mBarcodePageNavigation by lazy { binding.ticketsPageNavigationView }
    private val mTmxTabNavigationView by lazy { binding.ticketsTabNavigationView }

    /**
     * Built on first use, which is the setView call in onCreate. It requires non-null extras or
     * throws IllegalArgumentException. The ticket list is read from the file named under
     * "event_tickets". A missing "ticket_position" gives 0 and a missing
     * "filter_for_superbowl_only" gives false.
     */
    private val mPresenter: TmxTicketAccessPresenter by lazy {
        val extras = requireNotNull(intent.extras)
        val eventTicketsFileName = extras.getString("event_tickets", "")
        TmxTicketAccessPresenter(
            TmxTicketAccessModel(
                resources.getStringArray(R.array.tickets_ticket_access_tab_titles).toList(),
                PresenceSdkFileUtils.retrieveTicketList(this, eventTicketsFileName),
                extras.getInt("ticket_position"),
                extras.getBoolean("filter_for_superbowl_only")))
    }

    /**
     * Created eagerly at construction, unlike the lazy fields, and shared with the screenshot
     * observer; onCreate launches its permission request.
     */
    private val readExternalPermissioner = ReadExternalPermissioner(this)

    private val screenshotObserver by lazy { ScreenshotObserver(this, readExternalPermissioner) }
    private val contextMenuListener by lazy { TicketsSDKSingleton.contextMenuListener }

    /**
     * Both flags are forwarded to the barcode fragment in TicketPager.getItem; a missing key reads
     * as false.
     */
    private val alternateDependentMessage by lazy { requireNotNull(intent.extras).getBoolean("should_use_dependent_message") }
    private val useStartPosition by lazy { requireNotNull(intent.extras).getBoolean("ticket_display_from_start", false) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // The brightness override applies only to this activity's window, so it ends when the
        // activity leaves the screen.
        val attributes = window.attributes
        attributes.screenBrightness = 1f
        window.attributes = attributes
        // Switching between the outer pages goes through selectTab, which sets currentItem
        // directly.
        mViewPager.setCanScroll(false)

        applyWindowInsetsToViews()

        setSupportActionBar(mToolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // setView must come before start, so that any display callback the presenter makes during
        // start reaches this activity. The voucher check then decides whether the tab bar is
        // shown.
        mPresenter.setView(this)
        mPresenter.start(this)
        mPresenter.checkVoucher()
        readExternalPermissioner.launchReadPermission()
    }

    /**
     * Analytics for the current ticket are sent on every resume, not only on first display.
     */
    override fun onResume() {
        super.onResume()
        mPresenter.sendAnalyticsForCurrentTicket()

        // Register receiver for ticket update broadcasts
        val intentFilter = IntentFilter()
        intentFilter.addAction(ACTION_UPDATE_TICKETS)
        // Registered here and unregistered in onPause, so update broadcasts sent while the
        // activity is paused or stopped are not received.
        LocalBroadcastManager.getInstance(this).registerReceiver(ticketsUpdateReceiver, intentFilter)

        // Re-synchronises the secure entry clock each time the screen returns to the foreground.
        SecureEntryClock.getInstance(this).syncTime()
    }

    override fun onPause() {
        super.onPause()

        // Unregister receiver when activity is paused
        LocalBroadcastManager.getInstance(this).unregisterReceiver(ticketsUpdateReceiver)
    }

    override fun onStart() {
        super.onStart()
        // Screenshot detection is active only between onStart and onStop.
        screenshotObserver.startListeningForScreenshots()
    }

    override fun onStop() {
        super.onStop()
        screenshotObserver.stopListeningForScreenshots()
    }

    override fun onBackPressed() {
        // Does not call super. If the adapter is not yet a TicketPager, nothing happens and the
        // activity stays open.
        handleBackNavigation()
    }

    override fun onTabChanged(tab: TabLayout.Tab) {
        selectTab(tab)
    }

    /**
     * Tabbed layout: one pager page per title, with the tab bar built from the same titles and
     * reporting selections back through onTabChanged.
     */
    override fun displayTicketsWithAddedValue(
        tabTitles: List<String>,
        availableTickets: List<TmxEventTicketsResponseBody.EventTicket>,
        ticketPosition: Int
    ) {
        mViewPager.adapter = TicketPager(supportFragmentManager, tabTitles, availableTickets, ticketPosition)
        mTmxTabNavigationView.createTabs(tabTitles)
        mTmxTabNavigationView.setTabNavigationListener(this)
    }

    /**
     * Single-page layout: with null titles TicketPager.getCount returns 1, so only the barcode
     * page exists and the tab bar is hidden.
     */
    override fun displayTickets(
        availableTickets: List<TmxEventTicketsResponseBody.EventTicket>,
        ticketPosition: Int
    ) {
        mViewPager.adapter = TicketPager(supportFragmentManager, null, availableTickets, ticketPosition)
        mTmxTabNavigationView.visibility = View.GONE
        mPresenter.setTicketsBrandingColor(applicationContext)
    }

    override fun onBackgroundChanged(imageUrl: String?, vipColor: Int?, pageNumber: Int) {
        // The page number is recorded before the background callback, so the presenter handles the
        // background for the newly shown ticket.
        mPresenter.updateTicketPosition(pageNumber)
        mPresenter.onBackgroundChanged(imageUrl, vipColor)
    }

    override fun handleBackPressed(currentPosition: Int) {
        val resultIntent = Intent()
        // The caller receives the inner barcode pager index under "ticket_infos" as the result,
        // for example 2 when the third ticket was on screen.
        resultIntent.putExtra("ticket_infos", currentPosition)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    /**
     * The image is requested at 0.8 of the display size; for a 1080x1920 display that is 864x1536,
     * centre-cropped. The placeholder drawable is shown if loading fails.
     */
    override fun displayBackgroundImage(imageUrl: String) {
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        val height = displayMetrics.heightPixels

        Picasso.get().load(imageUrl)
            .resize((width * TARGET_BACKGROUND_IMAGE_SIZE).toInt(), (height * TARGET_BACKGROUND_IMAGE_SIZE).toInt())
            .centerCrop()
            .error(R.drawable.tickets_placeholder_event_image)
            .into(mIvEventImage)
    }

    override fun displayVipColor(vipColor: Int) {
        // A VIP colour replaces the event image: the bitmap is cleared, the colour fills the image
        // view, and the overlay view is made transparent so the colour is not dimmed.
        mIvEventImage.setImageBitmap(null)
        mIvEventImage.setBackgroundColor(vipColor)
        mAlphaBackgroundView.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun displayEventTitle(eventName: String?, eventDate: String?, eventVenue: String?) {
        mToolbarEvent.text = eventName

        // Branches are checked in order, so both values together win. For example, a null date
        // with venue "Arena" shows just "Arena"; empty strings count as absent.
        when {
            // Display both date and venue
            !eventDate.isNullOrEmpty() && !eventVenue.isNullOrEmpty() -> {
                mToolbarEventDetails.visibility = View.VISIBLE
                mToolbarEventDetails.text = getString(R.string.tickets_event_date_venue, eventDate, eventVenue)
            }
            // Display only venue
            !eventVenue.isNullOrEmpty() -> {
                mToolbarEventDetails.visibility = View.VISIBLE
                mToolbarEventDetails.text = eventVenue
            }
            // Display only date
            !eventDate.isNullOrEmpty() -> {
                mToolbarEventDetails.visibility = View.VISIBLE
                mToolbarEventDetails.text = eventDate
            }
            // Hide date and venue
            else -> {
                mToolbarEventDetails.visibility = View.GONE
            }
        }
    }

    override fun displayPageNavigation(display: Boolean) {
        mBarcodePageNavigation.visibility = if (display) View.VISIBLE else View.GONE
    }

    /**
     * The list is written to the same file name that TicketPager uses for page 0, so it overwrites
     * that file. Only the file name travels in the broadcast, nested in a bundle under
     * BUNDLE_EXTRAS.
     */
    override fun refreshTickets(eventTickets: List<TmxEventTicketsResponseBody.EventTicket>) {
        val barcodeIntent = Intent(ACTION_UPDATE_AVAILABLE_TICKETS)
        val intentBundle = Bundle()
        PresenceSdkFileUtils.storeTicketList(eventTickets, "presence_sdk_tickets_for_barcode_view.ser")
        intentBundle.putString("event_tickets", "presence_sdk_tickets_for_barcode_view.ser")
        barcodeIntent.putExtra(BUNDLE_EXTRAS, intentBundle)
        LocalBroadcastManager.getInstance(this).sendBroadcast(barcodeIntent)
    }

    override fun sendAnalytics(eventTicket: TmxEventTicketsResponseBody.EventTicket?) {
        val analyticsBundle = Bundle()
        // The ID field depends on the ticket source: HOST uses mDiscoEventId, ARCHTICS and
        // MICROFLEX use mEventId, and every other source, or a null ticket, gives no ID.
        val eventId = when (eventTicket?.source) {
            EventSource.HOST -> eventTicket.mDiscoEventId
            EventSource.ARCHTICS, EventSource.MICROFLEX -> eventTicket.mEventId
            EventSource.SPORTXR, EventSource.THIRD_PARTY, EventSource.THIRD_PARTY_AGENT, EventSource.THIRD_PARTY_PRIMARY, null -> null
        }

        val analyticsIntent: Intent? = if (eventId != null) {
            analyticsBundle.putString(UserAnalyticsActions.ActionData.EVENT_ID.actionDataName, eventId)
            // Attach the bundle to an intent
            Intent().apply { putExtras(analyticsBundle) }
        } else {
            null
        }

        // The event is sent whether or not an ID was found; without one the bundle is empty.
        UserAnalyticsDelegate.getHandler().sendAnalyticsEvent(UserAnalyticsDelegate.AnalyticsData(UserAnalyticsActions.Action.ACTION_MYTICKETBARCODESCREENSHOWED.actionName, analyticsBundle))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.tickets_menu_experience, menu)
        // Help visibility is evaluated each time the menu is created.
        setHelpVisibility(menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The item is shown only when appIdentityProvider.isTmApp() and
     * TicketsSDKSingleton.getCanShowHelp() are both true; otherwise it is hidden.
     */
    private fun setHelpVisibility(menu: Menu) {
        val helpItem = menu.findItem(R.id.action_help)

        // Only show help if we are using the TM app and help is enabled
        if (appIdentityProvider.isTmApp() && TicketsSDKSingleton.getCanShowHelp()) {
            helpItem.isVisible = true

            // Forward to the presenter only when a context menu listener is set
            helpItem.setOnMenuItemClickListener {
                if (contextMenuListener != null) mPresenter.onHelpPressed()
                // Returning false lets the normal menu handling continue on to
                // onOptionsItemSelected after the presenter is notified.
                false
            }
            return
        }

        // Otherwise hide help
        helpItem.isVisible = false
    }

    override fun openHelp(eventTicket: TmxEventTicketsResponseBody.EventTicket?) {
        val eventId: String? = eventTicket?.mEventId
        // Help opens only when the ticket has an mEventId and the listener reference still holds a
        // target. The help analytics event is sent even when neither holds.
        eventId?.let {
            contextMenuListener?.get()?.openHelp(this, it)
        }
        UserAnalyticsDelegate.getHandler().sendAnalyticsEvent(UserAnalyticsDelegate.AnalyticsData(UserAnalyticsActions.Action.ACTION_MY_TICKETS_HELP.actionName))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up button follows the same path as the system back button.
        if (item.itemId == android.R.id.home) {
            handleBackNavigation()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * The index always comes from the fragment registered at position 0, the barcode pager, even
     * when the voucher tab is selected. If that fragment has been destroyed, the index falls back
     * to 0 before the presenter handles it.
     */
    private fun handleBackNavigation() {
        val pagerAdapter = mViewPager.adapter
        val ticketPager = if (pagerAdapter is TicketPager) pagerAdapter else null
        ticketPager?.let { currentPagerFragment ->
            getCurrentPagerIndex(currentPagerFragment.getRegisteredFragment(0)).also { currentPageIndex -> mPresenter.onBackPressed(currentPageIndex) }
        }
    }

    private fun getCurrentPagerIndex(pagerFragment: PagerFragment?): Int {
        // Only a fragment implementing the barcode pager view can report its inner index; any
        // other fragment, or null, gives 0.
        return if (pagerFragment is TmxTicketBarcodePagerContract.View) pagerFragment.currentPagerIndexPosition else 0
    }

    private fun selectTab(tab: TabLayout.Tab) {
        mViewPager.currentItem = tab.position
        setupPageNavigation(tab.position)
    }

    /**
     * Attaches the bottom page navigation to the inner pager of the given outer page. If that
     * fragment is not registered yet, nothing is wired, which is why instantiateItem schedules
     * this call with a delay.
     */
    private fun setupPageNavigation(currentItem: Int) {
        val pagerAdapter = mViewPager.adapter
        val ticketPager = if (pagerAdapter is TicketPager) pagerAdapter else null
        val pagerFragment = ticketPager?.getRegisteredFragment(currentItem)
        if (pagerFragment != null) {
            // On the barcode page, navigation starts from the inner pager's current ticket; on a
            // voucher page it starts at 0.
            val startingPosition = if (currentItem == 0) pagerFragment.getViewPager().currentItem else 0

            mBarcodePageNavigation.setViewPager(pagerFragment.getViewPager(), startingPosition, object : ViewPager.SimpleOnPageChangeListener() {
                // Each inner page change updates the presenter's position first, then lets it
                // react to the change, then rechecks vouchers for the new ticket.
                override fun onPageSelected(position: Int) {
                    mPresenter.updateTicketPosition(position)
                    mPresenter.onPageChanged()
                    mPresenter.checkVoucher()
                }
            })
        }
    }

    private fun applyWindowInsetsToViews() {
        // These flags let content draw under the status and navigation bars, so the listener below
        // has to push the toolbar and bottom content clear of them.
        mClRoot.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        ViewCompat.setOnApplyWindowInsetsListener(mClRoot) { _, insets ->

            // Add any top inset to the toolbar margin
            val toolbarMargins = mToolbar.layoutParams as ViewGroup.MarginLayoutParams
            // Margins are added to rather than replaced. For example, a top inset of 63 px on a
            // toolbar with a top margin of 0 gives 63; a second dispatch would make it 126.
            toolbarMargins.topMargin += insets.systemWindowInsetTop
            toolbarMargins.leftMargin += insets.systemWindowInsetLeft
            toolbarMargins.rightMargin += insets.systemWindowInsetRight
            mToolbar.layoutParams = toolbarMargins

            // Add any bottom and side insets to the window
            mClRoot.setPadding(
                mBarcodePageNavigation.paddingLeft + insets.systemWindowInsetLeft,
                0,
                mBarcodePageNavigation.paddingRight + insets.systemWindowInsetRight,
                mBarcodePageNavigation.paddingBottom + insets.systemWindowInsetBottom
            )

            // Removing the listener after its first run keeps the additive margins from
            // accumulating on later inset dispatches.
            ViewCompat.setOnApplyWindowInsetsListener(mClRoot, null)
            insets.consumeSystemWindowInsets()
        }
    }

    /**
     * Reads the file name from the nested bundle. A missing bundle, a null or empty name, or an
     * empty ticket list leaves the current tickets unchanged.
     */
    private fun updateTicketsFromCache(ticketsUpdateIntent: Intent) {
        val intentBundle = ticketsUpdateIntent.getBundleExtra(BUNDLE_EXTRAS)
        intentBundle?.let {
            val fileName = it.getString("event_tickets")

            if (fileName != null && fileName.isNotEmpty()) {
                val availableTickets = PresenceSdkFileUtils.retrieveTicketList(applicationContext, fileName)
                if (availableTickets.isNotEmpty()) {
                    mPresenter.swapTickets(availableTickets)
                }
            }
        }
    }

    override fun updateEventTitle(eventName: String?) {
        mToolbarEvent.text = eventName
    }

    override fun displayVoucherTab(hasVoucher: Boolean) {
        // Tabs are shown only when the presenter reports a voucher; otherwise only the barcode
        // page can be reached.
        mTmxTabNavigationView.visibility = if (hasVoucher) View.VISIBLE else View.GONE
    }

    /**
     * The client primary colour is applied to the page navigation background, the toolbar and the
     * root view, so all three match.
     */
    override fun setTicketsBrandingColor() {
        (mBarcodePageNavigation.pageNavigationView as ViewGroup)
            .setBackgroundColor(TicketsSDKSingleton.clientColors.primary.toArgb())
        mToolbar.setBackgroundColor(TicketsSDKSingleton.clientColors.primary.toArgb())
        binding.root.setBackgroundColor(TicketsSDKSingleton.clientColors.primary.toArgb())
    }

    /**
     * Fragment state is saved and pages may be destroyed and recreated. Each getItem call rewrites
     * the ticket file before creating the fragment, and fragments receive only the file name, not
     * the list.
     */
    private inner class TicketPager(
        fm: FragmentManager,
        val tabTitles: List<String>?,
        val availableTickets: List<TmxEventTicketsResponseBody.EventTicket>,
        val ticketPosition: Int
    ) : FragmentStatePagerAdapter(fm) {

        /**
         * Holds the live fragments by position: filled in instantiateItem and emptied in
         * destroyItem, so a lookup for a destroyed page returns null.
         */
        private val registeredFragments = SparseArray<PagerFragment>()

        override fun getItem(i: Int): Fragment {
            return if (i == 0) {
                PresenceSdkFileUtils.storeTicketList(availableTickets, "presence_sdk_tickets_for_barcode_view.ser")
                TmxTicketBarcodePagerView.newInstance("presence_sdk_tickets_for_barcode_view.ser", ticketPosition, alternateDependentMessage, useStartPosition)
            } else {
                // Voucher pages receive the same full ticket list, written under a separate file
                // name.
                PresenceSdkFileUtils.storeTicketList(availableTickets, "presence_sdk_vouchers_for_barcode_view.ser")
                TmxVoucherPagerView.newInstance("presence_sdk_vouchers_for_barcode_view.ser")
            }
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // The cast enforces the PagerFragment contract on every page.
            val fragment = super.instantiateItem(container, position) as PagerFragment
            registeredFragments.put(position, fragment)

            if (position == 0) {
                // Navigation for the barcode page is set up after
                // SETUP_PAGE_NAVIGATION_DELAY_MILLIS (300 ms), posted on the container instead of
                // run at once, because setupPageNavigation reads the fragment's inner ViewPager.
                container.postDelayed({ this@TmxTicketAccessPagerView.setupPageNavigation(position) }, SETUP_PAGE_NAVIGATION_DELAY_MILLIS)
            }

            return fragment
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            registeredFragments.remove(position)
            super.destroyItem(container, position, obj)
        }

        fun getRegisteredFragment(position: Int): PagerFragment? {
            return registeredFragments.get(position)
        }

        override fun getPageTitle(position: Int): CharSequence {
            // A title missing for a position, or no titles at all, falls back to the default page
            // title string.
            return tabTitles?.getOrNull(position) ?: resources.getString(R.string.ticket_access_pager_view_default_page_title)
        }

        override fun getCount(): Int {
            // With two tab titles there are 2 pages; with null titles there is just the barcode
            // page.
            return tabTitles?.size ?: 1
        }
    }

    companion object {
        /**
         * Fraction of the display size used when loading the background image in
         * displayBackgroundImage.
         */
        private const val TARGET_BACKGROUND_IMAGE_SIZE = 0.8
        private const val SETUP_PAGE_NAVIGATION_DELAY_MILLIS = 300L
        /**
         * Key of the nested bundle that carries the ticket file name in both broadcast directions.
         */
        const val BUNDLE_EXTRAS = "extras"
        /**
         * Sent by refreshTickets with a freshly written ticket file.
         */
        const val ACTION_UPDATE_AVAILABLE_TICKETS = "com.dranotix.presence.action.UPDATE_AVAILABLE_TICKETS"
        /**
         * The only action this activity listens for; it triggers a reload from the named file.
         */
        const val ACTION_UPDATE_TICKETS = "com.dranotix.presence.action.UPDATE_TICKETS"
    }

    /**
     * Broadcast receiver that reloads the tickets from the cache
     * when a ticket update is broadcast.
     */
    private val ticketsUpdateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The action check ignores any other broadcast delivered to this receiver.
            if (intent.action == ACTION_UPDATE_TICKETS) {
                updateTicketsFromCache(intent)
            }
        }
    }

}
