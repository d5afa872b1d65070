package com.dranotix.android.shared.views;

import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * Base of the checkout dialogs. When a dialog is dismissed, the listener set by the last
 * newInstance call hears of it.
 */
public class IsmDialogFragment extends DialogFragment {

    /**
     * Shared by every IsmDialogFragment; each subclass's newInstance replaces it.
     */
    protected static DialogFragmentListener dialogFragmentListener;

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dialogFragmentListener != null) {
            dialogFragmentListener.onDialogDismissed();
        }
    }

    public interface DialogFragmentListener {
        void onDialogDismissed();
    }
}
