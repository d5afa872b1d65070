/*
 * Shows an event image beside a summary text, inflated from eventsummary_postmessage. Both child
 * views are looked up lazily and cached, and the image view is sized once on its first lookup.
 */
package com.dranotix.mobile.android.library.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrenor.app.model.Event;
import com.dranotix.android.shared.imagecache.ImageDimension;
import com.dranotix.android.shared.imagecache.PicassoImageView;
import com.dranotix.mobile.android.library.R;

/**
 * View showing an event image together with its summary text.
 */
public class EventSummaryPostMessage extends LinearLayout {
    private PicassoImageView image;
    private TextView textViewVenue;

    public EventSummaryPostMessage(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.eventsummary_postmessage, this);
    }

    public EventSummaryPostMessage(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.eventsummary_postmessage, this);
    }


    /**
     * The size is set only on the first lookup, so it is in place before any loadImage call made
     * through setImage.
     */
    public PicassoImageView getImage() {
        if (image == null) {
            image = (PicassoImageView) findViewById(R.id.picassoimageview);
            image.setSize(ImageDimension.EVENT_SUMMARY);
        }
        return image;
    }

    /**
     * Loading is left to PicassoImageView, which takes the whole Event.
     */
    public void setImage(Event event) {
        getImage().loadImage(event);
    }

    public void setEventSummary(String eventSummary) {
        getTextViewEventSummary().setText(eventSummary);
    }

    /**
     * Despite the field's name, this is the event summary text view; it is cached after the first
     * lookup.
     */
    public TextView getTextViewEventSummary() {
        if (textViewVenue == null) {
            textViewVenue = (TextView) findViewById(R.id.event_summary_textview);
        }
        return textViewVenue;
    }
}
