package com.obrenor.app.ws;

import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;
import com.obrenor.app.model.ClaimResult;

/**
 * Claims the tickets of a redemption (by its token) for the signed-in member. The redemption
 * service is not part of this build: the claim answers its listener with a failure, as the other
 * requests without a service do.
 */
public class ClaimTask {

    public interface ClaimListener {

        void onClaimed(ClaimResult result);

        void onClaimError(Throwable t);
    }

    private final ClaimListener listener;
    private DataActionHandler request;

    public ClaimTask(ClaimListener listener) {
        this.listener = listener;
    }

    public void claim(String redemptionTokenId) {
        cancel();
        request = Requests.unsupported(new DataCallback<ClaimResult>() {
            @Override
            public void onSuccess(ClaimResult result) {
                listener.onClaimed(result);
            }

            @Override
            public void onFailure(Throwable throwable) {
                listener.onClaimError(throwable);
            }

            @Override
            public void onProgress(Progress progress) {
            }

            @Override
            public void onFinish() {
                request = null;
            }
        }, "redemption claim");
    }

    /**
     * After this the listener hears nothing more of the claim.
     */
    public void cancel() {
        if (request != null) {
            request.cancel();
            request = null;
        }
    }
}
