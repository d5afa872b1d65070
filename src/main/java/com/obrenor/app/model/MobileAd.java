/*
 * Describes one ad placement: where it shows, its image, size, timing and alignment, the web page
 * it opens, and whether the user has seen it. The two setters for display key and target keep
 * those fields in step. A static helper counts the ads in a list that are not yet marked as
 * viewed.
 */
package com.obrenor.app.model;

import java.io.Serializable;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MobileAd implements Serializable {
    private static Logger logger = LoggerFactory.getLogger(MobileAd.class);
    private DisplayKey displayKey;
    private String target;
    private String imageURL;
    private int height;
    private int duration;
    private AlignmentType alignment;
    private String webViewTitle;
    private String webViewURL;
    private boolean isViewed = false;

    public DisplayKey getDisplayKey() {
        return displayKey;
    }

    /**
     * Also sets target to the enum name, so getTarget matches the key. The key must not be null.
     */
    public void setDisplayKey(DisplayKey displayKey) {
        this.displayKey = displayKey;
        this.target = displayKey.name();
    }

    public String getTarget() {
        return target;
    }

    /**
     * A target that exactly matches a DisplayKey name, case included, maps to that key. Any other
     * string maps to Custom and is stored as given. For example, "VenueList" gives VenueList,
     * while "venuelist" gives Custom with target "venuelist". A null target is not caught here.
     */
    public void setTarget(String target) {
        try {
            this.displayKey = DisplayKey.valueOf(target);
            this.target = this.displayKey.name();
        } catch (IllegalArgumentException e) {
            this.displayKey = DisplayKey.Custom;
            this.target = target;
        }
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public AlignmentType getAlignment() {
        return alignment;
    }

    public void setAlignment(AlignmentType alignment) {
        this.alignment = alignment;
    }

    public String getWebViewTitle() {
        return webViewTitle;
    }

    public void setWebViewTitle(String webViewTitle) {
        this.webViewTitle = webViewTitle;
    }

    public String getWebViewURL() {
        return webViewURL;
    }

    public void setWebViewURL(String webViewURL) {
        this.webViewURL = webViewURL;
    }

    public boolean isViewed() {
        return isViewed;
    }

    public void setViewed(boolean isViewed) {
        this.isViewed = isViewed;
    }

    @Override
    public String toString() {
        return "mobileAd{" + getTarget() + "," + getImageURL() + "," + getWebViewURL() + "," + "viewed=" + isViewed() + "}";
    }

    /**
     * Returns 0 for a null list. Otherwise it counts entries whose viewed flag is false, so three
     * ads with one viewed give 2. Elements must not be null.
     */
    public static int getUnviewedMobileAdCount(List<MobileAd> mobileAds) {
        if (mobileAds == null)
            return 0;

        int adsShown = 0;
        for (MobileAd ad : mobileAds) {
            if (!ad.isViewed()) {
                adsShown += 1;
            }
        }

        return adsShown;
    }

    public enum DisplayKey {
        Unknown,
        Custom,
        EventList,
        EventDetails,
        ArtistList,
        ArtistDetails,
        ArtistEventList,
        VenueList,
        VenueDetails,
        VenueEventList,
        VenueParking,
        VenueBoxOffice,
        VenueAccessibility,
        SetList,
        OrderList,
        MessageList,
        CategoriesList
    }

    public enum AlignmentType {LEFT, RIGHT, CENTER}

}
