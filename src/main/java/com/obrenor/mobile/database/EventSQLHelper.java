/*
 * Reads and writes the local SQLite copy of events and of their links to markets, artists,
 * categories, featured lists, user orders, purchased tickets, ticket charges and e-ticket delivery
 * rows. Almost every statement is built once into a static string when the class loads. Public
 * methods bind caller values as selection arguments, run them through the injected
 * DatabaseManagerInterface, and turn cursors into model objects with the static table helpers; the
 * few methods that return raw Android cursors go straight to the DBHelper singleton instead.
 * Events are matched two ways, by local row id (_id, kept as a string on Event) and by TAP_ID, and
 * many writes first resolve one from the other. Batch writes open a transaction, write, commit and
 * then end it, in that order.
 */
package com.obrenor.mobile.database;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.MergeCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.obrenor.app.Utils;
import com.obrenor.app.db.ArtistDAO;
import com.obrenor.app.db.CategoryDAO;
import com.obrenor.app.db.CursorInterface;
import com.obrenor.app.db.EventDAO;
import com.obrenor.app.db.VenueDAO;
import com.obrenor.app.model.Artist;
import com.obrenor.app.model.ArtistMap;
import com.obrenor.app.model.Country;
import com.obrenor.app.model.DeliveryOption;
import com.obrenor.app.model.DeliveryServiceType;
import com.obrenor.app.model.ETicketDeliveryMethod;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.Market;
import com.obrenor.app.model.Order;
import com.obrenor.app.model.PurchasedTicket;
import com.obrenor.app.model.TicketType;
import com.obrenor.app.model.Venue;
import com.obrenor.app.model.category.Category;
import com.obrenor.app.model.resale.Fee;
import com.obrenor.app.model.ui.AdapterItemEvent;
import com.obrenor.app.model.ui.AdapterListEvent;
import com.obrenor.mobile.database.android.AndroidCursor;
import com.obrenor.mobile.database.android.DBHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EventSQLHelper implements EventDAO
{	
	/**
	 * Compile-time true, so every statement guarded by if(debug) runs; the logger level still
	 * decides whether the message is emitted.
	 */
	private static final boolean debug = true;
	/**
	 * Used by the static SQL builders, which log each statement once while the class initialises,
	 * so it must be assigned before any SQL constant below.
	 */
	private static Logger logger = LoggerFactory.getLogger("EventSQLHelper");
	
	/**
	 * Table helpers shared by every instance; they supply statement text, column-name arrays,
	 * value rows and row-to-model mapping for their tables. Later static fields call methods on
	 * them, so they are declared first.
	 */
	private static EventTable eventTable = new EventTable();
	private static ArtistEventTable artistEventTable = new ArtistEventTable();
	private static FeaturedEventTable featuredEventTable = new FeaturedEventTable();
	private static CategoryEventTable categoryEventTable = new CategoryEventTable();
	private static PurchasedTicketsTable purchasedTicketsTable = new PurchasedTicketsTable();
	private static OrderTable orderTable = new OrderTable();
	private static OrderEventTable orderEventTable = new OrderEventTable();
	private static CountryTable countryTable = new CountryTable();
	private static MarketTable marketTable = new MarketTable();
	private static MarketEventTable marketEventTable = new MarketEventTable();
	private static ETicketSubDeliveryMethodsTable eTicketSubDeliveryMethodsTable = new ETicketSubDeliveryMethodsTable();
	private static ChargeDetailTable ticketChargeDetailTable = new ChargeDetailTable();
	
	
	/**
	 * Must stay above every SQL constant that embeds it. Static fields initialise in textual
	 * order, and a builder that ran before this assignment would read null and produce SELECT null
	 * FROM ....
	 */
	private static final String EVENT_COLUMNS_LIST = getEventColumnsListString();
			
	/**
	 * From here down each statement is computed once at class load; the placeholder order inside
	 * each string fixes the order of the argument array its caller must pass.
	 */
	private static final String SQL_UPSERT_ARTIST_EVENT = artistEventTable.getReplaceSQL();
	private static final String SQL_UPDATE_EVENT = eventTable.getUpdateSQL();
	private static final String SQL_UPDATE_LITE_EVENT = getUpdateLiteEventSQL();
	private static final String SQL_UPDATE_EVENT_START_DATE = getUpdateEventStartDateSQL();
	private static final String SQL_UPDATE_EVENT_END_DATE = getUpdateEventEndDateSQL();
	private static final String SQL_DELETE_EVENT = eventTable.getDeleteSQL();
	private static final String SQL_UPDATE_PURCHASED_TICKET = purchasedTicketsTable.getUpdateSQL();
	private static final String SQL_EVENTS_FOR_VENUE = getEventsForVenueSQL();
	private static final String SQL_EVENTS_AND_ORDERS_FOR_VENUE = getEventsAndOrdersForVenueSQL();
	private static final String SQL_EVENTS_FOR_ARTIST = getEventsForArtistSQL();
	private static final String SQL_EVENTS_AND_ORDERS_FOR_ARTIST = getEventsAndOrdersForArtistSQL();
	/**
	 * With only an earliest date the statement binds market id, then earliest start time; the
	 * per-date variant adds an exclusive upper bound as a third argument and serves the rolling
	 * date windows.
	 */
	private static final String SQL_EVENTS_FOR_MARKET = getEventsForMarketSQL(true, false);
	private static final String SQL_EVENTS_FOR_MARKET_PER_DATE = getEventsForMarketSQL(true, true);
	
	/**
	 * All-day variants bind market id, start of the earliest day, earliest time and limit time.
	 * The order-count forms put the user id first because its placeholder sits in the JOIN, before
	 * the WHERE clause.
	 */
	private static final String SQL_ALL_DAY_EVENTS_FOR_MARKET_CATEGORY_FILTERED = getAllDayEventsForMarketSQL(true,false);
	private static final String SQL_ALL_DAY_EVENTS_FOR_MARKET = getAllDayEventsForMarketSQL(false,false);
	private static final String SQL_ALL_DAY_EVENTS_AND_ORDER_COUNTS_FOR_MARKET = getAllDayEventsForMarketSQL(false,true);
	private static final String SQL_ALL_DAY_EVENTS_AND_ORDER_COUNTS_FOR_MARKET_CATEGORY_FILTERED = getAllDayEventsForMarketSQL(true,true);
	/**
	 * Binds market id, start of day and earliest time, and returns one row holding the count.
	 */
	private static final String SQL_EVENTS_COUNT_FOR_MARKET = getEventsCountForMarketSQL(true);
	private static final String SQL_EVENT_IDS_FOR_MARKET = getEventIdsForMarketSQL();
	private static final String SQL_EVENTS_FOR_MARKET_CATEGORY_FILTERED = getEventsForMarketSQLCategoryFiltered(true, false);
	private static final String SQL_EVENTS_FOR_MARKET_CATEGORY_FILTERED_PER_DATE = getEventsForMarketSQLCategoryFiltered(true, true);
	
	private static final String SQL_EVENTS_COUNT_FOR_MARKET_CATEGORY_FILTERED = getEventsCountForMarketSQLCategoryFiltered(true);
	private static final String SQL_EVENTS_AND_ORDERS_FOR_MARKET = getEventsAndOrdersForMarketSQL();
	private static final String SQL_EVENTS_AND_ORDERS_FOR_MARKET_CATEGORY_FILTERED = getEventsAndOrdersForMarketSQLCategoryFiltered();
	
	private static final String SQL_EVENTS_AND_ORDER_COUNTS_FOR_MARKET = getEventsAndOrderCountsForMarketSQL(false);
	private static final String SQL_EVENTS_AND_ORDER_COUNTS_FOR_MARKET_PER_DATE = getEventsAndOrderCountsForMarketSQL(true);
	
	
	private static final String SQL_EVENTS_AND_ORDER_COUNTS_FOR_MARKET_CATEGORY_FILTERED = getEventsAndOrderCountsForMarketSQLCategoryFiltered(false);
	private static final String SQL_EVENTS_AND_ORDER_COUNTS_FOR_MARKET_CATEGORY_FILTERED_PER_DATE = getEventsAndOrderCountsForMarketSQLCategoryFiltered(true);
	/**
	 * No date bounds, so only the market id is bound; the shared builder still caps it at 500
	 * rows.
	 */
	private static final String SQL_ALL_EVENTS_FOR_MARKET = getEventsForMarketSQL(false,false);
	
	/**
	 * Both variants bind the user id and then the same boundary time twice.
	 */
	private static final String SQL_MY_UPCOMING_EVENTS = getMyEventsSQL(false);
	private static final String SQL_MY_ARCHIVED_EVENTS = getMyEventsSQL(true);
	/**
	 * False binds one start-date placeholder per union branch; true binds two per branch, the
	 * second being the start of the earliest day.
	 */
	private static final String SQL_FAVORITE_EVENTS = getFavoriteEventsSQL(false);
	private static final String SQL_FAVORITE_EVENTS_INCLUDE_PASSED_ALLDAY_EVENTS = getFavoriteEventsSQL(true);
    /**
     * Direct favorites plus favorited-artist events, both with the all-day date test, followed by
     * the market test.
     */
    private static final String SQL_ALL_FAVORITE_EVENTS_INCLUDE_PASSED_ALLDAY_EVENTS = getAllFavoriteEventsSQLByDateAndMarket(true,true);

	/**
	 * No placeholders: every non-deleted directly favorited event, with no date or market test.
	 */
	private static final String SQL_ALL_FAVORITE_EVENTS_EXCLUDES_ARTIST_EVENTS = getAllFavoriteEventsSQL(false);
	private static final String SQL_ALL_FAVORITE_EVENTS = getAllFavoriteEventsSQL(true);
	private static final String SQL_FEATURED_EVENTS = getFeaturedEventsSQL();
	
	private static final String SQL_EVENT_DETAIL = getEventDetailSQL();
	private static final String SQL_EVENT_ID_BY_TAP_ID = getEventIdByTapIdSQL();
    private static final String SQL_EVENT_BY_TAP_ID = getEventByTapIdSQL();
	private static final String SQL_EVENT_SEARCH = getEventSearchSQL();
	private static final String SQL_EVENT_SEARCH_WITH_ORDERS = getEventSearchWithOrdersSQL();
	private static final String SQL_DELETE_FEATURED_EVENTS = getDeleteFeaturedEventsSQL();
	private static final String SQL_MARKET_EVENT_TAP_IDS = getMarketEventTapIdsSQL();
	private static final String SQL_DELETE_ORDER = getDeleteOrderSQL();
	private static final String SQL_DELETE_ORDERS = getDeleteOrdersSQL();
	private static final String SQL_DELETE_ORDER_EVENT = getDeleteOrderEventSQL();
	private static final String SQL_DELETE_ORDER_EVENTS = getDeleteOrderEventsSQL();
	private static final String SQL_GET_TICKET_BARCODE_CHANGED= getPurchasedTicketBarcodeChangedSQL();
	private static final String SQL_GET_PURCHASED_TICKETS = getPurchasedTicketsSQL();
	private static final String SQL_GET_PURCHASED_TICKETS_BY_EVENT_AND_ORDER = getPurchasedTicketsByEventOrderSQL();
	private static final String SQL_GET_PURCHASED_TICKETS_BY_ELIGIBILITY = getPurchasedTicketsByEligibilitySQL();
	private static final String SQL_DELETE_PURCHASED_TICKETS = getDeletePurchasedTicketsSQL();
	private static final String SQL_DELETE_PURCHASED_TICKETS_BY_ORDER = getDeletePurchasedTicketsSQLByOrder();
	private static final String SQL_ORDER_EVENTS_FOR_USER = getOrderEventsForUserSQL();
	private static final String SQL_ALL_ORDER_EVENTS = getAllOrderEventsSQL();
	private static final String SQL_ORDERS_FOR_EVENT = getOrdersForEventSQL();
	private static final String SQL_MARKET_META_DATA = getMarketMetaDataSQL();
	private static final String SQL_INSERT_MARKET_META_DATA = marketTable.getInsertSQL();
	private static final String SQL_UPDATE_MARKET_META_DATA = marketTable.getUpdateSQL();
	private static final String SQL_DELETE_MARKET_META_DATA = marketTable.getDeleteSQL();
	
	private static final String SQL_ALL_EVENTS = getAllEventsSQL();
	private static final String SQL_ALL_EVENT_TAP_IDS = getAllEventTAPidsSQL();
	private static final String SQL_ALL_EVENTS_TO_DELETE = getAllEventsToDeleteSQL();
	private static final String SQL_ALL_EVENTS_TO_DELETE_ON_UPGRADE= getAllEventsToDeleteOnUpgradeSQL();
	/**
	 * Index statements come from the event table helper and are run one by one by
	 * createDatabaseTableIndicies and dropDatabaseTableIndicies.
	 */
	private static final List<String> SQL_CREATE_EVENT_INDEXES = eventTable.getCreateIndexSQL();
	private static final List<String> SQL_DROP_EVENT_INDEXES = eventTable.getDropIndexSQL();
	private static final String SQL_EVENT_IMAGE_PREFETCH_LIST = getEventImagePrefetchListSQL();
    private static final String SQL_EVENT_ALL_POSSIBLE_DATES = getEventsAllPossibleDatesSQL();
	/**
	 * Carries every helper.rawQuery, executeSQL, batch and transaction call; methods that return
	 * android.database.Cursor bypass it and use DBHelper directly.
	 */
	private DatabaseManagerInterface helper;
	
	public EventSQLHelper(DatabaseManagerInterface theHelper)
	{
		helper = theHelper;
	}
	
	
	/**
	 * A null username returns plain event rows. Any other value runs the join that adds this
	 * user's orders, read by the order-aware mapper, so events without an order still come back
	 * with empty order columns.
	 */
	public List<Event> getEventsForVenue(Venue venue, Date earliestDate, String username) throws SQLException
	{
		if(username == null)
		{
			CursorInterface cursor = getEventsForVenueCursor(venue, earliestDate);
			List<Event> events = eventTable.mapRows(cursor);
			cursor.close();
			
			return events;
		}
		else
		{    
			CursorInterface cursor = getEventsAndOrdersForVenueCursor(venue, earliestDate, username);
			List<Event> events = eventTable.mapEventOrderRows(cursor);
			cursor.close();
			
			return events;
		}
	}
	
	private CursorInterface getEventsForVenueCursor(Venue venue, Date earliestDate) throws SQLException
	{
		String[] selectionArgs;
		
		// Order matches the placeholders: venue id for VENUE_ID, then the earliest time in
		// milliseconds for EVENT_START_DATE.
		selectionArgs = new String[]{venue.getId(),Long.toString(earliestDate.getTime())};
		return helper.rawQuery(SQL_EVENTS_FOR_VENUE, selectionArgs);
	}
	
	private CursorInterface getEventsAndOrdersForVenueCursor(Venue venue, Date earliestDate, String username) throws SQLException
	{
		String[] selectionArgs;
		
		// User id comes first because its placeholder is in the LEFT JOIN condition, which
		// precedes the date and venue placeholders of the WHERE clause.
		selectionArgs = new String[]{username, Long.toString(earliestDate.getTime()), venue.getId()};
		return helper.rawQuery(SQL_EVENTS_AND_ORDERS_FOR_VENUE, selectionArgs);
	}
	
	private static String getEventsForVenueSQL()
	{
		// Events whose COLUMN_EVENT_DATE_TEXT is set pass whatever their start date. SQLite sorts
		// NULL first in ascending order, so events without date text come before text-dated ones,
		// each group ordered by start time.
		final String SQL = "SELECT " + EVENT_COLUMNS_LIST + " FROM events " +
						   "WHERE VENUE_ID=? AND (EVENT_START_DATE>=? OR COLUMN_EVENT_DATE_TEXT NOT NULL ) AND DELETED=0 ORDER BY COLUMN_EVENT_DATE_TEXT ASC, EVENT_START_DATE ASC ";
		
		logger.debug("getEventsForVenueSQL(), SQL={}", SQL);
		
		return SQL;
	}

        /**
         * Touches only IMAGE_URL, located by row id; the value array from EventTable must list the
         * image URL before the id.
         */
        private static String getUpdateLiteEventSQL() {
            final String SQL = "UPDATE events SET IMAGE_URL=? WHERE _id=?";

            logger.debug("getUpdateLiteEventSQL(), SQL={}", SQL);

            return SQL;
        }

        /**
         * Same shape as the image update, for the start date; the log line reuses the lite-event
         * label.
         */
        private static String getUpdateEventStartDateSQL() {
                final String SQL = "UPDATE events SET EVENT_START_DATE=? WHERE _id=?";

                logger.debug("getUpdateLiteEventSQL(), SQL={}", SQL);

                return SQL;
        }

        /**
         * Same shape again, for EVENT_END_DATE.
         */
        private static String getUpdateEventEndDateSQL() {
                final String SQL = "UPDATE events SET EVENT_END_DATE=? WHERE _id=?";

                logger.debug("getUpdateLiteEventSQL(), SQL={}", SQL);

                return SQL;
        }

	
	/**
	 * The user test lives in the ON clause rather than in WHERE, so another user's orders turn
	 * into NULL order columns instead of removing the event. An event with two of this user's
	 * orders yields two rows.
	 */
	private static String getEventsAndOrdersForVenueSQL()
	{
		final String SQL = "SELECT " + EVENT_COLUMNS_LIST + ", orders._id AS ORDER_ID, orders.USER_ID, " +
				           "orders.DATE, orders.DISPLAY_ID, orders.VOIDED " +
				           "FROM events LEFT JOIN orderevent ON events._id=orderevent.EVENT_ID " +
				           "LEFT JOIN orders ON orders._id=orderevent.ORDER_ID AND orders.USER_ID=? " +
				           "WHERE (EVENT_START_DATE>=? OR COLUMN_EVENT_DATE_TEXT NOT NULL ) AND events.DELETED=0 AND events.VENUE_ID=? ORDER BY COLUMN_EVENT_DATE_TEXT ASC, EVENT_START_DATE ASC ";
		
		logger.debug("getEventsAndOrdersForVenueSQL(), SQL={}", SQL);
		
		return SQL;
	}
	
	/**
	 * When the artist has no local id, it is filled in from artistDao.getArtistDetail, which
	 * changes the caller's Artist object; if no id is found the query still runs with the id as it
	 * stands.
	 */
	public List<Event> getEventsForArtist(Artist artist, Date earliestDate, ArtistDAO artistDao, String username) throws SQLException
	{
		if(Utils.isEmpty(artist.getId()))
		{
			Artist artistDetail = artistDao.getArtistDetail(artist);
			
			if(artistDetail != null)
			{
				if(Utils.isEmpty(artistDetail.getId()) == false)
				{
					artist.setId(artistDetail.getId());
				}
			}
		}
		
		if(username == null)
		{
			CursorInterface cursor = getEventsForArtistCursor(artist, earliestDate, artistDao);
			List<Event> events = eventTable.mapRows(cursor);
			cursor.close();
			
			return events;
		}
		else
		{    
			CursorInterface cursor = getEventsAndOrdersForArtistCursor(artist, earliestDate, artistDao, username);
			List<Event> events = eventTable.mapEventOrderRows(cursor);
			cursor.close();
			
			return events;
		}
	}
	
	/**
	 * Binds the artist row id and the earliest time in milliseconds, matching the two placeholders
	 * of the artist SQL.
	 */
	private CursorInterface getEventsForArtistCursor(Artist artist, Date earliestDate, ArtistDAO artistDao) throws SQLException
	{
		String[] selectionArgs;
		
		if(debug) logger.debug("getEventsForArtistCursor, artist id={}", artist.getId());
		
		selectionArgs = new String[]{artist.getId(),Long.toString(earliestDate.getTime())};
		return helper.rawQuery(SQL_EVENTS_FOR_ARTIST, selectionArgs);
	}
	
	private CursorInterface getEventsAndOrdersForArtistCursor(Artist artist, Date earliestDate, ArtistDAO artistDao, String username) throws SQLException
	{
		String[] selectionArgs;
		
		if(debug) logger.debug("getEventsAndOrdersForArtistCursor, artist id={}", artist.getId());
		selectionArgs = new String[]{username, Long.toString(earliestDate.getTime()), artist.getId()};
		return helper.rawQuery(SQL_EVENTS_AND_ORDERS_FOR_ARTIST, selectionArgs);
	}
	
	/**
	 * Artist links come from an implicit join on artistevent, while venues is a LEFT JOIN on
	 * events.VENUE_ID=venues.TAP_ID, so an event whose venue is not stored still appears, with a
	 * NULL venue city.
	 */
	private static String getEventsForArtistSQL()
	{
		final String SQL = "SELECT " + EVENT_COLUMNS_LIST + ", venues.CITY FROM artistevent, events " +
				           "LEFT JOIN venues ON events.VENUE_ID=venues.TAP_ID " +
						   "WHERE events._id=artistevent.EVENT_ID AND artistevent.ARTIST_ID=? AND " +
						   "(EVENT_START_DATE>=? OR COLUMN_EVENT_DATE_TEXT NOT NULL ) AND events.DELETED=0 ORDER BY COLUMN_EVENT_DATE_TEXT ASC, EVENT_START_DATE ASC ";
		
		logger.debug("getEventsForArtistSQL(), SQL={}", SQL);
		
		return SQL;
	}
	
	/**
	 * Same filter as the plain artist query with orders LEFT JOINed and the user test in the ON
	 * clause; arguments run user id, earliest time, artist id.
	 */
	private static String getEventsAndOrdersForArtistSQL()
	{
		final String SQL = "SELECT " + EVENT_COLUMNS_LIST + ", orders._id AS ORDER_ID, orders.USER_ID, " +
						   "orders.DATE, orders.DISPLAY_ID, orders.VOIDED, venues.CITY FROM events " +
						   "INNER JOIN artistevent ON events._id=artistevent.EVENT_ID " +
						   "LEFT JOIN venues ON venues.TAP_ID=events.VENUE_ID " +
						   "LEFT JOIN orderevent ON events._id=orderevent.EVENT_ID " + 
						   "LEFT JOIN orders ON orders._id=orderevent.ORDER_ID AND orders.USER_ID=? " +
						   "WHERE (EVENT_START_DATE>=? OR COLUMN_EVENT_DATE_TEXT NOT NULL ) " + 
						   "AND events.DELETED=0 AND artistevent.ARTIST_ID=? ORDER BY COLUMN_EVENT_DATE_TEXT ASC, EVENT_START_DATE ASC ";
		logger.debug("getEventsAndOrdersForArtistSQL(), SQL={}", SQL);
		
		return SQL;
	}
	
	/**
	 * Keys the map by tap id; if two rows share a tap id the later one replaces the earlier. A
	 * null mapper result yields an empty map, never null.
	 */
	public Map<String,Event> getAllEventsMap() throws SQLException
	{
		CursorInterface cursor = getAllEventsCursor();
		List<Event> events = eventTable.mapRows(cursor);
		cursor.close();
		Map<String,Event> map = new HashMap<String,Event>();
		if(events != null)
		{
			for(Event event : events)
			{
				map.put(event.getTapId(), event);
			}
		}
		return map;
	}
	
	/**
	 * Returns every event row, soft-deleted ones included; the caller owns the cursor and must
	 * close it.
	 */
	public CursorInterface getAllEventsCursor() throws SQLException
	{	
		return helper.rawQuery(SQL_ALL_EVENTS, null);
	}
	
	private static String getAllEventsSQL()
	{
		final String SQL = "SELECT " + EVENT_COLUMNS_LIST + " FROM events";
		
		logger.debug("getAllEventsSQL(), SQL={}", SQL);
		
		return SQL;
	}
	
	/**
	 * Collects values only when the first result column is TAP_ID; the Set drops repeats, so
	 * duplicate tap ids in the table collapse to one entry.
	 */
	public Set<String> getAllEventsTapIds() throws SQLException
	{
		CursorInterface cursor = getAllEventTapIdsCursor();
		
		Set<String> tapIds = new HashSet<String>();
		
		if (cursor != null && cursor.isResultEmpty() == false)
        {
			String[] columns = cursor.getColumnNames();
            
            if(cursor.moveToFirst() && "TAP_ID".equals(columns[0]) )
            {
                   tapIds.add(cursor.getString(0));
                
                    while(cursor.moveToNext()) 
                    {
                             tapIds.add(cursor.getString(0));
                    }
            }			
			
			cursor.close();
		}
        else
        {
            cursor.close();
        }
        
        return tapIds;
	}
        
        /**
         * Runs the per-day grouping against the readable database directly, logging its query plan
         * first. On SQLiteException it logs and returns null; otherwise the caller owns the cursor
         * and must close it.
         */
        public Cursor getEventsAllPossibleDates() throws SQLException {
		Cursor cursor = null;
               
		try {
                    DBHelper dbHelper = DBHelper.getInstance();
                    SQLiteDatabase database = dbHelper.getReadableDatabase();
                    dbHelper.explainQueryPlan(SQL_EVENT_ALL_POSSIBLE_DATES, null);
                    cursor = database.rawQuery(SQL_EVENT_ALL_POSSIBLE_DATES, null);
		} catch (SQLiteException e) {
                    logger.debug("getAllEventsDays SQL Error", e);
		}

		logger.debug("getAllEventsDays() sql={}", SQL_EVENT_ALL_POSSIBLE_DATES);
                return cursor;

        }

        /**
         * Maps each constant to a column name: event_image to IMAGE_URL, and freq to its own name
         * through the no-argument constructor.
         */
        public enum SQL_EVENT_QUERY_PREFETCH {

            event_image("IMAGE_URL"),
            freq;
            private String column;

            private SQL_EVENT_QUERY_PREFETCH() {
                column = this.name();
            }

            private SQL_EVENT_QUERY_PREFETCH(String column) {
                this.column = column;
            }


            /**
             * Enum constants are created before the other static fields of the enum, so
             * event_image.column is already set when this string is built.
             */
            public static String sql = "SELECT " + event_image.column + " , COUNT(*) AS freq "
              + " FROM events WHERE DELETED=0 GROUP BY IMAGE_URL HAVING freq>=4";

        }

        /**
         * Returns the image URLs shared by at least four non-deleted events, each with its count.
         * An SQLiteException is logged and whatever was gathered so far is returned, possibly an
         * empty map.
         */
        public Map<String, Integer> getEventImagePrefetchList() {

		Map<String,Integer> urlMap = new HashMap<String,Integer>();

		try {
            DBHelper dbHelper = DBHelper.getInstance();
            SQLiteDatabase database = dbHelper.getReadableDatabase();
               String sql = SQL_EVENT_IMAGE_PREFETCH_LIST;
                dbHelper.explainQueryPlan(sql, null);
			Cursor cursor = database.rawQuery(sql, null);

			if (cursor != null) {

				// On an empty result moveToFirst leaves the cursor after the last row, so the
				// while loop does not run.
				cursor.moveToFirst();

				while (!cursor.isAfterLast()) {
					 logger.debug("getEventImagePrefetchList(), url={}, count={}", cursor.getString(0), cursor.getInt(1));
					urlMap.put(cursor.getString(0), cursor.getInt(1));
					cursor.moveToNext();
				}
				cursor.close();
			}

            // Lists every table and index name in sqlite_master and prints them through
            // DatabaseUtils.dumpCursor; the listing is not used otherwise.
            Cursor tables =  database.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' OR type = 'index'", null);
            DatabaseUtils.dumpCursor(tables);
            tables.close();

		} catch (SQLiteException e) {
			logger.debug("getEventImagePrefetchList SQL Error", e);
		}

		logger.debug("getEventImagePrefetchList() sql={}", SQL_EVENT_IMAGE_PREFETCH_LIST);
		return urlMap;
	}

        /**
         * Groups non-deleted events by IMAGE_URL and keeps groups of four or more rows; five
         * events sharing one URL give that URL with freq 5, three give nothing.
         */
        private static String getEventImagePrefetchListSQL() {
            final String SQL = "SELECT " + SQL_EVENT_QUERY_PREFETCH.event_image.column + " , COUNT(*) AS freq "
              + " FROM events WHERE DELETED=0 GROUP BY " + SQL_EVENT_QUERY_PREFETCH.event_image.column + " HAVING freq>=4";

            logger.debug("getEventImagePrefetchListSQL(), SQL={}",SQL);

            return SQL;

        }
        private static String getEventsAllPossibleDatesSQL() {
            // EVENT_START_DATE holds milliseconds, so dividing by 1000 gives Unix seconds and
            // '%Y%j' yields year plus day of year in UTC: 1700000000000 becomes 1700000000
            // seconds, 14 November 2023, key 2023318. Grouping by that key gives one row per UTC
            // day with its event count; the bare EVENT_START_DATE comes from one row of the group.
            final String SQL = "SELECT EVENT_START_DATE , strftime('%Y%j',EVENT_START_DATE/1000,'unixepoch') AS ndays"    
            + " , count(*) AS nevents"
	    + " FROM events WHERE DELETED=0 "
            + "  and EVENT_START_DATE NOT NULL "
            + " GROUP BY  ndays "
            + " ORDER BY  EVENT_START_DATE ASC ";
            

            logger.debug("getEventsAllPossibleDatesSQL(), SQL={}",SQL);

            return SQL;

        }
	/**
	 * Returns the cursor unread; getAllEventsTapIds consumes and closes it.
	 */
	public CursorInterface getAllEventTapIdsCursor() throws SQLException
	{	
		return helper.rawQuery(SQL_ALL_EVENT_TAP_IDS, null);
	}
	
	private static String getAllEventTAPidsSQL()
	{
		final String SQL = "SELECT TAP_ID FROM events";
		
		logger.debug("getAllEventTAPidsSQL(), SQL={}", SQL);
		
		return SQL;
	}
	

	/**
	 * Without a user the table mapper builds the sectioned adapter list directly. With a user the
	 * order-aware events are placed into a new AdapterListEvent with the same mode value 1, each
	 * item getting the section the list computes for its event; this branch returns null when no
	 * events match.
	 */
	public AdapterListEvent getEventsForMarket(String marketId, Date earliestDate, String username, boolean categoryFiltered) throws SQLException
	{
		if(username == null)
		{
			CursorInterface cursor = getEventsForMarketCursor(marketId, earliestDate, categoryFiltered);
			AdapterListEvent list = eventTable.mapRows(cursor, 1);
			cursor.close();
			
			return list;
		}
		else
		{    
			CursorInterface cursor = getEventsAndOrdersForMarketCursor(marketId, earliestDate, username, categoryFiltered);
			List<Event> eventList = eventTable.mapEventOrderRows(cursor);
			cursor.close();
			AdapterListEvent list = null;
			
			if(Utils.isEmpty(eventList) == false)
			{
				list = new AdapterListEvent(false, 1);
				for(Event event : eventList)
				{
					AdapterItemEvent item = new AdapterItemEvent(event, list.getSection(event));
					list.addEvent(item);
				}
			}
			
			return list;
		}
	}
	
	/**
	 * Runs the earliest-date market query, with or without the category filter, and returns plain
	 * mapped events.
	 */
	public List<Event> getAllEventsListForMarket(String marketId, Date earliestDate, String username, boolean categoryFiltered) throws SQLException
		{
			CursorInterface cursor = getEventsForMarketCursor(marketId, earliestDate, categoryFiltered);
			List<Event> events = eventTable.mapRows(cursor);
			cursor.close();
			
			return events;
		}

	/**
	 * All non-deleted events linked to the market, no date bound, at most 500 rows, mapped into a
	 * sectioned list with mode 1.
	 */
	public AdapterListEvent getEventsForMarketAdapter(String marketId) throws SQLException
	{
		
		CursorInterface cursor = getEventsForMarketCursor(marketId);
		AdapterListEvent list = eventTable.mapRows(cursor, 1);
		cursor.close();
		return list;
		

	}
        
        /**
         * Raw Android cursor over the same statement as getEventsForMarketAdapter; the caller must
         * close it.
         */
        public Cursor getEventsCursorForMarketAdapter(String marketId) throws SQLException
	{
		String[] selectionArgs = new String[]{marketId};
                
               String SQL = SQL_ALL_EVENTS_FOR_MARKET;
                
		if(debug) logger.debug("rawQueryCursor,query:{}",SQL);
                return DBHelper.getInstance().getReadableDatabase().rawQuery(SQL, selectionArgs);
	}
	
	/**
	 * Same query as the adapter form but keyed by tap id, later duplicates replacing earlier ones.
	 */
	public Map<String,Event> getEventsForMarketMap(String marketId) throws SQLException
	{
		CursorInterface cursor = getEventsForMarketCursor(marketId);
		List<Event> events = eventTable.mapRows(cursor);
		cursor.close();
		Map<String,Event> map = new HashMap<String,Event>();
		if(events != null)
		{
			for(Event event : events)
			{
				map.put(event.getTapId(), event);
			}
		}
		return map;
	}
	
	/**
	 * Four arguments: user id for the join, market id, start of the earliest day, and the earliest
	 * time itself. The WHERE clause accepts a start equal to the start of day or at or after
	 * earliest, so with earliest at 14:30 an event stamped exactly 00:00 that day is still
	 * returned.
	 */
	public CursorInterface getEventsAndOrdersForMarketCursor(String marketId, Date earliestDate, String username, boolean categoryFiltered) throws SQLException
	{
		String[] selectionArgs;
		
		Date earliestDateStartOfDay = Utils.getStartOfDay(earliestDate);
		
		selectionArgs = new String[]{username, marketId, 
							Long.toString(earliestDateStartOfDay.getTime()), 
							Long.toString(earliestDate.getTime())};
		if(categoryFiltered)
		{
			if(debug) logger.debug(SQL_EVENTS_AND_ORDERS_FOR_MARKET_CATEGORY_FILTERED);
			return helper.rawQuery(SQL_EVENTS_AND_ORDERS_FOR_MARKET_CATEGORY_FILTERED, selectionArgs);
		}
		else 
		{
			if(debug) logger.debug(SQL_EVENTS_AND_ORDERS_FOR_MARKET);
			return helper.rawQuery(SQL_EVENTS_AND_ORDERS_FOR_MARKET, selectionArgs);
		}
	}

	/**
	 * With no username it falls back to the plain market query, whose rows have no ORDER_COUNT
	 * column. Otherwise three arguments are bound and each event comes back once with the count of
	 * this user's orders.
	 */
	public CursorInterface getEventsAndOrderCountsForMarketCursor(String marketId, Date earliestDate, String username, boolean categoryFiltered) throws SQLException
	{
		if(Utils.isEmpty(username))
		{
			return getEventsForMarketCursor(marketId, earliestDate, categoryFiltered);
		}

		String[] selectionArgs;
		
		Date earliestDateStartOfDay = Utils.getStartOfDay(earliestDate);
		
		selectionArgs = new String[]{username, marketId, Long.toString(earliestDateStartOfDay.getTime())};
		if(categoryFiltered)
			return helper.rawQuery(SQL_EVENTS_AND_ORDER_COUNTS_FOR_MARKET_CATEGORY_FILTERED, selectionArgs);
		else 
			return helper.rawQuery(SQL_EVENTS_AND_ORDER_COUNTS_FOR_MARKET, selectionArgs);
	}
	
	/**
	 * Binds market id and earliest time; the category-filtered form also requires at least one
	 * selected category linked to the event.
	 */
	private CursorInterface getEventsForMarketCursor(String marketId, Date earliestDate, boolean categoryFiltered) throws SQLException
	{
		String[] selectionArgs;

		selectionArgs = new String[]{marketId, Long.toString(earliestDate.getTime())};
		
		if(categoryFiltered)
			return helper.rawQuery(SQL_EVENTS_FOR_MARKET_CATEGORY_FILTERED, selectionArgs);
		else 
			return helper.rawQuery(SQL_EVENTS_FOR_MARKET, selectionArgs);
	}
	
	/**
	 * Only the market id is bound, so this returns all non-deleted market events up to the 500-row
	 * cap.
	 */
	public CursorInterface getEventsForMarketCursor(String marketId) throws SQLException
	{
		String[] selectionArgs;
		selectionArgs = new String[]{marketId};

		return helper.rawQuery(SQL_ALL_EVENTS_FOR_MARKET, selectionArgs);
	}
        
        /**
         * Builds the first-window query: an event matches when its start equals the start of the
         * earliest day or falls in [earliest, limit). With order counts, a LEFT JOIN on the user's
         * orders plus GROUP BY events._id gives one row per event, and COUNT(orders._id) skips
         * NULLs, so an event with none of this user's orders gets 0.
         */
        private static String getAllDayEventsForMarketSQL(boolean categoryFiltered, boolean withOrderCounts)
	{
		StringBuilder builder = new StringBuilder("SELECT ");
		builder.append(EVENT_COLUMNS_LIST);
                
                if(withOrderCounts)
                    builder.append(", COUNT(orders._id) AS ORDER_COUNT FROM events LEFT OUTER JOIN orderevent ON events._id=orderevent.EVENT_ID LEFT OUTER JOIN orders ON orders._id=orderevent.ORDER_ID AND USER_ID=?");
                else
                    builder.append(" FROM events");
                
                builder.append(" WHERE events._id IN (SELECT EVENT_ID FROM marketevent WHERE MARKET_ID=?) AND (EVENT_START_DATE=?  OR  (EVENT_START_DATE>=? AND EVENT_START_DATE<? ))");
		if(categoryFiltered)
		{
			// Keeps only events linked through categoryevent to at least one category whose
			// SELECTED is 1; DELETED is qualified here because the subquery also names events.
			builder.append(" AND events.DELETED=0 AND events._id IN (SELECT events._id FROM events, categoryevent, categories WHERE categoryevent.EVENT_ID=events._id AND categoryevent.CATEGORY_ID=categories._id AND categories.SELECTED=1)");
		}
		else
		{
			builder.append(" AND DELETED=0");
		}
                
                if(withOrderCounts)
                    builder.append(" GROUP BY events._id");
                builder.append(" ORDER BY EVENT_START_DATE ASC , TAP_ID ASC");

		String SQL = builder.toString();
			
		logger.debug("getAllDayEventsForMarketSQL(), SQL={}", SQL);
		
		return SQL;
	}
	
	/**
	 * Either flag adds a parenthesised date clause: (true,false) gives AND (EVENT_START_DATE>=?)
	 * and (true,true) gives AND (EVENT_START_DATE>=? AND EVENT_START_DATE<? ). With both false
	 * only the market id is bound.
	 */
	private static String getEventsForMarketSQL(boolean hasEarliestDate, boolean hasLatestDate)
	{
		StringBuilder builder = new StringBuilder("SELECT ");
		builder.append(EVENT_COLUMNS_LIST);
		builder.append(" FROM events WHERE events._id IN (SELECT EVENT_ID FROM marketevent WHERE MARKET_ID=?)");
		
		if(hasEarliestDate || hasLatestDate)
		{
			builder.append(" AND (");
			if(hasEarliestDate)
			{
				builder.append("EVENT_START_DATE>=?");
				if(hasLatestDate)
				{
					builder.append(" AND ");
				}
			}
			if(hasLatestDate)
			{
				builder.append("EVENT_START_DATE<? ");
			}
			builder.append(")");
		}
		// LIMIT 500 caps each call, so a market or window with more events returns only the first
		// 500 by start date, date text and tap id.
		builder.append(" AND DELETED=0 ORDER BY EVENT_START_DATE ASC, COLUMN_EVENT_DATE_TEXT ASC, TAP_ID ASC LIMIT 500");
		String SQL = builder.toString();
		
		logger.debug("getEventsForMarketSQL(), SQL={}", SQL);
		
		return SQL;
	}
	
	/**
	 * Binds market id, then start of day and earliest time when the flag is set; the result is a
	 * single COUNT(*) row, so the ORDER BY does not change it.
	 */
	private static String getEventsCountForMarketSQL(boolean hasEarliestDate)
	{
		StringBuilder builder = new StringBuilder("SELECT COUNT(*) FROM events WHERE events._id IN (SELECT EVENT_ID FROM marketevent WHERE MARKET_ID=?)");
		
		if(hasEarliestDate)
		{
			builder.append(" AND (EVENT_START_DATE=? OR EVENT_START_DATE>=? )");
		}
		builder.append(" AND DELETED=0 ORDER BY EVENT_START_DATE ASC , TAP_ID ASC");

		String SQL = builder.toString();
			
		logger.debug("getEventsCountForMarketSQL(), SQL={}", SQL);
		
		return SQL;
	}
	
	/**
	 * Same date clause as the unfiltered builder plus the selected-category test; it carries no
	 * LIMIT, so a filtered window can return more than 500 rows.
	 */
	private static String getEventsForMarketSQLCategoryFiltered(boolean hasEarliestDate, boolean hasLatestDate)
		{
			StringBuilder builder = new StringBuilder("SELECT ");
			builder.append(EVENT_COLUMNS_LIST);
			builder.append(" FROM events WHERE events._id IN (SELECT EVENT_ID FROM marketevent WHERE MARKET_ID=?)");
			
			if(hasEarliestDate || hasLatestDate)
			{
				builder.append(" AND (");
				if(hasEarliestDate)
				{
					builder.append("EVENT_START_DATE>=?");
					if(hasLatestDate)
					{
						builder.append(" AND ");
					}
				}
				if(hasLatestDate)
				{
					builder.append("EVENT_START_DATE<? ");
				}
				builder.append(")");
			}
			builder.append(" AND events.DELETED=0 AND events._id IN (SELECT events._id FROM events, categoryevent, categories WHERE categoryevent.EVENT_ID=events._id AND categoryevent.CATEGORY_ID=categories._id AND categories.SELECTED=1) ORDER BY EVENT_START_DATE ASC , TAP_ID ASC");

			String SQL = builder.toString();
				
			logger.debug("getEventsForMarketSQLCategoryFiltered(), SQL={}", SQL);
			
			return SQL;
		}
		
		/**
		 * Counts what the filtered earliest-date query matches, binding market id, start of day
		 * and earliest time.
		 */
		private static String getEventsCountForMarketSQLCategoryFiltered(boolean hasEarliestDate)
		{
			StringBuilder builder = new StringBuilder("SELECT COUNT(*) FROM events WHERE events._id IN (SELECT EVENT_ID FROM marketevent WHERE MARKET_ID=?)");
			
			if(hasEarliestDate)
			{
				builder.append(" AND (EVENT_START_DATE=? OR EVENT_START_DATE>=? )");
			}
			builder.append(" AND events.DELETED=0 AND events._id IN (SELECT events._id FROM events, categoryevent, categories WHERE categoryevent.EVENT_ID=events._id AND categoryevent.CATEGORY_ID=categories._id AND categories.SELECTED=1) ORDER BY EVENT_START_DATE ASC , TAP_ID ASC");

			String SQL = builder.toString();
				
			logger.debug("getEventsCountForMarketSQLCategoryFiltered(), SQL={}", SQL);
			
			return SQL;
		}
	
	/**
	 * Order columns come from a LEFT OUTER JOIN with the user test in the ON clause, so an event
	 * with several of this user's orders repeats once per order; arguments run user, market, start
	 * of day, earliest.
	 */
	private static String getEventsAndOrdersForMarketSQLCategoryFiltered()
	{
		final String SQL = "SELECT " + EVENT_COLUMNS_LIST + 
						   ", orders._id AS ORDER_ID, orders.USER_ID, " + 
                           "orders.DATE, orders.DISPLAY_ID, orders.VOIDED FROM events " + 				    
						   "LEFT OUTER JOIN orderevent ON events._id=orderevent.EVENT_ID "+
						   "LEFT OUTER JOIN orders ON orders._id=orderevent.ORDER_ID AND USER_ID=? WHERE " +
						   "events._id IN (SELECT EVENT_ID FROM marketevent WHERE MARKET_ID=?) "+
                           "AND (EVENT_START_DATE=? OR EVENT_START_DATE>=? ) AND " + 
                           "events.DELETED=0 AND "+ 
                           "events._id IN (SELECT events._id FROM events, categoryevent, categories WHERE categoryevent.EVENT_ID=events._id AND categoryevent.CATEGORY_ID=categories._id AND categories.SELECTED=1) "+
						   "ORDER BY EVENT_START_DATE ASC , TAP_ID ASC";
		logger.debug("getEventsAndOrdersForMarketSQLCategoryFiltered(), SQL={}", SQL);
		
		return SQL;
	}
        
        /**
         * The date clause is opened here and closed after the optional upper bound: false binds
         * user, market and earliest; true adds the exclusive limit as a fourth argument.
         */
        private static String getEventsAndOrderCountsForMarketSQLCategoryFiltered(boolean hasLatestDate) {
                StringBuilder builder = new StringBuilder("SELECT ");
                builder.append(EVENT_COLUMNS_LIST);
                builder.append(", COUNT(orders._id) AS ORDER_COUNT FROM events LEFT OUTER JOIN orderevent ON events._id=orderevent.EVENT_ID LEFT OUTER JOIN orders ON orders._id=orderevent.ORDER_ID AND USER_ID=?"
                               + " WHERE events._id IN (SELECT EVENT_ID FROM marketevent WHERE MARKET_ID=?)"
                               + " AND (EVENT_START_DATE>=? ");
                
        	if(hasLatestDate){
        	    builder.append(" AND EVENT_START_DATE<? ");
        	}
        	
        	builder.append(") AND events.DELETED=0 AND events._id IN (SELECT events._id FROM events, categoryevent, categories WHERE categoryevent.EVENT_ID=events._id AND categoryevent.CATEGORY_ID=categories._id AND categories.SELECTED=1)"
                        + " GROUP BY events._id"
                        + " ORDER BY EVENT_START_DATE ASC , TAP_ID ASC");

        	String SQL = builder.toString();

                logger.debug("getEventsAndOrderCountsForMarketSQLCategoryFiltered(), SQL={}", SQL);

                return SQL;
	}
	
	/**
	 * Unfiltered counterpart of the filtered orders query, taking the same four arguments in the
	 * same order.
	 */
	private static String getEventsAndOrdersForMarketSQL()
	{
		final String SQL = "SELECT " + EVENT_COLUMNS_LIST + 
						   ", orders._id AS ORDER_ID, orders.USER_ID, " + 
                           "orders.DATE, orders.DISPLAY_ID, orders.VOIDED FROM events " + 
						   "LEFT OUTER JOIN orderevent ON events._id=orderevent.EVENT_ID " +
						   "LEFT OUTER JOIN orders ON orders._id=orderevent.ORDER_ID AND USER_ID=? WHERE " +
						   "events._id IN (SELECT EVENT_ID FROM marketevent WHERE MARKET_ID=?) "+
                           "AND (EVENT_START_DATE=? OR EVENT_START_DATE>=? ) AND DELETED=0 " +
						   "ORDER BY EVENT_START_DATE ASC , TAP_ID ASC";
		logger.debug("getEventsForMarketSQL(), SQL={}", SQL);
		
		return SQL;
	}
        
        /**
         * Without the latest date the clause reads AND (EVENT_START_DATE>=?) and three arguments
         * are bound; with it a fourth, the exclusive limit, follows.
         */
        private static String getEventsAndOrderCountsForMarketSQL(boolean hasLatestDate) {
                StringBuilder builder = new StringBuilder("SELECT ");
                builder.append(EVENT_COLUMNS_LIST);
                builder.append(", COUNT(orders._id) AS ORDER_COUNT FROM events LEFT OUTER JOIN orderevent ON events._id=orderevent.EVENT_ID LEFT OUTER JOIN orders ON orders._id=orderevent.ORDER_ID AND USER_ID=?"
                               + " WHERE events._id IN (SELECT EVENT_ID FROM marketevent WHERE MARKET_ID=?)"
                               + " AND (EVENT_START_DATE>=?");
        	if (hasLatestDate) {
                    builder.append(" AND EVENT_START_DATE<? ");
                }
                String SQL = builder.append(") AND DELETED=0 GROUP BY events._id ORDER BY EVENT_START_DATE ASC , TAP_ID ASC").toString();
                logger.debug("getEventsAndOrderCountsForMarketSQL(), SQL={}", SQL);

                return SQL;
        }
	
	/**
	 * Builds one list with mode 3 holding the user's upcoming events followed by the archived
	 * ones, each item carrying per-order active ticket counts from addOrderInfo. The boundary
	 * passed as lastYear is the start of today.
	 */
	public AdapterListEvent getMyEvents(String userId) throws SQLException
	{
		Calendar today = Calendar.getInstance();
		today.setTime(Utils.getStartOfToday());
		long lastYear = today.getTimeInMillis();
		
		CursorInterface cursor = getMyUpcomingEventsCursor(userId, lastYear);
		List<Event> upcoming = eventTable.mapEventOrderRows(cursor);
		cursor.close();

		cursor = getMyArchivedEventsCursor(userId, lastYear);
		List<Event> archived = eventTable.mapEventOrderRows(cursor);
		cursor.close();
		
		AdapterListEvent list = new AdapterListEvent(false, 3);
		AdapterItemEvent item;
		if(Utils.isEmpty(upcoming) == false)
		{
			for(Event event : upcoming)
			{
				// An upcoming event stays when it has no date text, when its text contains a
				// slash, when its start time is 0, or when its start time has not yet passed.
				item = new AdapterItemEvent(event, list.getSection(event));
				// Skip text-dated events whose start date has already passed
				if(event.getEventDateText() == null || event.getEventDateText().contains("/") || 
						event.getStartDate().getTime() == 0 || event.getStartDate().getTime() >= new Date().getTime())
				{
					list.addEvent(item);
			                addOrderInfo(event, item, userId);
				}
			}
		}
		
		if(Utils.isEmpty(archived) == false)
		{
			for(Event event : archived)
			{
				item = new AdapterItemEvent(event, list.getSection(event));
				// A start time of 0 is never later than the current time, so every archived event
				// reaches the else branch and is added.
				if(event.getStartDate().getTime() == 0 && event.getStartDate().getTime() > new Date().getTime())
				{
				}
				else
				{
					list.addEvent(item);
			                addOrderInfo(event, item, userId);
				}
			}
		}
		
		return list;
	}
	
	/**
	 * For each order of the event, counts the user's tickets of type TICKET that carry none of the
	 * SOLD, VOIDED or COMPLETE eligibility flags; quantityDelivering is passed as 0. Each order
	 * costs one ticket query plus one charge query per ticket.
	 */
	public void addOrderInfo(Event event, AdapterItemEvent item, String userId) throws SQLException
	{
		List<Order> orders = event.getOrders();
		
		for(Order order : orders)
		{
			int quantityActive = 0;
			int quantityDelivering = 0;
			List<PurchasedTicket> tickets = getPurchasedTickets(event, order.getId(), userId, false);

			for (PurchasedTicket ticket: tickets)
			{
				if (ticket.hasEligibility(PurchasedTicket.Eligibility.SOLD) == false &&
						ticket.hasEligibility(PurchasedTicket.Eligibility.VOIDED) == false &&
						ticket.hasEligibility(PurchasedTicket.Eligibility.COMPLETE) == false &&
						TicketType.TICKET.equals(ticket.getType()))
				{
					++quantityActive;
				}
			}

			item.putOrderQuantity(order.getId(), quantityActive, quantityDelivering);
		}
	}
	
	/**
	 * The boundary is bound twice because the statement tests it once against end dates and once
	 * against start dates.
	 */
	private CursorInterface getMyUpcomingEventsCursor(String userId, long lastYear) throws SQLException
	{
		String[] selectionArgs;
		
		selectionArgs = new String[]{userId, Long.toString(lastYear), Long.toString(lastYear)};
		
		return helper.rawQuery(SQL_MY_UPCOMING_EVENTS, selectionArgs);
	}
	
	/**
	 * Inner joins keep only events with an order of this user. An event with a real range (end
	 * after start) is judged by its end date; one with no end, text TBD, or end not after start is
	 * judged by its start. A festival running from yesterday to tomorrow is therefore upcoming,
	 * while a show that started yesterday with no end date is archived.
	 */
	private static String getMyEventsSQL(boolean archived)
	{
		StringBuilder builder = new StringBuilder("SELECT ");
		builder.append(EVENT_COLUMNS_LIST);
		builder.append(", orderevent.ORDER_ID, orders.USER_ID, orders.DATE, orders.DISPLAY_ID, orders.VOIDED, orders.ORDER_TYPE, venues.SEATING_CHART_URL, "
												+ "venues.TIMEZONE AS VENUE_TIME_ZONE, venues.VENUE_NAME"
												+ " FROM orderevent, orders, events "+
												   "LEFT OUTER JOIN venues ON events.VENUE_ID=venues.TAP_ID WHERE "+
												   "events._id=orderevent.EVENT_ID AND "+
												   "orders._id=orderevent.ORDER_ID AND "+
												   "USER_ID=? AND ");
		
		
		builder.append("((EVENT_END_DATE > EVENT_START_DATE AND EVENT_END_DATE");
		builder.append((archived ? " <?" : " >=? "));
		
		builder.append(") OR ((EVENT_END_DATE ISNULL OR COLUMN_EVENT_DATE_TEXT = 'TBD' OR EVENT_START_DATE >= EVENT_END_DATE) AND EVENT_START_DATE");
		builder.append((archived == false ? " >=? " : " <?"));
		// Sorting by date text first puts events without text ahead; archived events then run
		// newest first, and several orders of one event follow their order DATE.
		builder.append(")) AND events.DELETED=0 ORDER BY COLUMN_EVENT_DATE_TEXT ASC, ");
		if(archived == false)
		{
			builder.append("EVENT_START_DATE ASC, ");
		}
		else
		{
			builder.append("EVENT_START_DATE DESC, ");
		}
		builder.append("DATE ASC ");
		String SQL = builder.toString();
		
		logger.debug("getMyEventsSQL({}), SQL={}", archived, SQL);
		
		return SQL;
	}
	
	private CursorInterface getMyArchivedEventsCursor(String userId, long lastYear) throws SQLException
	{
		String[] selectionArgs;
		
		selectionArgs = new String[]{userId, Long.toString(lastYear), Long.toString(lastYear)};
		
		return helper.rawQuery(SQL_MY_ARCHIVED_EVENTS, selectionArgs);
	}
	
	/**
	 * Maps favorites into a mode-2 list, then, for a user, attaches orders from one user-wide
	 * query keyed by event row id; map.get returns null for events without orders and that null
	 * goes to addOrders as is.
	 */
	public AdapterListEvent getFavoriteEvents(String marketId, Date earliestDate, boolean includeAllDayEvent, String userId) throws SQLException
	{
		CursorInterface cursor = getFavoriteEventsCursor(marketId, earliestDate, includeAllDayEvent, false);
		AdapterListEvent list = eventTable.mapRows(cursor, 2);
		if(debug) logger.debug("getFavoriteEvents found list={}", list);
		cursor.close();
		
		if(userId != null && list != null && Utils.isEmpty(list.getList()) == false)
		{
			Map<String,List<Order>> map = getOrderEventMap(userId);
			if(map != null)
			{
				for(AdapterItemEvent item : list.getList())
				{
					if(item.isSectionHeader() == false && item.getEvent() != null)
					{
						Event event = item.getEvent();
						if(debug) logger.debug("getFavoriteEvents event={}", event);
						event.addOrders(map.get(event.getId()));
					}
				}
			}
		}
		
		
		return list;
	}

	/**
	 * Same as getFavoriteEvents except that the cursor builder picks the artist-join statements.
	 */
	public AdapterListEvent getFavoriteEventsWithArtistJoins(String marketId, Date earliestDate, boolean includeAllDayEvent, String userId)
			throws SQLException {
		CursorInterface cursor = getFavoriteEventsCursor(marketId, earliestDate, includeAllDayEvent, true);
		AdapterListEvent list = eventTable.mapRows(cursor, 2);
		if(debug) logger.debug("getFavoriteEvents found list={}", list);
		cursor.close();

		if(userId != null && list != null && Utils.isEmpty(list.getList()) == false)
		{
			Map<String,List<Order>> map = getOrderEventMap(userId);
			if(map != null)
			{
				for(AdapterItemEvent item : list.getList())
				{
					if(item.isSectionHeader() == false && item.getEvent() != null)
					{
						Event event = item.getEvent();
						if(debug) logger.debug("getFavoriteEvents event={}", event);
						event.addOrders(map.get(event.getId()));
					}
				}
			}
		}


		return list;
	}

    /**
     * Runs the direct-favorites join with no date or market filter and maps it into a mode-2 list.
     */
    @Override
    public AdapterListEvent getFavoriteEvents(boolean includeArtistEvents) throws SQLException {
        CursorInterface cursor = getFavoriteEventsCursor();
        AdapterListEvent list = eventTable.mapRows(cursor, 2);
        cursor.close();

        return list;
    }

    /**
     * Chooses between the statement that also unions in favorited-artist events and the one that
     * does not; neither has placeholders.
     */
    @Override
    public List<Event> getFavoriteEventList(boolean includeArtistEvents) throws SQLException {
        CursorInterface cursor = getFavoriteEventsCursor(includeArtistEvents);
        List<Event> events = eventTable.mapRows(cursor);
        cursor.close();

        return events;
    }

    private CursorInterface getFavoriteEventsCursor(boolean includeArtistEvents)
            throws SQLException
    {
        String[] selectionArgs = new String[]{};
        String sql = (includeArtistEvents)? SQL_ALL_FAVORITE_EVENTS: SQL_ALL_FAVORITE_EVENTS_EXCLUDES_ARTIST_EVENTS;

        return helper.rawQuery(sql, selectionArgs);
    }
	
	/**
	 * All-day mode binds earliest, start of day, earliest, start of day and market id, two date
	 * values per union branch, with start of day taken from the local calendar by zeroing hour
	 * through millisecond. Any exception there is printed and null is returned. Otherwise earliest
	 * is bound once per branch, followed by the market id.
	 */
	private CursorInterface getFavoriteEventsCursor(String marketId, Date earliestDate, boolean includeAllDayEvent, boolean includeArtistJoins) throws SQLException
	{
		String[] selectionArgs;
	    String dateMilliseconds = Long.toString(earliestDate.getTime());
		if(includeAllDayEvent)
                {
                    try{
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(earliestDate);
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    String startOfDay = Long.toString(calendar.getTimeInMillis());

                     selectionArgs = new String[]{dateMilliseconds,startOfDay,dateMilliseconds,startOfDay,marketId};
                     String sqlQuery = (includeArtistJoins)? SQL_ALL_FAVORITE_EVENTS_INCLUDE_PASSED_ALLDAY_EVENTS: SQL_FAVORITE_EVENTS_INCLUDE_PASSED_ALLDAY_EVENTS;
                     logger.debug(" getFavoriteEventsCursor {}", SQL_FAVORITE_EVENTS_INCLUDE_PASSED_ALLDAY_EVENTS);
                     return
                     helper.rawQuery(sqlQuery,selectionArgs);
                    }catch (Exception e){
                     e.printStackTrace();
                     return null;
                    }
                }
                else
                {
                    String sql = (includeArtistJoins)? SQL_ALL_FAVORITE_EVENTS: SQL_FAVORITE_EVENTS;
                    selectionArgs = new String[]{dateMilliseconds,dateMilliseconds, marketId};
                    logger.debug(" getFavoriteEventsCursor {}", SQL_FAVORITE_EVENTS);
                    return 
                    helper.rawQuery(sql,selectionArgs);
                }
	}
	
	private CursorInterface getFavoriteEventsCursor() throws SQLException
	{
		String[] selectionArgs;
		
		selectionArgs = new String[]{};
		String SQL = getFavoriteEventsSQL();
		return helper.rawQuery(SQL, selectionArgs);
	}
	
	/**
	 * UNION drops duplicate rows, so an event that is both a favorite and by a favorited artist is
	 * listed once. The market test applies only to the artist branch, so directly favorited events
	 * of any market pass.
	 */
	private static String getFavoriteEventsSQL(boolean includeAllDayEvent)
	{
		final String SQL;
                String eventDateQueryString =  getEventDateQueryString(includeAllDayEvent);
		SQL = "SELECT events.*  FROM events, favorites WHERE events._id=favorites.EVENT_ID AND "+eventDateQueryString+" AND events.DELETED=0 UNION "+ 
		"SELECT events.*  FROM events, artistevent, favorites WHERE events._id=artistevent.EVENT_ID AND favorites.ARTIST_ID=artistevent.ARTIST_ID AND "+eventDateQueryString+" AND events._id IN (SELECT EVENT_ID FROM marketevent WHERE MARKET_ID=?) "+
		"AND events.DELETED=0 ORDER BY COLUMN_EVENT_DATE_TEXT ASC, EVENT_START_DATE ASC ";
		logger.debug("getFavoriteEventsSQL(), SQL={}", SQL);
		
		return SQL;
	}
        
        /**
         * With all-day inclusion the fragment is (( EVENT_START_DATE>=? OR (EVENT_START_DATE>=?
         * AND COLUMN_EVENT_ALL_DAY>0 ) ) OR COLUMN_EVENT_DATE_TEXT NOT NULL ). Bound with earliest
         * and then start of day, an all-day event that began at midnight still matches later that
         * day.
         */
        private static String getEventDateQueryString(boolean includeAllDayEvent){
      StringBuilder eventDateQueryString = new StringBuilder(" (( EVENT_START_DATE>=?");    
       if(includeAllDayEvent)
        eventDateQueryString.append(" OR (EVENT_START_DATE>=? AND COLUMN_EVENT_ALL_DAY>0 ) ");
      return eventDateQueryString.append(" ) OR COLUMN_EVENT_DATE_TEXT NOT NULL )").toString();
        }
        
        /**
         * The market test is appended after the union, so it joins the WHERE of the last SELECT:
         * the artist branch when artist events are included, the direct-favorites query otherwise.
         */
        private static String getAllFavoriteEventsSQLByDateAndMarket(boolean includeArtistEvents, boolean includeAllDayEvent )
	{
		StringBuilder builder = new StringBuilder("SELECT events.* FROM events, favorites WHERE events._id=favorites.EVENT_ID AND ");
                builder.append(getEventDateQueryString(includeAllDayEvent));
                builder.append(" AND events.DELETED=0");
		
		if(includeArtistEvents)
		{
			builder.append(" UNION SELECT events.* FROM events, artistevent, favorites WHERE events._id=artistevent.EVENT_ID AND favorites.ARTIST_ID=artistevent.ARTIST_ID AND events.DELETED=0 AND ");
                        builder.append(getEventDateQueryString(includeAllDayEvent));
		}
                builder.append(" AND events._id IN (SELECT EVENT_ID FROM marketevent WHERE MARKET_ID=?)");
		builder.append(" ORDER BY COLUMN_EVENT_DATE_TEXT ASC, EVENT_START_DATE ASC ");
		String SQL = builder.toString();
	
		logger.debug("getAllFavoriteEventsSQL(), SQL={}", SQL);
		
		return SQL;
	}
        
        /**
         * SELECT * over the join returns the favorites columns after the event columns.
         */
        private static String getFavoriteEventsSQL()
        {
                final String SQL = "SELECT *  FROM events, favorites WHERE events._id=favorites.EVENT_ID AND events.DELETED=0 ORDER BY COLUMN_EVENT_DATE_TEXT ASC, EVENT_START_DATE ASC ";


                return SQL;
        }
        
        /**
         * Optional UNION with favorited-artist events; no date or market test in either branch.
         */
        private static String getAllFavoriteEventsSQL(boolean includeArtistEvents)
	{
		StringBuilder builder = new StringBuilder("SELECT events.* FROM events, favorites WHERE events._id=favorites.EVENT_ID AND events.DELETED=0");
		if(includeArtistEvents == true)
		{
			builder.append(" UNION SELECT events.* FROM events, artistevent, favorites WHERE events._id=artistevent.EVENT_ID AND favorites.ARTIST_ID=artistevent.ARTIST_ID AND events.DELETED=0");
		}
		builder.append(" ORDER BY COLUMN_EVENT_DATE_TEXT ASC, EVENT_START_DATE ASC ");
		String SQL = builder.toString();
	
		logger.debug("getAllFavoriteEventsSQL(), SQL={}", SQL);
		
		return SQL;
	}
	
	
	/**
	 * Featured rows of the market whose featuredevents.DELETED is 0; the event's own DELETED flag
	 * is not tested here.
	 */
	public List<Event> getFeaturedEvents(Date earliestDate, String marketId) throws SQLException
	{
		CursorInterface cursor = getFeaturedEventsCursor(earliestDate, marketId);
		List<Event> list = eventTable.mapRows(cursor);
		cursor.close();
		
		return list;
	}
	
	private CursorInterface getFeaturedEventsCursor(Date earliestDate, String marketId) throws SQLException
	{
		String[] selectionArgs;

		selectionArgs = new String[]{marketId};
		
		return helper.rawQuery(SQL_FEATURED_EVENTS, selectionArgs);
	}
	
	private static String getFeaturedEventsSQL()
	{
		final String SQL = "SELECT "+EVENT_COLUMNS_LIST+" FROM events, featuredevents WHERE events._id=featuredevents.EVENT_ID AND "+
						   "featuredevents.MARKET_ID=? AND featuredevents.DELETED=0";
		logger.debug("getFeaturedEventsSQL(), SQL={}", SQL);
		
		return SQL;
	}
    
    /**
     * Clears every featured link of one market; the events themselves stay.
     */
    private static String getDeleteFeaturedEventsSQL()
    {
        return "DELETE FROM featuredevents WHERE MARKET_ID=?";
    }
    
    /**
     * Maps a single non-deleted event with all its columns; a tap id with no live row gives
     * whatever the mapper returns for an empty cursor.
     */
    public Event getEventDetail(String eventTapId) throws SQLException
	{
		String[] selectionArgs;
		selectionArgs = new String[]{eventTapId};
		CursorInterface cursor = helper.rawQuery(SQL_EVENT_DETAIL, selectionArgs);
		Event event = eventTable.mapRow(cursor);
		cursor.close();
		return event;
	}
	
	private static String getEventDetailSQL()
	{
		final String SQL = "SELECT * FROM events WHERE TAP_ID=? AND DELETED=0";
		
		logger.debug("getEventDetailSQL(), SQL={}", SQL);
		
		return SQL;
	}

	/**
	 * Returns an Event filled from only row id, image URL, venue id and the venue's time zone,
	 * soft-deleted events included.
	 */
	public Event getEventIdByTapId(String eventTapId) throws SQLException
	{
		String[] selectionArgs;
		selectionArgs = new String[]{eventTapId};
		CursorInterface cursor = helper.rawQuery(SQL_EVENT_ID_BY_TAP_ID, selectionArgs);
		Event event = eventTable.mapRow(cursor);
		cursor.close();
		
		return event;
	}

        /**
         * Uses the shared column list and ignores DELETED, so the upsert and insert paths find
         * soft-deleted rows too and update them rather than inserting a second row.
         */
        @Override
        public Event getEventByTapId(String eventTapId) throws SQLException, IllegalStateException {
                    String[] selectionArgs;
                    selectionArgs = new String[]{eventTapId};
                    CursorInterface cursor = helper.rawQuery(SQL_EVENT_BY_TAP_ID, selectionArgs);
                    Event event = eventTable.mapRow(cursor);
                    cursor.close();

                    return event;
        }

        private static String getEventByTapIdSQL()
        {
            final String SQL = "SELECT "+EVENT_COLUMNS_LIST+" FROM events WHERE TAP_ID=?";
		
                    logger.debug("getEventDetailSQL(), SQL={}", SQL);

                    return SQL;
        }
	
	private static String getEventIdByTapIdSQL()
	{
		final String SQL = "SELECT events._id, events.IMAGE_URL, events.VENUE_ID," +
				           "venues.TIMEZONE AS VENUE_TIME_ZONE FROM events " +
				           "LEFT OUTER JOIN venues ON events.VENUE_ID=venues.TAP_ID WHERE events.TAP_ID=?";
		
		logger.debug("getEventIdDetailSQL(), SQL={}", SQL);
		
		return SQL;
	}

	
	/**
	 * Collects tap ids in the collection's iteration order and delegates to the array query.
	 */
	public List<Event> getEventsByEventTapId(Collection<Event> events) throws SQLException
	{
		StringBuilder builder = new StringBuilder(events.size()*20);
		
		String[] tapIds = null;
		if(events != null)
		{
			tapIds = new String[events.size()];
			Iterator<Event> iter = events.iterator();
			int i = 0;
			while(iter.hasNext())
			{
				Event event = iter.next();
				tapIds[i++] = event.getTapId();
			}
		}
		
		return getEventsByTapId(tapIds);
	}
	
	/**
	 * Copies the collection into an array in iteration order for the shared tap-id query.
	 */
	public List<Event> getEventsByTapId(Collection<String> tapIds) throws SQLException
	{
		StringBuilder builder = new StringBuilder(tapIds.size()*20);
		
		String[] tapIdArray = null;
		if(tapIds != null)
		{
			tapIdArray = new String[tapIds.size()];
			Iterator<String> iter = tapIds.iterator();
			int i = 0;
			while(iter.hasNext())
			{
				String tapId = iter.next();
				tapIdArray[i++] = tapId;
			}
		}
		
		return getEventsByTapId(tapIdArray);
	}
	
	private List<Event> getEventsByTapId(String[] tapIds) throws SQLException
	{
		CursorInterface cursor = getEventsByTapIdCursor(tapIds);
		List<Event> list = eventTable.mapRows(cursor);
		cursor.close();
		
		return list;
	}
	
	/**
	 * Builds the event-list query for the given tap ids; the prefix ends at TAP_ID so the batch
	 * helper can add its own IN clauses.
	 */
	private CursorInterface getEventsByTapIdCursor(String[] tapIds) throws SQLException
	{
		StringBuilder builder = new StringBuilder();
		builder.append("SELECT ");
		builder.append(EVENT_COLUMNS_LIST);
        builder.append(" FROM events WHERE TAP_ID");
        // Large id lists are split into several IN clauses by the helper
        if (tapIds.length > 800)
        {
        	if(debug)logger.debug("getEventsByTapIdCursor(), batch in clause SQL={}", builder);
        	return helper.rawBatchInClauseQuery(builder.toString(), tapIds);
        }

        // One placeholder per id, then the trailing comma is removed: three ids give TAP_ID IN
        // (?,?,?). At most 800 parameters are bound here, below SQLite's long-standing default
        // limit of 999.
        builder.append(" IN (");
        for(int i = 0; i < tapIds.length; ++i)
        {
        	builder.append("?,");                	
        }
        builder.deleteCharAt(builder.length()-1);
        builder.append(")");
        if(debug)logger.debug("getEventsByTapIdCursor(), SQL={}", builder);

    	return helper.rawQuery(builder.toString(), tapIds);

		
	}

	/**
	 * Returns a map from tap id to local row id for the events that exist; callers use it to
	 * assign ids after batch writes.
	 */
	public Map<String,String> getEventIdMap(Collection<Event> events) throws SQLException
	{
		String[] tapIds = null;
		if(events != null)
		{
			tapIds = new String[events.size()];
			Iterator<Event> iter = events.iterator();
			int i = 0;
			while(iter.hasNext())
			{
				Event event = iter.next();
				tapIds[i++] = event.getTapId();
			}
		}
		
		CursorInterface cursor = getEventsByTapIdCursor(tapIds);
		Map<String,String> map = eventTable.getIdMap(cursor);
		cursor.close();
		
		return map;
	}
    
	/**
	 * Same lookup as getEventIdMap, taking tap ids from each row map's TAP_ID entry.
	 */
	public Map<String,String> getEventRowIdMap(List<Map<String,Object>> rows) throws SQLException {

		String[] tapIds = null;
        if(rows != null)
        {
        	tapIds = new String[rows.size()];
            Iterator<Map<String,Object>> iter = rows.iterator();
            int i = 0;
            while(iter.hasNext())
            {
                Map<String,Object> row = iter.next();
                tapIds[i++] = (String)row.get("TAP_ID");
            }
        }
        
        CursorInterface cursor = getEventsByTapIdCursor(tapIds);
        Map<String,String> map = eventTable.getIdMap(cursor);
        cursor.close();
        
        return map;
	}
	
	/**
	 * Returns null when none of the events are stored. Each stored event has its market id
	 * cleared, then set to marketId only when its row id is linked to that market, so callers can
	 * tell which events still need a market link.
	 */
	public Map<String,Event> getTapIdMap(Collection<Event> events, String marketId) throws SQLException
	{
		List<Event> existingEvents = getEventsByEventTapId(events);
		Set<String> eventIds = getMarketEventIds(marketId);
		
		if(Utils.isEmpty(existingEvents))
		{
			return null;
		}
		
		Map<String,Event> map = new HashMap<String,Event>();
		
		for(Event event : existingEvents)
		{
			event.setMarketId(null);
			if(eventIds.contains(event.getId()))
			{
				event.setMarketId(marketId);
			}
			map.put(event.getTapId(), event);
		}
		
		return map;
	}
	
	/**
	 * Returns the row ids of all events linked to the market, as a set.
	 */
	private Set<String> getMarketEventIds(String marketId) throws SQLException
	{
		String[] selectionArgs = new String[]{marketId};
		
		CursorInterface cursor = helper.rawQuery(SQL_EVENT_IDS_FOR_MARKET, selectionArgs);
		Set<String> eventIds = marketEventTable.mapRows(cursor);
		cursor.close();
		
		return eventIds;
	}
	
	private static String getEventIdsForMarketSQL()
	{
		final String SQL = "SELECT EVENT_ID FROM marketevent WHERE MARKET_ID=?";
		
		logger.debug("getEventIdsForMarketSQL(), SQL={}", SQL);
		
		return SQL;
	}
		
	/**
	 * Resolves tap ids to row ids with one query and inserts a featured link per found id; tap ids
	 * with no stored event are skipped. The list must not be empty, or removing the last character
	 * would take the opening parenthesis.
	 */
	public void insertFeaturedEvents(List<String> tapIds, String marketId) throws SQLException
	{
		StringBuilder builder = new StringBuilder();
		builder.append("SELECT _id FROM events WHERE TAP_ID IN (");
		for(String eventTapId : tapIds)
		{
			builder.append("'");
			// Tap ids go in as SQL string literals with each single quote doubled, so O'Neil
			// becomes 'O''Neil'; a null id becomes the text null.
			builder.append(String.valueOf(eventTapId).replace("'", "''"));
			builder.append("',");
		}
		builder.deleteCharAt(builder.length()-1);
		builder.append(")");

		String SQL = builder.toString();
		
		logger.debug("insertFeaturedEvents(), SQL={}", SQL);
		
		CursorInterface cursor = helper.rawQuery(SQL, null);

		List<String> eventIds = new ArrayList<String>();
		
		if (cursor != null && cursor.isResultEmpty() == false)
		{
			if(cursor.moveToFirst()) 
			{
					eventIds.add(cursor.getString(0));
				
					while(cursor.moveToNext()) 
					{
						eventIds.add(cursor.getString(0));
					}
				
			}
			cursor.close();
		}

		if(eventIds.size() != 0)
		{
			// The preallocated inner arrays are each replaced by the row that getInsertValues
			// returns.
			String[][] values = new String[eventIds.size()][featuredEventTable.getInsertColumnNames().length];
			int i = 0;
			for(String eventId : eventIds)
			{
				values[i] = featuredEventTable.getInsertValues(eventId, marketId);
				i++;
			}
			
			helper.insertBatch(featuredEventTable, values, false);
		}
	}
	
	/**
	 * Skips the write entirely when no tap ids are collected.
	 */
	public void insertFeaturedEvents(Collection<Event> events, String marketId) throws SQLException
	{
		List<String> eventTapIds = getEventTapIds(events);
		if(Utils.isEmpty(eventTapIds) == false)
		{
			insertFeaturedEvents(eventTapIds, marketId);
		}
	}
	
	private List<String> getEventTapIds(Collection<Event> events)
	{
		List<String> tapIds = new ArrayList<String>();
		if(Utils.isEmpty(events) == false)
		{
			for(Event event : events)
			{
				tapIds.add(event.getTapId());
			}
		}
		
		return tapIds;
	}
	
	/**
	 * Null username gives plain search rows; otherwise the join with this user's orders, which can
	 * repeat an event once per order.
	 */
	public List<Event> doEventSearch(String searchString, String marketId, Date earliestDate, String username) throws SQLException
	{
		if(username == null)
		{
			CursorInterface cursor = doEventSearchCursor(searchString, marketId, earliestDate);
			List<Event> list = eventTable.mapRows(cursor);
			cursor.close();
			
			return list;
		}
		else
		{    
			CursorInterface cursor = doEventSearchWithOrdersCursor(searchString, marketId, earliestDate, username);
			List<Event> list = eventTable.mapEventOrderRows(cursor);
			cursor.close();
			
			return list;
		}
	}
	
	private CursorInterface doEventSearchCursor(String searchString, String marketId, Date earliestDate) throws SQLException
	{
		String[] selectionArgs;
		// Wrapping in % makes a substring match on SEARCH; a % or _ inside the search text keeps
		// its LIKE meaning. Arguments follow the placeholders: pattern, earliest, market.
		String searchPattern = "%" + searchString + "%";
		
		selectionArgs = new String[]{searchPattern, Long.toString(earliestDate.getTime()),marketId};
		return helper.rawQuery(SQL_EVENT_SEARCH, selectionArgs);
	}
	
	private CursorInterface doEventSearchWithOrdersCursor(String searchString, String marketId, Date earliestDate, String username) throws SQLException
	{
		String[] selectionArgs;
		// This statement's placeholders run user, market, earliest, pattern, so the order differs
		// from the plain search.
		String searchPattern = "%" + searchString + "%";
		
		selectionArgs = new String[]{username, marketId,Long.toString(earliestDate.getTime()), searchPattern};
		return helper.rawQuery(SQL_EVENT_SEARCH_WITH_ORDERS, selectionArgs);
	}
	
	/**
	 * Stacks per-window cursors into one MergeCursor in date order. The first window covers 27
	 * days from earliestDate and also takes events stamped at the start of that day; later windows
	 * follow until one comes back empty. If no window has rows, the last empty cursor is returned
	 * instead of a merged one. Rows from each no-user window are capped at 500.
	 */
	public Cursor getEventsForMarketRealCursor(String marketId, Date earliestDate, String username, boolean categoryFiltered, CategoryDAO categoryDao) throws SQLException
	{
		List<Cursor> cursors = new ArrayList<Cursor>();
		int days = 27;
		int numberDays = 81;
		Cursor cursor = null;
		boolean filterOnCategory = false;
		
		// Category filtering applies only when some, but not all, categories are selected.
		if(categoryFiltered && categoryDao != null && 
				categoryDao.hasSelectedAllCategories() == false && categoryDao.hasSelectedCategories() == true)
		{
			filterOnCategory = true;
		}
		
		if(debug) logger.debug("getEventsForMarketRealMergeCursor() filterOnCategory={}", filterOnCategory);
		
		Date startDate, endDate, limitDate;
		
		limitDate = Utils.addDays(earliestDate,days);
		
		logger.debug("Cursor Stack earliestDate={} limitDate {}", earliestDate, limitDate);
		
		if(username == null)
		{
			cursor = getAllDayEventsForMarketRealCursor(marketId, earliestDate, limitDate, filterOnCategory);
		}
		else
		{    
			cursor = getAllDayEventsAndOrdersForMarketRealCursor(marketId, earliestDate, limitDate, username, filterOnCategory);
		}

		// Only cursors with at least one row join the merge list.
		if(cursor.moveToFirst()) 
		{
			cursors.add(cursor);
		}
		
		startDate = limitDate;
		endDate = Utils.addDays(startDate,numberDays);
		
		boolean cursorEmpty = false; 
		
		// Query up to six following date windows, each three times longer than the previous one
		for(int x = 1; x <= 6 && cursorEmpty==false;x++){
			if(username == null)
			{
				cursor = getEventsForMarketRealCursor(marketId, startDate, endDate, filterOnCategory);
			}
			else
			{    
				cursor = getEventsAndOrdersForMarketRealCursor(marketId, startDate, endDate, username, filterOnCategory);
			}
			
			logger.debug("Cursor Stack earliestDate={} limitDate {}", startDate, endDate);
			if(cursor.moveToFirst())
			{
				cursors.add(cursor);	
			}
			else
			{
				cursorEmpty = true;
			}
			
			// Adding the value shifted left by one triples it, giving windows of 81, 243, 729,
			// 2187, 6561 and 19683 days; with earliest at day 0 they start at days 27, 108, 351,
			// 1080, 3267 and 9828.
			numberDays += numberDays << 1;
			
			startDate = endDate;

			endDate = Utils.addDays(startDate,numberDays);
			
		}

		if(!Utils.isEmpty(cursors))
        {

			// MergeCursor reads its cursors one after another, so rows keep window order; closing
			// the merged cursor closes each part.
			cursor =  new MergeCursor(cursors.toArray(new Cursor[0]));
		}
		
		return cursor;
	}
	
	/**
	 * Decides the category filter the same way as the merged cursor and counts events from the
	 * start of the earliest day onward, with no upper bound.
	 */
	public int getEventsCountForMarketRealCursor(String marketId, Date earliestDate, String username, boolean categoryFiltered, CategoryDAO categoryDao)
			throws SQLException
	{
		
		boolean filterOnCategory = false;
		
		if(categoryFiltered && categoryDao != null && 
				categoryDao.hasSelectedAllCategories() == false && categoryDao.hasSelectedCategories() == true)
		{
			filterOnCategory = true;
		}
		
		logger.debug("getEventsCountForMarketRealCursor() filterOnCategory={}", filterOnCategory);
		logger.debug("getEventsCountForMarketRealCursor() earliestDate={}", earliestDate);

		return getEventsCountForMarketRealCursor(marketId, earliestDate, filterOnCategory);
	}
	
	/**
	 * Five arguments for the all-day order-count statement: user, market, start of earliest day,
	 * earliest, exclusive limit.
	 */
	private Cursor getAllDayEventsAndOrdersForMarketRealCursor(String marketId, Date earliestDate, Date limitDate, String username, boolean categoryFiltered)
			throws SQLException
	{
		String[] selectionArgs;

		Date earliestDateStartOfDay = Utils.getStartOfDay(earliestDate);

		selectionArgs = new String[] { username, marketId,
				Long.toString(earliestDateStartOfDay.getTime()),
				Long.toString(earliestDate.getTime()),
				Long.toString(limitDate.getTime()) };
		
		DBHelper dbInstance = DBHelper.getInstance();
		SQLiteDatabase db = dbInstance.getReadableDatabase();


		if (categoryFiltered)
		{
			String SQL = SQL_ALL_DAY_EVENTS_AND_ORDER_COUNTS_FOR_MARKET_CATEGORY_FILTERED;
			if (debug)
			logger.debug("getAllDayEventsAndOrdersForMarketRealCursor,query:{}", SQL);
			return db.rawQuery(SQL, selectionArgs);
		}
		else
		{
			String SQL = SQL_ALL_DAY_EVENTS_AND_ORDER_COUNTS_FOR_MARKET;
			if (debug)
			logger.debug("getAllDayEventsAndOrdersForMarketRealCursor,query:{}", SQL);
			return db.rawQuery(SQL, selectionArgs );
		}

		
		
	}
	
	/**
	 * Four arguments: user, market, window start, window end; each event row carries its
	 * ORDER_COUNT for this user.
	 */
	private Cursor getEventsAndOrdersForMarketRealCursor(String marketId, Date earliestDate, Date limitDate, String username, boolean categoryFiltered)
			throws SQLException
	{
		String[] selectionArgs;

		selectionArgs = new String[] { username, marketId,
				Long.toString(earliestDate.getTime()),
				Long.toString(limitDate.getTime()) };
		
		DBHelper dbInstance = DBHelper.getInstance();
		SQLiteDatabase db = dbInstance.getReadableDatabase();
		

		if (categoryFiltered)
		{
			String SQL = SQL_EVENTS_AND_ORDER_COUNTS_FOR_MARKET_CATEGORY_FILTERED_PER_DATE;
			if (debug)
			logger.debug("getEventsAndOrdersForMarketRealCursor,query:{}", SQL);
			return db.rawQuery(SQL, selectionArgs);
		}
		else
		{
			String SQL = SQL_EVENTS_AND_ORDER_COUNTS_FOR_MARKET_PER_DATE;
			if (debug)
			logger.debug("getEventsAndOrdersForMarketRealCursor,query:{}", SQL);
			return db.rawQuery(SQL, selectionArgs );

		}
	}
	
	/**
	 * Market id, window start and exclusive window end; the unfiltered statement caps rows at 500.
	 */
	private Cursor getEventsForMarketRealCursor(String marketId,
			Date earliestDate, Date limitDate, boolean categoryFiltered) throws SQLException
	{
		
		String[] selectionArgs;

		selectionArgs = new String[] { marketId,
				Long.toString(earliestDate.getTime()),
				Long.toString(limitDate.getTime()) };
		
		DBHelper dbInstance = DBHelper.getInstance();
		SQLiteDatabase db = dbInstance.getReadableDatabase();
		Cursor cursor = null;


		if (categoryFiltered)
		{
			String SQL = SQL_EVENTS_FOR_MARKET_CATEGORY_FILTERED_PER_DATE;
			if (debug)
			logger.debug("getEventsForMarketRealCursor,query:{}", SQL);
			cursor =  db.rawQuery(SQL, selectionArgs);
		}
		else
		{
			String SQL = SQL_EVENTS_FOR_MARKET_PER_DATE;
			if (debug)
			logger.debug("getEventsForMarketRealCursor,query:{}", SQL);

			cursor =  db.rawQuery(SQL, selectionArgs);

		}
		
		return cursor;
	}
	
	/**
	 * First-window query without orders: market, start of earliest day, earliest, exclusive limit.
	 */
	private Cursor getAllDayEventsForMarketRealCursor(String marketId,
			Date earliestDate, Date limitDate, boolean categoryFiltered) throws SQLException
	{
		String[] selectionArgs;

		Date earliestDateStartOfDay = Utils.getStartOfDay(earliestDate);

		selectionArgs = new String[] { marketId,  Long.toString(earliestDateStartOfDay.getTime()),
				Long.toString(earliestDate.getTime()), Long.toString(limitDate.getTime())};
		
		DBHelper dbInstance = DBHelper.getInstance();
		SQLiteDatabase db = dbInstance.getReadableDatabase();
		Cursor cursor = null;
		


		if (categoryFiltered)
		{
			String SQL = SQL_ALL_DAY_EVENTS_FOR_MARKET_CATEGORY_FILTERED;
			if (debug)
			logger.debug("getAllDayEventsForMarketRealCursor,query:{}", SQL);
			cursor =  db.rawQuery(SQL, selectionArgs);
		}
		else
		{
			String SQL = SQL_ALL_DAY_EVENTS_FOR_MARKET;
			if (debug)
			logger.debug("getAllDayEventsForMarketRealCursor,query:{}", SQL);
			cursor = db.rawQuery(SQL, selectionArgs );

		}
		return cursor;
	}
	
	/**
	 * Returns the first column of the single COUNT row, or 0 if the cursor has no row.
	 */
	private int getEventsCountForMarketRealCursor(String marketId,
			Date earliestDate, boolean categoryFiltered) throws SQLException
	{
		String[] selectionArgs;

		Date earliestDateStartOfDay = Utils.getStartOfDay(earliestDate);

		selectionArgs = new String[] { marketId, 
				Long.toString(earliestDateStartOfDay.getTime()),
				Long.toString(earliestDate.getTime())};
		
		DBHelper dbInstance = DBHelper.getInstance();
		SQLiteDatabase db = dbInstance.getReadableDatabase();
		Cursor cursor = null;
		int count = 0;


		if (categoryFiltered)
		{
			String SQL = SQL_EVENTS_COUNT_FOR_MARKET_CATEGORY_FILTERED;
			if (debug)
			logger.debug("getEventsCountForMarketRealCursor,query:{}", SQL);
			cursor = db.rawQuery(SQL, selectionArgs);
		}
		else
		{
			String SQL = SQL_EVENTS_COUNT_FOR_MARKET;
			if (debug)
			logger.debug("getEventsCountForMarketRealCursor,query:{}", SQL);
			cursor = db.rawQuery(SQL, selectionArgs);
		}
		
		if(cursor.moveToFirst()) 
		{
			count = cursor.getInt(0);
		}
		
		cursor.close();

		return count;
	}
	
	private static String getEventSearchSQL()
	{
		// Matches on the SEARCH column, keeps text-dated events whatever their start, and caps the
		// result at 8000 rows.
		final String SQL = "SELECT "+EVENT_COLUMNS_LIST+" FROM events WHERE SEARCH LIKE ? "+
						  " AND (EVENT_START_DATE>=? OR COLUMN_EVENT_DATE_TEXT NOT NULL ) "+
                                                   "AND events._id IN (SELECT EVENT_ID FROM marketevent WHERE MARKET_ID=?) "+
                                                    "AND DELETED=0 ORDER BY EVENT_START_DATE ASC LIMIT 8000";
		logger.debug("getEventSearchSQL(), SQL={}", SQL);
		
		return SQL;
	}
	
	private static String getEventSearchWithOrdersSQL()
	{
		// Selects every events column rather than the shared list, and the order join repeats an
		// event once per matching order.
		final String SQL = "SELECT events.*, orders._id AS ORDER_ID, orders.USER_ID, orders.DATE, orders.VOIDED, orders.DISPLAY_ID FROM "+
						   "events LEFT JOIN orderevent ON events._id=orderevent.EVENT_ID LEFT JOIN orders ON orders._id=orderevent.ORDER_ID "+
                                                    "AND orders.USER_ID=? WHERE events._id IN (SELECT EVENT_ID FROM marketevent WHERE MARKET_ID=?) AND (EVENT_START_DATE>=? OR COLUMN_EVENT_DATE_TEXT NOT NULL ) "+
                                                     "AND events.DELETED=0 AND events.SEARCH LIKE ? ORDER BY EVENT_START_DATE ASC LIMIT 8000";
		logger.debug("getEventSearchWithOrdersSQL(), SQL={}", SQL);
		
		return SQL;
	}
	
	
	/**
	 * Returns null only when the helper returns no cursor; an empty result gives an empty list.
	 */
	public List<String> getMarketEventTapIds(String marketId) throws SQLException
	{
		String[] selectionArgs;

		selectionArgs = new String[]{marketId};

		CursorInterface cursor = helper.rawQuery(SQL_MARKET_EVENT_TAP_IDS, selectionArgs);
		if(cursor == null)
		{
			return null;
		}

		List<String> list = new ArrayList<String>();
		if(cursor.moveToFirst()) 
		{
				list.add(cursor.getString(0));
			
				while(cursor.moveToNext()) 
				{
					list.add(cursor.getString(0));
				}

		}
		cursor.close();
		
		return list;
	}
	
	private static String getMarketEventTapIdsSQL()
	{
		final String SQL = "SELECT TAP_ID FROM events WHERE _id IN (SELECT EVENT_ID FROM marketevent WHERE MARKET_ID=?)";
		logger.debug("getMarketEventTapIdsSQL(), SQL={}", SQL);
		
		return SQL;
	}
	
	/**
	 * Maps each event row id to its orders for this user; returns null rather than an empty map
	 * when the user has none.
	 */
	public Map<String, List<Order>> getOrderEventMap(String username) throws SQLException
	{
		String[] selectionArgs = new String[]{username};
		
		CursorInterface cursor = helper.rawQuery(SQL_ORDER_EVENTS_FOR_USER, selectionArgs);
		List<Event> list = eventTable.mapEventOrderRows(cursor);
		cursor.close();

		if(Utils.isEmpty(list) == false)
		{
			Map<String,List<Order>> map = new HashMap<String,List<Order>>();
			
			for(Event event : list)
			{
				map.put(event.getId(), event.getOrders());
			}
			return map;
		}
		
		return null;
	}
	
	/**
	 * Same as getOrderEventMap over every user's orders.
	 */
	public Map<String, List<Order>> getAllOrderEventMap() throws SQLException
	{
		CursorInterface cursor = helper.rawQuery(SQL_ALL_ORDER_EVENTS, null);
		List<Event> list = eventTable.mapEventOrderRows(cursor);
		cursor.close();

		if(Utils.isEmpty(list) == false)
		{
			Map<String,List<Order>> map = new HashMap<String,List<Order>>();
			
			for(Event event : list)
			{
				map.put(event.getId(), event.getOrders());
			}
			return map;
		}
		
		return null;
	}
	
	private static String getOrderEventsForUserSQL()
	{
		// Inner joins return only events with orders; ORDER BY events._id keeps each event's rows
		// together.
		final String SQL = "SELECT events._id,events.TAP_ID,orderevent.ORDER_ID,orders.USER_ID,orders.VOIDED, orders.DATE, orders.DISPLAY_ID " +
				           "FROM events,orderevent,orders WHERE events._id=orderevent.EVENT_ID " +
				           "AND orders._id=orderevent.ORDER_ID AND USER_ID=? ORDER BY events._id";
		
		logger.debug("getOrderEventsForUserSQL(), SQL={}", SQL);
		
		return SQL;
	}
	
	private static String getAllOrderEventsSQL()
	{
		final String SQL = "SELECT events._id,events.TAP_ID,orderevent.ORDER_ID,orders.USER_ID,orders.VOIDED, orders.DATE, orders.DISPLAY_ID " +
				           "FROM events,orderevent,orders WHERE events._id=orderevent.EVENT_ID " +
				           "AND orders._id=orderevent.ORDER_ID ORDER BY events._id";
		
		logger.debug("getOrderEventsForUserSQL(), SQL={}", SQL);
		
		return SQL;
	}
	
	/**
	 * Stamps the modification time and inserts through insertOrThrow. When the insert gives a row
	 * id and the event names a market, the id is written back and a marketevent link is added. A
	 * null event throws IllegalArgumentException.
	 */
	public long insertEvent(Event event) throws SQLException
	{
		if(event != null)
		{
			event.setLastModified(System.currentTimeMillis());
			long id = helper.insertOrThrow(eventTable, event);
			if(id != -1 && Utils.isEmpty(event.getMarketId()) == false)
			{
				event.setId(Long.toString(id));
				String sql = marketEventTable.getInsertSQL();
				helper.executeSQL(sql, marketEventTable.getInsertValues(event), true);
			}
			
			return id;
		}
		
		throw new IllegalArgumentException();
	}
	
	
	/**
	 * When the event has no row id it is looked up by tap id so the featured row can carry one.
	 */
	public void insertFeaturedEvent(Event event) throws SQLException
	{
		if(event != null)
		{
			Event knownEvent = event;
			if(event.getId() == null || "".equals(event.getId()))
			{
				knownEvent = getEventByTapId(event.getTapId());
			}
			String sql = featuredEventTable.getInsertSQL();
			helper.executeSQL(sql, featuredEventTable.getInsertValues(knownEvent), true);
			return;
		}
		
		throw new IllegalArgumentException();
	}
	
	/**
	 * Finds the stored row by tap id. On a match the stored id and time zone are copied only when
	 * the incoming event has no id, the row is updated, and the id is then set to the stored id
	 * and returned; otherwise the event is inserted and its new id stored on it.
	 */
	private long upsertEventOnly(Event event) throws SQLException, IllegalStateException
	{
		event.setLastModified(System.currentTimeMillis());
	
		Event existingEvent = getEventByTapId(event.getTapId());
		
		 logger.debug("upsertEvent existingEvent={}",existingEvent);
		
		if(existingEvent != null)
		{
			 logger.debug("upsertEvent executing update on event with tap id:{}",event.getTapId());
			
			if(Utils.isEmpty(event.getId()))
			{
				event.setId(existingEvent.getId());
				event.setTimeZone(existingEvent.getTimeZone());
			}
			helper.executeSQL(SQL_UPDATE_EVENT, EventTable.getUpdateValues(event),true);
			event.setId(existingEvent.getId());
			
			long id = Long.parseLong(event.getId());
			
			 logger.debug("upsertEvent update completed");
			return id;
		}
		else
		{
			long id = insertEvent(event);
			event.setId(Long.toString(id));
			 logger.debug("upsertEvent insert completed, id={}",id);
			return id;
		}
	}
	
	/**
	 * No venue means nothing is written. An unknown venue id is inserted; a known one is replaced
	 * by the incoming data only when the incoming venue has a formatted city/state/zip, and
	 * otherwise only a non-empty seating chart URL is copied onto the stored venue.
	 */
	private void upsertVenueEvent(Event event, VenueDAO venueDao) throws SQLException
	{
		Venue venue = event.getVenue();
		
		logger.debug("upsertEvent venue={}",venue);
		
		if(venue != null)
		{
			Venue mappedVenue = venueDao.getVenueDetail(venue.getId());
			if(mappedVenue == null)
			{
				venueDao.insertVenue(venue);
			}
			else
			{
				if(Utils.isEmpty(venue.getFormattedCityStateZip()) == false)
				{
					venueDao.updateVenue(venue);
				}
				else
				{
					if(Utils.isEmpty(venue.getSeatingChartURL()) == false)
					{
						mappedVenue.setSeatingChartURL(venue.getSeatingChartURL());
						venueDao.updateVenue(mappedVenue);
					}
				}
			}
		}
	}
	
	/**
	 * Loads the artist id map lazily, at most once per call and only when some artist lacks an id.
	 * New artists are inserted, their id read back and added to the map for later lookups in this
	 * call; the artistevent link is written only once the artist has an id.
	 */
	private void upsertArtistsEvent(Event event, ArtistDAO artistDao) throws SQLException
	{
		logger.debug("upsertEvent starting artist upsert");
		ArtistMap artistIdMap = null;
		for(Artist artist : event.getArtists())
		{
			logger.debug("upsertEvent executing upsert on artist with tap id:{}", artist.getTapId());
			if(Utils.isEmpty(artist.getId()))
			{
				if(artistIdMap == null)
				{
					artistIdMap = artistDao.getArtistsIdMap();
				}
				Artist mappedArtist = artistIdMap.getArtist(artist);
				 
				logger.debug("upsertEvent mappedArtist={}",mappedArtist);
				
				if(mappedArtist == null || Utils.isEmpty(mappedArtist.getId()))
				{
					logger.debug("upsertEvent inserting artist={}",artist);
					
					if(artistDao.insertArtist(artist))
					{
						artist.setId(artistDao.getArtistDetail(artist).getId());
						logger.debug("upsertEvent artist inserted, artist={}",artist);
						artistIdMap.addArtist(artist);
					}
				}
				else
				{
					artist.setId(mappedArtist.getId());
				}
			}
			if(Utils.isEmpty(artist.getId()) == false)
				helper.executeSQL(SQL_UPSERT_ARTIST_EVENT, artistEventTable.getUpsertValues(event,artist),true);
		}
	}
	
	/**
	 * Writes the event row before the artist links, because the links need the event's row id.
	 */
	public long upsertEventAndArtists(Event event, ArtistDAO artistDao) throws SQLException
	{
		logger.debug("upsertEvent about to upsert event with tap id:{}",event.getTapId());
		if(event != null)
		{
			long id = upsertEventOnly(event);
			
			upsertArtistsEvent(event, artistDao);
			
			 logger.debug("upsertEvent finished writing rows");
			
			return id;
		}
		throw new IllegalArgumentException();
	}

        /**
         * A null event is ignored; otherwise only the image URL is rewritten for the event's row
         * id.
         */
        public void updateLiteEvent(Event event) throws SQLException
        {
                if(event == null){
                    return;
                }else{
                    helper.executeSQL(SQL_UPDATE_LITE_EVENT, EventTable.getUpdateLiteValues(event),true);
                }
        }

        /**
         * A null event is ignored; otherwise only EVENT_START_DATE is rewritten for the event's
         * row id.
         */
        @Override
        public void updateEventStartDate(Event event) throws SQLException {

            if(event == null){
                    return;
            }else{
                helper.executeSQL(SQL_UPDATE_EVENT_START_DATE, EventTable.getUpdateEventStartDate(event),true);
            }

        }

        /**
         * Same as the start-date update, for EVENT_END_DATE.
         */
        @Override
        public void updateEventEndDate(Event event) throws SQLException {

            if(event == null){
                    return;
            }else{
                helper.executeSQL(SQL_UPDATE_EVENT_END_DATE, EventTable.getUpdateEventEndDate(event),true);
            }

        }
	
	/**
	 * Writes event, then venue, then artist links; the event goes first so the link rows can use
	 * its row id.
	 */
	public long upsertEvent(Event event, ArtistDAO artistDao, VenueDAO venueDao) throws SQLException
	{
		logger.debug("upsertEvent about to upsert event with tap id:{}",event.getTapId());
		if(event != null)
		{
			long id = upsertEventOnly(event);
			
			upsertVenueEvent(event, venueDao);
			
			upsertArtistsEvent(event, artistDao);
			
			 logger.debug("upsertEvent finished writing rows");
			
			return id;
		}
		
		throw new IllegalArgumentException();
	}
	
	/**
	 * Unlike upsertEventOnly, the update runs with the incoming event as is and the stored time
	 * zone is copied afterwards. Every artist gets a link row with whatever id it carries, without
	 * being looked up or inserted.
	 */
	public long upsertEvent(Event event) throws SQLException
	{
		logger.debug("about to upsert event with tap id:{}",event.getTapId());
		if(event != null)
		{
			long id;
			
			event.setLastModified(System.currentTimeMillis());
		
			Event existingEvent = getEventByTapId(event.getTapId());
			
			logger.debug("existingEvent={}",existingEvent);
			
			if(existingEvent != null)
			{
				logger.debug("executing update on event with tap id:{}",event.getTapId());
				
				helper.executeSQL(SQL_UPDATE_EVENT, EventTable.getUpdateValues(event),true);
				event.setId(existingEvent.getId());
				
				id = Long.parseLong(event.getId());
				
				event.setTimeZone(existingEvent.getTimeZone());
				
				logger.debug("update completed");
			}
			else
			{
				id = insertEvent(event);
				event.setId(Long.toString(id));
			}
			
			List<Artist> artists = event.getArtists();
			
			if(artists != null)
			{
				for(Artist artist : artists)
				{
					logger.debug("executing upsert on artist with tap id:{}",artist.getId());
					
					helper.executeSQL(SQL_UPSERT_ARTIST_EVENT, artistEventTable.getUpsertValues(event,artist),true);
				}
			}
			
			logger.debug("finished writing rows");
			
			return id;
		}
		
		throw new IllegalArgumentException();
	}
	
	/**
	 * Soft delete: sets the flag and modification time and writes them by row id, leaving the row
	 * and its links in place. Returns 1 without checking how many rows changed.
	 */
	public int deleteEvent(Event event) throws SQLException
	{
		if(event == null || event.getId() == null)
		{
			throw new IllegalArgumentException();
		}
		event.setLastModified(System.currentTimeMillis());
		event.setDeleted(true);
		
		helper.executeSQL(SQL_DELETE_EVENT, EventTable.getDeleteValues(event),true);
		return 1;
	}
	
	public void deleteFeaturedEvents(String marketId) throws SQLException
	{
		String[] values = new String[]{marketId};
		helper.executeSQL(SQL_DELETE_FEATURED_EVENTS, values, true);
	}
	
	/**
	 * Batch-inserts events, then reads their new row ids back by tap id, since the batch insert
	 * returns none, and sets them on each event. Market, artist and category link rows are built
	 * afterwards with getIds false, relying on those ids. Everything runs inside one transaction.
	 */
	public void insertEvents(Collection<Event> events, ArtistDAO artistDao) throws SQLException 
	{
		if(events == null || events.size() == 0)
		{
			return;
		}
		helper.startTransaction();
		helper.insertBatch(eventTable, getEventBatchInsertValues(events),false, false);
		Map<String,String> idMap = getEventIdMap(events);
		for(Event event : events)
		{
			event.setId(idMap.get(event.getTapId()));
		}
		helper.insertBatch(marketEventTable, getMarketEventBatchInsertValues(events, false),false, false);
		ArtistMap artistIdMap = artistDao.getArtistsIdMap();
		helper.insertBatch(artistEventTable, getArtistEventBatchInsertValues(events, artistIdMap, false),false, false);
		helper.insertBatch(categoryEventTable, getCategoryEventBatchInsertValues(events, false),false, false);
		helper.commitTransaction();
		helper.endTransaction();
	}
	
	/**
	 * Inserts event rows and assigns their row ids by tap id, without writing any link rows.
	 */
	public void insertEventsOnly(Collection<Event> events) throws SQLException 
	{
		if(events == null || events.size() == 0)
		{
			return;
		}
	
		helper.startTransaction();
		 helper.insertBatch(eventTable, getEventBatchInsertValues(events),false, false);
		 
		 /** Get Assigned global event Ids
		 * 
		 */
		 Map<String,String> idMap = getEventIdMap(events);
		 
		 /** Assign global event ids
		 * 
		 */
		 for(Event event : events)
		 {
		 	event.setId(idMap.get(event.getTapId()));
		 }
		 helper.commitTransaction();
		 helper.endTransaction();
	}
        /**
         * Batch-updates the event rows, then refreshes each event's row id from its tap id; an
         * event whose tap id is not stored gets a null id.
         */
        public void upsertEventsOnly(Collection<Event> events) throws SQLException
	{
		if(events == null || events.size() == 0)
		{
			return;
		}
		helper.startTransaction();
            
		helper.updateBatch(eventTable, getEventBatchUpdateValues(events),false, false);
            
       /** Get Assigned global event Ids
		 * 
		 */
		 Map<String,String> idMap = getEventIdMap(events);
		 
		 /** Assign global event ids
		 * 
		 */
		 for(Event event : events)
		 {
		 	event.setId(idMap.get(event.getTapId()));
		 }
		 helper.commitTransaction();
		 helper.endTransaction();
	}
	
	/**
	 * Runs outside any transaction; row ids are looked up by tap id first and each link row takes
	 * its values from the event.
	 */
	public void insertEventsToMarket(Collection<Event> events, String marketId) throws SQLException
	{
		if(events == null || events.size() == 0)
		{
			return;
		}
		
		helper.insertBatch(marketEventTable, getMarketEventBatchInsertValues(events), false);
	}

	/**
	 * Updates without a venue cache map.
	 */
	public void updateEvents(Collection<Event> events, VenueDAO categoryDao) throws SQLException 
	{
		updateEvents(events, categoryDao, null);
	}
    /**
     * Stamps each ticket's modification time and batch-updates them inside one transaction; a null
     * or empty collection writes nothing.
     */
    public void updatePurchasedTickets(Collection<PurchasedTicket> purchasedTickets) throws SQLException
    {
        if (Utils.isEmpty(purchasedTickets)) {
            return;
        }
        
        helper.startTransaction();
        helper.updateBatch(purchasedTicketsTable, getPurchasedTicketBatchUpdateValues(purchasedTickets),false, false);
        helper.commitTransaction();
        helper.endTransaction();
    }
	
	/**
	 * Fills missing row ids from one tap-id lookup, made only when the first event needing it is
	 * reached. Venues with both an id and a name are collected, taking the event's market id when
	 * they have none, and upserted through venueDao; the list stays null when no venue qualifies.
	 * All event rows are then batch-updated in the same transaction.
	 */
	public void updateEvents(Collection<Event> events, VenueDAO venueDao, Map<String, Venue> upsertVenuesMap) throws SQLException 
	{
		if(events == null || events.size() == 0)
		{
			return;
		}
		helper.startTransaction();
		Map<String,String> idMap = null;
		List<Venue> venues = null;
		
		for(Event event : events)
		{
		    if(Utils.isEmpty(event.getId()))
		    {
                            if(idMap == null)
                            {
                                idMap = getEventIdMap(events);
                            }
                            event.setId(idMap.get(event.getTapId()));
		    }
		    
		    Venue venue = event.getVenue();
		    if(venue != null && Utils.isEmpty(venue.getId()) == false && Utils.isEmpty(venue.getVenueName()) == false )
		    {
			    if(venues == null)
			    {
				    venues = new ArrayList<Venue>();
			    }
			    if(venue.getMarketId() == null && event.getMarketId() != null)
			    {
				    venue.setMarketId(event.getMarketId());
			    }
			    venues.add(venue);
		    }
		}
		
		venueDao.upsertVenues(venues,upsertVenuesMap);
		
		helper.updateBatch(eventTable, getEventBatchUpdateValues(events),false, false);
		helper.commitTransaction();
		helper.endTransaction();
	}
	
	/**
	 * Ensures every event has a row id, looking it up or inserting it, and stamps each order with
	 * the username. Orders are keyed by id, so an order shared by several events is inserted once
	 * while each event still gets its own orderevent link. No transaction is opened here.
	 */
	public void insertOrders(String username, Collection<Event> events) throws SQLException
	{
		if(events == null || events.size() == 0)
		{
			return;
		}
		
		Event insertedEvent;
		Map<String, Order> orderIdMap = new HashMap<String, Order>();
		for(Event event : events)
		{
			if(Utils.isEmpty(event.getId()))
			{
				insertedEvent = getEventByTapId(event.getTapId());
				if(insertedEvent != null)
				{
					event.setId(insertedEvent.getId());
				}
				else
				{
					logger.debug("inserting event:{}", event);
					event.setId(Long.toString(insertEvent(event)));
				}
			}
			
			List<Order> orders = event.getOrders();
			List<Order> newOrders = new ArrayList<Order>();
			
			if(Utils.isEmpty(orders))
			{
				continue;
			}
			
			for(Order order : orders)
			{
				order.setUserId(username);
				// First occurrence wins: a later order object with the same id is linked but not
				// inserted.
				if(orderIdMap.get(order.getId()) == null)
				{
					orderIdMap.put(order.getId(), order);
				}
				
				newOrders.add(order);
			}
			
			event.setOrders(newOrders);
		}
		
		helper.insertBatch(orderTable, getOrderBatchInsertValues(orderIdMap.values()), false);
		helper.insertBatch(orderEventTable, getOrderEventBatchInsertValues(events), false);
	}
	
	/**
	 * Returns quietly when there is no order, it has no data, or there is no event id. Otherwise
	 * it replaces a stored copy of the same order for this event and user, then inserts the order
	 * row and its link.
	 */
	public void insertOrder(Order order, String eventId) throws SQLException
	{
		logger.debug("insertOrder({}, {})", order, eventId);
		if(order == null || order.hasData() == false || Utils.isEmpty(eventId))
		{
			return;
		}
		
		// Remove an already stored copy of this order before inserting it again
		CursorInterface cursor = getOrdersForEventCursor(eventId, order.getUserId());
		// Keyed by order id; only orders already linked to this event for this user are found.
		Map<String, Order> orderIds = orderTable.getIdMapRow(cursor);
		cursor.close(); 

		if(Utils.isEmpty(orderIds.values()) == false)
		{
			Order found = orderIds.get(order.getId());
			if(found != null)
			{
				deleteOrder(order.getUserId(), order.getId());
			}		
		}
		
		String sql = orderTable.getInsertSQL();
		logger.debug("insertOrder order sql={}", sql);
		helper.executeSQL(sql, orderTable.getInsertValues(order), true);
		
		sql = orderEventTable.getInsertSQL();
		logger.debug("insertOrder orderevent sql={}", sql);
		// Link values are passed as event id, then order id.
		helper.executeSQL(sql, new String[]{eventId, order.getId()}, true);
	}

    /**
     * The sync object compares against the events given and returns delete, update and insert
     * batches, or null when nothing is to be written. Inside one transaction all of the user's
     * links are removed first, order rows are then deleted, updated and inserted, and links are
     * rebuilt from the events with repeated pairs dropped.
     */
    @Override
    public void upsertOrders(String username, Collection<Event> events, VenueDAO venueDao) throws SQLException {
        SynchronizedOrdersWithServer dataSync = new SynchronizedOrdersWithServer(this, venueDao);
        SynchronizedOrdersWithServer.BatchValues batchValues = dataSync.synchronizeOrders(username, events);
        if (batchValues != null) {
            helper.startTransaction();

            deleteOrdersEvents(username);

            helper.deleteBatch(orderTable, batchValues.getDeleteOrdervalues(), false);
            helper.updateBatch(orderTable, batchValues.getUpsertOrdervalues(), false);
           
            List<Map<String,Object>> records = getOrderBatchValues(batchValues.getInsertOrderValues());
            helper.insertBatch(orderTable, records, false);

            /** Insert event order records
            * 
            */

            String[][] orderEventExp = getOrderEventBatchInsertValues(events);
            helper.insertBatch(orderEventTable, orderEventExp, false);

            helper.commitTransaction();
            helper.endTransaction();
        }
    }

	/**
	 * Link rows are deleted first because their statement finds order ids through the orders
	 * table; deleting the order first would leave its links unmatched.
	 */
	public void deleteOrder(String username, String orderId) throws SQLException
	{
		if(Utils.isEmpty(username) == true || Utils.isEmpty(orderId) == true)
		{
			throw new IllegalArgumentException();
		}
		String[] values = new String[]{username, orderId};
		
		helper.executeSQL(SQL_DELETE_ORDER_EVENT, values, true);
		helper.executeSQL(SQL_DELETE_ORDER, values, true);
	}
	
	/**
	 * Removes all of the user's order links but keeps the order rows.
	 */
	public void deleteOrdersEvents(String username) throws SQLException
	{
		if(username == null)
		{
			throw new IllegalArgumentException();
		}
		String[] values = new String[]{username};
		
		helper.executeSQL(SQL_DELETE_ORDER_EVENTS, values, true);
	}

    /**
     * Links go before orders for the same reason as in deleteOrder.
     */
    public void deleteOrders(String username) throws SQLException 
	{
		if(username == null)
		{
			throw new IllegalArgumentException();
		}
		String[] values = new String[]{username};
		
		helper.executeSQL(SQL_DELETE_ORDER_EVENTS, values, true);
		helper.executeSQL(SQL_DELETE_ORDERS, values, true);
	}
    
    private static String getPurchasedTicketBarcodeChangedSQL()
	{
		final String SQL = "SELECT * FROM purchasedtickets WHERE BARCODE_ID=? AND USER_ID=?";	
		logger.debug("getPurchasedTicketBarcodeChangedSQL(), SQL={}", SQL);
		
		return SQL;
	}
	
	
	private static String getDeleteOrderEventSQL()
	{
		final String SQL = "DELETE FROM orderevent WHERE ORDER_ID IN (SELECT _id FROM orders WHERE USER_ID=? AND _id=?)";	
		logger.debug("getDeleteOrderEventSQL(), SQL={}", SQL);
		
		return SQL;
	}
	
	private static String getDeleteOrderEventsSQL()
	{
		final String SQL = "DELETE FROM orderevent WHERE ORDER_ID IN (SELECT _id FROM orders WHERE USER_ID=?)";	
		
		return SQL;
	}
	
	private static String getDeleteOrderSQL()
	{
		final String SQL = "DELETE FROM orders WHERE USER_ID=? AND _id=?";
		return SQL;
	}
	
	private static String getDeleteOrdersSQL()
	{
		final String SQL = "DELETE FROM orders WHERE USER_ID=?";
		return SQL;
	}
	
	
	/**
	 * Stamps each order's modification time and converts it to a column map for the map-based
	 * batch insert.
	 */
	private List<Map<String,Object>> getOrderBatchValues(Collection<Order> orders)
	{
		List<Map<String,Object>> list = new ArrayList<Map<String,Object>>();
		for(Order order : orders)
		{
			order.setLastModified(System.currentTimeMillis());
			list.add(orderTable.getContentMap(order));
		}
		
		return list;
	}
	
	/**
	 * Same stamp, producing a value array per order in collection order.
	 */
	private String[][] getOrderBatchInsertValues(Collection<Order> orders)
	{
		String[][] values = new String[orders.size()][orderTable.getInsertColumnNames().length];
		int i = 0;
		for(Order order : orders)
		{
			order.setLastModified(System.currentTimeMillis());
			values[i] = orderTable.getInsertValues(order);
			i++;
		}
		
		return values;
	}
	
	private List<Map<String,Object>> getOrderEventBatchValues(Collection<Event> events)
	{
		List<Map<String,Object>> list = new ArrayList<Map<String,Object>>();
		List<Order> orders;
		for(Event event : events)
		{
			orders = event.getOrders();
			if(Utils.isEmpty(orders) == true)
			{
				continue;
			}
			for(Order order : orders)
			{
				list.add(orderEventTable.getContentMap(order, event));
			}
		}
		
		return list;
	}
        
        /**
         * Drops repeated pairs of the first two insert values so the same event and order are
         * linked once; values 42 and A1 give the key [42,A1], and a second row with that key is
         * only logged.
         */
        private String[][] getOrderEventBatchInsertValues(Collection<Event> events) {                

                List<Order> orders;
                List<String[]> list = new ArrayList<String[]>();
                List<String> duplicate = new ArrayList<String>();
                logger.debug("OrderEventBatchInsertValues:");
                for (Event event : events) {                   
                    
                    orders = event.getOrders();
                    if (Utils.isEmpty(orders) == true) {
                        continue;
                    }

                    for (Order order : orders) {
                        
                         String[] insertValues = orderEventTable.getInsertValues(order, event);
                         
                         
                         String key = String.format("[%s,%s]", insertValues[0], insertValues[1]);

                         if(!duplicate.contains(key))
                         {
                              duplicate.add(key);
                              list.add(insertValues);
                         } else {
                             logger.debug("DUPLICATE EVENTORDER DETECTED" +key);
                         }
                    }
                }

                String [][] values = new String[list.size()][orderEventTable.getInsertColumnNames().length];
                values = list.toArray(values);
                return values;
        }
	
	private List<Map<String,Object>> getFeaturedEventBatchValues(Collection<Event> events)
	{
		List<Map<String,Object>> list = new ArrayList<Map<String,Object>>(events.size());
		for(Event event : events)
		{
			event.setLastModified(System.currentTimeMillis());
			list.add(featuredEventTable.getContentMap(event));
		}
		
		return list;
	}
	
	/**
	 * Stamps each event and converts it to a column map.
	 */
	private List<Map<String,Object>> getEventBatchValues(Collection<Event> events)
	{
		List<Map<String,Object>> list = new ArrayList<Map<String,Object>>(events.size());
		for(Event event : events)
		{
			event.setLastModified(System.currentTimeMillis());
			list.add(eventTable.getContentMap(event));
		}
		
		return list;
	}

	/**
	 * One row per event in iteration order, each stamped with the current time.
	 */
	private String[][] getEventBatchInsertValues(Collection<Event> events) 
	{
		String[][] values = new String[events.size()][eventTable.getInsertColumnNames().length];
		int i = 0;
		for(Event event : events)
		{
			event.setLastModified(System.currentTimeMillis());
			values[i] = eventTable.getInsertValues(event);
			i++;
		}
		
		return values;
	}

	/**
	 * Update value arrays from the static EventTable method, one per event, each stamped first.
	 */
	private String[][] getEventBatchUpdateValues(Collection<Event> events) 
	{
		String[][] values = new String[events.size()][eventTable.getUpdateColumnNames().length];
		int i = 0;
		for(Event event : events)
		{
			event.setLastModified(System.currentTimeMillis());
			values[i] = EventTable.getUpdateValues(event);
			i++;
		}
		
		return values;
	}
    
    /**
     * Update value arrays for tickets, one per ticket in collection order, each stamped first.
     */
    private String[][] getPurchasedTicketBatchUpdateValues(Collection<PurchasedTicket> purchasedTickets) 
    {
        String[][] values = new String[purchasedTickets.size()][purchasedTicketsTable.getUpdateColumnNames().length];
        int i = 0;
        for(PurchasedTicket ticket : purchasedTickets)
        {
            ticket.setLastModified(System.currentTimeMillis());
            
            values[i] = PurchasedTicketsTable.getUpdateValues(ticket);
            i++;
        }
        
        return values;
    }
	
	private List<Map<String,Object>> getMarketEventBatchValues(Collection<Event> events) throws SQLException
	{
		return getMarketEventBatchValues(events, true);
	}
	
	/**
	 * With getIds true, row ids are refreshed by tap id first; an empty map leaves ids untouched,
	 * while a tap id missing from a non-empty map sets that event's id to null.
	 */
	private List<Map<String,Object>> getMarketEventBatchValues(Collection<Event> events, boolean getIds) throws SQLException
	{
		Map<String,String> idMap = null;
		if(getIds == true)
		{
			idMap = getEventIdMap(events);
		}
		List<Map<String,Object>> list = new ArrayList<Map<String,Object>>(events.size());
		for(Event event : events)
		{
			if(getIds == true && Utils.isEmpty(idMap) == false)
			{
				event.setId(idMap.get(event.getTapId()));
			}
			list.add(marketEventTable.getContentMap(event));
		}
		
		return list;
	}
	
	private String[][] getMarketEventBatchInsertValues(Collection<Event> events) throws SQLException
	{
		return getMarketEventBatchInsertValues(events, true);
	}
	
	/**
	 * Same id refresh as the map form, producing value arrays.
	 */
	private String[][] getMarketEventBatchInsertValues(Collection<Event> events, boolean getIds) throws SQLException
	{
		Map<String,String> idMap = null;
		if(getIds == true)
		{
			idMap = getEventIdMap(events);
		}
		String[][] values = new String[events.size()][marketEventTable.getInsertColumnNames().length];
		int i = 0;
		for(Event event : events)
		{
			if(getIds == true && Utils.isEmpty(idMap) == false)
			{
				event.setId(idMap.get(event.getTapId()));
			}
			
			values[i] = marketEventTable.getInsertValues(event);
			i++;
		}
		
		return values;
	}
	
	/**
	 * For each artist of each event, takes the stored id from the artist map when one is found; an
	 * unmatched artist keeps its own id and still gets a row.
	 */
	private List<Map<String,Object>> getArtistEventBatchValues(Collection<Event> events, ArtistMap artistIdMap, boolean getIds) throws SQLException
	{
		Map<String,String> idMap = null;
		if(getIds == true)
		{
			idMap = getEventIdMap(events);
		}
		List<Map<String,Object>> list = new ArrayList<Map<String,Object>>();
		List<Artist> artists;
		Artist mappedArtist;
		for(Event event : events)
		{
			if(getIds == true && Utils.isEmpty(idMap) == false)
			{
				event.setId(idMap.get(event.getTapId()));
			}
			artists = event.getArtists();
			if(Utils.isEmpty(artists) == true)
			{
				continue;
			}
			for(Artist artist : artists)
			{
				mappedArtist = artistIdMap.getArtist(artist);
				if(mappedArtist != null && Utils.isEmpty(mappedArtist.getId()) == false)
				{
					artist.setId(mappedArtist.getId());
				}
				list.add(artistEventTable.getContentMap(artist, event));
			}
		}
		
		return list;
	}
	
	/**
	 * Rows are gathered in a list because the number of artists per event varies, then copied into
	 * an array.
	 */
	private String[][] getArtistEventBatchInsertValues(Collection<Event> events, ArtistMap artistIdMap, boolean getIds) throws SQLException
	{
		Map<String,String> idMap = null;
		if(getIds == true)
		{
			idMap = getEventIdMap(events);
		}
		List<String[]> list = new ArrayList<String[]>();
		Artist mappedArtist;
		List<Artist> artists;
		for(Event event : events)
		{
			if(getIds == true && Utils.isEmpty(idMap) == false)
			{
				event.setId(idMap.get(event.getTapId()));
			}
			artists = event.getArtists();
			if(Utils.isEmpty(artists) == true)
			{
				continue;
			}
			for(Artist artist : artists)
			{
				mappedArtist = artistIdMap.getArtist(artist);
				if(mappedArtist != null && Utils.isEmpty(mappedArtist.getId()) == false)
				{
					artist.setId(mappedArtist.getId());
				}
				list.add(artistEventTable.getUpsertValues(event, artist));
			}
		}
		
		String[][] values = new String[list.size()][artistEventTable.getInsertColumnNames().length];
		values = list.toArray(values);
		return values;
	}
	
	/**
	 * One column map per event and category, using the id as Category.getId returns it.
	 */
	private List<Map<String,Object>> getCategoryEventBatchValues(Collection<Event> events, boolean getIds) throws SQLException
	{
		Map<String,String> idMap = null;
		if(getIds == true)
		{
			idMap = getEventIdMap(events);
		}
		List<Map<String,Object>> list = new ArrayList<Map<String,Object>>();
		List<Category> categories;
		for(Event event : events)
		{
			if(getIds == true && Utils.isEmpty(idMap) == false)
			{
				event.setId(idMap.get(event.getTapId()));
			}
			categories = event.getCategories();
			if(Utils.isEmpty(categories) == true)
			{
				continue;
			}
			for(Category category : categories)
			{
				list.add(categoryEventTable.getContentMap(category.getId(), event));
			}
		}
		
		return list;
	}
	
	/**
	 * One link row per event and category, with the category id converted to a string.
	 */
	private String[][] getCategoryEventBatchInsertValues(Collection<Event> events, boolean getIds) throws SQLException
	{
		Map<String,String> idMap = null;
		if(getIds == true)
		{
			idMap = getEventIdMap(events);
		}
		List<String[]> list = new ArrayList<String[]>();
		List<Category> categories;
		for(Event event : events)
		{
			if(getIds == true && Utils.isEmpty(idMap) == false)
			{
				event.setId(idMap.get(event.getTapId()));
			}
			categories = event.getCategories();
			if(Utils.isEmpty(categories) == true)
			{
				continue;
			}
			for(Category category : categories)
			{
				list.add(categoryEventTable.getUpsertValues(event, Integer.toString(category
						.getId())));
			}
		}
		
		String[][] values = new String[list.size()][categoryEventTable.getInsertColumnNames().length];
		values = list.toArray(values);
		return values;
	}
	
	
	/**
	 * Stamps each country and converts it to a column map.
	 */
	private List<Map<String,Object>> getCountryBatchValues(Collection<Country> countries)
	{
		List<Map<String,Object>> list = new ArrayList<Map<String,Object>>(countries.size());
		for(Country country : countries)
		{
			country.setLastModified(System.currentTimeMillis());
			list.add(countryTable.getContentMap(country));
		}
		
		return list;
	}

	/**
	 * One insert row per country, each stamped first.
	 */
	private String[][] getCountryBatchInsertValues(Collection<Country> countries) 
	{
		String[][] values = new String[countries.size()][countryTable.getInsertColumnNames().length];
		int i = 0;
		for(Country country : countries)
		{
			country.setLastModified(System.currentTimeMillis());
			values[i] = countryTable.getInsertValues(country);
			i++;
		}
		
		return values;
	}

	/**
	 * Soft-deletes, by tap id, events linked to the market, setting DELETED and a LAST_MODIFIED
	 * time written into the SQL as a literal. Only the market id is bound; the tap ids are
	 * embedded in the text.
	 */
	public void deleteEvents(Collection<String> deletedEventsTapIds, String marketId)
			throws SQLException
	{
		if(Utils.isEmpty(deletedEventsTapIds))
		{
			return;
		}
		
		StringBuilder builder = new StringBuilder();
		builder.append("UPDATE events SET DELETED=1, LAST_MODIFIED=");
		builder.append(System.currentTimeMillis());
		builder.append(" WHERE events._id IN (SELECT EVENT_ID FROM marketevent WHERE MARKET_ID=?");
		builder.append(") AND TAP_ID IN (");
		
		Iterator<String> iter = deletedEventsTapIds.iterator();
		for( ; iter.hasNext(); )
		{
			String tapId = iter.next();
			// Each tap id is wrapped in double quotes with inner double quotes doubled, so ab"c
			// becomes "ab""c"; a null id becomes the text null.
			builder.append("\"" + String.valueOf(tapId).replace("\"", "\"\"") + "\"");
			builder.append(",");
		}
		
		if(builder.charAt(builder.length()-1) == ',')
		{
			builder.deleteCharAt(builder.length()-1);
		}
		builder.append(")");
		String SQL = builder.toString();
		
		logger.info("deleteEvents, {} rows to delete,  sql={}", deletedEventsTapIds == null ? "null" : deletedEventsTapIds.size(), SQL);
		
		helper.executeSQL(SQL, new String[]{marketId}, true);
		
		logger.info("delete successful");
	}
	
	/**
	 * Deletes only the marketevent links between the market and the given tap ids; the event rows
	 * stay.
	 */
	public void deleteEventsFromMarket(Collection<String> deletedEventsTapIds, String marketId)
			throws SQLException
	{
		if(Utils.isEmpty(deletedEventsTapIds))
		{
			return;
		}
		
		StringBuilder builder = new StringBuilder();
		builder.append("DELETE FROM marketevent WHERE MARKET_ID=?");
		builder.append(" AND EVENT_ID IN (SELECT _id FROM events WHERE TAP_ID IN (");
		
		Iterator<String> iter = deletedEventsTapIds.iterator();
		for( ; iter.hasNext(); )
		{
			String tapId = iter.next();
			builder.append("\"" + String.valueOf(tapId).replace("\"", "\"\"") + "\"");
			builder.append(",");
		}
		
		if(builder.charAt(builder.length()-1) == ',')
		{
			builder.deleteCharAt(builder.length()-1);
		}
		builder.append("))");
		String SQL = builder.toString();
		
		logger.info("deleteEventsFromMarket, {} rows to delete,  sql={}", deletedEventsTapIds == null ? "null" : deletedEventsTapIds.size(), SQL);
		
		helper.executeSQL(SQL, new String[]{marketId}, true);
		
		logger.info("deleteEventsFromMarket successful");
	}
	
	
	public List<Country> getCountriesList(int[] countryIds) throws SQLException
	{
		CursorInterface cursor = helper.rawQuery(getCountryListSQL(countryIds), null);
		List<Country> list = countryTable.mapRows(cursor);
		cursor.close();
		
		return list;
	}
	
	/**
	 * Ids are integers written straight into the SQL, so {3, 7} gives AND _id IN (3,7). A null or
	 * empty array returns all non-deleted countries.
	 */
	private static String getCountryListSQL(int[] countryIds)
	{
		StringBuilder builder = new StringBuilder("SELECT * FROM countries WHERE DELETED=0");
		if(countryIds != null && countryIds.length > 0)
		{
			builder.append(" AND _id IN (");
			for(int i = 0; i < countryIds.length; ++i)
			{
				builder.append(countryIds[i]);
				if(i+1 <  countryIds.length)
				{
					builder.append(",");
				}
			}
			builder.append(")");
		}
		
		String SQL = builder.toString();
		logger.debug("getCountryListSQL(), SQL={}", SQL);
		
		return SQL;
	}
	
    /**
     * A null or empty list writes nothing.
     */
    @Override
    public void insertCountries(List<Country> countries) throws SQLException
    {
        if (countries == null || countries.size() == 0)
        {
                return;
        }

        helper.insertBatch(countryTable, getCountryBatchInsertValues(countries), false);
    }

	/**
	 * When the event has no row id it is looked up by tap id and the id stored on the event; with
	 * no tap id the method returns null. Every ticket then loads its charges with a separate
	 * query.
	 */
	public List<PurchasedTicket> getPurchasedTickets(Event event, String username) throws SQLException
	{
		Event existingEvent = null;
 		if(Utils.isEmpty(event.getId()))
 		{
 			String tapId = event.getTapId();
 			if(Utils.isEmpty(tapId) == false)
 			{
 				existingEvent = getEventByTapId(tapId);
 				event.setId(existingEvent.getId());
 			}
 			else
 				return null;
 		}
 		String[] selectionArgs = new String[]{event.getId(), username};
		
 		List<Fee> feesList;
		CursorInterface cursor = helper.rawQuery(SQL_GET_PURCHASED_TICKETS, selectionArgs);
		List<PurchasedTicket> list = purchasedTicketsTable.mapRows(cursor);
		if(!Utils.isEmpty(list)){
		    for(PurchasedTicket purchasedTicket : list){
			  feesList = getTicketChargesDetail(purchasedTicket.getId());
                          purchasedTicket.setFees(feesList);
		    }    
		}           
                
		cursor.close();
		return list;
	}
	
	/**
	 * Returns null for an empty order id. Tickets are read for order, event and user ordered by
	 * seat index; with deliveryOption true each ticket also gets the event tap id and, for an
	 * e-ticket service level, its sub-delivery methods.
	 */
	public List<PurchasedTicket> getPurchasedTickets(Event event, String orderId, String username, boolean deliveryOption) throws SQLException
	{
		Event existingEvent = null;
 		if(Utils.isEmpty(orderId))
 		{
 			return null;
 		}
 		if(Utils.isEmpty(event.getId()))
 		{
 			// the event row id narrows the ticket query
 			
 			String tapId = event.getTapId();
 			if(Utils.isEmpty(tapId) == false)
 			{
 				existingEvent = getEventByTapId(tapId);
 				event.setId(existingEvent.getId());
 			}
 			else
 				return null;
 		}
 		String[] selectionArgs = new String[]{orderId, event.getId(), username};
 		List<Fee> feesList;
		CursorInterface cursor = helper.rawQuery(SQL_GET_PURCHASED_TICKETS_BY_EVENT_AND_ORDER, selectionArgs);
		List<PurchasedTicket> list = purchasedTicketsTable.mapRows(cursor);
		if(deliveryOption == true)
		{
			for(PurchasedTicket ticket : list)
			{
			    ticket.setEventTapId(event.getTapId());
			    DeliveryOption option = ticket.getDeliveryOption();
			    if(option != null && DeliveryServiceType.isETicket(option.getServiceLevel()))
			    {
				String[] ticketSelectionArgs = new String[]{ticket.getId()};
				CursorInterface ticketCursor = helper.rawQuery(eTicketSubDeliveryMethodsTable.getETicketSubDeliverySQL(), ticketSelectionArgs);
				
				List<ETicketDeliveryMethod> seviceLevels =	eTicketSubDeliveryMethodsTable.mapRows(ticketCursor);
				option.setDeliveryOptionServiceLevels(seviceLevels);
				ticket.setDeliveryOption(option);
			    }
			}
		}
		
		cursor.close();
		// Charges are loaded after the ticket cursor is closed, one query per ticket.
		if(!Utils.isEmpty(list)){
		    for(PurchasedTicket purchasedTicket : list){
			  feesList = getTicketChargesDetail(purchasedTicket.getId());
                          purchasedTicket.setFees(feesList);
		    }    
		}   
            return list;
	}
	
	/**
	 * The eligibility's flag is bound as a string and matched bitwise against TRANSFER_STATUS.
	 */
	public List<PurchasedTicket> getPurchasedTicketPerEligibility(PurchasedTicket.Eligibility eligibility, String username) throws SQLException
	{
		String[] selectionArgs = new String[]{username, String.valueOf(eligibility.flag)};
		
		CursorInterface cursor = helper.rawQuery(SQL_GET_PURCHASED_TICKETS_BY_ELIGIBILITY, selectionArgs);
		List<PurchasedTicket> list = purchasedTicketsTable.mapRows(cursor);
		List<Fee> feesList;
		if(!Utils.isEmpty(list)){
		    	for(PurchasedTicket purchasedTicket : list){
			        feesList = getTicketChargesDetail(purchasedTicket.getId());
				purchasedTicket.setFees(feesList);
		    	}
		}
                cursor.close();
		return list;
	}
	
	private static String getPurchasedTicketsByEventOrderSQL()
	{
		final String SQL = "SELECT * FROM purchasedtickets WHERE ORDER_ID=? AND EVENT_ID=? AND USER_ID=? ORDER BY SEAT_INDEX ASC ";
                
               
		logger.debug("getPurchasedTicketsByOrderSQL(), SQL={}", SQL);
		
		return SQL;
	}
	
	private static String getPurchasedTicketsSQL()
	{
		final String SQL = "SELECT * FROM purchasedtickets WHERE EVENT_ID=? AND USER_ID=? ORDER BY SEAT_INDEX ASC ";
                
               
		logger.debug("getPurchasedTicketsSQL(), SQL={}", SQL);
		
		return SQL;
	}
	private static String getPurchasedTicketsByEligibilitySQL()
	{
		// & binds tighter than != in SQLite, so the test is (TRANSFER_STATUS & flag) != 0: a
		// status of 6 matches a flag of 2 or 4 but not 1.
		final String SQL = "SELECT * FROM purchasedtickets WHERE USER_ID=? AND (TRANSFER_STATUS & ? !=0) ORDER BY SEAT_INDEX ASC ";
                
		logger.debug("getPurchasedTicketsSQL(), SQL={}", SQL);
		
		return SQL;
	}
	
	/**
	 * Every ticket is stamped with the username and the event row id before the batch insert;
	 * charges are not written here.
	 */
	public void insertPurchasedTickets(String username, Collection<PurchasedTicket> tickets, Event event) throws SQLException 
	{
		if(tickets == null || tickets.size() == 0)
		{
			return;
		}
		
		if(Utils.isEmpty(event.getId()))
		{
			String tapId = event.getTapId();
			if(Utils.isEmpty(tapId) == false)
			{
				Event existingEvent = getEventByTapId(tapId);
				event.setId(existingEvent.getId());
			}
			else
				return;
		}
		
        for(PurchasedTicket ticket : tickets)
        {
            ticket.setUsername(username);
            ticket.setEventRowId(event.getId());
        }

		helper.insertBatch(purchasedTicketsTable, getPurchasedTicketInsertBatchValues(tickets), false);
	}
	
	/**
	 * Replaces the tickets of one order: deletes the event, order and user's rows, then inserts
	 * the new set, outside any transaction.
	 */
	public void upsertPurchasedTicketsByOrder(String username, Collection<PurchasedTicket> tickets, Event event, String orderId) throws SQLException 
	{
		if(tickets == null || tickets.size() == 0 || event == null)
		{
			return;
		}
		
		if(Utils.isEmpty(event.getId()))
		{
			String tapId = event.getTapId();
			if(Utils.isEmpty(tapId) == false)
			{
				Event existingEvent = getEventByTapId(tapId);
				event.setId(existingEvent.getId());
			}
			else
				return;
		}
		deletePurchasedTickets(event, orderId, username);
		 
		insertPurchasedTickets(username, tickets, event);

	}
        
    /**
     * Throws on an empty id; the delete text comes from the table helper with the id built in, so
     * no arguments are bound.
     */
    @Override
    public boolean deleteETicketSubDelivery(String purchasedTicketId) throws SQLException {
        if (Utils.isEmpty(purchasedTicketId)) {
            throw new IllegalArgumentException();
        }
       helper.executeSQL(eTicketSubDeliveryMethodsTable.getDeleteSQL(purchasedTicketId), null, true);
       return true;
    }

	/**
	 * Replaces every ticket of the event for this user, across all orders.
	 */
	public void upsertPurchasedTickets(String username, Collection<PurchasedTicket> tickets, Event event) throws SQLException 
	{
		if(tickets == null || tickets.size() == 0 || event == null)
		{
			return;
		}
		
		if(Utils.isEmpty(event.getId()))
		{
			String tapId = event.getTapId();
			if(Utils.isEmpty(tapId) == false)
			{
				Event existingEvent = getEventByTapId(tapId);
				event.setId(existingEvent.getId());
			}
			else
				return;
		}
		deletePurchasedTickets(event, username);
		 
		insertPurchasedTickets(username, tickets, event);

	}

    /**
     * Fills a missing event tap id, event row id or order number from the arguments, inserts the
     * ticket, then replaces its charge rows under the new row id. Returns -1 when the ticket,
     * order number or event is missing.
     */
    @Override
    public long insertPurchasedTicket(PurchasedTicket ticket, String orderNumber, Event event) throws SQLException {
        logger.debug("insertPurchasedTicket({})", ticket);
        long purchasedTicketId = -1;
        if (ticket != null && Utils.isEmpty(orderNumber) == false && event != null) {
            if (Utils.isEmpty(ticket.getEventTapId())) {
                ticket.setEventTapId(event.getTapId());
            }

            if (Utils.isEmpty(ticket.getEventRowId())) {
                ticket.setEventRowId(event.getId());
            }

            if (Utils.isEmpty(ticket.getOrderNumber())) {
                ticket.setOrderNumber(orderNumber);
            }

            purchasedTicketId = helper.insertOrThrow(purchasedTicketsTable, ticket);
            upsertTicketCharges(String.valueOf(purchasedTicketId), ticket.getFees());
                        
            
        }
        return purchasedTicketId;
    }

    /**
     * Tickets come keyed by the table helper's map and each gets its charges and the event tap id.
     * Returns null when the event has neither row id nor tap id.
     */
    @Override
    public Map<String, PurchasedTicket> getPurchasedTicketsMap(Event event, String orderNumber, String username) throws SQLException {
        if (Utils.isEmpty(event.getId())) {
            String tapId = event.getTapId();
            if (Utils.isEmpty(tapId) == false) {
                Event existingEvent = getEventByTapId(tapId);
                event.setId(existingEvent.getId());
            } else {
                return null;
            }
        }
        String[] selectionArgs = new String[]{orderNumber, event.getId(), username};
        CursorInterface cursor = helper.rawQuery(SQL_GET_PURCHASED_TICKETS_BY_EVENT_AND_ORDER, selectionArgs);
        Map<String, PurchasedTicket> ticketMap = purchasedTicketsTable.getTicketMap(cursor);
        cursor.close();    
            
        Iterator<String> it = ticketMap.keySet().iterator();

        while (it.hasNext()) 
        {
            PurchasedTicket p = ticketMap.get(it.next());
            List<Fee> fees = getTicketChargesDetail(p.getId());
            p.setFees(fees);
            p.setEventTapId(event.getTapId());
            
        }
        return ticketMap;
    }
	
	/**
	 * Returns false when the lookup finds at least one row, and true when it finds none or either
	 * argument is null.
	 */
	public boolean isBarcodeExpired(String lastBarcodeId, String userId) throws SQLException
	{
		if(lastBarcodeId != null && userId != null)
		{
			String[] selectionArgs = new String[]{userId, lastBarcodeId};
			CursorInterface cursor = helper.rawQuery(SQL_GET_TICKET_BARCODE_CHANGED, selectionArgs);
			
			if(cursor != null && cursor.moveToFirst())
			{
				return false;
			}
		}
		
		return true;
	}

	/**
	 * Deletes the event's tickets for one order and user; a null username throws.
	 */
	public void deletePurchasedTickets(Event event, String orderId, String username) throws SQLException
	{
		if(username == null)
		{
			throw new IllegalArgumentException();
		}
		String[] whereArgs = new String[]{event.getId(), orderId, username};
		
		helper.executeSQL(SQL_DELETE_PURCHASED_TICKETS_BY_ORDER, whereArgs, true);
	}

	/**
	 * Same as the order form without the order test.
	 */
	public void deletePurchasedTickets(Event event, String username) throws SQLException 
	{
		if(username == null)
		{
			throw new IllegalArgumentException();
		}
		String[] whereArgs = new String[]{event.getId(), username};
		
		helper.executeSQL(SQL_DELETE_PURCHASED_TICKETS, whereArgs, true);
	}
	
	private static String getDeletePurchasedTicketsSQL()
	{
		final String SQL = "DELETE FROM purchasedtickets WHERE EVENT_ID=? AND USER_ID=?";
		return SQL;
	}
	
	private static String getDeletePurchasedTicketsSQLByOrder()
	{
		final String SQL = "DELETE FROM purchasedtickets WHERE EVENT_ID=? AND ORDER_ID=? AND USER_ID=?";
		return SQL;
	}
	
	
	private List<Map<String,Object>> getPurchasedTicketBatchValues(Collection<PurchasedTicket> tickets)
	{
		List<Map<String,Object>> list = new ArrayList<Map<String,Object>>(tickets.size());
		for(PurchasedTicket ticket : tickets)
		{
			ticket.setLastModified(System.currentTimeMillis());
			list.add(purchasedTicketsTable.getContentMap(ticket));
		}
		
		return list;
	}
	
	/**
	 * Row order follows the collection; each ticket is stamped first.
	 */
	private String[][] getPurchasedTicketInsertBatchValues(Collection<PurchasedTicket> tickets)
	{
		String[][] values = new String[tickets.size()][purchasedTicketsTable.getInsertColumnNames().length];
		int i = 0;
		for(PurchasedTicket ticket : tickets)
		{
			ticket.setLastModified(System.currentTimeMillis());
			values[i] = purchasedTicketsTable.getInsertValues(ticket);
			i++;
		}
		
		return values;
	}
	
	/**
	 * Wraps the Android cursor in AndroidCursor so the shared event mapper can read it.
	 */
	public Event getEventFromCursorRow(Cursor cursor) throws SQLException
	{
		return eventTable.mapRow(new AndroidCursor(cursor));
	}
	
	/**
	 * Returns -1 for a null cursor; otherwise reads the EVENT_START_DATE milliseconds of the
	 * current row.
	 */
	public long getEventDateFromCursorRow(Cursor cursor) throws SQLException
	{
		if(cursor == null)
		{
			return -1;
		}
		
		return cursor.getLong(cursor.getColumnIndex("EVENT_START_DATE"));
	}
	
	/**
	 * Fills a missing row id from the tap id when a stored event exists, then reads the orders
	 * linked to the event for the user.
	 */
	public List<Order> getOrdersForEvent(Event event, String userId) throws SQLException
	{
		if(Utils.isEmpty(event.getId()))
		{
			Event existingEvent = getEventByTapId(event.getTapId());
			if(existingEvent != null && Utils.isEmpty(existingEvent.getId()) == false)
			{
				event.setId(existingEvent.getId());
			}
		}
		CursorInterface cursor = getOrdersForEventCursor(event.getId(), userId);
		List<Order> list = orderTable.mapRows(cursor);
		cursor.close();
		
		return list;
	}
	
	private CursorInterface getOrdersForEventCursor(String id, String userId) throws SQLException
	{
		logger.debug("getOrdersForEventCursor, event id={}", id);
		String[] selectionArgs = new String[]{id, userId};
		return helper.rawQuery(SQL_ORDERS_FOR_EVENT, selectionArgs);
	}
	
	/**
	 * Only the orders table's columns are returned.
	 */
	private static String getOrdersForEventSQL()
	{
		final String SQL = "SELECT orders.* FROM orderevent,orders WHERE orders._id=orderevent.ORDER_ID AND orderevent.EVENT_ID=? AND USER_ID=?";
		logger.debug("getOrderEventsForUserSQL(), SQL={}", SQL);
		
		return SQL;
	}
	
	
	private static String getMarketMetaDataSQL()
	{
		final String SQL = "SELECT * FROM marketdownloads WHERE _id=?";
		logger.debug("getMarketMetaDataSQL(), SQL={}", SQL);
		
		return SQL;
	}
	
	/**
	 * Seventeen columns, each qualified with events. so joins with venues and orders, which also
	 * have CITY or _id, stay unambiguous. Queries that need extra columns append them after this
	 * list.
	 */
	private static String getEventColumnsListString()
	{
		return "events._id," +
				"events.TAP_ID," +
				"events.EVENT_START_DATE," +
				"events.EVENT_END_DATE," +
				"events.COLUMN_EVENT_DATE_TEXT," +
				"events.EVENT_TITLE," +
				"events.EVENT_SHORT_TITLE," +
				"events.TIMEZONE," +
				"events.VENUE_ID," +
				"events.VENUE_NAME," +
				"events.CITY," +
				"events.REGION," +
				"events.GREY_TEXT," +
				"events.SUPPORTS_BARCODES," +
				"events.BARCODE_FORMAT," +
				"events.COLUMN_EVENT_ALL_DAY," +
				"events.IMAGE_URL";
	}
	
	/**
	 * Reads one download record by id; for no row the caller gets whatever the mapper returns for
	 * an empty cursor.
	 */
	public Market getMarketDownloadMetaData(String metaId) throws SQLException
	{
		String[] selectionArgs = new String[]{metaId};
		CursorInterface cursor = helper.rawQuery(SQL_MARKET_META_DATA, selectionArgs);
		
		Market market = marketTable.mapRow(cursor);
		
		cursor.close();
		
		return market;
	}
	
	/**
	 * Deletes the record only when one exists, in its own transaction.
	 */
	public void deleteMarketDownload(String metaId) throws SQLException
	{
		Market market = getMarketDownloadMetaData(metaId);
		if(market != null)
		{
			helper.startTransaction();
			String[] values = new String[]{metaId};
			helper.executeSQL(SQL_DELETE_MARKET_META_DATA, values, true);
			helper.commitTransaction();
			helper.endTransaction();
		}
	}
	
	
	/**
	 * The lookup runs before the transaction opens and decides between insert and update.
	 */
	public void upsertMarketDownload(String metaId, long startTime, long endTime) throws SQLException
	{
		Market market = getMarketDownloadMetaData(metaId);
		helper.startTransaction();
		
		if(market == null)
		{
			String[] values = marketTable.getInsertValues(metaId, startTime, endTime);
			helper.executeSQL(SQL_INSERT_MARKET_META_DATA, values, true);
		}
		else
		{
			String[] values = MarketTable.getUpdateValues(metaId, startTime, endTime);
			helper.executeSQL(SQL_UPDATE_MARKET_META_DATA, values, true);
		}

		helper.commitTransaction();
		helper.endTransaction();
	}
	
	/**
	 * Collects row ids of events that started before the start of today, or carry date text, and
	 * that are not favorited, not linked to orders and have no purchased tickets. The ids are
	 * joined with commas, for example 5,9,12, and passed to the six purge statements.
	 */
	public void purgeEvents() throws SQLException
	{
		logger.debug("purgeEvents");
		
		StringBuilder eventsIdsToDeleteBuilder = new StringBuilder();
		String[] selectionArgs = new String[]{Long.toString(Utils.getStartOfToday().getTime())};
		CursorInterface cursor = helper.rawQuery(SQL_ALL_EVENTS_TO_DELETE, selectionArgs);
		
		if (cursor != null && cursor.isResultEmpty() == false)
		{
			if(cursor.moveToFirst()) 
			{
				eventsIdsToDeleteBuilder.append(cursor.getString(0));
				eventsIdsToDeleteBuilder.append(",");
				
				while(cursor.moveToNext()) 
				{
					eventsIdsToDeleteBuilder.append(cursor.getString(0));
					eventsIdsToDeleteBuilder.append(",");
				}
			}
			
			// Removes the trailing comma left after the last id.
			eventsIdsToDeleteBuilder.deleteCharAt(eventsIdsToDeleteBuilder.length()-1);
			cursor.close();
		}
		else
		{
			cursor.close();
			return;
		}
		
		String eventsToDelete = eventsIdsToDeleteBuilder.toString();
		if(Utils.isEmpty(eventsToDelete) == false)
		{
			String[] purgeSQL = getPurgeEventsSQL(eventsToDelete);
			
			for(String sql : purgeSQL)
			{
				helper.executeSQL(sql, null, true);
			}
		}
	}
        
         /**
          * Same flow as purgeEvents, but events are chosen by order and ticket links alone,
          * ignoring dates and favorites. Returns 0 when nothing is selected.
          */
         public int clearEventsOnUpgrade() throws SQLException
	{
		
		
		StringBuilder eventsIdsToDeleteBuilder = new StringBuilder();
		CursorInterface cursor = helper.rawQuery(SQL_ALL_EVENTS_TO_DELETE_ON_UPGRADE, null);
		int count = 0;
		if (cursor != null && cursor.isResultEmpty() == false)
		{
			if(cursor.moveToFirst()) 
			{
				eventsIdsToDeleteBuilder.append(cursor.getString(0));
				eventsIdsToDeleteBuilder.append(",");
				
				while(cursor.moveToNext()) 
				{
                                        ++count;
					eventsIdsToDeleteBuilder.append(cursor.getString(0));
					eventsIdsToDeleteBuilder.append(",");
				}
			}
			
			eventsIdsToDeleteBuilder.deleteCharAt(eventsIdsToDeleteBuilder.length()-1);
			cursor.close();
		}
		else
		{
			cursor.close();
			return 0;
		}
		
		String eventsToDelete = eventsIdsToDeleteBuilder.toString();
		if(Utils.isEmpty(eventsToDelete) == false)
		{
			String[] purgeSQL = getPurgeEventsSQL(eventsToDelete);
			
			for(String sql : purgeSQL)
			{
				helper.executeSQL(sql, null, true);
			}
		}
                return count;
	}
	
	private static String getAllEventsToDeleteSQL()
	{
		// Events still favorited, ordered or holding tickets are kept whatever their date.
		final String SQL = "SELECT events._id FROM events WHERE (events.EVENT_START_DATE<? OR events.COLUMN_EVENT_DATE_TEXT NOT NULL )" +
				           " AND events._id NOT IN" +
						   " (SELECT EVENT_ID FROM favorites)" +
						   " AND events._id NOT IN" + 
						   " (SELECT EVENT_ID FROM orderevent)" + 
				           " AND events._id NOT IN" + 
						   " (SELECT EVENT_ID FROM purchasedtickets)"; 
		logger.debug("getAllEventsToDeleteSQL(), SQL={}", SQL);
		
		return SQL;
	}
        private static String getAllEventsToDeleteOnUpgradeSQL()
	{
		// Favorites are not excluded here.
		final String SQL = "SELECT events._id FROM events" +
				           " WHERE events._id NOT IN" + 
						   " (SELECT EVENT_ID FROM orderevent)" + 
				           " AND events._id NOT IN" + 
						   " (SELECT EVENT_ID FROM purchasedtickets)"; 
		logger.debug("getAllEventsToDeleteSQL(), SQL={}", SQL);
		
		return SQL;
	}
	
	/**
	 * Link tables are cleared before the event rows so no link is left pointing at a removed
	 * event; the ids come from the _id column and are embedded unquoted.
	 */
	private static String[] getPurgeEventsSQL(String eventIdsList)
	{
		StringBuilder builder = new StringBuilder();
		
		builder.append("DELETE FROM featuredevents WHERE EVENT_ID IN (");
		builder.append(eventIdsList);
		builder.append(")");
		String SQL1 = builder.toString();
		builder = new StringBuilder();
		
		builder.append("DELETE FROM categoryevent WHERE EVENT_ID IN (");
		builder.append(eventIdsList);
		builder.append(")");
		String SQL2 = builder.toString();
		builder = new StringBuilder();
		
		builder.append("DELETE FROM artistevent WHERE EVENT_ID IN (");
		builder.append(eventIdsList);
		builder.append(")");
		String SQL3 = builder.toString();
		builder = new StringBuilder();
		
		builder.append("DELETE FROM marketevent WHERE EVENT_ID IN (");
		builder.append(eventIdsList);
		builder.append(")");
		String SQL4 = builder.toString();
		builder = new StringBuilder();
                
                builder.append("DELETE FROM brandingdetail WHERE EVENT_ID IN (");
		builder.append(eventIdsList);
		builder.append(")");
		String SQL5 = builder.toString();
		builder = new StringBuilder();
		
		builder.append("DELETE FROM events WHERE _id IN (");
		builder.append(eventIdsList);
		builder.append(")");
		String SQL6 = builder.toString();
		builder = new StringBuilder();
		
		return new String[]{SQL1, SQL2, SQL3, SQL4, SQL5, SQL6};
	}

	private static String getDeleteEventFromMarketSQL()
	{
		return "DELETE FROM marketevent WHERE MARKET_ID=? AND EVENT_ID=?";
	}

	/**
	 * Runs each index statement in list order.
	 */
	public void createDatabaseTableIndicies() throws SQLException
	{
		for(String sql : SQL_CREATE_EVENT_INDEXES)
		{
			helper.executeSQL(sql, null, true);
		}
	}
	
	public void dropDatabaseTableIndicies() throws SQLException
	{
		for(String sql : SQL_DROP_EVENT_INDEXES)
		{
			helper.executeSQL(sql, null, true);
		}
	}
	
	/**
	 * OFF lets SQLite skip syncing to disk, which speeds bulk writes but can lose recent writes on
	 * power loss.
	 */
	public void setPragmaSynchronous(boolean pragmaOn) throws SQLException
	{
		if(pragmaOn == true)
		{
			helper.executeSQL("PRAGMA synchronous=ON", null, true);
		}
		else
		{
			helper.executeSQL("PRAGMA synchronous=OFF", null, true);
		}
	}

	public void close() throws SQLException
	{
		helper.close();
	}
        
        /**
         * Returns the charge rows stored for one purchased ticket id.
         */
        private List<Fee> getTicketChargesDetail(String purchasedId) throws SQLException{
            String[] selectionArgs = new String[]{purchasedId};
            CursorInterface cursor = helper.rawQuery(getChargesDetailSQL(), selectionArgs);
            List<Fee> chargesList = ticketChargeDetailTable.mapRows(cursor);
            cursor.close();
            return chargesList;
        }
	
	private static String getChargesDetailSQL()
	{
		final String SQL = "SELECT *  FROM chargedetail WHERE PURCHASED_ID=?";
	
		logger.debug("getChargesDetailSQL(), SQL={}", SQL);
		
		return SQL;
	}
    
    /**
     * Throws on an empty ticket id and stamps the delivery method's modification time before
     * inserting.
     */
    @Override
    public boolean insertETicketSubDelivery(String ticketId, ETicketDeliveryMethod subDetails) throws SQLException {
        if(Utils.isEmpty(ticketId)){
            logger.error("ETicketSubDeliveryMethodsSQLHelper.insertETicketSubDelivery() ticketId is missing.");
            throw  new IllegalArgumentException("ETicketSubDeliveryMethodsSQLHelper.insertETicketSubDelivery() ticketId is missing.");
        }
        subDetails.setLastModified(System.currentTimeMillis());
        helper.executeSQL(eTicketSubDeliveryMethodsTable.getInsertSQL(), eTicketSubDeliveryMethodsTable.getInsertSQLValues(ticketId,subDetails),true);
        return true;
    }

    /**
     * Delete then insert leaves exactly the one supplied method for the ticket.
     */
    @Override
    public boolean upsertETicketSubDelivery(String ticketId, ETicketDeliveryMethod subDetails) throws SQLException {
        deleteETicketSubDelivery(ticketId);
        insertETicketSubDelivery(ticketId, subDetails);
        return true;
    }
    /**
     * Deletes every charge of the ticket, then batch-inserts the new ones; a null or empty list
     * leaves the ticket with no charges.
     */
    @Override
    public boolean upsertTicketCharges(String purchasedId, List<Fee> fees) throws SQLException {
        if(Utils.isEmpty(purchasedId)){
            throw  new IllegalArgumentException();
        }
        logger.debug("upsertTicketCharges PurchasedId={} charges.size()={}",purchasedId,fees!=null?fees.size():"0");
        deleteTicketCharges(purchasedId);
        if(!Utils.isEmpty(fees)){
            helper.insertBatch(ticketChargeDetailTable, getTicketChargesInsertBatchValues(fees, purchasedId), true);
        }
        return true;
    }
    
    public void deleteTicketCharges(String purchasedId) throws SQLException {
        if(Utils.isEmpty(purchasedId)){
            throw  new IllegalArgumentException();
        }
        // The delete text comes from the table helper and the id is also passed as a bound
        // argument.
        helper.executeSQL(ticketChargeDetailTable.getDeleteSQL(purchasedId), new String[]{purchasedId}, true);
        
    }
    
    /**
     * One insert row per fee, each tagged with the purchased ticket id.
     */
    private String[][] getTicketChargesInsertBatchValues(Collection<Fee> chargesList , String purchasedId ){

        String[][] values = new String[chargesList.size()][ticketChargeDetailTable.getInsertColumnNames().length];
        int i = 0;
        for(Fee charges : chargesList)
        {
          values[i] = ticketChargeDetailTable.getInsertValues(charges, purchasedId);
          i++;
        }

        return values;
    }

    /**
     * Deletes once before inserting each method, so earlier rows for the ticket do not accumulate.
     */
    @Override
    public boolean upsertETicketSubDelivery(String ticketId, List<ETicketDeliveryMethod> deliveryMethodList) throws SQLException {
        deleteETicketSubDelivery(ticketId);
        for(ETicketDeliveryMethod subDeliveryMethod: deliveryMethodList){
            insertETicketSubDelivery(ticketId, subDeliveryMethod);
        }
        return true;
    }

    /**
     * Returns the sub-delivery methods stored for one ticket id, closing the cursor after mapping.
     */
    @Override
    public List<ETicketDeliveryMethod> getETicketSubDelivery(String ticketId)  throws SQLException{
        String[] selectionArgs = new String[]{ticketId};
        CursorInterface cursor = helper.rawQuery(eTicketSubDeliveryMethodsTable.getETicketSubDeliverySQL(), selectionArgs);
        List<ETicketDeliveryMethod> deliveryMethods = eTicketSubDeliveryMethodsTable.mapRows(cursor);
        cursor.close();
       return deliveryMethods;
    }

}
