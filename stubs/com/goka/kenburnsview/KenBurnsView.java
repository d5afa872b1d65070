// Stand-in for KenBurnsView (com.goka.kenburnsview), which no registry serves: a frame that shows
// a list of drawable images one after the other, each slowly zooming and panning, with a
// cross-fade between them; a ViewPager set on it picks the image shown. Its callers use the
// library's shrunk method names: ˊ(List) loads the images, ॱ() starts (resumes) the show, ˎ()
// stops (pauses) it.
package com.goka.kenburnsview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class KenBurnsView extends FrameLayout {

    private static final float MAX_SCALE = 1.2f;

    private final ImageView[] imageViews = new ImageView[2];
    private final List<Integer> resourceIds = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable swapImageRunnable = new Runnable() {
        @Override
        public void run() {
            showImage((currentIndex + 1) % Math.max(1, resourceIds.size()));
            handler.postDelayed(this, swapMs);
        }
    };

    private int swapMs = 10000;
    private int fadeInOutMs = 400;
    private int activeView = 0;
    private int currentIndex = 0;
    private boolean running;
    private ViewPager pager;

    public KenBurnsView(Context context) {
        this(context, null);
    }

    public KenBurnsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KenBurnsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        for (int i = 0; i < imageViews.length; i++) {
            imageViews[i] = new ImageView(context);
            imageViews[i].setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageViews[i].setAlpha(i == 0 ? 1f : 0f);
            addView(imageViews[i], new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        for (ImageView imageView : imageViews) {
            imageView.setScaleType(scaleType);
        }
    }

    public void setSwapMs(int swapMs) {
        this.swapMs = swapMs;
    }

    public void setFadeInOutMs(int fadeInOutMs) {
        this.fadeInOutMs = fadeInOutMs;
    }

    /**
     * Loads the drawable resources to show, in order; the first is shown at once.
     */
    public void ˊ(List<Integer> resourceIds) {
        this.resourceIds.clear();
        this.resourceIds.addAll(resourceIds);
        if (!this.resourceIds.isEmpty()) {
            currentIndex = 0;
            imageViews[activeView].setImageResource(this.resourceIds.get(0));
            animateImage(imageViews[activeView]);
        }
    }

    /**
     * The pager's page chooses the image: turning a page shows that page's image.
     */
    public void setPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position != currentIndex && position < resourceIds.size()) {
                    showImage(position);
                    if (running) {
                        handler.removeCallbacks(swapImageRunnable);
                        handler.postDelayed(swapImageRunnable, swapMs);
                    }
                }
            }
        });
    }

    /**
     * Starts (or resumes) swapping the images.
     */
    public void ॱ() {
        if (!running && resourceIds.size() > 1) {
            running = true;
            handler.postDelayed(swapImageRunnable, swapMs);
        }
    }

    /**
     * Stops swapping the images.
     */
    public void ˎ() {
        running = false;
        handler.removeCallbacks(swapImageRunnable);
    }

    private void showImage(int index) {
        if (resourceIds.isEmpty()) {
            return;
        }
        currentIndex = index;
        int inactiveView = 1 - activeView;
        ImageView incoming = imageViews[inactiveView];
        ImageView outgoing = imageViews[activeView];
        incoming.setImageResource(resourceIds.get(index));
        incoming.setAlpha(0f);
        incoming.bringToFront();
        ObjectAnimator.ofFloat(incoming, View.ALPHA, 0f, 1f).setDuration(fadeInOutMs).start();
        ObjectAnimator.ofFloat(outgoing, View.ALPHA, outgoing.getAlpha(), 0f).setDuration(fadeInOutMs).start();
        animateImage(incoming);
        activeView = inactiveView;
        if (pager != null && pager.getCurrentItem() != index) {
            pager.setCurrentItem(index, false);
        }
    }

    private void animateImage(ImageView imageView) {
        float scale = 1f + (float) Math.random() * (MAX_SCALE - 1f);
        imageView.setScaleX(1f);
        imageView.setScaleY(1f);
        imageView.setTranslationX(0f);
        imageView.setTranslationY(0f);
        float maxShiftX = getWidth() * (scale - 1f) / 2f;
        float maxShiftY = getHeight() * (scale - 1f) / 2f;
        imageView.animate()
                .scaleX(scale)
                .scaleY(scale)
                .translationX((float) (Math.random() * 2 - 1) * maxShiftX)
                .translationY((float) (Math.random() * 2 - 1) * maxShiftY)
                .setDuration(swapMs + fadeInOutMs);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(swapImageRunnable);
        super.onDetachedFromWindow();
    }
}
