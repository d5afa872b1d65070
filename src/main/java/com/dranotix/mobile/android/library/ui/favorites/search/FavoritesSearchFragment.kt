/*
 * A search screen for choosing favorites: each change to the query is sent to the fragment's own
 * search view model, and the paged results it emits fill a three-column grid whose load states
 * switch between a progress bar, an empty placeholder group, the grid and an error text. Tapping
 * an item updates the shared pager view model. Then, depending on the navigation type stored in
 * the arguments, the tap is either tracked for onboarding, saved at once when signed in, or saved
 * after a sign-in round trip. Done and the back button both leave through goBack, which picks the
 * exit from that same navigation type. The arguments must come from newInstance, and the binding
 * is only valid between onCreateView and onDestroyView.
 */
package com.dranotix.mobile.android.library.ui.favorites.search

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import com.dranotix.android.shared.data.analytics.DataCustomTypes.OnboardingState
import com.dranotix.android.shared.data.analytics.DataCustomTypes.OnboardingState.SEARCH
import com.dranotix.android.shared.data.analytics.DataCustomTypes.OnboardingState.SEARCH_CLEAR
import com.dranotix.android.shared.data.analytics.DataCustomTypes.OnboardingState.SEARCH_DONE
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.databinding.FragmentFavoritesSearchBinding
import com.dranotix.mobile.android.library.extensions.hideKeyboard
import com.dranotix.mobile.android.library.myaccount.AccountViewModel
import com.dranotix.mobile.android.library.ui.favorites.details.FavoritesManagementViewModel
import com.dranotix.mobile.android.library.ui.favorites.management.FavoritesManagementNavViewModel
import com.dranotix.mobile.android.library.ui.favorites.pager.FavoritesPagerAdapter
import com.dranotix.mobile.android.library.ui.favorites.pager.FavoritesPagerSpacingItemDecoration
import com.dranotix.mobile.android.library.ui.favorites.pager.FavoritesPagerTabs
import com.dranotix.mobile.android.library.ui.favorites.pager.FavoritesPagerViewModel
import com.dranotix.mobile.android.library.ui.favorites.pager.FavoritesScreenNavType
import com.dranotix.mobile.android.library.ui.favorites.pager.FavoritesScreenNavType.ADD_FAVORITES
import com.dranotix.mobile.android.library.ui.favorites.pager.FavoritesScreenNavType.DIRECT_FROM_OTHER_FRAGMENT_SCREEN
import com.dranotix.mobile.android.library.ui.favorites.pager.FavoritesScreenNavType.DIRECT_FROM_OTHER_SCREEN
import com.dranotix.mobile.android.library.ui.favorites.pager.FavoritesScreenNavType.ONBOARDING
import com.dranotix.mobile.android.library.ui.onboarding.OnboardingViewModel
import com.dranotix.mobile.android.library.util.LoginUtil
import com.dranotix.mobile.fansell.R as FanSellR
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.math.abs

@AndroidEntryPoint
class FavoritesSearchFragment : Hilt_FavoritesSearchFragment() {
    /**
     * Cleared in onDestroyView, so callbacks that run after a delay check it for null before
     * touching views.
     */
    private var _binding: FragmentFavoritesSearchBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding: FragmentFavoritesSearchBinding get() = _binding!!

    /**
     * The activity-scoped view models are shared with the other favorites and onboarding screens
     * of the same activity, while searchViewModel is scoped to this fragment alone.
     */
    private val onboardingViewModel by activityViewModels<OnboardingViewModel>()

    private val accountViewModel by activityViewModels<AccountViewModel>()

    private val favoritesPagerViewModel by activityViewModels<FavoritesPagerViewModel>()

    private val searchViewModel by viewModels<FavoritesSearchViewModel>()

    private val favoritesManagementNavViewModel by activityViewModels<FavoritesManagementNavViewModel>()

    private val favoritesManagementViewModel by activityViewModels<FavoritesManagementViewModel>()

    /**
     * Built in setupRecyclerview; the observers reach it through safe calls.
     */
    private var favoritesPagerAdapter: FavoritesPagerAdapter? = null

