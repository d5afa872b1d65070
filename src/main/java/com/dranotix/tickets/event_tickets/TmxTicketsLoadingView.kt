/*
 * Shows a skeleton placeholder while tickets load, pulsing the header groups, text bars and
 * barcode bar with a single repeating alpha animation. The animations start when the view is
 * created and are cleared before the binding is released.
 */
package com.dranotix.tickets.event_tickets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsFragmentLoadingTicketsBinding

class TmxTicketsLoadingView : Fragment() {

    companion object {
        fun newInstance(): TmxTicketsLoadingView = TmxTicketsLoadingView()
    }

    private var _binding: TicketsFragmentLoadingTicketsBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; the view accessors below depend on it.
     */
    private val binding get() = _binding!!

    /**
     * Each view reference is read through binding on every use.
     */
    private val topLeftGroup get() = binding.ticketsRlLeftGroup
    private val topCenterGroup get() = binding.ticketsRlCenterGroup
    private val topRightGroup get() = binding.ticketsRlRightGroup
    private val middleTitleBar get() = binding.ticketsViewTitleBar
    private val middleDescBar get() = binding.ticketsViewDescriptionBar
    private val captionBar get() = binding.ticketsViewCaptionBar
    private val barcodeBar get() = binding.ticketsViewBarcode

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = TicketsFragmentLoadingTicketsBinding.inflate(inflater, container, false)

        // Setup animations
        val aniRepeat = AnimationUtils.loadAnimation(context, R.anim.tickets_alpha_repeat)
        // The same Animation instance is shared by all seven views, so they pulse in step.
        topLeftGroup.startAnimation(aniRepeat)
        topCenterGroup.startAnimation(aniRepeat)
        topRightGroup.startAnimation(aniRepeat)
        middleTitleBar.startAnimation(aniRepeat)
        middleDescBar.startAnimation(aniRepeat)
        captionBar.startAnimation(aniRepeat)
        barcodeBar.startAnimation(aniRepeat)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Must run before _binding is cleared, because each accessor reads through binding and
        // would throw afterwards.
        topLeftGroup.clearAnimation()
        topCenterGroup.clearAnimation()
        topRightGroup.clearAnimation()
        middleTitleBar.clearAnimation()
        middleDescBar.clearAnimation()
        captionBar.clearAnimation()
        _binding = null
    }
}
