/*
 * The add, remove, cancel and dismiss outcomes of the calendar dialog, each given the dialog that
 * produced it.
 */
package com.dranotix.mobile.android.library.iccp.dialog;

/**
 * Answers of the add-to-calendar dialog.
 */
public interface CalendarDialogListener {
    void onCalendarAdd(Dialog dialog);

    void onCalendarRemove(Dialog dialog);

    void onCalendarCancel(Dialog dialog);

    void onCalendarDismiss(Dialog dialog);
}
