package com.dranotix.voltron;

import com.dranotix.voltron.datamodel.OauthTokenData;
import com.dranotix.voltron.datamodel.UserAccountData;
import com.dranotix.voltron.exception.InitializationException;
import com.dranotix.voltron.internal.ApiResponse;
import com.dranotix.voltron.internal.DataMapper;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The member's identity: signs in with email and password, and keeps, checks and refreshes the
 * OAuth token that the other services take. Tokens are kept by {@link IdentityOauthHolder}.
 */
public class Identity implements VoltronUnit {

    private static final String IDENTITY_PROD_BASE = "https://identity.service.example/";
    private static final String IDENTITY_PRE_PROD_BASE = "https://identity-preprod.service.example/";
    private static final String IDENTITY_INTQA_BASE = "https://identity-intqa.service.example/";
    private static final String MARKET_HEADER = "X-Identity-Market";
    private static final String GRANT_REFRESH_TOKEN = "refresh_token";
    private static final InitializationException ENDPOINT_EXCEPTION =
            new InitializationException("Endpoint not defined. This is an internal error.");

    private final int endpoint;
    private final String market;
    private IdentityApi identityApi;

    /**
     * @param endpoint 0 production, 1 pre-production, 2 integration QA.
     * @param market   The identity market: NA, UK, IE, MX, AU or NZ.
     */
    public Identity(int endpoint, String market) {
        this.endpoint = endpoint;
        this.market = market;
    }

    public static Identity getInstance() throws InitializationException {
        return Voltron.getUnit(Identity.class);
    }

    int getEndpoint() {
        return endpoint;
    }

    String getMarket() {
        return market;
    }

    static String getEndpointUrl(int endpoint) throws InitializationException {
        switch (endpoint) {
            case 0:
                return IDENTITY_PROD_BASE;
            case 1:
                return IDENTITY_PRE_PROD_BASE;
            case 2:
                return IDENTITY_INTQA_BASE;
            default:
                throw ENDPOINT_EXCEPTION;
        }
    }

    private synchronized IdentityApi getIdentityApi() {
        if (identityApi == null) {
            identityApi = UnitApiProvider.create(getEndpointUrl(endpoint), IdentityApi.class);
        }
        return identityApi;
    }

    /**
     * Signs the member in. On success the account's OAuth token is stored.
     */
    public NetworkCall<UserAccountData> signInWithCredentials(String email, String password) {
        Map<String, String> body = new HashMap<>();
        body.put("email", email);
        body.put("password", password);
        Call<UserAccountData> call = getIdentityApi().signIn(market, body);
        return new NetworkCall<>(new IdentityExecutor<>(new SignInMapper(), call));
    }

    /**
     * Sets a new password with the token of a reset link. The server answers with the account,
     * signed in; its OAuth token is stored as on sign-in.
     */
    public NetworkCall<UserAccountData> resetPassword(String email, String password, String resetToken) {
        Map<String, String> body = new HashMap<>();
        body.put("email", email);
        body.put("password", password);
        body.put("token", resetToken);
        Call<UserAccountData> call = getIdentityApi().resetPassword(market, body);
        return new NetworkCall<>(new IdentityExecutor<>(new SignInMapper(), call));
    }

    /**
     * Creates an account. The server answers with the new account, signed in; its OAuth token is
     * stored as on sign-in.
     *
     * @param marketingOptIn The member's marketing consent, or null where none is asked.
     */
    public NetworkCall<UserAccountData> signUp(String firstName, String lastName, String email, String password,
                                               String countryId, String postCode, Boolean marketingOptIn) {
        Map<String, Object> body = new HashMap<>();
        body.put("firstName", firstName);
        body.put("lastName", lastName);
        body.put("email", email);
        body.put("password", password);
        body.put("countryId", countryId);
        body.put("postCode", postCode);
        if (marketingOptIn != null) {
            body.put("marketingOptIn", marketingOptIn);
        }
        Call<UserAccountData> call = getIdentityApi().signUp(market, body);
        return new NetworkCall<>(new IdentityExecutor<>(new SignInMapper(), call));
    }

    /**
     * @return True when an access token is stored and has not expired.
     */
    public boolean isTokenValid() {
        return IdentityOauthHolder.isAccessTokenValid();
    }

    public String getCachedOAuthToken() {
        return IdentityOauthHolder.getAccessToken();
    }

