/*
 * Shows an event list with a horizontal row of filters above a vertical list of events. The source
 * list comes from newInstance or, as a fallback, from the fragment-scoped ForYouViewModel. Picking
 * a filter narrows that list into the event adapter. When the view model reports Complete with a
 * different list, the stored filter is applied again. A location published on the activity-scoped
 * FavoritesNavigationViewModel triggers a reload only when it differs from the view model's
 * current location. onCreateView must run before onViewCreated, whose setup order puts the
 * adapters in place before any observer can deliver data.
 */
package com.dranotix.mobile.foryou.ui.allevents

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.databinding.AllEventsCustomToolbarBinding
import com.dranotix.android.shared.listeners.FavoritesNavigationViewModel
import com.dranotix.android.shared.tracking.TrackerParams
import com.dranotix.android.shared.util.ForYouDataState
import com.dranotix.android.shared.util.ForYouTrackingUtil
import com.dranotix.mobile.foryou.LottieAnimation
import com.dranotix.mobile.foryou.R
import com.dranotix.mobile.foryou.data.event.entity.ForYouEvent
import com.dranotix.mobile.foryou.databinding.AllEventsFragmentCoordinatorBinding
import com.dranotix.mobile.foryou.ui.ForYouViewModel
import com.dranotix.mobile.foryou.ui.WeThinkYouWillLoveAdapter
import com.dranotix.mobile.foryou.util.EventClassification
import com.dranotix.mobile.locationmanager.util.LocationManagerUtil
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AllEventsFragment : Hilt_AllEventsFragment(), FilterEventsListener {

    /**
     * Created in setEventFilterRecyclerView. While it is still null, resetAdapter updates
     * hasEvents but leaves the list untouched.
     */
    private var weThinkYouWillLoveAdapter: WeThinkYouWillLoveAdapter? = null
    private lateinit var binding: AllEventsFragmentCoordinatorBinding
    private var _allEventsToolbar: AllEventsCustomToolbarBinding? = null
    /**
     * Holds the unfiltered events. filterEvent always filters from this list, so choosing Sports
     * after Concerts never yields an empty intersection.
     */
    private lateinit var mList: List<ForYouEvent>

    /**
     * Lazy, so viewModel is first touched in setEventFilterRecyclerView, once the fragment is
     * attached. Passing this as the listener routes filter taps to filterEvent.
     */
    private val eventFilterAdapter by lazy {
        AllEventsAdapter(viewModel.createFilterData(), this)
    }
    private val favoritesNavigationViewModel: FavoritesNavigationViewModel by activityViewModels()

    companion object {
        // The list is kept only in the field and not in the arguments, so a fragment rebuilt by
        // the system starts without it and takes the fallback in onCreateView.
        fun newInstance(list: List<ForYouEvent>): AllEventsFragment {
            val fragment = AllEventsFragment()
            fragment.mList = list
            return fragment
        }
    }

    internal val viewModel: ForYouViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _allEventsToolbar = AllEventsCustomToolbarBinding.inflate(layoutInflater, container, false)
        binding = AllEventsFragmentCoordinatorBinding.inflate(layoutInflater, container, false)
        // Reading an uninitialized lateinit throws, so it is checked first. An unset or empty list
        // is replaced by the view model's events.
        if(!::mList.isInitialized || mList.isEmpty()) {
            mList = viewModel.getViewAllEvents()
        }

        // Hands the loading view to the shared animation instance. onDestroyView detaches it
        // again.
        binding.tmSplashAnimation.let {
            lottieAnimation.setLottieView(it)
        }

        return binding.root
    }

    /**
     * The recycler setup comes before setUpObservers, so a Complete state delivered right away
     * already finds the event adapter for filterEvent.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolBar()
        setUpBackPress()
        setEventFilterRecyclerView()
        setUpObservers()
    }

    override fun onResume() {
        super.onResume()
        // This publishes the default market name. The collector of setUpObservers reloads only
        // when that name differs from the view model's current location.
        favoritesNavigationViewModel.setUserLocation(LocationManagerUtil.getDefaultLocationMarketModel().name)
        SharedToolkit.getTracker().pageViewed(
            javaClass,
            TrackerParams()
        )
    }

    /**
     * Property initializers run at construction, so this is set before onCreateView uses it, even
     * though it is declared below.
     */
    private val lottieAnimation = LottieAnimation.instance

    override fun onDestroyView() {
        super.onDestroyView()
        lottieAnimation.removeLottieView()
    }

    private fun setUpObservers() {
        // States for which getContentIfNotConsumed returns null are skipped.
        viewModel.getCurrentModelState.observe(viewLifecycleOwner, Observer {
                it.getContentIfNotConsumed()?.let { dataState ->
                    when (dataState) {
                        ForYouDataState.Complete -> {
                            binding.loadingLayout.visibility = View.GONE
                            // This is a list equality check, so a reload that returns equal events
                            // leaves the shown list alone. A changed list is filtered again with
                            // the saved filter and its position.
                            if(mList != viewModel.getViewAllEvents()) {
                                mList = viewModel.getViewAllEvents()
                                filterEvent(viewModel.currentActiveFilter.first, viewModel.currentActiveFilter.second)
                            }
                        }
                        ForYouDataState.Loading -> {
                            binding.loadingLayout.visibility = View.VISIBLE
                            lottieAnimation.startAnimation()
                        }
                        ForYouDataState.Empty -> {
                            binding.loadingLayout.visibility = View.GONE
                        }
                        else -> {}
                    }
                }
        })
        // Fed by resetAdapter. False shows the empty layout with its add-favorites button.
        viewModel.hasEvents.observe(viewLifecycleOwner) {
            binding.emptyListLayout.root.visibility = if(!it) View.VISIBLE else View.GONE
        }

        // The reload is launched on the fragment's lifecycleScope rather than as a child of the
        // collector, so collectLatest cancelling on a newer value does not cancel a reload already
        // started. The check and onLoad run on the IO dispatcher.
        viewLifecycleOwner.lifecycleScope.launch {
            favoritesNavigationViewModel.userLocationFlow.collectLatest {
                lifecycleScope.launch(Dispatchers.IO) {
                    // onResume republishes the default market name on every resume. Only a name
                    // different from viewModel.userLocation causes onLoad.
                    if (it != viewModel.userLocation) {
                        viewModel.userLocation = it
                        viewModel.onLoad()
                    }
                }
            }
        }
    }

    private fun setEventFilterRecyclerView() {
        binding.rvYourFavorites.adapter = eventFilterAdapter
        LinearLayoutManager(binding.rvYourFavorites.context).let {
            binding.rvYourFavorites.layoutManager = it
            it.orientation = LinearLayoutManager.HORIZONTAL
        }

        val eventsLayoutManager = LinearLayoutManager(binding.rvYoullLove.context).apply {
            binding.rvYoullLove.layoutManager = this
            orientation = LinearLayoutManager.VERTICAL
        }

        // The divider uses the vertical orientation of the events list, so lines separate rows.
        val dividerItemDecoration = DividerItemDecoration(binding.rvYoullLove.context, eventsLayoutManager.orientation)
        binding.rvYoullLove.addItemDecoration(dividerItemDecoration)

        // Item actions go to the activity-scoped view model rather than to this fragment.
        weThinkYouWillLoveAdapter = WeThinkYouWillLoveAdapter(
            shouldChangeLayout = true,
            listener = favoritesNavigationViewModel
        )
        binding.rvYoullLove.adapter = weThinkYouWillLoveAdapter

        binding.emptyListLayout.btnAddFav.setOnClickListener {
            favoritesNavigationViewModel.openAddFavorites()
        }
    }

    /**
     * A null list counts as empty for both hasEvents and the adapter. Items are reordered with the
     * AllEventsFragmentResetAdapterSortedBy comparator before display.
     */
    private fun resetAdapter(newList: List<ForYouEvent>?) {
        viewModel.hasEvents(newList ?: listOf())
        weThinkYouWillLoveAdapter?.let { adapter ->
            val itemsSortedBy = newList?.let { list -> list.sortedWith(AllEventsFragmentResetAdapterSortedBy())}?: listOf()
            adapter.updateEventList(itemsSortedBy)
        }
    }

    /**
     * Called only because setupToolBar enables setHasOptionsMenu once a support action bar exists.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(com.dranotix.android.shared.R.menu.location_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true consumes the location tap. Other items fall through to the default
        // handling.
        if (item.itemId == com.dranotix.android.shared.R.id.item_location) {
            ForYouTrackingUtil.trackClickAction("Change Location - All Events")
            favoritesNavigationViewModel.openLocationActivity()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Installs tbForYou as the activity's action bar, but only when the host is an
     * AppCompatActivity.
     */
    private fun setupToolBar(){
        (activity as? AppCompatActivity)?.let { appCompatActivity ->
            appCompatActivity.setSupportActionBar(binding.tbForYou)
            binding.collapsingToolbar.apply {
                // Uses the fragment's context, so the title stays null if the fragment is
                // detached.
                title = this@AllEventsFragment.context?.getString(R.string.we_think_you_ll_love)
            }
            // Transparent title while the toolbar is expanded
            binding.collapsingToolbar.setExpandedTitleColor(Color.parseColor("#00FFFFFF"))
            appCompatActivity.supportActionBar?.let {
                it.setHomeAsUpIndicator(R.drawable.for_you_back_arrow)
                it.setDisplayHomeAsUpEnabled(true)
                setHasOptionsMenu(true)
            }
        }
        binding.tbForYou.setNavigationOnClickListener {
            // The toolbar arrow and the system back press both pop the back stack.
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    private fun setUpBackPress() {
        // Bound to viewLifecycleOwner, so the callback is removed with the view. It is created
        // enabled, so it takes every back press while the view exists.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                activity?.supportFragmentManager?.popBackStack()
            }
        })
    }

    /**
     * Labels are upper-cased with Locale.ROOT, so "Sports" becomes "SPORTS" and keeps events whose
     * classificationID matches Sports. Any unmatched label, such as "All", shows the whole mList.
     */
    override fun filterEvent(eventFilter: String, position: Int) {
        // Saved before filtering so the Complete handler can reapply the same label and position.
        viewModel.currentActiveFilter = Pair(eventFilter, position)
        // Scrolls the filter row so the chosen chip is visible, including when it is reapplied
        // after a reload.
        binding.rvYourFavorites.layoutManager?.scrollToPosition(position)
        ForYouTrackingUtil.trackClickAction(
            resources.getString(R.string.filter_events, eventFilter)
        )

        when (eventFilter.uppercase(Locale.ROOT)) {
            "FAVORITES" -> resetAdapter(mList.filter { it.isFavoriteEvent })
            "CONCERTS" -> resetAdapter(mList.filter { it.classificationID == EventClassification.Concerts.filterValue })
            "SPORTS" -> resetAdapter(mList.filter { it.classificationID == EventClassification.Sports.filterValue })
            "THEATER" -> resetAdapter(mList.filter { it.classificationID == EventClassification.Theater.filterValue })
            else -> resetAdapter(mList)
        }
    }
}
