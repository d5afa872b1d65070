package com.dranotix.mobile.android.library.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

class SlantView(
  ctx: Context,
  attrs: AttributeSet?
) : View(
  ctx,
  attrs
) {
  private val mContext: Context = ctx
  private var paint: Paint
  var path: Path? = null
  override fun onDraw(canvas: Canvas) {
    val w = width
    val h = height
    paint.strokeWidth = 2f
    paint.color = Color.WHITE
    paint.style = Paint.Style.FILL_AND_STROKE
    paint.isAntiAlias = true
    path = Path()
    path?.fillType = Path.FillType.EVEN_ODD
    path?.moveTo(0f, h.toFloat())
    path?.lineTo(w.toFloat(), 0f)
    path?.lineTo(w.toFloat(), h.toFloat())
    path?.close()
    canvas.drawPath(path!!, paint)
  }

  init {
    setWillNotDraw(false)
    paint = Paint(Paint.ANTI_ALIAS_FLAG)
  }
}
