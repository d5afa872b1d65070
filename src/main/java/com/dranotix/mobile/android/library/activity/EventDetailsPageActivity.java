/*
 * Shows one event's title, start date and image in a collapsing app bar, all taken from intent
 * extras. onCreate installs the toolbar as the support action bar before configuring it, then
 * fills the title, optional subtitle and image. As the app bar scrolls, onOffsetChanged shifts the
 * custom title view's left margin in step with the collapse. It remembers the last offset it
 * applied and the toolbar's start position, which it measures on the first callback. Each resume
 * reports a page view to the shared tracker.
 */
package com.dranotix.mobile.android.library.activity;

import android.os.Bundle;
import android.transition.TransitionInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.imagecache.PicassoImageView;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.mobile.android.library.R;

public class EventDetailsPageActivity extends AppCompatActivity implements AppBarLayout.OnOffsetChangedListener {

    /**
     * Last vertical offset whose margin was applied; it starts at 0, so a first callback at offset
     * 0 changes nothing.
     */
    private int previousVerticalOffset = 0;
    private View customTitleView;
    private AppBarLayout appBar;
    /**
     * Vertical middle of the collapsing toolbar; 0 means it has not been measured yet.
     */
    private float startToolbarPosition;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    private PicassoImageView collapsingEventImage;
    private Toolbar toolbar;
    private String eventName;
    private String eventDate;
    private String highResImageUrl;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All three values come from getExtras(), so the launching intent must carry a bundle; a
        // missing key just yields null.
        eventName = getIntent().getExtras().getString("EVENT_TITLE");
        eventDate = getIntent().getExtras().getString("EVENT_START_DATE");
        highResImageUrl = getIntent().getExtras().getString("IMAGE_URL");
        setContentView(R.layout.event_detail_page);
        toolbar = findViewById(R.id.toolbar);
        customTitleView = findViewById(R.id.collapsing_title);
        appBar = findViewById(R.id.appbar_edp);
        collapsingEventImage = findViewById(R.id.picasso_image_view);
        collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar_edp);
        appBar.addOnOffsetChangedListener(this);
        // Must run before the getSupportActionBar calls below, because it installs the toolbar as
        // the action bar they configure.
        setCustomActionBarViewEDP();
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(null);
        getWindow().setSharedElementEnterTransition(TransitionInflater.from(this).
                inflateTransition(R.transition.change_image_transform));
        setBackButtonIcon();
        setActionBar();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reported on every resume, not only after the first creation.
        SharedToolkit.getTracker().pageViewed(this.getClass(), new TrackerParams());
    }

    public void setBackButtonIcon() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });
    }

    public void setCustomActionBarViewEDP() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");

    }

    private void setActionBar() {

        TextView titleTextView = findViewById(R.id.title);
        TextView subtitleTextView = findViewById(R.id.subtitle);
        titleTextView.setText(eventName);
        final StringBuilder subtitle = new StringBuilder();
        // The subtitle becomes visible only for a non-empty date; otherwise the view keeps the
        // visibility set in the layout.
        subtitle.append(eventDate == null ? "" : eventDate);
        if (!subtitle.toString().isEmpty()) {
            subtitleTextView.setText(subtitle);
            subtitleTextView.setVisibility(View.VISIBLE);
        }
        collapsingEventImage.loadImage(highResImageUrl);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        //Here we define the start position of the layout to be set on the end of the animation. (Just once)
        initDimensions();
        //Here we define the total displacement of the layout along the animation.
        int totalOffset = (int) (startToolbarPosition - getStatusBarHeight());

        // Share of the travel the toolbar has covered; for example, startToolbarPosition 500 and a
        // 100 px status bar give totalOffset 400, and Y 100 gives 0.25, so finalQuotient is 0.75.
        float realTimeOffset = collapsingToolbarLayout.getY() / totalOffset;
        // verticalOffset / 4 below is integer division: an offset of -130 gives -32, times 0.75 is
        // -24, so the margin becomes 24 px.
        float finalQuotient = 1 - realTimeOffset;

        // Convert offset between expanded and collapsed positions into margin relative margin
        float calculatedOffset = Math.abs(verticalOffset / 4 * finalQuotient);
        //If the offset is the same, don't change it
        if (isOffsetChanging(verticalOffset)) {

            CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams)
                    customTitleView.getLayoutParams();
            layoutParams.leftMargin = (int) calculatedOffset;
            customTitleView.setLayoutParams(layoutParams);

            previousVerticalOffset = verticalOffset;
        }
    }

    private boolean isOffsetChanging(int verticalOffset) {
        return verticalOffset != previousVerticalOffset;
    }

    private void initDimensions() {
        // Since 0 marks the unmeasured state, a toolbar measured at exactly 0 is measured again on
        // each callback; height / 2 is integer division.
        if (startToolbarPosition == 0) {
            // Vertical middle of the collapsing toolbar, measured once
            startToolbarPosition = (
                    collapsingToolbarLayout.getY()) +
                    (collapsingToolbarLayout.getHeight() / 2);
        }
    }

    /**
     * Looked up once, then cached in the field.
     */
    private ProgressBar getProgressBar() {
        if (progressBar == null) {
            progressBar = findViewById(R.id.progressBar);
        }
        return progressBar;
    }

    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform dimen by name on each call; getIdentifier returns 0 when it is
        // absent, which leaves the height at 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
