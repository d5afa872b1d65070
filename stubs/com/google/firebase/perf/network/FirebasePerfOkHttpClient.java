// Stands in for FirebasePerfOkHttpClient of Firebase Performance (com.google.firebase:firebase-perf),
// which no registry serves: it runs the call as it is, without recording network metrics.
package com.google.firebase.perf.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public final class FirebasePerfOkHttpClient {
    private FirebasePerfOkHttpClient() {}

    public static Response execute(Call call) throws IOException {
        return call.execute();
    }
}
