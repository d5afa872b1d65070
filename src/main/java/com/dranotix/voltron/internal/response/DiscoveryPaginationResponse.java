package com.dranotix.voltron.internal.response;

/**
 * The "page" block of a list answer: page size, number of items and pages, and this page's number.
 */
public class DiscoveryPaginationResponse {
    public Integer size;
    public Integer totalElements;
    public Integer totalPages;
    public Integer number;
}
