package com.dranotix.voltron.internal.response;

/**
 * One size of an image as the discovery service sends it.
 */
public class DiscoveryImageResponse {
    public String url;
    public String ratio;
    public Integer width;
    public Integer height;
    public Boolean fallback;
}
