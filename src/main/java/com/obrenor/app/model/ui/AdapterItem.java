package com.obrenor.app.model.ui;

import java.util.List;

/**
 * Row of a sectioned list: either a header with only a section label, or an element wrapping an
 * item. Rows are ordered by section, a header before its elements, then by the item's name.
 */
public abstract class AdapterItem<T> {
    public static final int TYPE_SECTION_HEADER = 0;
    public static final int TYPE_SECTION_ELEMENT = 1;

    private final String label;
    private T item;
    private int type = TYPE_SECTION_ELEMENT;
    private String section = "";
    private String title;
    private boolean deleted;

    /* An element (item, no title) or a header (title, no item) in the given section; label names the item in toString. */
    protected AdapterItem(String label, T item, String title, String section, int type) {
        this.label = label;
        this.item = item;
        this.title = title;
        this.section = section == null ? "" : section;
        this.type = type;
    }

    /* The name the item is ordered by within its section; null counts as "". */
    protected abstract String getItemName(T item);

    protected T getItem() {
        return item;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getSection() {
        return section;
    }

    public boolean isSectionSame(String section) {
        return this.section.equals(section);
    }

    public boolean isSectionHeader() {
        return getType() != TYPE_SECTION_ELEMENT;
    }

    /* Whether items holds a header of the given section. */
    static boolean hasSectionHeader(List<? extends AdapterItem<?>> items, String section) {
        for (AdapterItem<?> item : items) {
            if (item.isSectionHeader() && item.isSectionSame(section)) {
                return true;
            }
        }
        return false;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    private String getName() {
        if (isSectionHeader() || item == null || getItemName(item) == null) {
            return "";
        }
        return getItemName(item);
    }

    protected int compareItems(AdapterItem<?> another) {
        int result = section.compareToIgnoreCase(another.section);
        if (result != 0) {
            return result;
        }
        if (isSectionHeader() != another.isSectionHeader()) {
            return isSectionHeader() ? -1 : 1;
        }
        return getName().compareToIgnoreCase(another.getName());
    }

    @Override
    public String toString() {
        if (isSectionHeader()) {
            return "[header:section=" + section + "]";
        }
        return "[" + label + ":" + item + ", section=" + section + "]";
    }
}
