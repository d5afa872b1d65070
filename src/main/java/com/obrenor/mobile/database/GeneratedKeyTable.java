package com.obrenor.mobile.database;

import android.content.ContentValues;

import com.obrenor.app.db.CursorInterface;
import com.obrenor.app.model.AbstractEntity;

import java.sql.SQLException;

/**
 * A table whose rows get their key from the database on insert: it gives the values of a new
 * row, the query that reads the row back, and the mapping of that row to its entity.
 */
public interface GeneratedKeyTable {

    String getTableName();

    ContentValues getContentValues(Object entity);

    String[] getInsertValues(AbstractEntity entity);

    String getSelectNewRowSQL(AbstractEntity entity);

    AbstractEntity mapRow(CursorInterface cursor) throws SQLException;
}
