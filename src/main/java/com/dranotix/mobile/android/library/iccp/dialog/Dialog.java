package com.dranotix.mobile.android.library.iccp.dialog;

/**
 * A dialog of the ICCP screens; show and dismiss act only on a change of state.
 */
public interface Dialog {
    void show();

    boolean isShowing();

    void dismiss();
}
