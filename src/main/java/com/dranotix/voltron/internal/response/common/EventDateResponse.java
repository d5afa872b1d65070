package com.dranotix.voltron.internal.response.common;

/**
 * A date response: its format (e.g. "datetime") and value.
 */
public class EventDateResponse {
    public String format;
    public String value;
}
