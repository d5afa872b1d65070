package com.dranotix.mobile.android.library.ui.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.obrenor.app.model.Event;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads images with the app's image library: {@link #with(Context)} gives the loader for one
 * image; an instance fetches the images of a list of events into the image cache, one per main
 * loop turn, until its pending work is removed (removeCallbacksAndMessages(null)).
 */
public class ImageLoader extends Handler {

    public ImageLoader() {
        super(Looper.getMainLooper());
    }

    public static Picasso with(Context context) {
        return Picasso.get();
    }

    /** Fetches the image of every event that has one into the image cache. */
    public void loadImages(List<Event> events) {
        if (events == null) {
            return;
        }
        for (final Event event : new ArrayList<>(events)) {
            final String url = event != null ? event.getImageURL() : null;
            if (url == null || url.isEmpty()) {
                continue;
            }
            post(new Runnable() {
                @Override
                public void run() {
                    Picasso.get().load(url).fetch();
                }
            });
        }
    }
}
