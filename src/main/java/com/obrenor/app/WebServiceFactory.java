package com.obrenor.app;

import com.obrenor.app.model.AppServerConfigParams;
import com.obrenor.app.model.Member;
import com.obrenor.app.ws.WSInterface;

/**
 * Builds the web services used by DataManager and holds the state they share (installation id,
 * server configuration, service tokens).
 */
public interface WebServiceFactory {

    /**
     * Called once the certificates for the ticketing service are set up.
     */
    interface CertInitializer {
    }

    WSInterface getWebService(int serviceId, String serverUrl);

    void setInstallationId(String installationId);

    boolean isCaptchaRequired();

    void setAppServerConfigParams(AppServerConfigParams appServerConfigParams);

    boolean shutDown();

    void prepareForTicketPurchase(boolean freshTicketInventory, String s);

    void captchaVerified(String captchaToken);

    void serviceTokenReceived(String serviceToken, String tokenType, String expireAt);

    void completeTapCertInit();

    void cleanInvalidServiceToken();

    void cartCleared();

    void initTap(CertInitializer ci, Member member, String signedInAccountId, String tapPublicId,
            String tapPrivateId, String locale, boolean jsonLog, boolean estEnv);

    void initUwdTap(Member member, String signedInAccountId, String tapPublicId, String tapPrivateId,
            String locale, boolean jsonLog, boolean estEnv, String apiKey, String uwdHomeCasinoId,
            String uwdHomeEventsTabName);
}
