/*
 * Clips an ImageView to an oval that fills its bounds. On API 21 and later, an outline provider
 * with setClipToOutline clips the view itself, and onDraw also clips the canvas to an oval path.
 * That path is rebuilt only when the view's size changes. The path and rect are taken from a
 * ClipPathHelper on attach and handed back on detach, so the clipping in onDraw relies on the view
 * being attached. In edit mode none of this is set up, and the image draws unclipped.
 */
package com.dranotix.mobile.android.library.onboarding.trackfavorites.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;


public class OvalImageView extends ImageView {

  private ClipPathHelper clipHelper;
  private RectF clipBounds;
  private Path clipPath;

  public OvalImageView(Context context) {
    super(context);
    init();
  }

  public OvalImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  private void init() {
    if (isInEditMode()) {
      return;
    }
    clipHelper = new ClipPathHelper();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      setOutlineProvider(new OvalOutlineProvider());
      setClipToOutline(true);
    }
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (isInEditMode()) {
      return;
    }
    clipBounds = clipHelper.obtainRectF();
    clipPath = clipHelper.obtainPath();
  }

  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (isInEditMode()) {
      return;
    }
    // After release both fields are null until the next attach, so the clipping in onDraw depends
    // on onAttachedToWindow having run first.
    clipHelper.releasePath(clipPath);
    clipHelper.releaseRectF(clipBounds);
    clipPath = null;
    clipBounds = null;
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  @Override protected void onDraw(Canvas canvas) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !isInEditMode()) {
      updateClipPath();
      // The clip is applied before super.onDraw so that the image itself is drawn only inside the
      // oval.
      canvas.clipPath(clipPath);
    }

    super.onDraw(canvas);
  }

  private void updateClipPath() {
    // The oval is built while the path is empty or the view size no longer matches the bounds it
    // was built with.
    if (clipPath.isEmpty() || clipBounds.width() != getWidth()
        || clipBounds.height() != getHeight()) {
      // The oval follows the view's full bounds, so a 120x80 view gets an ellipse 120 wide and 80
      // tall, not a circle.
      clipBounds.set(0, 0, getWidth(), getHeight());
      clipPath.reset();
      clipPath.addOval(clipBounds, Path.Direction.CW);
    }
  }

  /**
   * Supplies an oval outline sized to the view's current width and height, which setClipToOutline
   * uses to clip the view on API 21 and later.
   */
  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  static class OvalOutlineProvider extends ViewOutlineProvider {
    private OvalOutlineProvider() {}

    @Override public void getOutline(View view, Outline outline) {
      outline.setOval(0, 0, view.getWidth(), view.getHeight());
    }
  }
}
