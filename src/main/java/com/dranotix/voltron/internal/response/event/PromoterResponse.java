/*
 * Gson model of an event's promoter: id, name and description.
 */
package com.dranotix.voltron.internal.response.event;

public class PromoterResponse {
    public String id;
    public String name;
    public String description;
}
