/*
 * Row view for an event detail list, inflated from eventdetail_button_layout, with an icon, main
 * text, error text, count badge, arrow and striped background. Every child is found lazily by id
 * and cached on first access. The model constructor fills the row from a DynamicCell; callers
 * otherwise use the setters.
 */
package com.dranotix.mobile.android.library.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrenor.app.model.DynamicCell;
import com.dranotix.android.shared.resource.BackgroundResource;
import com.dranotix.mobile.android.library.R;

import timber.log.Timber;

public class DetailButtonLayout extends LinearLayout {

    private ImageView image;
    private ImageView arrowImage;
    private TextView mainTextView;
    private TextView errorTextView;
    private TextView countView;
    LinearLayout backgroundLayout;

    public DetailButtonLayout(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.eventdetail_button_layout, this);
    }

    public DetailButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.eventdetail_button_layout, this);
    }

    /**
     * A model that is not a DynamicCell, or the layout editor preview, leaves the row unfilled. A
     * DynamicCell gets the compass icon and its label.
     */
    public DetailButtonLayout(Context context, Object model) {
        this(context);
        if (!isInEditMode() && model instanceof DynamicCell) {
            DynamicCell cell = (DynamicCell) model;
            setImage(R.drawable.ic_compass);
            setText(cell.getLabel());
        }
    }

    /**
     * Lazy lookup: the first call searches the inflated layout, and later calls return the cached
     * view.
     */
    public ImageView getImage() {
        if (image == null) {
            image = (ImageView) findViewById(R.id.listview_eventsdetail_icon);
        }
        return image;
    }

    public ImageView getArrowImage() {
        if (arrowImage == null) {
            arrowImage = (ImageView) findViewById(R.id.arrow);
        }
        return arrowImage;
    }

    public TextView getMainTextView() {
        if (mainTextView == null) {
            mainTextView = (TextView) findViewById(R.id.listview_eventsdetail_textview);
        }
        return mainTextView;
    }

    public TextView getErrorTextView() {
        if (errorTextView == null) {
            errorTextView = (TextView) findViewById(R.id.error_textview);
        }
        return errorTextView;
    }


    public TextView getCountView() {
        if (countView == null) {
            countView = (TextView) findViewById(R.id.count_textfield);
        }
        return countView;

    }

    public void setText(String text) {
        getMainTextView().setText(text);
    }

    public void setImage(int imageResource) {
        getImage().setImageResource(imageResource);
    }

    /**
     * A count of 3 shows "3"; 0 or any negative value hides the badge, though its text is still
     * updated.
     */
    public void setCount(int count) {
        Timber.i("setting count " + count);
        TextView countView = getCountView();
        countView.setVisibility(count > 0 ? VISIBLE : GONE);
        countView.setText(Integer.toString(count));
    }

    /**
     * The caller passes the row's parity so alternate rows get the odd or even background.
     */
    public void setBackground(boolean isOdd) {

        if (isOdd) {
            getBackgroundLayout().setBackgroundResource(BackgroundResource.BG_ODD);
        } else {
            getBackgroundLayout().setBackgroundResource(BackgroundResource.BG_EVEN);
        }
    }

    private LinearLayout getBackgroundLayout() {
        if (backgroundLayout == null) {
            backgroundLayout = (LinearLayout) findViewById(R.id.backgroundlayout);
        }
        return backgroundLayout;
    }

    /**
     * INVISIBLE rather than GONE, so the arrow's space stays reserved and the text doesn't shift.
     */
    public void showArrow(boolean bShow) {
        getArrowImage().setVisibility(bShow ? VISIBLE : INVISIBLE);
    }

    /**
     * Only text views already fetched through their getters are updated; one not yet looked up
     * keeps its default enabled state.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (mainTextView != null) {
            mainTextView.setEnabled(enabled);
        }
        if (errorTextView != null) {
            errorTextView.setEnabled(enabled);
        }
    }

    @Override
    public String toString() {
        // Forces the main text view lookup if it hasn't happened yet.
        return "<DetailButtonLayout text=" + getMainTextView().getText() + ">";
    }
}
