/*
 * Builds the For You screen: it inflates a data-bound layout plus a separate location toolbar,
 * wires list adapters whose clicks go to the activity-scoped FavoritesNavigationViewModel, and
 * then observes ForYouViewModel LiveData to fill each section. onCreateView must assign _binding
 * before anything reads binding. onViewCreated then sets up the toolbar, scroll handling and
 * observers, and onDestroyView detaches the scroll listener and clears the binding. A scroll flag
 * shared between the scroll listener and the state observer decides who controls toolbar
 * visibility. A pending artist kept in the companion object is opened once on the next resume.
 */
package com.dranotix.mobile.foryou.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearSnapHelper
import com.obrenor.app.model.Artist
import com.obrenor.app.model.Event
import com.obrenor.app.model.Venue
import com.dranotix.android.shared.DisplayUtils
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.listeners.FavoritesNavigationViewModel
import com.dranotix.android.shared.listeners.FromScreen
import com.dranotix.android.shared.tracking.TrackerParams
import com.dranotix.android.shared.util.ForYouDataState
import com.dranotix.android.shared.util.OfflineRestrictedFragment
import com.dranotix.android.shared.viewmodels.NavigationViewModel
import com.dranotix.mobile.foryou.R
import com.dranotix.mobile.foryou.data.ContextCallOutModel
import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction
import com.dranotix.mobile.foryou.databinding.ForYouFragmentBinding
import com.dranotix.mobile.foryou.databinding.ForYouToolbarBinding
import com.dranotix.mobile.foryou.ui.favorites.YourFavoritesAdapter
import com.dranotix.mobile.foryou.ui.justannounced.JustAnnouncedAdapter
import com.dranotix.mobile.foryou.ui.more.MoreToLoveParentAdapter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

