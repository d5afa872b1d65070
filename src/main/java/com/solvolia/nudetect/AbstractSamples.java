/*
 * Turns raw sensor events into periodic motion summaries. handler keeps the latest point from
 * getPtsFn in pts, and its first accepted event starts a single-thread scheduler whose chained
 * tasks each take a sub-sample of that point. Each sub-sample is compared with the previous one
 * through deltaFn, adding to per-axis velocity extremes, speed and acceleration sums, and
 * distance. When the generator's sample number hits a window boundary, a summary is published
 * through NuDetectSDK and the accumulators reset. pts and the tracking fields are written from the
 * event thread and the scheduler thread without locking.
 */
package com.solvolia.nudetect;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

abstract class AbstractSamples {

    private static final boolean DEBUG_SAMPLING = false;

    private final String eventId = NuDetectSDK.getEventCode(NuDetectSDK.Event.NDS_EVENT_DEVICE_MOTION_SAMPLE);

    private double[] pts;
    private SubSample lastSubSample;
    /**
     * Wall-clock second after which logEventFn may run again.
     */
    private long next;

    private final SampleAttrsGenerator mGenerator = new SampleAttrsGenerator();

    private ScheduledExecutorService mScheduler = Executors.newScheduledThreadPool(1);

    private final ConcurrentLinkedQueue<WeakReference<ScheduledFuture<?>>> mFuturesQueue =
            new ConcurrentLinkedQueue<>();

    /**
     * Time of the sub-sample that closed the previous window, or 0 until the first window closes;
     * it marks the first window and gives each window's duration.
     */
    private long lastFullSampleTime;

    abstract double[] getPtsFn(float[] event, int type);
    abstract double[] deltaFn(double[] newPos, double[] oldPos);
    abstract void logEventFn();

    /**
     * A null point drops the event. lastSubSample is never set back to null in this class, so only
     * the first non-null point starts sampling; later calls only replace pts.
     */
    void handler(float[] event, int type) {
        double[] p = getPtsFn(event, type);
        if (p == null) return;

        pts = p;

        long nowSeconds = System.currentTimeMillis() / 1000;
        if (lastSubSample == null) {
            next = 0L;
            resetTrackingVars(0L);
            start();
        }

        // log the event at most once every 5 seconds
        if (nowSeconds > next) {
            // An event at second 100 logs and sets next to 105; events in seconds 101 to 105 skip,
            // and one at 106 logs again.
            next = nowSeconds + 5L;
            logEventFn();
        }
    }

    /**
     * Futures are held weakly, and one already collected reads as null and is skipped.
     * cancel(true) also interrupts a task already running; the executor is then shut down, and
     * start makes a new one.
     */
    void stop() {
        WeakReference<ScheduledFuture<?>> weakReference = mFuturesQueue.poll();
        while (weakReference != null) {
            ScheduledFuture<?> future = weakReference.get();
            if (future != null && !future.isDone()) {
                future.cancel(true);
            }
            weakReference = mFuturesQueue.poll();
        }
        mScheduler.shutdownNow();
    }

    /**
     * Seeds lastSubSample with the current point so the first scheduled sub-sample has something
     * to measure against.
     */
    private void start() {
        if (mScheduler.isShutdown()) {
            mScheduler = Executors.newScheduledThreadPool(1);
        }
        lastSubSample = new SubSample(pts, System.currentTimeMillis());
        schedule();
    }

    /**
     * Only one task is pending at a time: each task calls schedule again when it ends. A null from
     * the generator ends the chain. A rejection after a shutdown that races past the isShutdown
     * check is only logged.
     */
    private void schedule() {
        final SampleAttributes attrs = mGenerator.next();
        if (attrs != null && !mScheduler.isShutdown()) {
            try {
                WeakReference<ScheduledFuture<?>> weakReference =
                        new WeakReference<ScheduledFuture<?>>(mScheduler.schedule(new Runnable() {
                                    @Override
                                    public void run() {
                                        subSample(attrs.sampleNum, attrs.samples);
                                    }
                                }, attrs.delay, TimeUnit.MILLISECONDS));
                mFuturesQueue.offer(weakReference);
            } catch (RejectedExecutionException e) {
                Utils.debug(e);
            }
        }
    }

    /**
     * Scales by 10^radix and rounds. With compute false it returns the scaled integer: 1.23456 at
     * radix 4 gives 12346. With compute true it divides back and casts to long, keeping only the
     * whole part: 12346 becomes 1, and 0.56 becomes 0.
     */
    private long ndoDecRound(double num, int radix, boolean compute) {
        long result = Math.round(num * Math.pow(10, radix));
        if (compute) result = (long) (result / Math.pow(10, radix));
        return result;
    }

