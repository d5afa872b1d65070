package com.dranotix.voltron.util;

import java.util.Collection;

/**
 * Collection helpers.
 */
public final class CollectionUtil {

    private CollectionUtil() {
    }

    /**
     * True for a null or empty collection.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
