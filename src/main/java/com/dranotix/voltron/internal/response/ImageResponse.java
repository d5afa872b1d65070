package com.dranotix.voltron.internal.response;

/**
 * An image of an artist or venue.
 */
public class ImageResponse {
    public int rank;
    public int width;
    public int height;
    public String location;
}