    /**
     * @return The stored access token, or null when there is none or it has expired.
     */
    public String getCurrentOauthString() {
        return isTokenValid() ? IdentityOauthHolder.getAccessToken() : null;
    }

    public String getRefreshToken() {
        return IdentityOauthHolder.getRefreshToken();
    }

    public boolean hasValidRefreshToken() {
        String refreshToken = IdentityOauthHolder.getRefreshToken();
        return refreshToken != null && !refreshToken.isEmpty();
    }

    /**
     * Trades the refresh token for a new access token, on the calling thread (not the main one).
     *
     * @return The new access token.
     * @throws NetworkFailure If the server refused or could not be reached.
     */
    public String refreshToken() throws NetworkFailure {
        String refreshToken = IdentityOauthHolder.getRefreshToken();
        Call<OauthTokenData> call = getIdentityApi().token(market, GRANT_REFRESH_TOKEN, refreshToken);
        OauthTokenData token = new NetworkCall<>(new IdentityExecutor<>(new TokenMapper(), call)).executeBlocking();
        return token.accessToken();
    }

    /**
     * Gets a token for the signed-in member, on the calling thread: a still valid token is
     * returned as it is, otherwise the stored refresh token is traded for a new one.
     *
     * @throws NetworkFailure If there is nothing to get a token with, or the request failed.
     */
    public String fetchToken() throws NetworkFailure {
        if (isTokenValid()) {
            return getCachedOAuthToken();
        }
        if (!hasValidRefreshToken()) {
            throw new IdentityNetworkFailure(new IllegalStateException("No member is signed in."));
        }
        return refreshToken();
    }

    public void clearStoredTokens() {
        IdentityOauthHolder.clear();
    }

    static class SignInMapper extends DataMapper<ApiResponse<UserAccountData>, UserAccountData> {
        @Override
        public UserAccountData mapResponse(ApiResponse<UserAccountData> response) {
            UserAccountData account = response.getBody();
            if (account != null && account.oauthToken() != null) {
                IdentityOauthHolder.setAuthToken(account.oauthToken(), account.oauthToken().refreshToken());
            }
            return account;
        }
    }

    static class TokenMapper extends DataMapper<ApiResponse<OauthTokenData>, OauthTokenData> {
        @Override
        public OauthTokenData mapResponse(ApiResponse<OauthTokenData> response) {
            OauthTokenData token = response.getBody();
            if (token == null) {
                throw new IllegalStateException("Empty token response");
            }
            IdentityOauthHolder.setAuthToken(token, token.refreshToken());
            return token;
        }
    }

    /**
     * Identity's errors carry a typed body, so its failures are IdentityNetworkFailures.
     */
    static class IdentityExecutor<R, D> extends RetrofitExecutor<R, D> {

        IdentityExecutor(DataMapper<ApiResponse<R>, D> mapper, Call<R> call) {
            super(mapper, call);
        }

        @Override
        public ResponseHolder<D> onExecute() {
            ResponseHolder<D> holder = super.onExecute();
            if (!holder.isSuccess() && !(holder.getFailure() instanceof IdentityNetworkFailure)) {
                NetworkFailure failure = holder.getFailure();
                return new ResponseHolder<>(new IdentityNetworkFailure(
                        failure.getCause() != null ? failure.getCause() : failure));
            }
            return holder;
        }

        @Override
        protected NetworkFailure createFailure(Response<?> response) {
            IdentityNetworkFailure failure = new IdentityNetworkFailure(true, response.errorBody());
            failure.setUrl(response.raw().request().url().toString());
            failure.setHttpCode(response.code());
            return failure;
        }
    }

    interface IdentityApi {
        @POST("identity/v1/sign-in")
        Call<UserAccountData> signIn(@Header(MARKET_HEADER) String market, @Body Map<String, String> body);

        @POST("identity/v1/reset-password")
        Call<UserAccountData> resetPassword(@Header(MARKET_HEADER) String market, @Body Map<String, String> body);

        @POST("identity/v1/sign-up")
        Call<UserAccountData> signUp(@Header(MARKET_HEADER) String market, @Body Map<String, Object> body);

        @FormUrlEncoded
        @POST("identity/v1/oauth/token")
        Call<OauthTokenData> token(@Header(MARKET_HEADER) String market,
                                   @Field("grant_type") String grantType,
                                   @Field("refresh_token") String refreshToken);
    }
}
