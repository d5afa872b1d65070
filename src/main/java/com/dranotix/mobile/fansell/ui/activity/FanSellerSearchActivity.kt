package com.dranotix.mobile.fansell.ui.activity

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.mobile.fansell.R
import com.dranotix.mobile.fansell.databinding.ActivityFanSellerSearchBinding
import com.dranotix.mobile.fansell.tracking.FanSellerTrackingDelegate
import com.dranotix.mobile.fansell.ui.adapter.FanSellerSearchAdapter
import com.dranotix.mobile.fansell.ui.fragment.FanSellerEventListingFragment
import com.dranotix.mobile.fansell.util.InjectorUtils
import com.dranotix.mobile.fansell.viewmodel.FanSellerSearchViewModel
import kotlinx.coroutines.launch

/**
 * Search screen for choosing an attraction. Text typed in the toolbar field drives the view
 * model's search, and its results fill the recycler view. Tapping a result opens an event listing
 * fragment and switches the toolbar from search mode to a titled mode with a back button.
 */
class FanSellerSearchActivity : AppCompatActivity(), View.OnClickListener, TextWatcher,
  FanSellerSearchAdapter.FanSellerSearchRecycleViewListener {
  private lateinit var fanSellerSearchViewModel: FanSellerSearchViewModel
  /**
   * Nullable and always reached with ?.; setupUI assigns it before registering the observer, so
   * results arrive at a live adapter once onCreate has run.
   */
  private var viewAdapter: FanSellerSearchAdapter? = null
  lateinit var binding: ActivityFanSellerSearchBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // setupToolbar and setupUI both read binding, so it must be assigned before either runs.
    binding = DataBindingUtil.setContentView(this, R.layout.activity_fan_seller_search)
    setupToolbar()
    setupUI()
    FanSellerTrackingDelegate.trackSellSearchEmptyPage()
  }

  private fun setupUI() {
    binding.toolBarInclude.cancelToolbarTextView.setOnClickListener {
      finish()
    }
    binding.toolBarInclude.fanSellerSearchEditText.addTextChangedListener(this)
    binding.toolBarInclude.clearEditImageView.setOnClickListener(this)
    viewAdapter = FanSellerSearchAdapter(this)
    binding.toolBarInclude.backButton.setOnClickListener {
      onBackPressed()
    }
    showSoftKeyboard(binding.toolBarInclude.fanSellerSearchEditText)
    val layoutManager = LinearLayoutManager(this)
    binding.fanSellerSearchRecyclerView.apply {
      this.layoutManager = layoutManager
      adapter = viewAdapter
    }
    // Scoped to this activity, so the same view model and its observed data are returned across
    // configuration changes.
    fanSellerSearchViewModel = ViewModelProvider(
      this,
      InjectorUtils.provideFanSellerSearchViewModelFactory()
    ).get(FanSellerSearchViewModel::class.java)

    // Each emission first empties the list. A null container leaves it empty; a non-null one
    // refills it and logs the suggest page.
    fanSellerSearchViewModel.getDiscoveryAttractionsContainerData().observe(
      this,
      Observer { container ->
        viewAdapter?.clearSearchList()
        container?.let { result ->
          viewAdapter?.updateSearchList(result.toMutableList());
          FanSellerTrackingDelegate.trackSellSearchSuggestPage()
        }
      })
  }

  private fun showSoftKeyboard(editText: View) {
    // The keyboard is requested only when the field actually took focus; SHOW_IMPLICIT marks it as
    // not explicitly asked for by the user.
    if (editText.requestFocus()) {
      (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
        editText,
        InputMethodManager.SHOW_IMPLICIT
      )
    }
  }

  private fun hideSoftKeyboard(editText: View) {
    // Hiding also requests focus first and uses the field's window token with no flags.
    if (editText.requestFocus()) {
      (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
        editText.windowToken,
        0
      )
    }
  }

  private fun setupToolbar() {
    setSupportActionBar(binding.toolBarInclude.toolBar)
  }

  override fun onClick(v: View?) {
    when (v) {
      binding.toolBarInclude.cancelToolbarTextView -> {
        finish()
      }
      binding.toolBarInclude.clearEditImageView -> {
        // Setting empty text also triggers afterTextChanged, which cancels the pending request and
        // clears the list a second time.
        binding.toolBarInclude.fanSellerSearchEditText.setText("")
        viewAdapter?.clearSearchList()
      }
    }
  }

  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

  }

  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

  }

  override fun afterTextChanged(s: Editable?) {
    // Each edit cancels the view model's pending request before deciding whether to search. For
    // example, typing "ab" launches a search for "ab"; deleting back to "a" cancels it and clears
    // the list.
    fanSellerSearchViewModel.cancelSearchRequest()
    // Searching starts once more than one character has been entered
    if (s != null && s.length > 1) {
      // The coroutine is tied to the activity's lifecycle and is cancelled when the activity is
      // destroyed.
      lifecycleScope.launch {
        fanSellerSearchViewModel.getSearchList(s.toString())
      }
    } else {
      viewAdapter?.clearSearchList()
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Clears the view model's search data when the activity is destroyed.
    fanSellerSearchViewModel.clearSearchData()
  }

  /**
   * Called by the adapter when a result row is tapped. The keyboard is hidden before
   * hideToolBarExtras sets the edit text to GONE.
   */
  override fun openEventListing(discoveryAttraction: DiscoveryAttraction) {
    hideSoftKeyboard(binding.toolBarInclude.fanSellerSearchEditText)
    hideToolBarExtras()
    binding.toolBarInclude.toolbarTitle.setText(discoveryAttraction.name)
    val fanSellerEventListingFragment = FanSellerEventListingFragment.newInstance()
    val bundle = Bundle()
    // The fragment receives the attraction's hostID under the "attractionId" key.
    bundle.putString("attractionId", discoveryAttraction.hostID)
    fanSellerEventListingFragment.arguments = bundle
    // The fragment replaces the container content and is added to the back stack, so Back pops it
    // and shows the results list again.
    supportFragmentManager.beginTransaction()
      .replace(R.id.fragment_container, fanSellerEventListingFragment)
      .addToBackStack("FanSellerEventListingFragment").commit()
    FanSellerTrackingDelegate.trackClickArtist()
  }

  private fun hideToolBarExtras() {
    binding.toolBarInclude.fanSellerSearchEditText.visibility = View.GONE
    binding.toolBarInclude.cancelToolbarTextView.visibility = View.GONE
    binding.toolBarInclude.clearEditImageView.visibility = View.GONE
    binding.toolBarInclude.backButton.visibility = View.VISIBLE
  }

  private fun showToolBarExtras() {
    binding.toolBarInclude.fanSellerSearchEditText.visibility = View.VISIBLE
    binding.toolBarInclude.cancelToolbarTextView.visibility = View.VISIBLE
    binding.toolBarInclude.clearEditImageView.visibility = View.VISIBLE
    binding.toolBarInclude.backButton.visibility = View.GONE
  }

  /**
   * The toolbar back button also routes here. The super call pops the listing fragment, or
   * finishes the activity when the back stack is empty. After that, the search-mode title,
   * controls and keyboard are restored.
   */
  override fun onBackPressed() {
    super.onBackPressed()
    binding.toolBarInclude.toolbarTitle.setText(getString(R.string.find_your_event_title))
    showToolBarExtras()
    showSoftKeyboard(binding.toolBarInclude.fanSellerSearchEditText)
  }
}
