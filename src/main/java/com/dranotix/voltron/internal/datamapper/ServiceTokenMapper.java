/*
 * Reads a raw OkHttp response body as JSON and extracts the service_token field into a
 * ServiceTokenHolder. A missing token is treated as a failed captcha and raises CaptchaException.
 * ClassCastException and IllegalStateException from parsing are turned into AuthException. The
 * body reader is closed in finally on every path.
 */
package com.dranotix.voltron.internal.datamapper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dranotix.voltron.exception.AuthException;
import com.dranotix.voltron.exception.CaptchaException;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.Stump;
import com.dranotix.voltron.internal.security.ServiceTokenHolder;
import com.dranotix.voltron.util.StreamUtil;

import java.io.Reader;

import okhttp3.Response;

public class ServiceTokenMapper extends DataMapper<Response, ServiceTokenHolder> {
    /**
     * The JSON key that holds the token in the response object.
     */
    private static final String NAME_SERVICE_TOKEN = "service_token";

    @Override
    public ServiceTokenHolder mapResponse(Response data) {
        Reader body = null;
        try {
            body = data.body().charStream();
            // getAsJsonObject throws IllegalStateException when the root is not a JSON object, and
            // that case ends in AuthException below.
            JsonObject object = new JsonParser().parse(body).getAsJsonObject();
            JsonElement serviceTokenElement = object.get(NAME_SERVICE_TOKEN);
            // A missing token means the captcha check was not passed
            if (serviceTokenElement == null) {
                Stump.d("It's a bot! " + object.toString());
                throw new CaptchaException("Failed to answer captcha.");
            }

            String serviceToken = serviceTokenElement.getAsString();
            Stump.d("ServiceToken received");
            return new ServiceTokenHolder(serviceToken);
        }
        catch (ClassCastException | IllegalStateException e) {
            throw new AuthException("Unable to parse serviceToken response.", e);
        }
        finally {
            // body stays null if charStream was never reached, and it is still passed to
            // closeQuietly here.
            StreamUtil.closeQuietly(body);
        }
    }
}
