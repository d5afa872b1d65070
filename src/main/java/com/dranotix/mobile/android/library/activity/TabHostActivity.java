package com.dranotix.mobile.android.library.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.dranotix.mobile.android.library.AndroidLibToolkit;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.ui.fragment.AbstractTabFragment;

/**
 * A screen that holds one tab fragment under a toolbar with an up arrow. The tab's arguments are
 * the screen's intent extras plus the container, where the tab opens further tabs.
 */
public abstract class TabHostActivity extends AppCompatActivity {

    /**
     * The tab that the screen shows for its intent.
     */
    protected abstract Class<? extends Fragment> getTabClass();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the tabs read their layouts and views through AppResources, which the toolkit sets up
        AndroidLibToolkit.getInstance();
        setContentView(R.layout.id1_tab_host);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        if (savedInstanceState == null) {
            Class<? extends Fragment> tab = getTabClass();
            // the tab reads the screen's extras from its arguments too
            Bundle arguments = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
            arguments.putInt("container_id", R.id.fragment_container);
            Fragment fragment = Fragment.instantiate(this, tab.getName(), arguments);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, fragment, AbstractTabFragment.generateUniqueFragmentInfoId(tab))
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
