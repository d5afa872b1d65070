/*
 * Supplies Apache HttpClient instances and holds the app name, version and installation id that a
 * web service layer needs. The constructor stores its arguments, and it writes name and version
 * into static fields that every instance and the static client builders read. Each instance builds
 * its own thread-safe client when it is created. shutDown tears that client down, stops the lazily
 * created executor and clears Parsers. Most interface callbacks have empty bodies or constant
 * results.
 */
package com.obrenor.services;

import android.os.Build;

import com.obrenor.app.WebServiceFactory;
import com.obrenor.app.model.AppServerConfigParams;
import com.obrenor.app.model.Member;
import com.obrenor.app.ws.WSInterface;
import com.obrenor.services.parsers.Parsers;

import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WebServiceFactoryImpl implements WebServiceFactory {

	/**
	 * Milliseconds allowed to open a connection (15 s), while SOCKET_TIMEOUT is the wait for data
	 * on a read (30 s). Both client builders below apply these two values.
	 */
	private static final int CONNECTION_TIMEOUT = 15000; 
	private static final int SOCKET_TIMEOUT = 30000;
	/**
	 * Static, so shared across instances: the last constructor call or setter wins, and
	 * getTapThreadSafeClient reads them when it builds its user agent.
	 */
	private static String appVersion;
	private static String appName;

	private AppServerConfigParams appServerConfigParams;
	private ExecutorService executor;
	/**
	 * Built during field initialisation, before the constructor body runs, so every instance owns
	 * a separate connection pool that shutDown closes.
	 */
	private HttpClient httpClient = getThreadSafeClient();
	private String installationId;

	private static Logger logger = LoggerFactory.getLogger(WebServiceFactoryImpl.class);

  public static String getAppVersion() {
		return appVersion;
	}

	/**
	 * This instance method writes the static field, so calling it on any instance changes the
	 * value that all instances see.
	 */
	public void setAppVersion(String appVersion) {
		WebServiceFactoryImpl.appVersion = appVersion;
	}

	public static String getAppName() {
		return appName;
	}

	public static void setAppName(String appName) {
		WebServiceFactoryImpl.appName = appName;
	}

	/**
	 * Stores the config, then routes id, name and version through their setters, which makes name
	 * and version process-wide.
	 */
	public WebServiceFactoryImpl(AppServerConfigParams appServerConfigParams, String installationId, String appName, String appVersion) {
		this.appServerConfigParams = appServerConfigParams;
		setInstallationId(installationId);
		setAppName(appName);
		setAppVersion(appVersion);
	}

  public static HttpClient getThreadSafeClient() {
    logger.debug("WebServiceFactoryImpl.getThreadSafeClient()");
    DefaultHttpClient hc = new DefaultHttpClient();
    ClientConnectionManager mgr = hc.getConnectionManager();

    HttpParams params = hc.getParams();
    HttpConnectionParams.setConnectionTimeout(params, CONNECTION_TIMEOUT);
    HttpConnectionParams.setSoTimeout(params, SOCKET_TIMEOUT);
    // The first client only supplies default params and its scheme registry. The timeouts are
    // written into those params, which are reused for a second client built on a
    // ThreadSafeClientConnManager so it can serve concurrent threads.
    hc = new DefaultHttpClient(new ThreadSafeClientConnManager(params, mgr.getSchemeRegistry()), params);

    return hc;
  }

	public static HttpClient getTapThreadSafeClient() {
		try {
			logger.debug("ssl adding pinning ");
			HttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
			HttpConnectionParams.setConnectionTimeout(params, CONNECTION_TIMEOUT);
			HttpConnectionParams.setSoTimeout(params, SOCKET_TIMEOUT);
			// The user agent uses the static name and version; if either is unset, StringBuilder
			// writes the text null in its place.
			params.setParameter(CoreProtocolPNames.USER_AGENT, getTapUserAgent(getAppName(), getAppVersion()));
			//Getting hold of an empty keystore.
			KeyStore trustStore = null;
			trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
			trustStore.load(null, null);
			//Creating our scheme registry to identify our protocols.
			SchemeRegistry registry = new SchemeRegistry();
			// Only the plain http scheme on port 80 is registered here.
			registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			logger.debug("ssl pinning added ");
			return new DefaultHttpClient(new ThreadSafeClientConnManager(params, registry), params);
    } catch (KeyStoreException e) {
        e.printStackTrace();
    } catch (NoSuchAlgorithmException e) {
        e.printStackTrace();
    } catch (CertificateException e) {
        e.printStackTrace();
    } catch (IOException e) {
        e.printStackTrace();
    }

		// Reached when creating or loading the keystore throws; falls back to the default-scheme
		// client from getThreadSafeClient.
		return getThreadSafeClient();
	}

	/**
	 * Joins name, version, SDK level, brand and model with dashes; for example, name App and
	 * version 2.1 on SDK 30 give App-2.1-Android-30-<brand>-<model>.
	 */
	public static String getTapUserAgent(String appName, String versionName) {
		StringBuilder b = new StringBuilder();
		b.append(appName);
		b.append("-");
		b.append(versionName);
		b.append("-Android-");
		b.append(Build.VERSION.SDK_INT);
		b.append("-");
		b.append(Build.BRAND);
		b.append("-");
		b.append(Build.MODEL);
		return b.toString();
	}

	@Override
	public WSInterface getWebService(int serviceId, String serverUrl) {
		return null;
	}

	@Override
	public void setInstallationId(String installationId) {
		logger.debug("WebServiceFactoryImpl sending setInstallationId to WebService's Impl ");
		this.installationId = installationId;
	}

	@Override
	public boolean isCaptchaRequired() {
		return false;
	}

	@Override
	public void setAppServerConfigParams(AppServerConfigParams appServerConfigParams) {
		// Only logs the argument; the field set in the constructor keeps its value.
		logger.debug("appServer WebServiceFactoryImpl.setAppServerConfigParams() appServerConfigParams={} ias={}", appServerConfigParams);
	}



	/**
	 * Creates a cached thread pool on the first call and reuses it on later calls.
	 */
	private ExecutorService getExecutor() {
		if (executor == null) {
			executor = Executors.newCachedThreadPool();
		}
		logger.debug("getExecutor(), executor={}", executor);
		return executor;
	}

	@Override
	public boolean shutDown() {
    // executor stays null unless getExecutor has run, so this check avoids a null dereference.
    if (executor != null) {
        executor.shutdownNow();
    }
    // Idle connections older than 5000 ms are closed before the manager itself is shut down, and
    // that shutdown ends the pooled connections.
    httpClient.getConnectionManager().closeIdleConnections(5000, TimeUnit.MILLISECONDS);
    httpClient.getConnectionManager().shutdown();
    // True only when Parsers.clear reports success and the executor is absent or stopped;
    // isShutdown is true after shutdownNow, so in practice the result follows Parsers.clear.
    return Parsers.clear() && (executor == null || executor.isShutdown());
	}

	@Override
	public void prepareForTicketPurchase(boolean freshTicketInventory, String s) {
	}

	//#region Tap interface impl here

	@Override
	public void captchaVerified(String captchaToken) {

	}

	@Override
	public void serviceTokenReceived(String serviceToken, String tokenType, String expireAt) {

	}

	@Override
	public void completeTapCertInit() {

	}

	@Override
	public void cleanInvalidServiceToken() {

	}

	@Override
	public void cartCleared() {

	}

	@Override
	public void initTap(CertInitializer ci, Member member, String signedInAccountId, String tapPublicId, String tapPrivateId, String locale, boolean jsonLog, boolean estEnv) {

	}

	@Override
	public void initUwdTap(Member member, String signedInAccountId, String tapPublicId, String tapPrivateId, String locale, boolean jsonLog, boolean estEnv, String apiKey, String uwdHomeCasinoId, String uwdHomeEventsTabName) {
	}
	//#endregion
}
