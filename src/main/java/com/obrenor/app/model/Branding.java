package com.obrenor.app.model;

import java.io.Serializable;

/**
 * The branding of an event's tickets: the brand colour and the banner images above and below the
 * ticket card.
 */
public class Branding implements Serializable {

    private int color;
    private String bannerTopImgUrl;
    private String bannerBottomImgUrl;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getBannerTopImgUrl() {
        return bannerTopImgUrl;
    }

    public void setBannerTopImgUrl(String bannerTopImgUrl) {
        this.bannerTopImgUrl = bannerTopImgUrl;
    }

    public String getBannerBottomImgUrl() {
        return bannerBottomImgUrl;
    }

    public void setBannerBottomImgUrl(String bannerBottomImgUrl) {
        this.bannerBottomImgUrl = bannerBottomImgUrl;
    }
}
