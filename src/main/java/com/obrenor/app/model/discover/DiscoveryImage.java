/*
 * A serializable holder for one image of a discovery entity, set and read field by field.
 */
package com.obrenor.app.model.discover;

import java.io.Serializable;

/**
 * An image of a discovery entity: its url, size, ratio and whether it is a fallback image.
 */
public class DiscoveryImage implements Serializable {

    private String url;
    /**
     * A ratio key such as "16_9", which DiscoveryEvent matches to select images.
     */
    private String ratio;
    private int width;
    private int height;
    /**
     * Marks a fallback image rather than one made for this entity.
     */
    private boolean fallback;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean isFallback() {
        return fallback;
    }

    public void setFallback(boolean fallback) {
        this.fallback = fallback;
    }

}
