/*
 * Shows an artist's or performer's detail screen by reading an Artist and a flag from the argument
 * Bundle, then starting separate loads for the full artist, set lists, videos, biography and
 * favorite status. Cards fill in as each result arrives. Each inner DataCallback holds one
 * DataActionHandler: it cancels any earlier request before starting a new one, and it clears the
 * handle when the request finishes. cancelPendingRequests cancels them all. The progress indicator
 * stays up until isDataLoaded reports that the presenter, set list, video and biography loaders
 * are all done, and completion paths recheck that. Favorites are toggled optimistically and
 * reverted on failure, and between onStart and onStop a Firebase app-indexing view action is
 * recorded for the artist.
 */
package com.dranotix.mobile.android.library.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;
import com.obrenor.app.Utils;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.android.shared.tracking.AddArtistToFavoritesParams;
import com.dranotix.android.shared.tracking.Tracker;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.tracking.TrackerUtil;
import com.dranotix.android.shared.util.FavoritesUtil;
import com.dranotix.android.shared.views.AduEventGlassImages;
import com.dranotix.mobile.android.library.activity.ArtistDetailActivity;
import com.dranotix.mobile.android.library.activity.ArtistListActivity;
import com.dranotix.mobile.android.library.activity.ArtistUpcomingEventsActivity;
import com.dranotix.mobile.android.library.activity.SetListActivity;
import com.dranotix.mobile.android.library.activity.VideoActivity;

import java.util.ArrayList;
import java.util.List;

import com.google.firebase.appindexing.Action;
import com.dranotix.mobile.android.library.tracking.FirebaseIndexingUtil;
import com.google.firebase.appindexing.FirebaseAppIndexingInvalidArgumentException;
import com.google.firebase.appindexing.FirebaseUserActions;
import com.obrenor.app.model.Artist;
import com.obrenor.app.ws.ArtistFetcher;
import com.obrenor.app.model.Biography;
import com.obrenor.app.util.Logger;
import com.obrenor.app.model.MobileAd.DisplayKey;
import com.dranotix.mobile.android.library.ui.common.ResourceIds.ActionBarIds;
import com.dranotix.mobile.android.library.ui.common.ResourceIds.DrawableIds;
import com.dranotix.mobile.android.library.ui.common.ResourceIds.LayoutIds;
import com.dranotix.mobile.android.library.ui.common.ResourceIds.StringIds;
import com.obrenor.app.model.SetList;
import com.dranotix.android.shared.util.StringUtils;
import com.obrenor.app.model.Video;

public class ArtistDetailFragment extends AbstractTabFragment implements View.OnClickListener, ArtistCallback {
	/**
	 * Web URI handed to FirebaseIndexingUtil together with appIndexUri when the view action is
	 * built.
	 */
	private static final Uri webArtistUri = Uri.parse("http://m.events.example/artist/");
	/**
	 * Static, so it is shared by every instance; it is set in onCreate from the host package name
	 * and rebuilt in startAppIndexing if still null.
	 */
	private static Uri appIndexUri;
	private final int maxItems = 5;
	/**
	 * Picks artist or performer wording for the screen title and the bio label; read from
	 * "IS_ARTIST" in onCreate, defaulting to true.
	 */
	private boolean isArtist = true;
	/**
	 * Null until the matching callback reports; a failed load stores an empty list instead, so
	 * updateSections hides the card rather than leaving it as it was.
	 */
	private ArrayList<SetList> setList;
	private ArrayList<Video> videos;
	/**
	 * The view fields below are looked up lazily and cached by their getters; go through the
	 * getters, which on first lookup also attach click listeners and set button text.
	 */
	private TextView bioText;
	private TextView bioLabel;
	private LinearLayout summaryLayout;
	private CardView bioCard;
	private LinearLayout bioLayout;
	private ImageButton expandButton;
	private Tracker tracker;
	private CardView upcomingCard;
	private CardView videoCard;
	private CardView setListCard;
	private Button setListButton;
	private Button upcomingButton;
	private Button videoButton;
	private Artist artist;
	private AduEventGlassImages glassImages;
	/**
	 * Created in setupViews; the null checks in cancelPendingRequests and isDataLoaded cover calls
	 * made before that.
	 */
	private DetailPresenter detailPresenter;
	private SetListCallback setListCallbackHandler;
	private VideoListCallback videoListCallbackHandler;
	private BiographyCallback biographyCallback;
	private FavoriteCallback favoriteCallback;
	private FavoriteStatusCallback favoriteStatusCallback;
	/**
	 * Local favorite flag: set from the server by FavoriteStatusCallback, flipped optimistically
	 * by toggleFavorite and flipped back by revertFavoriteState.
	 */
	private boolean isFavorite = false;
	/**
	 * Becomes true only after a view action was actually started; onStart skips indexing while it
	 * is true and onStop uses it to decide whether to end the action.
	 */
	private boolean appIndexingStarted = false;
	/**
	 * Action passed to FirebaseUserActions start and end; it stays null when building it was
	 * skipped or failed.
	 */
	private Action appIndexAction = null;

