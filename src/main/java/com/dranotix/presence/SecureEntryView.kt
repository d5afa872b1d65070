package com.dranotix.presence

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

import com.dranotix.presence.databinding.SecureEntryViewBinding

import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * SecureEntryView: A custom view that displays a barcode (PDF417, QR Code, or Aztec)
 * along with an optional subtitle and a refresh button. It supports loading animations,
 * error states, and dynamic layout measurements to fit the content appropriately.
 *
 * Key Features:
 * - Renders PDF417, QR Code, and Aztec barcode types.
 * - Handles the animated loading state, the refresh button and the error state.
 * - Uses view binding for efficient view lookups and manipulation.
 * - Supports dynamic resizing based on the barcode type and alignment based on the subtitle length.
 */
class SecureEntryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // The root binding object obtained from inflating the layout via View Binding.
    // This gives type-safe access to all views defined in secure_entry_view.xml.
    private val binding: SecureEntryViewBinding by lazy {
        // Use the context's layout inflater and inflate the layout into this view.
        val inflater = LayoutInflater.from(context)
        // Inflation attaches the layout to this FrameLayout. Because it is lazy, it happens on the
        // first access to binding, at the latest during onMeasure.
        SecureEntryViewBinding.inflate(inflater, this)
    }

    private var suggestedMinHeight: Int = 0

    /**
     * Converts dp to pixels for the current density and rounds to the nearest pixel.
     */
    private fun dpToPx(dp: Float): Int {
        val metrics = resources.displayMetrics
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            metrics
        ).roundToInt()
    }

    /**
     * Returns the per-type value instead of the background-based default, so onMeasure follows the
     * current barcode type.
     */
    override fun getSuggestedMinimumHeight(): Int {
        return suggestedMinHeight
    }

    override fun getSuggestedMinimumWidth(): Int {
        return resources.getDimensionPixelSize(R.dimen.se_sdk_view_min_width)
    }

    init {
        // Starts with the general minimum height until a barcode type replaces it in showBitmap.
        suggestedMinHeight = resources.getDimensionPixelSize(R.dimen.se_sdk_view_min_height)
    }

    /**
     * Sets both refresh click listeners (for PDF417 and Aztec views) to the provided lambda.
     */
    fun setRefreshClickListener(listener: () -> Unit) {
        // Both refresh views call the same listener.
        binding.refreshView.setOnClickListener { listener() }
        binding.aztecRefreshView.setOnClickListener { listener() }
    }

    /**
     * Displays the given bitmap according to the specified barcode type.
     * If the barcode type is rotating PDF417, the refresh button is set up.
     */
    internal fun showBitmap(bitmap: Bitmap, barcodeType: BarcodeType, subtitle: String?) {
        // Reset first so the previous type's view is hidden and the spinner shows until the
        // matching display call below hides it.
        resetUI()
        suggestedMinHeight = resources.getDimensionPixelSize(R.dimen.se_sdk_view_min_height)
        binding.pdf417View.setMinHeight(resources.getDimensionPixelSize(R.dimen.se_sdk_pdf_417_min_height))
        when (barcodeType) {
            BarcodeType.Pdf417.Rotating.SignedAndEncrypted -> {
                // The signed-and-encrypted type raises the minimum height, which changes the
                // aspect ratio used in onMeasure and so the measured height.
                suggestedMinHeight = resources.getDimensionPixelSize(R.dimen.se_sdk_view_min_height_ret)
                binding.pdf417View.setMinHeight(
                    resources.getDimensionPixelSize(R.dimen.se_sdk_pdf_417_min_height_ret)
                )
                displayPdf417(bitmap, subtitle)
            }

            BarcodeType.Pdf417.Static,
            BarcodeType.Pdf417.Rotating.Default,
            BarcodeType.Pdf417.Rotating.Encrypted ->
                displayPdf417(bitmap, subtitle)

            BarcodeType.QrCode ->
                displayQRCode(bitmap, subtitle)

            is BarcodeType.Aztec -> {
                // Aztec sets its own minimum height. That value also bounds the Aztec layout in
                // onMeasure.
                suggestedMinHeight = resources.getDimensionPixelSize(R.dimen.se_sdk_aztec_view_height)
                displayAztec(bitmap)
            }

        }

        // Only rotating PDF417 codes show the refresh button. All other types hide it.
        if (barcodeType is BarcodeType.Pdf417.Rotating) setRefreshButton()
        else binding.refreshView.visibility = View.GONE
    }

    /**
     * Resets the UI: shows the loading view with animation and hides other views.
     */
    private fun resetUI() {
        // Show the loading view
        binding.loadingView.visibility = View.VISIBLE

        // Load and set the loading animation
        val avd = AnimatedVectorDrawableCompat.create(context, R.drawable.se_sdk_loading_animated_vector)
        binding.loadingView.setImageDrawable(avd)
        (binding.loadingView.drawable as? Animatable)?.takeIf { !it.isRunning }?.start()

        // Hide other views
        binding.qrImageView.visibility = View.GONE
        binding.pdf417View.visibility = View.GONE
        binding.errorLinearLayout.visibility = View.GONE
        binding.aztecLayout.visibility = View.GONE
    }

    /**
     * Displays an error message with an optional icon; without an icon the icon view is hidden.
     */
    fun showError(errorText: String, errorIcon: Drawable?) {
        binding.errorTextView.text = errorText
        // Alpha is restored to fully opaque so a later show does not begin partly faded.
        binding.pdf417View.alpha = 1.0f
        binding.pdf417View.visibility = View.GONE
        binding.aztecLayout.alpha = 1.0f
        binding.aztecLayout.visibility = View.GONE
        binding.qrImageView.alpha = 1.0f
        binding.qrImageView.visibility = View.GONE
        binding.loadingView.visibility = View.GONE
        (binding.loadingView.drawable as? Animatable)?.stop()

        if (errorIcon != null) {
            binding.errorImageView.setImageDrawable(errorIcon)
            binding.errorImageView.visibility = View.VISIBLE
        } else {
            binding.errorImageView.setImageDrawable(null)
            binding.errorImageView.visibility = GONE
        }

        binding.errorLinearLayout.visibility = View.VISIBLE

        // The error layout becoming visible can change the content size, so layout and drawing are
        // requested again.
        requestLayout()
        invalidate()
    }

    /**
     * Enables or disables the QR code animation of the QrCodeView.
     */
    fun toggleQrCodeAnimation(enable: Boolean) {
        binding.qrImageView.toggleAnimation(enable)
    }

    /**
     * Measure children and determine how this view should resize itself.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Error children are measured against the parent's specs before this view has set its own
        // size.
        measureChildWithMargins(binding.errorImageFrameLayout, widthMeasureSpec, 0, heightMeasureSpec, 0)
        measureChildWithMargins(binding.errorImageView, widthMeasureSpec, 0, heightMeasureSpec, 0)
        measureChildWithMargins(binding.errorTextView, widthMeasureSpec, 0, heightMeasureSpec, 0)

        val desiredWidth = resolveSize(suggestedMinimumWidth, widthMeasureSpec)
        // The width never drops below the minimum width, even when the parent offers less.
        val maxWidth = max(suggestedMinimumWidth, desiredWidth)
        // The ratio of the minimum width to the minimum height fixes the view's shape. For
        // example, minimums of 300×150 px give 2.0, so a width of 600 px yields a height of 300
        // px.
        val aspectRatio = suggestedMinimumWidth / (suggestedMinimumHeight * 1.0f)
        val calculatedHeight = (maxWidth / aspectRatio).toInt()

        setMeasuredDimension(maxWidth, calculatedHeight)

        binding.pdf417View.measure(
            MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(calculatedHeight, MeasureSpec.AT_MOST)
        )
        // Both dimensions are capped by the same value, so the Aztec layout fits inside a square.
        binding.aztecLayout.measure(
            MeasureSpec.makeMeasureSpec(suggestedMinHeight, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(suggestedMinHeight, MeasureSpec.AT_MOST)
        )
        binding.qrImageView.measure(
            MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(calculatedHeight, MeasureSpec.EXACTLY)
        )
        binding.refreshView.measure(
            MeasureSpec.makeMeasureSpec(dpToPx(REFRESH_VIEW_MEASURE_SPEC_DP), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(dpToPx(REFRESH_VIEW_MEASURE_SPEC_DP), MeasureSpec.EXACTLY)
        )

        measureErrorLinearLayout()
        measureLoadingAndAnimationViews()
    }

    /**
     * Measure the loading view with the PDF417 view's aspect ratio.
     */
    private fun measureLoadingAndAnimationViews() {
        val paddingLR = paddingLeft + paddingRight
        val availableWidth = max(0.0, (measuredWidth - paddingLR).toDouble()).toInt()
        val width = MeasureSpec.makeMeasureSpec(availableWidth, MeasureSpec.EXACTLY)
        // Loading height is the available width divided by the PDF417 minimum width/height ratio,
        // because with an EXACTLY spec getDefaultSize returns availableWidth. For example, 600 px
        // with a 300×100 minimum gives 200 px.
        val height = MeasureSpec.makeMeasureSpec(
            (getDefaultSize(binding.pdf417View.suggestedMinimumWidth, width) / (
                    binding.pdf417View.suggestedMinimumWidth.toFloat() / binding.pdf417View.suggestedMinimumHeight
                    )).toInt(),
            MeasureSpec.EXACTLY
        )
        binding.loadingView.measure(width, height)
    }

    /**
     * Measure the error layout, capped by the available space and its own minimum size plus padding.
     */
    private fun measureErrorLinearLayout() {
        val paddingLR = paddingLeft + paddingRight
        val paddingTB = paddingTop + paddingBottom
        // Error width is the smaller of the space inside this view's padding and the layout's own
        // minimum width plus its padding. For example, min(560, 240 + 32) = 272.
        val errorLayoutWidth = min(
            max(0.0, (measuredWidth - paddingLR).toDouble()).toInt().toDouble(),
            (binding.errorLinearLayout.minimumWidth + binding.errorLinearLayout.paddingLeft + binding.errorLinearLayout.paddingRight).toDouble()
        ).toInt()
        val errorLayoutHeight = MeasureSpec.makeMeasureSpec(
            min(
                max(0.0, (measuredHeight - paddingTB).toDouble()).toInt().toDouble(),
                (binding.errorLinearLayout.minimumHeight + binding.errorLinearLayout.paddingTop + binding.errorLinearLayout.paddingBottom).toDouble()
            ).toInt(),
            MeasureSpec.EXACTLY
        )
        binding.errorLinearLayout.measure(
            MeasureSpec.makeMeasureSpec(errorLayoutWidth, MeasureSpec.EXACTLY),
            errorLayoutHeight
        )
    }

    private fun setupQrCodeViewForDisplay(bitmap: Bitmap, subtitle: String?) {
        binding.qrImageView.setImageBitmap(bitmap)
        binding.qrImageView.subtitleText = subtitle
    }

    private fun displayPdf417(bitmap: Bitmap, subtitle: String?) {
        binding.loadingView.visibility = View.GONE
        (binding.loadingView.drawable as? Animatable)?.stop()
        binding.pdf417View.visibility = View.VISIBLE
        binding.pdf417View.setImageBitmap(bitmap)
        binding.pdf417View.subtitleText = subtitle
    }

    private fun displayAztec(bitmap: Bitmap) {
        binding.loadingView.visibility = View.GONE
        (binding.loadingView.drawable as? Animatable)?.stop()
        binding.aztecLayout.visibility = View.VISIBLE
        binding.aztecView.setImageBitmap(bitmap)
    }

    private fun displayQRCode(bitmap: Bitmap, subtitle: String?) {
        binding.loadingView.visibility = View.GONE
        binding.loadingView.drawable?.let { (it as Animatable).stop() }
        binding.qrImageView.apply {
            setupQrCodeViewForDisplay(bitmap, subtitle)
            alpha = 1.0f
            visibility = View.VISIBLE
        }
    }

    /**
     * Positions and shows the refresh button beside the PDF417 subtitle.
     */
    private fun setRefreshButton() {
        // Posted so it runs after the PDF417 view has its subtitle and measurements. The attach
        // check skips the work if the view was detached before the runnable ran.
        binding.pdf417View.post {
            if (!isAttachedToWindow) return@post

            val textPaint = binding.pdf417View.subtitlePaint
            val subtitleText = binding.pdf417View.subtitleText ?: ""
            val subtitleWidth = textPaint.measureText(subtitleText)
            // The button is shifted by half the subtitle width plus 28 dp. For example, a 100 px
            // subtitle at density 2 gives 50 + 56 = 106 px.
            val translationX = (subtitleWidth / 2) + dpToPx(REFRESH_BUTTON_EXTRA_WIDTH_DP)

            // Before the first measure pass the height is 0, so the earlier vertical offset is
            // kept.
            if (binding.pdf417View.measuredHeight > 0) {
                val translationY =
                    (binding.pdf417View.measuredHeight / 2f) - dpToPx(REFRESH_BUTTON_REDUCED_HEIGHT_DP)
                binding.refreshView.translationY = translationY
            }

            binding.refreshView.translationX = translationX
            binding.refreshView.colorFilter = PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN)
            binding.refreshView.visibility = View.VISIBLE
        }
    }

    companion object {
        private const val REFRESH_BUTTON_EXTRA_WIDTH_DP = 28.0f
        private const val REFRESH_BUTTON_REDUCED_HEIGHT_DP = 16.0f
        private const val REFRESH_VIEW_MEASURE_SPEC_DP = 32.0f
    }
}
