package com.dranotix.android.shared.imagecache;

import com.dranotix.android.shared.R;

/**
 * The sizes at which the image views show an image: integer resources for the width and height
 * in pixels, read through ToolkitHelper.getInteger.
 */
public enum ImageDimension {
    EVENT_LIST(R.integer.tm_event_list_image_width, R.integer.tm_event_list_image_height),
    EVENT_SUMMARY(R.integer.tm_event_summary_image_width, R.integer.tm_event_summary_image_height);

    private final int width;
    private final int height;

    ImageDimension(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The integer resource id of the width. */
    public int getWidth() {
        return width;
    }

    /** The integer resource id of the height. */
    public int getHeight() {
        return height;
    }
}
