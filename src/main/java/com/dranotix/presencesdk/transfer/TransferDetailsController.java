/*
 * Fetches transfer details from one of two backends and hands the parsed items, or the error, to
 * the presenter through one shared listener. The Archtics path goes through the transfer details
 * repository with the stored user info and tokens; the host path builds its request itself from
 * the order ids and the host login. Both paths end in the same listener, which reads the presenter
 * field when the callback runs, so a call to clear() before a response arrives drops that result.
 */
package com.dranotix.presencesdk.transfer;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.dranotix.tickets.TmxGlobalConstants;
import com.dranotix.tickets.login.TMLoginApi;
import com.dranotix.tickets.login.TokenManager;
import com.dranotix.tickets.login.UserInfoManager;
import com.dranotix.tickets.network.TmxNetworkRequest;
import com.dranotix.tickets.network.TmxNetworkRequestListener;
import com.dranotix.tickets.network.TmxNetworkRequestQueue;
import com.dranotix.tickets.network.TmxNetworkResponseErrorListener;
import com.dranotix.tickets.network.TmxNetworkResponseListener;
import com.dranotix.tickets.transfer.TmxTransferDetailsRepo;
import com.dranotix.tickets.transfer.TmxTransferDetailsResponseBody;

import java.util.Collections;
import java.util.List;

/**
 * Fetches the transfer details of an event (Archtics) or of orders (host) and hands the parsed
 * items, or the error, to the presenter. After clear() results are dropped.
 */
public final class TransferDetailsController {

    private TmxTransferDetailsPresenter presenter;
    private final TmxNetworkRequestQueue requestQueue;

    public TransferDetailsController(Context context, TmxTransferDetailsPresenter presenter) {
        this.presenter = presenter;
        this.requestQueue = TmxNetworkRequestQueue.Companion.getInstance();
    }

    public void fetchArchticsDetails(String eventId) {
        new TmxTransferDetailsRepo(requestQueue, UserInfoManager.getInstance(), TokenManager.getInstance())
                .getTransferDetailsArchtics(eventId, listener);
    }

    public void fetchHostDetails(List<String> orderIds) {
        TmxNetworkRequest.BackendData hostData = null;
        // The presenter's own host token is used first; the stored host access token is the
        // fallback when that one is null or empty.
        String token = presenter != null ? presenter.getHostAccessToken() : null;
        if (TextUtils.isEmpty(token)) {
            token = TokenManager.getInstance().getAccessToken(TMLoginApi.BackendName.HOST);
        }
        com.dranotix.tickets.login.UserInfoManager.MemberInfo memberInfo =
                UserInfoManager.getInstance().getMemberInfoFromStorage(TMLoginApi.BackendName.HOST);
        // Without member info or a token, hostData stays null and the request goes out with no
        // backend data.
        if (memberInfo != null && !TextUtils.isEmpty(token)) {
            hostData = new TmxNetworkRequest.BackendData(memberInfo, token);
        }
        // Order ids are joined with commas, for example ["12", "34"] gives
        // ...transfers.json?orderIds=12,34; an empty list leaves the parameter empty.
        String url = TmxGlobalConstants.INSTANCE.getTMX_BASE_URL() + TmxGlobalConstants.INSTANCE.getTMX_URL_CONFIG()
                + "/transfers.json?orderIds=" + TextUtils.join(",", orderIds);
        TmxNetworkRequest request = new TmxNetworkRequest(Request.Method.GET, url, null,
                new TmxNetworkResponseListener(listener), new TmxNetworkResponseErrorListener(listener),
                hostData, null, null, null, Collections.<String, String>emptyMap(), null);
        requestQueue.addNewRequest(request);
    }

    public void clear() {
        presenter = null;
    }

    /**
     * Instance field initialisers run before the constructor body whatever their position, so this
     * listener already exists when either fetch method passes it on.
     */
    private final TmxNetworkRequestListener listener = new TmxNetworkRequestListener() {
        @Override
        public void onResponse(String response) {
            if (presenter == null) {
                return;
            }
            List<TmxTransferDetailsResponseBody.TmxTransferDetailItem> items =
                    TmxTransferDetailsResponseBody.Companion.fromJson(response);
            presenter.dispatchDetailsResponse(items);
        }

        @Override
        public void onError(int statusCode, String error) {
            if (presenter != null) {
                presenter.dispatchDetailsError(statusCode, error);
            }
        }
    };
}
