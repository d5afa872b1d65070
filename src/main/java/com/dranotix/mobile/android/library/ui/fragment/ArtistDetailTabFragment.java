/*
 * Shows the artist tab of an event. When the event has exactly one artist it inflates a detail
 * layout with header images, a favorite toggle, a collapsible biography and cards for upcoming
 * events, set lists and videos; when it has several it lists them and each row can be tapped. In
 * detail mode, inner DataCallback handlers fetch the summary, set lists, videos and favorite
 * state. Their callbacks write into the fragment's fields and call updateBiography, updateSections
 * or updateFavoritesButton to reveal views that createView looked up and hid. Toggling the
 * favorite changes the flag and button first and sends the request afterwards, and lifecycle hooks
 * start and end a Firebase app indexing action for the artist.
 */
package com.dranotix.mobile.android.library.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;
import com.obrenor.app.Utils;
import com.mparticle.MParticle;
import com.mparticle.identity.MParticleUser;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.android.shared.tracking.AddArtistToFavoritesParams;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.tracking.TrackerUtil;
import com.dranotix.android.shared.util.FavoritesUtil;
import com.dranotix.android.shared.views.AduEventGlassImages;
import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.mobile.android.library.activity.ArtistDetailActivity;
import com.dranotix.mobile.android.library.activity.ArtistUpcomingEventsActivity;
import com.dranotix.mobile.android.library.activity.SetListActivity;
import com.dranotix.mobile.android.library.activity.VideoActivity;

import java.util.ArrayList;
import java.util.List;

import com.dranotix.mobile.android.library.tracking.FirebaseIndexingUtil;
import com.google.firebase.appindexing.Action;
import com.google.firebase.appindexing.FirebaseUserActions;
import com.google.firebase.appindexing.FirebaseAppIndexingInvalidArgumentException;
import com.obrenor.app.model.Artist;
import com.dranotix.mobile.android.library.ui.adapter.ArtistAdapter;
import com.obrenor.app.ws.ArtistFetcher;
import com.obrenor.app.model.ArtistSummary;
import com.obrenor.app.model.Event;
import com.obrenor.app.util.Logger2;
import com.dranotix.mobile.android.library.ui.common.ResourceIds;
import com.obrenor.app.model.SetList;
import com.obrenor.app.model.Video;

/**
 * Registers itself as both the list item listener and the click listener for the card buttons and
 * the biography expander, so onItemClick and onClick tell their sources apart by comparing the
 * sender with stored references.
 */
