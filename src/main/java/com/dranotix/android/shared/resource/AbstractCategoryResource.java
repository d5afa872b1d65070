package com.dranotix.android.shared.resource;

import android.content.Context;

import com.dranotix.android.shared.R;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.ToolkitHelper;

/**
 * The app's images of the parent categories (music, arts and theater, family, sports, misc) and a
 * default. getCategoryImageRsid picks the image of a parent category id, as the category resource
 * ids name them; any other id gets the default image.
 */
public abstract class AbstractCategoryResource {

    public abstract int getMusicImageResourceId();

    public abstract int getArtTheaterImageResourceId();

    public abstract int getFamilyImageResourceId();

    public abstract int getSportImageResourceId();

    public abstract int getMiscImageResourceId();

    public abstract int getDefaultCategoryImageResourceId();

    public abstract boolean hasSubCategoryImage(int mainCategoryId, int subCategoryId);

    public int getCategoryImageRsid(int categoryId) {
        Context context = SharedToolkit.getApplicationContext();
        if (categoryId == ToolkitHelper.getInteger(context, R.integer.tm_category_parent_id_music)) {
            return getMusicImageResourceId();
        } else if (categoryId == ToolkitHelper.getInteger(context, R.integer.tm_category_parent_id_art_and_thearter)) {
            return getArtTheaterImageResourceId();
        } else if (categoryId == ToolkitHelper.getInteger(context, R.integer.tm_category_parent_id_family)) {
            return getFamilyImageResourceId();
        } else if (categoryId == ToolkitHelper.getInteger(context, R.integer.tm_category_parent_id_sports)) {
            return getSportImageResourceId();
        } else if (categoryId == ToolkitHelper.getInteger(context, R.integer.tm_category_parent_id_misc)) {
            return getMiscImageResourceId();
        }
        return getDefaultCategoryImageResourceId();
    }
}
