/*
 * Reads and writes the categories table, where a parent category has PARENT_ID -1 and a
 * subcategory carries its parent's id. Writes go through executeSQL or insertBatch on the
 * DatabaseManagerInterface, using SQL and values from CategoryTable. Reads map cursor rows back
 * with CategoryTable and close the cursor afterwards. insertCategories(CategoryMap) clears the
 * table, collects parents and their subcategories and inserts them in one batch, while the update
 * and upsert methods work row by row. Two count queries report whether any, or all, categories are
 * selected.
 */
package com.obrenor.mobile.database;

import com.obrenor.app.Utils;
import com.obrenor.app.db.CategoryDAO;
import com.obrenor.app.db.CursorInterface;
import com.obrenor.app.model.category.Category;
import com.obrenor.app.model.category.CategoryMap;

import java.lang.reflect.Array;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CategorySQLHelper implements CategoryDAO {
    private static final boolean loggerStatement = false;
    private static Logger logger = LoggerFactory.getLogger( CategorySQLHelper.class );
    private static CategoryTable categoryTable = new CategoryTable();
    private static final String SQL_GET_CATEGORIES = getCategoriesSQL();
    private static final String SQL_DELETE_CATEGORIES = getDeleteCatgoriesSQL();

    private DatabaseManagerInterface helper;

    public CategorySQLHelper (DatabaseManagerInterface helper) {
        this.helper = helper;
    }

    @Override
    public boolean updateCategories (CategoryMap newCategoryMap) throws SQLException
    {
        if( newCategoryMap == null )
        {
            return true;
        }

        List<Category> parentCategories = newCategoryMap.getParentCategories();
        if( parentCategories == null )
        {
            return true;
        }

        List<Category> subCategories ;

        for(Category category : parentCategories)
        {
            updateCategory( category );

            // Subcategories are looked up by the parent's id; a null list means the parent has
            // none.
            subCategories = newCategoryMap.getSubCategoryList( category.getId() );
            if( subCategories != null )
            {
                for( Category sc : subCategories )
                {
                    updateCategory( sc );
                }
            }
        }
        return true ;
    }

    @Override
    public boolean updateCategory (Category category) throws SQLException
    {
        helper.executeSQL (
                categoryTable.getUpdateSQL(),
                CategoryTable.getUpdateValues( category),
                true);
        return true ;
    }

    // Parents first, each followed by its subcategories, sorted by name
    private static String getCategoriesSQL ()
    {
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT * FROM ");
        sql.append("categories");
        sql.append(" ORDER BY ");
        // The first key groups rows by family: a parent sorts by its own _id and a child by its
        // parent's id. The second key puts the parent (0) ahead of its children (1), and names
        // then order the children. Example: parent 3 with children "B" and "A" sorts as 3, A, B.
        sql.append(" CASE WHEN ");
          sql.append("PARENT_ID");
          sql.append(" = -1 ");
        sql.append("THEN ").append("_id");
        sql.append(" ELSE ");
        sql.append("PARENT_ID");
        sql.append(" END, ");
        sql.append(" CASE WHEN ").append("PARENT_ID").append(" = -1 THEN 0 ELSE 1 END, ");
        sql.append(" ").append("CATEGORY_NAME").append(" ASC");

        return sql.toString();
    }

    @Override
    public CategoryMap getCategories() throws SQLException {

        CursorInterface cursor = helper.rawQuery(SQL_GET_CATEGORIES, null);
        // Rows reach mapRowsToCategoryMap in the family order of SQL_GET_CATEGORIES; the cursor is
        // closed once mapping is done.
        CategoryMap map = categoryTable.mapRowsToCategoryMap (cursor);
        cursor.close ();

        return map;
    }

    @Override
    public List<Category> getCategoryParents () throws SQLException
    {
        // Parents are the rows with PARENT_ID -1; no ORDER BY, so row order is left to the
        // database.
        String sql = "SELECT * FROM categories WHERE PARENT_ID = -1";

        CursorInterface cursor = helper.rawQuery(sql, null);
        List<Category> parentCategories = categoryTable.mapRows(cursor);
        cursor.close ();

        return parentCategories;
    }

    @Override
    public void insertCategories (CategoryMap categories) throws SQLException {
        List<Category> insertList = new ArrayList();
        deletedCategories();
        List<Category> parentList = categories.getParentCategories ();
        // A null parent list returns after the delete, leaving the table empty.
        if( parentList == null ) return ;
        List<Category> subList = null;

        Category category = null;
        for( Category parent : parentList )
        {
            category = getCategory( parent.getId (), parent.getParentId () );
            if( category == null )
            {
                insertList.add(parent);
            }

            subList = categories.getSubCategoryList( parent.getId() );
            for( Category sub : subList )
            {
                category = getCategory( sub.getId(), sub.getParentId() );
                if( category == null )
                {
                    insertList.add(sub);
                }
            }
        }
        // Delegates to the Collection overload, which returns without writing when the list is
        // empty.
        insertCategories(insertList);
    }

    @Override
    public void insertCategory (Category category) throws SQLException {
        helper.executeSQL(
                categoryTable.getInsertSQL(),
                categoryTable.getInsertValues(category),
                true);
    }

    @Override
    public void upsertCategory (Category category) throws SQLException {
        Category dbCategory = getCategory( category.getId(), category.getParentId() );
        if( dbCategory == null ) {
            helper.executeSQL(
                categoryTable.getInsertSQL(),
                categoryTable.getInsertValues(category),
                true);
        }
        else {
            helper.executeSQL(
                categoryTable.getUpdateSQL(),
                CategoryTable.getUpdateValues(category),
                true);
        }
    }

    @Override
    public Category getCategory (int categoryId, int parentCategoryId) throws SQLException {
        StringBuilder params = new StringBuilder ();
        params.append( "SELECT * FROM " ).append( "categories" ).append( " WHERE " );
        params.append( "_id" ).append( " = ?" ). append (" AND ");
        params.append( "PARENT_ID" ).append( " = ?" );

        String [] selectionArgs = new String[]{
            categoryId + "",
            parentCategoryId + ""
        };

        CursorInterface cursor = helper.rawQuery (params.toString (), selectionArgs);
        Category category = categoryTable.mapRow (cursor);
        cursor. close ();

        return category;
    }

    @Override
    public Category getCategory (int categoryId) throws SQLException
    {
        StringBuilder params = new StringBuilder ();
        params.append( "SELECT * FROM " ).append( "categories" ).append( " WHERE " );
        params.append( "_id" ).append( " = ?" );

        String [] selectionArgs = new String[]{
            categoryId + ""
        };

        CursorInterface cursor = helper.rawQuery (params.toString (), selectionArgs);
        Category category = categoryTable.mapRow (cursor);
        cursor. close ();

        return category;
    }

    @Override
    public void deletedCategories () throws SQLException
    {
        // Removes every row in the table.
        helper.executeSQL (SQL_DELETE_CATEGORIES, (String [])null, true );
    }

    private static String getDeleteCatgoriesSQL () {
        StringBuilder sql = new StringBuilder ();
        sql.append("DELETE FROM ");
        sql.append ("categories");

        return sql.toString ();
    }

    /**
     * Upserts each map value in turn; the keys serve only to reach the values, and a null map is
     * ignored.
     */
    public void upsertCategory (Map<String, Category> categories) throws SQLException
    {
      if( categories != null )
      {
        for(String key : categories.keySet() )
        {
          upsertCategory( categories.get( key ) );
        }
      }
    }


    @Override
    public void insertCategories (Collection<Category> categories) throws SQLException {
      // Returns without touching the database when Utils.isEmpty reports the collection empty.
      if( Utils.isEmpty (categories) ) return ;

      // All categories go to the database as one batch of insert-value rows built for
      // CategoryTable.
      helper.insertBatch (
              categoryTable,
              getCategoryBatchInsertValues (categories),
              false);
    }

    private List<Map<String, Object>> getCategoryBatchValues (Collection<Category> categories) {
      List<Map<String, Object>> toModify = new ArrayList<>( categories.size() );
      for (Category category : categories) {
        toModify.add (categoryTable.getContentMap (category));
      }
      return toModify;
    }

    /**
     * Array.newInstance creates a String[n][m] with one row per category and m equal to the insert
     * column count. Each row is then replaced by the array getInsertValues returns, in iteration
     * order.
     */
    private String [] [] getCategoryBatchInsertValues (Collection<Category> categories) {
      String [] [] values = (String [] []) Array.newInstance(String.class, categories.size(), categoryTable.getInsertColumnNames().length);
      int i=0;
      for (Category category : categories) {
        values [i++] = categoryTable.getInsertValues(category);
      }
      return values;
    }

    @Override
    public boolean hasSelectedCategories() throws SQLException {
        int count = 0;
        String sql = "SELECT COUNT(*) AS  CATEGORY_COUNT FROM categories WHERE SELECTED=1";
        CursorInterface cno = helper.rawQuery (sql, null);
        if( cno == null )
        {
          return false;
        }

        if( cno.isResultEmpty () )
        {
          cno.close();
          return false;
        }

        if( cno.moveToFirst() )
        {
          count = cno.getInt(0);
        }
        cno.close();
        logger.debug("hasSelectedCategories() count={}", count);
        return (count > 0 );
    }

    @Override
    public boolean hasSelectedAllCategories() throws SQLException {
        int count = 0;
        String sql = "SELECT COUNT(*) AS  CATEGORY_COUNT FROM categories WHERE SELECTED=0";
        CursorInterface cno = helper.rawQuery (sql, null);
        if( cno == null )
        {
          return true;
        }

        if( cno.isResultEmpty () )
        {
          cno.close();
          return true;
        }

        if( cno.moveToFirst() )
        {
          count = cno.getInt(0);
        }
        cno.close();
        logger.debug("hasSelectedAllCategories() count={}", count);
        return (count == 0 );
    }

    @Override
    public void close() throws SQLException{

    }
}
