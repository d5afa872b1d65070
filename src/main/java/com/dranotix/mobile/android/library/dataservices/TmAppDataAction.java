package com.dranotix.mobile.android.library.dataservices;

import com.obrenor.app.DataCallback;
import com.obrenor.app.DataManager;
import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.Member;
import com.obrenor.app.model.PendingResult;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.ToolkitHelper;
import com.dranotix.android.shared.dataservices.DataAction;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.mobile.android.library.AndroidLibToolkit;

/**
 * One request to the app's DataManager. The subclass makes the request in doRequest and hands it
 * the callback given to execute, through which the results arrive.
 */
public abstract class TmAppDataAction<T> extends DataAction<T> {

    @Override
    protected DataManager getDataManager() {
        return AndroidLibToolkit.getInstance().getDataManager();
    }

    /**
     * The signed-in member, or null when not logged in.
     */
    protected Member getMember() {
        return MemberPreference.getMember(SharedToolkit.getApplicationContext());
    }

    protected String getDeviceId() {
        return ToolkitHelper.getDeviceId(SharedToolkit.getApplicationContext());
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
