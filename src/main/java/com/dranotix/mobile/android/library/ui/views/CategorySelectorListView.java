/*
 * List row for a category picker, inflated from listview_category_selector. Callers style each row
 * as a main category or an indented sub-category and set its check image and title. The child
 * views are looked up lazily and cached on first use.
 */
package com.dranotix.mobile.android.library.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranotix.android.shared.resource.BackgroundResource;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.resource.ImageResource;

public class CategorySelectorListView extends LinearLayout {

    /**
     * Padding values are passed straight to setPadding, so they are raw pixels, not dp.
     */
    private final int LAYOUT_PADDING = 10;
    private final int SUB_CATEGORY_INDENTATION = 40;
    private final int MAIN_CATEGORY_INDENTATION = 10;

    ImageView checkButtonImg;
    TextView textView;

    public CategorySelectorListView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.listview_category_selector, this);

    }

    public CategorySelectorListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.listview_category_selector, this);
    }


    /**
     * lastItem picks the end-of-group background. Either way the left padding is 40 px against 10
     * px on the right, which indents sub-categories under their main category.
     */
    public void setSubCategory(boolean lastItem) {
        if (lastItem) {
            super.setBackgroundResource(BackgroundResource.ADAPTER_BG_SUB_CATEGORY_END);
        } else {
            super.setBackgroundResource(BackgroundResource.ADAPTER_BG_SUB_CATEGORY);
        }
        super.setPadding(SUB_CATEGORY_INDENTATION, LAYOUT_PADDING, MAIN_CATEGORY_INDENTATION, LAYOUT_PADDING);
    }

    /**
     * Uses 10 px on both sides, so main categories are not indented.
     */
    public void setMainCategory() {
        super.setBackgroundResource(BackgroundResource.ADAPTER_BG_MAIN_CATEGORY);
        super.setPadding(MAIN_CATEGORY_INDENTATION, LAYOUT_PADDING, MAIN_CATEGORY_INDENTATION, LAYOUT_PADDING);
    }

    /**
     * Only swaps the drawable; the checked state itself is kept by the caller.
     */
    public void setCheckButton(boolean checked) {
        if (checked) {
            getCheckButtonImageView().setImageResource(ImageResource.CATEGORY_CHECK_BUTTON_ENABLED);
        } else {
            getCheckButtonImageView().setImageResource(ImageResource.CATEGORY_CHECK_BUTTON_DISABLED);
        }
    }

    /**
     * Cached after the first findViewById, so repeated updates don't search the view tree again.
     */
    private ImageView getCheckButtonImageView() {
        if (checkButtonImg == null) {
            checkButtonImg = (ImageView) this.findViewById(R.id.checkbox_image);
        }
        return checkButtonImg;
    }


    private TextView getTextView() {
        if (textView == null) {
            textView = (TextView) this.findViewById(R.id.listview_title);
        }
        return textView;
    }

    public void setText(String text) {
        getTextView().setText(text);
    }


}
