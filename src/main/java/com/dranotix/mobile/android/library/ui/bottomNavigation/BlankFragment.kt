/*
 * Shows a tab screen whose only content is a title text taken from the fragment's arguments.
 */
package com.dranotix.mobile.android.library.ui.bottomNavigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dranotix.mobile.android.library.databinding.FragmentBlankBinding

/**
 * A placeholder tab screen that only shows the title it was created with.
 */
class BlankFragment : Fragment() {
    private lateinit var binding: FragmentBlankBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBlankBinding.inflate(inflater, container, false)
        // The title comes from the arguments, which the framework restores when the fragment is
        // recreated. A fragment built without newInstance shows no title, because the arguments
        // are then null.
        binding.titleTextView.text = arguments?.getString(ARG_TITLE)
        return binding.root
    }

    companion object {
        private const val ARG_TITLE = "ARG_TITLE"

        /**
         * Put the title in the arguments rather than a constructor parameter, because the
         * framework recreates fragments through the no-argument constructor.
         */
        fun newInstance(title: String): BlankFragment = BlankFragment().apply {
            arguments = Bundle().apply { putString(ARG_TITLE, title) }
        }
    }
}
