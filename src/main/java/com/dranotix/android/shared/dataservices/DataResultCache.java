package com.dranotix.android.shared.dataservices;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;

/**
 * A DataCallback that keeps the last result of one request for a while and reports each answer as
 * a Message to a Handler: msg.what is MSG_SUCCESS, MSG_FAILURE (obj the Throwable), MSG_PROGRESS
 * (obj the Progress) or MSG_FINISH; arg1 is the action id (see getAction) and arg2 the result key.
 */
public class DataResultCache<T> implements DataCallback<T> {

    public static final int MSG_SUCCESS = 16777216;
    public static final int MSG_FAILURE = 33554432;
    public static final int MSG_PROGRESS = 67108864;
    public static final int MSG_FINISH = 134217728;

    private final Handler handler;
    private final int action;
    private final int key;
    private final long expiryMillis;

    private T result;
    private long resultTime;

    /**
     * @param handler      receives the messages
     * @param action       the action id put in arg1 of every message
     * @param key          the key under which getResult hands out the cached result
     * @param expiryMillis how long a result stays valid
     */
    public DataResultCache(Handler handler, int action, int key, long expiryMillis) {
        this.handler = handler;
        this.action = action;
        this.key = key;
        this.expiryMillis = expiryMillis;
    }

    /**
     * The action id a message of this cache was sent for.
     */
    public static int getAction(Message msg) {
        return msg.arg1;
    }

    /**
     * The cached result under this key, or null when there is none or it has expired.
     */
    public synchronized T getResult(int resultKey) {
        if (resultKey != key || result == null) {
            return null;
        }
        if (SystemClock.elapsedRealtime() - resultTime > expiryMillis) {
            result = null;
            return null;
        }
        return result;
    }

    @Override
    public void onSuccess(T value) {
        synchronized (this) {
            result = value;
            resultTime = SystemClock.elapsedRealtime();
        }
        send(MSG_SUCCESS, value);
    }

    @Override
    public void onFailure(Throwable throwable) {
        send(MSG_FAILURE, throwable);
    }

    @Override
    public void onProgress(Progress progress) {
        send(MSG_PROGRESS, progress);
    }

    @Override
    public void onFinish() {
        send(MSG_FINISH, null);
    }

    private void send(int what, Object obj) {
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(what, action, key, obj));
        }
    }
}
