package com.dranotix.voltron;

import android.os.AsyncTask;
import android.os.Parcelable;

import com.dranotix.voltron.internal.Stump;

import java.lang.ref.SoftReference;

/**
 * This class is designed to wait for a poll to be ready. Call blockingStart if you want
 * to wait on a background thread, or start with a callback if you want the poll granted
 * regardless of what thread.
 */

public class PollTimer<D extends Parcelable> {

  private final Poll<D> poll;
  private final long timeThatPollIsReady;

  /**
   * Poll timer will wait until its poll is ready, to be be read using readyToPoll
   *
   * @param poll The poll to wait on.
   */
  public PollTimer(Poll<D> poll) {
    this.poll = poll;
    this.timeThatPollIsReady = poll.timeThatPollIsReady();
  }

  /**
   * If you want to wait until the poll is ready to query remote resources, call this method.
   *
   * @throws IllegalThreadStateException If invoked on the UI thread.
   */
  public void blockingStart() throws IllegalThreadStateException {
    Voltron.throwOnMainThread();

    long waitLeft = timeThatPollIsReady - System.currentTimeMillis();

    if (waitLeft <= 0) {
      return;
    }

    try {
      Thread.sleep(waitLeft);
    } catch (InterruptedException e) {
      Stump.e("Unable to to sleep thread while waiting for poll.", e);
    }
  }

  /**
   * Will make a background thread and wait until the poll is ready, then give the poll to
   * the callback.
   *
   * @param callback The callback to receive the poll on.
   */
  public void start(final PollTimerCallback<D> callback) {
    // Spawn a thread to wait on and resend the available version of the Poll on the UI thread.
    if (Voltron.getConfig().isThreadPoolEnabled()) {
      new PollTimerTask<>(this).executeOnThreadPoolExecutor(callback);
    } else {
      new PollTimerTask<>(this).executeOnSerialExecutor(callback);
    }
  }

  /**
   * Callback indicates the poll can be queried with now.
   *
   * @param <D> The data model.
   */
  public interface PollTimerCallback<D extends Parcelable> {
    void readyToPoll(Poll<D> poll);
  }

  static class PollTimerTask<D extends Parcelable>
      extends AsyncTask<PollTimerCallback, Void, PollTimerCallback> {

    private PollTimer<D> pollTimer;

    PollTimerTask(PollTimer<D> pollTimer) {
      this.pollTimer = pollTimer;
    }

    public void executeOnThreadPoolExecutor(final PollTimerCallback<D> callback) {
      executeOnExecutor(THREAD_POOL_EXECUTOR, callback);
    }

    public void executeOnSerialExecutor(final PollTimerCallback<D> callback) {
      executeOnExecutor(SERIAL_EXECUTOR, callback);
    }

    @Override
    protected PollTimerCallback doInBackground(final PollTimerCallback... callbacks) {
      if (callbacks.length != 1) {
        throw new IllegalArgumentException("You must have exactly one callback.");
      }

      // Hold the callback through a soft reference while waiting for the poll.
      final SoftReference<PollTimerCallback> callbackRef = new SoftReference<>(callbacks[0]);
      pollTimer.blockingStart();
      return callbackRef.get();
    }

    @Override
    protected void onPostExecute(PollTimerCallback callback) {
      if (callback != null) {
        callback.readyToPoll(pollTimer.poll);
      }
    }
  }
}
