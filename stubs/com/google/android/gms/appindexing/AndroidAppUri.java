// Stand-in for Play services App Indexing's AndroidAppUri (com.google.android.gms:play-services-appindexing),
// which no registry serves: an android-app://<package>/<scheme>/<host>/<path> uri and its parts.
package com.google.android.gms.appindexing;

import android.net.Uri;
import java.util.List;

public final class AndroidAppUri {

    private static final String SCHEME = "android-app";

    private final Uri uri;

    private AndroidAppUri(Uri uri) {
        this.uri = uri;
    }

    /** Throws IllegalArgumentException when the uri is not an android-app uri with a package. */
    public static AndroidAppUri newAndroidAppUri(Uri uri) {
        if (uri == null || !SCHEME.equals(uri.getScheme()) || uri.getHost() == null || uri.getHost().isEmpty()) {
            throw new IllegalArgumentException("not an android-app uri: " + uri);
        }
        return new AndroidAppUri(uri);
    }

    public String getPackageName() {
        return uri.getHost();
    }

    /** The deep link the uri carries (scheme/host/path after the package), or null. */
    public Uri getDeepLinkUri() {
        List<String> segments = uri.getPathSegments();
        if (segments.size() < 2) return null;
        Uri.Builder builder = new Uri.Builder().scheme(segments.get(0)).authority(segments.get(1));
        for (int i = 2; i < segments.size(); i++) builder.appendPath(segments.get(i));
        builder.encodedQuery(uri.getEncodedQuery()).encodedFragment(uri.getEncodedFragment());
        return builder.build();
    }

    public Uri toUri() {
        return uri;
    }

    @Override
    public String toString() {
        return uri.toString();
    }
}
