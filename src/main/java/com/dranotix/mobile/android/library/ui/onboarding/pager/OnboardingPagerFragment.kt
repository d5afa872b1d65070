/*
 * Hosts a four-page onboarding pager with tab indicators, a next/sign-in button, per-page
 * animations and a 5-second auto-scroll job. Page changes come from tab selection, the next button
 * and horizontal swipes on the animation views. The tab and swipe paths call onPageChange, which
 * restarts the auto-scroll job, sets the button label and shows only the current page's animation.
 * Reaching the last page while not logged into the host sets lastPageVisited, which turns the
 * button into a sign-in action and shows the toolbar with its skip item. Skip, or a logged-in
 * sign-in result, moves on to the favorites onboarding screen through the activity-scoped view
 * model.
 */
package com.dranotix.mobile.android.library.ui.onboarding.pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.databinding.FragmentOnboardingBinding
import com.dranotix.mobile.android.library.ui.onboarding.OnboardingViewModel
import com.dranotix.mobile.android.library.util.LoginUtil
import com.dranotix.mobile.android.library.util.autoScroll
import kotlinx.coroutines.Job

/**
 * Fragment for the Onboarding screens shown in a ViewPager2.
 */
class OnboardingPagerFragment : Fragment() {

    companion object {
        fun newInstance() = OnboardingPagerFragment()
        /**
         * Page count, so index 3 is the last page.
         */
        const val MAX_ONBOARDING_SIZE = 4
    }

    private var _binding: FragmentOnboardingBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, and it throws once _binding is cleared.
     */
    private val binding: FragmentOnboardingBinding get() = _binding!!
    private lateinit var adapter: OnboardingPagerAdapter
    private val onboardingViewModel: OnboardingViewModel by activityViewModels()
    /**
     * X coordinates of ACTION_DOWN and ACTION_UP on an animation view, whose difference picks the
     * swipe direction.
     */
    private var imageViewStartX: Float = 0.toFloat()
    private var imageViewEndX: Float = 0.toFloat()

