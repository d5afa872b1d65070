/*
 * Shows a scrollable list of UI component sections taken from a view model shared across the
 * activity. Tapping a row's arrow stores that section in the shared model and then replaces this
 * fragment with UiShowcaseFragment. The layout is inflated first, then the toolbar and menu
 * provider are set up, and then the Compose list is filled. The toolbar becomes the activity's
 * action bar with an up arrow, and a menu provider sends that arrow to the back dispatcher.
 */
package com.dranotix.mobile.core.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import com.dranotix.mobile.core.ui.component.TextWithArrow

class UiComponentFragment : Fragment() {
    var toolbar: Toolbar? = null
    /**
     * Scoped to the activity, so the selection written here lives past this fragment's replacement
     * and is visible to other fragments of the same activity.
     */
    val uiComponentViewModel: UiComponentViewModel by activityViewModels()

    companion object {
        /**
         * Creates a new instance of this fragment.
         */
        @JvmStatic
        fun newInstance(): UiComponentFragment {
            return UiComponentFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(
            R.layout.fragment_ui_component,
            container, false
        )

        setupToolbar(rootView)
        // Uses viewLifecycleOwner, so this must run during view creation; the provider is added at
        // RESUMED and removed when the view lifecycle drops below it.
        setMenuProvider()

        rootView.findViewById<ComposeView>(R.id.compose_view)?.apply {
            setContent {
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    // Both fields are set before addShowcaseFragment runs, so the model already
                    // holds the chosen section when the new fragment is created.
                    items(uiComponentViewModel.uiComponentOptionList) { section ->
                        TextWithArrow(
                            section.title,
                            onArrowClick = {
                                uiComponentViewModel.showcaseUiComponents = section.viewTypes
                                uiComponentViewModel.currentSection = section
                                addShowcaseFragment()
                            }
                        )
                    }
                }
            }
        }

        return rootView
    }

    fun addShowcaseFragment() {
        // Replace takes this fragment out of the container, and addToBackStack lets back
        // navigation restore the list.
        requireActivity().supportFragmentManager.beginTransaction().replace(
                R.id.fragment_container_view,
                UiShowcaseFragment()
            ).addToBackStack("UIShowcaseFragment")
            .commit()
    }

    /**
     * The action bar's own title is hidden and the text is set directly on the toolbar; if the
     * activity is not an AppCompatActivity, only the toolbar title is applied.
     */
    private fun setupToolbar(rootView: View) {
        toolbar = rootView.findViewById(R.id.toolbar)
        val appCompatActivity = (activity as? AppCompatActivity)
        appCompatActivity?.setSupportActionBar(toolbar)
        appCompatActivity?.supportActionBar?.setDisplayShowTitleEnabled(false)
        appCompatActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar?.title = "UI Components"
    }

    private fun setMenuProvider() {
        val menuHost: MenuHost = requireActivity()
        menuHost.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {}

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    // This is the up arrow enabled in setupToolbar; returning true consumes the
                    // event, while false lets other providers handle other items.
                    android.R.id.home -> {
                        // Back button pressed
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                        true
                    }

                    else -> false
                }
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

    }
}
