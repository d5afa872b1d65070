/*
 * Gson model of one attraction. Its images, classifications and references reuse the shared
 * discovery models, so attractions, venues and events read those parts the same way.
 */
package com.dranotix.voltron.internal.response;

import com.dranotix.voltron.internal.response.classification.DiscoveryClassificationResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An attraction as the discovery service sends it.
 */
public class DiscoveryAttractionDetailsResponse {
    public String id;
    public String name;
    public String type;
    public String url;
    public String locale;
    public Boolean test;
    public Boolean active;
    /**
     * Read from the key "discoverable". Like test and active it is a boxed Boolean, so it stays
     * null when the key is missing.
     */
    @SerializedName("discoverable")
    public Boolean isDiscoverable;
    public List<DiscoveryImageResponse> images;
    public List<DiscoveryClassificationResponse> classifications;
    public DiscoveryReferencesResponse references;
}
