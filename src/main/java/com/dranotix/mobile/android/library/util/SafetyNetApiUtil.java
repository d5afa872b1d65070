/*
 * Runs a SafetyNet attestation with a fresh random nonce and reports a verdict string to a
 * caller's listener. getInstance lazily builds one shared instance whose constructor keeps the
 * application context and reads KEY from resources, so KEY and URL are set only once getInstance
 * has run. getSafetyNetApitResult makes a 32-byte nonce and passes it with KEY to the attest call.
 * On success it hands the returned JWS to validateJWS, which decodes it through decodeJws, checks
 * the echoed nonce and maps ctsProfileMatch to a verdict. On failure it forwards the exception
 * message.
 */
package com.dranotix.mobile.android.library.util;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.safetynet.SafetyNet;
import com.google.firebase.perf.network.FirebasePerfHttpClient;
import com.dranotix.mobile.android.library.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Arrays;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class SafetyNetApiUtil {

    private static String KEY;
    private static String URL;


    /**
     * Built by the first getInstance call, and returned unchanged afterwards whatever Context a
     * later call passes.
     */
    private static SafetyNetApiUtil INSTANCE;
    private static Context context;

    private SafetyNetApiUtil(Context context) {
        // The application context is kept rather than the given one, so the static field does not
        // hold on to an activity.
        this.context = context.getApplicationContext();
        // Resolved once the application context is known
        KEY = SafetyNetApiUtil.context.getString(R.string.GOOGLE_CLOUD_API_KEY);
        URL = "https://www.googleapis.com/androidcheck/v1/attestations/verify?key=" + KEY;
    }

    /**
     * Only the first caller's context is used to resolve KEY and URL.
     */
    public static SafetyNetApiUtil getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new SafetyNetApiUtil(context);
        }
        return INSTANCE;
    }

    /**
     * The result arrives through the listener, not a return value. The nonce is captured by the
     * success lambda so the reply is checked against the same bytes that were sent.
     */
    public void getSafetyNetApitResult(final SafetNetApiListener safetNetApiListener) {
        byte[] nonce = generateSecureNonce();
        SafetyNet.getClient(context).attest(nonce, KEY)
                .addOnSuccessListener(response -> {
                    String result = validateJWS(response.getJwsResult(), nonce, context);
                    safetNetApiListener.onSafetyNetApiSuccess(result);
                })
                .addOnFailureListener(e -> {
                    // An error occurred while communicating with the service.
                    if (e instanceof ApiException) {
                        // An error with the Google Play Services API contains some
                        // additional details.
                        ApiException apiException = (ApiException) e;
                    } else {
                        // A different, unknown type of error occurred.
                        Log.d("SafetyNetAPI:", "Error: " + e.getMessage());
                    }
                    safetNetApiListener.onSafetyNetApiFailure(e.getMessage());
                });
    }

    /**
     * Returns the wrong_nonce resource string, "Compatible", "Incompatible", or "JSON Error" when
     * the payload is not JSON or lacks the nonce or ctsProfileMatch keys.
     */
    private String validateJWS(String jwsResult, byte[] nonceBytes, Context context) {
        try {
            String[] jwsParts = decodeJws(jwsResult);
            // Index 1 is the decoded payload, the middle segment of header.payload.signature.
            JSONObject jsonResult = new JSONObject(jwsParts[1]);

            // The payload carries the nonce as Base64 text, so the sent bytes are encoded the same
            // way before comparing. For example, 32 bytes encode to 44 characters ending in one
            // "=".
            if (!Arrays.equals(jsonResult.getString("nonce").getBytes(), Base64.encode(nonceBytes, Base64.NO_WRAP))) {
                return context.getString(R.string.wrong_nonce);
            }

            boolean isProfileMatch = jsonResult.getBoolean("ctsProfileMatch");
            if (isProfileMatch) {
                return "Compatible";
            } else {
                return "Incompatible";
            }

        } catch (JSONException ex) {
            return "JSON Error";
        }
    }

    private boolean isNotValidGoogleResponse(String jwsResult) throws IOException, JSONException {
        String realResponse = "{ 'signedAttestation': '" + jwsResult + "' }";
        JSONObject mainJSON = new JSONObject(realResponse);
        StringEntity requestEntity = new StringEntity(mainJSON.toString());

        DefaultHttpClient httpClient = new DefaultHttpClient();
        HttpPost post = new HttpPost(URL);
        post.setHeader("Content-type", "application/json");
        post.setEntity(requestEntity);
        HttpResponse httpResponse = FirebasePerfHttpClient.execute(httpClient, post);

        if (httpResponse.getStatusLine().getStatusCode() == 200) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            httpResponse.getEntity().writeTo(outputStream);
            JSONObject finalResponse = new JSONObject(outputStream.toString());
            outputStream.close();
            boolean isValidSignature = finalResponse.getBoolean("isValidSignature");
            return isValidSignature;
        } else {
            httpResponse.getEntity().getContent().close();
            return false;
        }
    }

    /**
     * Splits on literal dots and decodes each of exactly three segments as URL-safe Base64 in
     * place. A segment that fails to decode is logged and kept as raw text. Any other segment
     * count returns null.
     */
    private String[] decodeJws(String jws) {
        String jwsParts[] = jws.split("\\.");
        if (jwsParts.length == 3) {
            for (int i = 0; i < 3; i++) {
                try {
                    jwsParts[i] = new String(Base64.decode(jwsParts[i].trim(), Base64.URL_SAFE));
                } catch (IllegalArgumentException iae) {
                    Timber.e("Error base64Decoding jwt");
                }
            }
            return jwsParts;
        } else {
            return null;
        }
    }

    /**
     * A new SecureRandom fills 32 bytes on each call, so no two attestations share a nonce.
     */
    private byte[] generateSecureNonce() {
        SecureRandom rand = new SecureRandom();
        byte[] nonce = new byte[32];
        rand.nextBytes(nonce);
        return nonce;
    }

    /**
     * The success callback receives the verdict from validateJWS, and the failure callback
     * receives the exception message.
     */
    public interface SafetNetApiListener {
        void onSafetyNetApiSuccess(String result);

        void onSafetyNetApiFailure(String result);
    }

}
