/*
 * Supplies four fixed onboarding pages to a RecyclerView-based pager, each bound through one
 * inflated item binding. onBindViewHolder maps the position to a title, subtitle and optional
 * disclaimer string resource, and shows the disclaimer view only when one is set.
 */
package com.dranotix.mobile.android.library.ui.onboarding.pager

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.databinding.OnboardingItemBinding

class OnboardingPagerAdapter : RecyclerView.Adapter<OnboardingPagerAdapter.ViewHolder>() {
    companion object {
        /**
         * Delay in milliseconds (5000 = 5 s) that the fragment passes when it starts its
         * auto-scroll job.
         */
        const val AUTOSCROLL_5_SECONDS: Long = 5000
    }

    class ViewHolder(val binding: OnboardingItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            OnboardingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        val binding = holder.binding
        // Positions 1 to 3 pick their own strings, and position 0 or any other value falls back to
        // page one. Only position 2 has a disclaimer, so position 2 shows it and position 1 hides
        // it.
        val (title, subtitle, disclaimer) = when (position) {
            1 -> Triple(R.string.onboarding_page_two_title, R.string.onboarding_page_two_subtitle, null)
            2 -> Triple(R.string.onboarding_page_three_title, R.string.onboarding_page_three_subtitle, R.string.where_available)
            3 -> Triple(R.string.onboarding_page_four_title, R.string.onboarding_page_four_subtitle, null)
            else -> Triple(R.string.onboarding_page_one_title, R.string.onboarding_page_one_subtitle, null)
        }
        binding.onboardingTitle.text = holder.itemView.context.getText(title)
        binding.onboardingSubtitle.text = holder.itemView.context.getText(subtitle)
        // Visibility is set on every bind because recycled holders may still show a disclaimer
        // from an earlier page.
        binding.onboardingDisclaimer.visibility = if (disclaimer != null) View.VISIBLE else View.GONE
        disclaimer?.let {
            binding.onboardingDisclaimer.text = holder.itemView.context.getText(it)
        }
    }

    override fun getItemCount(): Int {
        // Must match the fragment's MAX_ONBOARDING_SIZE, which bounds its next and previous
        // navigation.
        return 4
    }
}
