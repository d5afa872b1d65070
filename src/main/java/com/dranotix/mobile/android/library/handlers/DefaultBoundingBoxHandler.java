/*
 * Loads the default bounding boxes through DataServices and records success in AppPreference. It
 * then signals completion either to a caller-supplied callback or, when none was given, to the
 * AppInitializer through next(4). start must be called first: it stores the completion and keeps
 * the returned DataActionHandler so that cancel can stop the load. Failures are only logged.
 * onFinish always passes true, so the completion value does not tell success from failure.
 */
package com.dranotix.mobile.android.library.handlers;

import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;
import com.obrenor.app.model.BoundingBox;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.mobile.android.library.dataservices.AppInitializer;
import com.dranotix.mobile.android.library.dataservices.DataServices;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import timber.log.Timber;

public class DefaultBoundingBoxHandler implements DataCallback<List<BoundingBox>> {

    DataActionHandler dataActionHandler = null;

    /**
     * Null unless start received a non-null callback. onFinish uses it to choose between invoking
     * the callback and calling appInitializer.next(4).
     */
    private Function1<? super Boolean, Unit> completion;

    AppInitializer appInitializer;

    public DefaultBoundingBoxHandler(AppInitializer appInitializer ) {
        this.appInitializer = appInitializer;
    }

    public void start(Function1<? super Boolean, Unit> completion ) {

        this.completion = completion;

        Timber.i( "DefaultBoundingBoxHandler.start() about to load default bounding boxes");

       dataActionHandler = DataServices.loadDefaultBoundingBoxes( this );

    }

    @Override
    public void onFailure(Throwable throwable) {
        Timber.i( "DefaultBoundingBoxHandler.onFailure() " + throwable.getMessage() );
    }

    @Override
    public void onSuccess(List<BoundingBox> boundingBoxes) {

        Timber.i( "DefaultBoundingBoxHandler.onSuccess() result=" + boundingBoxes );

        // The flag is set only here, so a load that ends in onFailure leaves it unchanged.
        AppPreference.setDefaultBoundingBoxesLoaded( SharedToolkit.getApplicationContext(), true );

    }

    @Override
    public void onProgress(Progress progress) {
        Timber.i( "DefaultBoundingBoxHandler.onProgress()" );
    }

    @Override
    public void onFinish() {
        Timber.i( "DefaultBoundingBoxHandler.onFinish()" );

        if ( completion != null ) {
            completion.invoke( true );
        } else {
            appInitializer.next( 4 );
        }
    }

    /**
     * Only stops a load begun by start. Before start, dataActionHandler is null and nothing
     * happens.
     */
    public void cancel() {

        if ( dataActionHandler != null ) {
            dataActionHandler.cancel();
        }

    }
}
