/*
 * Groups artist items into an expandable list by each item's section string: a header list keeps
 * groups in first-seen order and a map holds each group's items. Each row has a check box that
 * toggles the artist's deleted flag. The first check starts a contextual action mode whose title
 * counts the selected artists. Its trash action opens a confirm dialog; on OK, each flagged artist
 * gets a delete request through DataServices and is removed locally, and emptied groups are
 * dropped. A failed request clears the flag and puts the item back through setData. Ending the
 * action mode clears every flag and the count.
 */
package com.dranotix.mobile.android.library.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;
import com.obrenor.app.Utils;
import com.obrenor.app.model.Artist;
import com.obrenor.app.model.ui.AdapterItemArtist;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.dataservices.DataServices;
import com.dranotix.mobile.android.library.ui.views.SectionHeaderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

/**
 *
 * Adapts a list of artists into a data model that the expandable list view
 * can display. Utilized by the Favorite Artists section in ADU.
 *
 */
public class ExpandableSelectableArtistListAdapter extends TmExpandableMultipleChoiceListAdapter
        implements DataCallback<Boolean> {

    /**
     * Group order for the list view; each entry is a key into listDataChild.
     */
    private List<String> listDataHeader;
    /**
     * Section name to that group's items. getGroup, getChild and getChildrenCount all go through
     * listDataHeader to reach this map.
     */
    private HashMap<String, List<AdapterItemArtist>> listDataChild;

    private boolean editing = false;
    private Context context;
    private LayoutInflater layoutInflater;

    /**
     * Non-null only while the selection action mode is shown; onDestroyActionMode sets it back to
     * null.
     */
    private ActionMode mActionMode;
    /**
     * Number of checked artists, shown in the action mode title. It goes up or down by one on each
     * check-box click and is reset to 0 when the action mode ends.
     */
    private int numSelectedArtists;
    /**
     * One builder is reused for every confirm dialog, so each dialog overwrites the message and
     * buttons set for the one before.
     */
    private AlertDialog.Builder builder;

    public ExpandableSelectableArtistListAdapter(Context context) {
        this.context = context;
        this.builder = new AlertDialog.Builder(context, com.dranotix.android.shared.R.style.rebrand_DialogTheme);

        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<AdapterItemArtist>>();
        layoutInflater = LayoutInflater.from(context);
    }

    public void toggleEditMode() {
        // Leaving edit mode clears all deletion flags so no check box stays ticked.
        editing = !editing;

        if (editing == false) {
            resetArtistDeletionFlags();
        }

        Timber.i("editing=" + editing);
        notifyDataSetInvalidated();
    }

    public void cancelEditMode() {
        // Does nothing unless editing. Finishing the action mode makes the framework call
        // onDestroyActionMode, which also resets the count and mActionMode.
        if (editing) {
            editing = false;
            resetArtistDeletionFlags();

            Timber.i("editing=" + editing);
            if (mActionMode != null) {
                mActionMode.finish();
            }
            notifyDataSetInvalidated();
        }
    }

    public void resetArtistDeletionFlags() {
        // Goes through getArtists, which skips items whose artist is null.
        for (Artist artist : getArtists()) {
            if (artist != null) {
                artist.setDeleted(false);
            }
        }
        notifyDataSetInvalidated();
    }

    /**
     * Flattens every group's artists. The order follows HashMap key iteration, not the group order
     * shown on screen.
     */
    public List<Artist> getArtists() {
        List<Artist> artistList = new ArrayList<Artist>();

        // for all the headers
        for (String headerKey : listDataChild.keySet()) {
            // for all of the artists
            for (AdapterItemArtist artistResult : listDataChild.get(headerKey)) {
                Artist artistData = artistResult.getArtist();
                if (artistData != null) {
                    artistList.add(artistData);
                }
            }
        }

        return artistList;
    }

    /**
     * Returns the adapter items whose artists are marked for deletion.
     */
    private List<AdapterItemArtist> getAdapterItemArtistsToDelete() {
        List<AdapterItemArtist> artistResultList = new ArrayList<AdapterItemArtist>();

        // for all the headers
        for (String headerKey : listDataChild.keySet()) {
            // for all of the artists
            for (AdapterItemArtist artistResult : listDataChild.get(headerKey)) {
                // Assumes each item has a non-null artist; setData only adds items that have one.
                if (artistResult.getArtist().isDeleted()) {
                    artistResultList.add(artistResult);
                }
            }
        }

        return artistResultList;
    }

    public void clear() {
        // Replaces both collections without notifying, so the list shows the old rows until the
        // next notify.
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<AdapterItemArtist>>();
    }

    /**
     * Appends to the existing groups rather than replacing them. A section not seen before gets a
     * header at the end of the group order. Example: items in sections A, B, A give headers [A,
     * B], with two items under A. The header is created before the null-artist check, so a section
     * whose items all lack an artist still gets an empty group.
     */
    public void setData(List<AdapterItemArtist> artistItemlist) {
        for (int x = 0; x < artistItemlist.size(); x++) {

            String section = artistItemlist.get(x).getSection();
            List<AdapterItemArtist> artistList = listDataChild.get(section);

            if (artistList == null) {
                listDataHeader.add(section);
                artistList = new ArrayList<AdapterItemArtist>();
                listDataChild.put(section, artistList);
            }
            if (artistItemlist.get(x).getArtist() != null) {
                artistList.add(artistItemlist.get(x));
            }
        }
        notifyDataSetChanged();
    }

    private void removeArtistFromDataSet(AdapterItemArtist artistResult) {
        // for all the headers
        for (String headerKey : listDataChild.keySet()) {
            List<AdapterItemArtist> artistList = listDataChild.get(headerKey);
            // List.remove drops only the first equal element, and every group holding the item is
            // checked.
            if (artistList.contains(artistResult)) {
                artistList.remove(artistResult);
            }
        }
    }

    /**
     * Headers are collected first and removed in a second loop, because removing from
     * listDataHeader while iterating over it would throw ConcurrentModificationException.
     */
    private void removeEmptyHeaders() {
        List<String> headerRemoveList = new ArrayList<String>();
        for (String header : listDataHeader) {
            if (listDataChild.get(header).size() == 0) {
                headerRemoveList.add(header);
            }
        }

        for (String header : headerRemoveList) {
            listDataHeader.remove(header);
            listDataChild.remove(header);
        }
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are just positions and hasStableIds is false, so the list view does not track rows
        // across data changes.
        return childPosition;
    }

    @Override
    public AdapterItemArtist getChild(int groupPosition, int childPosititon) {
        String header = listDataHeader.get(groupPosition);
        return listDataChild.get(header).get(childPosititon);
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {
        // Recycled views already carry the ViewHolder tag that createView set; new views are built
        // with that tag in place.
        if (convertView == null) {
            convertView = createView();
        }

        updateView(convertView, getChild(groupPosition, childPosition));

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true; // return false for non-selectable items
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        String header = listDataHeader.get(groupPosition);
        return listDataChild.get(header).size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public String getGroup(int groupPosition) {
        return listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return listDataHeader.size();
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    public int getTotalChildCount() {
        int count = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            count += getChildrenCount(i);
        }
        return count;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String headerTitle = getGroup(groupPosition);

        return SectionHeaderView.createFavoriteListSectionHeader(context, headerTitle);
    }

    public void updateView(View view, AdapterItemArtist model) {

        // A missing view or item leaves the row as it is.
        if (view == null || model == null) {
            return;
        }
        ViewHolder viewholder = (ViewHolder) view.getTag();
        setViewToSectionElement(view, viewholder, model.getArtist(), false, null);

    }

    public void setViewToSectionElement(View view, ViewHolder viewHolder, Artist model, boolean displaySectionLabel,
            String section) {
        Utils.getEventDateDisplayFormatter();
        // Even when the label is requested, the header view is set to GONE again further down, so
        // it ends up hidden on every call.
        if (displaySectionLabel) {
            viewHolder.headerView.setVisibility(View.VISIBLE);
            viewHolder.headerView.setText(section);
            viewHolder.headerView.setEnabled(false);
            viewHolder.headerView.setFocusable(false);
            viewHolder.headerView.setFocusableInTouchMode(false);
        } else {
            viewHolder.headerView.setVisibility(View.GONE);
        }

        viewHolder.artistName.setVisibility(View.VISIBLE);
        viewHolder.artistName.setText(model.getArtistName());
        viewHolder.headerView.setVisibility(View.GONE);

        // Storing the artist on the check box lets its shared click handler tell which artist a
        // recycled row is showing.
        viewHolder.artistCheck.setTag(R.id.venue_check, model);
        // The check state mirrors the artist's deleted flag, so ticks survive scrolling and are
        // cleared whenever the flags are reset.
        viewHolder.artistCheck.setChecked(model.isDeleted());
    }

    /**
     *
     * @return a newly created view for artist information
     */
    public View createView() {
        // Inflated with no parent, so the layout's root layout params are not applied.
        View view = layoutInflater.inflate(R.layout.listitem_adu_favorite_artist, null);
        final ViewHolder holder = new ViewHolder();

        holder.headerView = (TextView) view.findViewById(R.id.listview_header_title);
        holder.artistName = (TextView) view.findViewById(R.id.artist_title);
        holder.artistCheck = (CheckedTextView) view.findViewById(R.id.artist_check);
        holder.artistCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Artist artist = (Artist) v.getTag(R.id.venue_check);
                // The flag flips first. CheckedTextView does not toggle itself on click, so
                // isChecked below still shows the state from the last bind: a checked box means
                // this click deselects the artist.
                toggleDeletionFlag(artist);
                if (mActionMode != null) {
                    if (holder.artistCheck.isChecked()) {
                        mActionMode.setTitle(String.valueOf(--numSelectedArtists) + " Selected");
                        // Deselecting the last artist closes the action mode, which also resets
                        // the flags and count in onDestroyActionMode.
                        if (numSelectedArtists == 0) {
                            mActionMode.finish();
                            editing = false;
                        }
                    } else {
                        mActionMode.setTitle(String.valueOf(++numSelectedArtists) + " Selected");
                        Timber.i("checkbox is checked");
                    }
                } else {
                    // The first selection starts the action mode with a count of 1; later clicks
                    // only update its title.
                    editing = true;
                    mActionMode = v.startActionMode(new ExpandableSelectableArtistListAdapter.ActionBarCallBack());
                    mActionMode.setTitle(String.valueOf(++numSelectedArtists) + " Selected");

                }

            }
        });

        view.setTag(holder);

        return view;
    }

    public void toggleDeletionFlag(Artist artist) {
        artist.setDeleted(!artist.isDeleted());

        Timber.i("toggleDeletionFlag:  " + artist.isDeleted());
        // Invalidating makes the list view rebind every row, so the check box reflects the new
        // flag.
        notifyDataSetInvalidated();
    }

    private void deleteFlaggedVenues() {
        // Flagged items are collected before anything is removed, because the removal loop changes
        // the same lists this scan reads.
        List<AdapterItemArtist> artistsToDelete = getAdapterItemArtistsToDelete();
        // Delete from the underlying data source.
        for (AdapterItemArtist artistResult : artistsToDelete) {
            // One request per artist, each with its own callback. The rows are removed locally
            // straight away, without waiting for the results.
            DataServices.deleteArtistFavorite(artistResult.getArtist(), deleteCallback(artistResult));
        }

        // Delete from the adapter.
        for (AdapterItemArtist artistResult : artistsToDelete) {
            removeArtistFromDataSet(artistResult);
        }

        removeEmptyHeaders();

        notifyDataSetInvalidated();
        notifyDataSetChanged();
    }

    /**
     * Wraps the adapter's own callback methods for one item, so a failure knows which item to
     * restore.
     */
    private DataCallback<Boolean> deleteCallback(final AdapterItemArtist artistResult) {
        return new DataCallback<Boolean>() {
            @Override
            public void onFailure(Throwable throwable) {
                ExpandableSelectableArtistListAdapter.this.onFailure(throwable);
                // The server still holds this favorite, so the row is shown again.
                artistResult.getArtist().setDeleted(false);
                List<AdapterItemArtist> restored = new ArrayList<AdapterItemArtist>();
                restored.add(artistResult);
                // setData appends the item under its section, recreating the header if
                // removeEmptyHeaders had dropped it, so the item comes back at the end of its
                // group.
                setData(restored);
            }

            @Override
            public void onSuccess(Boolean result) {
                ExpandableSelectableArtistListAdapter.this.onSuccess(result);
            }

            @Override
            public void onFinish() {
                ExpandableSelectableArtistListAdapter.this.onFinish();
            }

            @Override
            public void onProgress(Progress progress) {
                ExpandableSelectableArtistListAdapter.this.onProgress(progress);
            }
        };
    }

    @Override
    public void onFailure(Throwable throwable) {
        Timber.i("delete messages onFailure, throwable=" + throwable);
    }

    @Override
    public void onSuccess(Boolean result) {
        Timber.i("delete messages onSuccess, result=" + result);
        // Invalidates the list once a delete request succeeds.
        notifyDataSetInvalidated();
    }

    @Override
    public void onFinish() {
        // Nothing to do on finish yet.
    }

    @Override
    public void onProgress(Progress progress) {

    }

    public static class ViewHolder {
        TextView headerView;
        TextView artistName;
        CheckedTextView artistCheck;
    }

    class ActionBarCallBack implements ActionMode.Callback {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            MenuInflater mMenuInflater = mode.getMenuInflater();
            mMenuInflater.inflate(R.menu.menu_textual_action_bar, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the framework the menu was not changed.
            return false;
        }

        @Override
        public boolean onActionItemClicked(final ActionMode mode, MenuItem item) {
            final int itemId = item.getItemId();
            if (itemId == R.id.tm_textual_action_bar_trash_can) {
                // The message depends on the selection count. With a count of 0, the reused
                // builder keeps whatever message it was last given.
                if (numSelectedArtists == 1) {
                    builder.setMessage(R.string.tm_delete_artist_from_favorites);
                } else if (numSelectedArtists > 1) {
                    String numUnfollowArtistText =
                            String.format(context.getResources().getString(R.string.tm_delete_artists_from_favorites),
                                    numSelectedArtists);
                    builder.setMessage(numUnfollowArtistText);
                }

                builder.setCancelable(true);
                // OK deletes the flagged artists first and then finishes the action mode. This
                // order matters because onDestroyActionMode clears the flags, which
                // deleteFlaggedVenues reads.
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Timber.i("selected artists deleted");

                        deleteFlaggedVenues();

                        mActionMode.finish();
                    }
                });

                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Timber.i("dialog box is dismissed");
                        // Cancel closes the dialog and also ends the action mode, which clears
                        // every selection.
                        dialog.cancel();
                        mActionMode.finish();
                    }
                });

                builder.create().show();

                return true;
            }
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            Timber.i("invoked when DONE button is clicked");
            resetArtistDeletionFlags();
            editing = false;
            numSelectedArtists = 0;
            mActionMode = null;
        }
    }
}
