package com.dranotix.voltron.internal.response.common;

/**
 * A category response.
 */
public class CategoryResponse {
    public long id;
    public String name;
}
