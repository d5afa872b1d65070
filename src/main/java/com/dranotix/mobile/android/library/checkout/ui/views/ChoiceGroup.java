package com.dranotix.mobile.android.library.checkout.ui.views;

import android.content.Context;
import android.view.View;
import android.widget.RadioGroup;

import com.obrenor.app.model.InsuranceChoice;

import java.util.List;

/**
 * The answers of an insurance offer, of which one can be checked: one {@link ChoiceButton} per
 * answer, tagged with its {@link Option}.
 */
public class ChoiceGroup extends RadioGroup {

    public ChoiceGroup(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setChoices(List<InsuranceChoice> choices) {
        removeAllViews();
        if (choices == null) {
            return;
        }
        for (InsuranceChoice choice : choices) {
            ChoiceButton button = new ChoiceButton(getContext());
            button.setId(View.generateViewId());
            button.setText(choice.getLabel());
            button.setTag(new Option(choice.getId(), choice.isDecline()));
            addView(button);
        }
    }

    /** What a choice button stands for: the answer's id and whether it declines the insurance. */
    public static class Option {

        private final String choiceId;
        private final boolean decline;

        public Option(String choiceId, boolean decline) {
            this.choiceId = choiceId;
            this.decline = decline;
        }

        public String getChoiceId() {
            return choiceId;
        }

        public boolean isDecline() {
            return decline;
        }
    }
}
