/*
 * Receives a list of adapter event items through the DataCallback interface, holding its Context
 * only through a WeakReference so the callback alone does not keep it from being
 * garbage-collected. onSuccess stops at once when that Context has been collected; the failure,
 * progress and finish callbacks take no action.
 */
package com.dranotix.mobile.android.library.transfer;

import android.content.Context;

import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.ui.AdapterItemEvent;
import com.obrenor.app.model.ui.AdapterListEvent;

import java.lang.ref.WeakReference;
import java.util.Date;

public class MyEventsCallback implements DataCallback<AdapterListEvent> {

    private WeakReference<Context> contextRef;

    public MyEventsCallback(Context context) {
        contextRef = new WeakReference<>(context);
    }

    @Override
    public void onSuccess(AdapterListEvent data) {
        if(contextRef.get() == null){
            return;
        }
        Date now = new Date();
        for(AdapterItemEvent item : data.getList()) {
            Event event = item.getEvent();
        }
    }

    @Override
    public void onFailure(Throwable error) {
    }

    @Override
    public void onProgress(Progress progress) {
    }

    @Override
    public void onFinish() {
    }
}
