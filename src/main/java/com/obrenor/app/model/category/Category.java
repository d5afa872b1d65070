package com.obrenor.app.model.category;

import java.io.Serializable;

/**
 * An event category. A parent category has no parent id (0); a sub-category points at its parent.
 * The selected flag holds the user's category filter.
 */
public class Category implements Serializable {

    private int id;
    private int parentId;
    private String label;
    private boolean selected;

    public Category() {
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public boolean isParentCategory() {
        return parentId <= 0;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        return "category{" + id + "," + parentId + "," + label + "," + selected + "}";
    }
}
