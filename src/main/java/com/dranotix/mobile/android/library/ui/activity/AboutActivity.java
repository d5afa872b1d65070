/*
 * About screen that shows two string-resource entries in a list and opens the terms-of-use page in
 * WebViewActivity when the second entry is tapped. onCreated sets up the layout and toolbar, then
 * loadItems fills the list. The getters create the list view and its adapter once, on first
 * access, and the list view reports taps back to this activity.
 */
package com.dranotix.mobile.android.library.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dranotix.android.shared.preferences.AppPreference;

import java.util.ArrayList;
import java.util.List;

import com.dranotix.mobile.android.library.R;

public class AboutActivity extends AbstractActivity implements AdapterView.OnItemClickListener {

    private ListView listView;
    /**
     * Positions here match the positions seen in onItemClick: 0 is ABOUT_TITLE_1 and 1 is
     * ABOUT_TITLE_2.
     */
    private List<String> items = new ArrayList<>();
    private ItemAdapter adapter;

    @Override
    protected void onCreated(final Bundle savedInstanceState) {
        setContentView(R.layout.activity_about);

        setToolbar(findViewById(R.id.toolbar));
        loadItems();
    }

    @Override
    protected void cancelRequest() {

    }

    /**
     * Appends to items without clearing it first.
     */
    public void loadItems() {
        getListView();
        items.add(this.getString(R.string.ABOUT_TITLE_1));
        items.add(this.getString(R.string.ABOUT_TITLE_2));
        // The third string becomes the screen title rather than a list entry.
        setTitle(this.getString(R.string.ABOUT_TITLE_3));
        getAdapter().setData(items);
        getAdapter().notifyDataSetChanged();
        getListView().setAdapter(getAdapter());
    }

    public ListView getListView() {
        if (listView == null) {
            listView = (ListView) findViewById(R.id.list_view);
            listView.setOnItemClickListener(this);
        }
        return listView;
    }

    public ItemAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ItemAdapter(this, false);
        }
        return adapter;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public void onItemClick(final AdapterView<?> l, final View v, final int position, final long id) {
        // The tapped row's text becomes the web page title.
        final String title = items.get(position);

        // Only position 1 starts an activity; positions 0 and 2 do nothing.
        switch (position) {
            case 0:
                break;
            case 1:
                final String url = AppPreference.getTermsOfUsesUrl(getApplicationContext());

                final Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("URL", url);
                intent.putExtra("PAGE_TITLE", title);
                startActivity(intent);
                break;
            case 2:
                break;
        }
    }
}
