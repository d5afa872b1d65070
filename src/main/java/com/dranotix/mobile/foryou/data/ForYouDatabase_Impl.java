package com.dranotix.mobile.foryou.data;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.dranotix.mobile.foryou.data.attraction.local.ForYouAttractionsDao;
import com.dranotix.mobile.foryou.data.attraction.local.ForYouAttractionsDao_Impl;
import com.dranotix.mobile.foryou.data.event.local.ForYouEventsDao;
import com.dranotix.mobile.foryou.data.event.local.ForYouEventsDao_Impl;
import com.dranotix.mobile.foryou.data.userfavorite.local.ForYouFavoritesDao;
import com.dranotix.mobile.foryou.data.userfavorite.local.ForYouFavoritesDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class ForYouDatabase_Impl extends ForYouDatabase {
  private volatile ForYouFavoritesDao _forYouFavoritesDao;

  private volatile ForYouAttractionsDao _forYouAttractionsDao;

  private volatile ForYouEventsDao _forYouEventsDao;

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(2, "bdfba87c5034289da53028b677077ccc", "4feeac55b65fdb805377189869b0142f") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `for_you_events` (`id` TEXT NOT NULL, `attractionName` TEXT NOT NULL, `attractionImageUrl` TEXT NOT NULL, `attractionImageHeaderUrl` TEXT NOT NULL, `attractionImageIconUrl` TEXT NOT NULL, `attractionUrl` TEXT NOT NULL, `venueId` TEXT NOT NULL, `venueName` TEXT, `venueCity` TEXT, `venueState` TEXT, `venueMarketId` TEXT NOT NULL, `venueUrl` TEXT NOT NULL, `eventDate` TEXT, `eventTime` TEXT, `eventDateTime` INTEGER, `onSaleDate` TEXT NOT NULL, `isMostPopularSubgenreUpcomingEvent` INTEGER NOT NULL, `isFavoriteEvent` INTEGER NOT NULL, `isUpcomingFavoriteSimilarAttractionEvent` INTEGER NOT NULL, `isUpcomingOnSaleEvent` INTEGER NOT NULL, `classificationID` TEXT NOT NULL, `artistList` TEXT NOT NULL, `reason` TEXT, PRIMARY KEY(`id`))");
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_for_you_events_id` ON `for_you_events` (`id`)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `for_you_attractions` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `attractionImageHeaderUrl` TEXT NOT NULL, `attractionImageIconUrl` TEXT NOT NULL, `genre` TEXT NOT NULL, `genreName` TEXT NOT NULL, `subGenre` TEXT NOT NULL, `isFavoriteAttraction` INTEGER NOT NULL, `isSimilarAttraction` INTEGER NOT NULL, `dateAdded` INTEGER, PRIMARY KEY(`id`))");
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_for_you_attractions_name_id_dateAdded` ON `for_you_attractions` (`name`, `id`, `dateAdded`)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `for_you_favorites` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `favorite_id` TEXT, `entity_id` TEXT NOT NULL, `isAttraction` INTEGER NOT NULL, `isEvent` INTEGER NOT NULL)");
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_for_you_favorites_favorite_id_entity_id` ON `for_you_favorites` (`favorite_id`, `entity_id`)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bdfba87c5034289da53028b677077ccc')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `for_you_events`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `for_you_attractions`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `for_you_favorites`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        final Map<String, TableInfo.Column> _columnsForYouEvents = new HashMap<String, TableInfo.Column>(23);
        _columnsForYouEvents.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForYouEvents.put("attractionName", new TableInfo.Column("attractionName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForYouEvents.put("attractionImageUrl", new TableInfo.Column("attractionImageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForYouEvents.put("attractionImageHeaderUrl", new TableInfo.Column("attractionImageHeaderUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForYouEvents.put("attractionImageIconUrl", new TableInfo.Column("attractionImageIconUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForYouEvents.put("attractionUrl", new TableInfo.Column("attractionUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForYouEvents.put("venueId", new TableInfo.Column("venueId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForYouEvents.put("venueName", new TableInfo.Column("venueName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForYouEvents.put("venueCity", new TableInfo.Column("venueCity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForYouEvents.put("venueState", new TableInfo.Column("venueState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForYouEvents.put("venueMarketId", new TableInfo.Column("venueMarketId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForYouEvents.put("venueUrl", new TableInfo.Column("venueUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForYouEvents.put("eventDate", new TableInfo.Column("eventDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForYouEvents.put("eventTime", new TableInfo.Column("eventTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForYouEvents.put("eventDateTime", new TableInfo.Column("eventDateTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForYouEvents.put("onSaleDate", new TableInfo.Column("onSaleDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForYouEvents.put("isMostPopularSubgenreUpcomingEvent", new TableInfo.Column("isMostPopularSubgenreUpcomingEvent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForYouEvents.put("isFavoriteEvent", new TableInfo.Column("isFavoriteEvent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForYouEvents.put("isUpcomingFavoriteSimilarAttractionEvent", new TableInfo.Column("isUpcomingFavoriteSimilarAttractionEvent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForYouEvents.put("isUpcomingOnSaleEvent", new TableInfo.Column("isUpcomingOnSaleEvent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForYouEvents.put("classificationID", new TableInfo.Column("classificationID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForYouEvents.put("artistList", new TableInfo.Column("artistList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForYouEvents.put("reason", new TableInfo.Column("reason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysForYouEvents = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesForYouEvents = new HashSet<TableInfo.Index>(1);
        _indicesForYouEvents.add(new TableInfo.Index("index_for_you_events_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoForYouEvents = new TableInfo("for_you_events", _columnsForYouEvents, _foreignKeysForYouEvents, _indicesForYouEvents);
        final TableInfo _existingForYouEvents = TableInfo.read(connection, "for_you_events");
        if (!_infoForYouEvents.equals(_existingForYouEvents)) {
          return new RoomOpenDelegate.ValidationResult(false, "for_you_events(com.dranotix.mobile.foryou.data.event.entity.ForYouEvent).\n"
                  + " Expected:\n" + _infoForYouEvents + "\n"
                  + " Found:\n" + _existingForYouEvents);
        }
        final Map<String, TableInfo.Column> _columnsForYouAttractions = new HashMap<String, TableInfo.Column>(11);
        _columnsForYouAttractions.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForYouAttractions.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForYouAttractions.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForYouAttractions.put("attractionImageHeaderUrl", new TableInfo.Column("attractionImageHeaderUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForYouAttractions.put("attractionImageIconUrl", new TableInfo.Column("attractionImageIconUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForYouAttractions.put("genre", new TableInfo.Column("genre", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForYouAttractions.put("genreName", new TableInfo.Column("genreName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForYouAttractions.put("subGenre", new TableInfo.Column("subGenre", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForYouAttractions.put("isFavoriteAttraction", new TableInfo.Column("isFavoriteAttraction", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForYouAttractions.put("isSimilarAttraction", new TableInfo.Column("isSimilarAttraction", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForYouAttractions.put("dateAdded", new TableInfo.Column("dateAdded", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysForYouAttractions = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesForYouAttractions = new HashSet<TableInfo.Index>(1);
        _indicesForYouAttractions.add(new TableInfo.Index("index_for_you_attractions_name_id_dateAdded", true, Arrays.asList("name", "id", "dateAdded"), Arrays.asList("ASC", "ASC", "ASC")));
        final TableInfo _infoForYouAttractions = new TableInfo("for_you_attractions", _columnsForYouAttractions, _foreignKeysForYouAttractions, _indicesForYouAttractions);
        final TableInfo _existingForYouAttractions = TableInfo.read(connection, "for_you_attractions");
        if (!_infoForYouAttractions.equals(_existingForYouAttractions)) {
          return new RoomOpenDelegate.ValidationResult(false, "for_you_attractions(com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction).\n"
                  + " Expected:\n" + _infoForYouAttractions + "\n"
                  + " Found:\n" + _existingForYouAttractions);
        }
        final Map<String, TableInfo.Column> _columnsForYouFavorites = new HashMap<String, TableInfo.Column>(5);
        _columnsForYouFavorites.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForYouFavorites.put("favorite_id", new TableInfo.Column("favorite_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForYouFavorites.put("entity_id", new TableInfo.Column("entity_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForYouFavorites.put("isAttraction", new TableInfo.Column("isAttraction", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForYouFavorites.put("isEvent", new TableInfo.Column("isEvent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysForYouFavorites = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesForYouFavorites = new HashSet<TableInfo.Index>(1);
        _indicesForYouFavorites.add(new TableInfo.Index("index_for_you_favorites_favorite_id_entity_id", true, Arrays.asList("favorite_id", "entity_id"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoForYouFavorites = new TableInfo("for_you_favorites", _columnsForYouFavorites, _foreignKeysForYouFavorites, _indicesForYouFavorites);
        final TableInfo _existingForYouFavorites = TableInfo.read(connection, "for_you_favorites");
        if (!_infoForYouFavorites.equals(_existingForYouFavorites)) {
          return new RoomOpenDelegate.ValidationResult(false, "for_you_favorites(com.dranotix.mobile.foryou.data.userfavorite.entity.ForYouFavorite).\n"
                  + " Expected:\n" + _infoForYouFavorites + "\n"
                  + " Found:\n" + _existingForYouFavorites);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "for_you_events","for_you_attractions","for_you_favorites");
  }

  @Override
  public void clearAllTables() {
    super.performClear(false, "for_you_events", "for_you_attractions", "for_you_favorites");
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ForYouFavoritesDao.class, ForYouFavoritesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ForYouAttractionsDao.class, ForYouAttractionsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ForYouEventsDao.class, ForYouEventsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public ForYouFavoritesDao getForYouFavoritesDao() {
    if (_forYouFavoritesDao != null) {
      return _forYouFavoritesDao;
    } else {
      synchronized(this) {
        if(_forYouFavoritesDao == null) {
          _forYouFavoritesDao = new ForYouFavoritesDao_Impl(this);
        }
        return _forYouFavoritesDao;
      }
    }
  }

  @Override
  public ForYouAttractionsDao getForYouAttractionsDao() {
    if (_forYouAttractionsDao != null) {
      return _forYouAttractionsDao;
    } else {
      synchronized(this) {
        if(_forYouAttractionsDao == null) {
          _forYouAttractionsDao = new ForYouAttractionsDao_Impl(this);
        }
        return _forYouAttractionsDao;
      }
    }
  }

  @Override
  public ForYouEventsDao getForYouEventsDao() {
    if (_forYouEventsDao != null) {
      return _forYouEventsDao;
    } else {
      synchronized(this) {
        if(_forYouEventsDao == null) {
          _forYouEventsDao = new ForYouEventsDao_Impl(this);
        }
        return _forYouEventsDao;
      }
    }
  }
}
