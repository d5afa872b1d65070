/*
 * Maps Category objects to and from rows of the categories table. The constructor declares four
 * columns and a key made of _id and PARENT_ID. The SQL builders produce insert and update
 * statements with positional placeholders, and the value builders return string arrays whose order
 * must match those placeholders. Reading goes the other way: mapRow turns the cursor's current row
 * into a Category, and mapRows or mapRowsToCategoryMap walk the whole cursor. getContentMap
 * returns the same four values keyed by column name.
 */
package com.obrenor.mobile.database;

import com.obrenor.app.db.CursorInterface;
import com.obrenor.app.model.category.Category;
import com.obrenor.app.model.category.CategoryMap;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryTable extends DatabaseTable {

    /**
     * Column order here drives getUpdateSQL and getUpdateValues, which both skip the two key
     * columns and so put CATEGORY_NAME and then SELECTED first; the constructor's setColumn
     * indexes follow the same order.
     */
    static final String[] CATEGORIES_COLUMNS = new String[]{
            "_id",
            "CATEGORY_NAME",
            "PARENT_ID",
            "SELECTED"
    };

    public CategoryTable() {
        super("categories", CATEGORIES_COLUMNS.length);
        setColumn(0, "_id", "INTEGER", false);
        setColumn(1, "CATEGORY_NAME", "TEXT(50)", false);
        setColumn(2, "PARENT_ID", "INTEGER", true);
        // SELECTED is stored as 0 or 1 and defaults to 1 when an insert leaves it out.
        setColumn(3, "SELECTED", "INTEGER", false, "1");
        // A row is identified by the pair of id and parent id, so the same id may appear under
        // different parents; the update WHERE clause matches on both.
        setPrimaryKeyFields(new String[]{"_id", "PARENT_ID"});
    }

    /**
     * Values follow the column order of getInsertSQL; ids and the selected flag become strings,
     * with the flag written as 1 or 0.
     */
    public String[] getInsertValues(Category category) {
        return new String[]{
                "" + category.getId(),
                category.getLabel(),
                "" + category.getParentId(),
                "" + (category.isSelected() ? 1 : 0)
        };
    }

    @Override
    public String getInsertSQL() {
        return "INSERT INTO " + getTableName() +
                " (" +
                "_id" + ", " +
                "CATEGORY_NAME" + ", " +
                "PARENT_ID" + ", " +
                "SELECTED" +
                ") VALUES (?,?,?,?)";
    }

    @Override
    public String getUpdateSQL() {
        StringBuilder sql = new StringBuilder();
        int length = CATEGORIES_COLUMNS.length;
        int nonKeyIndex = 0;
        sql.append("UPDATE ").append(getTableName()).append(" SET ");
        // Trace: with four columns length-2 is 2, but only two non-key columns pass (nonKeyIndex 0
        // and 1), so both get "=?," and the trailing comma is removed below, giving UPDATE
        // categories SET CATEGORY_NAME=?,SELECTED=? WHERE ( _id=?  AND PARENT_ID=? ).
        for (int index = 0; index < CATEGORIES_COLUMNS.length; index++) {
            String fieldName = CATEGORIES_COLUMNS[index];
            if (fieldName != null && (fieldName.equals("PARENT_ID") || fieldName.equals("_id"))) {
                continue;
            }
            sql.append(fieldName).append(nonKeyIndex == length - 2 ? "=? " : "=?,");
            nonKeyIndex++;
        }
        if (sql.charAt(sql.length() - 1) == ',') {
            sql.deleteCharAt(sql.length() - 1);
        }
        sql.append(" WHERE ")
                .append("( ").append("_id").append("=? ")
                .append(" AND ").append("PARENT_ID").append("=? ").append(")");

        return sql.toString();
    }

    /**
     * Returns bind values in the order getUpdateSQL needs: the non-key columns fill slots 0 and 1,
     * then id and parent id fill the last two slots for the WHERE clause; e.g. label "Music",
     * selected, id 7, parent 2 gives {"Music","1","7","2"}.
     */
    public static String[] getUpdateValues(Category item) throws SQLException {
        int index = 0;
        String[] values = new String[CATEGORIES_COLUMNS.length];
        for (String columnName : CATEGORIES_COLUMNS) {
            if (columnName != null && (columnName.equals("PARENT_ID") || columnName.equals("_id"))) {
                continue;
            }
            values[index] = getCategoryValue(columnName, item);
            index++;
        }
        values[CATEGORIES_COLUMNS.length - 2] = "" + item.getId();
        values[CATEGORIES_COLUMNS.length - 1] = "" + item.getParentId();
        return values;
    }

    private static String getCategoryValue(String columnName, Category item) throws SQLException {
        if ("_id".equals(columnName)) {
            return "" + item.getId();
        } else if ("CATEGORY_NAME".equals(columnName)) {
            return item.getLabel();
        } else if ("PARENT_ID".equals(columnName)) {
            return "" + item.getParentId();
        } else if ("SELECTED".equals(columnName)) {
            return "" + (item.isSelected() ? 1 : 0);
        }
        // Reached for any column name none of the branches knows, so a column added to
        // CATEGORIES_COLUMNS needs a branch here too.
        throw new SQLException("Unknown Category column: " + columnName);
    }

    /**
     * Reads the cursor's current row without moving it. Columns are matched by name, so any subset
     * of the four known columns maps, but any other column makes it throw. Returns null for a null
     * or empty cursor.
     */
    public Category mapRow(CursorInterface rs) throws SQLException {
        if (rs != null && !rs.isResultEmpty()) {
            String[] columns = rs.getColumnNames();
            Category category = new Category();
            for (int i = 0; i < columns.length; i++) {
                if ("_id".equals(columns[i])) {
                    category.setId(rs.getInt(i));
                } else if ("CATEGORY_NAME".equals(columns[i])) {
                    category.setLabel(rs.getString(i));
                } else if ("PARENT_ID".equals(columns[i])) {
                    category.setParentId(rs.getInt(i));
                } else if ("SELECTED".equals(columns[i])) {
                    category.setSelected(rs.getInt(i) > 0);
                } else {
                    throw new SQLException("Unknown Country column: " + columns[i] + " value:" + rs.getInt(i));
                }

            }
            return category;
        } else {
            return null;
        }
    }

    public List<Category> mapRows(CursorInterface rs) throws SQLException {
        List<Category> categories = new ArrayList<Category>();
        // moveToFirst must come before the first mapRow because mapRow reads wherever the cursor
        // stands; a null or empty cursor yields an empty list.
        if (rs != null && !rs.isResultEmpty() && rs.moveToFirst()) {
            categories.add(mapRow(rs));
            while (rs.moveToNext()) {
                categories.add(mapRow(rs));
            }
        }
        return categories;
    }

    /**
     * Same walk as mapRows, but each row is handed to CategoryMap.addCategory instead of a list.
     */
    public CategoryMap mapRowsToCategoryMap(CursorInterface rs) throws SQLException {
        CategoryMap categories = new CategoryMap();
        if (rs != null && !rs.isResultEmpty() && rs.moveToFirst()) {
            categories.addCategory(mapRow(rs));
            while (rs.moveToNext()) {
                categories.addCategory(mapRow(rs));
            }
        }
        return categories;
    }

    @Override
    public Map getContentMap(Object item) {
        Category category = (Category) item;
        // Values are strings keyed by column name, with the flag as "1" or "0", the same forms
        // getInsertValues produces.
        Map content = new HashMap(4);
        content.put("SELECTED", category.isSelected() ? "1" : "0");
        content.put("PARENT_ID", Integer.toString(category.getParentId()));
        content.put("_id", Integer.toString(category.getId()));
        content.put("CATEGORY_NAME", category.getLabel());

        return content;
    }
}
