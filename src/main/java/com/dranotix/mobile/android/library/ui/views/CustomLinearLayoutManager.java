package com.dranotix.mobile.android.library.ui.views;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A LinearLayoutManager that lays out rows beyond the visible area, so they are ready before they
 * scroll into view. The extra layout space applies at both ends; the preload distance only ahead
 * of the scroll. Nothing extra is laid out while neither is set.
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    private int extraLayoutSpace = 0;
    private int preloadDistance = 0;

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    public void setExtraLayoutSpace(int extraLayoutSpace) {
        this.extraLayoutSpace = extraLayoutSpace;
    }

    public void setPreloadDistance(int preloadDistance) {
        this.preloadDistance = preloadDistance;
    }

    /**
     * Preloads one screen height (of the given display) ahead of the scroll.
     */
    public void setDisplayMetric(DisplayMetrics displayMetrics) {
        setPreloadDistance(displayMetrics.heightPixels);
    }

    @Override
    protected void calculateExtraLayoutSpace(@NonNull RecyclerView.State state, @NonNull int[] extraLayoutSpace) {
        if (this.extraLayoutSpace <= 0 && this.preloadDistance <= 0) {
            super.calculateExtraLayoutSpace(state, extraLayoutSpace);
            return;
        }
        extraLayoutSpace[0] = this.extraLayoutSpace;
        extraLayoutSpace[1] = Math.max(this.extraLayoutSpace, this.preloadDistance);
    }
}
