// Stand-in for PageIndicatorView (com.rd), which no registry serves: a row of dots, one per page,
// the selected one filled, that can follow a ViewPager.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class PageIndicatorView extends View {
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private int count;
  private int selection;

  public PageIndicatorView(Context context) {
    this(context, null);
  }

  /**
   * Attributes go only to View; this stub reads none of the library's own indicator attributes,
   * such as the dot count or radius, which the library reads from XML.
   */
  public PageIndicatorView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setViewPager(ViewPager pager) {
    if (pager.getAdapter() != null) {
      setCount(pager.getAdapter().getCount());
    }
    setSelection(pager.getCurrentItem());
    pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        setSelection(position);
      }
    });
  }

  public int getCount() {
    return count;
  }

  public void setCount(int count) {
    this.count = Math.max(0, count);
    requestLayout();
    invalidate();
  }

  public int getSelection() {
    return selection;
  }

  public void setSelection(int position) {
    // Redraws at once, without the animated change the library shows between dots.
    selection = position;
    invalidate();
  }

  private float radius() {
    return 4 * getResources().getDisplayMetrics().density;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int r = (int) Math.ceil(radius());
    int width = count == 0 ? 0 : count * 2 * r + (count - 1) * 2 * r;
    setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
        resolveSize(2 * r + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    float r = radius();
    float cy = getPaddingTop() + r;
    for (int i = 0; i < count; i++) {
      float cx = getPaddingLeft() + r + i * 4 * r;
      paint.setAlpha(i == selection ? 255 : 90);
      canvas.drawCircle(cx, cy, r, paint);
    }
  }
}
