package com.obrenor.app;

import com.obrenor.app.ws.ParameterKey;

import java.util.Map;
import java.util.concurrent.Future;

/**
 * A web service request that DataManager waits on: its future, the callback to answer, the action
 * id and parameters it was made with, and whether failures reach the callback.
 */
public class PendingJob<T> {

    private final Future<T> future;
    private final DataCallback<T> callback;
    private final int action;
    private final Map<ParameterKey, Object> paramMap;
    private final boolean callBackOnFail;

    public PendingJob(Future<T> future, DataCallback<T> callback, int action,
            Map<ParameterKey, Object> paramMap, boolean callBackOnFail) {
        this.future = future;
        this.callback = callback;
        this.action = action;
        this.paramMap = paramMap;
        this.callBackOnFail = callBackOnFail;
    }

    public Future<T> getFuture() {
        return future;
    }

    public DataCallback<T> getCallback() {
        return callback;
    }

    public int getAction() {
        return action;
    }

    public Map<ParameterKey, Object> getParamMap() {
        return paramMap;
    }

    public boolean callBackOnFail() {
        return callBackOnFail;
    }

    public boolean cancel() {
        return future != null && future.cancel(true);
    }
}