    /**
     * Registered as a field initializer so it exists before the fragment is created. On return the
     * result code is ignored and only the login state decides, so a user who is still signed out
     * has nothing saved.
     */
    private val favoritesAddLoginLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
    ) {
        if (TMAuthenticationManager.getInstance().isLoggedIntoHost()) {
            favoritesPagerViewModel.insertFavorites()
            accountViewModel.updateUserStateAndAccountUi()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentFavoritesSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // setupRecyclerview creates the adapter that the load-state collector in setupObserver
        // reads.
        setupTextWatcher()
        setupRecyclerview()
        setupObserver()
        setClickListeners()
    }

    /**
     * Tied to this fragment's lifecycle, so back presses go to goBack only while the fragment is
     * started, and the callback is removed when it is destroyed.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        setOnBackPressedDispatcher()
    }

    private fun setupObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest drops an unfinished submit when a newer query's PagingData
                // arrives.
                searchViewModel.discoverySearchListFlow.collectLatest {
                    favoritesPagerAdapter?.submitData(it)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                favoritesPagerAdapter?.loadStateFlow?.collectLatest {
                    binding.apply {
                        // Shown while either the first page or a later page is loading.
                        progressbar.isVisible = it.refresh is LoadState.Loading || it.append is LoadState.Loading
                        // Either state being NotLoading is enough here. For example, a finished
                        // refresh with 0 items shows the placeholder group and hides the grid. If
                        // refresh failed but append is idle, both blocks run and the error block,
                        // running last, decides.
                        if (it.refresh is LoadState.NotLoading || it.append is LoadState.NotLoading) {
                            uninitializedGroup.isVisible = (favoritesPagerAdapter?.itemCount ?: 0) < 1
                            recyclerView.isVisible = (favoritesPagerAdapter?.itemCount ?: 0) > 0
                            errorTextview.isVisible = false
                        }
                        // A failed refresh keeps any items already shown; the error text appears
                        // only when the list is empty.
                        if (it.refresh is LoadState.Error) {
                            recyclerView.isVisible = (favoritesPagerAdapter?.itemCount ?: 0) > 0
                            errorTextview.isVisible = (favoritesPagerAdapter?.itemCount ?: 0) < 1
                            uninitializedGroup.isVisible = false
                        }
                    }
                }
            }
        }
    }

    private fun setClickListeners() {
        // Tracks the event and navigates first, then hides the cursor, focus and keyboard.
        binding.doneTextview.setOnClickListener { view ->
            pagerTabStateClicked(SEARCH_DONE)
            goBack()
            binding.searchEditText.apply {
                isCursorVisible = false
                clearFocus()
            }
            view.hideKeyboard()
        }
    }

    private fun setupTextWatcher() {
        with(binding.searchEditText) {
            // The search icon sits in the left drawable slot; the text watcher adds or removes the
            // clear icon in the right slot.
            val rightDrawable = FanSellR.drawable.ic_fan_seller_search
            setCompoundDrawablesWithIntrinsicBounds(rightDrawable, 0, 0, 0)

            // performClick keeps click accessibility events firing, since this listener handles
            // touches itself.
            setOnTouchListener { _, event ->
                performClick()

                if (event.action == MotionEvent.ACTION_UP) {
                    // A release at or past the view's right edge minus its right compound padding
                    // counts as a tap on the clear icon. Returning true consumes it, and the empty
                    // text then triggers the watcher, which fetches an empty query and drops the
                    // icon.
                    if (event.rawX >= (right - compoundPaddingRight)) {
                        pagerTabStateClicked(SEARCH_CLEAR)
                        setText("")
                        return@setOnTouchListener true
                    }
                }

                return@setOnTouchListener false
            }

            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editText: Editable?) {
                    // Fires whenever the length becomes exactly 1, so both typing the first
                    // character and deleting down to one character track SEARCH.
                    if (editText.toString().length == 1) pagerTabStateClicked(SEARCH)
                    setCompoundDrawablesWithIntrinsicBounds(rightDrawable, 0,
                        if (editText.isNullOrEmpty()) 0 else R.drawable.ic_cancel, 0)
                }
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    // Every change is sent, including clearing to an empty string.
                    searchViewModel.fetchSearchResults(text.toString())
                    // Only a change in length schedules the scroll. For example, replacing one
                    // character with another gives count 1 and before 1, so there is no scroll.
                    if (abs(count - before) > 0) {
                        // Scroll the results back to the top once the new query has had time to load
                        view?.postDelayed({
                            // Skips the scroll if the view was destroyed during the delay.
                            if (_binding != null) binding.recyclerView.smoothScrollToPosition(0)
                        }, ONE_SECOND_DELAY)
                    }
                }
                // Unused, but required by the TextWatcher interface.
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            })
        }

        // Focus the search field and show the keyboard shortly after the view is created
        Handler(Looper.getMainLooper()).postDelayed({
            // The safe call skips this if the view is gone within 100 ms. Clearing the focus
            // before requesting it makes the field take focus again.
            _binding?.searchEditText?.apply {
                clearFocus()
                requestFocus()
                isCursorVisible = true
                val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(binding.searchEditText, InputMethodManager.SHOW_IMPLICIT)
            }
        }, 100L)
    }

    private fun setupRecyclerview() {
        binding.recyclerView.apply {
            // The grid's three columns match the span count given to the spacing decoration.
            layoutManager = GridLayoutManager(activity, 3)
            addItemDecoration(FavoritesPagerSpacingItemDecoration(3, 40))
            // The favorite flag is always updated first; the navigation type then decides between
            // tracking and saving.
            favoritesPagerAdapter = FavoritesPagerAdapter({
                discoveryEntity, isMarkedFavorite ->
                favoritesPagerViewModel.updateFavorites(
                    discoveryEntity, isMarkedFavorite)
                if (favoritesScreenNavType == ONBOARDING.ordinal) {
                    favoritesPagerViewModel.trackFavoriteEntityClicked(discoveryEntity, isMarkedFavorite, true)
                } else if (favoritesScreenNavType == DIRECT_FROM_OTHER_FRAGMENT_SCREEN.ordinal ||
                    favoritesScreenNavType == DIRECT_FROM_OTHER_SCREEN.ordinal ||
                    favoritesScreenNavType == ADD_FAVORITES.ordinal) {
                    // Signed-in users save right away, signed-out users are asked to sign in first
                    if (TMAuthenticationManager.getInstance().isLoggedIntoHost()) {
                        // Only marking a favorite calls insert; unmarking relies on
                        // updateFavorites alone.
                        if (isMarkedFavorite) favoritesPagerViewModel.insertFavorites()
                    } else favoritesAddSignIn()
                }
            }, favoritesPagerViewModel.isDiscoveryEntityAFavorite)
            adapter = favoritesPagerAdapter
        }
    }

    /**
     * Each navigation type exits differently, and a value matching none of them makes back and
     * Done do nothing. For example, DIRECT_FROM_OTHER_FRAGMENT_SCREEN reloads the management tab
     * before popping this fragment.
     */
    private fun goBack() {
        if (favoritesScreenNavType == ONBOARDING.ordinal) {
            onboardingViewModel.showFavoritesOnboardingScreen()
        } else if (favoritesScreenNavType == DIRECT_FROM_OTHER_SCREEN.ordinal) {
            favoritesManagementNavViewModel.showFavoritesPagerScreen(screenNavType = DIRECT_FROM_OTHER_SCREEN)
        } else if (favoritesScreenNavType == DIRECT_FROM_OTHER_FRAGMENT_SCREEN.ordinal) {
            favoritesManagementViewModel.reloadCurrentTab()
            parentFragmentManager.popBackStack()
        } else if (favoritesScreenNavType == ADD_FAVORITES.ordinal) {
            favoritesManagementNavViewModel.showFavoritesPagerScreen()
        }
    }

    private fun setOnBackPressedDispatcher() {
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                goBack()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    /*
    * Asks a signed-out user to sign in; on return the pending favorites are saved
    * */
    private fun favoritesAddSignIn() {
        // The saving happens in the launcher's result callback.
        favoritesAddLoginLauncher.launch(LoginUtil.getSignInIntent(requireActivity()))
    }

    /**
     * Tags each tracked event with the tab this search was opened from.
     */
    private fun pagerTabStateClicked(state: OnboardingState) =
        favoritesPagerViewModel.trackPagerTabStateClicked(favoritesPagerTabLaunchedFrom, state)

    /**
     * Position in FavoritesPagerTabs.values, or -1 if absent. newInstance and
     * favoritesPagerTabLaunchedFrom both use this helper, so the stored and compared numbers
     * agree.
     */
    private fun FavoritesPagerTabs.ordinal() = FavoritesPagerTabs.values.indexOf(this)

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy; the fragment itself may outlive it on the back stack.
        _binding = null
    }

    companion object {
        private const val ARG_FAVORITES_SCREEN_NAV_TYPE = "favoritesScreenNavType"
        private const val ARG_FAVORITES_PAGER_TAB_FROM = "favoritesPagerTabFrom"

        /*
        * Delay before scrolling the search results back to the top
        * */
        const val ONE_SECOND_DELAY = 1000L

        fun newInstance(
            favoritesScreenNavType: FavoritesScreenNavType = ADD_FAVORITES,
            favoritesPagerTabs: FavoritesPagerTabs = FavoritesPagerTabs.ALL
        ) = FavoritesSearchFragment().apply {
            // Both arguments are stored as Int: the enum ordinal for the navigation type and the
            // list index for the tab.
            arguments = bundleOf(ARG_FAVORITES_SCREEN_NAV_TYPE to favoritesScreenNavType.ordinal,
                ARG_FAVORITES_PAGER_TAB_FROM to favoritesPagerTabs.ordinal()
            )
        }
    }

    /**
     * requireArguments throws when no arguments were set; a missing key reads as 0.
     */
    private val favoritesScreenNavType: Int get() = requireArguments().getInt(ARG_FAVORITES_SCREEN_NAV_TYPE)

    private val favoritesPagerTabFrom: Int get() = requireArguments().getInt(ARG_FAVORITES_PAGER_TAB_FROM)

    /**
     * Turns the stored index back into a tab, so any index other than those of VENUES,
     * ARTS_THEATRE, MUSIC or SPORTS (for example -1) becomes ALL.
     */
    private val favoritesPagerTabLaunchedFrom: FavoritesPagerTabs get() = when (favoritesPagerTabFrom ==
            FavoritesPagerTabs.VENUES.ordinal()) {
        true -> FavoritesPagerTabs.VENUES
        else -> when (favoritesPagerTabFrom == FavoritesPagerTabs.ARTS_THEATRE.ordinal()) {
            true -> FavoritesPagerTabs.ARTS_THEATRE
            else -> when (favoritesPagerTabFrom == FavoritesPagerTabs.MUSIC.ordinal()) {
                true -> FavoritesPagerTabs.MUSIC
                else -> when (favoritesPagerTabFrom == FavoritesPagerTabs.SPORTS.ordinal()) {
                    true -> FavoritesPagerTabs.SPORTS
                    else -> FavoritesPagerTabs.ALL
                }
            }
        }
    }
}
