package com.dranotix.mobile.android.library.dataservices;

import com.obrenor.app.DataCallback;
import com.obrenor.app.DataManager;
import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.PendingResult;
import com.dranotix.mobile.android.library.AndroidLibToolkit;

/**
 * One request to the app's DataManager. The subclass makes the request in doRequest and hands it
 * the callback given to execute, through which the results arrive.
 */
public abstract class TmAppDataAction<T> {

    protected DataCallback<T> callback;

    protected DataManager getDataManager() {
        return AndroidLibToolkit.getInstance().getDataManager();
    }

    protected abstract PendingResult<T> doRequest() throws DataOperationException;

    /**
     * Starts the request; the results go to the given callback.
     */
    public PendingResult<T> execute(DataCallback<T> callback) throws DataOperationException {
        this.callback = callback;
        return doRequest();
    }
}
