// Stand-in for the Smooch / Sunshine Conversations SDK's SmoochCallback (io.smooch:core), which no
// registry serves: the callback of an SDK call and its response (HTTP-like status, error, data).
package io.smooch.core;

public interface SmoochCallback<T> {

    void run(Response<T> response);

    final class Response<T> {
        private final int status;
        private final String error;
        private final T data;

        public Response(int status, String error, T data) {
            this.status = status;
            this.error = error;
            this.data = data;
        }

        public int getStatus() {
            return status;
        }

        public String getError() {
            return error;
        }

        public T getData() {
            return data;
        }
    }
}
