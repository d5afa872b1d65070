package com.obrenor.app.model;

/**
 * An element that a CategorizedMap can file under a category name derived from a criteria (for
 * example the first letter of a name, or a date format).
 */
public interface Categorized {

    String getId();

    String getCategoryName(String criteria);
}