    static class SampleAttributes {
        final int delay;
        final int sampleNum;
        final int samples;

        SampleAttributes(int delay, int sampleNum, int samples) {
            this.delay = delay;
            this.sampleNum = sampleNum;
            this.samples = samples;
        }
    }

    /**
     * Walks three levels, each pairing a delay in ms with a window size and a cap on sample
     * numbers: 100 ms and 10 up to 100, 200 ms and 50 up to 300, then 2000 ms and 30 up to 150.
     */
    static class SampleAttrsGenerator {

        private static final int[] SUB_SAMPLE_LIMIT = {100, 300, 150};
        private static final int[] SUB_SAMPLE_INTERVALS = {100, 200, 2000};
        private static final int[] SUB_SAMPLES_PER_SAMPLE = {10, 50, 30};

        private int mSamplingLevel = 0;
        private int mSampleNumber = 1;

        SampleAttrsGenerator() { }

        SampleAttributes next() {
            final SampleAttributes result = new SampleAttributes(SUB_SAMPLE_INTERVALS[mSamplingLevel],
                    mSampleNumber, SUB_SAMPLES_PER_SAMPLE[mSamplingLevel]);
            // At level 0 with number 99, the increment reaches the limit of 100. The number resets
            // to 0 and the level moves to 1, but the attributes for 99 are still returned. When
            // the last level overflows at number 149, null is returned instead, so that last
            // attribute set is never used.
            if (++mSampleNumber >= SUB_SAMPLE_LIMIT[mSamplingLevel]) {
                mSampleNumber = 0;
                if (++mSamplingLevel >= SUB_SAMPLE_LIMIT.length) {
                    return null;
                }
            }
            return result;
        }
    }

    /**
     * A window closes when sampleNum is a nonzero multiple of samples. The 0 that starts each
     * later level never closes a window. At level 0, windows close at 10, 20 and so on up to 90.
     */
    private void subSample(int sampleNum, int samples) {
        final SubSample subSample = new SubSample(pts, System.currentTimeMillis());

        updateValuesFromLastSubSample(subSample.time);

        if (sampleNum != 0 && sampleNum % samples == 0) {
            final long delta = (subSample.time - lastFullSampleTime);
            // The first window reports a duration of 0, because there is no earlier window end to
            // measure from.
            final long duration = (lastFullSampleTime == 0 ? 0L : delta);
            velocityAvg = ndoDecRound(velocityAvg / samples, 4, false);
            totalDistance = ndoDecRound(totalDistance, 4, false);
            // Only the first window has lastFullSampleTime 0. Its first sub-sample has no earlier
            // speed, so the window holds samples - 1 accelerations; 10 sub-samples give 9.
            accelerationAvg = ndoDecRound(accelerationAvg / (duration == 0 ? samples - 1 : samples), 4, false);

            // A window where no step had nonzero speed and nothing moved is published as the
            // marker "NOP" instead of full data.
            if (velocityMin == null && velocityMax == null && velocityAvg == 0 && totalDistance == 0) {
                publishSamplingData(duration, samples, "NOP");
            } else {
                // velocityMin and velocityMax are set together on the first nonzero speed, so
                // checking one gives the axis count for both.
                final int axisCount = (velocityMin == null ? 0 : velocityMin.length);
                final List<String> minVelocitiesAsHexString = new ArrayList<String>();
                final List<String> maxVelocitiesAsHexString = new ArrayList<String>();

                for (int i = 0; i < axisCount; i++) {
                    minVelocitiesAsHexString.add(Utils.toHex(ndoDecRound(velocityMin[i], 4, false)));
                    maxVelocitiesAsHexString.add(Utils.toHex(ndoDecRound(velocityMax[i], 4, false)));
                }

                final long minAccelerationMag = (accelerationMinMag != null ? ndoDecRound(accelerationMinMag, 4, false): 0L);
                final long maxAccelerationMag = (accelerationMaxMag != null ? ndoDecRound(accelerationMaxMag, 4, false) : 0L);

                // Field order of the published event: duration, window size, min and max per-axis
                // velocities as hex, then average speed, distance, min and max acceleration, and
                // average acceleration.
                Object[] data = new Object[] {
                        duration
                        , samples
                        , Utils.join(" ", minVelocitiesAsHexString)
                        , Utils.join(" ", maxVelocitiesAsHexString)
                        , velocityAvg
                        , totalDistance
                        , minAccelerationMag
                        , maxAccelerationMag
                        , accelerationAvg
                };
                publishSamplingData(data);
            }
            resetTrackingVars(subSample.time);
        }
        // The next delta is measured from the point as it stands now, which handler may have
        // replaced since the sub-sample above.
        lastSubSample = new SubSample(pts, subSample.time);
        schedule();
    }