    /**
     * Set true by onPageChange on the last page when not logged in, and nothing here sets it back
     * to false. After that the button stays in sign-in mode and the toolbar stays visible.
     */
    private var lastPageVisited: Boolean = false
    /**
     * Assigned in startAutoScroll from onViewCreated. If onPageChange runs before that, cancel()
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var autoScrollJob: Job
    /**
     * Registered in a property initializer, before the fragment starts, as the Activity Result API
     * requires. The result code is ignored, and only the host login state decides whether to
     * continue.
     */
    private val loginLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (TMAuthenticationManager.getInstance().isLoggedIntoHost()) {
            onboardingViewModel.showFavoritesOnboardingScreen()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentOnboardingBinding.inflate(inflater, container, false)
        binding.toolbar?.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.menu_action_skip -> {
                    // Reports the 1-based page, so currentItem 2 is sent as "3".
                    onboardingViewModel.trackSkipBtnClick(
                        (binding.pager.currentItem.plus(
                            1
                        )).toString()
                    )
                    onboardingViewModel.showFavoritesOnboardingScreen()
                    true
                }
                else -> false
            }
        }
        // Lifts the button above the navigation bar. With a 48 px inset and a 120 px layout
        // height, the bottom margin is 48 + 60 = 108 px.
        ViewCompat.setOnApplyWindowInsetsListener(binding.btnNext) { view, insets ->
            val windowInsetsCompat = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = windowInsetsCompat.bottom + view.layoutParams.height.div(2)
            }
            // Returned unconsumed so other views still receive the insets.
            insets
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter = OnboardingPagerAdapter()
        binding.pager.adapter = adapter
        // Tabs are created per page with no text or icon and act as page indicators that stay in
        // sync with the pager.
        TabLayoutMediator(binding.intoTabLayout, binding.pager) { _, _ ->
        }.attach()

        binding.intoTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The mediator selects the tab that matches the pager's current item. This
                // listener therefore updates the button and restarts the timer. A null tab falls
                // back to page 0.
                onPageChange(tab?.position ?: 0)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                //No op
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                //No op
            }
        })

        binding.btnNext.setOnClickListener {
            val nextPositionOnClick = binding.pager.currentItem + 1
            // Advances only while a next page exists and the flag is unset. On page 3 the next
            // index is 4, which is not below 4, so the click falls through to favorites or
            // sign-in.
            if (nextPositionOnClick < MAX_ONBOARDING_SIZE && !lastPageVisited) {
                onboardingViewModel.trackNextBtnClick(nextPositionOnClick.toString())
                binding.pager.currentItem = nextPositionOnClick
            } else {
                if (TMAuthenticationManager.getInstance().isLoggedIntoHost()) {
                    onboardingViewModel.showFavoritesOnboardingScreen()
                } else {
                    // Sends currentItem + 1, so a click on the last page sends "4".
                    onboardingViewModel.trackSignInClick(nextPositionOnClick.toString())
                    signIn()
                }
            }
        }

        val listener =
            View.OnTouchListener { view, event ->
                view.performClick()

                when (event.action) {
                    MotionEvent.ACTION_DOWN -> //when user first touches the screen we record the x coordinate
                        imageViewStartX = event.x
                    MotionEvent.ACTION_UP -> {
                        imageViewEndX = event.x
                        // A negative delta means the finger moved left, which goes to the next
                        // page. A zero delta, such as a tap, changes nothing.
                        if (imageViewEndX - imageViewStartX < 0f) {
                            val nextPosition = binding.pager.currentItem.plus(1)
                            if (nextPosition < MAX_ONBOARDING_SIZE) {
                                binding.pager.currentItem = nextPosition
                                onPageChange(nextPosition)
                            }
                        } else if (imageViewEndX - imageViewStartX > 0f) {
                            val prevPosition = binding.pager.currentItem.minus(1)
                            if (prevPosition >= 0) {
                                binding.pager.currentItem = prevPosition
                                onPageChange(prevPosition)
                            }
                        }
                    }
                }
                // Consumes every event, so the view's own touch handling does not run.
                true
            }

        binding.animationImageOne.setOnTouchListener(listener)
        binding.animationImageTwo.setOnTouchListener(listener)
        binding.animationImageThree.setOnTouchListener(listener)
        binding.animationImageFour.setOnTouchListener(listener)
        // Starts the first timer, which sets autoScrollJob for onPageChange.
        startAutoScroll()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops view references after the views are destroyed. The auto-scroll job ends with the
        // view lifecycle scope.
        _binding = null
    }

    private fun startAutoScroll() {
        // Uses the view lifecycle scope and a 5000 ms delay, and keeps the returned Job so page
        // changes can cancel it.
        autoScrollJob = binding.pager.autoScroll(viewLifecycleOwner.lifecycleScope, OnboardingPagerAdapter.AUTOSCROLL_5_SECONDS)
    }

    private fun onPageChange(position: Int) {
        // Timer is reset when page changed.
        autoScrollJob.cancel()
        startAutoScroll()
        // Pages 0 to 2 keep the "Next" label until the flag is set. On page 3 a logged-out user
        // gets the sign-in label and the flag is set, while a logged-in user keeps the current
        // label.
        if (position < (MAX_ONBOARDING_SIZE - 1) && !lastPageVisited) {
            binding.btnNext.setText(R.string.next_cta)
        } else if (!TMAuthenticationManager.getInstance().isLoggedIntoHost()) {
            lastPageVisited = true
            binding.btnNext.setText(R.string.onboarding_sign_in_create_account)
        }
        // Each case shows and plays one animation and hides and pauses the other three. Positions
        // outside 0 to 3 leave all four unchanged.
        when (position) {
            0 -> {
                binding.animationImageOne.isVisible = true
                binding.animationImageOne.playAnimation()
                binding.animationImageTwo.isVisible = false
                binding.animationImageTwo.pauseAnimation()
                binding.animationImageThree.isVisible = false
                binding.animationImageThree.pauseAnimation()
                binding.animationImageFour.isVisible = false
                binding.animationImageFour.pauseAnimation()
            }
            1 -> {
                binding.animationImageOne.isVisible = false
                binding.animationImageOne.pauseAnimation()
                binding.animationImageTwo.isVisible = true
                binding.animationImageTwo.playAnimation()
                binding.animationImageThree.isVisible = false
                binding.animationImageThree.pauseAnimation()
                binding.animationImageFour.isVisible = false
                binding.animationImageFour.pauseAnimation()
            }
            2 -> {
                binding.animationImageOne.isVisible = false
                binding.animationImageOne.pauseAnimation()
                binding.animationImageTwo.isVisible = false
                binding.animationImageTwo.pauseAnimation()
                binding.animationImageThree.isVisible = true
                binding.animationImageThree.playAnimation()
                binding.animationImageFour.isVisible = false
                binding.animationImageFour.pauseAnimation()
            }
            3 -> {
                binding.animationImageOne.isVisible = false
                binding.animationImageOne.pauseAnimation()
                binding.animationImageTwo.isVisible = false
                binding.animationImageTwo.pauseAnimation()
                binding.animationImageThree.isVisible = false
                binding.animationImageThree.pauseAnimation()
                binding.animationImageFour.isVisible = true
                binding.animationImageFour.playAnimation()
            }
        }
        // The toolbar, with its skip item, shows only once the flag is set.
        binding.toolbar.isVisible = lastPageVisited
    }

    private fun signIn() {
        val signInIntent = LoginUtil.getSignInIntent(requireContext())
        // The result is handled by loginLauncher's callback.
        loginLauncher.launch(signInIntent)
    }
}
