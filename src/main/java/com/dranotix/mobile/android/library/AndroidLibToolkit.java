/*
 * Holds one process-wide instance that builds and owns the app's DataManager. getInstance creates
 * it on first use, but only when the application context implements TmApplicationInterface, and
 * then runs init with that app's geocoder locale. init opens the shared database helper if needed
 * and attaches six SQL-backed DAOs to a fresh DataManager. It also copies the language, country
 * list and connectivity status into it, and fills AppResources' static layout, view and string
 * ids. The getters only read that state, so they are meaningful only after init has run.
 */
package com.dranotix.mobile.android.library;

import android.content.Context;

import com.obrenor.app.AppResources;
import com.obrenor.app.DataManager;
import com.obrenor.app.db.CategoryDAO;
import com.obrenor.app.db.EventDAO;
import com.obrenor.mobile.database.ArtistSQLHelper;
import com.obrenor.mobile.database.BoundingBoxSQLHelper;
import com.obrenor.mobile.database.CategorySQLHelper;
import com.obrenor.mobile.database.EventSQLHelper;
import com.obrenor.mobile.database.FavoriteSQLHelper;
import com.obrenor.mobile.database.VenueSQLHelper;
import com.obrenor.mobile.database.android.DBHelper;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.TmApplicationInterface;
import com.dranotix.android.shared.ToolkitHelper;
import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.android.shared.util.TmUtil;

import java.util.Locale;

import timber.log.Timber;

public class AndroidLibToolkit {
    /**
     * Singleton instance
     */
    private static AndroidLibToolkit instance;

    /**
     * Replaced by a new DataManager on every init call, and null until the first one.
     */
    private DataManager dataManager;

    /**
     * Locale handed to init; getInstance takes it from the host application.
     */
    private Locale geoCoderLocale;

    /*
    * You can't instantiate this constructor.  Call getInstance() instead.
    */
    private AndroidLibToolkit() {
        Timber.i("AndroidLibToolkit-AndroidLibToolkit()");
    }
    
    public static AndroidLibToolkit getInstance() {
        // If the context check below fails, instance stays null, this method returns null, and the
        // next call tries again.
        if (instance == null) {
            if (SharedToolkit.getApplicationContext() instanceof TmApplicationInterface) {
                instance = new AndroidLibToolkit();
                TmApplicationInterface app = (TmApplicationInterface) SharedToolkit.getApplicationContext();
                instance.init(SharedToolkit.getApplicationContext(), app.getGeoCoderLocale());
            } else {
                Timber.i("AndroidLibToolkit-getInstance() context is not instanceOF TmApplicationInterface" + SharedToolkit.getApplicationContext());
            }
        }
        return instance;
    }

    public void init(Context context, Locale geoCoderLocalValue) {
        geoCoderLocale = geoCoderLocalValue;
        Timber.i("init(), app=");
        dataManager = new DataManager(true);
        // The database helper is process-wide and is only initialised once, so a later init reuses
        // the existing one and the arguments below are not applied.
        if (DBHelper.getInstance() == null) {
            DBHelper.init(context, "ObreNor", null, 28, ToolkitHelper.isFailHardExceptionEnabled(context));
        }
        // Every DAO wraps the same DBHelper instance, which is why the helper must be initialised
        // above before these lines run.
        dataManager.setEventDAO(new EventSQLHelper(DBHelper.getInstance()));
        dataManager.setCategoryDAO(new CategorySQLHelper(DBHelper.getInstance()));
        dataManager.setArtistDAO(new ArtistSQLHelper(DBHelper.getInstance()));
        dataManager.setVenueDAO(new VenueSQLHelper(DBHelper.getInstance()));
        dataManager.setFavoriteDAO(new FavoriteSQLHelper(DBHelper.getInstance()));
        dataManager.setBoundingBoxDAO(new BoundingBoxSQLHelper(DBHelper.getInstance()));
        String userId = UserPreference.getInstallationId(context);
        Timber.i("AndroidLibToolkit init userId " + userId);
        // When no installation id is stored yet, ToolkitHelper.getInstallationId is asked for one
        // with the application context.
        if (TmUtil.isEmpty(userId)) {
            ToolkitHelper.getInstallationId(SharedToolkit.getApplicationContext());
        }
        // Language, available countries and connectivity status are copied as they stand when init
        // runs.
        dataManager.setLanguage(ToolkitHelper.getLanguageCode(context));
        dataManager.setAvailableCountryList(ToolkitHelper.getAvailableCountry(SharedToolkit.getApplicationContext()));
        dataManager.setConnectivityStatus(SharedToolkit.getConnectivityStatus());
        // The artist list and set list tabs read their layouts, views and texts through
        // AppResources, which the host app sets.
        AppResources.LayoutIds.artistListLayout = R.layout.id1_artist_list;
        AppResources.LayoutIds.setListLayout = R.layout.id1_set_lists;
        AppResources.ResourceIds.listId = R.id.list_view;
        AppResources.ResourceIds.containerId = R.id.id1_container;
        AppResources.StringIds.noArtistsMessage = R.string.id1_no_artists;
        AppResources.StringIds.mainTextId = R.string.id1_set_lists_empty_title;
        AppResources.StringIds.subTextId = R.string.id1_set_lists_empty_text;
    }

    public DataManager getDataManager() {
        return dataManager;
    }

    public Locale getGeoCoderLocale() {
        return geoCoderLocale;
    }

    /**
     * Delegates to the current DataManager, so it throws a NullPointerException if init has never
     * run.
     */
    public EventDAO getEventDAO() {
        return dataManager.getEventDAO();
    }

    public CategoryDAO getCategoryDAO() {
        return dataManager.getCategoryDAO();
    }
}
