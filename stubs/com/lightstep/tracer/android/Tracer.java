// Stand-in for com.lightstep.tracer.android.Tracer (lightstep-tracer-android, not served): the
// Android tracer on top of the served java-common AbstractTracer; reports are sent on a
// background thread and the tracer's own log lines go to logcat.
package com.lightstep.tracer.android;

import android.content.Context;
import android.util.Log;

import com.lightstep.tracer.shared.AbstractTracer;
import com.lightstep.tracer.shared.Options;
import com.lightstep.tracer.shared.SimpleFuture;

public class Tracer extends AbstractTracer {

    private static final String TAG = "Tracer";

    public Tracer(Context context, Options options) {
        super(options);
    }

    @Override
    protected SimpleFuture<Boolean> flushInternal(final boolean explicitRequest) {
        final SimpleFuture<Boolean> future = new SimpleFuture<>();
        new Thread(() -> future.set(sendReport(explicitRequest)), "lightstep-flush").start();
        return future;
    }

    @Override
    protected void printLogToConsole(InternalLogLevel level, String msg, Throwable throwable) {
        switch (level) {
            case DEBUG:
                Log.d(TAG, msg, throwable);
                break;
            case INFO:
                Log.i(TAG, msg, throwable);
                break;
            case WARN:
                Log.w(TAG, msg, throwable);
                break;
            default:
                Log.e(TAG, msg, throwable);
                break;
        }
    }
}
