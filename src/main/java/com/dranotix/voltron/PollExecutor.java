/*
 * Runs one poll request synchronously through Retrofit and wraps the outcome in a ResponseHolder.
 * The holder carries mapped data on success, a NetworkFailure built from the HTTP response
 * otherwise, or a NetworkFailure wrapping a thrown exception. PollRequester adapts the Retrofit
 * Call to NetworkRequester. It turns IOException into RuntimeException so that onExecute's single
 * catch covers transport errors as well.
 */
package com.dranotix.voltron;

import android.os.Parcelable;

import com.dranotix.voltron.internal.ApiResponse;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.response.PollResponse;

import java.io.IOException;

import retrofit2.Call;

class PollExecutor<D extends Parcelable>
    extends NetworkExecutor<ApiResponse<PollResponse>, D> {

  PollExecutor(Poll<D> poll, Call<PollResponse> poller) {
    // The cast through the raw DataMapper is unchecked, so a mapper of the wrong type would only
    // fail with a ClassCastException when mapResponse runs.
    super((DataMapper<ApiResponse<PollResponse>, D>) (DataMapper) poll.getMapper(),
        new PollRequester<>(poll, poller));
  }

  @Override
  public ResponseHolder<D> onExecute() {

    try {
      final ApiResponse<PollResponse> response = networkRequester.makeRequest();

      if (response.isSuccessful()) {
        final D data = mapper.mapResponse(response);
        return new ResponseHolder<>(data);
      } else {
        return new ResponseHolder<>(buildNetworkFailure(response));
      }
    } catch (RuntimeException re) {
      // Catches the wrapped IOException from makeRequest as well as any runtime error thrown while
      // mapping.
      return new ResponseHolder<>(new NetworkFailure(re));
    }
  }

  public NetworkFailure buildNetworkFailure(ApiResponse<PollResponse> response) {

    // Every field is read from the raw Retrofit response: the error body, the request URL, the
    // HTTP code and the status message.
    NetworkFailure failure = new NetworkFailure(true, response.getRawResponse().errorBody());
    failure.setUrl(response.getRawResponse().raw().request().url().toString());
    failure.setHttpCode(response.getRawResponse().raw().code());
    failure.setServerMessage(response.getRawResponse().raw().message());

    return failure;
  }

  static class PollRequester<D extends Parcelable> implements NetworkRequester<ApiResponse<PollResponse>> {

    private Poll<D> poll;

    private Call<PollResponse> caller;

    PollRequester(Poll<D> poll, Call<PollResponse> caller) {
      this.poll = poll;
      this.caller = caller;
    }

    @Override
    public ApiResponse<PollResponse> makeRequest() throws RuntimeException {
      try {
        // A Retrofit Call can be executed only once, so a second onExecute with the same Call
        // throws IllegalStateException, which then becomes a NetworkFailure.
        return new ApiResponse<>(caller.execute());
      } catch (IOException e) {
        throw new RuntimeException(e);
      }
    }

    @Override
    public void cancel() {
      // Cancels the same Call that makeRequest executes.
      caller.cancel();
    }
  }
}
