package com.obrenor.app.model.category;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class represents the map of Categories, based on Parents.
 * <p/>
 * IMPORTANT: The method setSelected also includes parent category Validation
 * <p/>
 * Select All for category and subcategory
 *
 */
public class CategoryMap implements Serializable {

    private static Logger logger = LoggerFactory.getLogger(CategoryMap.class);

    /**
     * This is the list of parent categories (the headers)
     */
    private List<Category> parentCategories;

    /**
     * Map of categories by Parent Id. I.e. For every parent category id,
     * we hold the list of children.
     */
    private Map<Integer, List<Category>> categoryMap;

    /**
     * Setup the initial structures
     */
    public CategoryMap() {
        parentCategories = new ArrayList<Category>();
        categoryMap = new HashMap<Integer, List<Category>>();
    }

    /**
     * Look for the category provided in the map
     *
     * @param category a parent category or a subcategory
     * @return true if all subcategories of the parent share the subcategory's selection; false for a parent category
     */
    public boolean setSelected(Category category) {

        List<Category> subCategories;
        // Stays true when the parent has no registered subcategories, so the parent then takes the
        // child's state.
        boolean subCategoriesSelected = true;
        Category parentCategory;
        // if today is a parent category
        if (category.isParentCategory()) {
            // get all subCategories
            subCategories = getSubCategoryList(category.getId());

            // Selecting or clearing a parent pushes the same state onto every child. The parent
            // branch always returns false.
            for (Category subCategory : subCategories == null ? Collections.<Category>emptyList() : subCategories) {
                subCategory.setSelected(category.isSelected());
            }
            return false;
        } else {
            // today is a sub category, validate select all for subcategories
            subCategories = getSubCategoryList(category.getParentId());
            for (Category subCategory : subCategories == null ? Collections.<Category>emptyList() : subCategories) {
                // update the subCategory (param)
                if (category.getId() == subCategory.getId()) {
                    // The argument may be a different instance from the stored entry, so the entry
                    // with the same id is updated. That happens before the comparison below, so it
                    // always agrees with itself.
                    subCategory.setSelected(category.isSelected());
                }

                // validate the select all functionality
                if (category.isSelected() != subCategory.isSelected()) {
                    // not all subCategories selected
                    subCategoriesSelected = false;
                }
            }
            // get the parent
            parentCategory = getCategoryParent(category.getParentId());
            // validate if today is the last subcategory, to mark the parent
            if (!subCategoriesSelected && category.isSelected()) {
                // no parent selection
                return subCategoriesSelected;
            }

            // Reached when every sibling now matches, or when a child is being cleared, so
            // clearing any child always clears the parent. The parent id must be in
            // parentCategories, otherwise this throws NullPointerException. Example: with three
            // children and two selected, selecting the third selects the parent and returns true.
            parentCategory.setSelected(category.isSelected());
        }

        return subCategoriesSelected;
    }

    /**
     * Add a Category to the map. Separate in parent & non parent,
     * and then by parent id.
     *
     * @param category The new category to add
     */
    public void addCategory(Category category) {
        if (category != null && !category.isParentCategory()) {
            List<Category> categories = categoryMap.get(category.getParentId());
            if (categories != null) {
                for (Category anotherCategory : categories) {
                    // Children are deduplicated by id within one parent. Parents are appended
                    // without any check.
                    if (anotherCategory.getId() == category.getId()) return;
                }
                categories.add(category);
            } else {
                categories = new ArrayList<Category>();
                categories.add(category);
            }
            // Needed for a newly created list. For an existing list it re-puts the same reference.
            categoryMap.put(category.getParentId(), categories);
        } else if (category != null && category.isParentCategory()) {
            parentCategories.add(category);
        }
    }

    public void addSubCategory(List<Category> subCategories, Category parentCategory) {
        if (null == subCategories || !parentCategory.isParentCategory()) return;
        for (Category subCat : subCategories) {
            // Overwrites each child's parent id, which mutates the passed objects. parentCategory
            // must be non-null.
            subCat.setParentId(parentCategory.getId());
            addCategory(subCat);
        }
    }

    public Category getCategoryParent(int id) {
        if (parentCategories != null) {
            for (Category category : parentCategories) {
                if (category.getId() == id) {
                    return category;
                }
            }
        }
        return null;
    }


    public Category getSubCategory(int parentId, int categoryId) {
        List<Category> categoryList = getSubCategoryList(parentId);
        if (categoryList == null) return null;

        for (Category category : categoryList) {
            if (categoryId == category.getId()) {
                return category;
            }
        }

        return null;
    }

    public List<Category> getParentCategories() {
        return parentCategories;
    }

    /**
     * Return the list of categories with a give parent id.
     *
     * @param id Id of the parent category
     * @return List of categories (may be null)
     */
    public List<Category> getSubCategoryList(int id) {
        return categoryMap.get(id);
    }

    /**
     * Counts rows in the flattened view, where each parent is followed by its children. Children
     * whose parent was never added are not counted.
     */
    public int size() {
        // Count how many sub categories are under parent categories.
        int parentCount = parentCategories.size();
        int numSubcats = 0;
        for (Category category : parentCategories) {
            List<Category> subcats = getSubCategoryList(category.getId());
            if (subcats != null) {
                numSubcats += subcats.size();
            }
        }

        return parentCount + numSubcats;
    }

    /**
     * Indexes the same flattened view as size() and needs a non-negative index. Example: parents A
     * with two children and B with one give 0 = A, 1 and 2 = A's children, 3 = B, 4 = B's child,
     * and 5 returns null.
     */
    public Category getCategoryByIndex(int index) {
        for (Category category : parentCategories) {
            List<Category> subcats = getSubCategoryList(category.getId());
            int subCatCount = subcats == null ? 0 : subcats.size();
            int positionCount = 1 + subCatCount;
            if (index == 0) return category;
            int newIndex = index - positionCount;
            if (newIndex < 0) {
                // Only reached for an index from 1 up to the child count, so subcats is non-null
                // here.
                return subcats.get(index - 1);
            }
            index = newIndex;
        }
        return null;
    }

    public Map<Integer, List<Category>> getCategoryMap() {
        return categoryMap;
    }
}
