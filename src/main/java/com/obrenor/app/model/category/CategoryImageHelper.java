package com.obrenor.app.model.category;

import com.obrenor.app.Utils;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CategoryImageHelper {

    /**
     * Marker that tags a value as a category reference rather than a real URL.
     * getConvertedImageURL writes it and getCategoryId reads it back.
     */
    private static final String CATEGORY_URL_PREFIX = "CATEGORY_URL:";

    private static Logger logger = LoggerFactory.getLogger(CategoryImageHelper.class);

    /**
     * Get the Category Id directly from the image url
     *
     * @param imageUrl The image url
     * @return The associated category Id or -1 if not found
     */
    public static int getCategoryId(final String imageUrl) {
        int categoryId = -1;
        if (isCategoryImageURL(imageUrl)) {
            // Every occurrence of the marker is removed, so "CATEGORY_URL:12" becomes "12". Any
            // other leftover text makes parsing fail, and -1 is returned.
            String categoryIdString = imageUrl.replace(CATEGORY_URL_PREFIX, "");
            try {
                categoryId = Integer.parseInt(categoryIdString);
            } catch (NumberFormatException e) {
                logger.debug("Event.getDefaultCategoryImageResource this is not a parent category id: " + imageUrl);
            }
        }

        return categoryId;
    }

    /**
     * Get an image from a list of categories if the String provided is empty or the default event image URL.
     *
     * @param imageUrl   The original image URL we may want to replace
     * @param categories The list of categories to match for the new image
     * @return The image url to download. If categories is null or empty, we simply return the original url
     */
    public static String getConvertedImageURL(final String imageUrl, final List<Category> categories) {
        String newImageURL = imageUrl;
        // Only an empty value or the default event image is swapped. Only the first category is
        // consulted.
        if ((isDefaultImageUrl(imageUrl) || Utils.isEmpty(imageUrl)) && categories != null && categories.size() > 0) {
            if (Utils.hasSubCategoryImage(categories.get(0).getParentId(), categories.get(0).getId())) {
                newImageURL = CATEGORY_URL_PREFIX + categories.get(0).getId();
            } else {
                newImageURL = CATEGORY_URL_PREFIX + categories.get(0).getParentId();
            }
        }
        return newImageURL;
    }

    /**
     * Did we ask for a category id specifically in the imageUrl?
     *
     * @param imageUrl The string incriminated
     * @return true if it starts with the tag "CATEGORY_URL:"
     */
    public static boolean isCategoryImageURL(final String imageUrl) {
        return !Utils.isEmpty(imageUrl) && imageUrl.startsWith(CATEGORY_URL_PREFIX);
    }

    /**
     * Check to see if the String provided is actually an image URL
     *
     * @param imageUrl The String to process
     * @return true if the string represents an image URL, false otherwise
     */
    public static boolean isImageUrl(final String imageUrl) {
        if (Utils.isEmpty(imageUrl)) return false;
        // A match anywhere in the string counts, not only at the start.
        if (imageUrl.indexOf("http") > -1) return true;
        return imageUrl.indexOf("https") > -1;
    }

    public static boolean isDefaultImageUrl(final String imageUrl) {
        if (isImageUrl(imageUrl)) {
            // Case is ignored. A value not recognised as an image URL never matches, even if it
            // equals the default.
            return Utils.getEventDefaultImageUrl().equalsIgnoreCase(imageUrl);
        } else {
            return false;
        }
    }
}
