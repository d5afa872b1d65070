/*
 * Wraps an optional list of user items as an immutable value; the Builder performs no checks, so
 * build() always succeeds and items may be null.
 */
package com.dranotix.voltron.datamodel;

import java.util.List;

final class AutoValue_DataItems extends DataItems {
    private final List<UserItem> items;

    private AutoValue_DataItems(
            List<UserItem> items) {
        this.items = items;
    }

    @Override
    public List<UserItem> items() {
        return items;
    }

    @Override
    public String toString() {
        return "DataItems{"
                + "items=" + items
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof DataItems) {
            DataItems that = (DataItems) o;
            // Two instances with null lists are equal; otherwise the order-sensitive List.equals
            // decides.
            return (this.items == null ? that.items() == null : this.items.equals(that.items()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // A null list hashes as 0, giving 1000003, while an empty list gives 1000003 XOR 1, which
        // is 1000002, so the two states stay distinct.
        h ^= (items == null) ? 0 : items.hashCode();
        return h;
    }

    static final class Builder extends DataItems.Builder {
        private List<UserItem> items;

        Builder() {
        }

        @Override
        public DataItems.Builder items(List<UserItem> items) {
            this.items = items;
            return this;
        }

        @Override
        public DataItems build() {
            return new AutoValue_DataItems(
                    this.items);
        }
    }
}
