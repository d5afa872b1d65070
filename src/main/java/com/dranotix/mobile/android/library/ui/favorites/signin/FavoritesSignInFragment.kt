package com.dranotix.mobile.android.library.ui.favorites.signin

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager
import com.dranotix.android.shared.tracking.TrackerParams
import com.dranotix.mobile.android.library.databinding.FragmentFavoritesSigninBinding
import com.dranotix.mobile.android.library.ui.favorites.details.FavoritesEntitiesWithEventsAdapter
import com.dranotix.mobile.android.library.ui.favorites.pager.FavoritesPagerViewModel
import com.dranotix.mobile.android.library.ui.onboarding.OnboardingViewModel
import com.dranotix.mobile.android.library.util.LoginUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FavoritesSignInFragment : Hilt_FavoritesSignInFragment() {

    private val favoritesSignInViewModel: FavoritesSignInViewModel by viewModels()
    /**
     * Both are activity-scoped, so the pager and onboarding flow share this state.
     */
    private val favoritesPagerViewModel: FavoritesPagerViewModel by activityViewModels()
    private val navigationalViewModel: OnboardingViewModel by activityViewModels()

    private var _binding: FragmentFavoritesSigninBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any other access throws.
     */
    private val binding: FragmentFavoritesSigninBinding
        get() = _binding!!

    private var adapter: FavoritesEntitiesWithEventsAdapter? = null

    /**
     * Registration has to happen while the fragment is being created, so it is a property
     * initializer rather than being done in a click handler. The result code is ignored: only the
     * host login state decides, so a cancelled sign-in leaves the user on this screen.
     */
    private var loginLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (TMAuthenticationManager.getInstance().isLoggedIntoHost()) {
                signedIn()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFavoritesSigninBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Takes a snapshot of the favourites at view creation, and fetches again whenever the view
        // is recreated.
        val likeItems = favoritesPagerViewModel.favouredItemsMap.values
        favoritesSignInViewModel.fetchEventsWithEntities(likeItems.toList())

        val layout = LinearLayoutManager(requireActivity())
        layout.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = layout

        // Collecting on the view lifecycle and only while STARTED means `binding` is never touched
        // after onDestroyView.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                favoritesSignInViewModel.resultUiState
                    .collect { event: FavoritesSignInUiState ->
                        when (event) {
                            is FavoritesSignInUiState.Success -> {
                                binding.progressbar.visibility = View.GONE
                                // Each Success replaces the adapter and its items.
                                adapter = FavoritesEntitiesWithEventsAdapter(
                                    requireActivity(),
                                    event.items
                                )
                                binding.recyclerView.adapter = adapter
                            }
                            FavoritesSignInUiState.Loading -> {
                                binding.progressbar.visibility = View.VISIBLE
                            }
                        }
                    }
            }
        }


        binding.signInButton.setOnClickListener {
            favoritesSignInViewModel.trackSignInClicked()
            launchSignIn()
        }
        binding.dontSaveTextview.setOnClickListener {
            favoritesSignInViewModel.trackSkipClicked()
            navigationalViewModel.showNotificationScreen()
        }
    }

    override fun onResume() {
        super.onResume()
        SharedToolkit.getTracker().pageViewed(javaClass, TrackerParams())
    }

    private fun launchSignIn() {
        LoginUtil.getSignInIntent(requireActivity()).let { loginLauncher.launch(it) }
    }

    private fun signedIn() {
        // Favourites are inserted only after a confirmed sign-in, before the flow moves on.
        favoritesPagerViewModel.insertFavorites()
        navigationalViewModel.showNotificationScreen()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped to avoid holding the old
        // view.
        _binding = null
    }

    companion object {

        fun newInstance(): FavoritesSignInFragment =
            FavoritesSignInFragment()
    }

}
