/*
 * Shows one set list's songs and details and plays a song's preview when its row is tapped.
 * onCreate keeps the launching intent's extras, and setUpViews fills the header from them and
 * starts the fetch through the inner SetListCallback. When the data arrives, populate fills the
 * song adapter and overwrites the header with any non-empty fetched values. Playback runs through
 * a lazily created MediaPlayer whose prepared, error and completion callbacks come back to this
 * fragment. The preparing and hidden flags pass state between the tap handler, those callbacks and
 * onHiddenChanged.
 */
package com.dranotix.mobile.android.library.ui.fragment;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;
import com.obrenor.app.Utils;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.dranotix.android.shared.tracking.Tracker;
import com.dranotix.android.shared.tracking.TrackerParams;

import java.io.IOException;

import com.obrenor.app.model.Artist;
import com.obrenor.app.ws.ArtistFetcher;
import com.obrenor.app.util.Logger2;
import com.obrenor.app.model.MobileAd;
import com.dranotix.mobile.android.library.R;
import com.obrenor.app.model.SetList;
import com.obrenor.app.model.Song;
import com.dranotix.mobile.android.library.ui.adapter.SongListAdapter;
import com.dranotix.android.shared.util.StringUtils;

public class SetListDetailFragment extends AbstractTabFragment implements AdapterView.OnItemClickListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener {
    private ListView listView;
    private SongListAdapter adapter;
    private MediaPlayer mediaPlayer;
    private TextView artistView;
    private TextView venueView;
    private TextView cityView;
    private TextView dateView;
    private String eventStartDate;
    /**
     * Set true right after prepareAsync and cleared in onPrepared, onError and when the tab is
     * shown again; while it is true, onItemClick ignores every tap.
     */
    private boolean preparing = false;
    private SetListCallback setListCallback;
    private View footerView;
    private Artist artist;
    /**
     * The launching intent's extras, read in onCreate and handed out by getTabArguments;
     * setUpViews reads the header text and the SETLIST_ID from it, so onCreate must have run
     * first.
     */
    Bundle arguments;
    /**
     * Mirrors the last onHiddenChanged value so that a preview finishing its preparation while the
     * tab is hidden is not started.
     */
    boolean hidden = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getActivity().getIntent().getExtras();
        artist = (Artist) arguments.getSerializable("ARTIST");
    }

    @Override
    public void onResume() {
        super.onResume();
        TrackerParams params = new TrackerParams();
        params.setArtistParam(artist);
        SharedToolkit.getTracker().pageViewed(this.getClass(), params);
    }

    @Override
    public void stopLoading() {
        super.stopLoading();
        if (setListCallback != null) {
            setListCallback.cancel();
        }
    }

    @Override
    public void showError() {
        super.showError();
        showErrorMessage(getString(R.string.error_generic));
    }

    @Override
    public Bundle getTabArguments() {
        return arguments;
    }


    @Override
    public int getLayoutResId() {
        return R.layout.set_list_detail;
    }

    @Override
    public void setUpViews() {
        super.setUpViews();
        // A new callback is created on each setUpViews call, and the load at the end of this
        // method runs on it.
        setListCallback = new SetListCallback();

        // The header is first filled from the intent extras so it shows text before the fetch
        // returns; populate later replaces each field only with non-empty fetched values.
        getArtistView().setText(getTabArguments().getString("ARTIST_NAME"));
        getVenueView().setText(getTabArguments().getString("VENUE_NAME"));
        getCityView().setText(getTabArguments().getString("VENUE_CITY_STATE_ZIP"));

        TextView view = getDateView();
        // Kept in a field because populate shows this date in preference to the fetched
        // performance date.
        eventStartDate = getTabArguments().getString("EVENT_START_DATE");
        view.setText(eventStartDate);

        listView = (ListView) findViewById(R.id.list_view);
        // The footer is inflated without a parent and added before setAdapter, which older
        // ListView versions require.
        footerView = LayoutInflater.from(getTabContext()).inflate(R.layout.set_list_footer, null);
        listView.addFooterView(footerView);
        listView.setAdapter(getAdapter());
        listView.setOnItemClickListener(this);

        // The fetch starts last, once the adapter is attached, so that onSuccess has a list to
        // fill.
        setListCallback.load(getTabArguments().getString("SETLIST_ID"));

    }

    private TextView getArtistView() {
        if (artistView == null) {
            artistView = (TextView) findViewById(R.id.artist_name);
        }
        return artistView;
    }

    private TextView getVenueView() {
        if (venueView == null) {
            venueView = (TextView) findViewById(R.id.venue_name);
        }
        return venueView;
    }

    private TextView getCityView() {
        if (cityView == null) {
            cityView = (TextView) findViewById(R.id.venue_city);
        }
        return cityView;
    }

    private TextView getDateView() {
        if (dateView == null) {
            dateView = (TextView) findViewById(R.id.event_date);
        }
        return dateView;
    }

    private SongListAdapter getAdapter() {
        if (adapter == null) {
            adapter = new SongListAdapter(getTabContext());
        }
        return adapter;
    }

    /**
     * Creates the player on first use and registers this fragment for its prepared, error and
     * completion callbacks. onError and onHiddenChanged release it and clear the field, so the
     * next call builds a fresh player.
     */
    private MediaPlayer getMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnCompletionListener(this);
        }
        return mediaPlayer;
    }

    /**
     * Tap on a row in the list view.
     *
     * @param parent   not used
     * @param view     each row in the list view
     * @param position index of the row
     * @param id       not used
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listView == parent && preparing == false) {
            // Positions past the adapter's last index belong to the footer: with 10 songs the rows
            // are 0 to 9, the footer is at 10, and 10 > 9 returns.
            if (position > adapter.getCount() - 1) {
                if (footerView == view) {
                    Logger2.d("someone tapped on the footer");
                }
                // footer view, bail
                return;
            }
            Song clickedSong = getAdapter().getItem(position);
            Logger2.d("MediaPlayer clickedSong clicked: " + clickedSong);
            // Given the tapped track safely set the adapter to see what should actually be played
            if (StringUtils.isEmpty(clickedSong.getPreviewUrl())) {
                // no preview available, nothing to play
                return;
            }
            // The adapter decides which song is current after the tap; if it reports none, the
            // else branch pauses the player instead of loading a preview.
            adapter.setCurrentSong(clickedSong);
            Song songPlaying = adapter.getCurrentSong();
            adapter.setLoading(true);
            Logger2.d("MediaPlayer currently Playing in adapter: " + songPlaying);

            try {
                // play audio if item is selected, otherwise turn off player
                if (songPlaying != null) {
                    // reset puts the player back into the idle state, which setDataSource
                    // requires. prepareAsync returns at once, and playback starts later in
                    // onPrepared.
                    getMediaPlayer().reset();
                    getMediaPlayer().setAudioStreamType(AudioManager.STREAM_MUSIC);
                    getMediaPlayer().setDataSource(songPlaying.getPreviewUrl());
                    getMediaPlayer().prepareAsync();
                    this.preparing = true;
                    Logger2.d("MediaPlayer prepareAsync()");
                    trackPlay(songPlaying);
                } else {
                    getMediaPlayer().pause();
                }
            } catch (IOException e) {
                Logger2.d("MediaPlayer IOException in mediaPlayer: " + e.getMessage());
                adapter.setLoading(false);
                getAdapter().refresh();
            }
        }
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        Logger2.d("MediaPlayer onPrepared()");
        // Clearing the flag re-enables taps, and clearing loading removes the row's loading state
        // before it is redrawn.
        preparing = false;
        adapter.setLoading(false);
        // the tab was hidden while preparing: reset the player instead of playing
        if (hidden) {
            getMediaPlayer().reset();
            getAdapter().refresh();
        } else {
            player.start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        Logger2.d("MediaPlayer onCompletion()");
        // Only redraws the rows so that they stop showing the finished song as playing.
        getAdapter().refresh();
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        Logger2.e("MediaPlayer onError, what  , extra  = " + what + ", " + extra);
        // The broken player is released and dropped, so getMediaPlayer builds a new one on the
        // next tap. Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        getMediaPlayer().release();
        mediaPlayer = null;
        preparing = false;
        getAdapter().refresh();
        return true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When hidden, playback stops but the player is kept, and the flag stops a pending
        // onPrepared from starting it. When shown, the player is released and dropped and
        // preparing is cleared, so taps work again.
        if (hidden) {
            getAdapter().refresh();
            getMediaPlayer().reset();
            this.hidden = true;
        } else {
            getMediaPlayer().release();
            mediaPlayer = null;
            preparing = false;
            getAdapter().refresh();
            this.hidden = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // getMediaPlayer creates a player if none exists, so this releases either the current one
        // or a new one.
        getMediaPlayer().release();
        mediaPlayer = null;
        super.onPause();
    }

    /**
     * Owns the single request in flight: load cancels any earlier request before starting another,
     * and cancel drops the handle so that a second cancel does nothing.
     */
    class SetListCallback implements DataCallback {
        DataActionHandler request;

        private SetListCallback() {
        }

        @Override
        public void onFinish() {
            // After the request finishes, the handle is dropped so a later stopLoading has nothing
            // to cancel.
            cancel();
        }

        @Override
        public void onFailure(Throwable throwable) {
            // Errors that Utils does not count as reportable are ignored, and the list stays
            // empty.
            if (Utils.isReportableError(throwable)) {
                onLoadError();
            }
        }

        @Override
        public void onProgress(Progress progress) {
        }

        @Override
        public void onSuccess(Object setList) {
            populate((SetList) setList);
        }

        public void cancel() {
            if (request != null) {
                request.cancel();
            }
            request = null;
        }

        public void load(String id) {
            if (request != null) {
                cancel();
            }
            request = ArtistFetcher.fetchSetList(id, this);
        }

        /**
         * A null set list leaves the views untouched and never calls showPage. The date is set
         * only when a performance date exists, and even then the intent's event start date wins
         * when it is non-empty.
         */
        public void populate(SetList setList) {
            if (setList != null) {
                getAdapter().setData(setList.getSongs());

                Artist artist = setList.getArtist();
                if (artist != null && !StringUtils.isEmpty(artist.getArtistName())) {
                    getArtistView().setText(artist.getArtistName());
                }

                if (!StringUtils.isEmpty(setList.getVenueName())) {
                    getVenueView().setText(setList.getVenueName());

                }

                if (!StringUtils.isEmpty(setList.getVenueCityState())) {
                    getCityView().setText(setList.getVenueCityState());
                }

                if (setList.getPerformanceDate() != null) {
                    if (!StringUtils.isEmpty(eventStartDate)) {
                        getDateView().setText(eventStartDate);
                    } else {
                        getDateView().setText(Utils.getDateFormat().format(setList.getPerformanceDate()));
                    }
                }

                // The page is shown only after its data has been filled in.
                showPage(getView(), MobileAd.DisplayKey.SetList);
            }
        }
    }

    /**
     * Sends a play-song event to the tracker.
     *
     * @param song The song for which the track is sent
     */
    private void trackPlay(Song song) {
        Tracker tracker = SharedToolkit.getTracker();

        // The tracker is null-checked here before the song's name and artist are sent.
        if (tracker != null) {
            tracker.trackPlaySong(song.getName(), song.getArtistName());
        }
    }
}
