/*
 * Shows the user's favorites in three tabs (performers, teams, venues) and turns taps into detail
 * pages, in-app event pages, external links or removals. onViewCreated wires the click listeners
 * and the tabs, then collects the view model's UI state, which switches between the progress bar,
 * the empty state and the list. Both view models are scoped to the activity, so the cached tab and
 * sort order outlive this view; the selected tab itself is always read back from the TabLayout
 * through currentTab. Row actions come back through lambdas given to the adapter, and
 * onDestroyView releases the decorator and the binding.
 */
package com.dranotix.mobile.android.library.ui.favorites.management

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.tracking.TrackerParams
import com.dranotix.android.shared.util.OfflineRestrictedFragment
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.databinding.FragmentFavoriteManagementBinding
import com.dranotix.mobile.android.library.location.modal.LocationDialogFragment
import com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryAttractionEntity
import com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryFavoriteEntity
import com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryVenueEntity
import com.dranotix.mobile.android.library.ui.favorites.details.FavoritesManagementUiState
import com.dranotix.mobile.android.library.ui.favorites.details.FavoritesManagementViewModel
import com.dranotix.mobile.android.library.ui.favorites.details.SortByType
import com.dranotix.mobile.android.library.ui.favorites.pager.FavoritesPagerTabs
import com.dranotix.mobile.android.library.ui.favorites.pager.FavoritesScreenNavType
import com.dranotix.mobile.android.library.ui.favorites.util.toAttraction
import com.dranotix.mobile.android.library.ui.favorites.util.toVenue
import com.dranotix.mobile.android.library.util.showFavoriteCategory
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class FavoritesManagementFragment : Hilt_FavoritesManagementFragment(), OfflineRestrictedFragment {

    /**
     * Scoped to the activity, so every fragment of the same activity shares this instance and its
     * state survives view recreation; internal so it can be read from outside the class.
     */
    internal val favoritesManagementViewModel by activityViewModels<FavoritesManagementViewModel>()
    private val favoritesManagementNavViewModel by activityViewModels<FavoritesManagementNavViewModel>()

    private var _binding: FragmentFavoriteManagementBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Assigned on the first Success state of each view; showItems checks isInitialized before
     * reusing it.
     */
    private lateinit var managementAdapter: FavoritesManagementAdapter
    /**
     * Nullable so showItems can swap it out and onDestroyView can release it.
     */
    private var stickyHeaderDecorator: FavoritesManagementStickyHeaderDecorator? = null

    /**
     * Added in this order in setupTabLayout; the order must match TabType, because currentTab maps
     * a tab position straight to TabType.entries.
     */
    private lateinit var performersTab: TabLayout.Tab
    private lateinit var teamsTab: TabLayout.Tab
    private lateinit var venuesTab: TabLayout.Tab

    /**
     * Invoked with the remaining item count after a favorite has been removed.
     */
    private var checkLoadMoreButtonCallback: ((Int) -> Unit)? = null

    /**
     * Invoked once the inner adapter no longer has elements.
     */
    private var innerAdapterNowEmptyCallback: (() -> Unit)? = null

    companion object {
        private const val ARG_FAVORITES_SCREEN_NAV_TYPE = "ARG_FAVORITES_SCREEN_NAV_TYPE"
        private const val SHOW_BACK_BUTTON = "SHOW_BACK_BUTTON"

        // Entity whose details page is opened on the next resume; reset right after it has been opened.
        var entityToOpen: DiscoveryAttractionEntity? = null

        /**
         * Passed to the adapter as innerAdapterListLimitSize.
         */
        private const val ENTITIES_AND_EVENTS_MAX_LIST_SIZE = 10

        fun newInstance(
            showBackButton: Boolean = true,
            favoritesScreenNavType: FavoritesScreenNavType? = null,
            // entity to open once this screen is resumed.
            entityToOpen: DiscoveryAttractionEntity? = null,
        ) = FavoritesManagementFragment().apply {
            // Kept in the companion, so it is shared by every instance and survives fragment
            // recreation; calling newInstance with no entity also clears any pending one.
            FavoritesManagementFragment.entityToOpen = entityToOpen
            // The nav type is stored as its ordinal, or as null when none is given.
            arguments = bundleOf(
                SHOW_BACK_BUTTON to showBackButton,
                ARG_FAVORITES_SCREEN_NAV_TYPE to favoritesScreenNavType?.ordinal
            )
        }
    }

    /**
     * getInt yields 0 when the stored value is null or missing, so a null nav type reads as the
     * ordinal of the first FavoritesScreenNavType constant; requireArguments throws if the
     * fragment has no arguments.
     */
    private val favoritesScreenNavType: Int
        get() = requireArguments().getInt(ARG_FAVORITES_SCREEN_NAV_TYPE)

    /**
     * Requests a permission and fetches the device location once it has been granted.
     */
    private val requestPermissions = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            // A denied permission does nothing, and no location is fetched.
            favoritesManagementViewModel.fetchLocation()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        _binding = FragmentFavoriteManagementBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The tab chosen in setupTabLayout is selected before its listener is registered, so no
     * onTabSelected fires for it; the explicit updateByTab call below supplies that first update.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        clearDebugMenuProvider()
        setupClickListeners()
        setupTabLayout()
        setupObserver()
        favoritesManagementViewModel.updateByTab(favoritesManagementViewModel.getCurrentTab())
        arguments?.let {
            val showBackButton = it.getBoolean(SHOW_BACK_BUTTON, true)
            // The fallback of true matches the default in newInstance.
            binding.backButton.visibility = if (showBackButton) View.VISIBLE else View.GONE
        }
    }

    override fun onResume() {
        super.onResume()

        // Called on every resume; each call registers another provider tied to the view lifecycle.
        clearDebugMenuProvider()

        // open the cached entity if one exists
        entityToOpen?.let {
            Timber.d("Favs -> onResume()")
            launchPrePurchase(it)
            // Cleared right after launching so the next resume does not open the same page again.
            entityToOpen = null
            // Runs only when a pending entity was opened, passing the tab selected in the layout.
            favoritesManagementViewModel.updateByTab(currentTab)
        }

        // A page view is tracked on every resume, not just the first.
        SharedToolkit.getTracker().pageViewed(javaClass, TrackerParams())
    }

    private fun clearDebugMenuProvider() {
        // A provider registered with STARTED is removed when the view drops below STARTED and
        // added again when it returns, so the menu is emptied each time the screen is shown.
        requireActivity().addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    menu.clear()
                }

                // Returning false leaves item selections to the other menu handlers.
                override fun onMenuItemSelected(menuItem: MenuItem): Boolean = false
            },
            viewLifecycleOwner,
            Lifecycle.State.STARTED
        )
    }

    private fun setupClickListeners() {
        binding.addText.setOnClickListener {
            // The event is tracked with the button's visible label.
            favoritesManagementNavViewModel.addFavoriteClickTrack(binding.addText.text.toString())
            // When showFavoriteCategory() is false the tab is ignored: on the Venues tab the pager
            // still opens on MUSIC.
            val currentNameTab: String =
                if (showFavoriteCategory()) currentTab.name else TabType.Performers.name
            val favoritesPagerTab = when (currentNameTab) {
                TabType.Teams.name -> FavoritesPagerTabs.SPORTS
                TabType.Performers.name -> FavoritesPagerTabs.MUSIC
                TabType.Venues.name -> FavoritesPagerTabs.VENUES
                else -> FavoritesPagerTabs.MUSIC
            }
            showFavoritesPagerScreen(favoritesPagerTab)
        }
        binding.backButton.setOnClickListener {
            goBack()
        }
        // Bound to the view lifecycle, so system back and the back button both go through goBack
        // only while this view exists.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            goBack()
        }
    }

    private fun setupTabLayout() {
        binding.tabLayout.let { tabLayout ->
            performersTab = tabLayout.newTab().setText(R.string.performers)
            teamsTab = tabLayout.newTab().setText(R.string.teams)
            venuesTab = tabLayout.newTab().setText(R.string.venues)

            tabLayout.addTab(performersTab)
            tabLayout.addTab(teamsTab)
            tabLayout.addTab(venuesTab)

            // select the tab cached in favoritesManagementViewModel.currentTab on view creation
            tabLayout.getTabAt(favoritesManagementViewModel.getCurrentTab().ordinal)?.select()

            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // The tab argument is only checked for null; the type is read again from the
                    // layout through currentTab.
                    tab?.let {
                        val selectedTabType = currentTab
                        Timber.d("Updating selected tab %s", selectedTabType)
                        favoritesManagementViewModel.updateByTab(selectedTabType)
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}
                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })
        }
    }

    private fun setupObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts at STARTED, is cancelled below it and starts again when the view
            // returns.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                favoritesManagementViewModel.favoritesUiState.collect { state ->
                    when (state) {
                        is FavoritesManagementUiState.Loading -> {
                            // Loading leaves recyclerView visibility unchanged, so a list already
                            // shown stays under the progress bar.
                            binding.progressbar.visibility = View.VISIBLE
                            binding.emptyStateGroup.visibility = View.GONE
                        }

                        is FavoritesManagementUiState.Empty -> {
                            binding.progressbar.visibility = View.GONE
                            binding.recyclerView.visibility = View.GONE
                            binding.emptyStateGroup.visibility = View.VISIBLE
                            // The empty-state text, image and button follow the tab selected at
                            // the moment the Empty state arrives.
                            emptyStateTabs(currentTab)
                        }

                        is FavoritesManagementUiState.Success -> {
                            binding.progressbar.visibility = View.GONE
                            binding.emptyStateGroup.visibility = View.GONE
                            binding.recyclerView.visibility = View.VISIBLE
                            showItems(state.items)
                        }
                    }
                }
            }
        }
    }

    /**
     * The adapter and its sticky header decoration are built with the first list of this view;
     * later lists are diffed into it.
     */
    private fun showItems(items: List<FavoritesManagementItemUi>) {
        // The identity check matters after view recreation: the new RecyclerView has no adapter,
        // so a fresh one is built even though the field still holds the old adapter.
        if (::managementAdapter.isInitialized && binding.recyclerView.adapter === managementAdapter) {
            managementAdapter.updateItems(
                items,
                favoritesManagementViewModel.currentSortByType,
                favoritesManagementViewModel.getLocationDistancePair()
            )
            return
        }
        managementAdapter = setupAdapter(items)
        // The layout manager is set only once per RecyclerView.
        if (binding.recyclerView.layoutManager == null) {
            binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        }
        binding.recyclerView.adapter = managementAdapter
        // The previous decorator is removed first so that only one set of sticky headers is drawn.
        stickyHeaderDecorator?.let { binding.recyclerView.removeItemDecoration(it) }
        stickyHeaderDecorator = FavoritesManagementStickyHeaderDecorator(managementAdapter).also {
            binding.recyclerView.addItemDecoration(it)
        }
    }

    /**
     * The trailing lambdas are positional, so their order must match the adapter constructor's
     * parameter order.
     */
    private fun setupAdapter(items: List<FavoritesManagementItemUi>): FavoritesManagementAdapter {
        return FavoritesManagementAdapter(
            context = requireActivity(),
            items = items,

            // always look for same reference stored at VM as could be changed at runtime.
            currentSortByType = favoritesManagementViewModel.currentSortByType,

            // always look for same favoritesManagementViewModel.locationDistancePair reference as could be changed at runtime.
            locationDistancePair = favoritesManagementViewModel.getLocationDistancePair(),

            innerAdapterListLimitSize = ENTITIES_AND_EVENTS_MAX_LIST_SIZE,

            // enableLocationServiceSettings
            {
                // If the fragment is no longer attached to an activity, the dialog is not shown.
                val fm = LocationDialogFragment.newInstance()
                activity?.supportFragmentManager?.let { fm.show(it, "LocationDialogFragment") }
            },

            // sortCallback
            { newSortByType: SortByType ->
                favoritesManagementViewModel.updateSortByType(newSortByType)

                // apply the new sort to all tabs
                favoritesManagementViewModel.updateAllTabsBasedOnNewSortByType(currentTab)
            },

            // Favorite callback: removes the favorite when the flag is set, otherwise opens its details page
            { discoveryFavoriteToRemove: DiscoveryFavoriteEntity, hasEvents: Boolean ->
                if (hasEvents) {
                    // Runs in the fragment's lifecycleScope, not the view's, so the removal keeps
                    // running after the view is destroyed, until the fragment itself is destroyed.
                    lifecycleScope.launch {
                        removeFavoriteSelection(
                            this@FavoritesManagementFragment, discoveryFavoriteToRemove
                        )
                    }
                } else {
                    // Despite the parameter name, this branch opens the details page and removes
                    // nothing.
                    launchPrePurchase(discoveryFavoriteToRemove)
                }
            },

            // Event click callback
            { discoveryEvent: DiscoveryEvent ->
                if (isTMEvent(discoveryEvent)) {
                    // Events whose link domain contains the fixed host prefix in isTMEvent open
                    // in-app; all others go to the external link.
                    launchPurchase(discoveryEvent)
                } else {
                    launchExternalUrl(discoveryEvent)
                }
            },

            // Favorite removal callback
            { presetEventToRemove: DiscoveryFavoriteEntity, dataSourceOldSize ->
                favoritesManagementViewModel.removeDiscoveryFavorite(
                    currentTab, presetEventToRemove
                )

                // Both callbacks are nullable and are called with ?., so they do nothing while
                // unset.
                checkLoadMoreButtonCallback?.invoke(dataSourceOldSize)

                // An old size of 0 also triggers the empty callback after the removal.
                if (dataSourceOldSize == 0) {
                    innerAdapterNowEmptyCallback?.invoke()
                }
            },

            // scroll to the item preceding the given one
            {
                // Uses the list captured when the adapter was built, not later updates. An item at
                // index 5 scrolls to 4; index 1 gives 0, which fails the check and becomes 0; a
                // missing item gives -2, which also becomes 0.
                val scrollPosition: Int =
                    items.indexOf(it).minus(1).takeIf { index -> index > 0 } ?: 0
                binding.recyclerView.smoothScrollToPosition(scrollPosition)
            })

    }

    // Helper method to check US based-markets
    private fun isUSBasedMarket(tmMarketDomain: TMMarketDomain): Boolean {
        // Checks the domain against a fixed set of five markets.
        return tmMarketDomain == TMMarketDomain.US || tmMarketDomain == TMMarketDomain.CA || tmMarketDomain == TMMarketDomain.MX || tmMarketDomain == TMMarketDomain.AU || tmMarketDomain == TMMarketDomain.NZ
    }

    // Helper method to check UK based-markets
    private fun isUKBasedMarket(tmMarketDomain: TMMarketDomain): Boolean {
        // Checks the domain against two markets.
        return tmMarketDomain == TMMarketDomain.UK || tmMarketDomain == TMMarketDomain.IE
    }

    internal val currentTab: TabType
        get() {
            // selectedTabPosition is -1 when no tab is selected, which would make the lookup
            // throw; the first addTab selects a tab, so after setupTabLayout there is always a
            // selection. It also needs a live binding.
            val selectedTabPositionIndex = binding.tabLayout.selectedTabPosition
            return TabType.entries[selectedTabPositionIndex]
        }

    private fun emptyStateTabs(tabType: TabType) {
        // Each branch sets the button listener again, replacing the one from the previous Empty
        // state.
        when (tabType) {
            TabType.Performers -> {
                binding.addFavoriteButton
                    .setText(R.string.add_favorite_performers)
                binding.emptySubtitle
                    .setText(R.string.empty_favorite_performers)
                binding.image
                    .setImageResource(R.drawable.empty_performers)
                binding.addFavoriteButton.setOnClickListener {
                    favoritesManagementNavViewModel.addFavoriteClickTrack(TabType.Performers.name)
                    showFavoritesPagerScreen(FavoritesPagerTabs.MUSIC)
                }
            }

            TabType.Venues -> {
                binding.addFavoriteButton
                    .setText(R.string.add_favorite_venues)
                binding.emptySubtitle
                    .setText(R.string.empty_favorite_venues)
                binding.image
                    .setImageResource(R.drawable.empty_venues)
                binding.addFavoriteButton.setOnClickListener {
                    favoritesManagementNavViewModel.addFavoriteClickTrack(TabType.Venues.name)
                    showFavoritesPagerScreen(FavoritesPagerTabs.VENUES)
                }
            }

            TabType.Teams -> {
                binding.addFavoriteButton
                    .setText(R.string.add_favorite_teams)
                binding.emptySubtitle
                    .setText(R.string.empty_favorite_teams)
                binding.image
                    .setImageResource(R.drawable.empty_teams)
                binding.addFavoriteButton.setOnClickListener {
                    favoritesManagementNavViewModel.addFavoriteClickTrack(TabType.Teams.name)
                    showFavoritesPagerScreen(FavoritesPagerTabs.SPORTS)
                }
            }
        }
    }

    private fun showFavoritesPagerScreen(
        favoritesPagerTabs: FavoritesPagerTabs = FavoritesPagerTabs.ALL
    ) {
        // Navigation is handed to the nav view model, which decides how the pager is shown.
        favoritesManagementNavViewModel.showFavoritesPagerScreen(favoritesPagerTabs)
    }

    private fun goBack() {
        // The tab is reset before leaving, so the next time the screen is opened it starts on
        // Performers.
        favoritesManagementViewModel.resetToPerformersTab()
        // Compared by ordinal because the nav type is stored as an Int; a missing nav type reads
        // as 0.
        if (favoritesScreenNavType == FavoritesScreenNavType.DIRECT_FROM_OTHER_FRAGMENT_SCREEN.ordinal) {
            // send an empty result so listeners can detect the back navigation.
            parentFragmentManager.setFragmentResult("onBackPressed", Bundle())
            // Pops this fragment's entry from the parent manager after the result has been posted.
            parentFragmentManager.popBackStack()
        } else {
            // Any other nav type closes the hosting activity instead of popping.
            activity?.finish()
        }
    }

    private fun launchPurchase(discoveryEvent: DiscoveryEvent) {
        favoritesManagementNavViewModel.showEventDetailsPage(discoveryEvent)
    }

    private fun launchPrePurchase(favoriteEntity: DiscoveryFavoriteEntity) {
        // Any entity that is not an attraction is cast to a venue, and any other subtype would
        // throw a ClassCastException.
        val entity: DiscoveryAbstractEntity = when (favoriteEntity) {
            is DiscoveryAttractionEntity -> favoriteEntity.toAttraction()
            else -> (favoriteEntity as DiscoveryVenueEntity).toVenue()
        }
        favoritesManagementNavViewModel.showArtistOrVenueDetailsPage(entity)
    }

    private fun launchExternalUrl(discoveryEvent: DiscoveryEvent) {
        try {
            // A null externalURL gives an Intent with no data Uri.
            startActivity(
                Intent(
                    Intent.ACTION_VIEW, discoveryEvent.externalURL?.let { Uri.parse(it) }
                )
            )
        } catch (e: ActivityNotFoundException) {
            // An event with no link, or one that no installed app opens, opens nothing.
        }
    }

    private fun isTMEvent(discoveryEvent: DiscoveryEvent): Boolean {
        discoveryEvent.externalURL?.let {
            val domain = getEventDomainName(it)
            // The check is case-sensitive, so a link written in upper case does not match.
            return domain.contains("www.ticketmaster", ignoreCase = false)
        }
        return false
    }

    private fun getEventDomainName(url: String): String {
        var domain = url
        // strip the https:// prefix and any path to get the domain
        if (url.startsWith("https://")) {
            val doubleSlashIndex = url.indexOf("/", 9)
            domain = url.substring(8)
            if (doubleSlashIndex >= 0) {
                domain = url.substring(8, doubleSlashIndex)
            }
        }
        return domain
    }

    enum class TabType {
        /**
         * Constant order is the tab order and is used as an index both ways: ordinal to select a
         * tab and position to read one.
         */
        Performers, Teams, Venues
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The decorator is released before the binding is nulled, while the RecyclerView it
        // decorates is still reachable.
        stickyHeaderDecorator?.clearHeaderViews()
        stickyHeaderDecorator?.clearReferences() // Clear internal references if needed
        stickyHeaderDecorator = null

        _binding = null
    }
}
