/*
 * Stores geographic bounding boxes and resolves a latitude/longitude to the market whose box
 * contains it. The SQL strings are built once in static fields when the class loads. Each instance
 * runs them through the DatabaseManagerInterface it is given, using BoundingBoxTable to turn rows
 * into BoundingBox objects. replaceBoundingBoxes wipes the table, inserts the new list and reads
 * everything back in _id order.
 */
package com.obrenor.mobile.database;

import com.obrenor.app.Utils;
import com.obrenor.app.db.BoundingBoxDAO;
import com.obrenor.app.db.CursorInterface;
import com.obrenor.app.model.BoundingBox;
import com.obrenor.app.model.MarketId;

import java.sql.SQLException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BoundingBoxSQLHelper implements BoundingBoxDAO
{
  private static final boolean loggerStatement = true ;
  private static Logger logger = LoggerFactory.getLogger( BoundingBoxSQLHelper.class );
  /**
   * These builders log through logger, which is declared on the line above, so the declaration
   * order must stay as it is.
   */
  private static final String SQL_BOUNDING_BOX_MARKET_ID = getBoundingBoxMarketIdSQL();
  private static final String SQL_ALL_BOUNDING_BOXES = getALLBoundingBoxesSQL();
  private static final String SQL_DELETE_ALL = getDeleteAllSQL();

  private static BoundingBoxTable boundingBoxTable = new BoundingBoxTable ();
  private DatabaseManagerInterface helper;

  public BoundingBoxSQLHelper (DatabaseManagerInterface helper)
  {
    this.helper = helper;
  }

  @Override
  public boolean insertBoundingBox (BoundingBox boundingBox) throws SQLException {
    // Stamps the current time on the caller's object before its values are taken, so the passed
    // box is changed too. Always returns true; failures surface as SQLException.
    boundingBox.setLastModified( System.currentTimeMillis() );
    helper.executeSQL (
            boundingBoxTable.getInsertSQL(),
            boundingBoxTable.getInsertValues( boundingBox),
            loggerStatement);
    return true;
  }

  @Override
  public List<BoundingBox> replaceBoundingBoxes(List<BoundingBox> boundingBoxList) throws SQLException {
    // The delete runs before the null check, so passing null clears the table and returns null
    // rather than an empty list.
    deleteAll();
    if( boundingBoxList == null )
    {
      return null;
    }
    else
    {
      for( BoundingBox bb : boundingBoxList )
      {
        insertBoundingBox( bb );
      }
    }
    // Reads back every stored row in _id order instead of returning the input list.
    CursorInterface cursor = helper.rawQuery (SQL_ALL_BOUNDING_BOXES, null);
    List<BoundingBox> list = boundingBoxTable.mapRows (cursor);
    cursor.close ();

    return list;
  }

  @Override
  public MarketId getBoundingBoxMarketId (double latitude, double longitude) throws SQLException
  {
    // Four values for the four ? placeholders in order: latitude twice, then longitude twice. The
    // doubles become text by concatenation, e.g. 40.5 becomes "40.5".
    String [] selectionArgs = new String[]{
      latitude + "",
      latitude + "",
      longitude + "",
      longitude + "",
    };

    logger.debug("getBoundingBoxMarketId(), values: {}, {}", latitude, longitude);
    logger.debug("getBoundingBoxMarketId(), SQL_BOUNDING_BOX_MARKET_ID:{}", SQL_BOUNDING_BOX_MARKET_ID);

    CursorInterface cursor = helper.rawQuery (SQL_BOUNDING_BOX_MARKET_ID, selectionArgs);
    List<BoundingBox> result = boundingBoxTable.mapRows (cursor);
    cursor. close ();

    if (result != null)
    {
      logger.debug("getBoundingBoxMarketId(), got {} BoundingBoxes", result.size());
    }

    // When several boxes contain the point, the one with the lowest _id wins, because the query
    // sorts by _id ascending.
    BoundingBox boundingBox = Utils.isEmpty (result) ? null : result.get (0);

    if( boundingBox != null )
    {
      MarketId marketId = new MarketId();
      // The numeric market id becomes text by concatenation; the box's city becomes the market
      // name.
      marketId.setId (boundingBox.getMarketId()+"");
      marketId.setMarketName( boundingBox.getCity() );
      return marketId ;
    }
    return null ;
  }

  @Override
  public void deleteAll () throws SQLException
  {
    helper.executeSQL (SQL_DELETE_ALL, (String [])null, loggerStatement);
  }

  /*
    Return the boxes containing a point; parameters are
    latitude, latitude, longitude, longitude.
   */
  private static String getBoundingBoxMarketIdSQL ()
  {
    StringBuilder sql = new StringBuilder ();
    sql. append("SELECT * FROM ");
    sql.append("boundingboxes");
    sql.append(" WHERE ");

    // Latitude must lie between the south-east edge (lower) and the north-west edge (upper),
    // inclusive. Longitude must lie between the north-west edge (west) and the south-east edge
    // (east). Example: a box with latitudes 40 to 41 and longitudes -74 to -73 contains 40.5,
    // -73.5.
    sql.append("(");
    sql.append("?");
    sql.append(" >= ");
    sql.append("SOUTHEAST_LATITUDE");
    sql.append(" AND ");
    sql.append("?");
    sql.append(" <= ");
    sql.append("NORTHWEST_LATITUDE");
    sql.append(") ");

    sql.append(" AND ");

    sql.append("(");
    sql.append("?");
    sql.append(" >= ");
    sql.append("NORTHWEST_LONGITUDE");
    sql.append(" AND ");
    sql.append("?");
    sql.append(" <= ");
    sql.append("SOUTHEAST_LONGITUDE");
    sql.append(")");

    sql.append(" ORDER BY ").append("_id").append(" ASC ");

    logger.debug("getBoundingBoxMarketIdSQL(), SQL={}", sql);
    return sql.toString();
  }

  private static String getALLBoundingBoxesSQL ()
  {
    StringBuilder sql = new StringBuilder ();

    sql. append("SELECT * FROM ");
    sql.append("boundingboxes");
    sql.append(" ORDER BY ").append("_id").append(" ASC ");

    logger.debug("getALLBoundingBoxesSQL(), SQL={}", sql);
    return sql.toString();
  }

  private static String getDeleteAllSQL ()
  {
    StringBuilder sql = new StringBuilder ();
    sql.append("DELETE FROM ");
    sql.append ("boundingboxes");

    return sql.toString ();
  }

  @Override
  public void close() throws SQLException {
    // Closes the helper given to the constructor.
    helper.close();
  }
}
