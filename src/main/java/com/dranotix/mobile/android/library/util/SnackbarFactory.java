package com.dranotix.mobile.android.library.util;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.IntDef;
import androidx.core.content.ContextCompat;

import com.google.android.material.R;
import com.google.android.material.snackbar.Snackbar;
import com.dranotix.android.shared.DisplayUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SnackbarFactory {

    private final int SNACKBAR_TEXT_VIEW = R.id.snackbar_text;

    private Snackbar snackbar;

    /**
     * Creates a SnackbarFactory which wraps {@link com.google.android.material.snackbar.Snackbar}
     *
     * @param parent Parent view, preferably something that is always view, like a coordinator
     *               layout
     * @param resId  string resource for SnackBar message
     * @param duration  {@see Snackbar#LENGTH_LONG} and {@see Snackbar#LENGTH_SHORT}
     */
    private SnackbarFactory(View parent, int resId, int duration) {
        snackbar = Snackbar.make(parent, resId, duration);
    }

    /**
     * Make a Sanckbar using {@link SnackbarFactory} and style it with the defaults
     *
     * @param parent
     * @param textId Snackbar message string id
     * @param actionTextId string id for snackbar's callback action button
     * @param actionClickListener OnClickListener that handles clicks on callback action button
     */
    public static void makeAndShowWithDefaultStyling(View parent, int textId,
                                                     int actionTextId, View.OnClickListener actionClickListener) {
        Resources resources = parent.getResources();
        String actionText = resources.getString(actionTextId);
        makeAndShowWithDefaultStyling(parent, textId, actionText, actionClickListener);
    }

    /**
     * Make a Sanckbar using {@link SnackbarFactory} and style it with the defaults
     *
     * @param parent
     * @param textId Snackbar message string id
     * @param actionText String for snackbar's callback action button
     * @param actionClickListener OnClickListener that handles clicks on callback action button
     */
    public static void makeAndShowWithDefaultStyling(View parent, int textId,
                                                     String actionText, View.OnClickListener actionClickListener) {
        make(parent, textId, Snackbar.LENGTH_LONG)
                .setTextColor(ContextCompat.getColor(parent.getContext(), com.dranotix.mobile.android.library.R.color.white))
                .setTextSize(TypedValue.COMPLEX_UNIT_PX, parent.getResources().getDimension(com.dranotix.android.shared.R.dimen.search_suggest_snack_bar_text_size))
                .setAction(actionText, actionClickListener)
                .show();
    }

    /**
     * Make a Sanckbar using {@link SnackbarFactory} and style it with the defaults
     *
     * @param parent
     * @param textId Snackbar message string id
     */
    public static void makeAndShowWithDefaultStyling(View parent, int textId) {
        make(parent, textId, Snackbar.LENGTH_SHORT)
                .setTextColor(ContextCompat.getColor(parent.getContext(), com.dranotix.mobile.android.library.R.color.white))
                .setTextSize(TypedValue.COMPLEX_UNIT_PX, parent.getResources().getDimension(com.dranotix.android.shared.R.dimen.search_suggest_snack_bar_text_size))
                .show();
    }

    /**
     * Make a Sanckbar using {@link SnackbarFactory} and style it with the defaults
     *
     * @param parent
     * @param textId Snackbar message string id
     * @param actionText String for snackbar's callback action button
     * @param actionClickListener OnClickListener that handles clicks on callback action button
     */
    public static void makeAndShowWithStylingForOnboarding(View parent, int textId,
                                                     String actionText, View.OnClickListener actionClickListener) {
        SnackbarFactory factory =
                make(parent, textId, Snackbar.LENGTH_LONG)
                        .setTextColor(ContextCompat.getColor(parent.getContext(), com.dranotix.mobile.android.library.R.color.white))
                        .setTextSize(TypedValue.COMPLEX_UNIT_PX, parent.getResources().getDimension(com.dranotix.android.shared.R.dimen.search_suggest_snack_bar_text_size))
                        .setAction(actionText, actionClickListener);

        // set bottom padding on the snackbar view so it's not behind navigation bar
        View snackbarView = factory.snackbar.getView();
        factory.snackbar.getView().setPadding(snackbarView.getPaddingLeft(),
                                            snackbarView.getPaddingTop(),
                                            snackbarView.getPaddingRight(),
                                            DisplayUtils.getNavigationBarSize(parent.getContext()));
        factory.show();
    }

    /**
     * Creates a SnackbarFactory which wraps {@link com.google.android.material.snackbar.Snackbar}
     *
     * @param parent Parent view, preferably something that is always view, like a coordinator
     *               layout
     * @param resId  string resource for SnackBar message
     * @param duration  {@see Snackbar#LENGTH_LONG} and {@see Snackbar#LENGTH_SHORT}
     * @return Intance of {@link SnackbarFactory} with all the common styling and behavior applied
     */
    public static SnackbarFactory make(View parent, int resId,
                                       @Duration int duration) {
        return new SnackbarFactory(parent, resId, duration);
    }

    /**
     * Sets text color
     *
     * @param resId color value
     * @return Instance of {@link SnackbarFactory}
     */
    public SnackbarFactory setTextColor(@ColorInt int resId) {
        getTextView().setTextColor(resId);
        return this;
    }

    /**
     * Sets text size
     *
     * @param type {@see TypedValue#COMPLEX_UNIT_* }
     * @param size size of text
     * @return Instance of {@link SnackbarFactory}
     */
    public SnackbarFactory setTextSize(int type, float size) {
        getTextView().setTextSize(type, size);
        return this;
    }

    /**
     * @param resId string resource id for action button
     * @param callback ClickListener that handles clicks on callback action button
     *
     * @return Instance of {@link SnackbarFactory}
     */
    public SnackbarFactory setAction(int resId, View.OnClickListener callback) {
        snackbar.setAction(resId, callback);
        return this;
    }

    /**
     *
     * @param title string for action button
     * @param callback ClickListener that handles clicks on callback action button
     * @return Instance of {@link SnackbarFactory}
     */
    public SnackbarFactory setAction(CharSequence title, View.OnClickListener callback) {
        snackbar.setAction(title, callback);
        return this;
    }

    /**
     * Shows the built in {@link com.google.android.material.snackbar.Snackbar}
     */
    public void show() {
        if (snackbar != null) {
            snackbar.show();
        }
    }

    /**
     *
     * @return a view that shows {@link com.google.android.material.snackbar.Snackbar} message
     */
    private TextView getTextView() {
        return snackbar.getView().findViewById(SNACKBAR_TEXT_VIEW);
    }

    @IntDef({Snackbar.LENGTH_LONG,
            Snackbar.LENGTH_SHORT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Duration {
    }
}
