package com.dranotix.android.shared.dataservices;

import com.obrenor.app.DataCallback;
import com.obrenor.app.DataManager;
import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.PendingResult;

/**
 * One data request: doRequest asks the DataManager for it and answers through callback, which the
 * DataActionHandler that runs the action sets before it starts it.
 */
public abstract class DataAction<T> {

    /**
     * The DataManager of the app, registered once it is built; actions read it through
     * getDataManager.
     */
    private static DataManager dataManager;

    protected DataCallback<T> callback;

    public static void setDataManager(DataManager manager) {
        dataManager = manager;
    }

    protected DataManager getDataManager() {
        return dataManager;
    }

    void setCallback(DataCallback<T> callback) {
        this.callback = callback;
    }

    /**
     * Starts the request. The result (or failure) goes to callback; the returned PendingResult, when
     * not null, lets the request be cancelled.
     */
    protected abstract PendingResult<T> doRequest() throws DataOperationException;
}
