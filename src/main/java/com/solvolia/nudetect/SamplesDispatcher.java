/*
 * Passes sensor samples from the thread that enqueues them to one background thread that hands
 * each to an AbstractSamples handler, through a fixed ring buffer of 256 slots holding three
 * floats and one sensor type each. enqueue fills the slot at the tail and then advances the tail,
 * while the dispatcher thread spins until the head falls behind the tail, copies that slot out and
 * calls handler. All state is static, so only one dispatcher runs at a time. stop joins the thread
 * and resets both pointers, and restart runs a callback between stop and start.
 */
package com.solvolia.nudetect;

import android.hardware.Sensor;
import android.hardware.SensorEvent;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.concurrent.Callable;

class SamplesDispatcher {
    private static final int POOL_SIZE = 256;
    /**
     * Slot i keeps its three values at indices 3*i to 3*i+2.
     */
    private static final float[] VALUES = new float[POOL_SIZE * 3];
    private static final int[] TYPES = new int[POOL_SIZE];

    /**
     * Counts every sample ever written. It is volatile, so the dispatcher thread sees each
     * increment only after the slot it publishes is filled.
     */
    private static volatile int mTailPointer;
    /**
     * Written only by the dispatcher thread, and by stop once that thread has been joined.
     */
    private static int mHeadPointer;
    /**
     * Weak, so the dispatcher does not keep the handler alive; once the reference is cleared,
     * samples are dropped without notice.
     */
    private static WeakReference<AbstractSamples> mSamples;
    private static Thread mThread;
    private static volatile boolean mRunning;

    private SamplesDispatcher() {
    }

    /**
     * A null argument keeps the handler stored earlier, which is how restart resumes with the same
     * one.
     */
    static void start(AbstractSamples samples) {
        if (samples != null) {
            mSamples = new WeakReference<>(samples);
        }
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                SpinWait spinner = new SpinWait();
                while (mRunning) {
                    spinner.reset();

                    // Busy-waits until a new sample arrives or stop clears mRunning.
                    while (mHeadPointer >= mTailPointer && mRunning) {
                        spinner.spinOnce();
                    }

                    int delta = mTailPointer - mHeadPointer;
                    if (delta > 0 && mRunning) {
                        // More than 256 unread samples means the oldest slots were overwritten, so
                        // the head jumps to the newest one. For example, tail 300 and head 10 give
                        // delta 290, so head becomes 299 and slot 299 % 256 = 43 is read next.
                        if (delta > POOL_SIZE) {
                            mHeadPointer = mTailPointer - 1;
                            Utils.debug(String.format(Locale.getDefault(), "Sensor events dispatching pool exceeded by %d items!", delta));
                        }
                        int readPos = mHeadPointer++ % POOL_SIZE;
                        int type = TYPES[readPos];
                        int offset = readPos * 3;
                        // A fresh array per sample, so the handler may keep it while the slot is
                        // reused.
                        float[] values = {
                                VALUES[offset],
                                VALUES[offset + 1],
                                VALUES[offset + 2]
                        };
                        if (mSamples != null) {
                            AbstractSamples samples = mSamples.get();
                            if (samples != null) {
                                samples.handler(values, type);
                            }
                        }
                    }
                }
                // Runs after the loop ends, so the handler is stopped on the dispatcher thread
                // after its last sample.
                if (mSamples != null) {
                    AbstractSamples samples = mSamples.get();
                    if (samples != null) {
                        samples.stop();
                    }
                }
            }
        });
        // Set before the thread starts, so that a stop() right after start() is not undone.
        mRunning = true;
        mThread.start();
    }

    static void stop() {
        mRunning = false;

        try {
            if (mThread != null) {
                // Waits for the loop to finish so the pointer reset below cannot race with a read.
                mThread.join();
            }
        } catch (InterruptedException e) {
            Utils.debug(e);
        }

        mTailPointer = 0;
        mHeadPointer = 0;
    }

    /**
     * Returns the callback's result. If the callback throws, the exception is logged, null is
     * returned and the dispatcher stays stopped because start is never reached.
     */
    static <T> T restart(Callable<T> callback) {
        try {
            stop();
            T result = callback.call();
            start(null);
            return result;
        } catch (Exception e) {
            Utils.debug(e);
        }
        return null;
    }

    static void enqueue(SensorEvent event) {
        // Only the first three values are copied, so the event must carry at least three.
        enqueueInner(event.values, event.sensor.getType());
    }

    static void enqueueFakeMagnetometerEvent() {
        // Enqueues a fixed vector tagged as a magnetic field reading, which is then handled like a
        // real one.
        enqueueInner(new float[]{17, 7,-27}, Sensor.TYPE_MAGNETIC_FIELD);
    }

    /**
     * Not synchronized, so it is correct for one producer thread only; two concurrent callers
     * could claim the same slot.
     */
    private static void enqueueInner(float[] event, int type) {
        int writePos = mTailPointer % POOL_SIZE;
        TYPES[writePos] = type;

        int offset = writePos * 3;
        VALUES[offset] = event[0];
        VALUES[offset + 1] = event[1];
        VALUES[offset + 2] = event[2];

        // Incremented last, after the slot is filled, so the reader never sees a half-written
        // slot.
        mTailPointer++;
    }

    /**
     * Counts spins and yields the processor on every eleventh spinOnce call, then starts counting
     * again.
     */
    static class SpinWait {
        private static final int YIELD_THRESHOLD = 10;
        private int mCount;

        private SpinWait() {
        }

        void spinOnce() {
            mCount++;

            if (mCount > YIELD_THRESHOLD) {
                mCount = 0;
                Thread.yield();
            }
        }

        void reset() {
            mCount = 0;
        }
    }
}
