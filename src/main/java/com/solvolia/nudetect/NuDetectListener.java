/*
 * Attaches input-tracking handlers to the views under an activity's content view and reports
 * focus, touch, text-change and device-orientation events to the NuDetectSDK singleton. Because a
 * View holds only one touch, focus or hierarchy listener, each tracked view gets one multiplexing
 * listener per kind, backed by a weak map from view to a copy-on-write list, so several handlers
 * can share a view. register walks the view tree, and a hierarchy listener keeps later added or
 * removed children in step. unregister stops the sensors and walks the tree back out. Motion is
 * sampled from the accelerometer and magnetometer and turned into orientation angles in degrees.
 */
package com.solvolia.nudetect;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.OnHierarchyChangeListener;
import android.widget.TextView;

import com.solvolia.nudetect.NuDetectSDK.Event;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class NuDetectListener {

    private static final boolean DEBUG_HIERARCHY_HANDLERS = false;
    private static final boolean ENABLE_MOTION_DATA = true;

    /**
     * Defines the kinds of user interactions that can be tracked.
     */
    public enum ListenerType {
        /**
         * Passing a subset to register(activity, types) limits which handlers register and
         * registerView attach.
         */
        NDS_LISTEN_FOCUS,
        NDS_LISTEN_TOUCH,
        NDS_LISTEN_KEYDOWN,
        NDS_LISTEN_DEVICE_MOTION
    }

    /**
     * Every recorded event goes to the SDK instance fetched once when this listener is built.
     */
    private final NuDetectSDK mSdk = NuDetectSDK.getInstance();
    /**
     * Set only while motion tracking is registered, so unregister can detach the sensor listener
     * and then clear it.
     */
    private SensorManager mSensorManager;
    /**
     * Guards the one synthetic focus event for a field that already had focus at registration; it
     * is reset by unregister, so each register/unregister cycle can send it once.
     */
    private boolean mFirstResponderRegistered;

    /**
     * Starts with all four types. register(activity, types) stores the caller's set itself rather
     * than a copy. The set is read each time a view is registered, so a change only affects views
     * registered afterward.
     */
    private Set<ListenerType> mTypes = EnumSet.allOf(ListenerType.class);

    /**
     * Weak keys let a view that is no longer referenced be collected without an explicit remove.
     */
    private Map<View, List<OnFocusChangeListener>> mOnFocusChangeListeners = new WeakHashMap<>();

    /**
     * Installed as the view's only focus listener; it forwards each callback to every handler in
     * that view's list, in the order they were added.
     */
    private OnFocusChangeListener mOnFocusChangeListener = new OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (mOnFocusChangeListeners == null) return;
            List<OnFocusChangeListener> listeners = mOnFocusChangeListeners.get(v);
            if (listeners == null) return;
            for (OnFocusChangeListener l : listeners) {
                l.onFocusChange(v, hasFocus);
            }
        }

    };

    private Map<View, List<OnTouchListener>> mOnTouchListeners = new WeakHashMap<>();

    private OnTouchListener mOnTouchListener = new OnTouchListener() {

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View view, MotionEvent me) {
            // Stays true once any delegate returns true, and every delegate is still called, so a
            // later false cannot undo an earlier consumed result.
            boolean result = false;
            if (mOnTouchListeners == null) return result;
            List<OnTouchListener> listeners = mOnTouchListeners.get(view);
            if (listeners == null) return result;
            for (OnTouchListener l : listeners) {
                if (l.onTouch(view, me)) // setting 'result = l.onTouch(view, me);' does not work
                    result = true;
            }
            return result;
        }
    };

    /**
     * Gaining focus is recorded as a focus event and losing it as a blur event.
     */
    private final OnFocusChangeListener mFocusListener = new OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            Event event = hasFocus ? Event.NDS_EVENT_FORM_FIELD_FOCUS : Event.NDS_EVENT_FORM_FIELD_BLUR;
            mSdk.recordInput(event, new IPR.Control(v));
        }
    };

    private final OnTouchListener mTouchListener = new OnTouchListener() {

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View v, MotionEvent event) {
            mSdk.recordInput(event, new IPR.Control(v));
            // Recording never consumes the touch, so the multiplexed result depends only on the
            // other delegates.
            return false;
        }

    };

    /**
     * Parent-to-handlers map for child added and removed callbacks, dispatched by RegroupListener
     * the same way as the touch and focus maps.
     */
    private Map<View, List<OnHierarchyChangeListener>> mRegroupListeners = new WeakHashMap<>();

    private OnHierarchyChangeListener mRegroupListener = new RegroupListener();

    /**
     * Set as the single hierarchy listener on each tracked group; it forwards both callbacks to
     * every handler registered for that parent.
     */
    class RegroupListener implements OnHierarchyChangeListener {

        private List<OnHierarchyChangeListener> getListeners(View parent) {
            return mRegroupListeners == null ? null : mRegroupListeners.get(parent);
        }

        @Override
        public void onChildViewAdded(View parent, View child) {
            List<OnHierarchyChangeListener> listeners = getListeners(parent);
            if (listeners == null) return;
            for (OnHierarchyChangeListener l : listeners) {
                l.onChildViewAdded(parent, child);
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
            List<OnHierarchyChangeListener> listeners = getListeners(parent);
            if (listeners == null) return;
            for (OnHierarchyChangeListener l : listeners) {
                l.onChildViewRemoved(parent, child);
            }
        }
    }

    /**
     * Keeps tracking in step with the tree: a child added later is registered, recursively if it
     * is a group, and a removed child is unregistered.
     */
    private OnHierarchyChangeListener mHierarchyListener = initHierarchyListener();

    private ViewGroup.OnHierarchyChangeListener initHierarchyListener() {
        return new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                registerView(child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                unregisterView(child);
            }
        };
    }

    /**
     * Only the fact that text changed is recorded, never its content.
     */
    private final TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Changes whose removed and inserted lengths are equal are skipped. Typing one
            // character (before 0, count 1) or deleting one (before 1, count 0) records a key-down
            // with an unknown key code, while replacing "a" with "b" (before 1, count 1) records
            // nothing.
            if (before != count) {
                mSdk.recordInput(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_UNKNOWN));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {}
    };

    /**
     * Turns sensor values into orientation samples. Only accelerometer updates can produce a
     * sample, while magnetometer updates are just cached for the next computation.
     */
    private final AbstractSamples mSamples = new AbstractSamples() {

        // Zero-filled until the first magnetometer event, and getRotationMatrix is still called
        // with it before then.
        private float[] mMagnetometerReading = new float[3];

        private final float[] mRotationMatrix = new float[9];
        private final float[] mOrientationAngles = new float[3];
        // Null until the first accelerometer event, which makes updateOrientationAngles return
        // null.
        private float[] mAccelerometerReading;
        private double[] mPreviousAngles;

        @Override
        double[] getPtsFn(float[] values, int type) {
            if (type == Sensor.TYPE_ACCELEROMETER) {
                // Copied so later sensor events cannot change the stored reading.
                mAccelerometerReading = values.clone();
                return getAngles();
            } else if (type == Sensor.TYPE_MAGNETIC_FIELD) {
                mMagnetometerReading = values.clone();
            }
            return null;
        }

        private double[] getAngles() {
            double[] angles = updateOrientationAngles();
            if (mPreviousAngles != null && angles != null) {
                double delta = Math.abs(mPreviousAngles[0] - angles[0]) +
                               Math.abs(mPreviousAngles[1] - angles[1]) +
                               Math.abs(mPreviousAngles[2] - angles[2]);
                // Drops a sample whose summed change from the last returned sample is under 2
                // degrees. For example, previous (10, 90, 180) and new (10.5, 90.5, 180.5) sum to
                // 1.5, so null is returned. The baseline is left unchanged, so slow drift still
                // adds up until it crosses the threshold.
                if (delta < 2) {
                    return null;
                }
            }
            // A null result also clears the baseline, so the next valid angles are returned
            // without filtering.
            mPreviousAngles = angles;
            return angles;
        }

        double[] updateOrientationAngles() {
            if (mAccelerometerReading == null) {
                return null;
            }

            // Update rotation matrix, which is needed to update orientation angles.
            if (!SensorManager.getRotationMatrix(mRotationMatrix, null, mAccelerometerReading, mMagnetometerReading)) {
                // getRotationMatrix returns false when it cannot build a matrix from the two
                // readings, and then no angles are produced.
                return null;
            }
 
            SensorManager.getOrientation(mRotationMatrix, mOrientationAngles);
 
            // Offsets shift azimuth and roll from [-180, 180] and pitch from [-90, 90] so that all
            // three are non-negative. For example, an azimuth of -90 degrees becomes 90.
            return new double[] {
                Math.toDegrees(mOrientationAngles[0]) + 180D,  // convert to range [0, 360]
                Math.toDegrees(mOrientationAngles[1]) + 90D,  // convert to range [0, 180]
                Math.toDegrees(mOrientationAngles[2]) + 180D  // convert to range [0, 360]
            };
        }

        @Override
        void logEventFn() {
            double[] angles = updateOrientationAngles();
            if (angles != null) {
                String code = NuDetectSDK.getEventCode(Event.NDS_EVENT_DEVICE_MOTION);
                mSdk.ndoLogInputEvent(code, new Object[] {angles[0], angles[1], angles[2]}, true);
            }
        }

        @Override
        double[] deltaFn(double[] value0, double[] value1) {
            return new double[] {
                Math.abs(value0[0] - value1[0]),
                Math.abs(value0[1] - value1[1]),
                Math.abs(value0[2] - value1[2])
            };
        }
    };

    private final SamplesSensorEventListener mSensorEventListener = new SamplesSensorEventListener();

    /**
     * The first call for a view creates its list and installs the multiplexer, replacing any touch
     * listener set on the view by other code. Later calls only append, so adding the same handler
     * twice makes it run twice.
     */
    public void addOnTouchListener(View view, OnTouchListener l) {
        if (!mOnTouchListeners.containsKey(view)) {
            mOnTouchListeners.put(view, new CopyOnWriteArrayList<OnTouchListener>());
            view.setOnTouchListener(mOnTouchListener);
        }
        List<OnTouchListener> listeners = mOnTouchListeners.get(view);
        if (listeners != null) {
            listeners.add(l);
        }
    }

    /**
     * Removes one occurrence of the handler. The multiplexer and the list stay on the view, so
     * adding again does not reinstall it.
     */
    public void removeOnTouchListener(View view, OnTouchListener l) {
        if (mOnTouchListeners.containsKey(view)) {
            List<OnTouchListener> listeners = mOnTouchListeners.get(view);
            if (listeners != null) {
                listeners.remove(l);
            }
        }
    }

    /**
     * Follows the same first-call and append rules as addOnTouchListener, but for focus changes.
     */
    public void addFocusChangeListener(View view, OnFocusChangeListener l) {
        if (!mOnFocusChangeListeners.containsKey(view)) {
            mOnFocusChangeListeners.put(view, new CopyOnWriteArrayList<OnFocusChangeListener>());
            view.setOnFocusChangeListener(mOnFocusChangeListener);
        }
        List<OnFocusChangeListener> listeners = mOnFocusChangeListeners.get(view);
        if (listeners != null) {
            listeners.add(l);
        }
    }

    public void removeFocusChangeListener(View view, OnFocusChangeListener l) {
        if (mOnFocusChangeListeners.containsKey(view)) {
            List<OnFocusChangeListener> listeners = mOnFocusChangeListeners.get(view);
            if (listeners != null) {
                listeners.remove(l);
            }
        }
    }

    /**
     * Follows the same first-call and append rules, installing RegroupListener on the group.
     */
    public void addOnHierarchyChangeListener(ViewGroup view, OnHierarchyChangeListener l) {
        if (!mRegroupListeners.containsKey(view)) {
            mRegroupListeners.put(view, new CopyOnWriteArrayList<OnHierarchyChangeListener>());
            view.setOnHierarchyChangeListener(mRegroupListener);
        }
        List<OnHierarchyChangeListener> listeners = mRegroupListeners.get(view);
        if (listeners != null) {
            listeners.add(l);
        }
    }

    public void removeOnHierarchyChangeListener(ViewGroup view, OnHierarchyChangeListener l) {
        if (mRegroupListeners.containsKey(view)) {
            List<OnHierarchyChangeListener> listeners = mRegroupListeners.get(view);
            if (listeners != null) {
                listeners.remove(l);
            }
        }
    }

    public void register(Activity activity, Set<ListenerType> types) {
        mTypes = types;
        register(activity);
    }

    /**
     * Meant to be paired with unregister, as NuDetectActivity does. A second call without
     * unregister appends the same handlers again, and each event is then recorded twice. Motion
     * sampling is started before the sensors are registered.
     */
    public void register(Activity activity) {
        if (mTypes.contains(ListenerType.NDS_LISTEN_DEVICE_MOTION)) {
            mSensorEventListener.start(mSamples);
            mSensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
            if (mSensorManager != null) {
                Sensor accelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                Sensor magnetometer = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
                if (accelerometer != null)
                    mSensorManager.registerListener(mSensorEventListener, accelerometer, SensorManager.SENSOR_DELAY_GAME);
                if (magnetometer != null)
                    mSensorManager.registerListener(mSensorEventListener, magnetometer, SensorManager.SENSOR_DELAY_GAME);
                else
                    mSensorEventListener.enqueueFakeMagnetometerEvent();
            }
        }

        // Only a ViewGroup root is walked; any other content root gets no view handlers.
        View view = activity.findViewById(android.R.id.content);
        if (view instanceof ViewGroup) {
            registerViewGroup((ViewGroup) view);
        }
    }

    public void unregister() {
        mSensorEventListener.stop();
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(mSensorEventListener);
            mSensorManager = null;
        }
        // Iterates a snapshot of the keys so map access inside the loop cannot disturb the
        // iteration. Nested groups are visited again through their parents, and removing a handler
        // that is already gone does nothing.
        for (View group : new ArrayList<>(mRegroupListeners.keySet())) {
            if (group instanceof ViewGroup) {
                unregisterViewGroup((ViewGroup) group);
            }
        }
        mFirstResponderRegistered = false;
        IPR.clear();
    }

    /**
     * Adds the hierarchy handler before walking the existing children, so nested groups recurse
     * through registerView.
     */
    public void registerViewGroup(ViewGroup view) {
        if (view != null) {
            addOnHierarchyChangeListener(view, mHierarchyListener);
            for (int i = 0; i < view.getChildCount(); ++i) {
                registerView(view.getChildAt(i));
            }
        }
    }

    public void unregisterViewGroup(ViewGroup view) {
        if (view != null) {
            removeOnHierarchyChangeListener(view, mHierarchyListener);
            for (int i = 0; i < view.getChildCount(); ++i) {
                unregisterView(view.getChildAt(i));
            }
        }
    }

    /**
     * Touch handling goes on every view, groups included. Focus and text handlers go only on
     * non-group views that IPR.Control reports as input, and the cast requires each such view to
     * be a TextView.
     */
    private void registerView(View view) {
        boolean listenTouch = mTypes.contains(ListenerType.NDS_LISTEN_TOUCH);
        boolean listenFocus = mTypes.contains(ListenerType.NDS_LISTEN_FOCUS);
        boolean listenKeyDown = mTypes.contains(ListenerType.NDS_LISTEN_KEYDOWN);

        IPR.Control control = new IPR.Control(view);
        if (listenTouch) {
            addOnTouchListener(view, mTouchListener);
        }
        if (view instanceof ViewGroup) {
            registerViewGroup((ViewGroup) view);
        } else if (control.isInput()) {
            if (listenFocus) {
                // A focus listener added now would not fire for focus the view already holds, so
                // the first focused input found is reported directly, once per cycle.
                if (!mFirstResponderRegistered && view.hasFocus()) {
                    mSdk.recordInput(Event.NDS_EVENT_FORM_FIELD_FOCUS, control);
                    mFirstResponderRegistered = true;
                }
                addFocusChangeListener(view, mFocusListener);
            }
            if (listenKeyDown) {
                ((TextView) view).addTextChangedListener(mTextWatcher);
            }
        }
    }

    /**
     * Removes focus and text handlers whatever the current types are, so views registered under an
     * earlier type set are still cleaned up.
     */
    private void unregisterView(View view) {
        removeOnTouchListener(view, mTouchListener);
        IPR.Control control = new IPR.Control(view);
        if (view instanceof ViewGroup) {
            unregisterViewGroup((ViewGroup) view);
        } else if (control.isInput()) {
            removeFocusChangeListener(view, mFocusListener);
            ((TextView) view).removeTextChangedListener(mTextWatcher);
        }
    }

}
