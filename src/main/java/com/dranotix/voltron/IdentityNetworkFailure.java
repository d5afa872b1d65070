package com.dranotix.voltron;

import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import okhttp3.ResponseBody;

/**
 * A failure of an Identity request. The Identity server's error body is read into
 * {@link ErrorBody}, whose error id names what was wrong (e.g. "invalid-first-name").
 */
public class IdentityNetworkFailure extends NetworkFailure {

    private ErrorBody errorBody;

    public IdentityNetworkFailure(Throwable cause) {
        super(cause);
    }

    public IdentityNetworkFailure(boolean serverError, ResponseBody body) {
        super(serverError, body);
        String message = getServerMessage();
        if (message != null && !message.isEmpty()) {
            try {
                errorBody = GsonProvider.getGson().fromJson(message, ErrorBody.class);
            } catch (JsonParseException e) {
                errorBody = null;
            }
        }
    }

    /**
     * @return The parsed error body, or null when the server sent none or it was not JSON.
     */
    public ErrorBody getErrorBody() {
        return errorBody;
    }

    public static class ErrorBody {
        @SerializedName("errorId")
        private String errorId;
        @SerializedName("message")
        private String message;

        public String errorId() {
            return errorId;
        }

        public String message() {
            return message;
        }
    }
}
