/*
 * Declares a local store of event categories and of the user's category selection. Every method,
 * close included, declares SQLException.
 */
package com.obrenor.app.db;

import com.obrenor.app.model.category.Category;
import com.obrenor.app.model.category.CategoryMap;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

/**
 * Local store of the event categories and of the user's category selection.
 */
public interface CategoryDAO {

    /**
     * Takes a whole CategoryMap and reports the outcome as a boolean.
     */
    boolean updateCategories(CategoryMap newCategoryMap) throws SQLException;

    boolean updateCategory(Category category) throws SQLException;

    CategoryMap getCategories() throws SQLException;

    List<Category> getCategoryParents() throws SQLException;

    void insertCategories(CategoryMap categories) throws SQLException;

    void insertCategory(Category category) throws SQLException;

    void upsertCategory(Category category) throws SQLException;

    /**
     * The two-argument form also takes a parent category id, where the one-argument form takes
     * only the category id.
     */
    Category getCategory(int categoryId, int parentCategoryId) throws SQLException;

    Category getCategory(int categoryId) throws SQLException;

    /**
     * Takes no argument and returns nothing.
     */
    void deletedCategories() throws SQLException;

    void insertCategories(Collection<Category> categories) throws SQLException;

    boolean hasSelectedCategories() throws SQLException;

    /**
     * Distinct from hasSelectedCategories above; both return only a boolean.
     */
    boolean hasSelectedAllCategories() throws SQLException;

    void close() throws SQLException;
}
