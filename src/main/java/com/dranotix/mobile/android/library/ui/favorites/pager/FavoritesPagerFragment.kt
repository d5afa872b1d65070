/*
 * Shows a three-column grid of discovery items that the user can mark as favorites, filtered by
 * category tabs and optional subcategory chips, with every fetch and favorite change going through
 * the activity-scoped FavoritesPagerViewModel. The screen mode is read from fragment arguments as
 * a FavoritesScreenNavType ordinal. In onboarding it shows onboarding headers and a continue
 * button once enough favorites exist; in the other modes it shows add-favorites headers, jumps to
 * a requested tab and takes over back handling. Selecting a tab maps its localized title to a
 * category key, rebuilds cached chips from the market's minor categories and refetches, while chip
 * toggles refetch with a narrower category. Favorite taps in non-onboarding modes either insert
 * favorites or, when logged out, store the entity and launch sign-in, whose result refreshes
 * account state.
 */
package com.dranotix.mobile.android.library.ui.favorites.pager

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.chip.Chip
import com.google.android.material.tabs.TabLayout
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.data.analytics.DataCustomTypes
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager
import com.dranotix.android.shared.tracking.TrackerParams
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.databinding.FragmentFavoritesPagerBinding
import com.dranotix.mobile.android.library.dataservices.AppInitializer
import com.dranotix.mobile.android.library.myaccount.AccountViewModel
import com.dranotix.mobile.android.library.ui.favorites.categories.FavoritesCategory
import com.dranotix.mobile.android.library.ui.favorites.categories.MajorFavoritesCategory
import com.dranotix.mobile.android.library.ui.favorites.categories.MarketCategoriesProcessor
import com.dranotix.mobile.android.library.ui.favorites.categories.MinorFavoritesCategory
import com.dranotix.mobile.android.library.ui.favorites.details.FavoritesManagementViewModel
import com.dranotix.mobile.android.library.ui.favorites.management.FavoritesManagementActivity
import com.dranotix.mobile.android.library.ui.favorites.management.FavoritesManagementNavViewModel
import com.dranotix.mobile.android.library.ui.favorites.util.getStringByLocale
import com.dranotix.mobile.android.library.ui.onboarding.OnboardingViewModel
import com.dranotix.mobile.android.library.util.LoginUtil
import com.dranotix.mobile.android.library.util.isNALocale
import com.dranotix.mobile.android.library.util.isNAMarket
import com.dranotix.mobile.foryou.util.EventClassification
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import java.util.Locale

