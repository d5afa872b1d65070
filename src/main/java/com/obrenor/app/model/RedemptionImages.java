package com.obrenor.app.model;

import java.io.Serializable;

/**
 * The banner images of a redemption; the screen shows the normal one.
 */
public class RedemptionImages implements Serializable {

    private Image imageNormal;

    public Image getImageNormal() {
        return imageNormal;
    }

    public void setImageNormal(Image imageNormal) {
        this.imageNormal = imageNormal;
    }

    /**
     * One image: where it is served.
     */
    public static class Image implements Serializable {

        private String url;

        public Image() {
        }

        public Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