@AndroidEntryPoint
class ForYouFragment : Hilt_ForYouFragment(), OfflineRestrictedFragment {
    /**
     * Fragment-scoped, so it is recreated with the fragment, unlike the activity-scoped view
     * models below.
     */
    internal val viewModel: ForYouViewModel by viewModels()
    /**
     * Assigned in onCreateView from the activity's ViewModelProvider, so every fragment in the
     * same activity shares one instance.
     */
    lateinit var forYouManager: DiscoveryFavoriteViewModel
    /**
     * Activity-scoped; all navigation requests from adapters, buttons and cards go through this
     * shared instance.
     */
    private val favoritesNavigationViewModel: FavoritesNavigationViewModel by activityViewModels()
    private var yourFavAdapter: YourFavoritesAdapter? = null
    private var weThinkYouWillLoveAdapter: WeThinkYouWillLoveAdapter? = null
    private lateinit var justAnnouncedAdapter: JustAnnouncedAdapter
    private lateinit var moreToLoveParentAdapter: MoreToLoveParentAdapter
    /**
     * Passed to each IO coroutine launched here, so an uncaught failure in those jobs is only
     * logged.
     */
    internal val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        Timber.e(throwable)
    }

    // Bottom navigation
    @Inject
    lateinit var bottomNavigationViewModel: NavigationViewModel

    /**
     * Set in onCreateView to the view lifecycle scope, so coroutines launched through it are
     * cancelled when the view is destroyed.
     */
    lateinit var scope: LifecycleCoroutineScope
    private var signedIn: Boolean = false

    private var _binding: ForYouFragmentBinding? = null
    /**
     * Throws IllegalStateException if read before onCreateView assigns _binding or after
     * onDestroyView clears it.
     */
    internal val binding get() = checkNotNull(_binding)

    /**
     * Separate from binding.forYouToolBar, the toolbar included in the main layout. This one is
     * only shown as the action bar custom view.
     */
    private var _forYouToolBar: ForYouToolbarBinding? = null
    internal val forYouToolBar get() = _forYouToolBar

    /**
     * True once the scroll view has moved past the threshold in setupListScrollEvents. While it is
     * true, the Complete state leaves the toolbar visibility to the scroll listener.
     */
    private var uiScrolled = false
    /**
     * Initialized in setupListScrollEvents and removed again in onDestroyView.
     */
    private lateinit var scrollChangedListener: ViewTreeObserver.OnScrollChangedListener

    /**
     * Records a page view on every resume.
     */
    override fun onResume() {
        super.onResume()
        SharedToolkit.getTracker().pageViewed(javaClass, TrackerParams())
        // Opens the artist passed to newInstance once, then clears it so later resumes do not
        // reopen it.
        entityToOpen?.let {
            favoritesNavigationViewModel.openArtistDetailsPage(it)
            entityToOpen = null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Uses the activity as owner, so this resolves the same instance the activity and its
        // other fragments use.
        forYouManager =
            ViewModelProvider(requireActivity())[DiscoveryFavoriteViewModel::class.java]
        val binding: ForYouFragmentBinding =
            ForYouFragmentBinding.inflate(inflater, container, false)
        // Tied to the view lifecycle rather than the fragment, so work launched here stops on
        // onDestroyView.
        scope = viewLifecycleOwner.lifecycleScope
        //Load Favorites State (the view model is created here, on the main thread, as Hilt
        // requires; the IO coroutine only reads it)
        val model = viewModel
        // Runs on the IO dispatcher with the logging handler. The view model was captured on the
        // main thread above.
        scope.launch(Dispatchers.IO + coroutineExceptionHandler) {
            updateFavoriteSize(model)
        }
        viewModel.updateState()
        // Data-binding variables; setting the lifecycle owner lets the layout's LiveData
        // expressions update themselves.
        binding.setMViewModel(viewModel)
        binding.setLifecycleOwner(viewLifecycleOwner)

        yourFavAdapter =
            YourFavoritesAdapter(favoritesNavigationViewModel)
        binding.setYourFavoritesAdapter(yourFavAdapter)
        weThinkYouWillLoveAdapter =
            WeThinkYouWillLoveAdapter(false, favoritesNavigationViewModel)
        binding.setWeThinkYoullLoveAdapter(weThinkYouWillLoveAdapter)
        binding.cvFeaturedAttraction.setListener(favoritesNavigationViewModel)
        // Each Just Announced tap builds a minimal Event with title, id and venue name only,
        // tracks it under the "Just Announced Module" label, and opens its details page.
        justAnnouncedAdapter = JustAnnouncedAdapter { justAnnouncedEvent ->
            val venue = Venue().apply {
                venueName = justAnnouncedEvent.venueName
            }

            val event = Event().apply {
                title = justAnnouncedEvent.attractionName
                tapId = justAnnouncedEvent.id
                this.venue = venue
            }
            viewModel.trackForYouEvent(event, "Just Announced Module")
            favoritesNavigationViewModel.openEventDetailsPage(event)
        }

        binding.onSaleLayout.setJustAnnouncedAdapter(justAnnouncedAdapter)

        // The callback receives the tapped attraction together with its adapter, position and item
        // binding, and hands them to addMoreToLoveAttraction off the main thread.
        moreToLoveParentAdapter = MoreToLoveParentAdapter { attraction, attractionAdapter, position, attractionItemBinding ->
            Timber.d("Selecting Attraction: ${attraction.name} to be added to their Favorites")
            scope.launch(Dispatchers.IO + coroutineExceptionHandler) {
                addMoreToLoveAttraction(attraction, attractionAdapter, attractionItemBinding, position)
            }

        }
        binding.layoutMoreToLove.setMoreToLoveParentAdapter(moreToLoveParentAdapter)
        // From here the binding property resolves. Earlier lines use the local binding, which
        // shadows it, because the getter would throw before this assignment.
        _binding = binding
        // Inflated without attaching to the container; setupToolBar later sets its container as
        // the action bar custom view.
        val toolbarBinding: ForYouToolbarBinding = ForYouToolbarBinding.inflate(inflater, container, false).apply {
            tvLocation.setOnClickListener {
                Timber.d("XXX-ForYouFragment forYouToolbar tvLocation setonClickListener")
                viewModel.trackClick("Change Location")
                viewModel.locationScreen()
                favoritesNavigationViewModel.openLocationActivity()
            }
        }
        _forYouToolBar = toolbarBinding

        // The location chip repeats the toolbar's location action: track the click, notify the
        // view model, then open the location screen.
        this.binding.cvFeaturedAttraction.chipLocation.setOnClickListener {
            viewModel.trackClick("Change Location")
            viewModel.locationScreen()
            favoritesNavigationViewModel.openLocationActivity()
        }

        // this.binding names the property, not the local variable, so this line needs _binding set
        // above.
        this.binding.forYouToolBar.toolBar.title = getString(R.string.for_you)

        // Must run after _binding is set, because it writes to the location chip.
        getLocationExtra()
        return this.binding.root
    }

    /**
     * Chooses the location to show: the argument replaces the view model value when that value is
     * empty, or when the argument is non-empty and differs. For example, "Boston" with an argument
     * of "Denver" becomes "Denver", while "Boston" with an empty argument stays "Boston".
     */
    private fun getLocationExtra() {
        val userLocationExtra = arguments?.getString(EXTRA_USER_LOCATION) ?: ""

        if (viewModel.userLocation.isEmpty() ||
                (userLocationExtra.isNotEmpty() && viewModel.userLocation != userLocationExtra)) {
            viewModel.userLocation = userLocationExtra
        }

        Timber.d("XXX-ForYouFragment getLocationExtra: ${viewModel.userLocation}")

        // The chip is shown only when a location is known; otherwise it is removed from the
        // layout.
        with(binding.cvFeaturedAttraction.chipLocation) {
            if (viewModel.userLocation.isNotEmpty()) {
                text = viewModel.userLocation
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
    }

    /**
     * setupToolBar runs after onCreateView has settled userLocation, which it reads to decide on
     * the custom view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolBar()
        setupListScrollEvents()
        observeViewState()
        observeUserFavorites()
    }

    /**
     * Resets the shared bottom navigation padding when the fragment itself is destroyed, not only
     * its view.
     */
    override fun onDestroy() {
        super.onDestroy()
        bottomNavigationViewModel.resetBottomNavInsetPadding()
    }

    /**
     * Removes the scroll listener only while the observer is alive, since removing from a dead
     * ViewTreeObserver throws IllegalStateException.
     */
    override fun onDestroyView() {
        val observer = _binding?.svForYou?.viewTreeObserver
        if (observer != null && observer.isAlive) {
            observer.removeOnScrollChangedListener(scrollChangedListener)
        }
        // The list is reached through the class rather than an instance, so it is cleared here to
        // keep it from outliving this view.
        MoreToLoveParentAdapter.list.clear()
        super.onDestroyView()
        // Cleared last so that the cleanup above can still reach the views.
        _binding = null
    }

    private fun observeViewState() {
        // Handles sign-in only when getContentIfNotConsumed yields a value. Otherwise the toolbar,
        // load and button stay as they were.
        viewModel.isSignedIn().observe(viewLifecycleOwner) { isSignedIn ->
            Timber.d("XXX-ForYouFragment signedIn: ${isSignedIn.content}")
            val isAuthorized = isSignedIn.getContentIfNotConsumed()
            if (isAuthorized != null) {
                forYouToolBar?.apply {
                    tvLocation.visibility =
                        if (isAuthorized) View.VISIBLE else View.GONE
                }
                signedIn = isAuthorized
                if (signedIn) {
                    // Signed-in users trigger the personalized load on IO within the view
                    // lifecycle.
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
                        observeViewStateLoad()
                    }
                } else {
                    // Signed-out users see the layout state's body text, or the default prompt
                    // when there is none.
                    binding.forYouEmptyNote.text = resources.getString(
                        viewModel.getCurrentLayoutState.value?.tmBodyText ?: R.string.get_personalized_experience
                    )
                }
                // The click handler reads content rather than consuming it, so it branches on the
                // value of this emission: manage favorites when signed in, sign in otherwise.
                binding.btnForYou.setOnClickListener {
                    if (isSignedIn.content) {
                        Timber.d("XXX-ForYouFragment btnForYou clicked openManageFavorites")
                        favoritesNavigationViewModel.openManageFavorites(FromScreen.ForYou)
                    } else {
                        viewModel.trackClick("Sign In")
                        Timber.d("XXX-ForYouFragment btnForYou clicked openSignIn")
                        favoritesNavigationViewModel.openSignIn()
                    }
                }
            }
        }
        // Shows the token-refresh toast once for each emission that yields content.
        viewModel.shouldRefreshAccessToken.observe(viewLifecycleOwner) { refreshAccessToken ->
            if (refreshAccessToken.getContentIfNotConsumed() != null) {
                Toast.makeText(activity, R.string.must_refresh_token, Toast.LENGTH_SHORT).show()
            }
        }


        // Inside binding.apply, an unqualified forYouToolBar means the binding's included toolbar.
        // The separate toolbar binding is reached through this@ForYouFragment.
        viewModel.getCurrentModelState.observe(viewLifecycleOwner) { value ->
            binding.apply {
                value.getContentIfNotConsumed()?.let { state ->
                    Timber.d("XXX-ForYouFragment getCurrentModelState: $state")
                    when (state) {
                        // Empty leaves the current layout unchanged.
                        ForYouDataState.Empty -> {
                        }

                        // While loading, favorites and the location label are hidden and the
                        // no-events panel is shown in their place.
                        ForYouDataState.Loading -> {
                            yourFavoritesLayout.visibility = View.GONE
                            this@ForYouFragment.forYouToolBar?.tvLocation?.visibility = View.GONE
                            noEventsLayout.visibility = View.VISIBLE
                        }

                        ForYouDataState.Login -> {
                            yourFavoritesLayout.visibility = View.GONE
                            noEventsLayout.visibility = View.VISIBLE
                            forYouEmptyNote.text = resources.getString(
                                viewModel.getCurrentLayoutState.value?.tmBodyText ?: R.string.get_personalized_experience
                            )
                        }

                        // Complete shows either the favorites sections or the empty panel,
                        // depending on shouldFavoritesBeHidden.
                        ForYouDataState.Complete -> {
                            //Check to hide favorites
                            if (!viewModel.shouldFavoritesBeHidden()) {
                                // Only hides the toolbar at the top of the page; once scrolled,
                                // the scroll listener keeps control.
                                if (!uiScrolled) {
                                    forYouToolBar.toolBar.visibility = View.GONE
                                }
                                Timber.d("XXX-ForYouFragment Complete state favorites not hidden")
                                this@ForYouFragment.forYouToolBar?.tvLocation?.visibility = View.VISIBLE
                                yourFavoritesLayout.visibility = View.VISIBLE
                                noEventsLayout.visibility = View.GONE
                                // View All passes the view model's full event list to the
                                // recommended-events screen, then tracks the click.
                                binding.bttnLayout.setOnClickListener {
                                    favoritesNavigationViewModel.openRecommendedEvents(
                                        viewModel.getViewAllEvents()
                                    )
                                    viewModel.trackClick("View All Events")
                                }
                                // Applies pending binding changes now instead of on the next
                                // frame.
                                binding.executePendingBindings()
                            } else {
                                Timber.d("XXX-ForYouFragment Complete state favorites hidden")
                                this@ForYouFragment.forYouToolBar?.tvLocation?.visibility = View.GONE
                                if (!uiScrolled) {
                                    forYouToolBar?.toolBar?.visibility = View.VISIBLE
                                }
                                yourFavoritesLayout.visibility = View.GONE
                                // Formats the body text with favoriteSize as its argument. With a
                                // favoriteSize of 2, for example, the note includes that count.
                                var favoriteSizeTitle = resources.getString(
                                    viewModel.getCurrentLayoutState.value?.tmBodyText
                                        ?: R.string.no_events_add_more_to_unlock_favorites,
                                    viewModel.favoriteSize
                                )
                                binding.forYouEmptyTitle.text = resources.getString(
                                    viewModel.getCurrentLayoutState.value?.tmHeaderText ?: R.string.no_events_title
                                )

                                // Falls back to the default string when the formatted text is
                                // blank after trimming.
                                if (favoriteSizeTitle.trim() == "") {
                                    favoriteSizeTitle =
                                        resources.getString(R.string.no_events_add_more_to_unlock_favorites)
                                }

                                binding.forYouEmptyNote.text = favoriteSizeTitle
                                noEventsLayout.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * favoriteAttractions is a local captured by the observers below. The attraction observer
     * writes it and the similar-attraction observer reads it, so More to Love only matches
     * favorites already delivered.
     */
    private fun observeUserFavorites() {

        var favoriteAttractions: List<ForYouAttraction> = ArrayList()

        // Observe your favorites
        viewModel.favoriteListLiveData.observe(viewLifecycleOwner) { favorites ->
            Timber.tag(javaClass.simpleName).d("fav -> Livedata fav list size = " + favorites.size)
        }

        viewModel.favoriteAttractionListLiveData.observe(viewLifecycleOwner) { attractions ->
            Timber.tag(javaClass.simpleName).d(
                "fav -> Livedata fav attraction list size = " + attractions.size
            )
            for (item in attractions) {
                Timber.tag(javaClass.simpleName).d("Event ID: %s", item.id)
            }
            // The carousel gets at most 25 items, but the full list is kept for the subgenre
            // matching below.
            yourFavAdapter?.updateFavoriteList(attractions.take(25))
            favoriteAttractions = attractions
        }

        // Observe similar attractions
        viewModel.similarAttractionListLiveData.observe(viewLifecycleOwner) { similarAttractions ->
            Timber.tag(javaClass.simpleName).d(
                "fav -> Livedata similar attraction list size = " + similarAttractions.size
            )

            val moreToLoveList = ArrayList<ForYouAttraction>()

            // Keeps favorites sharing a subGenre with any similar attraction. For example,
            // favorites rock A and jazz B against similar rock C leave only A.
            favoriteAttractions.forEach { favoriteAttraction ->
                if (similarAttractions.any { attraction: ForYouAttraction ->
                        attraction.subGenre == favoriteAttraction.subGenre
                    }
                ) {
                    moreToLoveList.add(favoriteAttraction)
                }
            }

            // Sets the class-level attractions before submitting, then shows up to 5 matches in
            // random order on each emission.
            MoreToLoveParentAdapter.setAttractions(similarAttractions)
            moreToLoveParentAdapter.submitList(moreToLoveList.shuffled().take(5))
        }

        // Observe the featured header event
        viewModel.headerEventLiveData.observe(viewLifecycleOwner) { forYouEventsData ->
            Timber.d("XXX-ForYouFragment headerEventLiveData forYouEvent: $forYouEventsData")
            // Builds an Event from the header data with venue, location, image and artists. City
            // and state are set on the venue after it is attached to the event.
            val venue = Venue().apply {
                tapId = forYouEventsData.venueId
                venueName = forYouEventsData.venueName
                marketId = forYouEventsData.venueMarketId
            }
            val event = Event().apply {
                title = forYouEventsData.attractionName
                tapId = forYouEventsData.id
                this.venue = venue
                this.venue.city = forYouEventsData.venueCity
                this.venue.venueState = forYouEventsData.venueState
                imageURL = forYouEventsData.attractionImageUrl
                artists = forYouEventsData.artistList.map {
                    Artist().apply {
                        tapId = it.id
                        artistName = it.name
                        imageUrl = it.imageUrl
                    }
                }
            }

            binding.cvFeaturedAttraction.apply {
                // The card opens event details and tracks an Artist built from the attraction name
                // and id under the "Hero Module" label.
                cardFeatured.setOnClickListener {
                    val artist =  Artist().apply{
                        artistName = forYouEventsData.attractionName
                        tapId = forYouEventsData.id
                    }
                    favoritesNavigationViewModel.openEventDetailsPage(event)
                    viewModel.trackForYouArtist(artist, "Hero Module")
                }
                btnFeaturedOverflow.setOnClickListener {
                        favoritesNavigationViewModel.openOverFlowMenuForYouScreen(event)
                }
                setEventAttraction(event)
                setFeaturedAttraction(forYouEventsData)
                // reason is asserted non-null, so a header event without one throws
                // NullPointerException here.
                contextCallout.setModel(
                    ContextCallOutModel(
                        forYouEventsData.reason!!,
                        true,
                        com.dranotix.android.shared.R.color.tm_rebrand_white,
                        0.6f
                            )
                                        )
            }
        }

        // Observe your favorite events
        viewModel.favoriteEventListLiveData.observe(viewLifecycleOwner) { favoriteEvents ->
            Timber.tag(javaClass.simpleName).d(
                "fav -> Livedata fav event list size = " + favoriteEvents.size
            )
        }

        // Observe your events on sale
        viewModel.eventSaleListLiveData.observe(viewLifecycleOwner) { eventOnSale ->
            Timber.tag(javaClass.simpleName).d(
                "fav -> Livedata event sale list size = "
                        + eventOnSale.size
            )
            // The on-sale section is shown only when there are events, listed by ascending
            // eventDateTime.
            binding.onSaleLayout.root.visibility =
                if (eventOnSale.isNotEmpty()) View.VISIBLE
                else View.GONE
            justAnnouncedAdapter.submitList(
                eventOnSale.sortedBy { it.eventDateTime }
            )
        }

        // Observe your events from similar attraction
        viewModel.eventListFromFavoriteAndSimilarAttractionLiveData.observe(viewLifecycleOwner) { eventFromSimilarAttractions ->
            Timber.tag(javaClass.simpleName).d(
                "fav -> Livedata event from similar attraction list size = " + eventFromSimilarAttractions.size
            )
            // The emitted list is only logged; the adapter gets getWeThinkYouLoveEvents from the
            // view model instead, sorted by eventDateTime.
            weThinkYouWillLoveAdapter?.updateEventList(
                viewModel.getWeThinkYouLoveEvents().sortedBy { it.eventDateTime }
            )
        }

        // Observe your events from favorite or popular genre
        viewModel.eventListBySubGenreLiveData.observe(viewLifecycleOwner) { eventFromPopularGenre ->
            Timber.tag(javaClass.simpleName).d(
                "fav -> Livedata event from popular genre list size = " + eventFromPopularGenre.size
            )
        }
        // Keeps the view model's userLocation in step with the shared location flow for as long as
        // the view exists.
        viewLifecycleOwner.lifecycleScope.launch {
            favoritesNavigationViewModel.userLocationFlow.collect { userLocation ->
                viewModel.userLocation = userLocation
            }
        }
    }

    /**
     * Requires the host to be an AppCompatActivity, because of the non-null assertion, and makes
     * the included toolbar its action bar.
     */
    private fun setupToolBar() {
        val binding = binding
        val appCompatActivity: AppCompatActivity? = activity as AppCompatActivity?
        appCompatActivity!!.setSupportActionBar(binding.forYouToolBar.toolBar)
        // Pads the header chip by the status bar height, since the status bar is made transparent
        // just below.
        binding.cvFeaturedAttraction.chipHeader.setPadding(
            0,
            DisplayUtils.getStatusBarHeight(context),
            0,
            0
        )
        activity?.window?.statusBarColor = Color.TRANSPARENT
        val actionBar: ActionBar? = (activity as AppCompatActivity?)?.supportActionBar
        actionBar?.setDisplayShowCustomEnabled(true)
        // The up indicator appears only when arguments exist and the flag is true, which is its
        // default. For example, newInstance with showBackButton = false gives no up indicator.
        if (arguments != null && requireArguments().getBoolean(EXTRA_SHOW_BACK_BUTTON, true)) {
            actionBar?.setDisplayHomeAsUpEnabled(true)
            actionBar?.setHomeAsUpIndicator(com.dranotix.android.shared.R.drawable.ic_menu)
        }
        actionBar?.setDisplayShowTitleEnabled(true)

        // The location custom view is used only when a non-blank location is already known.
        if (viewModel.userLocation.isNotBlank()) {
            actionBar?.customView = forYouToolBar?.forYouLocationToolbarContainer
            forYouToolBar?.tvLocation?.text = viewModel.userLocation
        }
    }

    /**
     * At scrollY of 70 or less, the toolbar is INVISIBLE, which keeps its space. Above that it is
     * visible along with the location label: 40 hides it and 120 shows it.
     */
    private fun setupListScrollEvents() {
        val binding = binding
        val scrollView = binding.svForYou
        scrollChangedListener = ViewTreeObserver.OnScrollChangedListener {
            val scrollY: Int = scrollView.scrollY
            if (scrollY <= 70) {
                uiScrolled = false
                binding.forYouToolBar.toolBar.visibility = View.INVISIBLE
            } else {
                uiScrolled = true
                binding.forYouToolBar.toolBar.visibility = View.VISIBLE
                forYouToolBar?.tvLocation?.visibility = View.VISIBLE
            }
        }
        scrollView.viewTreeObserver.addOnScrollChangedListener(scrollChangedListener)
        //Keeps recyclerview items in spot after user scrolls horizontally
        LinearSnapHelper().attachToRecyclerView(binding.rvYourFavorites)
        LinearSnapHelper().attachToRecyclerView(binding.rvWeThinkYouLove)
        LinearSnapHelper().attachToRecyclerView(binding.onSaleLayout.rvOnSale)
        LinearSnapHelper().attachToRecyclerView(binding.layoutMoreToLove.rvMoreToLove)
    }

    /**
     * entityToOpen lives in the companion, not in the arguments, so it is shared by all instances
     * and is not saved with the fragment state.
     */
    companion object {
        private const val EXTRA_SHOW_BACK_BUTTON = "EXTRA_SHOW_BACK_BUTTON"

        private const val EXTRA_USER_LOCATION = "user_location"

        private var entityToOpen : Artist? = null

        /**
         * The location and back-button flag go into the arguments and are read by getLocationExtra
         * and setupToolBar. The artist is stored for onResume.
         */
        fun newInstance(location: String, showBackButton: Boolean = true, entityToOpen: Artist? = null): ForYouFragment {
            return ForYouFragment().apply {
                ForYouFragment.entityToOpen = entityToOpen
                arguments = bundleOf(
                    EXTRA_USER_LOCATION to location,
                    EXTRA_SHOW_BACK_BUTTON to showBackButton,
                )
            }
        }
    }
}
