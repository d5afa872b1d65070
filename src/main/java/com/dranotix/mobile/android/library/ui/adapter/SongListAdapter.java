package com.dranotix.mobile.android.library.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.obrenor.app.model.Song;
import com.dranotix.mobile.android.library.R;

import java.util.List;

/**
 * Rows of the songs of a set list. The adapter keeps the song whose preview plays: tapping a song
 * makes it current, tapping the current song again stops it (no current song), and refresh() is
 * called when the player stops, so no row shows as playing any more.
 */
public class SongListAdapter extends ArrayAdapter<Song> {

    private final LayoutInflater inflater;
    private Song currentSong;
    private boolean loading;

    public SongListAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_2);
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<Song> songs) {
        setNotifyOnChange(false);
        clear();
        currentSong = null;
        if (songs != null) {
            addAll(songs);
        }
        notifyDataSetChanged();
    }

    public void setCurrentSong(Song song) {
        currentSong = (song == currentSong) ? null : song;
        notifyDataSetChanged();
    }

    public Song getCurrentSong() {
        return currentSong;
    }

    /**
     * The current song's preview is being prepared.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyDataSetChanged();
    }

    /**
     * The player stopped: no song plays and none loads.
     */
    public void refresh() {
        currentSong = null;
        loading = false;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        Song song = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(song.getName());

        TextView status = (TextView) view.findViewById(android.R.id.text2);
        if (song == currentSong) {
            status.setText(loading ? R.string.id1_song_loading : R.string.id1_song_playing);
        } else if (song.getPreviewUrl() != null && song.getPreviewUrl().length() > 0) {
            status.setText(R.string.id1_song_preview);
        } else {
            status.setText(null);
        }
        return view;
    }
}
