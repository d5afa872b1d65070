package com.dranotix.android.shared.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The note of one presale in the presale card: its name, then when it starts and when it ends.
 */
public class TicketPresaleNoteLayout extends TicketNoteLayout {

    public TicketPresaleNoteLayout(Context context) {
        super(context);
    }

    public TicketPresaleNoteLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addTicketInfo(String startText, String endText) {
        super.addTicketInfo(new String[]{startText, endText});
    }
}
