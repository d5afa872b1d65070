/*
 * Stores the fees of each purchased ticket and reads them back as Fee objects. The constructor
 * declares the chargedetail schema. getInsertValues turns a Fee and its ticket's row id into
 * strings bound in INSERT_COLUMNS order to getInsertSQL. getDeleteSQL clears one ticket's rows
 * before they are written again or dropped. mapRows walks a cursor and hands each row to mapRow,
 * which matches columns by name.
 */
package com.obrenor.mobile.database;

import com.obrenor.app.db.CursorInterface;
import com.obrenor.app.model.resale.Fee;
import com.obrenor.app.model.resale.FeeType;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The charges (fees) of each purchased ticket in the "chargedetail" table, keyed by the ticket's
 * row id in purchasedtickets.
 */
public class ChargeDetailTable extends DatabaseTable {

    /**
     * Order matters: it must match getInsertSQL and getInsertValues.
     */
    private static final String[] INSERT_COLUMNS = new String[]{
            "PURCHASED_ID", "TYPE", "AMOUNT", "DISPLAYED_AMOUNT", "CURRENCY", "LAST_MODIFIED"
    };

    public ChargeDetailTable() {
        super("chargedetail", INSERT_COLUMNS.length);
        setColumn(0, "PURCHASED_ID", "INTEGER", false);
        setColumn(1, "TYPE", "TEXT", true);
        setColumn(2, "AMOUNT", "REAL", false, "0");
        setColumn(3, "DISPLAYED_AMOUNT", "REAL", false, "0");
        setColumn(4, "CURRENCY", "TEXT(5)", true);
        setColumn(5, "LAST_MODIFIED", "INTEGER", false);

        addForeignKey("PURCHASED_ID", "purchasedtickets", "_id");

        // Speeds up both the WHERE PURCHASED_ID=? delete and the per-ticket reads.
        addColumnIndex("index_chargedetail_purchased_id", "PURCHASED_ID", Sort.ASC);
    }

    @Override
    public String[] getInsertColumnNames() {
        return INSERT_COLUMNS;
    }

    @Override
    public String getInsertSQL() {
        return super.getInsertSQL(INSERT_COLUMNS);
    }

    public String[] getInsertValues(Fee fee, String purchasedId) {
        // The result must follow INSERT_COLUMNS. A null type is stored as NULL, and a missing
        // price as "0.0". LAST_MODIFIED is the time of the write, not the fee's own value. For
        // example, an amount of 2.5 is written as "2.5".
        return new String[]{
                purchasedId,
                fee.getType() == null ? null : fee.getType().name(),
                Double.toString(fee.getAmount()),
                Double.toString(fee.getPrice() == null ? 0 : fee.getPrice().getDisplayedAmount()),
                fee.getCurrency(),
                Long.toString(System.currentTimeMillis())
        };
    }

    /**
     * Removes every charge row of one ticket. Unlike the base soft delete, the rows go; bind the
     * ticket's row id.
     */
    @Override
    public String getDeleteSQL(String purchasedId) {
        return "DELETE FROM " + getTableName() + " WHERE PURCHASED_ID=?";
    }

    /**
     * Maps the cursor's current row; columns of other names are ignored.
     */
    public Fee mapRow(CursorInterface rs) throws SQLException {
        // Reads only the row the cursor is already on; it never moves the cursor.
        if (rs == null || rs.isResultEmpty()) {
            return null;
        }
        String[] columns = rs.getColumnNames();
        Fee fee = new Fee();
        for (int i = 0; i < columns.length; i++) {
            if ("TYPE".equals(columns[i])) {
                fee.setType(FeeType.valueOfRaw(rs.getString(i)));
            } else if ("AMOUNT".equals(columns[i])) {
                fee.setAmount(rs.getDouble(i));
            } else if ("DISPLAYED_AMOUNT".equals(columns[i])) {
                double displayed = rs.getDouble(i);
                // When the Fee has no price object, the stored displayed amount is read but
                // dropped.
                if (fee.getPrice() != null) {
                    fee.getPrice().setDisplayedAmount(displayed);
                }
            } else if ("CURRENCY".equals(columns[i])) {
                fee.setCurrency(rs.getString(i));
            } else if ("LAST_MODIFIED".equals(columns[i])) {
                fee.setLastModified(rs.getLong(i));
            }
        }
        return fee;
    }

    public List<Fee> mapRows(CursorInterface rs) throws SQLException {
        List<Fee> fees = new ArrayList<Fee>();
        // moveToFirst positions the cursor on the first row before mapping, and moveToNext
        // supplies each later row. A null or empty cursor gives an empty list, never null.
        if (rs != null && !rs.isResultEmpty() && rs.moveToFirst()) {
            fees.add(mapRow(rs));
            while (rs.moveToNext()) {
                fees.add(mapRow(rs));
            }
        }
        return fees;
    }
}