    private void publishSamplingData(Object... data) {
        NuDetectSDK.getInstance().ndoLogInputEvent(eventId , data, true);
    }

    /**
     * Stores the array reference as given, with no copy.
     */
    static class SubSample {
        final double[] pos;
        final long time;

        SubSample(double[] pos, long time) {
            this.pos = pos;
            this.time = time;
        }
    }

    // --------------------- Velocity/acceleration data tracking

    private Double velocityLastMag;

    private double[] velocityMin;
    private Double velocityMinMag;

    private double[] velocityMax;
    private Double velocityMaxMag;

    private double velocityAvg;

    private Double accelerationMinMag;
    private Double accelerationMaxMag;
    private double accelerationAvg;

    private double totalDistance;

    /**
     * Per-axis velocity is the delta divided by the elapsed seconds, and distance is the Euclidean
     * norm of the delta. A delta of {3, 4} over 500 ms gives a distance of 5, a speed of 10 and
     * per-axis velocities of 6 and 8.
     */
    private void updateValuesFromLastSubSample(long subSampleTime) {

        final double[] delta = deltaFn(pts, lastSubSample.pos);
        final double timeInSeconds = (subSampleTime - lastSubSample.time) * 0.001;
        final int pointerCount = delta.length;
        double distanceSquared = 0;
        final double[] initVelocityPointer = new double[pointerCount];
        for (int i = 0; i < pointerCount; i++) {
            final double pD = delta[i];
            final double curVel = pD / timeInSeconds;
            distanceSquared += Math.pow(pD, 2);
            initVelocityPointer[i] = ndoDecRound(curVel, 4, true);
        }
        final double totalDist_for_this_round_not_whole_sample = Math.sqrt(distanceSquared);
        final double velocityValue = ndoDecRound(totalDist_for_this_round_not_whole_sample / timeInSeconds, 4, true);

        updateVelocityValues(initVelocityPointer, velocityValue);

        totalDistance += totalDist_for_this_round_not_whole_sample;

        updateAccelerationValues(timeInSeconds, velocityValue);

        velocityLastMag = velocityValue;
    }

    /**
     * Zero speeds never set the min or max, but they still count toward the average's sum.
     */
    private void updateVelocityValues(double[] currentVelocityMarkers, double velocityValue) {

        if (velocityValue != 0) {

            if ((velocityMinMag == null) || (velocityValue < velocityMinMag)) {
                velocityMin = currentVelocityMarkers.clone();
                velocityMinMag = velocityValue;
            }

            if ((velocityMaxMag == null) || (velocityValue > velocityMaxMag)) {
                velocityMax = currentVelocityMarkers.clone();
                velocityMaxMag = velocityValue;
            }
        }

        velocityAvg += velocityValue;
    }

    /**
     * Acceleration compares speed with the previous sub-sample's speed. velocityLastMag is not
     * cleared by resetTrackingVars, so only the very first sub-sample has no acceleration. Zero
     * accelerations are kept out of the min and max but added to the sum.
     */
    private void updateAccelerationValues(double timeInSeconds, double velocityValue) {

        if (velocityLastMag != null) {
            final double acceleration = (velocityValue - velocityLastMag) / timeInSeconds;

            if (acceleration != 0.0) {
                if ((accelerationMinMag == null) || (acceleration < accelerationMinMag)) {
                    accelerationMinMag = acceleration;
                }
                if ((accelerationMaxMag == null) || (acceleration > accelerationMaxMag)) {
                    accelerationMaxMag = acceleration;
                }
            }

            accelerationAvg += acceleration;
        }
    }

    /**
     * velocityLastMag is left untouched, so acceleration carries on across the window boundary.
     */
    private void resetTrackingVars(long thisSubSampleTime) {
        velocityMin = null;
        velocityMinMag = null;
        velocityMax = null;
        velocityMaxMag = null;
        velocityAvg = 0;
        totalDistance = 0;
        accelerationMinMag = null;
        accelerationMaxMag = null;
        accelerationAvg = 0;

        lastFullSampleTime = thisSubSampleTime;
    }

}
