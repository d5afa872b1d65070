/*
 * Implements a Picasso Transformation. transform cuts the source down to a centred square and
 * paints that square through a circular shader onto a new bitmap. key returns a fixed name, so
 * Picasso can cache circled results apart from plain loads of the same image.
 */
package com.dranotix.android.shared.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Crops a loaded image to a circle: the largest centred square of the source, drawn through a
 * circular mask (e.g. profile pictures).
 */
public class CircleImageTransformation implements Transformation {

    @Override
    public Bitmap transform(final Bitmap source) {
        final int size = Math.min(source.getWidth(), source.getHeight());
        // The offsets centre the square. For example, a 300x200 source gives size 200, x 50 and y
        // 0, and an odd difference rounds down by one pixel.
        final int x = (source.getWidth() - size) / 2;
        final int y = (source.getHeight() - size) / 2;

        final Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        // createBitmap can return the source itself when the square covers all of it. Recycling
        // the source in that case would destroy the bitmap that is about to be drawn.
        if (squared != source) {
            source.recycle();
        }

        // getConfig can return null for some bitmaps, so ARGB_8888 is used as a fallback; its
        // alpha channel leaves the corners outside the circle transparent.
        final Bitmap.Config config = squared.getConfig() != null ? squared.getConfig() : Bitmap.Config.ARGB_8888;
        final Bitmap result = Bitmap.createBitmap(size, size, config);
        final Canvas canvas = new Canvas(result);
        final Paint paint = new Paint();
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        final float radius = size / 2f;
        // Both bitmaps are size by size, so the shader maps the square's pixels one to one, and
        // only the circle of that radius is painted.
        canvas.drawCircle(radius, radius, radius, paint);

        // The square has already been drawn into result. Picasso expects a transform that returns
        // a new bitmap to recycle its input.
        squared.recycle();
        return result;
    }

    @Override
    public String key() {
        return "circle";
    }
}
