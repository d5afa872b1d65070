/*
 * Shows a search screen over the user's favorites of one kind: artist, event or venue.
 * onCreateView reads that kind from the arguments into the presenter and sets up the toolbar.
 * onCreateOptionsMenu then adds an already-expanded SearchView, and both of these texts use the
 * presenter's search description. A submitted query runs presenter.doSearch, and the presenter
 * answers through the view methods here: it toggles the progress, list and error views and passes
 * in result lists. Those lists are shown in a vertical RecyclerView, with a click listener chosen
 * by search type.
 */
package com.dranotix.mobile.android.library.fragment.favorite.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obrenor.app.model.Artist
import com.obrenor.app.model.Event
import com.obrenor.app.model.Venue
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.databinding.SearchFavoriteFragmentBinding
import com.dranotix.mobile.android.library.extensions.hideKeyboard
import com.dranotix.mobile.android.library.fragment.favorite.model.FavoriteForEntity
import com.dranotix.mobile.android.library.fragment.favorite.model.FavoriteSearchType
import com.dranotix.mobile.android.library.fragment.favorite.presenter.TmSearchFavoritesPresenter
import com.dranotix.mobile.android.library.fragment.favorite.presenter.TmSearchFavoritesPresenterImpl
import com.dranotix.mobile.android.library.ui.fragment.FavouriteListViewPagerFragment
import kotlinx.coroutines.launch

class TmSearchFavoritesFragment : Fragment(), SearchView.OnQueryTextListener, TmSearchFavoritesView {

    private lateinit var binding: SearchFavoriteFragmentBinding
    private var searchView: SearchView? = null

    /**
     * Built during construction with this fragment as its view, so it exists before onCreateView
     * passes it the search type.
     */
    internal val presenter: TmSearchFavoritesPresenter = TmSearchFavoritesPresenterImpl(this)

    /**
     * Each listener is created on first use in setFavoriteList and holds a reference to this
     * fragment.
     */
    private val artistClickListener: ICCPFavoritesAdapter.ClickListener by lazy { ArtistClickListener(this) }
    private val eventClickListener: ICCPFavoritesAdapter.ClickListener by lazy { EventClickListener(this) }
    private val venueClickListener: ICCPFavoritesAdapter.ClickListener by lazy { VenueClickListener(this) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SearchFavoriteFragmentBinding.inflate(inflater)

        // Only a FavoriteSearchType value is used; a missing or differently typed argument leaves
        // the presenter's type unchanged. This must run before setupToolBar, because the title
        // reads the presenter's description.
        arguments?.get(FAVORITE_SEARCH_TYPE)?.let {
            (it as? FavoriteSearchType)?.let { favoriteSearchType ->
                presenter.setSearchType(favoriteSearchType)
            }
        }

        setupToolBar()
        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.search_menu, menu)
        val menuItem = menu.findItem(R.id.action_search)
        val searchView = menuItem.actionView as SearchView
        this.searchView = searchView
        searchView.setOnQueryTextListener(this)
        // Clearing iconified and expanding the item opens the search field at once, so the user
        // can type without tapping the icon first.
        searchView.isIconified = false
        menuItem.expandActionView()
        searchView.queryHint = getString(R.string.search_fave_title) + " " + getString(presenter.getSearchDescription())
    }

    private fun setupToolBar() {
        // Without this call the fragment gets no onCreateOptionsMenu callback, and the SearchView
        // is never created.
        setHasOptionsMenu(true)

        (activity as? AppCompatActivity)?.let {
            // tbSearchFav is nullable; if it is null, the activity's support action bar is set to
            // null and the toolbar setup below is skipped.
            it.setSupportActionBar(binding.tbSearchFav?.toolBar)
            it.supportActionBar?.run {
                title = it.getString(R.string.search_fave_title) + " " + it.getString(presenter.getSearchDescription())
                setHomeAsUpIndicator(R.drawable.ic_close_white)
                setDisplayHomeAsUpEnabled(true)
            }
        }

        binding.tbSearchFav?.toolBar?.run {
            setNavigationOnClickListener {
                backToFavoritesViewPager()
            }
        }
    }

    /**
     * Puts a new view pager fragment into the container and adds it to the back stack, so Back
     * returns to this search screen.
     */
    private fun backToFavoritesViewPager() {
        activity?.supportFragmentManager
            ?.beginTransaction()
            ?.replace(R.id.fragment_container, FavouriteListViewPagerFragment())
            ?.addToBackStack(null)
            ?.commit()
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        hideKeyboard()
        // Launched in lifecycleScope, so the search is cancelled when the fragment's lifecycle is
        // destroyed; returning true marks the submit as handled.
        lifecycleScope.launch {
            presenter.doSearch(query)
        }
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // Typing alone triggers nothing; a search only starts on submit.
        return true
    }

    override fun setProgressBarVisibility(visibility: Boolean) {
        when (visibility) {
            true -> binding.favoritesProgressBar.visibility = View.VISIBLE
            false -> binding.favoritesProgressBar.visibility = View.GONE
        }
    }

    override fun setFavoriteListVisibility(visibility: Boolean) {
        when (visibility) {
            true -> binding.rvIntSearchFavorite.visibility = View.VISIBLE
            false -> binding.rvIntSearchFavorite.visibility = View.GONE
        }
    }

    override fun setErrorListVisibility(visibility: Boolean) {
        when (visibility) {
            true -> binding.tvSearchFavError.visibility = View.VISIBLE
            false -> binding.tvSearchFavError.visibility = View.GONE
        }
    }

    override fun setFavoriteList(artistList: List<FavoriteForEntity<Artist>>, eventList: List<FavoriteForEntity<Event>>,
                                 venueList: List<FavoriteForEntity<Venue>>, searchType: FavoriteSearchType) {

        // Exhaustive over the three search types, so adding a new type forces a new branch here.
        val onClick = when (searchType) {
            FavoriteSearchType.ARTIST -> artistClickListener
            FavoriteSearchType.EVENT -> eventClickListener
            FavoriteSearchType.VENUE -> venueClickListener
        }

        binding.rvIntSearchFavorite.run {
            // A fresh adapter replaces any earlier one on each call; all three lists go in, and
            // searchType decides which one it uses.
            adapter = ICCPFavoritesAdapter(artistList, eventList, venueList, searchType, onClick)
            layoutManager = LinearLayoutManager(context).also {
                it.orientation = RecyclerView.VERTICAL
            }
        }
    }

    /**
     * Does nothing if no ICCPFavoritesAdapter is attached yet.
     */
    override fun updateAdapterItemAtPosition(position: Int) {
        with(binding.rvIntSearchFavorite) {
            (adapter as? ICCPFavoritesAdapter)?.notifyItemChanged(position)
        }
    }

    companion object {
        /**
         * Bundle key read in onCreateView; newInstance sets no arguments, so callers must add this
         * key themselves.
         */
        const val FAVORITE_SEARCH_TYPE = "FavoriteSearchType"
        fun newInstance() = TmSearchFavoritesFragment()
    }
}
