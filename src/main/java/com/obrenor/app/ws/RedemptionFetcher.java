package com.obrenor.app.ws;

import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;
import com.obrenor.app.model.RedemptionResponse;

/**
 * Looks a ticket redemption up by its token. The redemption service is not part of this build:
 * the lookup answers its listener with a failure, as the other requests without a service do.
 */
public class RedemptionFetcher {

    public interface RedemptionListener {

        void onRedemptionLoaded(RedemptionResponse response);

        void onRedemptionError(Throwable t);
    }

    private final RedemptionListener listener;
    private DataActionHandler request;

    public RedemptionFetcher(RedemptionListener listener) {
        this.listener = listener;
    }

    public void fetch(String redemptionTokenId) {
        cancel();
        request = Requests.unsupported(new DataCallback<RedemptionResponse>() {
            @Override
            public void onSuccess(RedemptionResponse result) {
                listener.onRedemptionLoaded(result);
            }

            @Override
            public void onFailure(Throwable throwable) {
                listener.onRedemptionError(throwable);
            }

            @Override
            public void onProgress(Progress progress) {
            }

            @Override
            public void onFinish() {
                request = null;
            }
        }, "redemption lookup");
    }

    /**
     * After this the listener hears nothing more of the lookup.
     */
    public void cancel() {
        if (request != null) {
            request.cancel();
            request = null;
        }
    }
}
