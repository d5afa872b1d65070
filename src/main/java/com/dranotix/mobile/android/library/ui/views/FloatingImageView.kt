package com.dranotix.mobile.android.library.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view that can be dragged around inside its parent. Subclasses pass their touch events
 * to onTouch: a press records the offset between finger and view, each move places the view under
 * the finger, kept inside the parent's bounds.
 */
open class FloatingImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs), View.OnTouchListener {

    private var offsetX = 0f
    private var offsetY = 0f

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                offsetX = view.x - motionEvent.rawX
                offsetY = view.y - motionEvent.rawY
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                var newX = motionEvent.rawX + offsetX
                var newY = motionEvent.rawY + offsetY
                (view.parent as? View)?.let { parent ->
                    newX = newX.coerceIn(0f, (parent.width - view.width).coerceAtLeast(0).toFloat())
                    newY = newY.coerceIn(0f, (parent.height - view.height).coerceAtLeast(0).toFloat())
                }
                view.x = newX
                view.y = newY
                return true
            }
            MotionEvent.ACTION_UP -> return true
            else -> return false
        }
    }
}
