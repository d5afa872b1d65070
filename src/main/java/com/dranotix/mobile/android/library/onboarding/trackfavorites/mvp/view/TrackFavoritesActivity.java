/*
 * Runs an onboarding screen where the user picks which favorites sources to scan, grants storage
 * permission and waits for a media scrape, then leaves through done or skip. Clicks from every
 * control go through one listener that dispatches by view id. Confirming runs a queued permission
 * task, which either starts the scrape or asks for storage access. Starting the scrape moves the
 * content animator to its next page, tells the presenter, and starts MediaScraperService with
 * extras for the checked sources. The view methods markReady, showImage and onSyncComplete, called
 * from outside this class, move the screen to its ready state, while the fromAccount flag turns
 * most exits into a plain finish instead of binding the shared helper.
 */
package com.dranotix.mobile.android.library.onboarding.trackfavorites.mvp.view;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.transition.Fade;
import android.transition.Visibility;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.android.shared.util.PermissionUtil;
import com.dranotix.mobile.android.library.dataservices.MediaScraperService;
import com.dranotix.mobile.android.library.ui.fragment.SplashScreenFragment;

import com.dranotix.mobile.android.library.databinding.ActivityTrackFavoritesBinding;
import com.dranotix.mobile.android.library.ui.common.BindingInflater;
import org.greenrobot.eventbus.EventBus;
import com.dranotix.mobile.android.library.onboarding.trackfavorites.FavoritesTracker;
import com.dranotix.mobile.android.library.ui.common.ResourceIds;
import com.dranotix.mobile.android.library.onboarding.trackfavorites.SharedHelper;
import com.dranotix.mobile.android.library.onboarding.trackfavorites.mvp.presenter.TrackFavoritesPresenter;
import com.dranotix.mobile.android.library.onboarding.trackfavorites.mvp.presenter.TrackFavoritesPresenterImpl;

/**
 * MvpActivity obtains the presenter through createPresenter and exposes it as the presenter field
 * used below.
 */
public class TrackFavoritesActivity extends MvpActivity<TrackFavoritesView, TrackFavoritesPresenter> implements TrackFavoritesView {

    private SharedHelper sharedHelper;

    /**
     * Latches true on the first showImage call and is never reset; hasImage reports it.
     */
    private boolean imageSet = false;
    /**
     * Set by markReady; onSyncComplete advances the content animator one extra page only when this
     * is true.
     */
    private boolean scrapeComplete;
    /**
     * True when launched with the MANAGE_MUSIC_LIBRARY_FROM_ACCOUNT extra, and false when the
     * extra is absent. It starts the skip button enabled and makes done or a denied permission
     * simply finish the activity.
     */
    private boolean fromAccount;

    private FavoritesTracker tracker = new FavoritesTracker();

    private ActivityTrackFavoritesBinding binding;

    /**
     * Two slots of deferred work, with slot 0 run ahead of slot 1 by cancelPendingTasks. Slot 1
     * holds the permission check: onCreate sets it for account launches, onConfirm sets it, and
     * unchecking the music box clears it.
     */
    private Task[] pendingTasks;
    private Task permissionTask;

