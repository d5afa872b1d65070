// Stand-in for the hologram SDK's HologramView (no registry serves that SDK): the moving
// rainbow sheen laid over a live ticket's barcode, so a screenshot can be told from the live
// ticket. Drawn plainly: a diagonal colour gradient that sweeps across the view while it runs.
package com.dranotix.hologram.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class HologramView extends View {

    private static final long SWEEP_MILLIS = 2400L;
    private static final int[] COLORS = {
            0x00FFFFFF, 0x66FF4081, 0x6640C4FF, 0x6669F0AE, 0x66FFD740, 0x00FFFFFF
    };

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private LinearGradient gradient;
    private boolean running;
    private long startedAt;

    public HologramView(Context context) {
        super(context);
    }

    public HologramView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HologramView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the view and starts the sweep. */
    public void start() {
        setVisibility(VISIBLE);
        if (!running) {
            running = true;
            startedAt = SystemClock.uptimeMillis();
            invalidate();
        }
    }

    /** Stops the sweep; the view stays as it is. */
    public void stop() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        gradient = new LinearGradient(0, 0, w, h, COLORS, null, Shader.TileMode.CLAMP);
        paint.setShader(gradient);
    }

    @Override
    protected void onDetachedFromWindow() {
        running = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (gradient == null || getWidth() == 0) {
            return;
        }
        float phase = running ? ((SystemClock.uptimeMillis() - startedAt) % SWEEP_MILLIS) / (float) SWEEP_MILLIS : 0.5f;
        matrix.setTranslate((phase * 2f - 1f) * getWidth(), 0);
        gradient.setLocalMatrix(matrix);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        if (running) {
            postInvalidateOnAnimation();
        }
    }
}
