package com.dranotix.mobile.android.library.onboarding.trackfavorites.widget;

import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayDeque;

/**
 * Lends the Path and RectF objects that views use to clip their drawing, so that views attached
 * and detached again reuse them instead of allocating new ones. Obtained objects come back empty.
 */
public class ClipPathHelper {

    private static final ArrayDeque<Path> PATHS = new ArrayDeque<>();
    private static final ArrayDeque<RectF> RECTS = new ArrayDeque<>();

    public Path obtainPath() {
        synchronized (PATHS) {
            Path path = PATHS.poll();
            return path != null ? path : new Path();
        }
    }

    public void releasePath(Path path) {
        if (path == null) {
            return;
        }
        path.reset();
        synchronized (PATHS) {
            PATHS.push(path);
        }
    }

    public RectF obtainRectF() {
        synchronized (RECTS) {
            RectF rect = RECTS.poll();
            return rect != null ? rect : new RectF();
        }
    }

    public void releaseRectF(RectF rect) {
        if (rect == null) {
            return;
        }
        rect.setEmpty();
        synchronized (RECTS) {
            RECTS.push(rect);
        }
    }
}
