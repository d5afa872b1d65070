/*
 * Abstract base for models, keeping the Android Resources given at construction for subclasses.
 */
package com.dranotix.mobile.android.library.ui.mvp.model;

import android.content.res.Resources;

public abstract class TmModel {
    
    protected Resources resources;
    
    public TmModel(Resources res) {
        resources = res;
    }
}
