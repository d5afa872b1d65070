/*
 * Fetches additional ticket info for an event, merges its price codes into the given event-tickets
 * response, and hands the result to TicketsCacheService for caching. The merged body is first
 * written as JSON to a per-event file. Only the file name travels in the Intent, so the service
 * reads the body back from storage. The fetcher callback is wired in the constructor, and work
 * starts only when fetch() is called.
 */
package com.dranotix.presencesdk.event_tickets.details.additional_info;

import android.content.Context;
import android.content.Intent;

import androidx.core.util.Consumer;

import com.dranotix.presencesdk.datastore.TmxObjectDataStorage;
import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody;
import com.dranotix.presencesdk.eventlist.TmxTicketsPrefetcher;
import com.dranotix.presencesdk.util.Log;

import java.util.List;

public class PrefetchAdditionalInfoRepo implements AdditionalInfoRepo {

    private AdditionalInfoFetcher mAdditionalInfoFetcher;
    private TmxEventTicketsResponseBody mEventsResponseBody;
    private Context mContext;
    private String mCacheFileName;
    private static final String TAG = PrefetchAdditionalInfoRepo.class.getSimpleName();
    private static final String BODY_EXTRA = "body_extra";

    public PrefetchAdditionalInfoRepo(Context context,
                                      TmxEventTicketsResponseBody eventsResponseBody,
                                      String eventId,
                                      List<String> mTicketToAdditionalInfoIds) {
        mContext = context;
        mEventsResponseBody = eventsResponseBody;
        // One file per event: for example, event id "123" gives "prefetch_tickets_123.ser", and a
        // later fetch for the same event reuses that name.
        mCacheFileName = "prefetch_tickets_" + eventId + ".ser";
        Consumer<List<AdditionalInfoResponseBody>> processCallback =
                this::processAdditionalInfo;
        mAdditionalInfoFetcher = new AdditionalInfoFetcher(mContext, eventId,
                mTicketToAdditionalInfoIds, processCallback);
    }

    @Override
    public void fetch() {
        mAdditionalInfoFetcher.fetch();
    }

    private void processAdditionalInfo(List<AdditionalInfoResponseBody> responseBodyList) {
        // A null response body means nothing is written and no work is enqueued.
        if (mEventsResponseBody == null) {
            return;
        }
        EventTicketsAdditionalInfo eventTicketsAdditionalInfo = new EventTicketsAdditionalInfo.Builder(mEventsResponseBody)
                .setPriceCodes(responseBodyList)
                .build();

        enqueueWork(eventTicketsAdditionalInfo.getResponseBody());
    }

    private void enqueueWork(TmxEventTicketsResponseBody eventTicketsResponseBody) {
        // The file is written before the work is enqueued so the service can find it under the
        // name put in the Intent; a failed write is only logged, and the work is still enqueued.
        serializeAndWriteToFileWithResponseObject(eventTicketsResponseBody.toJson());
        Intent intent = new Intent(mContext, TmxTicketsPrefetcher.TicketsCacheService.class);
        // This extra carries the cache file name, not the response body itself.
        intent.putExtra(BODY_EXTRA, mCacheFileName);
        // 428482 is the job id of the tickets cache service
        TmxTicketsPrefetcher.TicketsCacheService.enqueueWork(mContext,
                TmxTicketsPrefetcher.TicketsCacheService.class,
                428482,
                intent);
    }

    private void serializeAndWriteToFileWithResponseObject(String response) {
        Log.d(TAG, "serializeAndWriteToFileWithResponseObject() called with: response = [" + response + "]");
        TmxObjectDataStorage<String> dataStorage = new TmxObjectDataStorage<>(mContext);
        boolean saved = dataStorage.storeLatestDataToLocalFile(response, mCacheFileName);
        if (!saved) {
            Log.e(TAG, "Failed to cache prefetch response data to file storage.");
        }
    }
}
