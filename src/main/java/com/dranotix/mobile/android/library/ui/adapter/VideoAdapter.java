package com.dranotix.mobile.android.library.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrenor.app.model.Video;
import com.dranotix.android.shared.adapter.TmAbstractListAdapter;

import java.util.List;

/**
 * Rows of an artist's videos: each shows the video's title.
 */
public class VideoAdapter extends TmAbstractListAdapter<Video> {
    private final LayoutInflater inflater;

    public VideoAdapter(Context context) {
        super(context, null);
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the rows; the caller notifies the list.
     */
    public void setVideos(List<Video> videos) {
        this.data = videos;
    }

    /**
     * The video at position, or null outside the list.
     */
    public Video getVideo(int position) {
        if (position < 0 || position >= getCount()) {
            return null;
        }
        return getItem(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getItem(position).getTitle());
        return convertView;
    }
}
