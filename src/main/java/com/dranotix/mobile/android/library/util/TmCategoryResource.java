/*
 * Supplies fixed drawable ids for each event category to the shared AbstractCategoryResource
 * contract, and reports that no subcategory has its own image.
 */
package com.dranotix.mobile.android.library.util;

import com.dranotix.android.shared.resource.AbstractCategoryResource;
import com.dranotix.mobile.android.library.R;

public class TmCategoryResource extends AbstractCategoryResource {

    public static final int CATEGORY_IMAGE_MUSIC = R.drawable.tm_category_image_music;
    public static final int CATEGORY_IMAGE_ART_THEATER = R.drawable.tm_category_image_arts;
    public static final int CATEGORY_IMAGE_FAMILY = R.drawable.tm_category_image_family;
    public static final int CATEGORY_IMAGE_SPORTS = R.drawable.tm_category_image_sports;
    /**
     * Misc reuses the arts drawable, so art/theater, misc and default all resolve to the same
     * image.
     */
    public static final int CATEGORY_IMAGE_MISC = R.drawable.tm_category_image_arts;
    public static final int CATEGORY_IMAGE_DEFAULT = CATEGORY_IMAGE_MISC;

    @Override
    public int getMusicImageResourceId() {
        return CATEGORY_IMAGE_MUSIC;
    }

    @Override
    public int getArtTheaterImageResourceId() {
        return CATEGORY_IMAGE_ART_THEATER;
    }

    @Override
    public int getFamilyImageResourceId() {
        return CATEGORY_IMAGE_FAMILY;
    }

    @Override
    public int getSportImageResourceId() {
        return CATEGORY_IMAGE_SPORTS;
    }

    @Override
    public int getMiscImageResourceId() {
        return CATEGORY_IMAGE_MISC;
    }

    @Override
    public int getDefaultCategoryImageResourceId() {
        return CATEGORY_IMAGE_DEFAULT;
    }

    /**
     * Returns false for any pair of ids, so no category falls through to a subcategory image here.
     */
    @Override
    public boolean hasSubCategoryImage(int mainCategoryId, int subCategoryId) {
        return false;
    }
}
