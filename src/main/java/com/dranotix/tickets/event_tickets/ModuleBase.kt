/*
 * ModuleBase is a ConstraintLayout that inflates a fixed base layout when it is built, then lets
 * callers put a header into its header container and set up three action buttons. Text setters
 * theme a button with the client colors from TicketsSDKSingleton and show it. Click setters wrap
 * the caller's listener so that moduleBaseDelegate first hears of each press, with moduleId (or an
 * empty string), the button text and a side label. The order-selector variants also keep their
 * listener in internal fields and pass an ExtraData instead of the bare view. Views are looked up
 * by id on every call, so each constructor runs init before any setter can be used.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.graphics.toArgb
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.google.android.material.button.MaterialButton
import com.squareup.picasso.Picasso
import com.dranotix.tickets.ModuleBaseDelegate
import com.dranotix.tickets.R
import com.dranotix.tickets.TicketsModuleDelegate
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.PrebuiltType
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

class ModuleBase : ConstraintLayout, TicketsSDKModule {

  var moduleId: String? = null
  var moduleBaseDelegate: ModuleBaseDelegate? = null
  /**
   * Written only by the WithOrderSelector setters below and readable elsewhere in the module; the
   * plain click setters replace the button's handler but leave these fields as they were.
   */
  internal var leftClickListenerForOrderSelector: ((ExtraData) -> Unit)? = null
    private set
  internal var middleClickListenerForOrderSelector: ((ExtraData) -> Unit)? = null
    private set
  internal var rightClickListenerForOrderSelector: ((ExtraData) -> Unit)? = null
    private set

  /**
   * super<TicketsSDKModule> picks the interface's own implementation, so the value comes from
   * TicketsSDKModule unchanged.
   */
  override val prebuiltType: PrebuiltType?
    get() = super<TicketsSDKModule>.prebuiltType

  constructor(context: Context) : super(context) { init() }
  constructor(context: Context, moduleId: String?) : super(context) {
    this.moduleId = moduleId
    init()
  }
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) { init() }
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { init() }
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) { init() }

  fun setListener(listener: ModuleBaseDelegate) {
    moduleBaseDelegate = listener
  }

  private fun init() {
    inflateView()
  }

  private fun inflateView() {
    // Passing this as the root attaches the layout's children directly to this view, which every
    // later findViewById by id relies on.
    inflate(context, R.layout.tickets_base_module_layout, this)
  }

  fun setHeader(view: View) {
    val headerContainer = findViewById<ConstraintLayout>(R.id.tickets_header_container)
    headerContainer!!.removeAllViews()
    headerContainer.addView(view)
    // The cast holds after addView, because ConstraintLayout turns missing or foreign params into
    // its own LayoutParams when a child is added.
    val layoutParams = view.layoutParams as LayoutParams
    layoutParams.apply {
      // Only top, start and end are pinned, so the header fills the width and keeps its own
      // height.
      topToTop = R.id.tickets_header_container
      startToStart = R.id.tickets_header_container
      endToEnd = R.id.tickets_header_container
    }
    view.layoutParams = layoutParams
  }

  /**
   * Returns the container rather than the inflated header, because inflate with a root returns
   * that root.
   */
  fun setHeader(xml: Int): View {
    val headerContainer = findViewById<View>(R.id.tickets_header_container) as ConstraintLayout
    headerContainer.removeAllViews()
    inflate(headerContainer.context, xml, headerContainer)
    return headerContainer
  }

  fun setHeader(imageView: ImageView) {
    val headerContainer = findViewById<ConstraintLayout>(R.id.tickets_header_container)
    headerContainer!!.removeAllViews()
    headerContainer.addView(imageView)
    val layoutParams = imageView.layoutParams as LayoutParams
    layoutParams.apply {
      topToTop = R.id.tickets_header_container
      startToStart = R.id.tickets_header_container
      endToEnd = R.id.tickets_header_container
    }
    imageView.layoutParams = layoutParams
    // Lets the image's aspect ratio set its height once the width is fixed by the constraints.
    imageView.adjustViewBounds = true
  }

  fun setLeftButtonText(text: String) {
    // setButtonTheme returns the same button, so visibility and text are set on the themed
    // instance in one chain.
    setButtonTheme(firstButton).apply { visibility = View.VISIBLE }.text = text
  }

  fun setMiddleButtonText(text: String) {
    setButtonTheme(findViewById<MaterialButton>(R.id.tickets_module_btn2)!!).apply { visibility = View.VISIBLE }.text = text
  }

  fun setRightButtonText(text: String) {
    setButtonTheme(findViewById<MaterialButton>(R.id.tickets_module_btn3)!!).apply { visibility = View.VISIBLE }.text = text
  }

  /** Property forms of the setters above and below; each assignment goes through its setter. */
  var leftButtonText: String
    get() = firstButton.text.toString()
    @JvmName("assignLeftButtonText") set(value) = setLeftButtonText(value)
  var middleButtonText: String
    get() = findViewById<MaterialButton>(R.id.tickets_module_btn2)!!.text.toString()
    @JvmName("assignMiddleButtonText") set(value) = setMiddleButtonText(value)
  var rightButtonText: String
    get() = findViewById<MaterialButton>(R.id.tickets_module_btn3)!!.text.toString()
    @JvmName("assignRightButtonText") set(value) = setRightButtonText(value)
  var leftClickListener: ((View) -> Unit)? = null
    /**
     * Assigning null clears only the stored field; the button keeps whatever click handler was
     * installed last.
     */
    @JvmName("assignLeftClickListener") set(value) { field = value; value?.let { setLeftClickListener(it) } }
  var middleClickListener: ((View) -> Unit)? = null
    @JvmName("assignMiddleClickListener") set(value) { field = value; value?.let { setMiddleClickListener(it) } }
  var rightClickListener: ((View) -> Unit)? = null
    @JvmName("assignRightClickListener") set(value) { field = value; value?.let { setRightClickListener(it) } }

  fun setLeftClickListener(listener: (View) -> Unit) {
    // Each call replaces the button's previous handler, including one set by
    // setLeftClickListenerWithOrderSelector; the delegate is called before the listener.
    firstButton.setOnClickListener { btnView ->
      moduleBaseDelegate?.userDidPressActionButton(moduleId.orEmpty(), (btnView as MaterialButton).text.toString(), "LeftClick")
      listener(btnView)
    }
  }

  fun setMiddleClickListener(listener: (View) -> Unit) {
    findViewById<MaterialButton>(R.id.tickets_module_btn2)!!.setOnClickListener { btnView ->
      moduleBaseDelegate?.userDidPressActionButton(moduleId.orEmpty(), (btnView as MaterialButton).text.toString(), "MiddleButton")
      listener(btnView)
    }
  }

  fun setRightClickListener(listener: (View) -> Unit) {
    findViewById<MaterialButton>(R.id.tickets_module_btn3)!!.setOnClickListener { btnView ->
      moduleBaseDelegate?.userDidPressActionButton(moduleId.orEmpty(), (btnView as MaterialButton).text.toString(), "RightClick")
      listener(btnView)
    }
  }

  /**
   * The handler always builds ExtraData from the view alone, so order stays null.
   */
  fun setLeftClickListenerWithOrderSelector(listener: (ExtraData) -> Unit) {
    leftClickListenerForOrderSelector = listener
    firstButton.setOnClickListener { btnView ->
      moduleBaseDelegate?.userDidPressActionButton(moduleId.orEmpty(), (btnView as MaterialButton).text.toString(), "LeftClick")
      listener(ExtraData(btnView))
    }
  }

  /**
   * Looked up on each access; the !! throws if the inflated layout has no tickets_module_btn1.
   */
  val firstButton: MaterialButton
    get() = findViewById<MaterialButton>(R.id.tickets_module_btn1)!!

  fun setMiddleClickListenerWithOrderSelector(listener: (ExtraData) -> Unit) {
    middleClickListenerForOrderSelector = listener
    findViewById<MaterialButton>(R.id.tickets_module_btn2)!!.setOnClickListener { btnView ->
      moduleBaseDelegate?.userDidPressActionButton(moduleId.orEmpty(), (btnView as MaterialButton).text.toString(), "MiddleButton")
      listener(ExtraData(btnView))
    }
  }

  fun setRightClickListenerWithOrderSelector(listener: (ExtraData) -> Unit) {
    rightClickListenerForOrderSelector = listener
    findViewById<MaterialButton>(R.id.tickets_module_btn3)!!.setOnClickListener { btnView ->
      moduleBaseDelegate?.userDidPressActionButton(moduleId.orEmpty(), (btnView as MaterialButton).text.toString(), "RightClick")
      listener(ExtraData(btnView))
    }
  }

  /**
   * order defaults to null when only the view is given.
   */
  data class ExtraData(val view: View, val order: TicketsModuleDelegate.Order? = null)

  class ImageOverride {
    var imageDrawableSrc: Int? = null
      private set
    var gradientAlpha: Float? = null
      private set
    var imageUrl: String? = null
      private set
    /**
     * Each instance is built from exactly one source, so override sets either a URL image or a
     * drawable, never both.
     */
    constructor(src: Int, gradientAlpha: Float? = null) {
      this.imageDrawableSrc = src
      this.gradientAlpha = gradientAlpha
    }

    constructor(url: String, gradientAlpha: Float? = null) {
      this.imageUrl = url
      this.gradientAlpha = gradientAlpha
    }

    fun override(imageView: ImageView) {
      // Picasso loads asynchronously and scales the image to 300 by 300 pixels with a center crop
      // before showing it.
      imageUrl?.let { Picasso.get().load(it).resize(300, 300).centerCrop().into(imageView) }
      imageDrawableSrc?.let { imageView.setImageDrawable(ContextCompat.getDrawable(imageView.context, it)) }
      // Vertical gradient from white towards black, darkened by the given alpha
      gradientAlpha?.let {
        // For example, gradientAlpha 0.5 blends to 0xFF7F7F7F, giving white at the top down to mid
        // grey; 0 gives flat white and 1 gives white to black. The gradient is set as the
        // background, so it shows only where the image leaves the view uncovered.
        val gd = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
          intArrayOf(Color.WHITE, ColorUtils.blendARGB(Color.WHITE, Color.BLACK, it)))
        imageView.background = gd
      }
    }
  }

  data class TextOverride(val text: String, val orientation: Orientation? = null) {
    enum class Orientation {
      LEFT, CENTER, RIGHT
    }

    fun override(textView: TextView) {
      textView.text = text
      // A null orientation leaves the view's current gravity untouched.
      orientation?.let {
        textView.gravity = when (it) {
          // START and END follow the layout direction, so LEFT becomes right-aligned in
          // right-to-left layouts.
          Orientation.LEFT -> Gravity.START
          Orientation.CENTER -> Gravity.CENTER
          Orientation.RIGHT -> Gravity.END
        }
      }
    }
  }

  private fun setButtonTheme(button: MaterialButton): MaterialButton {
    // Colors are read at call time, so a later change to the client colors reaches a button only
    // when its text setter runs again.
    val colors = TicketsSDKSingleton.clientColors
    button.setTextColor(colors.onPrimary.toArgb())
    button.backgroundTintList = ColorStateList.valueOf(colors.primary.toArgb())
    return button
  }
}
