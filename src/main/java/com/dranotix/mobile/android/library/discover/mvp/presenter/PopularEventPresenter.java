/*
 * Serves the popular tab from events read once from the repository. The first request reads every
 * event of the market from now on, off the main thread. Later requests only hand out the next
 * PAGE_SIZE events of that list, on the main thread. Every request and every cancel raises a
 * counter, and each posted answer checks that counter before it touches any state.
 */
package com.dranotix.mobile.android.library.discover.mvp.presenter;

import android.os.Handler;
import android.os.Looper;

import com.obrenor.app.model.Event;
import com.obrenor.app.ws.EventRepository;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The popular tab: the market's events kept on the device from now on, read off the main thread.
 * Each delivery holds every event read so far (the tab replaces its list), a page more each time.
 */
public class PopularEventPresenter extends DiscoverEventPresenter {

    /**
     * The executor is static and has one thread, so reads from all instances run one after another
     * in the order they were queued.
     */
    private static final ExecutorService READER = Executors.newSingleThreadExecutor();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private List<Event> events = new ArrayList<>();
    private int shown;
    /** Raised by each request, so an answer to an older one is dropped. */
    private int generation;

    public PopularEventPresenter(EventRepository repository) {
        super(repository);
    }

    @Override
    protected void requestPage(final boolean first) {
        loading = true;
        final int request = ++generation;
        // A next page needs no read, because it comes from the list the first request kept.
        if (!first) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (request == generation) {
                        deliverNext();
                    }
                }
            });
            return;
        }
        final String market = String.valueOf(marketId);
        // A cancel doesn't stop a read that is queued or running; its answer is ignored when it is
        // posted.
        READER.execute(new Runnable() {
            @Override
            public void run() {
                final List<Event> read;
                try {
                    read = repository.searchEvents(null, market, new Date());
                } catch (RuntimeException e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (request == generation) {
                                fail();
                            }
                        }
                    });
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (request != generation) {
                            return;
                        }
                        events = read;
                        shown = 0;
                        deliverNext();
                    }
                });
            }
        });
    }

    private void deliverNext() {
        // Example with 45 events: the calls deliver 20, then 40, then all 45, and the last one
        // sets endOfList. An empty list gives an empty delivery and ends the paging at once.
        int end = Math.min(events.size(), shown + PAGE_SIZE);
        List<Event> page = new ArrayList<>(events.subList(shown, end));
        shown = end;
        if (shown >= events.size()) {
            endOfList = true;
        }
        if (isViewAttached()) {
            // Sends a copy of everything shown so far, not just the new page, so the tab can
            // replace its list.
            getView().onEventsReceived(new ArrayList<>(events.subList(0, shown)));
        }
        if (page.size() < PAGE_SIZE) {
            endOfList = true;
        }
        pageDone();
    }

    @Override
    protected void cancel() {
        generation++;
        // Clearing loading lets loadEvents and fetchNextPage ask again right away.
        loading = false;
    }
}