    /**
     * Shared by the rows, checkboxes, intro text, skip and done buttons; a view whose id matches
     * none of the branches is ignored.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == ResourceIds.ActionBarIds.skipButtonId) {
                handleSkip();
            } else if (view.getId() == ResourceIds.ActionBarIds.doneButtonId) {
                handleDone();
            } else if (view.getId() == ResourceIds.ActionBarIds.musicCheckboxId) {
                onMusicCheckboxChanged();
            } else if (view.getId() == ResourceIds.ActionBarIds.confirmId) {
                onConfirm();
            } else if (view.getId() == ResourceIds.ActionBarIds.musicButtonId) {
                // This branch and the next forward the tap to a checkbox through performClick,
                // which toggles it and fires this listener again with the checkbox id.
                triggerMusicClick();
            } else if (view.getId() == ResourceIds.ActionBarIds.spotifyButtonId) {
                triggerSpotifyClick();
            }
        }
    };

    /**
     * Runs once, because it removes itself after the first layout pass; the intro animation is
     * scheduled 500 ms later.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        public void onGlobalLayout() {
            binding.getRoot().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isLayoutReady()) {
                        if (fromAccount) {
                            binding.skipButton.animate().alpha((float) 1).setDuration(600);
                            enableSkipButton();
                        } else {
                            // Only the alpha is dimmed here; clickability is changed by
                            // enableSkipButton and disableSkipButton.
                            binding.skipButton.animate().alpha((float) 0.2).setDuration(600);
                        }
                        binding.introText.animate().alpha(1).setDuration(600);
                        // Shifting down 60 px and then animating yBy(-60) returns the content to
                        // its laid-out Y while it fades in, for example Y 300 becomes 360 and
                        // animates back to 300 over 600 ms.
                        binding.contentLayout.contentAnimator.setY(binding.contentLayout.contentAnimator.getY() + 60);
                        binding.contentLayout.contentAnimator.animate().yBy(-60).alpha(1).setInterpolator(new LinearInterpolator()).setDuration(600);
                    } else {
                        binding.skipButton.setAlpha((float) 0.2);
                        binding.introText.setAlpha(1);
                        binding.contentLayout.contentAnimator.setAlpha(1);
                    }
                }
            }, 500);
            binding.contentLayout.rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    };

    @Override
    public TrackFavoritesPresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates only when no binding is held yet, so a binding already assigned is kept.
        if (binding == null) {
            binding = (ActivityTrackFavoritesBinding) BindingInflater.inflate(this, ResourceIds.LayoutIds.trackFavoritesLayout);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets the window draw beyond the screen and decor limits. The exit fade needs API 21,
            // which this version check enforces.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            getWindow().setExitTransition(createFadeTransition());
        }

        pendingTasks = new Task[2];
        permissionTask = new CheckPermissionTask();
        sharedHelper = new SharedHelper(this);
        binding.doneButton.setOnClickListener(clickListener);
        fromAccount = getIntent().getBooleanExtra("MANAGE_MUSIC_LIBRARY_FROM_ACCOUNT", false);
        if (fromAccount) {
            binding.skipButton.setText(getString(ResourceIds.StringIds.fromAccountSkipText));
            // Account launches queue the permission check up front; onConfirm sets the same slot
            // again.
            pendingTasks[1] = permissionTask;
        }
        binding.introText.setOnClickListener(clickListener);
        binding.skipButton.setOnClickListener(clickListener);
        setupControls();
        setupAnimations();
        binding.contentLayout.rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        if (!fromAccount) {
            // Relies on the presenter already existing, which MvpActivity sets up inside
            // super.onCreate. If a scrape has already finished, the screen goes straight to the
            // completed state.
            checkScrapeFinished();
        }
    }

    /**
     * These 200 ms linear fades play each time contentAnimator switches pages with showNext.
     */
    private void setupAnimations() {
        AlphaAnimation inAnim = new AlphaAnimation((float) 0, 1);
        inAnim.setInterpolator(new LinearInterpolator());
        inAnim.setDuration(200);

        AlphaAnimation outAnim = new AlphaAnimation(1, (float) 0);
        outAnim.setInterpolator(new LinearInterpolator());
        outAnim.setDuration(200);

        binding.contentLayout.contentAnimator.setInAnimation(inAnim);
        binding.contentLayout.contentAnimator.setOutAnimation(outAnim);
    }

    // Always false, so the intro is always animated in.
    private boolean isLayoutReady() {
        return false;
    }

