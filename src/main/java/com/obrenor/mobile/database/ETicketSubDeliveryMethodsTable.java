/*
 * Stores the delivery methods attached to a purchased ticket, one row per method keyed by the
 * ticket's id, and reads them back in rank order. Writes go through the base insert builder, with
 * values from getInsertSQLValues in INSERT_COLUMNS order. Reads map the cursor's current row into
 * an ETicketDeliveryMethod.
 */
package com.obrenor.mobile.database;

import android.database.DatabaseUtils;

import com.obrenor.app.db.CursorInterface;
import com.obrenor.app.model.ETicketDeliveryMethod;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ETicketSubDeliveryMethodsTable extends DatabaseTable {
    private static final String[] INSERT_COLUMNS = new String[]{"PURCHASED_ID", "TYPE", "DESCRIPTION", "LAST_MODIFIED", "RANK"};

    public ETicketSubDeliveryMethodsTable() {
        super("eticketsubdeliverymethods", INSERT_COLUMNS.length);

        setColumn(0, "PURCHASED_ID", "INTEGER", false);
        setColumn(1, "TYPE", "TEXT", true);
        setColumn(2, "DESCRIPTION", "TEXT", true);
        setColumn(3, "LAST_MODIFIED", "INTEGER", false);
        setColumn(4, "RANK", "INTEGER", true, "0");

        // Links PURCHASED_ID to the _id column of purchasedtickets; no primary key is declared, so
        // one ticket can hold several methods.
        addForeignKey("PURCHASED_ID", "purchasedtickets", "_id");
    }

    @Override
    public String getInsertSQL() {
        // Gives INSERT INTO eticketsubdeliverymethods
        // (PURCHASED_ID,TYPE,DESCRIPTION,LAST_MODIFIED,RANK) VALUES (?,?,?,?,?), matching the
        // slots filled by getInsertSQLValues.
        return super.getInsertSQL(INSERT_COLUMNS);
    }

    public String[] getInsertSQLValues(String ticketId, ETicketDeliveryMethod deliveryMethod) {
        String[] values = new String[INSERT_COLUMNS.length];
        values[0] = ticketId;
        values[1] = deliveryMethod.getServiceLevelType();
        values[2] = deliveryMethod.getShortDescription();
        values[3] = deliveryMethod.getLastModified() + "";
        values[4] = deliveryMethod.getRank() + "";

        return values;
    }

    @Override
    public String getDeleteSQL(String ticketId) {
        // Unlike the base soft delete, this removes rows, with the id inlined as a quoted literal
        // by sqlEscapeString. A null id gives PURCHASED_ID=NULL, which SQL treats as unknown, so
        // no row matches.
        return "DELETE FROM " + getTableName() + " WHERE PURCHASED_ID="
                + (ticketId == null ? "NULL" : DatabaseUtils.sqlEscapeString(ticketId));
    }

    public String getETicketSubDeliverySQL() {
        // Takes one bind value, the ticket id; RANK defaults to 0 for rows inserted without one.
        return "SELECT * FROM eticketsubdeliverymethods WHERE PURCHASED_ID=? ORDER BY RANK ASC" + " ";
    }

    /**
     * Columns are matched by name and unknown ones are skipped. LAST_MODIFIED is not read back,
     * and TYPE is passed to setServiceLevel. Reads the current row without moving the cursor.
     */
    public ETicketDeliveryMethod mapRow(CursorInterface rs) throws SQLException {
        if (rs == null || rs.isResultEmpty()) {
            return null;
        }
        String[] columns = rs.getColumnNames();

        ETicketDeliveryMethod method = new ETicketDeliveryMethod();
        for (int i = 0; i < columns.length; i++) {
            if ("PURCHASED_ID".equals(columns[i])) {
                // the purchase id is not mapped onto the delivery method
            } else if ("TYPE".equals(columns[i])) {
                method.setServiceLevel(rs.getString(i));
            } else if ("DESCRIPTION".equals(columns[i])) {
                method.setShortDescription(rs.getString(i));
            } else if ("RANK".equals(columns[i])) {
                method.setRank(rs.getInt(i));
            }
        }
        return method;
    }

    public static String getClearTableSQL() {
        return "DELETE FROM eticketsubdeliverymethods";
    }

    public List<ETicketDeliveryMethod> mapRows(CursorInterface rs) throws SQLException {
        List<ETicketDeliveryMethod> methods = new ArrayList<ETicketDeliveryMethod>();
        // A null or empty cursor gives an empty list; moveToFirst is needed because mapRow reads
        // wherever the cursor stands.
        if (rs != null && !rs.isResultEmpty() && rs.moveToFirst()) {
            methods.add(mapRow(rs));
            while (rs.moveToNext()) {
                methods.add(mapRow(rs));
            }
        }
        return methods;
    }

}
