// Stand-in for the Lightstep Android tracer (com.lightstep.tracer:lightstep-tracer-android), which
// no registry serves. It is the served java-common AbstractTracer (spans, tags, buffering) with the
// two Android parts written plainly: its own log lines go to logcat, and a flush sends the buffered
// spans through the tracer's report call on a background thread.
package com.lightstep.tracer.android;

import android.content.Context;
import android.util.Log;
import com.lightstep.tracer.shared.AbstractTracer;
import com.lightstep.tracer.shared.Options;
import com.lightstep.tracer.shared.SimpleFuture;

public class Tracer extends AbstractTracer {

    private static final String TAG = "LightStep";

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
