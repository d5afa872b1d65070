/*
 * Shows favorite venues grouped into collapsible sections and lets the user flag several of them
 * for deletion through a contextual action bar. setData groups items by section into
 * listDataHeader and listDataChild; listDataHeader fixes group order by first appearance, and
 * listDataChild maps each section to its rows. The expandable-list callbacks read both by group
 * index. Tapping a row's check mark toggles the venue's deleted flag, counts the selection and
 * starts or updates an ActionMode, whose trash item asks for confirmation before
 * deleteFlaggedVenues sends one delete request per flagged venue. The deleted flag on each Venue
 * is the shared selection state, and it is cleared whenever the action mode ends or edit mode is
 * switched off.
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
import com.obrenor.app.model.Venue;
import com.obrenor.app.model.ui.AdapterItemVenue;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.dataservices.DataServices;
import com.dranotix.mobile.android.library.ui.views.SectionHeaderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

public class ExpandableSelectableVenueListAdapter extends TmExpandableMultipleChoiceListAdapter implements
        DataCallback<Boolean> {
    /**
     * Section titles in display order, so an index here equals a group position; each title is
     * also a key of listDataChild.
     */
    private List<String> listDataHeader;
    /**
     * Rows per section title; a list can become empty after deletions until removeEmptyHeaders
     * prunes it.
     */
    private HashMap<String, List<AdapterItemVenue>> listDataChild;
    private LayoutInflater layoutInflater;
    private boolean editing = false;
    private Context context;
    /**
     * Non-null only while the contextual action bar is shown; the row click listener uses it to
     * choose between starting a mode and updating the count, and onDestroyActionMode sets it back
     * to null.
     */
    private ActionMode mActionMode;

    /**
     * Number of rows checked in the current action mode, shown in its title and used to pick the
     * singular or plural confirmation message; reset to 0 when the mode ends.
     */
    private int numSelectedVenue;
    /**
     * One builder is reused for every confirmation, so each trash click sets its message and
     * buttons again before creating a new dialog.
     */
    private AlertDialog.Builder builder;

    /**
     * Row views cached on the inflated view's tag by createView and read back in updateView, so
     * findViewById runs once per row view.
     */
    public static class ViewHolder {
        TextView venueName;
        TextView venueAddr;
        CheckedTextView venueCheck;
        TextView headerView;
    }

    public ExpandableSelectableVenueListAdapter(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(context, com.dranotix.android.shared.R.style.rebrand_DialogTheme);
        this.listDataHeader = new ArrayList<>();
        this.listDataChild = new HashMap<>();
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Leaving edit mode clears every deletion flag so no stale check marks remain when the list is
     * redrawn.
     */
    public void toggleEditMode() {
        editing = !editing;
        if (!editing)
            resetVenueDeletionFlags();
        Timber.i("editing=" + editing);
        notifyDataSetInvalidated();
    }

    /**
     * Does nothing when not editing; finishing the action mode also runs onDestroyActionMode,
     * which clears the flags and the selection count again.
     */
    public void cancelEditMode() {
        if (editing == true) {
            editing = false;
            resetVenueDeletionFlags();
            Timber.i("editing=" + editing);
            if (mActionMode != null) {
                mActionMode.finish();
            }
            notifyDataSetInvalidated();
        }
    }

    /**
     * Goes through every venue of every section, then redraws so all check marks show unchecked.
     */
    public void resetVenueDeletionFlags() {
        for (Venue v : getVenues()) {
            if (v != null) {
                v.setDeleted(false);
            }
        }
        notifyDataSetInvalidated();
    }

    /**
     * Collects venues whose deleted flag is set; the order follows the HashMap, not the display
     * order.
     */
    private List<Venue> getVenuesToDelete() {
        List<Venue> rc = new ArrayList<Venue>();
        for (Venue v : getVenues()) {
            if (v != null && v.isDeleted()) {
                rc.add(v);
            }
        }
        return rc;
    }

    /**
     * Flattens all sections into one list and skips rows that hold no venue.
     */
    private List<Venue> getVenues() {
        List<Venue> rc = new ArrayList<Venue>();
        for (String k : listDataChild.keySet()) {
            List<AdapterItemVenue> aivList = listDataChild.get(k);
            for (AdapterItemVenue aiv : aivList) {
                Venue v = aiv.getVenue();
                if (v != null) {
                    rc.add(v);
                }
            }
        }
        return rc;
    }

    /**
     * Same walk as getVenuesToDelete but keeps the row wrappers, because the section lists hold
     * AdapterItemVenue objects and removeVenueFromDataSet needs those.
     */
    private List<AdapterItemVenue> getAdapterItemVenuesToDelete() {
        List<AdapterItemVenue> rc = new ArrayList<AdapterItemVenue>();

        for (String k : listDataChild.keySet()) {
            List<AdapterItemVenue> aivList = listDataChild.get(k);
            for (AdapterItemVenue aiv : aivList) {
                Venue v = aiv.getVenue();
                if (v.isDeleted()) {
                    rc.add(aiv);
                }
            }
        }

        return rc;
    }

    /**
     * Replaces both structures without notifying observers; setData only appends, so this must run
     * first when a complete new list is loaded.
     */
    public void clear() {
        this.listDataHeader = new ArrayList<>();
        this.listDataChild = new HashMap<>();
    }

    /**
     * Groups items by getSection, and a section seen for the first time is appended to
     * listDataHeader. Example: items in sections A, B, A give headers [A, B] with two rows under
     * A. A header is created even when its item has no venue, so that section can show with no
     * rows.
     */
    public void setData(List<AdapterItemVenue> venueItemlist) {
        for (int i = 0; i < venueItemlist.size(); i++) {
            String listHeader = venueItemlist.get(i).getSection();
            List<AdapterItemVenue> childList = listDataChild.get(listHeader);
            if (childList == null) {
                this.listDataHeader.add(listHeader);
                childList = new ArrayList<>();
                this.listDataChild.put(listHeader, childList);
            }
            if (venueItemlist.get(i).getVenue() != null) {
                childList.add(venueItemlist.get(i));
            }
        }
        this.notifyDataSetChanged();
    }

    /**
     * Removes the row from whichever section holds it, matching with equals.
     */
    private void removeVenueFromDataSet(AdapterItemVenue v) {
        for (String k : listDataChild.keySet()) {
            List<AdapterItemVenue> aivList = listDataChild.get(k);
            if (aivList.contains(v)) {
                aivList.remove(v);
            }
        }
    }

    /**
     * Titles are gathered first and removed afterwards, because removing from listDataHeader while
     * iterating over it would throw ConcurrentModificationException.
     */
    private void removeEmptyHeaders() {
        List<String> deletions = new ArrayList<String>();
        for (String k : listDataHeader) {
            List<AdapterItemVenue> aivList = listDataChild.get(k);
            if (aivList.size() == 0) {
                deletions.add(k);
            }
        }

        for (String k : deletions) {
            listDataHeader.remove(k);
            listDataChild.remove(k);
        }
    }

    /**
     * Positions serve as ids, which is why hasStableIds returns false: the ids shift when rows are
     * deleted.
     */
    @Override
    public long getChildId(int groupPosition, int childPosititon) {
        return childPosititon;
    }

    @Override
    public AdapterItemVenue getChild(int groupPosition, int childPosititon) {
        String key = listDataHeader.get(groupPosition);
        return listDataChild.get(key).get(childPosititon);
    }

    /**
     * A recycled row keeps the click listener attached in createView; only its contents and check
     * state are rebound here.
     */
    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {
        if (convertView == null) {
            convertView = createView();
        }
        updateView(convertView, getChild(groupPosition, childPosition));
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        String key = listDataHeader.get(groupPosition);
        return listDataChild.get(key).size();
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

    /**
     * Sums the rows of all sections; sections of 2 and 3 rows give 5.
     */
    public int getTotalChildCount() {
        int rc = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            rc += getChildrenCount(i);
        }
        return rc;
    }

    /**
     * Builds a new header view on every call and ignores convertView.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String headerTitle = getGroup(groupPosition);
        return SectionHeaderView.createFavoriteListSectionHeader(context, headerTitle);
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Returns without binding when the view or the item is null, and relies on the ViewHolder that
     * createView put on the tag.
     */
    public void updateView(View v, AdapterItemVenue venue) {
        if (v == null || venue == null) {
            return;
        }
        ViewHolder vh = (ViewHolder) v.getTag();
        setViewToSectionElement(v, vh, venue.getVenue(), false, null);
    }

    /**
     * The check mark is bound to the venue's deleted flag, so selection is read from the model on
     * every rebind rather than kept in the view.
     */
    public void setViewToSectionElement(View v, ViewHolder vh, final Venue venue, boolean setHeaderValue,
            String label) {
        Utils.getEventDateDisplayFormatter();
        if (setHeaderValue) {
            // display section header and label
            vh.headerView.setVisibility(View.VISIBLE);
            vh.headerView.setText(label);
            vh.headerView.setEnabled(false);
            vh.headerView.setFocusable(false);
            vh.headerView.setFocusableInTouchMode(false);
        } else {
            vh.headerView.setVisibility(View.GONE);
        }

        vh.venueName.setVisibility(View.VISIBLE);
        vh.venueName.setText(venue.getVenueName());
        vh.venueAddr.setText(venue.getFormattedAddress());
        vh.headerView.setVisibility(View.GONE);

        // store venue with venue_check view 
        vh.venueCheck.setTag(R.id.venue_check, venue); 
        vh.venueCheck.setChecked(venue.isDeleted());
    }

    /**
     * Inflating with no parent means layout params from the XML root are not applied to the row.
     */
    public View createView() {
        View v = layoutInflater.inflate(R.layout.listitem_adu_favorite_venue, null);
        final ViewHolder vh = new ViewHolder();
        vh.headerView = (TextView) v.findViewById(R.id.listview_header_title);
        vh.venueName = (TextView) v.findViewById(R.id.venue_title);
        vh.venueAddr = (TextView) v.findViewById(R.id.venue_address);
        vh.venueCheck = (CheckedTextView) v.findViewById(R.id.venue_check);
        // The listener is created once per inflated view but reads the venue from the tag on each
        // click, so it acts on whichever venue the recycled row currently shows.
        vh.venueCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Venue venue = (Venue) v.getTag(R.id.venue_check);
                toggleDeletionFlag(venue);
                // toggleDeletionFlag only schedules a redraw, so isChecked still shows the state
                // from before this click. A checked box means the user just unselected, so the
                // count drops, and reaching 0 ends the mode.
                if (mActionMode != null) {
                    if (vh.venueCheck.isChecked()) {
                        numSelectedVenue--;
                        mActionMode.setTitle(String.valueOf(numSelectedVenue) + " Selected");
                        if (numSelectedVenue == 0) {
                            mActionMode.finish();
                            editing = false;
                        }

                    } else {
                        numSelectedVenue++;
                        mActionMode.setTitle(String.valueOf(numSelectedVenue) + " Selected");
                        Timber.i("checkbox is checked");
                    }
                } else {
                    // With no action mode yet, the first check turns on editing and opens the
                    // contextual bar with a count of 1.
                    editing = true;
                    mActionMode = v.startActionMode(new ActionBarCallBack());
                    numSelectedVenue++;
                    mActionMode.setTitle(String.valueOf(numSelectedVenue) + " Selected");
                }

            }
        });
        v.setTag(vh);
        return v;
    }

    /**
     * Flips the flag on the model; the check mark follows when the invalidated list rebinds the
     * row.
     */
    public void toggleDeletionFlag(Venue venue) {
        venue.setDeleted(!venue.isDeleted());
        Timber.i("toggleDeletionFlag:  " + venue.isDeleted());
        notifyDataSetInvalidated();
    }

    /**
     * Flagged items must be collected before the rows are removed. Rows disappear at once, without
     * waiting for the delete callbacks; a failed delete puts its rows back.
     */
    private void deleteFlaggedVenues() {
        List<Venue> venuesToDelete = getVenuesToDelete();
        List<AdapterItemVenue> aivList = getAdapterItemVenuesToDelete();
        for (Venue v : venuesToDelete) {
            // One request per venue; each callback receives the full flagged row list but restores
            // only the rows of its own venue.
            DataServices.deleteVenueFavorite(v, deleteCallback(aivList, v));
        }

        for (AdapterItemVenue aiv : aivList) {
            removeVenueFromDataSet(aiv);
        }

        // Sections left with no rows are dropped so no empty header stays on screen.
        removeEmptyHeaders();

        notifyDataSetInvalidated();
    }

    /**
     * Returns a per-venue callback that forwards every event to the adapter's own DataCallback
     * methods and, on failure, also puts that venue's rows back.
     */
    private DataCallback<Boolean> deleteCallback(final List<AdapterItemVenue> removed, final Venue venue) {
        return new DataCallback<Boolean>() {
            @Override
            public void onFailure(Throwable throwable) {
                ExpandableSelectableVenueListAdapter.this.onFailure(throwable);
                List<AdapterItemVenue> restore = new ArrayList<AdapterItemVenue>();
                for (AdapterItemVenue aiv : removed) {
                    // Identity comparison picks only the rows wrapping this venue out of the
                    // shared removed list.
                    if (aiv.getVenue() == venue) {
                        restore.add(aiv);
                    }
                }
                // Clearing the flag before setData keeps the restored row unchecked; setData
                // appends it to its section and re-creates the section at the end of the list if
                // removeEmptyHeaders had dropped it.
                venue.setDeleted(false);
                setData(restore);
            }

            @Override
            public void onFinish() {
                ExpandableSelectableVenueListAdapter.this.onFinish();
            }

            @Override
            public void onProgress(Progress progress) {
                ExpandableSelectableVenueListAdapter.this.onProgress(progress);
            }

            @Override
            public void onSuccess(Boolean result) {
                ExpandableSelectableVenueListAdapter.this.onSuccess(result);
            }
        };
    }

    /**
     * Receives forwarded events from every delete callback; a failure is only logged here, and the
     * rows are restored in deleteCallback.
     */
    @Override
    public void onFailure(Throwable throwable) {
        Timber.i("delete messages onFailure, throwable=" + throwable);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onProgress(Progress progress) {
    }

    /**
     * Success only logs and redraws, since the rows were already removed before the request
     * finished.
     */
    @Override
    public void onSuccess(Boolean result) {
        Timber.i("delete messages onSuccess, result=" + result);
        notifyDataSetInvalidated();
    }

    /**
     * Drives the contextual action bar that the first checked row starts.
     */
    class ActionBarCallBack implements ActionMode.Callback {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            MenuInflater replayInflater = mode.getMenuInflater();
            replayInflater.inflate(R.menu.menu_textual_action_bar, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the framework the menu was not changed.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

            // One selected venue gets the singular message; more get the plural string formatted
            // with the count, so 3 selected venues insert 3.
            if (item.getItemId() == R.id.tm_textual_action_bar_trash_can) {
                if (numSelectedVenue == 1) {
                    builder.setMessage(R.string.tm_delete_venue_from_favorites);
                } else if (numSelectedVenue > 1) {
                    String msg = String.format(context.getResources().getString(R.string.tm_delete_venues_from_favorites), numSelectedVenue);
                    builder.setMessage(msg);
                }
                builder.setCancelable(true);
                // Deletion must run before the mode is finished, because finish triggers
                // onDestroyActionMode, which clears every deleted flag, and getVenuesToDelete
                // would then find nothing.
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Timber.i("selected venues deleted");
                        deleteFlaggedVenues();
                        mActionMode.finish();
                    }
                });

                // Cancelling also ends the mode, and onDestroyActionMode then discards the
                // selection.
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Timber.i("dialog box is dismissed");
                        dialog.cancel();
                        mActionMode.finish();
                    }
                });
                AlertDialog deleteVenueAlertDialog = builder.create();
                deleteVenueAlertDialog.show();

                return true;
            }

            return false;
        }

        /**
         * Runs however the mode ends (Done, OK, Cancel or a count falling to zero) and returns the
         * adapter to its non-editing state.
         */
        @Override
        public void onDestroyActionMode(ActionMode mode) {
            Timber.i("invoked when DONE button is clicked");
            resetVenueDeletionFlags();
            editing = false;
            numSelectedVenue = 0;
            mActionMode = null;
        }
    }

}