@AndroidEntryPoint
class FavoritesPagerFragment : Hilt_FavoritesPagerFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter below throws a
     * NullPointerException if it is read outside that window, so delayed callbacks must use
     * _binding instead.
     */
    private var _binding: FragmentFavoritesPagerBinding? = null
    internal val binding get() = _binding!!
    /**
     * Activity-scoped, so the same instances are shared with other fragments hosted by this
     * activity and outlive this fragment's view.
     */
    private val onboardingViewModel: OnboardingViewModel by activityViewModels()
    private val accountViewModel: AccountViewModel by activityViewModels()
    internal val favoritesPagerViewModel: FavoritesPagerViewModel by activityViewModels()

    /**
     * The mode is stored as an enum ordinal, so every check compares against
     * FavoritesScreenNavType.X.ordinal; requireArguments throws if the fragment was not built with
     * arguments, as newInstance does.
     */
    internal val favoritesScreenNavType: Int
        get() = requireArguments().getInt(ARG_FAVORITES_SCREEN_NAV_TYPE)

    /**
     * Position in FavoritesPagerTabs.values, used directly as a TabLayout index; getTabAt returns
     * null if that index has no tab, and the selection is then skipped.
     */
    private val favoritesTabGotoPosition: Int
        get() = requireArguments().getInt(ARG_FAVORITES_TAB_GOTO)

    /**
     * Created in setRecyclerView, so it is null until onViewCreated has run.
     */
    internal var favoritesPagerAdapter: FavoritesPagerAdapter? = null

    private val favoritesManagementNavViewModel: FavoritesManagementNavViewModel by activityViewModels()
    private val favoritesManagementViewModel: FavoritesManagementViewModel by activityViewModels()

    /**
     * Registered in a property initializer, so registration happens when the fragment is
     * constructed, which the Activity Result API requires before the fragment reaches STARTED.
     */
    private val favoritesAddLoginLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // The result code is ignored; login state is read directly, so a cancelled sign-in
            // simply leaves the account UI unchanged.
            if (TMAuthenticationManager.getInstance().isLoggedIntoHost()) {
                accountViewModel.updateUserStateAndAccountUi()
            }
        }

    companion object {
        /**
         * Delay in milliseconds before a toggled entity is removed through removeFavoriteEntity.
         */
        private const val ONE_SECONDS_DELAY = 1000L
        private const val ARG_FAVORITES_SCREEN_NAV_TYPE = "favoritesScreenNavType"
        private const val ARG_FAVORITES_TAB_GOTO = "favoritesTabGoto"

        /**
         * Threshold for the onboarding continue button: with 4 favorites it stays GONE, with 5 or
         * more it becomes VISIBLE.
         */
        private const val MAX_FAVORITE_ITEMS = 5

        /**
         * Builds the fragment with its mode and initial tab packed into the arguments bundle; the
         * tab defaults to ALL.
         */
        fun newInstance(
            favoritesScreenNavType: FavoritesScreenNavType,
            favoritesTabGoto: FavoritesPagerTabs = FavoritesPagerTabs.ALL
        ): FavoritesPagerFragment {
            return FavoritesPagerFragment().apply {
                arguments = bundleOf(
                    ARG_FAVORITES_SCREEN_NAV_TYPE to favoritesScreenNavType.ordinal,
                    ARG_FAVORITES_TAB_GOTO to FavoritesPagerTabs.values.indexOf(favoritesTabGoto)
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        _binding = FragmentFavoritesPagerBinding.inflate(inflater, container, false)
        // Turns off decor fitting so content draws behind the system bars, which is why the
        // continue button needs its own inset handling below.
        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, false)
        // The listener is set on the toolbar's menu; returning true marks the skip item as
        // handled, and any other item falls through with false.
        _binding?.toolbar?.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.menu_action_skip -> {
                    // Tracking only happens in onboarding mode, since pagerTabStateClicked checks
                    // the mode itself.
                    pagerTabStateClicked(DataCustomTypes.OnboardingState.SKIP)
                    onboardingViewModel.showNotificationScreen()
                    true
                }

                else -> false
            }
        }

        // Recomputed on every insets dispatch, so the margin follows navigation bar changes such
        // as rotation.
        ViewCompat.setOnApplyWindowInsetsListener(binding.continueButton) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
            view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // Margin is the navigation bar height plus half the button's layout height; for
                // example, a 48 px bar and a 120 px button give a bottom margin of 108 px.
                bottomMargin = insets.bottom + view.layoutParams.height / 2
            }
            // Insets are returned unconsumed so other views in the hierarchy still receive them.
            windowInsets
        }

        return binding.root
    }

    /**
     * Runs in onAttach, before any view exists, because the mode comes only from arguments.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (favoritesScreenNavType == FavoritesScreenNavType.ADD_FAVORITES.ordinal ||
            favoritesScreenNavType == FavoritesScreenNavType.DIRECT_FROM_OTHER_SCREEN.ordinal ||
            favoritesScreenNavType == FavoritesScreenNavType.DIRECT_FROM_OTHER_FRAGMENT_SCREEN.ordinal
        ) {
            // Only the three non-onboarding modes take over back presses; in onboarding the
            // activity's own back behaviour is left in place.
            setOnBackPressedDispatcher()
        }
    }

    /**
     * Order matters: tabs are added in setTabLayout before its selection listener is attached, so
     * the automatic selection of the first added tab does not trigger a fetch.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setTabLayout()
        setRecyclerView()
        setObserver()
        setClickListeners()

        // Both DIRECT variants collapse to DIRECT_FROM_OTHER_SCREEN for the view model; any other
        // ordinal, including ONBOARDING, maps to ONBOARDING.
        val navType = when (
            favoritesScreenNavType
        ) {
            FavoritesScreenNavType.DIRECT_FROM_OTHER_SCREEN.ordinal,
            FavoritesScreenNavType.DIRECT_FROM_OTHER_FRAGMENT_SCREEN.ordinal ->
                FavoritesScreenNavType.DIRECT_FROM_OTHER_SCREEN

            FavoritesScreenNavType.ADD_FAVORITES.ordinal -> FavoritesScreenNavType.ADD_FAVORITES
            else -> FavoritesScreenNavType.ONBOARDING
        }

        favoritesPagerViewModel.setCurrentNavScreenType(navType)

        // In onboarding the initial fetch happens only when the user is not logged in; when logged
        // in, no fetch is made here.
        if (favoritesScreenNavType == FavoritesScreenNavType.ONBOARDING.ordinal) {
            binding.apply {
                onboardingHeadersGroup.visibility = View.VISIBLE
                addFavoritesHeadersGroup.visibility = View.GONE
                continueButton.visibility =
                    if (favoritesPagerViewModel.getTotalFavoritesSize() >= MAX_FAVORITE_ITEMS) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }
            if (!TMAuthenticationManager.getInstance().isLoggedIntoHost()) {
                fetchDiscoveryItems(isNAMarket())
            }
        } else if (
            favoritesScreenNavType == FavoritesScreenNavType.DIRECT_FROM_OTHER_SCREEN.ordinal ||
            favoritesScreenNavType ==
            FavoritesScreenNavType.DIRECT_FROM_OTHER_FRAGMENT_SCREEN.ordinal ||
            favoritesScreenNavType == FavoritesScreenNavType.ADD_FAVORITES.ordinal
        ) {
            binding.apply {
                onboardingHeadersGroup.visibility = View.GONE
                addFavoritesHeadersGroup.visibility = View.VISIBLE
                continueButton.visibility = View.GONE
            }
            // Posted so it runs after the tabs are laid out; select() fires onTabSelected, which
            // fetches that tab's category. If the target is the already-selected first tab,
            // select() reaches onTabReselected instead, which does nothing.
            binding.tabLayout.post {
                binding.tabLayout.setScrollPosition(favoritesTabGotoPosition, 0f, true)
                val tabAt = binding.tabLayout.getTabAt(favoritesTabGotoPosition)
                tabAt?.let { tabAt.select() }
            }
            // Runs before the posted selection above, so choosing a non-default tab produces a
            // second, narrower fetch once the post runs; in non-NA markets no tabs exist and this
            // is the only fetch.
            fetchDiscoveryItems(isNAMarket())
        }
    }

    /**
     * Re-evaluates the continue button because favorites may have changed while another screen was
     * in front, and clears the redirect target set by favoritesAddSignIn.
     */
    override fun onResume() {
        super.onResume()
        checkContinueButton()
        TMAuthenticationManager.getInstance().redirectTo = null
        favoritesPagerViewModel.onResume()
        SharedToolkit.getTracker().pageViewed(this::class.java, TrackerParams())
    }

    /**
     * Overload chosen by the Boolean argument. The NA path uses the view model's default fetch;
     * other markets fetch with a major category built from an empty first value and the Concerts
     * filter value, or an empty string when that value is null.
     */
    private fun fetchDiscoveryItems(isNA: Boolean) {
        if (isNA) {
            favoritesPagerViewModel.fetchDiscoveryItems()
        } else {
            favoritesPagerViewModel.fetchDiscoveryItems(
                MajorFavoritesCategory(
                    "", EventClassification.Concerts.filterValue ?: ""
                )
            )
        }
    }

    private fun setClickListeners() {
        // Tracks CONTINUE, then either saves favorites and moves to the notification step if
        // logged in, or routes to the favorites sign-in screen.
        binding.continueButton.setOnClickListener {
            pagerTabStateClicked(DataCustomTypes.OnboardingState.CONTINUE)
            if (TMAuthenticationManager.getInstance().isLoggedIntoHost()) {
                signedIn()
            } else {
                goToFavoritesSigninScreen()
            }
        }

        binding.searchEditText.apply {
            // performClick runs for every touch event (down, move and up), while the search screen
            // opens only on ACTION_DOWN; returning false lets the edit text keep its default touch
            // handling.
            setOnTouchListener { _, event ->
                performClick()
                if (event.action == MotionEvent.ACTION_DOWN) {
                    showFavoritesSearchScreen()
                }
                false
            }
        }

        binding.backButton.setOnClickListener { goBack() }
    }

    /**
     * In NA markets one tab is added per entry from the current market's tab list, and a null list
     * adds none. Elsewhere the layout is made INVISIBLE, so it still occupies space, and its
     * height is forced to 14 px.
     */
    private fun populateTabLayout(isNA: Boolean) {
        val favoritesPagerTabs = MarketCategoriesProcessor.getFavoritesPagerTabsByCurrentMarket()
        if (isNA) {
            favoritesPagerTabs?.forEach { countryCategoryTab ->
                binding.tabLayout.addTab(
                    binding.tabLayout
                        .newTab().setText(getString(countryCategoryTab.item))
                )
            }
        } else {
            binding.tabLayout.apply {
                visibility = View.INVISIBLE
                layoutParams.height = 14
            }
        }
    }

    private fun setTabLayout() {
        // Before onboarding completes, the decision uses the locale check; afterwards it uses the
        // market check.
        if (AppInitializer.isOnBoardingNeeded()) {
            populateTabLayout(isNALocale())
        } else {
            populateTabLayout(isNAMarket())
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A tab without text does nothing: no chip reset, no tracking and no fetch.
                tab?.text?.let { text ->
                    val tabText = text.toString()
                    // Chips are cleared and detached before rebuilding so the previous tab's
                    // checked chip cannot carry over.
                    binding.subcategoriesChipGroup.clearCheck()
                    binding.subcategoriesChipGroup.removeAllViews()
                    // Enum form of the tab, used only to look up the subcategory map.
                    val category = convertCategoryToPagerTab(tabText)
                    // Turns the localized tab title into the key MarketCategoriesProcessor
                    // expects; for example, the Music tab gives "music" and the All tab gives an
                    // empty key. Titles with no match are passed through unchanged.
                    val news = when (tabText) {
                        // Map the localized tab title to its category key
                        getString(com.dranotix.mobile.android.library.R.string.arts_and_theatre) -> {
                            "arts & theatre"
                        }

                        getString(com.dranotix.mobile.android.library.R.string.all) ->
                            ""

                        getString(com.dranotix.mobile.android.library.R.string.music) ->
                            "music"

                        getString(com.dranotix.mobile.android.library.R.string.venues) ->
                            "venues"

                        getString(com.dranotix.mobile.android.library.R.string.sports) ->
                            "sports"

                        getString(com.dranotix.mobile.android.library.R.string.family) ->
                            "family"

                        getString(com.dranotix.mobile.android.library.R.string.family_and_attractions) ->
                            "family & attractions"

                        getString(com.dranotix.mobile.android.library.R.string.arts_theatre_and_comedy) ->
                            "arts theatre & comedy"

                        getString(com.dranotix.mobile.android.library.R.string.specials) ->
                            "specials"

                        getString(com.dranotix.mobile.android.library.R.string.festivals) ->
                            "festivals"

                        else -> {
                            tabText
                        }
                    }

                    // Either value may be null; a null major category yields whatever
                    // getMinorFavoriteCategories returns for null, and the tab fetch below passes
                    // null through.
                    val majorFavoritesCategory: MajorFavoritesCategory? =
                        MarketCategoriesProcessor.getMajorFavoriteCategory(news)
                    val minorFavoritesCategories: List<MinorFavoritesCategory>? =
                        MarketCategoriesProcessor.getMinorFavoriteCategories(majorFavoritesCategory)

                    // The chip card is shown only for tabs listed in FavoritesSubcategories; other
                    // tabs hide it and fetch the major category only.
                    if (FavoritesSubcategories.favoritesSubcategoriesMap.containsKey(category)) {
                        binding.subcategoriesCardView.visibility = View.VISIBLE

                        val categoryList =
                            FavoritesSubcategories.favoritesSubcategoriesMap[category]
                        // Keys each subcategory string resource by its lower-cased US-English
                        // text, so matching against minor-category nameKeys does not depend on the
                        // device language.
                        val categoryMap = categoryList?.associateBy {
                            requireActivity().getStringByLocale(it, Locale.US).lowercase(Locale.ROOT)
                        }
                        // Chips follow the order of the market's minor categories; minor
                        // categories with no matching resource are dropped rather than shown.
                        val subcategoriesIds = minorFavoritesCategories?.mapNotNull { category ->
                            categoryMap?.get(category.nameKey)
                        }
                        subcategoriesIds?.toList()?.forEach { category ->
                            val subcategoryName = requireActivity().getStringByLocale(
                                category, Locale.US
                            ).lowercase(Locale.ROOT)

                            // The localized label serves as both the chip text and the cache key,
                            // so two subcategories with the same localized label would share one
                            // chip.
                            val chipCategoryName = getString(category)
                            // A cached chip may still be attached to a previous parent; it is
                            // detached first because addView throws IllegalStateException for a
                            // child that already has a parent.
                            if (subcategoriesChipViewCache[chipCategoryName] != null &&
                                subcategoriesChipViewCache[chipCategoryName]?.parent != null
                            ) {
                                (subcategoriesChipViewCache[chipCategoryName]?.parent as ViewGroup).removeView(
                                    subcategoriesChipViewCache[chipCategoryName]
                                )
                            }
                            // A reused chip keeps the click handler, and the categories it
                            // captured, from when it was first created; only newly created chips
                            // are stored in the cache.
                            binding.subcategoriesChipGroup.addView(
                                subcategoriesChipViewCache[chipCategoryName]
                                    ?: createChip(chipCategoryName)
                                    {
                                        // Checked finds the minor category whose nameKey equals
                                        // the lower-cased US-English chip name. Unchecked goes back
                                        // to the major category. If nothing matches, a minor
                                        // category built from the US name with a null second value
                                        // is fetched.
                                        val favoritesCategory = if (it) {
                                            favoritesPagerViewModel.trackCategoryClicked(
                                                chipCategoryName
                                            )
                                            minorFavoritesCategories?.find { minorFavoritesCategory ->
                                                subcategoryName == minorFavoritesCategory.nameKey
                                            }
                                        } else {
                                            majorFavoritesCategory
                                        }
                                        fetchDiscoveryItems(
                                            favoritesCategory ?: MinorFavoritesCategory(
                                                subcategoryName,
                                                null
                                            )
                                        )
                                        // Every chip toggle, checked or unchecked, triggers a
                                        // fetch and a delayed scroll back to the first item.
                                        smoothScrollToTop()
                                    }.apply {
                                        subcategoriesChipViewCache[chipCategoryName] =
                                            this
                                    }
                            )
                        }
                    } else {
                        binding.subcategoriesChipGroup.removeAllViews()
                        binding.subcategoriesCardView.visibility = View.GONE
                    }
                    // Tracked, fetched and scrolled on every tab selection, whether or not the tab
                    // has subcategories, so the first fetch for a tab is always the unfiltered
                    // major category.
                    favoritesPagerViewModel.trackCategoryClicked(tabText)
                    fetchDiscoveryItems(majorFavoritesCategory)
                    smoothScrollToTop()
                }
            }

            // Unselect and reselect do nothing, so tapping the current tab again does not refetch
            // or reset its chips.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    private fun setRecyclerView() {
        binding.recyclerView.apply {
            // The grid uses 3 columns; the spacing decoration is given 3 and 40.
            layoutManager = GridLayoutManager(activity, 3)
            addItemDecoration(
                FavoritesPagerSpacingItemDecoration(
                    3,
                    40
                )
            )
        }

        // The callback receives the entity and its new favorite state; the view model is always
        // updated first, and the remaining steps depend on the mode.
        favoritesPagerAdapter = FavoritesPagerAdapter({ discoveryEntity, favorite ->
            favoritesPagerViewModel.updateFavorites(discoveryEntity, favorite)
            when (favoritesScreenNavType) {
                FavoritesScreenNavType.ONBOARDING.ordinal -> {
                    if (!favorite) {
                        // The Handler is not tied to the lifecycle, but the launch goes through
                        // the fragment's lifecycleScope, which is cancelled once the fragment is
                        // destroyed, so removal does not run after that.
                        Handler(Looper.getMainLooper()).postDelayed({
                            lifecycleScope.launch {
                                removeFavoriteEntity(discoveryEntity)
                            }
                        }, ONE_SECONDS_DELAY)
                    }

                    favoritesPagerViewModel.trackFavoriteEntityClicked(discoveryEntity, favorite)
                    pagerTabStateClicked(DataCustomTypes.OnboardingState.HOME)
                    // Rechecked after each toggle so the continue button appears as soon as the
                    // count reaches MAX_FAVORITE_ITEMS.
                    checkContinueButton()
                }

                FavoritesScreenNavType.DIRECT_FROM_OTHER_FRAGMENT_SCREEN.ordinal,
                FavoritesScreenNavType.DIRECT_FROM_OTHER_SCREEN.ordinal,
                FavoritesScreenNavType.ADD_FAVORITES.ordinal,
                -> {
                    // When logged in, only adding a favorite triggers insertFavorites and the
                    // delayed removal; un-favoriting stops after updateFavorites.
                    if (TMAuthenticationManager.getInstance().isLoggedIntoHost()) {
                        if (favorite) {
                            favoritesPagerViewModel.insertFavorites()
                            Handler(Looper.getMainLooper()).postDelayed({
                                lifecycleScope.launch {
                                    removeFavoriteEntity(discoveryEntity)
                                }
                            }, ONE_SECONDS_DELAY)
                        }
                    } else {
                        // When logged out, the entity is stored for after login and sign-in is
                        // launched whether the tap added or removed the favorite.
                        favoritesPagerViewModel.setEntityInFavoritesAfterLogin(discoveryEntity)
                        favoritesAddSignIn()
                    }
                }
            }
        }, favoritesPagerViewModel.isDiscoveryEntityAFavorite)

        // Assigned after construction so the adapter exists before any collector delivers data to
        // it.
        binding.recyclerView.adapter = favoritesPagerAdapter
    }

    private fun setObserver() {
        // Uses the view lifecycle so collection ends with the view; repeatOnLifecycle cancels the
        // three collectors on STOP and launches them again on each return to STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { collectDiscoveryEntityList() }
                launch { collectLoadStates() }
                launch { collectSaveFavoritesAfterLogin() }
            }
        }
    }

    /**
     * Inflated with a null root, so the chip gets default layout params from the ChipGroup's
     * addView; the callback receives isChecked as it stands when the click listener runs.
     */
    private fun createChip(chipName: String, chipSelected: (Boolean) -> Unit) =
        (layoutInflater.inflate(R.layout.chip_favorites_subcategory, null, false) as Chip).apply {
            text = chipName
            this.setOnClickListener { chipSelected(this.isChecked) }
        }

    /**
     * Onboarding passes the selected tab's category to the onboarding flow; the other modes pass
     * only their mode to the management flow, and any other ordinal does nothing.
     */
    private fun showFavoritesSearchScreen() {
        if (favoritesScreenNavType == FavoritesScreenNavType.ONBOARDING.ordinal) {
            val category = convertCategoryToPagerTab(getCurrentCategory())
            pagerTabStateClicked(DataCustomTypes.OnboardingState.SEARCH_START)
            onboardingViewModel.showFavoritesSearchScreen(category)
        } else if (favoritesScreenNavType ==
            FavoritesScreenNavType.DIRECT_FROM_OTHER_FRAGMENT_SCREEN.ordinal
        ) {
            favoritesManagementNavViewModel.showFavoritesSearchScreen(
                FavoritesScreenNavType.DIRECT_FROM_OTHER_FRAGMENT_SCREEN
            )
        } else if (favoritesScreenNavType == FavoritesScreenNavType.DIRECT_FROM_OTHER_SCREEN.ordinal) {
            favoritesManagementNavViewModel.showFavoritesSearchScreen(
                FavoritesScreenNavType.DIRECT_FROM_OTHER_SCREEN
            )
        } else if (favoritesScreenNavType == FavoritesScreenNavType.ADD_FAVORITES.ordinal) {
            favoritesManagementNavViewModel.showFavoritesSearchScreen(FavoritesScreenNavType.ADD_FAVORITES)
        }
    }

    /**
     * Inverse of the title mapping in onTabSelected; any title not listed, including the All tab,
     * maps to ALL.
     */
    private fun convertCategoryToPagerTab(category: String) =
        when (category) {
            getString(com.dranotix.mobile.android.library.R.string.arts_and_theatre) ->
                FavoritesPagerTabs.ARTS_THEATRE

            getString(com.dranotix.mobile.android.library.R.string.music) -> FavoritesPagerTabs.MUSIC
            getString(com.dranotix.mobile.android.library.R.string.sports) -> FavoritesPagerTabs.SPORTS
            getString(com.dranotix.mobile.android.library.R.string.venues) -> FavoritesPagerTabs.VENUES
            getString(com.dranotix.mobile.android.library.R.string.family) -> FavoritesPagerTabs.FAMILY
            getString(com.dranotix.mobile.android.library.R.string.family_and_attractions) ->
                FavoritesPagerTabs.FAMILY_ATTRACTIONS

            getString(com.dranotix.mobile.android.library.R.string.arts_theatre_and_comedy) ->
                FavoritesPagerTabs.ARTS_THEATRE_COMEDY

            getString(com.dranotix.mobile.android.library.R.string.specials) ->
                FavoritesPagerTabs.SPECIALS

            getString(com.dranotix.mobile.android.library.R.string.festivals) ->
                FavoritesPagerTabs.FESTIVALS

            else -> FavoritesPagerTabs.ALL
        }

    /**
     * With no selected tab, getTabAt(-1) is null and toString() gives "null", which
     * convertCategoryToPagerTab maps to ALL.
     */
    private fun getCurrentCategory() =
        binding.tabLayout.getTabAt(binding.tabLayout.selectedTabPosition)?.text.toString()

    /**
     * Tracks only in onboarding; in every other mode the call is a no-op.
     */
    private fun pagerTabStateClicked(state: DataCustomTypes.OnboardingState) {
        if (favoritesScreenNavType == FavoritesScreenNavType.ONBOARDING.ordinal) {
            val category = convertCategoryToPagerTab(getCurrentCategory())
            favoritesPagerViewModel.trackPagerTabStateClicked(category, state)
        }
    }

    /**
     * Public overload used for tab and chip fetches; a null category is passed straight to the
     * view model.
     */
    fun fetchDiscoveryItems(categoryQuery: FavoritesCategory?) {
        favoritesPagerViewModel.fetchDiscoveryItems(categoryQuery)
    }

    /**
     * Same threshold rule as onViewCreated, with the mode check added so the button stays GONE
     * outside onboarding.
     */
    private fun checkContinueButton() {
        binding.continueButton.visibility =
            if (favoritesPagerViewModel.getTotalFavoritesSize() >= MAX_FAVORITE_ITEMS &&
                favoritesScreenNavType == FavoritesScreenNavType.ONBOARDING.ordinal
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    private fun goToFavoritesSigninScreen() {
        onboardingViewModel.showFavoritesSigninScreen()
    }

    private fun signedIn() {
        favoritesPagerViewModel.insertFavorites()
        onboardingViewModel.showNotificationScreen()
    }

    /**
     * The redirect target ends up as the hosting activity's class, and onResume clears it again
     * when the user returns.
     */
    private fun favoritesAddSignIn() {
        TMAuthenticationManager.getInstance()
            .redirectTo = FavoritesManagementActivity::class.java
        TMAuthenticationManager.getInstance().redirectTo = requireActivity().javaClass
        val signInIntent = LoginUtil.getSignInIntent(requireActivity())
        favoritesAddLoginLauncher.launch(signInIntent)
    }

    /**
     * Keyed by localized chip label and filled lazily by tab selection; cleared in onDestroyView
     * so chips inflated for an old view are not reused.
     */
    private val subcategoriesChipViewCache: MutableMap<String, Chip> by lazy { mutableMapOf() }

    private fun setOnBackPressedDispatcher() {
        // Passing this as the owner removes the callback automatically when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    goBack()
                }
            }
        )
    }

    /**
     * Shared by the system back callback and the toolbar back button, so both behave the same in
     * every mode.
     */
    private fun goBack() {
        when (
            favoritesScreenNavType
        ) {
            FavoritesScreenNavType.ONBOARDING.ordinal -> {
                // Back is not handled while onboarding
            }

            FavoritesScreenNavType.ADD_FAVORITES.ordinal -> {
                favoritesManagementNavViewModel.showFavoritesManagementScreen()
            }

            FavoritesScreenNavType.DIRECT_FROM_OTHER_FRAGMENT_SCREEN.ordinal -> {
                // Delivers an empty bundle to whatever listener is registered for "onBackPressed"
                // on the parent fragment manager.
                parentFragmentManager.setFragmentResult(
                    "onBackPressed",
                    Bundle()
                )
                favoritesManagementViewModel.reloadCurrentTab()

                parentFragmentManager.popBackStack()
            }

            FavoritesScreenNavType.DIRECT_FROM_OTHER_SCREEN.ordinal -> {
                // Closes the whole hosting activity rather than popping a fragment.
                activity?.finish()
            }
        }
    }

    private fun smoothScrollToTop() {
        // The 500 ms runnable reads _binding because it can still run after the view is destroyed,
        // in which case it does nothing.
        binding.recyclerView.postDelayed(
            { _binding?.recyclerView?.smoothScrollToPosition(0) },
            500L
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cache and binding are both released with the view, so the next onCreateView starts with
        // fresh chips.
        subcategoriesChipViewCache.clear()
        _binding = null
    }
}
