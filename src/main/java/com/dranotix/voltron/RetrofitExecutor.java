package com.dranotix.voltron;

import com.dranotix.voltron.internal.ApiResponse;
import com.dranotix.voltron.internal.DataMapper;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Executes a Retrofit call and maps a successful answer; an error answer becomes a
 * {@link NetworkFailure} with its code, URL and body.
 */
class RetrofitExecutor<R, D> extends NetworkExecutor<ApiResponse<R>, D> {

    RetrofitExecutor(DataMapper<ApiResponse<R>, D> mapper, Call<R> call) {
        super(mapper, new RetrofitRequester<>(call));
    }

    @Override
    public ResponseHolder<D> onExecute() {
        try {
            final ApiResponse<R> response = networkRequester.makeRequest();
            if (response.isSuccessful()) {
                return new ResponseHolder<>(mapper.mapResponse(response));
            }
            return new ResponseHolder<>(createFailure(response.getRawResponse()));
        } catch (RuntimeException re) {
            Throwable cause = re.getCause() instanceof IOException ? re.getCause() : re;
            return new ResponseHolder<>(new NetworkFailure(cause));
        }
    }

    /**
     * The failure for an error answer; a unit whose server sends a typed error body overrides this.
     */
    protected NetworkFailure createFailure(Response<?> response) {
        return buildNetworkFailure(response);
    }

    static NetworkFailure buildNetworkFailure(Response<?> response) {
        NetworkFailure failure = new NetworkFailure(true, response.errorBody());
        failure.setUrl(response.raw().request().url().toString());
        failure.setHttpCode(response.code());
        if (failure.getServerMessage() == null) {
            failure.setServerMessage(response.message());
        }
        return failure;
    }

    static class RetrofitRequester<R> implements NetworkRequester<ApiResponse<R>> {

        private final Call<R> call;
        private volatile Call<R> current;

        RetrofitRequester(Call<R> call) {
            this.call = call;
            this.current = call;
        }

        @Override
        public ApiResponse<R> makeRequest() throws RuntimeException {
            try {
                // A Call runs once; a NetworkCall that is executed again runs a clone.
                Call<R> toRun = call.isExecuted() ? call.clone() : call;
                current = toRun;
                return new ApiResponse<>(toRun.execute());
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }

        @Override
        public void cancel() {
            call.cancel();
            current.cancel();
        }
    }
}
