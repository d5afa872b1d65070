/*
 * Groups elements into lists keyed by the category name each element reports for one criteria
 * string, keeping categories in the order they first appear. Lookups by id scan every category,
 * and iteration yields the map's entries, each a category name paired with its element list.
 */
package com.obrenor.app.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CategorizedMap<T extends Categorized> implements Iterable, Serializable {
    private String          criteria;
    private Map<String, List<T>>  map;

    /**
     * clear() creates the backing map, so it must run before any element is added.
     */
    public CategorizedMap(String criteria) {
        clear();
        this.criteria = criteria;
    }

    public CategorizedMap(String criteria, List<T> elements) {
        this(criteria);
        for (T e : elements) {
            addElement(e);
        }
    }

    public int getCategoryCount() {
        return map.entrySet().size();
    }

    /**
     * Sums the list sizes; an element counts once per list because addElement skips one already
     * present.
     */
    public int getElementCount() {
        int count = 0;
        for (Map.Entry<String, List<T>> entry : map.entrySet()) {
            count += entry.getValue().size();
        }
        return count;
    }

    public T getElementById(String id) {
        List<T> elementList;

        for (Map.Entry<String, List<T>> entry : map.entrySet()) {
            elementList = entry.getValue();
            for (T element : elementList) {
                if (element.getId().equals(id)) {
                    return element;
                }
            }
        }
        return null;
    }

    public String getCategory(String elementId) {
        List<T> elementList;

        for (Map.Entry<String, List<T>> entry : map.entrySet()) {
            elementList = entry.getValue();
            for (T element : elementList) {
                if (element.getId().equals(elementId)) {
                    return entry.getKey();
                }
            }
        }
        return null;
    }

    /**
     * The category comes from the element's getCategoryName(criteria). A new category gets a fresh
     * list, and an existing one ignores an element it already contains by equals.
     */
    public void addElement(T element) {
        String category = element.getCategoryName(this.criteria);
        List<T> elementList = map.get(category);

        if (elementList != null) {
            if (!elementList.contains(element)) {
                elementList.add(element);
            }
        } else {
            elementList = new ArrayList<>();
            elementList.add(element);
            map.put(category, elementList);
        }
    }

    /**
     * Matches by id, then removes by equals from that list. The inner loop breaks right after the
     * removal, so that list is not iterated after the change, while every category is still
     * scanned.
     */
    public void removeElement(T element) {
        List<T> elementList;

        for (Map.Entry<String, List<T>> entry : map.entrySet()) {

            elementList = entry.getValue();
            for (T removeElement : elementList) {
                if (element.getId().equals(removeElement.getId())) {
                    elementList.remove(element);
                    break;
                }
            }

        }
    }

    public void clear() {
        this.map = new LinkedHashMap<String, List<T>>();
    }

    public boolean isEmpty() {
        return this.map == null || this.map.isEmpty();
    }

    /**
     * Entries come in the order categories were first added, because the map is a LinkedHashMap.
     */
    @Override
    public Iterator iterator() {
        return map.entrySet().iterator();
    }
}
