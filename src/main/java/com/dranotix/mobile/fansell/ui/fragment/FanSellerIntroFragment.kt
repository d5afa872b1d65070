/*
 * Shows one of two intro slides, chosen by the integer argument "POSITION_KEY". Slide 0 takes its
 * title and body from the view model, and slide 1 uses fixed string resources. Each time the
 * fragment resumes, a page view is reported to the shared tracker.
 */
package com.dranotix.mobile.fansell.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.tracking.TrackerParams
import com.dranotix.android.shared.util.OfflineRestrictedFragment
import com.dranotix.mobile.fansell.R
import com.dranotix.mobile.fansell.databinding.FanSellerIntroBinding
import com.dranotix.mobile.fansell.viewmodel.FanSellIntroViewModel

class FanSellerIntroFragment : Fragment(), OfflineRestrictedFragment {

    /**
     * Assigned in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FanSellerIntroBinding
    /**
     * Created lazily on first access, which happens in setupSlideViews for slide 0.
     */
    private val fanSellIntroViewModel: FanSellIntroViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fan_seller_intro, container, false)
        // If arguments exist but lack POSITION_KEY, getInt returns 0. With no arguments at all,
        // the run branch also shows slide 0.
        arguments?.also {
            val pos = it.getInt("POSITION_KEY")
            setupSlideViews(pos)
        } ?: run {
            setupSlideViews(0)
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume, so coming back to this fragment counts as a new page view.
        SharedToolkit.getTracker().pageViewed(this::class.java, TrackerParams())
    }

    private fun setupSlideViews(pos: Int) {
        // Any position other than 0 or 1 leaves the title, body and image as the layout defines
        // them.
        when (pos) {
            0 -> {
                binding.title.setText(fanSellIntroViewModel.getTitle(requireContext()))
                binding.body.setText(fanSellIntroViewModel.getTitleBody(requireContext()))
                binding.sellImage.setImageResource(R.drawable.resale_sell)
            }
            1 -> {
                binding.title.setText(R.string.quick_and_easy_title)
                binding.body.setText(R.string.quick_and_easy_body)
                binding.sellImage.setImageResource(R.drawable.payment_sell)
            }
        }
    }
}
