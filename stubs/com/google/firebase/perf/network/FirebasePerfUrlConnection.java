// Stand-in for Firebase Performance's FirebasePerfUrlConnection (com.google.firebase:firebase-perf),
// which no registry serves. It records nothing: the connection or content is passed straight through.
package com.google.firebase.perf.network;

import java.io.IOException;
import java.net.URL;

public class FirebasePerfUrlConnection {

    private FirebasePerfUrlConnection() {
    }

    /**
     * Returns the connection as is.
     */
    public static Object instrument(Object connection) {
        return connection;
    }

    /**
     * Reads the content of the url, as URL.getContent() does.
     */
    public static Object getContent(URL url) throws IOException {
        return url.getContent();
    }
}
