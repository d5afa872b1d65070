/*
 * Phone number field that keeps the selected country's dial code as a fixed prefix and reformats
 * input as it is typed. It validates the number when the keyboard's action key or back key ends
 * editing. Results go to the hosting context, which must implement ValidatedPhoneNumberCallback. A
 * country flag is loaded with Picasso into the left compound drawable, and taps on that drawable
 * go to a DrawableClickListener instead of opening the keyboard.
 */
package com.dranotix.mobile.android.library.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.dranotix.mobile.android.library.R;

public class MobilePhoneEditText extends AppCompatEditText
{
    private ValidatedPhoneNumberCallback validatedPhoneNumberCallback;
    private PhoneNumberValidator phoneNumberValidator;
    private Context context;

    private FlagUtils.Country selectedCountry;
    private Drawable drawableLeft;
    private DrawableClickListener clickListener;
    /**
     * Kept in a field because Picasso holds targets only weakly; without it the target could be
     * collected before the flag arrives.
     */
    private Target flagTarget;

    /**
     * Last ACTION_DOWN position in view pixels.
     */
    int actionX, actionY;

    public MobilePhoneEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        phoneNumberValidator = new PhoneNumberValidator(new PhoneNumberFormatUtil());
        selectedCountry = FlagUtils.getDefaultSelectedCountry();
        // Throws ClassCastException if the context does not implement the callback.
        validatedPhoneNumberCallback = (ValidatedPhoneNumberCallback) context;
        // Needs selectedCountry set just above, since it writes the dial code into the field.
        setupPhoneNumberFieldFunctionality();
        this.context = context;
    }//end constructor

    /**
     * On release of the back key, which closes the keyboard, this restores a cut prefix and
     * validates. Returning false lets the back key still be handled as usual.
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP)
        {
            lockDownCountryCodeText();

            String inputtedPhoneNumber = getText().toString();

            //don't validate the base phone number, only user input numbers.
            if (!inputtedPhoneNumber.equals(selectedCountry.getDialCode()))
            {
                phoneNumberValidator.validate(selectedCountry.getRegionCode(), inputtedPhoneNumber,
                        validatedPhoneNumberCallback);
            }
        }//end if
        return false;
    }//end onKeyPreIme

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom)
    {
        // A null left drawable does not clear the remembered one, so taps are still tested against
        // the last flag's bounds.
        if (left != null)
        {
            drawableLeft = left;
        }
        super.setCompoundDrawables(left, top, right, bottom);
    }//end setCompoundDrawables

    /**
     * On a press, tests the touch point against the left drawable's bounds, and tries a shifted
     * point when the raw one misses.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            actionX = (int) event.getX();
            actionY = (int) event.getY();
            if (drawableLeft != null)
            {
                Rect bounds = drawableLeft.getBounds();
                // 13 dp in pixels, rounded; at density 2 this is 26.
                int extraWidth = (int) (13 * getResources().getDisplayMetrics().density + 0.5);
                int touchX = actionX;
                int touchY = actionY;
                // On a miss, each coordinate moves back by extraWidth if the result stays above
                // zero, then y becomes the smaller of the two. Example with extraWidth 26: touch
                // (60, 40) becomes (34, 14), and y stays 14.
                if (!bounds.contains(touchX, touchY))
                {
                    int tempX = touchX - extraWidth;
                    int tempY = touchY - extraWidth;
                    touchX = tempX > 0 ? tempX : touchX;
                    touchY = tempY > 0 ? tempY : touchY;
                    touchY = touchX < touchY ? touchX : touchY;
                }//end if

                if (bounds.contains(touchX, touchY))
                {
                    // Without a listener the press falls through to normal handling even when it
                    // hits the flag.
                    if (clickListener != null)
                    {
                        clickListener.onClick();
                        event.setAction(MotionEvent.ACTION_CANCEL);//dont trigger edittext keyboard
                        return false;
                    }//end if
                }//end if
            }//end if
        }//end if

        return super.onTouchEvent(event);
    }//end onTouchEvent

    /**
     * Replaces the field text with the new dial code and moves the cursor to the end, discarding
     * any digits typed. The flag loads only when the context is an Activity, and a failed load
     * leaves the current flag.
     */
    public void setSelectedCountry(FlagUtils.Country selectedCountry)
    {
        this.selectedCountry = selectedCountry;

        if (selectedCountry != null)
        {
            setText(selectedCountry.getDialCode());
            setSelection(getText().length());

            if (context instanceof Activity)
                Picasso.get().load(selectedCountry.getFlagURL())
                        .into(flagTarget = new Target() {
                            @Override
                            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                // The layer-list resource acts as a frame, and its country_flag
                                // layer is swapped for the bitmap. Setting it through
                                // setCompoundDrawablesWithIntrinsicBounds reaches the
                                // setCompoundDrawables override, which updates drawableLeft for
                                // hit testing.
                                final LayerDrawable layers =
                                        (LayerDrawable) getResources().getDrawable(R.drawable.verified_fan_flag_view);

                                final BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);

                                layers.setDrawableByLayerId(R.id.country_flag, bitmapDrawable);

                                setCompoundDrawablesWithIntrinsicBounds(layers, null, null, null);
                            }//end onBitmapLoaded

                            @Override
                            public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                            }
                            @Override
                            public void onPrepareLoad(Drawable placeHolderDrawable) {
                            }
                        });
        }//end if
    }//end setSelectedCountry

    private void setupPhoneNumberFieldFunctionality()
    {
        setText(selectedCountry.getDialCode());

        // The prefix check runs before the formatting watcher sees each change.
        addTextChangedListener(new PhoneNumberFormattingTextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                lockDownCountryCodeText();
                super.onTextChanged(s, start, before, count);
            }//end onTextChanged
        });//end addTextChangedListener

        // Validates the whole text, dial code included, whenever the keyboard sends an editor
        // action; returning false lets the default action run.
        this.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                String inputtedPhoneNumber = v.getText().toString();
                phoneNumberValidator.validate(selectedCountry.getRegionCode(), inputtedPhoneNumber,
                        validatedPhoneNumberCallback);
                return false;
            }//end onEditorAction
        });//end setOnEditorActionListener
    }//end setupPhoneNumberFieldFunctionality

    /**
     * Restores the dial code once the text has become shorter than it. For example, deleting "+44"
     * down to "+4" resets it to "+44" with the cursor at the end. Edits that keep the length at or
     * above the dial code's length are left alone.
     */
    private void lockDownCountryCodeText()
    {
        String inputtedPhoneNumber;
        if (length() < selectedCountry.getDialCode().length() && !getText().toString().equals(selectedCountry.getDialCode()))
        {
            //reset text to base number
            inputtedPhoneNumber = selectedCountry.getDialCode();
            setText(inputtedPhoneNumber);
            setSelection(getText().length());
        }
    }//end lockDownCountryCodeText

    public void setDrawableClickListener(DrawableClickListener listener)
    {
        this.clickListener = listener;
    }

    /**
     * Receives taps on the left drawable.
     */
    public interface DrawableClickListener
    {
        public void onClick();
    }//end DrawableClickListener
}//end MobilePhoneEditText
