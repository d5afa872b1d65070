/*
 * Converts a server error body into a TmError through Gson. A null failure, an empty body or JSON
 * that Gson rejects yields an empty TmError. On an empty TmError, getMessage and getSeverity
 * return null and getCode returns NO_CODE.
 */
package com.dranotix.voltron;

import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.dranotix.voltron.internal.Stump;

public final class TmErrorParser {

    private TmErrorParser(){}

    public static TmError parseServerMessage(NetworkFailure failure){

        if(failure == null){
            return new TmError();
        }else{
            // Delegates to the String overload, so a null server message is handled there as
            // empty.
            return parseServerMessage(failure.getServerMessage());
        }
    }

    public static TmError parseServerMessage(String serverErrorBody){
        if(TextUtils.isEmpty(serverErrorBody)){
            return new TmError();
        }else{
            try {
                // Gson fills the private fields by reflection; JSON without an "error" object
                // leaves error null.
                return GsonProvider.getGson().fromJson(serverErrorBody, TmError.class);
            }catch(JsonParseException e){
                // Only JsonParseException is caught here.
                Stump.e("Unable to parse server message.");
                return new TmError();
            }
        }
    }

    public static final class TmError{

        /**
         * Null when the body lacked an error object; each getter checks for this.
         */
        private Error error;

        private TmError(){}

        static class Error {
            private int code;
            private String message;
            private String severity;

            private Error(){}
        }

        public String getMessage(){
            return error != null ? error.message : null;
        }

        public int getCode(){
            // NO_CODE distinguishes a missing error from a real code; a present error with no code
            // field yields 0.
            return error != null ? error.code : NO_CODE;
        }

        public static final int NO_CODE = -1;

        public String getSeverity() {
            return error != null ? error.severity : null;
        }

        public static final int CODE_INVALID_PAGINATION_DATA = 10007;
        public static final int CODE_INVALID_SERVICE_TOKEN = 10029;

        public static final int CODE_INVALID_MEMBER_CREDENTIALS = 40002;
        public static final int CODE_ACCOUNT_NOT_FOUND = 231003;
    }
}
