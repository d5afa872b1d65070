/*
 * OkHttp interceptor that gives every request a fixed set of headers and an api-key query
 * parameter, and that fetches a service token when needed. On each intercept the base header set
 * is built once per instance. If the request carries the service-token header and no valid token
 * is held, a token is fetched through the same chain: a captcha code, or the inherited testToken
 * when one is set, goes into a token request, and the mapped reply is stored in
 * serviceTokenHolder. The request is then rebuilt with the combined headers and forwarded. Token
 * fetch I/O errors are logged and the request still proceeds.
 */
package com.dranotix.voltron;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.dranotix.voltron.internal.MapperProvider;
import com.dranotix.voltron.internal.datamapper.ServiceTokenMapper;
import com.dranotix.voltron.internal.security.ServiceTokenHelper;
import com.dranotix.voltron.internal.security.ServiceTokenHolder;

import java.io.IOException;
import java.util.UUID;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TapUWDInterceptor extends TestableInterceptor {

    protected static final String NAME_API_KEY = "api-key";
    protected static final String NAME_CONTENT_TYPE = "Content-Type";
    protected static final String NAME_SERVICE_TOKEN = "X-TM-API-SERVICETOKEN";
    protected static final String NAME_USER_AGENT = "User-Agent";
    protected static final String NAME_ACCEPT = "Accept";
    protected static final String NAME_POLLING = "X-TM-Force-Polling";
    protected static final String NAME_LANGUAGE = "Accept-Language";
    protected static final String NAME_SESSION_ID = "X-TM-SESSION-SID";

    protected static final String VALUE_CONTENT_TYPE = "application/json;charset=UTF-8";
    /**
     * Generated once when the class loads, so every instance and every request in the process
     * sends the same session id.
     */
    protected static final String VALUE_SESSION_ID = UUID.randomUUID().toString();
    protected static final String VALUE_ACCEPT = "application/json, image/png";

    protected static final String VALUE_LANGUAGE = "en-us";
    protected static final String VALUE_POLLING = "true";

    /**
     * Built on the first intercept and never rebuilt, so later changes to shouldForcePolling or
     * the app version are not picked up by this instance.
     */
    protected Headers headers;
    /**
     * Null until the first successful token fetch; each fetch replaces it. Once set, it replaces
     * the caller's value for the token header.
     */
    protected ServiceTokenHolder serviceTokenHolder;
    /**
     * Static, but read only when generateHeaders runs, so it must be set before an instance
     * handles its first request.
     */
    protected static boolean shouldForcePolling = false;

    protected ServiceTokenHelper serviceTokenHelper;
    private final MapperProvider mapperProvider;
    private String clientAppVersionValue;

    public TapUWDInterceptor(){
        // Fetches the registered unit's MapperProvider, so that unit must be available before this
        // interceptor is constructed; a lookup failure propagates out of the constructor.
        serviceTokenHelper = new ServiceTokenHelper(EndpointHelper.getCaptchaV2Endpoint());
        mapperProvider = Ticketmaster.getInstance().getMapperProvider();
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        if(headers == null){
            generateHeaders();
        }

        // Only requests that already carry the token header trigger a fetch. The fetch completes
        // before the request itself is forwarded.
        if(isServiceTokenRequired(chain.request()) && !isServiceTokenValid()) {
            requestServiceToken(chain);
        }

        return executeSuper(chain);
    }

    private Response executeSuper(Interceptor.Chain chain) throws IOException {
        Request original = chain.request();
        HttpUrl originalHttpUrl = original.url();

        // addQueryParameter appends, so an api-key parameter already in the URL is kept next to
        // the added one.
        HttpUrl url = originalHttpUrl.newBuilder()
                .addQueryParameter(NAME_API_KEY,EndpointHelper.getUwdApiKey())
                .build();

        // Method and body are reused unchanged. The header set is replaced entirely by the
        // combined set.
        Request request = original.newBuilder()
                .method(original.method(), original.body())
                .headers(combineRequestHeaders(original))
                .url(url)
                .build();

        return chain.proceed(request);
    }

    protected Headers combineRequestHeaders(Request originalRequest) {

        // A request with no headers gets the shared base set as is. Because such a request cannot
        // carry the token header, it never receives the token.
        if(originalRequest.headers().size() == 0){
            return this.headers;
        }

        // Caller headers are appended after the base set, so a name present in both is sent twice.
        // For example, a caller Accept: text/html results in Accept: application/json, image/png
        // followed by Accept: text/html.
        Headers.Builder builder = this.headers.newBuilder();

        for(String header:originalRequest.headers().names()){

            // When a token is held, the caller's value for this header is dropped and replaced by it.
            if(NAME_SERVICE_TOKEN.equals(header) && serviceTokenHolder != null){
                builder.add(NAME_SERVICE_TOKEN, serviceTokenHolder.getServiceToken());

            }else{
                // Headers.get returns the last value for a name, so a caller header repeated with
                // several values is forwarded with only one of them.
                builder.add(header, originalRequest.headers().get(header));
            }
        }

        return builder.build();
    }

    private void generateHeaders(){

        Headers.Builder builder = new Headers.Builder()
                .add(NAME_SESSION_ID, VALUE_SESSION_ID)
                .add(NAME_USER_AGENT, Voltron.getUserAgent())
                .add(NAME_ACCEPT, VALUE_ACCEPT)
                .add(NAME_CONTENT_TYPE, VALUE_CONTENT_TYPE)
                .add(NAME_LANGUAGE, VALUE_LANGUAGE)
                .add("X-TMPS-Client-App-Version", getClientAppVersionValue());

        if(shouldForcePolling){
            builder.add(NAME_POLLING, VALUE_POLLING);
        }

        headers = builder.build();
    }

    protected String getClientAppVersionValue(){
        // The result is cached once it is non-empty. The "Unknown" fallback is also cached, so the
        // package lookup runs at most once on success or on NameNotFoundException.
        if(TextUtils.isEmpty(clientAppVersionValue)){
            try {
                Context context = Voltron.getAppContext();
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                // For package com.example.app, versionName 1.2 and versionCode 5, this gives
                // "Android:com.example.app:VersionName:1.2VersionCode:5".
                clientAppVersionValue = "Android:"+packageInfo.packageName+":VersionName:"+packageInfo.versionName+"VersionCode:"+packageInfo.versionCode;

            } catch (PackageManager.NameNotFoundException e) {
                clientAppVersionValue = "Unknown";
            }
        }

        return clientAppVersionValue;
    }

    private boolean isServiceTokenRequired(Request request){

        for(String header:request.headers().names()){
            // The comparison uses String.equals, so only a header name in this exact case triggers
            // a token fetch.
            if(NAME_SERVICE_TOKEN.equals(header)){
                return true;
            }
        }
        return false;
    }

    private boolean isServiceTokenValid(){
        // A token counts only if one is held and the holder reports it as valid; a failed fetch
        // leaves the previous holder in place.
        return serviceTokenHolder != null && serviceTokenHolder.isTokenValid();
    }

    private void requestServiceToken(Interceptor.Chain chain) {
        // I/O failures are only logged; the request goes on afterwards
        try {
            String tokenCode;
            // A non-empty testToken skips the captcha and is used directly as the token code.
            if(!TextUtils.isEmpty(testToken)){
                tokenCode = testToken;
            }else{
                tokenCode = serviceTokenHelper.showCaptcha(headers);
            }

            // The token request goes down the same chain, so the interceptors after this one also
            // see it. The base headers are passed along with the code.
            Response serviceTokenResponse = chain.proceed(serviceTokenHelper.getServiceTokenRequest(
                    tokenCode, headers));

            // The mapper reads the response before the body is closed below; closing releases the
            // connection.
            serviceTokenHolder = mapperProvider.getDataMapper(ServiceTokenMapper.class).mapResponse(serviceTokenResponse);

            serviceTokenResponse.body().close();
        }
        catch (final IOException ex) {
            if (Voltron.getConfig().isLoggingEnabled()) {
                Log.e("TapUWDInterceptor", "Error while requesting service token");
            }
        }
    }
}
