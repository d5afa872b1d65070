/*
 * Chooses one image url from Discovery image data by ratio, fallback flag and width.
 * getDiscoveryImageLogic narrows the list to 16_9 images, preferring non-fallbacks, and passes the
 * result to getImageClosestToWidth. That method sorts the list in place and binary-searches the
 * widths for an exact match; otherwise it walks down from the widest image to the nearest one.
 * getLegacyId picks a regional legacy id by the app's country suffix.
 */
package com.dranotix.mobile.android.library.util;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.voltron.datamodel.common.DiscoveryImageData;
import com.dranotix.voltron.datamodel.common.DiscoveryMultiImageData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Helpers for obtaining image urls from Discovery image data.
 */
public class DiscoveryImageUtilsForVoltron {

    private DiscoveryImageUtilsForVoltron() {
    }

    /**
     * Sorts the caller's list in place as a side effect. An empty list throws, since the
     * closest-width search indexes the last element.
     */
    public static String getImageClosestToWidth(int pxWidth, List<DiscoveryImageData> images) {
        // Return the image closest to the defined width
        sortImagesByWidth(images);

        List<Integer> widths = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            widths.add(images.get(i).width());
        }

        // With widths 320, 640 and 1024, a pxWidth of 640 returns index 1, while 800 returns a
        // negative value.
        int foundIndex = Collections.binarySearch(widths, pxWidth, new WidthComparator());

        if (foundIndex < 0) {
            return imageSmallestWidthDelta(images, pxWidth).url();
        } else {
            return images.get(foundIndex).url();
        }
    }

    /**
     * Expects a non-empty list sorted by ascending width. It walks down while the image is wider
     * than pxWidth, then keeps the closer of the image it stopped on and the next wider one. With
     * widths 320, 640 and 1024, pxWidth 800 stops at 640, and deltas 160 against 224 keep 640. At
     * 900 the deltas are 260 against 124, which picks 1024.
     */
    private static DiscoveryImageData imageSmallestWidthDelta(List<DiscoveryImageData> images, int pxWidth) {
        int index = images.size() - 1;

        // Width of the narrowest image seen so far that is still wider than pxWidth
        int width = images.get(index).width();

        // The index > 0 bound stops at the narrowest image when every image is wider, so pxWidth
        // 100 compares 320 with 640.
        while (images.get(index).width() > pxWidth && index > 0) {
            width = images.get(index).width();
            index--;
        }

        // An unmoved index means the widest image is no wider than pxWidth, so it is already the
        // closest; pxWidth 2000 returns 1024.
        if (index != images.size() - 1) {
            int curDelta = Math.abs(pxWidth - images.get(index).width());
            int prevDelta = Math.abs(pxWidth - width);

            // Equal distances go to the wider image: pxWidth 480 between 320 and 640 gives 160
            // both ways and returns 640.
            if (curDelta >= prevDelta) {
                index = index + 1;
            }

            return images.get(index);
        } else {
            return images.get(index);
        }
    }

    /**
     * Builds a new list of ratio matches, ignoring case; an image with a null ratio throws.
     */
    public static List<DiscoveryImageData> getImagesByRatio(String ratio, List<DiscoveryImageData> images) {

        List<DiscoveryImageData> prunedImages = new ArrayList<>();
        for (DiscoveryImageData img : images) {
            if (img.ratio().equalsIgnoreCase(ratio)) {
                prunedImages.add(img);
            }
        }
        return prunedImages;
    }

    public static List<DiscoveryImageData> sortImagesByWidth(List<DiscoveryImageData> imgs) {
        java.util.Collections.sort(imgs, new SortComparator());
        return imgs;
    }

    public static List<DiscoveryImageData> getNonFallbacks(List<DiscoveryImageData> images) {
        List<DiscoveryImageData> prunedImages = new ArrayList<DiscoveryImageData>();

        for (DiscoveryImageData img : images) {
            if (img.fallback() == false) {
                prunedImages.add(img);
            }
        }
        return prunedImages;
    }

    /**
     * The width is used as a pixel width. If any 16_9 image is not a fallback, only those are
     * searched. With no 16_9 images, the whole list is searched and sorted in place. Otherwise
     * only 16_9 fallbacks exist, and those are searched.
     */
    public static String getDiscoveryImageLogic(List<DiscoveryImageData> images, int widthInDP) {

        String resultImage = null;

        List<DiscoveryImageData> prunedImages16x9 = getImagesByRatio("16_9", images);
        boolean hasNon16Images = getNonFallbacks(prunedImages16x9).size() > 0;

        if (hasNon16Images) {
            resultImage = getImageClosestToWidth(widthInDP, getNonFallbacks(prunedImages16x9));
        } else if (TmUtil.isEmpty(prunedImages16x9)) {
            resultImage = getImageClosestToWidth(widthInDP, images);
        } else {
            resultImage = getImageClosestToWidth(widthInDP, prunedImages16x9);
        }
        return resultImage;
    }

    public static List<DiscoveryImageData> getFallBacks(List<DiscoveryImageData> images) {

        List<DiscoveryImageData> prunedImages = new ArrayList<>();

        for (DiscoveryImageData img : images) {

            if (img.fallback() == true) {
                prunedImages.add(img);
            }
        }
        return prunedImages;
    }

    /**
     * The suffixes NA, UK, IE, NZ and MX, matched ignoring case, select their own ids, and any
     * other suffix gets the AU id.
     */
    public static String getLegacyId(DiscoveryMultiImageData.TmLegacyData data) {
        String legacyId = "";
        if (SharedToolkit.getPackageNameCountrySuffix().equalsIgnoreCase("NA")) {
            legacyId = data.usID();
        } else if (SharedToolkit.getPackageNameCountrySuffix().equalsIgnoreCase("UK")) {
            legacyId = data.ukID();
        } else if (SharedToolkit.getPackageNameCountrySuffix().equalsIgnoreCase("IE")) {
            legacyId = data.ieID();
        } else if (SharedToolkit.getPackageNameCountrySuffix().equalsIgnoreCase("NZ")) {
            legacyId = data.nzID();
        } else if (SharedToolkit.getPackageNameCountrySuffix().equalsIgnoreCase("MX")) {
            legacyId = data.mxID();
        } else {
            legacyId = data.auID();
        }
        return legacyId;
    }

    private static final class HeightComparator implements Comparator<Integer> {
        @Override
        public int compare(Integer x, Integer y) {
            return (x - y);
        }
    }

    private static final class WidthComparator implements Comparator<Integer> {
        @Override
        public int compare(Integer x, Integer y) {
            return (x - y);
        }
    }

    private static final class SortComparator implements Comparator<DiscoveryImageData> {
        @Override
        public int compare(DiscoveryImageData left, DiscoveryImageData right) {
            return (left.width() - right.width());
        }
    }
}
