package com.dranotix.android.shared;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Sizes of the screen and of the system bars, in pixels.
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    /**
     * Height of the status bar as the platform defines it; 0 when it defines none.
     */
    public static int getStatusBarHeight(Context context) {
        return getSystemDimension(context, "status_bar_height");
    }

    /**
     * Height of the navigation bar as the platform defines it; 0 when it defines none.
     */
    public static int getNavigationBarSize(Context context) {
        return getSystemDimension(context, "navigation_bar_height");
    }

    /**
     * Width (x) and height (y) of the whole display, system bars included.
     */
    public static Point getRealScreenSize(Context context) {
        Point size = new Point();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getRealSize(size);
        } else {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            size.set(metrics.widthPixels, metrics.heightPixels);
        }
        return size;
    }

    private static int getSystemDimension(Context context, String name) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
