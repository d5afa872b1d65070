/*
 * Keeps one decoded Bitmap per drawable resource id in a process-wide enum singleton, so repeated
 * requests reuse it instead of decoding again. getBitmap looks up by resource id, and
 * getCategoryBitmap first turns a category index into its resource id; both share one map.
 */
package com.dranotix.android.shared.imagecache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dranotix.android.shared.SharedToolkit;

import java.util.HashMap;
import java.util.Map;

/**
 * To keep one copy of default resource bitmap in memory,
 * Client should always request resource bitmap through this class.
 */
public enum ResourceImageManager {

    INSTANCE;

    private final Map<Integer, Bitmap> cache = new HashMap<>();

    public Bitmap getBitmap(int resId, Context context) {
        Bitmap toReturn = cache.get(resId);

        // Id -1 skips decoding and returns null; a null decode result is stored but decoded again
        // on the next call.
        if (toReturn == null && resId != -1) {
            toReturn = BitmapFactory.decodeResource(context.getResources(), resId);
            cache.put(resId, toReturn);
        }

        return toReturn;
    }

    public Bitmap getCategoryBitmap(int categoryIndex, Context context) {
        // Resolving to the drawable id first lets category and plain lookups share entries for the
        // same drawable.
        int categoryRef = SharedToolkit.getCategoryResource().getCategoryImageRsid(categoryIndex);

        Bitmap toReturn = cache.get(categoryRef);

        if (toReturn == null) {
            toReturn = BitmapFactory.decodeResource(context.getResources(), categoryRef);
            cache.put(categoryRef, toReturn);
        }

        return toReturn;
    }
}
