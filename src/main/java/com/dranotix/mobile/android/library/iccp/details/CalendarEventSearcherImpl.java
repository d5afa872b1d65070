/*
 * Checks on a background AsyncTask whether an event already exists in the device calendar, then
 * reports the answer to a listener on the main thread. Context, event and listener are held
 * through weak references: a collected context yields false, and a collected event or listener
 * suppresses the callback. Only one search runs at a time. Starting a new one cancels the previous
 * task and drops its references, and each finished search clears that state again.
 */
package com.dranotix.mobile.android.library.iccp.details;

import android.content.Context;
import android.os.AsyncTask;

import com.obrenor.app.model.Event;
import com.dranotix.android.shared.ToolkitHelper;

import java.lang.ref.WeakReference;

public class CalendarEventSearcherImpl implements CalendarEventSearcher {

    private final WeakReference<Context> contextRef;
    private CalendarCheckerTask task = null;
    private WeakReference<Event> eventRef;
    private WeakReference<CalendarEventSearcherListener> listenerRef;

    public CalendarEventSearcherImpl(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    public void searchInCalendar(Event event, CalendarEventSearcherListener listener) {
        // A null event or listener makes the call a no-op and leaves any running search untouched.
        if (event != null && listener != null) {
            // Cancels before storing the new references; a cancelled AsyncTask skips
            // onPostExecute, so the old result cannot reach the new listener.
            cancel();
            eventRef = new WeakReference<Event>(event);
            listenerRef = new WeakReference<CalendarEventSearcherListener>(listener);
            task = new CalendarCheckerTask();
            task.execute(event);
        }
    }

    @Override
    public void cancel() {
        if (task != null) {
            if (!task.isCancelled()) {
                this.task.cancel(true);
            }
            this.task = null;
        }
        if (listenerRef != null) {
            listenerRef = null;
        }
        if (eventRef != null) {
            eventRef = null;
        }
    }

    private void onSearchFinished(boolean isEventInCalendar) {
        Event event = eventRef.get();
        CalendarEventSearcherListener listener = listenerRef.get();
        if (event != null && listener != null) {
            listener.onCalendarEventSearchFinished(event, isEventInCalendar);
        }
        // Clears the task and references so the next search starts from empty state.
        cancel();
    }

    private final class CalendarCheckerTask extends AsyncTask<Event, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Event... events) {
            boolean eventInCalendar = false;
            Event event = events[0];
            if (event != null) {
                Context context = contextRef.get();
                if (context != null) {
                    // Runs off the main thread; the result stays false if the context has been
                    // collected.
                    eventInCalendar = ToolkitHelper.eventExistsInCalendar(context, event);
                }
            }
            return eventInCalendar;
        }

        @Override
        protected void onPostExecute(Boolean isEventInCalendar) {
            onSearchFinished(isEventInCalendar);
        }
    }
}
