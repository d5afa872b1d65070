/*
 * A menu tab whose image, text colour and background switch between selected and unselected
 * resources, holding the tab id string it was created with.
 */
package com.dranotix.mobile.android.library.ui.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.resource.TabMenuResource;

public class TabIcon extends LinearLayout {

    private LinearLayout tabButtonLayout;
    private TextView textview;
    private ImageView image;
    /**
     * -1 means "not set"; updateDisplay applies an image or colour pair only when both ids are
     * above 0.
     */
    private int imageDisable = -1;
    private int imageEnable = -1;
    private int textDisable = -1;
    private int textEnable = -1;
    private boolean selected = false;
    private String tabId;

    public TabIcon(Context context, String tabIdString) {
        super(context);
        tabId = tabIdString;
        LayoutInflater.from(context).inflate(R.layout.menu_tab, this);

    }

    /**
     * Returns this class's own flag; setSelectedTab does not change the View's built-in selected
     * state.
     */
    @Override
    public boolean isSelected() {
        return selected;
    }

    public void setSelectedTab(boolean isSelected) {
        this.selected = isSelected;
        updateDisplay();
    }

    /**
     * Stores the pair, then redraws in the unselected state.
     */
    public void setImage(int imageIdEnable, int imageIdDisable) {
        imageDisable = imageIdDisable;
        imageEnable = imageIdEnable;
        setSelectedTab(false);
    }

    /**
     * Does not redraw; the colours apply on the next updateDisplay.
     */
    public void setText(String text, int textIdEnable, int textIdDisable) {
        textDisable = textIdDisable;
        textEnable = textIdEnable;
        getTextView().setText(text);
    }

    public void updateDisplay() {
        if (imageEnable > 0 && imageDisable > 0) {
            getImage().setImageResource(selected ? imageEnable : imageDisable);
        }
        if (textEnable > 0 && textDisable > 0) {
            getTextView().setTextColor(getResources().getColor(selected ? textEnable : textDisable));
        }

        // A background resource of 0 clears the background on unselected tabs.
        getTabButtonLayout().setBackgroundResource(selected ? TabMenuResource.MENU_TAB_BACKGROUND_ENABLED : 0);
        // Padding in pixels is reapplied on every redraw.
        super.setPadding(0, 3, 0, 4);
    }

    public LinearLayout getTabButtonLayout() {
        if (tabButtonLayout == null) {
            tabButtonLayout = (LinearLayout) findViewById(R.id.tablayout_button);
        }
        return tabButtonLayout;
    }

    public ImageView getImage() {
        if (image == null) {
            image = (ImageView) findViewById(R.id.menutab_imageview);
        }
        return image;
    }

    public TextView getTextView() {
        if (textview == null) {
            textview = (TextView) findViewById(R.id.menutab_textview);
        }
        return textview;
    }

    /**
     * Returns the id string given to the constructor.
     */
    public String getTabEnumId() {
        return tabId;
    }
}
