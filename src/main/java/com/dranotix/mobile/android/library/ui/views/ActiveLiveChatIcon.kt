package com.dranotix.mobile.android.library.ui.views

import android.content.Context
import android.graphics.drawable.LayerDrawable
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.dranotix.android.shared.util.DeviceInfoUtil
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.util.DisplayUtils
import kotlin.math.abs

class ActiveLiveChatIcon(
    context: Context,
    private val dX: Float,
    private val dY: Float,
    private var unreadMessagesCount: Int,
    private val onCloseIcon: () -> Unit
) : FloatingImageView(context), View.OnTouchListener {

    private var downRawX = 0f
    private var downRawY = 0f

    private lateinit var liveChatActiveLayerDrawable: LayerDrawable
    private val BADGE_AMOUNT_LIMIT = 5

    init {
        setOnTouchListener(this)
        setupLiveChatIcon()
    }

    private fun setupLiveChatIcon() {
        id = R.id.item_livechat_icon

        val liveChatWidth =
            context.resources.getDimension(R.dimen.livechat_icon_width).toInt()
        val liveHeight =
            context.resources.getDimension(R.dimen.livechat_icon_height).toInt()

        layoutParams = LinearLayout.LayoutParams(liveChatWidth, liveHeight)
        setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_livechat_active
            )
        )
        //Create and customize drawables
        liveChatActiveLayerDrawable = ContextCompat.getDrawable(
            context, R.drawable.ic_livechat_active
        ) as LayerDrawable

        x = dX
        y = dY
        setLiveChatLayersImage()
    }

    private fun setLiveChatLayersImage() {
        setLiveChatTextDrawable()
        setupBadgeDrawable(unreadMessagesCount)
        setImageDrawable(liveChatActiveLayerDrawable)
    }

    private fun setupBadgeDrawable(unreadMessagesCount: Int) {
        val badgeDrawable =
            liveChatActiveLayerDrawable.findDrawableByLayerId(
                R.id.ic_livechat_badge
            )
        val badgeDrawableIcon =
            if (badgeDrawable is BadgeDrawable) badgeDrawable else BadgeDrawable(
                context
            )
        badgeDrawableIcon.badgeAmountLimit = BADGE_AMOUNT_LIMIT
        badgeDrawableIcon.setCount(unreadMessagesCount)

        with(liveChatActiveLayerDrawable) {
            mutate()
            setDrawableByLayerId(R.id.ic_livechat_badge, badgeDrawableIcon)
        }
    }

    private fun setLiveChatTextDrawable() {
        DeviceInfoUtil.isFrench()
        val yPosition: Float =
            getDimension(R.dimen.livechat_icon_padding_top) +
                    getDimension(R.dimen.livechat_icon_image_padding_top) +
                    getDimension(R.dimen.livechat_icon_image_height) +
                    DisplayUtils.dpToPx(15, context)

        val writeText = TextDrawable(
            context.resources.getString(R.string.live_chat_icon_title),
            context.resources.getDimension(R.dimen.livechat_icon_padding_left) +
                    context.resources.getDimension(R.dimen.livechat_icon_width) / 2, //position of text on canvas x-axis
            yPosition, context
        )
        liveChatActiveLayerDrawable.setDrawableByLayerId(
            R.id.item_livechat_text,
            writeText
        )
    }

    fun setBadgeCount(unreadMessagesCount: Int) {
        this.unreadMessagesCount = unreadMessagesCount
        setLiveChatLayersImage()
    }

    private fun getDimension(dimension: Int): Float {
        return context.resources.getDimension(dimension)
    }

    override fun onTouch(
        view: View,
        motionEvent: MotionEvent
    ): Boolean {
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                // Remember the raw screen coordinates where the touch began
                downRawX = motionEvent.rawX
                downRawY = motionEvent.rawY
            }
            MotionEvent.ACTION_MOVE -> return super.onTouch(view, motionEvent)
            MotionEvent.ACTION_UP -> {
                // Tell a click from a drag by how far the touch moved
                val upRawX = motionEvent.rawX
                val upRawY = motionEvent.rawY
                val upDX = upRawX - downRawX
                val upDY = upRawY - downRawY
                return if (abs(upDX) < CLICK_MARGIN_OF_ERROR && abs(upDY) < CLICK_MARGIN_OF_ERROR) { // A click event happened
                    if (motionEvent.x <= context.resources.getDimension(R.dimen.livechat_icon_close_button_width) &&
                        motionEvent.y <= context.resources.getDimension(
                            R.dimen.livechat_icon_close_button_height
                        )
                    ) {
                        onCloseIcon()
                        true
                    } else {
                        performClick()
                    }
                } else { // A drag event happened
                    super.onTouch(view, motionEvent)
                }
            }
            else -> return super.onTouchEvent(motionEvent)
        }
        return super.onTouch(view, motionEvent)
    }

    companion object {
        private const val CLICK_MARGIN_OF_ERROR = 10f
    }
}