public class ArtistDetailTabFragment extends AbstractEventDetailTabFragment implements AdapterView.OnItemClickListener,
        View.OnClickListener {

    /**
     * Kept so onClick can match the sender by reference; each is found inside its own card because
     * all three cards use the same button id.
     */
    private Button upcomingButton;
    private Button setListButton;
    private Button videosButton;

    /**
     * Null until the matching fetch reports back; a failed fetch stores an empty list instead, and
     * updateSections treats the two cases differently. ArrayList is kept because these lists go
     * into a Bundle as Serializable extras.
     */
    private ArrayList<SetList> setLists;
    private ArrayList<Video> videos;
    ListView listView;
    private ArtistAdapter artistAdapter;
    private AduEventGlassImages glassImages;
    private ImageButton favoriteButton;
    private CardView upcomingCard;
    private CardView setListCard;
    private CardView videoCard;
    private CardView biographyCard;
    private LinearLayout headerSection;
    private ImageButton expandButton;
    private TextView titleView;
    private TextView bioText;
    private LinearLayout expandSection;
    /**
     * Defaults to true and is replaced in onCreate by the IS_ARTIST argument; it picks the header
     * title and is passed on to the detail screen opened from the list.
     */
    private boolean isArtistMode = true;
    /**
     * When true, list taps open the set list screen instead of the artist detail screen.
     */
    private boolean openSetListOnClick = false;
    /**
     * Local copy of the favorite state shown on the button; toggleFavorite changes it before the
     * server answers.
     */
    private boolean isFavorite = false;

    /**
     * Each handler keeps at most one request in flight: fetch cancels the previous one and
     * onFinish cancels and clears it. In list mode only favoriteHandler is created.
     */
    private ArtistSummaryHandler summaryHandler;
    private IsFavoriteHandler isFavoriteHandler;
    private FavoriteHandler favoriteHandler;
    private ArtistSetListHandler setListHandler;
    private ArtistVideoHandler videoHandler;

    /**
     * Set only in single-artist mode, from the event's first artist; it stays null in list mode,
     * which skips indexing in onStart and the artist parameter in createTrackerParams.
     */
    private Artist artist;
    /**
     * Static, so it holds the value from the most recent newInstance call and applies to every
     * instance.
     */
    private static boolean forceTracking = false;

    // Google AppIndexing API objects

    private final static Uri webUri = Uri.parse("http://m.shop.example/artist/");
    /**
     * Built from the package name in onActivityCreated, which runs before onStart and so before
     * startAppIndexing reads it.
     */
    private static Uri androidAppUri;
    /**
     * Set once an action has started; stopAppIndexing leaves it true, so onStart starts indexing
     * only on its first pass for this instance.
     */
    private boolean appIndexingStarted = false;
    Action appIndexingAction = null;

    /**
     * @param eventInfo The event info.
     * @return A new instance of fragment ArtistDetailTabFragment.
     */
    public static ArtistDetailTabFragment newInstance(Event eventInfo, boolean trackWithoutResume) {
        // Stored before the fragment exists; setUserVisibleHint reads it to track a visible tab
        // even when the fragment has not reached the resumed state.
        ArtistDetailTabFragment.forceTracking = trackWithoutResume;
        ArtistDetailTabFragment fragment = new ArtistDetailTabFragment();
        fragment.setEvent(eventInfo);
        return fragment;
    }

    /**
     * Returns the arguments the artist mode is read from.
     */
    public Bundle getArgs() {
        return getArguments();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArgs() != null) {
            // A missing key keeps the default of true.
            isArtistMode = getArgs().getBoolean("IS_ARTIST", true);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container);
    }

    @Override
    public void onStart() {
        super.onStart();

        // All checks must hold: indexing not yet started, an activity that is present and not
        // finishing, and an artist, which exists only in single-artist mode.
        if (!appIndexingStarted && getActivity() != null && !getActivity().isFinishing() && artist != null) {
            if (!AppPreference.isDisableGoogleAppIndexingApi(getActivity())) {

                // Values for app indexing
                try {
                    // An invalid argument from either call is logged and leaves indexing unstarted
                    // for this pass.
                    FirebaseIndexingUtil.updateArtistIndexable(artist);
                    startAppIndexing();
                } catch (FirebaseAppIndexingInvalidArgumentException e) {
                    Logger2.error("FirebaseAppIndexingInvalidArgumentException", e);
                }

            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (appIndexingStarted) {
            stopAppIndexing();
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        androidAppUri = Uri.parse(String.format("android-app://%s/shop/artist/", getActivity()
                .getPackageName()));
    }

    /**
     * Chooses the layout from the event's artist count: exactly one gives the detail view, more
     * than one gives the list, and zero leaves the returned view null. For example, an event with
     * three artists inflates the list layout and fills the adapter with all three.
     */
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // If the EventInfo has only 1, show detail
        // if it has more, show list
        View view = null;
        if (hasSingleArtist()) {
            // Must be assigned before initHandlers, because the set list and video fetches read
            // this field.
            artist = getEvent().getArtists().get(0);
            view = inflater.inflate(ResourceIds.Layout.artistDetailLayout, container, false);

            // Also creates isFavoriteHandler, which the fetch at the end of this branch needs.
            initHandlers();
            glassImagesView(view);

            // Resolves and caches the biography views; the expand section starts hidden until a
            // biography arrives.
            bindViews(view, artist);

            // A hi-res artist image takes priority; otherwise the glass images fall back to the
            // event's inset images. Either path makes the glass view visible.
            if (artist.hasUrlImage()) {
                loadHiResImage(artist.getImageUrl());
            } else {
                updateGlassImages(getEvent());
            }

            // The button is looked up inside the glass images view rather than the root layout.
            favoriteButtonView(view);
            // Fills the card and button fields; updateSections reads those fields directly, so it
            // has to run after this.
            hideCards(view);
            updateSections();
            isFavoriteHandler.fetch(artist);
        } else if (hasMultipleArtists()) {

            view = inflater.inflate(ResourceIds.Layout.artistListLayout, container, false);
            // Only this handler is made in list mode; the others stay null.
            favoriteHandler = new FavoriteHandler();

            // Must run before showArtists, which uses the listView field set here.
            setupListView(view);
            glassImagesView(view);
            showArtists(getEvent().getArtists());
        }
        return view;
    }

    private boolean hasSingleArtist() {
        return getEvent().getArtistCount() == 1;
    }

    private boolean hasMultipleArtists() {
        return getEvent().getArtistCount() > 1;
    }

    /**
     * Starts the summary, set list and video requests at once; the favorite state request waits
     * until createView calls isFavoriteHandler.fetch with the artist.
     */
    public void initHandlers() {
        summaryHandler = new ArtistSummaryHandler();
        summaryHandler.fetch();

        isFavoriteHandler = new IsFavoriteHandler();

        favoriteHandler = new FavoriteHandler();

        setListHandler = new ArtistSetListHandler();
        setListHandler.fetch();

        videoHandler = new ArtistVideoHandler();
        videoHandler.fetch();
    }

    /**
     * Looks the list up and wires the listener and adapter only on the first call; later calls
     * return the cached view even when given a different container.
     */
    public ListView setupListView(View view) {
        if (listView == null) {
            listView = ((ListView) view.findViewById(ResourceIds.ActionBarIds.listView));
            listView.setOnItemClickListener(this);
            listView.setAdapter(getAdapter());
        }

        return listView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        Artist item = null;
        // Only taps from this fragment's own list are handled; any other parent leaves item null
        // and nothing happens.
        if (listView == parent) {
            item = (Artist) getAdapter().getItem(position);
        }
        if (item != null) {
            if (openSetListOnClick) {
                openSetList(item);
            } else {
                // Hands the tapped artist and the current IS_ARTIST mode to the artist detail
                // activity.
                Bundle bundle = new Bundle();
                bundle.putSerializable("ARTIST", item);
                bundle.putBoolean("IS_ARTIST", isArtistMode);
                Intent intent = ArtistDetailActivity.Companion.prepareActivityIntent(getActivity());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }

    /**
     * Creates TrackerParams holding the current artist.
     */
    @Override
    protected TrackerParams createTrackerParams() {
        TrackerParams params = new TrackerParams();
        if (artist != null) {
            params.setArtistParam(artist);
        }
        return params;
    }

    /**
     * Adds timestamp, browse market and device id to the base params, then overwrites the artist
     * parameter from the event: its only artist when it has one, otherwise its headliner. For an
     * event with three artists, the headliner is reported.
     */
    public TrackerParams buildTrackerParams() {
        TrackerParams params = createTrackerParams();
        params.setTimeStamp(TrackerUtil.getCurrentTimestamp());
        params.setBrowseMarket(UserPreference.getCurrentMarketId(SharedToolkit.getApplicationContext()));
        params.setDeviceId(TrackerUtil.getDeviceId());
        if (getEvent() != null && getEvent().getArtists() != null) {
            // This local variable shadows the artist field.
            Artist artist =
                    getEvent().getArtists().size() == 1 ? getEvent().getArtists().get(0) : getEvent()
                            .getHeadlinerArtist();
            params.setArtistParam(artist);
        }
        return params;
    }

    /**
     * Used for page views; starts from the artist params and adds the event and a fixed platform
     * value.
     */
    public TrackerParams buildEventTrackerParams(Event event) {
        TrackerParams params = createTrackerParams();
        if (event != null) {
            params.setEventParam(event);
        }
        params.setPlatform("Native");
        return params;
    }

    /**
     * Found once and hidden; it becomes visible only when loadHiResImage or updateGlassImages
     * supplies content.
     */
    private AduEventGlassImages glassImagesView(View container) {
        if (glassImages == null) {
            glassImages = ((AduEventGlassImages) container.findViewById(ResourceIds.ActionBarIds.glassImages));
            glassImages.setVisibility(View.GONE);
        }

        return glassImages;
    }

    private void updateGlassImages(Event eventInfo) {
        glassImages.setVisibility(View.VISIBLE);
        glassImages.updateInsetImagesUI(eventInfo);
    }

    private void loadHiResImage(String url) {
        glassImages.setVisibility(View.VISIBLE);
        glassImages.updateUiHiRes(url);
    }

    /**
     * Shows the biography card and expand section only for a non-empty biography; with none, both
     * keep their current state. Called from the summary callback after the biography is written to
     * the artist.
     */
    public void updateBiography() {
        if (artist != null && artist.getBiography() != null && !artist.getBiography().isEmpty()) {
            expandSection.setVisibility(View.VISIBLE);
            biographyCard.setVisibility(View.VISIBLE);
            bioText.setText(artist.getBiography());
        }
    }

    /**
     * Carries the same identifier keys as the set list button in onClick, but no prefetched set
     * lists.
     */
    private void openSetList(Artist item) {
        Bundle bundle = new Bundle();
        bundle.putString("ARTIST_ID", item.getId());
        bundle.putString("ARTIST_TAP_ID", item.getTapId());
        bundle.putString("ARTIST_MBID", item.getMusicBrainzId());
        bundle.putString("ARTIST_NAME", item.getArtistName());

        Intent intent = SetListActivity.createIntent(getActivity());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void bindViews(View view, Artist artist) {
        headerSectionView(view);
        biographyCardView(view);
        titleTextView(view);
        bioTextView(view);
        expandButtonView(view);
        expandSectionView(view);
    }

    /**
     * Made visible here; a click flips the favorite through toggleFavorite.
     */
    public ImageButton favoriteButtonView(View container) {
        if (favoriteButton == null) {
            favoriteButton =
                    (ImageButton) glassImagesView(container).findViewById(ResourceIds.ActionBarIds.favoriteButton);
            favoriteButton.setVisibility(View.VISIBLE);
            favoriteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleFavorite();
                }
            });
        }

        return favoriteButton;
    }

    private CardView biographyCardView(View container) {
        if (biographyCard == null) {
            biographyCard = (CardView) container.findViewById(ResourceIds.ActionBarIds.biographyCard);
        }

        return biographyCard;
    }

    public TextView titleTextView(View view) {
        if (titleView == null) {
            titleView =
                    (TextView) view.findViewById(ResourceIds.ActionBarIds.biographyContainer).findViewById(
                            ResourceIds.ActionBarIds.titleView);
        }

        return titleView;
    }

    public TextView bioTextView(View view) {
        if (bioText == null) {
            bioText =
                    (TextView) view.findViewById(ResourceIds.ActionBarIds.biographyContainer).findViewById(
                            ResourceIds.ActionBarIds.bioTextView);
            // Five lines is the collapsed height; onClick switches between this and 10000.
            bioText.setMaxLines(5);
        }

        return bioText;
    }

    /**
     * Besides caching the container, sets the header title once: the artist string in artist mode,
     * the event string otherwise.
     */
    public LinearLayout headerSectionView(View container) {
        if (headerSection == null) {
            headerSection = (LinearLayout) container.findViewById(ResourceIds.ActionBarIds.biographyContainer);
            if (isArtistMode) {
                ((TextView) container.findViewById(ResourceIds.ActionBarIds.biographyContainer).findViewById(
                        ResourceIds.ActionBarIds.titleView)).setText(getString(ResourceIds.Strings.titleArtistString));
            } else {
                ((TextView) container.findViewById(ResourceIds.ActionBarIds.biographyContainer).findViewById(
                        ResourceIds.ActionBarIds.titleView)).setText(getString(ResourceIds.Strings.titleEventString));
            }
        }

        return headerSection;
    }

    public ImageButton expandButtonView(View view) {
        if (expandButton == null) {
            expandButton =
                    (ImageButton) view.findViewById(ResourceIds.ActionBarIds.biographyContainer).findViewById(
                            ResourceIds.ActionBarIds.expandButton);
            // Both the button and the whole expand section route to onClick, so tapping either one
            // toggles the biography.
            expandButton.setOnClickListener(this);
        }

        return expandButton;
    }

    public LinearLayout expandSectionView(View view) {
        if (expandSection == null) {
            expandSection =
                    (LinearLayout) view.findViewById(ResourceIds.ActionBarIds.biographyContainer).findViewById(
                            ResourceIds.ActionBarIds.expandLayout);
            expandSection.setVisibility(View.GONE);
            expandSection.setOnClickListener(this);
        }

        return expandSection;
    }

    /**
     * Replaces the adapter's items and refreshes the list; listView must already be set by
     * setupListView.
     */
    private void showArtists(List<Artist> artistList) {
        listView.setVisibility(View.VISIBLE);
        getAdapter().setItems(artistList);
        getAdapter().notifyDataSetChanged();
    }

    /**
     * Created lazily so that setupListView and showArtists share one adapter.
     */
    public ArtistAdapter getAdapter() {
        if (artistAdapter == null) {
            artistAdapter = new ArtistAdapter(getActivity());
        }
        return artistAdapter;
    }

    /**
     * The upcoming card is always shown once this runs. A null list means its fetch has not
     * reported yet, so that card keeps its current visibility; an empty list hides it, and for set
     * lists the disabling preference also hides it. Example: three videos are shown and zero set
     * lists are hidden. Runs from createView and from each fetch's onFinish, so the cards settle
     * as results arrive.
     */
    public void updateSections() {
        upcomingCard.setVisibility(View.VISIBLE);
        if (getSetLists() != null) {
            if (getSetLists().size() < 1 || AppPreference.isDisableSetListShowADP(SharedToolkit.getApplicationContext())) {
                setListCard.setVisibility(View.GONE);
            } else {
                setListCard.setVisibility(View.VISIBLE);
            }
        }
        if (getVideos() != null) {
            if (getVideos().size() < 1) {
                videoCard.setVisibility(View.GONE);
            } else {
                videoCard.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The getters first resolve and cache each card and wire its button; then all three cards are
     * hidden until updateSections decides.
     */
    public void hideCards(View container) {
        upcomingCardView(container).setVisibility(View.GONE);
        setListCardView(container).setVisibility(View.GONE);
        videoCardView(container).setVisibility(View.GONE);
    }

    /**
     * Each card holds a button with the shared actionButton id, so the lookup is scoped to the
     * card; the button gets its label and sends clicks to onClick.
     */
    public CardView upcomingCardView(View container) {
        if (upcomingCard == null) {
            upcomingCard = (CardView) container.findViewById(ResourceIds.ActionBarIds.upcomingCard);
            upcomingButton = (Button) upcomingCard.findViewById(ResourceIds.ActionBarIds.actionButton);
            upcomingButton.setText(getResources().getString(ResourceIds.Strings.upcomingEventsString));
            upcomingButton.setOnClickListener(this);
        }
        return upcomingCard;
    }

    public CardView setListCardView(View container) {
        if (setListCard == null) {
            setListCard = (CardView) container.findViewById(ResourceIds.ActionBarIds.setListCard);
            setListButton = (Button) setListCard.findViewById(ResourceIds.ActionBarIds.actionButton);
            setListButton.setText(getResources().getString(ResourceIds.Strings.setListString));
            setListButton.setOnClickListener(this);
        }
        return setListCard;
    }

    public CardView videoCardView(View container) {
        if (videoCard == null) {
            videoCard = (CardView) container.findViewById(ResourceIds.ActionBarIds.videoCard);
            videosButton = (Button) videoCard.findViewById(ResourceIds.ActionBarIds.actionButton);
            videosButton.setText(getResources().getString(ResourceIds.Strings.videosString));
            videosButton.setOnClickListener(this);
        }
        return videoCard;
    }

    @Override
    public void onClick(View v) {
        // Branches compare the sender by reference with the views cached by the card and biography
        // lookups; they read the artist field, which only the detail layout sets.
        if (v == upcomingButton) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("ARTIST", artist);
            bundle.putString(ArtistUpcomingEventsActivity.KEY_EVENT_ARTIST_ID, artist.getId());

            Intent intent = ArtistUpcomingEventsActivity.Companion.prepareActivityIntent(getActivity());
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (v == setListButton) {
            Bundle bundle = new Bundle();
            bundle.putString("ARTIST_ID", artist.getId());
            bundle.putString("ARTIST_TAP_ID", artist.getTapId());
            bundle.putString("ARTIST_MBID", artist.getMusicBrainzId());
            bundle.putString("ARTIST_NAME", artist.getArtistName());
            // May be null when the set list fetch has not reported yet; ArrayList is Serializable,
            // which putSerializable requires.
            bundle.putSerializable("ARTIST_SETLIST", getSetLists());

            Intent intent = SetListActivity.createIntent(getActivity());
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (v == videosButton) {
            Bundle bundle = new Bundle();
            bundle.putString("ARTIST_NAME", artist.getArtistName());
            bundle.putSerializable("ARTIST_VIDEO_LIST", getVideos());

            Intent intent = VideoActivity.createIntent(getActivity());
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (v == expandButton || v == expandSection) {
            // Toggles between collapsed and expanded. Example: at 5 lines, the first branch sets
            // 10000 and shows the collapse icon; the next click sees exactly 10000 and goes back
            // to 5 with the expand icon.
            if (bioText.getMaxLines() < 10000) {
                bioText.setMaxLines(10000);
                expandButton.setImageDrawable(getResources().getDrawable(ResourceIds.Drawable.collapseIcon));
            } else if (bioText.getMaxLines() == 10000) {
                bioText.setMaxLines(5);
                expandButton.setImageDrawable(getResources().getDrawable(ResourceIds.Drawable.expandIcon));
            }
        }
    }

    /**
     * Shown from the set list and video failure callbacks when the error is a date and time
     * discrepancy; its negative button only dismisses the dialog.
     */
    public void showDateTimeDiscrepancy() {
        DialogInterface.OnClickListener negativeClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        Dialog errorDialog = AlertDialogBox.dateTimeDiscrepancyDialog(getActivity(), negativeClickListener);
        errorDialog.show();
    }

    /**
     * Fetches the summary by the tap id of the event's first artist and copies the biography onto
     * that artist.
     */
    class ArtistSummaryHandler implements DataCallback {

        DataActionHandler actionHandler;

        private ArtistSummaryHandler() {}

        @Override
        public void onSuccess(Object data) {
            handleSummary((ArtistSummary) data);
        }

        public void fetch() {
            // A request still in flight is cancelled so that only the latest one reports back.
            if (actionHandler != null) {
                cancel();
            }
            if (getEvent().getArtists() != null && getEvent().getArtists().get(0) != null) {
                actionHandler =
                        ArtistFetcher.fetchSummary(getEvent().getArtists().get(0).getTapId(), ArtistSummaryHandler.this);
            }

        }

        public void handleSummary(ArtistSummary summary) {
            Logger2.debug("ArtistDetailTabFragment.ArtistSummaryHandler.onSuccess()");
            if (getEvent().getArtists() != null && getEvent().getArtists().get(0) != null) {
                if (summary != null) {
                    // createView took the artist field from this same list position, so
                    // updateBiography shows the value written here.
                    getEvent().getArtists().get(0).setBiography(summary.getBiography());
                    updateBiography();
                }
            }

        }

        @Override
        public void onFailure(Throwable t) {
            Logger2.debug("ArtistDetailTabFragment.ArtistSummaryHandler.onFailure()");
        }

        @Override
        public void onProgress(Progress progress) {
            Logger2.debug("ArtistDetailTabFragment.ArtistSummaryHandler.onProgress()");
        }

        @Override
        public void onFinish() {
            Logger2.debug("ArtistDetailTabFragment.ArtistSummaryHandler.onFinish()");
            // Cancelling here clears actionHandler after every request, whatever its outcome.
            cancel();
        }

        public void cancel() {
            if (actionHandler != null) {
                actionHandler.cancel();
            }
            actionHandler = null;
        }
    }

    /**
     * Fetches set lists for the artist field and stores them; the card is updated in onFinish.
     */
    class ArtistSetListHandler implements DataCallback {

        DataActionHandler actionHandler;

        private ArtistSetListHandler() {}

        @Override
        public void onSuccess(Object data) {
            handleSetLists((List<SetList>) data);
        }

        public void fetch() {
            if (actionHandler != null) {
                cancel();
            }

            actionHandler = ArtistFetcher.fetchSetLists(artist, ArtistSetListHandler.this);
        }

        public void handleSetLists(List<SetList> setList) {
            // Cast to ArrayList to match the field and the Serializable extra sent in onClick.
            setSetLists((ArrayList<SetList>) setList);
        }

        @Override
        public void onFailure(Throwable t) {

            if (Utils.isDateTimeDiscrepancy(t)) {
                showDateTimeDiscrepancy();
            }
            // An empty list rather than null lets updateSections hide the card when onFinish runs.
            setSetLists(new ArrayList<SetList>());
        }

        @Override
        public void onProgress(Progress progress) {
            Logger2.debug("ArtistDetailTabFragment.ArtistSetListHandler onProgress  " + progress);
        }

        @Override
        public void onFinish() {
            // Runs after both success and failure, so the card reflects whichever list was stored.
            updateSections();
            cancel();
        }

        public void cancel() {
            if (actionHandler != null) {
                actionHandler.cancel();
            }
            actionHandler = null;
        }
    }

    /**
     * Follows the same flow as the set list handler, for videos.
     */
    class ArtistVideoHandler implements DataCallback {

        DataActionHandler actionHandler;

        private ArtistVideoHandler() {}

        @Override
        public void onSuccess(Object data) {
            handleVideos((List<Video>) data);
        }

        public void fetch() {
            if (actionHandler != null) {
                cancel();
            }
            actionHandler = ArtistFetcher.fetchVideos(artist, ArtistVideoHandler.this);
        }

        public void handleVideos(List<Video> videos) {
            setVideos((ArrayList<Video>) videos);
        }

        @Override
        public void onFailure(Throwable t) {

            // As with set lists, an empty list rather than null makes the card hide.
            setVideos(new ArrayList<Video>());
            if (Utils.isDateTimeDiscrepancy(t)) {
                showDateTimeDiscrepancy();
            }
        }

        @Override
        public void onProgress(Progress progress) {
            Logger2.debug("ArtistDetailTabFragment.ArtistVideoHandler onProgress  " + progress);
        }

        @Override
        public void onFinish() {
            updateSections();
            cancel();
        }

        public void cancel() {
            if (actionHandler != null) {
                actionHandler.cancel();
            }
            actionHandler = null;
        }
    }

    /**
     * Written by the handlers' callbacks; updateSections and onClick read the lists through these
     * getters.
     */
    public void setSetLists(ArrayList<SetList> lists) {
        this.setLists = lists;
    }

    public ArrayList<SetList> getSetLists() {
        return this.setLists;
    }

    public void setVideos(ArrayList<Video> lists) {
        this.videos = lists;
    }

    public ArrayList<Video> getVideos() {
        return this.videos;
    }

    /**
     * The null check covers calls made before the glass images view is found.
     */
    public void updateFavoritesButton() {
        if (glassImages != null) {
            glassImages.updateFavoritesButton(isFavorite);
        }
    }

    /**
     * Undoes the optimistic flip made by toggleFavorite; called when the server request fails.
     */
    public void revertFavorite() {
        isFavorite = !isFavorite;
        glassImages.updateFavoritesButton(isFavorite);
    }

    /**
     * Optimistic: the flag and button change at once and the request follows. wasFavorite picks
     * the request, add when false and remove when true. Example: for an artist that is not a
     * favorite, a tap sets the flag to true, sends addFavorite, tracks the add and inserts the
     * artist into local favorites; if the request fails, FavoriteHandler flips the flag back.
     */
    public void toggleFavorite() {
        boolean wasFavorite = isFavorite;
        isFavorite = !isFavorite;
        if (glassImages != null) {
            glassImages.updateFavoritesButton(isFavorite);
        }

        favoriteHandler.fetch(artist, wasFavorite);

        // Tracking and the user attribute happen only when an artist becomes a favorite, not on
        // removal.
        if (isFavorite) {
            SharedToolkit.getEventTracker().logEvent(new AddArtistToFavoritesParams(artist.getTapId(),artist.getArtistName()));
            List favs = new ArrayList<String>();
            favs.add(artist.getTapId());
            // Sets the attribute to a list holding only this artist's tap id, not the user's full
            // favorites. There is no current user until the analytics SDK has identified one.
            MParticleUser currentUser = MParticle.getInstance().Identity().getCurrentUser();
            if (currentUser != null) {
                currentUser.setUserAttributeList("Favorite ArtistIDs", favs);
            }
        }

        // Keeps the local favorites store in step with the new state, which IsFavoriteHandler also
        // reads.
        if (!wasFavorite) {
            FavoritesUtil.insertFavorite(artist);
        } else {
            FavoritesUtil.removeFavoriteFromPreference(artist);
        }

    }

    /**
     * Sends the add or remove request; success needs no action because the state was already
     * changed.
     */
    class FavoriteHandler implements DataCallback {

        DataActionHandler actionHandler;

        private FavoriteHandler() {}

        @Override
        public void onSuccess(Object data) {
            handleResult((Boolean) data);
        }

        public void handleResult(Boolean favorite) {

        }
        

        public void fetch(Artist artist, boolean wasFavorite) {
            if (actionHandler != null) {
                cancel();
            }

            // The previous state decides the call: a current favorite is removed, anything else is
            // added.
            if (wasFavorite) {
                actionHandler = ArtistFetcher.removeFavorite(artist, FavoriteHandler.this);
            } else {
                actionHandler = ArtistFetcher.addFavorite(artist, FavoriteHandler.this);
            }
        }

        @Override
        public void onFailure(Throwable t) {
            // Skips the toast and revert once the fragment is detached or its activity is
            // finishing.
            if (isAdded() && !getActivity().isFinishing()) {
                Toast.makeText(getActivity(), "Unable to set favorite", Toast.LENGTH_SHORT).show();
                revertFavorite();
            }
        }

        @Override
        public void onProgress(Progress progress) {

        }

        @Override
        public void onFinish() {
            cancel();
        }

        public void cancel() {
            if (actionHandler != null) {
                actionHandler.cancel();
            }
            actionHandler = null;
        }

    }

    /**
     * Asks the server whether the artist is a favorite and sets the button from the answer.
     */
    class IsFavoriteHandler implements DataCallback {

        DataActionHandler<?> actionHandler;

        private IsFavoriteHandler() {}

        @Override
        public void onSuccess(Object data) {
            handleResult((Boolean) data);
        }

        public void fetch(Artist artist) {
            if (actionHandler != null) {
                cancel();
            }

            actionHandler = ArtistFetcher.isFavorite(artist, IsFavoriteHandler.this);
        }

        public void handleResult(Boolean favorite) {

            // Either source is enough: a server answer of false with the artist in local favorites
            // still gives true.
            isFavorite =
                    favorite
                            || FavoritesUtil.isFavorite(SharedToolkit.getApplicationContext(),
                                    ArtistDetailTabFragment.this.artist);
            updateFavoritesButton();
        }

        @Override
        public void onFailure(Throwable t) {
            // Leaves isFavorite unchanged, false unless toggled in the meantime, and redraws the
            // button from it.
            updateFavoritesButton();

        }

        @Override
        public void onProgress(Progress progress) {
            Logger2.debug("ArtistDetailTabFragment.IsFavoriteHandler onProgress  " + progress);
        }

        @Override
        public void onFinish() {
            // If request finished then register it as done(successfully or not)
            cancel();
        }

        public void cancel() {
            if (actionHandler != null) {
                actionHandler.cancel();
            }
            actionHandler = null;
        }

    }

    /**
     * Builds the view action for the artist from both URIs; the flag is set only when an action
     * exists, and a build error is printed instead of thrown.
     */
    private void startAppIndexing() {
        try {
            if (artist != null || artist.getArtistName() != null) {

                appIndexingAction = FirebaseIndexingUtil.getArtistViewAction(artist, androidAppUri, webUri);
            }
        } catch (FirebaseAppIndexingInvalidArgumentException e) {
            e.printStackTrace();
        }
        if (appIndexingAction != null) {
            FirebaseUserActions.getInstance().start(appIndexingAction);
            appIndexingStarted = true;
        }
    }

    /**
     * Ends the action started by startAppIndexing, if one was built.
     */
    private void stopAppIndexing() {
        if (appIndexingAction != null) {
            FirebaseUserActions.getInstance().end(appIndexingAction);
        }

    }

    /**
     * Page views are tracked only when the tab becomes visible and the fragment is resumed, or
     * when newInstance set forceTracking. Two reports go out: a page view with event params, and
     * the artist tracking with the full params from buildTrackerParams.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && (isResumed() || forceTracking)) {
            SharedToolkit.getTracker().pageViewed(getClass(), buildEventTrackerParams(getEvent()));
            SharedToolkit.getExactTargetTracker().trackETArtist(buildTrackerParams());
            Logger2.debug("ArtistDetailsFragment Visible");
        }
    }

}
