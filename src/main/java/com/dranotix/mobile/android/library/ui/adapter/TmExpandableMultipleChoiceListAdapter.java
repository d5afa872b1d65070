/*
 * Base for expandable list adapters that record per-row selection. selectedItems maps a group
 * position to a map from child position to a selected flag; setItemSelected writes it,
 * isItemSelected and getSelectedItems read it, and clearSelectedItems empties it and redraws.
 */
package com.dranotix.mobile.android.library.ui.adapter;

import android.widget.BaseExpandableListAdapter;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class TmExpandableMultipleChoiceListAdapter extends BaseExpandableListAdapter {
	HashMap<Integer, Map<Integer, Boolean>> selectedItems;

	public TmExpandableMultipleChoiceListAdapter() {
		super();
		this.selectedItems = new HashMap<Integer, Map<Integer, Boolean>>();
	}

	/**
	 * The group's inner map must already be in selectedItems, because this method reads it and
	 * never creates one; deselecting removes the child key instead of storing false.
	 */
	public void setItemSelected(int groupPosition, int childPosititon, boolean isSelected) {
		Map<Integer, Boolean> childItems = selectedItems.get(groupPosition);
		if (isSelected) {
			childItems.put(childPosititon, isSelected);
			selectedItems.put(groupPosition, childItems);
		} else {
			childItems.remove(childPosititon);
			selectedItems.put(groupPosition, childItems);
		}
	}

	/**
	 * A child with no entry counts as not selected, but the group's inner map must exist.
	 */
	public boolean isItemSelected(int groupPosition, int childPosititon) {
		Map<Integer, Boolean> childItems = selectedItems.get(groupPosition);
		return childItems.containsKey(childPosititon) ? childItems.get(childPosititon).booleanValue() : false;
	}

	/**
	 * Returns the key set of the group's inner map, a live view that changes with later
	 * selections.
	 */
	public Set<Integer> getSelectedItems(int groupPosition) {
		Map<Integer, Boolean> hm = selectedItems.get(groupPosition);
		return hm.keySet();
	}

	/**
	 * Forgets the selections of all groups and invalidates the list so the rows redraw.
	 */
	public void clearSelectedItems() {
		selectedItems.clear();
		notifyDataSetInvalidated();
	}
}
