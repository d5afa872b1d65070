/*
 * Shows lines of text one at a time, scrolling automatically. Each added line is inflated into a
 * vertical container inside this ScrollView. startAnimation schedules a runnable on a Handler that
 * every five seconds animates scrollY down one line and returns to the top after the last one. All
 * touches are consumed, so the user cannot scroll, and detaching from the window clears lines and
 * stops the loop.
 */
package com.dranotix.mobile.android.library.ui.views;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dranotix.mobile.android.library.R;

public class ScrollingTextView extends ScrollView {
    /**
     * Both times are in milliseconds: the pause between moves and the length of each scroll
     * animation.
     */
    private static final long SCROLL_DELAY = 5000;
    private static final long SCROLL_DURATION = 1000;

    private Handler handler;
    private LinearLayout container;
    private int numberOfLines;
    private int lineHeight;
    /**
     * Index of the line currently shown; scrolling moves between 0 and numberOfLines - 1.
     */
    private int currentLineIndex;


    public ScrollingTextView(Context context) {
        super(context);
        handler = new Handler();
        init();
    }

    public ScrollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new Handler();
        init();
    }

    public ScrollingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        handler = new Handler();
        init();
    }

    public ScrollingTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        handler = new Handler();
        init();
    }

    public void addLine(String line) {
        TextView textView = (TextView) View.inflate(getContext(), R.layout.scrolling_textview_line, null);
        textView.setText(line);
        container.addView(textView);
        numberOfLines++;
    }

    /**
     * Each call starts its own repeating runnable, so call it once per reset to get a single loop.
     */
    public void startAnimation() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With 3 lines the index goes 0, 1, 2, then back to 0. With 0 or 1 lines each tick
                // scrolls to the top.
                if (currentLineIndex < (numberOfLines - 1)) {
                    scrollDownOneLine();
                } else {
                    scrollToTop();
                }
                // The runnable reschedules itself, so the loop runs until reset removes it.
                handler.postDelayed(this, SCROLL_DELAY);
            }
        }, SCROLL_DELAY);
    }

    public void reset() {
        container.removeAllViews();
        // A null token removes every pending callback, which stops the loop.
        handler.removeCallbacksAndMessages(null);
        numberOfLines = 0;
        currentLineIndex = 0;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void init() {
        container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        container.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(container);

        // Scroll offsets are multiples of this dimension, so each inflated line needs exactly this
        // height to stay aligned.
        lineHeight = getResources().getDimensionPixelSize(R.dimen.scrolling_text_view_line_height);

        // Consume all touches so the user cannot scroll manually
        setOnTouchListener((view, motionEvent) -> true);
    }

    private void scrollDownOneLine() {
        currentLineIndex += 1;
        scrollToLine(currentLineIndex);
    }

    private void scrollToTop() {
        scrollToLine(0);
        currentLineIndex = 0;
    }

    private void scrollToLine(int lineIndex) {
        ObjectAnimator scrollDownAnimator = ObjectAnimator.ofInt(this, "scrollY", lineIndex * lineHeight);
        scrollDownAnimator.setDuration(SCROLL_DURATION);
        scrollDownAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the scheduled runnable once the view leaves the window.
        reset();
    }
}
