package com.dranotix.mobile.android.library.delegate;

/**
 * App indexing state shared by the screens: whether the running app was opened from a deep link.
 */
public final class IndexingDelegate {

    /**
     * Cleared when a screen sends the user elsewhere (e.g. to sign in) instead of the linked page.
     */
    public static boolean isAppLaunchedByDeepLink = false;

    private IndexingDelegate() {
    }
}
