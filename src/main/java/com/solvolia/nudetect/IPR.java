package com.solvolia.nudetect;

import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The controls of the input profile record: each view that input events are recorded for gets a
 * short name, its resource entry name or else "c" and a running number. Input fields seen so far are
 * kept (weakly) as the active inputs, whose text lengths go into the form states.
 */
final class IPR {

    private static final Map<View, String> sNames = new WeakHashMap<>();
    private static int sNextIndex;

    private IPR() {
    }

    /**
     * The input fields seen since the last clear that are still alive.
     */
    static synchronized List<Control> getActiveInputs() {
        List<Control> inputs = new ArrayList<>();
        for (View view : new ArrayList<>(sNames.keySet())) {
            if (view != null && view instanceof EditText) {
                inputs.add(new Control(view));
            }
        }
        return inputs;
    }

    static synchronized void clear() {
        sNames.clear();
        sNextIndex = 0;
    }

    private static synchronized String nameOf(View view) {
        String name = sNames.get(view);
        if (name == null) {
            name = entryName(view);
            if (name == null) {
                name = "c" + (sNextIndex++);
            }
            sNames.put(view, name);
        }
        return name;
    }

    private static String entryName(View view) {
        int id = view.getId();
        if (id == View.NO_ID || view.getResources() == null) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(id);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    static final class Control {
        private final View view;
        private final String name;

        Control(View view) {
            this.view = view;
            this.name = nameOf(view);
        }

        /**
         * Whether the view is a field that text is typed into.
         */
        boolean isInput() {
            return view instanceof EditText;
        }

        int getTextLength() {
            if (view instanceof TextView) {
                CharSequence text = ((TextView) view).getText();
                return text == null ? 0 : text.length();
            }
            return 0;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
