package com.obrenor.app.ws;

import com.dranotix.android.shared.dataservices.DataAction;
import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.dranotix.mobile.android.library.AndroidLibToolkit;
import com.obrenor.app.DataCallback;
import com.obrenor.app.DataManager;
import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.PendingResult;

/**
 * Runs the requests of {@link ArtistFetcher} and {@link AchAccountService} the way the app runs
 * data requests: off the calling thread through a {@link DataActionHandler}, whose answers reach
 * the caller's callback on the caller's thread and which the caller may cancel.
 */
final class Requests {

    /** Starts one request of the data manager, answering to the given callback. */
    interface Request<T> {
        PendingResult<T> start(DataManager dataManager, DataCallback<T> callback) throws DataOperationException;
    }

    private Requests() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    static DataActionHandler run(DataCallback callback, final Request request) {
        return new DataActionHandler(callback).execute(new DataAction() {
            @Override
            protected PendingResult doRequest() throws DataOperationException {
                DataManager dataManager = AndroidLibToolkit.getInstance().getDataManager();
                if (dataManager == null) {
                    throw new IllegalStateException("the data manager is not set up");
                }
                return request.start(dataManager, callback);
            }
        });
    }

    /** A request that no service of this build answers: the callback gets the failure. */
    @SuppressWarnings("rawtypes")
    static DataActionHandler unsupported(DataCallback callback, final String request) {
        return run(callback, new Request() {
            @Override
            public PendingResult start(DataManager dataManager, DataCallback cb) {
                throw new UnsupportedOperationException(request + " has no service in this build");
            }
        });
    }
}