    private void setupControls() {
        binding.contentLayout.spotifyRow.setOnClickListener(clickListener);
        binding.contentLayout.musicRow.setOnClickListener(clickListener);
        binding.contentLayout.spotifyCheckbox.setOnClickListener(clickListener);
        binding.contentLayout.musicCheckbox.setOnClickListener(clickListener);

        // Restores the music choice saved by onMusicCheckboxChanged; the Spotify box is not
        // restored here.
        if (AppPreference.isMusicScrapeCheckboxChecked(this)) {
            binding.contentLayout.musicCheckbox.setChecked(true);
        } else {
            binding.contentLayout.musicCheckbox.setChecked(false);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private Visibility createFadeTransition() {
        Fade fade = new Fade();
        fade.setDuration(1200);
        fade.setInterpolator(new DecelerateInterpolator());
        return fade;
    }

    private void bindHelper() {
        // This is the non-account exit path for skip, done and a denied permission.
        sharedHelper.bind(binding.rootView);
    }

    /**
     * Inner, non-static classes, so each task can call the enclosing activity's methods.
     */
    public abstract class Task {
        public abstract void execute();
    }

    public class CheckPermissionTask extends Task {
        public void execute() {
            checkPermission();
        }
    }

    private void checkStoragePermission() {
        // Three outcomes: already granted starts the scrape; not yet fully denied makes the
        // request, answered in onRequestPermissionsResult; fully denied only shows a snackbar, so
        // the scrape does not start.
        if (!PermissionUtil.hasStoragePermission()) {
            if (!AppPreference.isStoragePermissionDeniedCompletely(this)) {
                PermissionUtil.requestStoragePermission(this);
            } else {
                PermissionUtil.showStorageDeniedSnackBar(this, findViewById(android.R.id.content));
            }
        } else {
            startScrape();
        }
    }

    private void startScrape() {
        // The view switches to progress first, then the presenter is told, then the service starts
        // with the checkbox states read at that moment.
        showScrapeProgress();
        presenter.beginScrape();
        startScraperService();
    }

    private void showScrapeProgress() {
        binding.contentLayout.contentAnimator.showNext();
        binding.skipButton.setVisibility(View.GONE);
        binding.introText.setVisibility(View.GONE);
        binding.contentLayout.progressBar.animateProgress(0, 2000);
        binding.contentLayout.progressBar.setVisibility(View.VISIBLE);
    }

    private void startScraperService() {
        Intent scrapeIntent = new Intent(TrackFavoritesActivity.this, MediaScraperService.class);
        // Extras are added only for checked boxes; an unchecked source sends no extra at all
        // rather than false.
        if (binding.contentLayout.spotifyCheckbox.isChecked()) {
            scrapeIntent.putExtra("SpotifyRequired", true);
        }
        if (binding.contentLayout.musicCheckbox.isChecked()) {
            scrapeIntent.putExtra("ScrapeMusicLibrary", true);
        }
        startService(scrapeIntent);
    }

    public TrackFavoritesPresenter buildPresenter() {
        return new TrackFavoritesPresenterImpl();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recorded on every resume, including returns from the system permission dialog.
        tracker.trackScreenView(fromAccount);
    }

    private void checkScrapeFinished() {
        if (presenter.isScrapeFinished()) {
            showCompletedProgress();
        }
    }

    @Override
    public void onBackPressed() {
        // Posted before super so subscribers are notified before the default back handling closes
        // the activity.
        EventBus.getDefault().post(new SplashScreenFragment.EventOnBackPressFromOnBoardingScreen());
        super.onBackPressed();
    }

    private void showCompletedProgress() {
        // Advances one page like a fresh scrape, but sets progress straight to 100 and hides skip
        // before showing the ready state.
        binding.contentLayout.contentAnimator.showNext();
        binding.contentLayout.progressBar.setIndeterminate(false);
        binding.contentLayout.progressBar.setVisibility(View.VISIBLE);
        binding.contentLayout.progressBar.setProgress(100);
        binding.contentLayout.progressBar.start();
        binding.skipButton.setVisibility(View.GONE);
        showReadyState();
    }

    private void showReadyState() {
        // Shared by showCompletedProgress and onSyncComplete; presenter.onReadyState runs only
        // after the views are updated.
        binding.contentLayout.profileImage.setVisibility(View.GONE);
        binding.contentLayout.statusText.setText(getString(ResourceIds.StringIds.readyStatusText));
        binding.contentLayout.statusIcon.setImageResource(ResourceIds.DrawableIds.readyStatusIcon);
        binding.contentLayout.completeView.setVisibility(View.GONE);
        binding.doneButton.setVisibility(View.VISIBLE);
        if (fromAccount) {
            binding.doneButton.setText(getString(ResourceIds.StringIds.fromAccountDoneText));
        }
        presenter.onReadyState();
    }

    @Override
    public void markReady() {
        scrapeComplete = true;
    }

    @Override
    public void showImage(Uri imageUri) {
        if (!imageSet) {
            imageSet = true;
        }
        binding.contentLayout.profileImage.setImageURI(imageUri);
    }

    @Override
    public boolean hasImage() {
        return imageSet;
    }

    @Override
    public void onSyncComplete() {
        // Stores the current epoch millis as the last scrape time and enables favorites sync at
        // startup before showing the ready state. If markReady came first, the animator advances
        // one more page; otherwise it stays where it is.
        UserPreference.setLastScrapedDate(SharedToolkit.getApplicationContext(), System.currentTimeMillis());
        UserPreference.setFavoriteSynchronizeUponStartup(true);
        showReadyState();
        if (scrapeComplete) {
            binding.contentLayout.contentAnimator.showNext();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for the storage request are handled here. Any other code is passed to super
        // and nothing more.
        if (requestCode == PermissionUtil.TM_PERMISSION_REQUEST_STORAGE_READ) {
            // An empty grantResults, as when the request is cancelled, is treated as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                tracker.trackPermissionGranted();
                startScrape();
            } else {
                // Account launches close the screen. When the system no longer offers a rationale,
                // the denial is stored as complete, so the next checkStoragePermission shows the
                // snackbar instead of asking again.
                if (fromAccount) {
                    finish();
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        AppPreference.setStoragePermissionDeniedCompletely(this, true);
                    }
                } else {
                    tracker.trackPermissionDenied();
                    bindHelper();
                }
            }
        }
    }

    private void checkPermission() {
        checkStoragePermission();
    }

    private void handleSkip() {
        // The presenter is told of the exit on both paths.
        presenter.onExit();
        if (fromAccount) {
            finish();
        } else {
            bindHelper();
        }
    }

    private void handleDone() {
        // Account launches finish without tracking or telling the presenter; the onboarding path
        // tracks, tells the presenter, then binds the helper.
        if (fromAccount) {
            finish();
        } else {
            tracker.trackDone();
            presenter.onExit();
            bindHelper();
        }
    }

    private void triggerSpotifyClick() {
        binding.contentLayout.spotifyCheckbox.performClick();
    }

    private void triggerMusicClick() {
        binding.contentLayout.musicCheckbox.performClick();
    }

    private void onMusicCheckboxChanged() {
        // The checked branch also needs the task fields that onCreate sets. Unchecking removes the
        // queued permission task from slot 1 and saves the choice. The skip button is dimmed and
        // made unclickable only when both boxes are unchecked outside an account launch.
        if (binding.contentLayout.musicCheckbox.isChecked() && pendingTasks != null && permissionTask != null) {
            enableSkipButton();
            AppPreference.setMusicScrapeCheckboxChecked(this, true);
            tracker.trackMusicOptIn();
        } else {
            if (!binding.contentLayout.spotifyCheckbox.isChecked() && !binding.contentLayout.musicCheckbox.isChecked()) {
                if (!fromAccount) {
                    disableSkipButton();
                }
            }
            pendingTasks[1] = null;
            AppPreference.setMusicScrapeCheckboxChecked(this, false);
        }
    }

    private void disableSkipButton() {
        binding.skipButton.setAlpha((float) 0.2);
        binding.skipButton.setClickable(false);
    }

    private void enableSkipButton() {
        binding.skipButton.setAlpha(1);
        binding.skipButton.setClickable(true);
    }

    private void onConfirm() {
        // Re-queues the permission check even after the music box was unchecked. With slot 0
        // empty, cancelPendingTasks runs this task, which leads to checkStoragePermission, and
        // then empties slot 1.
        pendingTasks[1] = permissionTask;
        tracker.trackConfirm();
        cancelPendingTasks();
    }

    // Runs the first pending task, then clears its slot.
    private void cancelPendingTasks() {
        // Only one task runs per call; when slot 0 is filled, slot 1 waits for a later call.
        if (pendingTasks[0] != null) {
            pendingTasks[0].execute();
            pendingTasks[0] = null;
        } else if (pendingTasks[1] != null) {
            pendingTasks[1].execute();
            pendingTasks[1] = null;
        }
    }
}
