/*
 * Shows a how-it-works screen: it inflates a data-bound layout, fills a vertical list of steps
 * from the view model, and forwards close and sell-tickets taps to a listener supplied by the
 * host. onCreateView runs the setup steps, and onResume reports a page view to the shared tracker.
 * The listener is passed to the view model while the list is built, so setListener must be called
 * before the view is created if the steps are to receive it. The two button handlers instead read
 * the field at tap time.
 */
package com.dranotix.mobile.fansell.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.tracking.TrackerParams
import com.dranotix.mobile.fansell.R
import com.dranotix.mobile.fansell.databinding.HowItWorksBinding
import com.dranotix.mobile.fansell.ui.adapter.StepsAdapter
import com.dranotix.mobile.fansell.ui.custom.VerticalSpaceItemDecoration
import com.dranotix.mobile.fansell.viewmodel.HowItWorksViewModel

class HowItWorksFragment : Fragment() {
    /**
     * Assigned in onCreateView, and reading it before then throws because the property is
     * lateinit.
     */
    lateinit var binding: HowItWorksBinding

    private val howItWorksViewModel: HowItWorksViewModel by viewModels()
    /**
     * Stays null until setListener runs, and every use goes through a safe call, so taps with no
     * listener do nothing.
     */
    private var howItWorksListener: HowItWorksListener? = null

    ///////////////////////////////////////////////////////////////////////////
    // OVERRIDE METHODS
    ///////////////////////////////////////////////////////////////////////////
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding =
                DataBindingUtil.inflate(inflater, R.layout.how_it_works, container, false)
        setupSteps()
        setupCloseButton()
        setupSellYourTickets()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from other screens, not only on the first
        // display.
        SharedToolkit.getTracker().pageViewed(this.javaClass, TrackerParams())
    }

    ///////////////////////////////////////////////////////////////////////////
    // PUBLIC METHODS
    ///////////////////////////////////////////////////////////////////////////
    fun setListener(listener: HowItWorksListener) {
        howItWorksListener = listener
    }

    ///////////////////////////////////////////////////////////////////////////
    // PRIVATE METHODS
    ///////////////////////////////////////////////////////////////////////////
    private fun setupSteps() {
        // The listener is passed as it is at this moment, so if setListener has not run yet, null
        // is passed and a later setListener never reaches the steps.
        val steps = howItWorksViewModel.getStepsDataSet(requireActivity(), howItWorksListener)
        val stepsAdapter = StepsAdapter(steps)
        val layoutManager = LinearLayoutManager(activity)

        binding.recyclerView.apply {
            // Lets the RecyclerView skip re-measuring itself when the adapter's contents change.
            this.setHasFixedSize(true)
            this.layoutManager = layoutManager
            this.adapter = stepsAdapter
            // Adds the gap only while the fragment is attached; the dimension is read in pixels
            // and truncated to an Int, so for example 48.75 px becomes 48.
            activity?.let {
                val spaceInPixel =
                        requireActivity().resources.getDimension(com.dranotix.android.shared.R.dimen.adu_padding_48px)
                val verticalSpaceItemDecoration =
                        VerticalSpaceItemDecoration(spaceInPixel.toInt())
                this.addItemDecoration(verticalSpaceItemDecoration)
            }
        }
    }

    private fun setupCloseButton() {
        // The listener is looked up when the button is tapped, so one set after the view was
        // created still receives this event.
        binding.close.setOnClickListener {
            howItWorksListener?.onClickCloseButton()
        }
    }

    private fun setupSellYourTickets() {
        binding.sellYourTickets.setOnClickListener {
            howItWorksListener?.onClickSellYourTicketsButton()
        }
    }

    interface HowItWorksListener {
        fun onClickFAQ()
        fun onClickTC()
        fun onClickCloseButton()
        fun onClickSellYourTicketsButton()
    }
}
