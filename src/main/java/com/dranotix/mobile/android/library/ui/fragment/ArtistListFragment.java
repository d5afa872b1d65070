/*
 * Lists artists either for one event or for a set-list index key, and opens a detail or set-list
 * screen when a row is tapped. setupViews picks the mode from the intent extras and starts a fetch
 * through one of two inner DataCallback classes. Each callback holds its own DataActionHandler. On
 * success it hides progress and routes by result count: exactly one artist goes straight to the
 * artist detail screen, several fill the shared adapter via showArtists, and zero shows the
 * no-results view. cancelPendingRequests and each callback's onFinish clear the pending handlers,
 * so a new fetch starts from a clean state.
 */
package com.dranotix.mobile.android.library.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;
import com.obrenor.app.Utils;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.mobile.android.library.activity.ArtistDetailActivity;
import com.dranotix.mobile.android.library.activity.ArtistListActivity;
import com.dranotix.mobile.android.library.activity.SetListActivity;

import java.util.List;

import com.obrenor.app.AppResources;
import com.obrenor.app.model.Artist;
import com.obrenor.app.ws.ArtistFetcher;
import com.dranotix.mobile.android.library.ui.adapter.ArtistListAdapter;
import com.obrenor.app.util.Logger2;
import com.obrenor.app.model.MobileAd;
import com.dranotix.android.shared.util.StringUtils;

public class ArtistListFragment extends AbstractTabFragment implements OnItemClickListener{
	/**
	 * Created in setupViews, so the cancel path null-checks it in case requests are cancelled
	 * before the views were set up.
	 */
	private SetListIndexCallback setListCallback;
	private ArtistLookupCallback lookupCallback;
	private ListView listView;
	private ArtistListAdapter artistAdapter;
	
