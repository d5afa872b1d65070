package com.dranotix.voltron.internal.response.common;

/**
 * A pagination response: the first row of the page, the rows it holds and the total.
 */
public class PaginationResponse {
    public int start;
    public int rows;
    public int total;
}
