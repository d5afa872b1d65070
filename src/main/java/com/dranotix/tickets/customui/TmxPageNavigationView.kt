/*
 * Keeps a bar of previous and next buttons around a position label in step with one ViewPager.
 * setViewPager registers an internal page listener, and the caller's if given, on the pager; each
 * selected page then calls update, which rewrites the label and turns the buttons at the ends off.
 * The buttons move the pager by one page and do nothing until setViewPager has been called.
 */
package com.dranotix.tickets.customui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager

/**
 * Previous / next buttons with a "position of count" label between them, tied to a ViewPager.
 */
class TmxPageNavigationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val previous = ImageButton(context).apply {
        setImageResource(android.R.drawable.ic_media_previous)
        contentDescription = "previous"
    }
    private val label = TextView(context).apply { gravity = Gravity.CENTER }
    private val next = ImageButton(context).apply {
        setImageResource(android.R.drawable.ic_media_next)
        contentDescription = "next"
    }

    /** The bar that holds the buttons and the label. */
    val pageNavigationView: View = LinearLayout(context).apply {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(previous)
        addView(label, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(next)
    }

    private var viewPager: ViewPager? = null
    private var pageListener: ViewPager.OnPageChangeListener? = null
    private val ownListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            update(position)
        }
    }

    init {
        orientation = VERTICAL
        addView(pageNavigationView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // No bounds check here; update turns off the previous button on the first page and the
        // next button on the last.
        previous.setOnClickListener { viewPager?.let { it.currentItem = it.currentItem - 1 } }
        next.setOnClickListener { viewPager?.let { it.currentItem = it.currentItem + 1 } }
    }

    /**
     * Follows [pager] from now on (a pager set before is let go), moves it to [startingPosition]
     * and passes its page changes to [listener].
     */
    fun setViewPager(pager: ViewPager, startingPosition: Int, listener: ViewPager.OnPageChangeListener?) {
        // Both listeners come off the old pager before the fields are replaced, so a pager that
        // was swapped out no longer drives this bar or the caller's listener.
        viewPager?.removeOnPageChangeListener(ownListener)
        pageListener?.let { viewPager?.removeOnPageChangeListener(it) }
        viewPager = pager
        pageListener = listener
        pager.addOnPageChangeListener(ownListener)
        listener?.let { pager.addOnPageChangeListener(it) }
        pager.currentItem = startingPosition
        // update is called directly because setting currentItem to the page already shown fires no
        // onPageSelected; reading currentItem back uses the position the pager actually took.
        update(pager.currentItem)
    }

    private fun update(position: Int) {
        val count = viewPager?.adapter?.count ?: 0
        // Position 2 of 5 pages shows "3 / 5" with both buttons on; with no adapter or no pages
        // the label is empty and both buttons are off, since position < -1 is false.
        label.text = if (count == 0) "" else "${position + 1} / $count"
        previous.isEnabled = position > 0
        next.isEnabled = position < count - 1
    }
}
