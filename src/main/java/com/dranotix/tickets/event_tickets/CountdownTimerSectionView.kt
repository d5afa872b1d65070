/*
 * Shows one labelled part of a countdown, such as days or seconds. The init block reads the XML
 * attributes once: the type picks the label resource, and the width sets how many digits the
 * number is padded to. After that, setValue only rewrites the number.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsViewCountdownTimerSectionBinding

internal class CountdownTimerSectionView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    /**
     * Inflating with attachToRoot true adds the layout's children to this LinearLayout. The first
     * access to either child view below triggers it.
     */
    private val root by lazy {
        TicketsViewCountdownTimerSectionBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private val mSectionValue by lazy { root.ticketsTimerSectionValue }
    private val mSectionName by lazy { root.ticketsTimerSectionName }
    private val width: Int

    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.TMTicketsCountdownTimerSectionView, 0, 0
        )

        val value: Long
        val type: TimerSectionType

        try {
            value = typedArray.getInt(R.styleable.TMTicketsCountdownTimerSectionView_value, 0).toLong()
            width = typedArray.getInt(R.styleable.TMTicketsCountdownTimerSectionView_width, 2)
            // The type attribute is an index into the TimerSectionType entries, so 0 (the default)
            // gives DAY and 4 gives MILLIS.
            type = TimerSectionType.entries[typedArray.getInt(R.styleable.TMTicketsCountdownTimerSectionView_type, 0)]
        } finally {
            typedArray.recycle()
        }

        val resources = context.resources
        mSectionName.text = type.toLocalisedString(resources)
        setValue(value)
    }

    fun setValue(value: Long) {
        // Builds a pattern such as %02d from width. With width 2, a value of 5 shows as 05, while
        // 123 still prints in full.
        mSectionValue.text = String.format("%0" + width + "d", value)
    }

    internal enum class TimerSectionType(private val mResourceId: Int) {
        DAY(R.string.tickets_countdown_timer_section_view_type_day),
        HOUR(R.string.tickets_countdown_timer_section_view_type_hour),
        MIN(R.string.tickets_countdown_timer_section_view_type_min),
        SEC(R.string.tickets_countdown_timer_section_view_type_sec),
        MILLIS(R.string.tickets_countdown_timer_section_view_type_millis);

        fun toLocalisedString(resources: Resources): String {
            return resources.getString(mResourceId)
        }
    }
}