	/**
	 * Packs the arguments read later, "IS_ARTIST" in onCreate and "ARTIST" in setupViews; a null
	 * artist is simply left out, so setupViews starts no loads.
	 */
	public static ArtistDetailFragment newInstance(boolean isArtist, Artist artist) {
		ArtistDetailFragment fragment = new ArtistDetailFragment();
		Bundle args = new Bundle();
		if (artist != null) {
			args.putSerializable("ARTIST", artist);
		}
		args.putBoolean("IS_ARTIST", isArtist);
		fragment.setArguments(args);
		Logger.d("newInstance( isArtist::  artist::  = " + isArtist + ", " + artist);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isArtist = getArgumentBundle().getBoolean("IS_ARTIST", true);
		ArtistDetailFragment.appIndexUri = Uri.parse(String.format("android-app://%s/events/artist/", getActivity().getPackageName()));
		tracker = SharedToolkit.getTracker();
	}

	@Override
	public void cancelPendingRequests() {
		// Cancels every outstanding request; each null check lets this run before setupViews has
		// created the callbacks.
		super.cancelPendingRequests();
		if (detailPresenter != null)
			detailPresenter.cancel();
		if (setListCallbackHandler != null)
			setListCallbackHandler.cancelSetList();
		if (videoListCallbackHandler != null)
			videoListCallbackHandler.cancelVideoList();
		if (biographyCallback != null)
			biographyCallback.cancelBiography();
		if (favoriteCallback != null)
			favoriteCallback.cancelFavorite();
		if (favoriteStatusCallback != null)
			favoriteStatusCallback.cancelFavoriteStatus();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Indexes once per start, and only with an artist, a live activity and the preference not
		// disabling app indexing.
		if (!appIndexingStarted && getActivity() != null && !getActivity().isFinishing() && artist != null && !AppPreference.isDisableGoogleAppIndexingApi(getActivity())) {
			try {
				// The indexable is updated first; if that throws, startAppIndexing is skipped and
				// the exception is only logged.
				FirebaseIndexingUtil.updateArtistIndexable(artist);
				startAppIndexing();
			} catch (FirebaseAppIndexingInvalidArgumentException e) {
				Logger.e("FirebaseAppIndexingInvalidArgumentException:", e);
			}
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// Ends the action only if startAppIndexing managed to start one.
		if (appIndexingStarted) {
			stopAppIndexing();
		}
	}

	@Override
	public void refreshTitle() {
		super.refreshTitle();
		if (isArtist)
			setScreenTitle(getString(StringIds.artistTitle));
		else
			setScreenTitle(getString(StringIds.performerTitle));
	}

	@Override
	public int getLayoutResId() {
		return LayoutIds.artistDetailLayout;
	}

	@Override
	public void setupViews() {
		super.setupViews();
		// Callbacks are created before any load, because isDataLoaded and the load calls below use
		// them.
		detailPresenter = new DetailPresenter(this);
		setListCallbackHandler = new SetListCallback();
		videoListCallbackHandler = new VideoListCallback();
		biographyCallback = new BiographyCallback();
		favoriteCallback = new FavoriteCallback();
		favoriteStatusCallback = new FavoriteStatusCallback();
		// The argument artist may be partial; detailPresenter.loadArtist fetches the full one,
		// which arrives in onArtistLoaded and goes through setArtist.
		artist = (Artist) getArgumentBundle().getSerializable("ARTIST");
		if (artist != null) {
			// This progress is hidden once isDataLoaded returns true, or directly when the artist
			// load returns null or fails.
			showProgress();
			detailPresenter.loadArtist(artist);
			// Video and set list requests use the argument artist and run alongside the full
			// artist load.
			videoListCallbackHandler.loadVideoList();
			setListCallbackHandler.loadSetList();
			// Inset images are drawn right away from the argument data; showBiography redraws them
			// once the full artist is in.
			updateInsetImages(artist);
			String artistName = artist.getArtistName();
			if (artistName != null) {
				// Every branch calls setActionBarTitle with the host's support action bar; the
				// last branch needs the host to be an AppCompatActivity.
				if (getActivity() instanceof ArtistDetailActivity) {
					ArtistDetailActivity activity = (ArtistDetailActivity) getActivity();
					setActionBarTitle(artistName, activity, activity.getSupportActionBar());
				} else if (getActivity() instanceof ArtistListActivity) {
					ArtistListActivity activity = (ArtistListActivity) getActivity();
					setActionBarTitle(artistName, activity, activity.getSupportActionBar());
				} else {
					AppCompatActivity activity = (AppCompatActivity) getActivity();
					setActionBarTitle(artistName, activity, activity.getSupportActionBar());
				}
			}
		}
		((AppCompatActivity) this.getActivity()).setSupportActionBar((Toolbar) findView(ActionBarIds.toolbar));
		if (((AppCompatActivity) this.getActivity()).getSupportActionBar() != null) {
			((AppCompatActivity) this.getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			((AppCompatActivity) this.getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
		}
		// Cards start hidden, and these getters also bind their buttons; updateSections then shows
		// the upcoming card at once, while set list and video cards wait for their lists.
		getSetListCard().setVisibility(View.GONE);
		getVideoCard().setVisibility(View.GONE);
		getUpcomingCard().setVisibility(View.GONE);
		// Called only for its side effect of looking up the expand button and attaching the click
		// listener.
		getExpandButton();
		// The summary stays hidden until showBiography makes it visible.
		getSummaryLayout().setVisibility(View.GONE);
		updateSections();
		// Favorites button taps go straight to toggleFavorite.
		getInsetImages().getFavoritesButton().setOnClickListener(view -> onFavoriteClicked(view));
		super.setupPage(getView(), DisplayKey.ArtistDetails);
	}

	private void onFavoriteClicked(View view) {
		toggleFavorite();
	}

	/**
	 * Optimistic toggle: isFavorite flips and the button redraws before the request returns, while
	 * cachedIsFavorite keeps the state before the tap and chooses the request. E.g. false before
	 * the tap gives isFavorite true, an add request, an analytics event and a local insert. If the
	 * request fails, FavoriteCallback calls revertFavoriteState.
	 */
	private void toggleFavorite() {

			boolean cachedIsFavorite = isFavorite;
			isFavorite = !isFavorite;

			// notify the UI layer to update the view
			getInsetImages().updateFavoritesButton(isFavorite);
			favoriteCallback.startFavorite(artist, cachedIsFavorite);

			// The analytics event is logged only when the new state is favorite.
			if (isFavorite) {
				SharedToolkit.getEventTracker().logEvent(new AddArtistToFavoritesParams(artist.getTapId(), artist.getArtistName()));
			}
			// The local favorites store follows the state before the tap right away, without
			// waiting for the request.
			if (!cachedIsFavorite) {
				FavoritesUtil.insertFavorite(artist);
			} else {
				FavoritesUtil.removeFavoriteFromPreference(artist);
			}

	}

	/**
	 * Undoes the flip made by toggleFavorite after a failed request, redraws the button, and hides
	 * progress if every load is already done.
	 */
	private void revertFavoriteState() {
		isFavorite = !isFavorite;
		if (isDataLoaded()) {
			hideProgress();
		}
		getInsetImages().updateFavoritesButton(isFavorite);
	}

	@Override
	public void trackPageView() {
		super.trackPageView();
		// Sends page tracking with timestamp, market and device id added by buildTrackerParams.
		SharedToolkit.getExactTargetTracker().trackETArtist(buildTrackerParams());
		if (tracker != null)
			tracker.pageViewed(this.getClass(), createTrackerParams());
		// Refreshes the favorite status on every page view; favoriteStatusCallback is created in
		// setupViews, so this needs setupViews to have run.
		favoriteStatusCallback.startFavoriteStatus(artist);
	}

	private TextView getBioLabel() {
		if (bioLabel == null) {
			bioLabel = (TextView) findView(ActionBarIds.bioLabel);
		}
		return bioLabel;
	}

	private ImageButton getExpandButton() {
		if (expandButton == null) {
			expandButton = (ImageButton) findView(ActionBarIds.expandButton);
			expandButton.setOnClickListener(this);
		}
		return expandButton;
	}

	private TextView getBioText() {
		if (bioText == null) {
			bioText = (TextView) findView(ActionBarIds.bioText);
			// The bio starts collapsed at 5 lines; onClick switches between 5 and 10000.
			bioText.setMaxLines(5);
		}
		return bioText;
	}

	private LinearLayout getBioLayout() {
		if (bioLayout == null) {
			bioLayout = (LinearLayout) findView(ActionBarIds.bioLayout);
			// Tapping anywhere in the bio layout toggles the same way as the expand button.
			bioLayout.setOnClickListener(this);
		}
		return bioLayout;
	}

	private CardView getBioCard() {
		if (bioCard == null) {
			bioCard = (CardView) findView(ActionBarIds.bioCard);
		}
		return bioCard;
	}

	private CardView getUpcomingCard() {
		if (upcomingCard == null) {
			upcomingCard = (CardView) findView(ActionBarIds.upcomingCard);
			// Each card holds a button with the same id; the found button is kept so onClick can
			// match the clicked view by identity.
			upcomingButton = (Button) upcomingCard.findViewById(ActionBarIds.button);
			upcomingButton.setText(this.getResources().getString(StringIds.upcomingConcerts));
			upcomingButton.setOnClickListener(this);
		}
		return upcomingCard;
	}

	private CardView getSetListCard() {
		if (setListCard == null) {
			setListCard = (CardView) findView(ActionBarIds.setListCard);
			setListButton = (Button) setListCard.findViewById(ActionBarIds.button);
			setListButton.setText(this.getResources().getString(StringIds.setList));
			setListButton.setOnClickListener(this);
		}
		return setListCard;
	}

	private LinearLayout getSummaryLayout() {
		if (summaryLayout == null) {
			summaryLayout = (LinearLayout) findView(ActionBarIds.summaryLayout);
			// On first lookup the layout is hidden and the bio label gets artist or performer
			// wording according to isArtist.
			summaryLayout.setVisibility(View.GONE);
			if (isArtist) {
				Logger.i("Setting bio label to artist in getSummaryLayout");
				((TextView) findView(ActionBarIds.bioLabel)).setText(getString(StringIds.artistBioLabel));
			} else {
				Logger.i("Setting bio label to performer in getSummaryLayout");
				((TextView) findView(ActionBarIds.bioLabel)).setText(getString(StringIds.performerBioLabel));
			}
		}
		return summaryLayout;
	}

	private ArrayList<Video> getVideos() {
		return videos;
	}

	private ArrayList<SetList> getSetList() {
		return setList;
	}

	private CardView getVideoCard() {
		if (videoCard == null) {
			videoCard = (CardView) findView(ActionBarIds.videoCard);
			videoButton = (Button) videoCard.findViewById(ActionBarIds.button);
			videoButton.setText(this.getResources().getString(StringIds.videos));
			videoButton.setOnClickListener(this);
		}
		return videoCard;
	}

	private AduEventGlassImages getInsetImages() {
		if (glassImages == null) {
			glassImages = (AduEventGlassImages) findView(ActionBarIds.glassImages);
		}
		return glassImages;
	}

	/**
	 * Sets the Artist object and triggers another load for the performers
	 * biography. Sets the title of this view.
	 *
	 * @param newArtist The artist that we wish to show details for
	 */
	private void setArtist(Artist newArtist) {
		// A null artist is ignored, leaving the current one and the screen unchanged.
		if (newArtist == null) {
			return;
		}
		// If the loaded artist has no id but the current one does, the id is carried over so later
		// requests and the upcoming-events button still have it.
		if (StringUtils.isEmpty(newArtist.getId()) && !StringUtils.isEmpty(artist.getId())) {
			newArtist.setId(artist.getId());
		}
		artist = newArtist;

		// update the favorite state
		favoriteStatusCallback.startFavoriteStatus(artist);

		String artistName = artist.getArtistName();
		if (artistName != null) {
			getActivity().setTitle(artistName);
		}

		// A biography already on the artist is shown directly and marks the biography load done
		// without a request; otherwise a request starts and the summary stays hidden until it
		// returns.
		if (artist.isBioSet()) {
			biographyCallback.loaded = true;
			showBiography(artist.getBiography());
		} else {
			getSummaryLayout().setVisibility(View.GONE);
			biographyCallback.loadBiography();
		}
	}

	/**
	 * Sets the biography that was loaded and displays it.
	 * @param biog The Biography to use
	 */
	private void onBiographyLoaded(Biography biog) {
		// Stores the text on the current artist before showing it, then rechecks whether progress
		// can be hidden.
		artist.setBiography(biog.getText());
		showBiography(artist.getBiography());
		if (isDataLoaded()) {
			hideProgress();
		}
	}

	/**
	 * Displays the given biography if it's non-null and non-empty (after trimming).
	 * Displays the inset images.
	 * @param bio the biography text
	 */
	private void showBiography(String bio) {
		getSummaryLayout().setVisibility(View.VISIBLE);

		// Whitespace-only text counts as empty: "  " trims to length 0, so the whole bio block is
		// hidden while the summary stays visible.
		if (bio == null || bio.trim().length() < 1) {
			getBioCard().setVisibility(View.GONE);
			getBioLabel().setVisibility(View.GONE);
			getBioText().setVisibility(View.GONE);
			getExpandButton().setVisibility(View.GONE);
			getBioLayout().setVisibility(View.GONE);
		} else {
			getBioCard().setVisibility(View.VISIBLE);
			getBioText().setText(bio.trim());
			getBioLabel().setVisibility(View.VISIBLE);
			getBioText().setVisibility(View.VISIBLE);
			getExpandButton().setVisibility(View.VISIBLE);
			getBioLayout().setVisibility(View.VISIBLE);
		}

		// Redraws the inset images from the current artist, which may be the newly loaded one.
		updateInsetImages(artist);

		if (isDataLoaded()) {
			hideProgress();
		}

	}

	private void updateInsetImages(Artist artist) {
		getInsetImages().setVisibility(View.VISIBLE);
		getInsetImages().updateInsetImagesUI(artist);
		if (isDataLoaded()) {
			hideProgress();
		}
	}

	/**
	 * ANDs the loaded flags of the presenter, set list, video and biography loaders; a loader not
	 * created yet counts as loaded, so before setupViews this returns true. Favorite requests take
	 * no part.
	 */
	private boolean isDataLoaded() {
		boolean allLoaded = true;

		if (detailPresenter != null) {
			allLoaded = detailPresenter.isLoaded();
		}

		if (setListCallbackHandler != null) {
			allLoaded = allLoaded && setListCallbackHandler.isLoaded();
		}

		if (videoListCallbackHandler != null) {
			allLoaded = allLoaded && videoListCallbackHandler.isLoaded();
		}

		if (biographyCallback != null) {
			allLoaded = allLoaded && biographyCallback.isLoaded();
		}

		return allLoaded;
	}

	/**
	 * display or hide sections when the data is loaded
	 */
	private void updateSections() {
		// The upcoming card is shown without any data check.
		getUpcomingCard().setVisibility(View.VISIBLE);

		// A null list means its request has not reported yet, so the card keeps its visibility; an
		// empty list or the disabling preference hides it.
		if (getSetList() != null) {
			if (getSetList().size() < 1 || AppPreference.isDisableSetListShowADP(SharedToolkit.getApplicationContext())) {
				getSetListCard().setVisibility(View.GONE);
			} else {
				getSetListCard().setVisibility(View.VISIBLE);
			}
		}

		if (getVideos() != null) {
			// As above: a null video list leaves the card alone, an empty one hides it.
			if (getVideos().size() < 1) {
				getVideoCard().setVisibility(View.GONE);
			} else {
				getVideoCard().setVisibility(View.VISIBLE);
			}
		}

		if (isDataLoaded()) {
			hideProgress();
		}

	}

	private void setVideos(ArrayList<Video> videos) {
		this.videos = videos;
	}

	private void setSetList(ArrayList<SetList> setList) {
		this.setList = setList;
	}

	@Override
	public void onClick(View view) {
		// Buttons are compared by identity with the ones cached by the card getters.
		if (view == upcomingButton) {
			// Upcoming events need the artist id, so the tap does nothing without one.
			if (artist != null && artist.getId() != null) {
				Logger.i("upcoming concert button clicked for artist with id  " + artist.getId());
				Bundle args = new Bundle();
				args.putSerializable("ARTIST", artist);
				args.putString(ArtistUpcomingEventsActivity.KEY_EVENT_ARTIST_ID, artist.getId());
				Intent intent = ArtistUpcomingEventsActivity.Companion.prepareActivityIntent(getActivity());
				intent.putExtras(args);
				startActivity(intent);
			}
		} else if (view == setListButton) {
			if (artist != null) {
				Bundle args = new Bundle();
				args.putString("ARTIST_ID", artist.getId());
				args.putString("ARTIST_TAP_ID", artist.getTapId());
				args.putString("ARTIST_MBID", artist.getMusicBrainzId());
				args.putString("ARTIST_NAME", artist.getArtistName());
				// Passes the set list loaded here, which is still null if its request has not
				// reported.
				args.putSerializable("ARTIST_SETLIST", getSetList());
				Intent intent = SetListActivity.newIntent(getActivity());
				intent.putExtras(args);
				startActivity(intent);
			}
		} else if (view == videoButton) {
			if (artist != null) {
				Bundle args = new Bundle();
				args.putString("ARTIST_NAME", artist.getArtistName());
				args.putSerializable("ARTIST_VIDEO_LIST", getVideos());
				Intent intent = VideoActivity.newIntent(getActivity());
				intent.putExtras(args);
				startActivity(intent);
			}
		} else if (view == getExpandButton() || view == getBioLayout()) {
			// The max line count doubles as the expanded flag: below 10000 means collapsed, so it
			// grows to 10000; exactly 10000 means expanded, so it shrinks back to 5.
			if (getBioText().getMaxLines() < 10000) {
				getBioText().setMaxLines(10000);
				getExpandButton().setImageDrawable(getResources().getDrawable(DrawableIds.expandIcon));
			} else if (getBioText().getMaxLines() == 10000) {
				getBioText().setMaxLines(5);
				getExpandButton().setImageDrawable(getResources().getDrawable(DrawableIds.collapseIcon));
			}
		}
	}

	@Override
	public void onArtistLoaded(Artist artist) {
		if (artist != null) {
			Logger.i("onsuccess artist id=" + artist.getId());
			setArtist(artist);
		} else {
			hideProgress();
		}
	}

	@Override
	public void onArtistLoadFailed(Throwable throwable) {
		hideProgress();
		setArtist(artist);
	}

	@Override
	public void onRequestFinished() {
		Logger.d(this.getClass().getSimpleName() + ".onFinish()");
		detailPresenter.cancel();
	}

	@Override
	protected TrackerParams createTrackerParams() {
		TrackerParams params = new TrackerParams();
		if (artist != null)
			params.setArtistParam(artist);
		params.setPlatform("Native");
		return params;
	}

	/**
	 * Extends the base parameters with timestamp, browse market and device id for page tracking.
	 */
	private TrackerParams buildTrackerParams() {
		TrackerParams params = createTrackerParams();
		params.setTimeStamp(TrackerUtil.getCurrentTimestamp());
		params.setBrowseMarket(UserPreference.getCurrentMarketId(SharedToolkit.getApplicationContext()));
		params.setDeviceId(TrackerUtil.getDeviceId());
		if (artist != null)
			params.setArtistParam(artist);
		return params;
	}

	/**
	 * add the artist to firebase app indexing; called from the fragment's onStart method
	 */
	private void startAppIndexing() {

		// Rebuilds the static URI if it is null and builds the action only with an artist and a
		// live activity. If building throws, the error is logged and any action kept from an
		// earlier start is still used.
		try {
			if (ArtistDetailFragment.appIndexUri == null) {
				ArtistDetailFragment.appIndexUri = Uri.parse(String.format("android-app://%s/events/artist/", getActivity().getPackageName()));
			}

			if (artist != null && ArtistDetailFragment.appIndexUri != null && !getActivity().isFinishing()) {
				appIndexAction = FirebaseIndexingUtil.getArtistViewAction(artist, appIndexUri, webArtistUri);
			}

		} catch (FirebaseAppIndexingInvalidArgumentException e) {
			Logger.e("FirebaseAppIndexingInvalidArgumentException", e);
		}

		// appIndexingStarted is set only when an action was actually started.
		if (appIndexAction != null) {
			FirebaseUserActions.getInstance().start(appIndexAction);
			appIndexingStarted = true;
		}
	}

	/**
	 * remove the index from firebase app indexing; called from the fragment's onStop method
	 */
	private void stopAppIndexing() {
		// Ends the action begun in startAppIndexing.
		if (appIndexAction != null) {
			FirebaseUserActions.getInstance().end(appIndexAction);
		}
	}

	/**
	 * Asks ArtistFetcher.checkFavorite about the artist. The Boolean result overwrites isFavorite
	 * and redraws the button; on failure the button is redrawn from the current local value.
	 */
	class FavoriteStatusCallback implements DataCallback {

		DataActionHandler handle;

		private FavoriteStatusCallback() {
		}

		@Override
		public void onSuccess(Object data) {
			onFavoriteStatusLoaded((Boolean) data);
		}

		public void startFavoriteStatus(Artist artist) {
			// Only one status request runs at a time; a newer one replaces the older.
			if (handle != null) {
				cancelFavoriteStatus();
			}

			handle = ArtistFetcher.checkFavorite(artist, this);
		}

		public void onFavoriteStatusLoaded(Boolean data) {
			isFavorite = data;
			Logger.d("  isFavoriteHandler.onSuccess()   = " + this.getClass().getSimpleName() + ", " + isFavorite);
			getInsetImages().updateFavoritesButton(isFavorite);
		}

		@Override
		public void onFailure(Throwable e) {
			Logger.d( this.getClass().getSimpleName() + " isFavoriteHandler.onFailure()");
			getInsetImages().updateFavoritesButton(isFavorite);
		}

		@Override
		public void onFinish() {
			Logger.d( this.getClass().getSimpleName() + ".onFinish()");
			// Releases the handle once the request is over, whether it succeeded or failed.
			cancelFavoriteStatus();
		}

		@Override
		public void onProgress(Progress progress) {
		}

		public void cancelFavoriteStatus() {
			if (handle != null) {
				handle.cancel();
			}
			handle = null;
		}
	}

	/**
	 * Sends a remove when the artist was a favorite before the tap and an add otherwise. Success
	 * only logs, since the UI was already updated; failure shows a toast and reverts the flag and
	 * button.
	 */
	class FavoriteCallback implements DataCallback {
		DataActionHandler handle;

		private FavoriteCallback() {
		}

		@Override
		public void onSuccess(Object data) {
			onFavoriteSaved((Boolean) data);
		}

		public void startFavorite(Artist artist, boolean cachedIsFavorite) {
			if (handle != null) {
				cancelFavorite();
			}
			if (cachedIsFavorite) {
				handle = ArtistFetcher.removeFavorite(artist, this);
			} else {
				handle = ArtistFetcher.addFavorite(artist, this);
			}
		}

		public void onFavoriteSaved(Boolean data) {
			Logger.d( this.getClass().getSimpleName() + " DoArtistFavoriteHandler.onSuccess()");
		}

		@Override
		public void onFailure(Throwable e) {
			Toast.makeText(getAppContext(), "Unable to set favorite", Toast.LENGTH_SHORT).show();
			revertFavoriteState();
		}

		@Override
		public void onFinish() {
			Logger.d( this.getClass().getSimpleName() + ".onFinish()");
			cancelFavorite();
		}

		@Override
		public void onProgress(Progress progress) {
		}

		public void cancelFavorite() {
			if (handle != null) {
				handle.cancel();
			}
			handle = null;
		}
	}

	/**
	 * Loads set lists. loaded is set only in onFinish, after onSuccess or onFailure stored a list,
	 * and updateSections then shows or hides the card.
	 */
	class SetListCallback implements DataCallback {
		boolean loaded = false;
		DataActionHandler handle;

		private SetListCallback() {
		}

		@Override
		public void onSuccess(Object data) {
			handleSetList((List<SetList>) data);
		}

		public void loadSetList() {
			if (handle != null) {
				cancelSetList();
			}
			handle = ArtistFetcher.getSetLists(artist, this);
		}

		public void handleSetList(List<SetList> data) {
			Logger.i(" .onSuccess()" + this.getClass().getSimpleName());
			// The cast requires the fetcher to deliver an ArrayList.
			ArrayList<SetList> set = (ArrayList<SetList>) data;
			setSetList(set);
		}

		@Override
		public void onFailure(Throwable e) {
			Logger.i(" .onFailure()" + this.getClass().getSimpleName());
			// Network failures also show the shared network error; any failure stores an empty
			// list so the card ends up hidden.
			if (Utils.isNetworkError(e)) {
				showNetworkError();
			}
			setSetList(new ArrayList<SetList>());
		}

		public boolean isLoaded() {
			return loaded;
		}

		@Override
		public void onFinish() {
			Logger.d( this.getClass().getSimpleName() + ".onFinish()");
			loaded = true;
			updateSections();
			cancelSetList();
		}

		@Override
		public void onProgress(Progress progress) {
		}

		public void cancelSetList() {
			if (handle != null) {
				handle.cancel();
			}
			handle = null;
		}
	}

	/**
	 * Same flow as SetListCallback for videos: a list is stored on success or failure, and
	 * onFinish marks it loaded and updates the sections.
	 */
	class VideoListCallback implements DataCallback {
		boolean loaded = false;
		DataActionHandler handle;

		private VideoListCallback() {
		}

		@Override
		public void onSuccess(Object data) {
			handleVideoList((List<Video>) data);
		}

		public void loadVideoList() {
			if (handle != null) {
				cancelVideoList();
			}
			handle = ArtistFetcher.getVideos(artist, this);
		}

		public void handleVideoList(List<Video> data) {
			Logger.d(this.getClass().getSimpleName() + ".onSuccess()");
			// The cast requires the fetcher to deliver an ArrayList.
			ArrayList<Video> vids = (ArrayList<Video>) data;
			setVideos(vids);
		}

		@Override
		public void onFailure(Throwable e) {
			Logger.d(this.getClass().getSimpleName() + ".onFailure()");
			setVideos(new ArrayList<Video>());
			if (Utils.isNetworkError(e)) {
				showNetworkError();
			}
		}

		public boolean isLoaded() {
			return loaded;
		}

		@Override
		public void onFinish() {
			Logger.d( this.getClass().getSimpleName() + ".onFinish()");
			loaded = true;
			updateSections();
			cancelVideoList();
		}

		@Override
		public void onProgress(Progress progress) {
		}

		public void cancelVideoList() {
			if (handle != null) {
				handle.cancel();
			}
			handle = null;
		}
	}

	/**
	 * Loads the biography by the artist's tap id. Unlike the list loaders, loaded is set in
	 * onSuccess and onFailure rather than onFinish, and setArtist sets it directly when the
	 * biography is already present.
	 */
	class BiographyCallback implements DataCallback {
		boolean loaded = false;
		DataActionHandler handle;

		private BiographyCallback() {
		}

		@Override
		public void onSuccess(Object data) {
			handleBiography((Biography) data);
		}

		public void loadBiography() {
			if (handle != null) {
				cancelBiography();
			}
			handle = ArtistFetcher.getBiography(artist.getTapId(), this);
		}

		public void handleBiography(Biography data) {
			Logger.d(this.getClass().getSimpleName() + ".onSuccess()");
			loaded = true;
			onBiographyLoaded(data);
		}

		@Override
		public void onFailure(Throwable e) {
			// A failure leaves the summary hidden, as setArtist left it, and only lets the
			// progress check go ahead.
			loaded = true;
			if (isDataLoaded()) {
				hideProgress();
			}
		}

		public boolean isLoaded() {
			return loaded;
		}
		@Override
		public void onFinish() {
			Logger.d(this.getClass().getSimpleName() + ".onFinish()");
			cancelBiography();
		}
		@Override
		public void onProgress(Progress progress) {
		}

		public void cancelBiography() {
			if (handle != null) {
				handle.cancel();
			}
			handle = null;
		}
	}
}
