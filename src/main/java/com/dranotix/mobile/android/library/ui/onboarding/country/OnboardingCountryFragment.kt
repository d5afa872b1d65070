/*
 * Shows the onboarding country list and lets the user enable location, pick a country, or continue
 * without choosing one. Button taps and row selections go to the fragment-scoped view model. The
 * fragment renders that view model's countries into the list adapter and reacts to its UI actions
 * by swapping the buttons for a progress bar. On completion it asks the activity-scoped onboarding
 * view model to show the home screen. A highlight handler shares the adapter and RecyclerView and
 * is refreshed on each scroll and selection, and the binding only exists between onCreateView and
 * onDestroyView.
 */
package com.dranotix.mobile.android.library.ui.onboarding.country

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.mobile.android.library.databinding.FragmentOnboardingCountryBinding
import com.dranotix.mobile.android.library.models.CountrySelectModel
import com.dranotix.mobile.android.library.ui.onboarding.OnboardingViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class OnboardingCountryFragment : Hilt_OnboardingCountryFragment() {
    private var _binding: FragmentOnboardingCountryBinding? = null
    /**
     * Throws if read while no view exists, so code that can run outside the view lifecycle uses
     * _binding with safe calls instead.
     */
    private val binding
        get() = _binding!!
    /**
     * Scoped to the activity, so every onboarding step shares one instance, while the country view
     * model below lives only as long as this fragment.
     */
    private val onboardingViewModel by activityViewModels<OnboardingViewModel>()
    private val onboardingCountryViewModel by viewModels<OnboardingCountryViewModel>()
    private lateinit var countriesAdapter: OnboardingCountryListAdapter
    private lateinit var onboardingCountryHighlightHandler: OnboardingCountryHighlightHandler

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOnboardingCountryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Collection is bound to the view lifecycle and is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            onboardingCountryViewModel.getUiActionFlow().collect(this@OnboardingCountryFragment::handleUiAction)
        }

        binding.btnSetLocation.setOnClickListener {
            onboardingCountryViewModel.enableLocation()
        }

        binding.btnContinueNoChoose.setOnClickListener {
            onboardingCountryViewModel.continueWithoutChoosingLocation()
        }

        onboardingCountryViewModel.loadCountries()

        countriesAdapter =
            OnboardingCountryListAdapter(
                arrayListOf<CountrySelectModel>(),
                object : OnboardingCountryListAdapter.OnItemClickListener {
                    override fun onItemClick(position: Int, selectRowOperation: () -> Unit) {
                        // The row is selected first so the highlight handler sees the new
                        // selection, and only then is location setup enabled.
                        selectRowOperation.invoke()
                        onboardingCountryHighlightHandler.updateHighlightOnRow()
                        _binding?.btnSetLocation?.isEnabled = true
                        onboardingCountryViewModel.trackItemSelected()
                    }
                })
        binding.countriesList.layoutManager =
            LinearLayoutManager(binding.countriesList.context)
        binding.countriesList.adapter = countriesAdapter
        // Must exist before observeViewModel registers the scroll listener, since both scrolling
        // and clicks call into it.
        onboardingCountryHighlightHandler =
            OnboardingCountryHighlightHandler(countriesAdapter, binding.countriesList)
        observeViewModel()

        onboardingCountryViewModel.trackStarted()
    }

    private fun observeViewModel() {
        onboardingCountryViewModel.countries.observe(viewLifecycleOwner) { countries ->
            countries?.also {
                binding.countriesList.isVisible = true
                countriesAdapter.updateCountries(it)
            }
        }
        binding.countriesList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                onboardingCountryHighlightHandler.updateHighlightOnScroll(recyclerView)
            }
        })
    }

    internal fun handleUiAction(uiAction: OnboardingCountryViewModel.UiAction) {
        // Covers each of the three actions, and Completed hands control back to the shared
        // onboarding flow.
        when (uiAction) {
            OnboardingCountryViewModel.UiAction.ShowProgressDialog -> showProgressDialog()
            OnboardingCountryViewModel.UiAction.ShowProgressDialogWithout -> showProgressDialogWithout()
            OnboardingCountryViewModel.UiAction.Completed -> onboardingViewModel.showHomeScreen()
        }
    }

    override fun onResume() {
        super.onResume()
        // On every resume the view model decides whether setup can be completed now; if so, the
        // progress bar is shown before completion is reported.
        if (onboardingCountryViewModel.canCompleteOnResume()) {
            showProgressDialog()
            onboardingCountryViewModel.completedLocationSetup()
        }
    }

    private fun showProgressDialog() {
        // Safe calls make this a no-op when no view is attached.
        _binding?.progressBar?.isVisible = true
        _binding?.btnSetLocation?.isVisible = false
        _binding?.btnContinueNoChoose?.isVisible = false
    }

    private fun showProgressDialogWithout() {
        _binding?.progressBarWithout?.isVisible = true
        _binding?.btnSetLocation?.isVisible = false
        _binding?.btnContinueNoChoose?.isVisible = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }

    companion object {
        fun newInstance() = OnboardingCountryFragment()
    }
}
