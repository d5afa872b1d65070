package com.obrenor.app.scrape;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Reads the distinct artist names of one media store table column, skipping the store's
 * "&lt;unknown&gt;" placeholder. Reading fails quietly (empty list) without the audio permission.
 */
final class MediaStoreArtists {

    private MediaStoreArtists() {
    }

    static List<String> read(Context context, Uri uri, String column) {
        Set<String> names = new LinkedHashSet<>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null);
            if (cursor != null) {
                int index = cursor.getColumnIndex(column);
                while (index >= 0 && cursor.moveToNext()) {
                    String name = cursor.getString(index);
                    if (name != null) {
                        name = name.trim();
                        if (!name.isEmpty() && !MediaStore.UNKNOWN_STRING.equals(name)) {
                            names.add(name);
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            // no permission or no such table: nothing to scrape
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return new ArrayList<>(names);
    }
}
