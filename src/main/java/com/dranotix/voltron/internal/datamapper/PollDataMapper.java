/*
 * Base class for mappers whose response may be either final data or a request to poll again later.
 * mapSerializeResponse is final and picks the branch: a response with a polling URL becomes a Poll
 * passed to mapPollResponse, and any other response, including null, goes to mapNonPollResponse.
 * The Poll records the class names of the mapper and response along with the URL and the time it
 * becomes ready.
 */
package com.dranotix.voltron.internal.datamapper;

import android.os.Parcelable;
import android.text.TextUtils;

import com.dranotix.voltron.Poll;
import com.dranotix.voltron.internal.ApiResponse;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.response.PollResponse;

import java.util.concurrent.TimeUnit;

public abstract class PollDataMapper<R extends PollResponse, D extends Parcelable>
        extends DataMapper<ApiResponse<R>, D> {
    @Override
    public D mapResponse(ApiResponse<R> response) {
        return mapSerializeResponse(response.getBody());
    }
    
    protected abstract D mapPollResponse(Poll<D> poll);
    protected abstract D mapNonPollResponse(R data);
    
    public final D mapSerializeResponse(R data) {
        // Only a non-null response with a non-empty pollingUrl counts as a poll, so a null body
        // reaches mapNonPollResponse.
        if (isPollResponse(data)) {
            // timeToWait is in seconds: a value of 5 gives 5000 ms, and the poll is marked ready
            // at the current time plus 5000 ms.
            long timeToWaitMillis = TimeUnit.SECONDS.toMillis(data.timeToWait);
            long timeWhenPollReady = System.currentTimeMillis() + timeToWaitMillis;
            
            Poll<D> poll = Poll.<D> builder()
                    .fullMapperClassQualifier(getClass().getName())
                    .fullResponseClassQualifier(data.getClass().getName())
                    .pollUrl(data.pollingUrl)
                    .timeThatPollIsReady(timeWhenPollReady)
                    .build();
            return mapPollResponse(poll);
        }
        else {
            return mapNonPollResponse(data);
        }
    }
    
    private boolean isPollResponse(R data) {
        return data != null && !TextUtils.isEmpty(data.pollingUrl);
    }
}
