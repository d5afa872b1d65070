package com.obrenor.app.util;

/**
 * A flat index over the pairs of two enums (a key and a category): indexOf gives each pair its
 * own int, keyAt turns an int back into its key.
 */
public class EnumLookup<K extends Enum<K>, T extends Enum<T>> {

    private final K[] keys;
    private final T[] categories;

    public EnumLookup(Class<K> keyClass, Class<T> categoryClass) {
        this.keys = keyClass.getEnumConstants();
        this.categories = categoryClass.getEnumConstants();
    }

    /**
     * The index of the pair; a null category counts as the first one, a null key gives -1.
     */
    public int indexOf(K key, T category) {
        if (key == null) {
            return -1;
        }
        int categoryIndex = category == null ? 0 : category.ordinal();
        return key.ordinal() * categories.length + categoryIndex;
    }

    /**
     * The key of an index from indexOf, or fallback when the index maps to no key.
     */
    public Object keyAt(int index, K fallback) {
        if (index < 0 || categories.length == 0) {
            return fallback;
        }
        int keyIndex = index / categories.length;
        return keyIndex < keys.length ? keys[keyIndex] : fallback;
    }

}
