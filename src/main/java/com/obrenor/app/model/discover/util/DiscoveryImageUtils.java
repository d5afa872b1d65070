package com.obrenor.app.model.discover.util;

import com.obrenor.app.Utils;
import com.obrenor.app.model.discover.DiscoveryImage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DiscoveryImageUtils {

    /**
     * Search a list of images for the image with a width closest to the given
     * width.
     *
     * @param widthRequested Width requested by the user.
     * @param discoveryImageList List of the DiscoveryImage
     * @return URL of the image
     */
    public static String getImageClosestToWidth(int widthRequested, List<DiscoveryImage> discoveryImageList) {
        //searches the list of sorted images using binary search to find closest image

        DiscoveryImage imageToMatch = new DiscoveryImage();
        imageToMatch.setWidth(widthRequested);


        //INFO: first we order the list by width and then find index of closest image,

        sortImagesByWidth(discoveryImageList);

        // binarySearch needs the list sorted by this same comparator, which the sort above
        // provides. The caller's list is reordered in place. With duplicate widths, any one of the
        // equal images may be returned.
        int index = Collections.binarySearch(discoveryImageList, imageToMatch, new WidthComparator());

        // An empty list also lands here and then fails in the helper, so the list must hold at
        // least one image.
        if (index < 0) {
            // if it's negative we'll get the smallest delta of the two closest to widthRequested
            DiscoveryImage smallestWidthDeltaImage = imageSmallestWidthDelta(discoveryImageList, widthRequested);
            return smallestWidthDeltaImage.getUrl();
        }

        // If it's a positive number find that object and get the URL
        imageToMatch = discoveryImageList.get(index);

        return imageToMatch.getUrl();
    }


    /**
     * Expects a list sorted ascending by width that has no exact match, and ties go to the wider
     * image. Example: for widths 100, 200 and 300, a request of 150 gives 200, 140 gives 100, 50
     * gives 100, and 350 gives 300. The last case skips the loop and returns the widest image
     * directly.
     */
    private static DiscoveryImage imageSmallestWidthDelta(List<DiscoveryImage> discoveryImageList, int widthToMatch) {
        //method used to find smallest delta between two closest widths and return that image
        int arrayLength = discoveryImageList.size() - 1;

        // the two closest widths

        int maxWidth = discoveryImageList.get(arrayLength).getWidth(); // Width greater than requested

        //find index of where widthRequested is between smaller & greater widths in list
        while (discoveryImageList.get(arrayLength).getWidth() > widthToMatch &&
                arrayLength > 0) {

            maxWidth = discoveryImageList.get(arrayLength).getWidth();
            // Walks down from the widest image. On exit, maxWidth is the width of the entry just
            // above arrayLength.
            arrayLength--;

        }

        //smallest value of list entered
        if (arrayLength == discoveryImageList.size() - 1)
            return discoveryImageList.get(arrayLength);

        int differenceMin = Math.abs(widthToMatch - discoveryImageList.get(arrayLength).getWidth());
        int differenceMax = Math.abs(widthToMatch - maxWidth);

        return differenceMin < differenceMax ? discoveryImageList.get(arrayLength) : discoveryImageList.get(arrayLength + 1);

    }

    public static List<DiscoveryImage> getImagesByRatio(String ratio, List<DiscoveryImage> discoveryImageList) {
        List<DiscoveryImage> discoveryImages = new ArrayList<DiscoveryImage>();
        for (DiscoveryImage image : discoveryImageList) {
            // Matching ignores case, and a null ratio argument matches nothing. Every image must
            // have a non-null ratio.
            if (image.getRatio().equalsIgnoreCase(ratio)) {
                discoveryImages.add(image);
            }
        }
        return discoveryImages;
    }


    public static List<DiscoveryImage> sortImagesByWidth(List<DiscoveryImage> discoveryImageList) {
        Collections.sort(discoveryImageList, new WidthComparator());
        return discoveryImageList;
    }


    /**
     * Subtraction gives the right sign as long as both widths are non-negative.
     */
    private static final class WidthComparator implements Comparator<DiscoveryImage> {


        /**
         * Will compare the width of two discoveryImage objects to achieve sorting
         * also used for method binarySearch
         *
         * @param o1 the first discoveryImage object
         * @param o2 the second discoveryImage object
         * @return int that determines order
         */
        @Override
        public int compare(DiscoveryImage o1, DiscoveryImage o2) {
            //negative if the one on the left is smaller

            return o1.getWidth() - o2.getWidth();
        }
    }

    private static final class HeightComparator implements Comparator<DiscoveryImage> {


        /**
         * Will compare the height of two discoveryImage objects to achieve sorting
         *
         * @param o1 the first discoveryImage object
         * @param o2 the second discoveryImage object
         * @return int that determines order
         */
        @Override
        public int compare(DiscoveryImage o1, DiscoveryImage o2) {
            //negative if the one on the left is smaller
            return o1.getHeight() - o2.getHeight();
        }
    }

    public static List<DiscoveryImage> getNonFallbacks(List<DiscoveryImage> discoveryImageList) {

        DiscoveryImage discoveryImage;
        List<DiscoveryImage> discoveryImages = new ArrayList<DiscoveryImage>();

        for (int x = 0; x < discoveryImageList.size(); x++) {

            discoveryImage = discoveryImageList.get(x);
            if (!discoveryImage.isFallback()) {

                discoveryImages.add(discoveryImage);
            }
        }
        return discoveryImages;
    }


    /**
     * Preference order is non-fallback 16_9 images, then any 16_9 image, then the whole list. Only
     * the last case reorders the caller's list, because the first two sort new lists.
     */
    public static String getDiscoveryImageLogic(List<DiscoveryImage> discoveryImageList, int width) {
        String url;
        List<DiscoveryImage> discoveryImages16_9 = getImagesByRatio("16_9", discoveryImageList);
        List<DiscoveryImage> discoveryImagesWioutFb = getNonFallbacks(discoveryImages16_9);
        if (!Utils.isEmpty(discoveryImagesWioutFb)) {
            url = getImageClosestToWidth(width, discoveryImagesWioutFb);
        } else if (!Utils.isEmpty(discoveryImages16_9)) {
            url = getImageClosestToWidth(width, discoveryImages16_9);
        } else {
            url = getImageClosestToWidth(width, discoveryImageList);
        }
        return url;
    }

    public static List<DiscoveryImage> getFallBacks(List<DiscoveryImage> discoveryImageList) {
        List<DiscoveryImage> discoveryImages = new ArrayList<DiscoveryImage>();
        for (DiscoveryImage discoveryImage : discoveryImageList) {
            if (discoveryImage.isFallback()) {
                discoveryImages.add(discoveryImage);
            }
        }
        return discoveryImages;
    }

    public static List<DiscoveryImage> sortImagesByHeight(List<DiscoveryImage> discoveryImageList) {
        Collections.sort(discoveryImageList, new HeightComparator());
        return discoveryImageList;
    }
}
