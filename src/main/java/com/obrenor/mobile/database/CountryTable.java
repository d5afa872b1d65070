/*
 * Keeps countries in SQLite under their numeric code as _id and maps them back. getInsertValues
 * feeds the positional insert, getContentMap gives the same row keyed by column name, and mapRow
 * and mapRows rebuild Country objects from a cursor. In both write paths, the abbreviation is
 * filled only when the country has a code.
 */
package com.obrenor.mobile.database;

import com.obrenor.app.db.CursorInterface;
import com.obrenor.app.model.Country;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps Country entities to the "countries" table. _id holds the numeric country code.
 */
public class CountryTable extends DatabaseTable {

    /**
     * Order matters: it must match getInsertSQL and getInsertValues.
     */
    private static final String[] INSERT_COLUMNS = new String[]{
            "_id", "COUNTRY_NAME", "ABBREV", "DELETED", "LAST_MODIFIED"
    };

    public CountryTable() {
        // Unlike BoundingBoxTable, _id is declared without the generated-key flag and is made the
        // primary key below, so the caller supplies the code as the id.
        super("countries", INSERT_COLUMNS.length);
        setColumn(0, "_id", "INTEGER", false);
        setColumn(1, "COUNTRY_NAME", "TEXT", true);
        setColumn(2, "ABBREV", "TEXT(5)", true);
        // DELETED defaults to 0, and both writers store "1" or "0" explicitly.
        setColumn(3, "DELETED", "INTEGER", false, "0");
        setColumn(4, "LAST_MODIFIED", "INTEGER", false);
        setPrimaryKeyFields(new String[]{"_id"});
    }

    @Override
    public String[] getInsertColumnNames() {
        return INSERT_COLUMNS;
    }

    @Override
    public String getInsertSQL() {
        return super.getInsertSQL(INSERT_COLUMNS);
    }

    /**
     * The abbreviation is stored only for a country with a code, since getAbbrev derives it from
     * the code.
     */
    public String[] getInsertValues(Country country) {
        // Values follow INSERT_COLUMNS order; a deleted country stores "1", any other stores "0".
        return new String[]{
                country.getId(),
                country.getCountryName(),
                country.hasCountryCode() ? country.getAbbrev() : null,
                country.isDeleted() ? "1" : "0",
                Long.toString(country.getLastModified())
        };
    }

    /**
     * When hasCountryCode is false, the ABBREV key is left out, giving four entries; here
     * LAST_MODIFIED stays a long rather than a string.
     */
    @Override
    public Map<String, Object> getContentMap(Object object) {
        Country country = (Country) object;
        Map<String, Object> content = new HashMap<String, Object>(5);
        content.put("_id", country.getId());
        content.put("COUNTRY_NAME", country.getCountryName());
        if (country.hasCountryCode()) {
            content.put("ABBREV", country.getAbbrev());
        }
        content.put("DELETED", country.isDeleted() ? "1" : "0");
        content.put("LAST_MODIFIED", country.getLastModified());
        return content;
    }

    /**
     * Maps the cursor's current row; columns of other names are ignored.
     */
    public Country mapRow(CursorInterface rs) throws SQLException {
        // A null or empty cursor gives null rather than an empty Country.
        if (rs == null || rs.isResultEmpty()) {
            return null;
        }
        String[] columns = rs.getColumnNames();
        Country country = new Country();
        for (int i = 0; i < columns.length; i++) {
            if ("_id".equals(columns[i])) {
                country.setId(rs.getString(i));
            } else if ("COUNTRY_NAME".equals(columns[i])) {
                country.setCountryName(rs.getString(i));
            } else if ("ABBREV".equals(columns[i])) {
                country.setAbbrev(rs.getString(i));
            } else if ("DELETED".equals(columns[i])) {
                // Any positive value reads as deleted, so 1 becomes true and 0 becomes false.
                country.setDeleted(rs.getInt(i) > 0);
            } else if ("LAST_MODIFIED".equals(columns[i])) {
                country.setLastModified(rs.getLong(i));
            }
        }
        return country;
    }

    /**
     * Returns an empty list, never null, when there are no rows.
     */
    public List<Country> mapRows(CursorInterface rs) throws SQLException {
        List<Country> countries = new ArrayList<Country>();
        // Every row goes through mapRow; a null or empty cursor returns the empty list.
        if (rs != null && !rs.isResultEmpty() && rs.moveToFirst()) {
            countries.add(mapRow(rs));
            while (rs.moveToNext()) {
                countries.add(mapRow(rs));
            }
        }
        return countries;
    }
}