	/**
	 * Empty until applySetListFilter sets it from the index key; refreshTitle pushes it to the
	 * activity title.
	 */
	private String title = "";
	/**
	 * Becomes true only once an index filter has been applied; onItemClick uses it to open set
	 * lists instead of artist details.
	 */
	private boolean setListMode = false;
    /**
     * Read from IS_ARTIST in onCreate, defaulting to true, and forwarded in every bundle that
     * opens the artist detail screen.
     */
    private boolean isArtist   = true;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        isArtist = getIntentExtras().getBoolean("IS_ARTIST", true);
	}
	
	@Override
	public void cancelPendingRequests() {
		super.cancelPendingRequests();
		
		if ( setListCallback != null ){
			setListCallback.cancelFetch();
		}
		
		if ( lookupCallback != null ){
			lookupCallback.cancelLookup();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		SharedToolkit.getTracker().pageViewed(getClass(), new TrackerParams());

    }
	
	@Override
	public int getLayoutResId() {
		return AppResources.LayoutIds.artistListLayout;
	}
	
	@Override
	public void refreshTitle() {
		super.refreshTitle();
		getActivity().setTitle(this.title);
	}
	
	@Override
	public void setupViews() {
		super.setupViews();
		
		lookupCallback = new ArtistLookupCallback();
		setListCallback = new SetListIndexCallback();
		
		String eventId = getIntentExtras().getString("EVENT_ID");
		
		if ( !StringUtils.isEmpty(eventId)){
			this.lookupCallback = new ArtistLookupCallback();
			this.lookupCallback.lookupArtist(eventId);
			showProgress();
			
			ArtistListActivity activity = ((ArtistListActivity)getActivity());
			setupActionBar(getString(AppResources.StringIds.noArtistsMessage), activity, activity.getSupportActionBar());	
		} else {
		
			// The same index array is passed with either kind of key.
			String[] indexArray = getIntentExtras().getStringArray("SETLIST_INDEX_ARRAY");

			String key = getIntentExtras().getString("SETLIST_ALPHA_KEY");
			if ( !StringUtils.isEmpty(key)){

				applySetListFilter(key, indexArray, false);

			} else {

				key = getIntentExtras().getString("SETLIST_OTHER");

				if ( !StringUtils.isEmpty(key)){

					applySetListFilter(key, indexArray, true);

				} 
			}

			// Runs after applySetListFilter so that the title already holds the upper-cased key.
			refreshTitle();
			getListView().setVisibility(View.VISIBLE);
			// In event mode, initPage runs later from showArtists instead, once results arrive.
			super.initPage(getView(), MobileAd.DisplayKey.ArtistList);
		}
	}
	
	/**
	 * For the "other" key, a null key is passed, so the fetcher gets only the index array; the key
	 * still becomes the title. For example, " abc " becomes "ABC". Callers pass a non-empty key,
	 * so the toUpperCase call has a value to work on.
	 */
	private void applySetListFilter(String key, String[] indexArray, boolean otherFlag){
		this.setListCallback.fetchIndexed(otherFlag ? null : key, indexArray);
		showProgress();

		this.title = key.toUpperCase().trim();
		this.setListMode = true;
	}
	
	/**
	 * Lazily created and shared by the list view and both callbacks, so they all see the same
	 * data.
	 */
	public ArtistListAdapter getAdapter() {
		if ( this.artistAdapter == null ){
			this.artistAdapter = new ArtistListAdapter(getViewContext());
		}
		return artistAdapter;
	}

	/**
	 * Looks up the list once and wires the click listener and adapter on first use. It needs the
	 * inflated layout that findView searches.
	 */
	private ListView getListView() {
		if ( listView == null ){
			listView = (ListView) findView(AppResources.ResourceIds.listId);
			listView.setOnItemClickListener(this);
			listView.setAdapter(getAdapter());
		}
		return listView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Artist artist = null;
		
		// Only clicks coming from this fragment's own list resolve to an artist; any other parent
		// leaves artist null and the click is ignored.
		if ( getListView() == parent ){
			artist = (Artist)getAdapter().getItem(position);
		}
		
		if ( artist != null ){

			if ( this.setListMode ){
				this.openSetList(artist);
			} else {
				Bundle bundle = new Bundle();
				bundle.putSerializable("ARTIST", artist );
                bundle.putBoolean("IS_ARTIST", isArtist);

				Intent intent = ArtistDetailActivity.Companion.prepareActivityIntent(getActivity());
				intent.putExtras(bundle);
				startActivity(intent);
			}
		}
	}
	
	/**
	 * Sends the artist's identifiers as separate strings. These keys match the ones
	 * ArtistSetListsFragment.setupViews reads to rebuild an Artist.
	 */
	private void openSetList( Artist artist ){
		Bundle bundle = new Bundle();
		
		bundle.putString("ARTIST_ID", artist.getId());
		bundle.putString("ARTIST_TAP_ID", artist.getTapId());
		bundle.putString("ARTIST_MBID", artist.getMusicBrainzId());
		bundle.putString("ARTIST_NAME", artist.getArtistName());

		Intent intent = SetListActivity.newIntent(getActivity());
		intent.putExtras(bundle);
		startActivity(intent);
	}
	
	/**
	 * Replaces the adapter contents, notifies the list, and then runs the page setup that the
	 * event path deferred.
	 */
	private void showArtists( List<Artist> artists ){
		getListView().setVisibility(View.VISIBLE);
		getAdapter().setList(artists);
		getAdapter().notifyDataSetChanged();
		
		super.initPage(getView(), MobileAd.DisplayKey.ArtistList);
	}
	
	/**
	 * DataCallback that loads the artists of an event.
	 */
	class ArtistLookupCallback implements DataCallback {
		/**
		 * Non-null while a lookup is pending; cancelLookup clears it.
		 */
		DataActionHandler handler;

		private ArtistLookupCallback() {
		}
				
		@SuppressWarnings("unchecked")
		@Override
		public void onSuccess(Object object ) {
			onArtistsLoaded((List<Artist>)object);
		}

		/**
		 * Cancels any pending lookup first, so only the newest request is tracked by handler.
		 */
		public void lookupArtist( String eventId ){
			
			if ( this.handler != null ){
				cancelLookup();
			}

			handler = ArtistFetcher.requestArtistsForEvent(eventId, this);
		}
		
		/**
		 * A null list only hides progress and shows nothing. A size of 1 opens
		 * ArtistDetailFragment with request code 9000, more than 1 fills the list, and 0 shows no
		 * results.
		 */
		public void onArtistsLoaded( List<Artist> artists ){
			Logger2.debug("Success  " + (artists != null ? artists.size() : 0));
			hideProgress();
	
			if ( artists != null ){
				if (artists.size() == 1 ){
					
					Bundle bundle = new Bundle();
					bundle.putSerializable("ARTIST", artists.get(0));
                    bundle.putBoolean("IS_ARTIST", isArtist);
					ArtistDetailActivity.Companion.prepareActivityIntent(getActivity());
					openFragmentForResult(ArtistDetailFragment.class, bundle, 9000 );
					
				} else if ( artists.size() > 0 ){
                    showArtists(artists);
				} else {
					showNoResults();
				}
			}
		}

		@Override
		public void onFailure(Throwable e) {
			Logger2.debug("---> onFailure");
			hideProgress();
		}

		@Override
		public void onFinish() {
			cancelLookup();
		}

		@Override
		public void onProgress(Progress progress) {
		}


		/**
		 * Safe to call repeatedly; after the first call, handler is null and nothing else happens.
		 */
		public void cancelLookup() {
			if ( handler != null ){
				handler.cancel();
			}
			handler = null;
		}
	}
	
	/**
	 * Implementation of the DataCallback interface. This class handles all page responses for the 
	 * services that return the data required to render the list of artists on the page.
	 */
	class SetListIndexCallback implements DataCallback {
		/**
		 * Non-null while an index fetch is pending; cancelFetch clears it.
		 */
		DataActionHandler handler;

		private SetListIndexCallback() {
		}
				
		@SuppressWarnings("unchecked")
		@Override
		public void onSuccess( Object object ) {
			onArtistsLoaded((List<Artist>)object);
		}

		/**
		 * The key is null in "other" mode, leaving the index array as the only filter.
		 */
		public void fetchIndexed( String key, String[] indexArray ){
			
			if ( this.handler != null ){
				cancelFetch();
			}

			handler = ArtistFetcher.requestArtistsByIndex( key, indexArray, this);
		}
		
		/**
		 * Same routing as the event lookup, except that a single artist starts
		 * ArtistDetailActivity for result 9000 instead of opening a fragment.
		 */
		public void onArtistsLoaded( List<Artist> artists ){
			Logger2.debug("Success  " + (artists != null ? artists.size() : 0));
			hideProgress();
	
			if ( artists != null ){
				if (artists.size() == 1 ){
					
					Bundle bundle = new Bundle();
					bundle.putSerializable("ARTIST", artists.get(0));
                    bundle.putBoolean("IS_ARTIST", isArtist);
					Intent intent = ArtistDetailActivity.Companion.prepareActivityIntent(getActivity());

					intent.putExtras(bundle);
					startActivityForResult(intent, 9000 );
					
				} else if ( artists.size() > 0 ){
                    showArtists(artists);
				} else {
					showNoResults();
				}
			}
		}

		@Override
		public void onFailure(Throwable e) {
			Logger2.debug("---> onFailure");
			hideProgress();
			
			// Unlike the event lookup, a connection failure here also shows the connection error
			// view.
			if ( Utils.isConnectionError(e) ){
				showConnectionError();
			}
		}

		@Override
		public void onFinish() {
			cancelFetch();
		}

		@Override
		public void onProgress(Progress progress) {
		}


		public void cancelFetch() {
			if ( handler != null ){
				handler.cancel();
			}
			handler = null;
		}
	}
}
