package com.dranotix.voltron;

import android.os.Parcelable;

import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.response.PollResponse;

import java.io.IOException;

import o.dbz;
import o.dck;

class PollExecutor<D extends Parcelable>
    extends NetworkExecutor<dck<PollResponse>, D> {

  PollExecutor(Poll<D> poll, dbz poller) {
    super((DataMapper<dck<PollResponse>, D>) (DataMapper) poll.getMapper(),
        new PollRequester<>(poll, poller));
  }

  @Override
  public ResponseHolder<D> onExecute() {

    try {
      final dck<PollResponse> response = networkRequester.makeRequest();

      if (response.ˎ()) {
        final D data = mapper.mapResponse(response);
        return new ResponseHolder<>(data);
      } else {
        return new ResponseHolder<>(buildNetworkFailure(response));
      }
    } catch (RuntimeException re) {
      return new ResponseHolder<>(new NetworkFailure(re));
    }
  }

  public NetworkFailure buildNetworkFailure(dck<PollResponse> response) {

    NetworkFailure failure = new NetworkFailure(true, response.ˋ());
    failure.setUrl(response.ˏ().request().url().toString());
    failure.setHttpCode(response.ˏ().code());
    failure.setServerMessage(response.ˏ().message());

    return failure;
  }

  static class PollRequester<D extends Parcelable> implements NetworkRequester<dck<PollResponse>> {

    private Poll<D> poll;

    private dbz caller;

    PollRequester(Poll<D> poll, dbz caller) {
      this.poll = poll;
      this.caller = caller;
    }

    @Override
    public dck<PollResponse> makeRequest() throws RuntimeException {
      try {
        return caller.ˎ();
      } catch (IOException e) {
        throw new RuntimeException(e);
      }
    }

    @Override
    public void cancel() {
      caller.ˋ();
    }
  }
}
