/*
 * A FrameLayout that draws its children turned by a multiple of 90 degrees. setViewRotation
 * reduces a degree value to quarter turns, which onMeasure and dispatchDraw then read. For one or
 * three quarter turns the measured width and height are swapped. dispatchDraw transforms the
 * canvas before letting the children draw.
 */
package com.dranotix.mobile.android.library.nearby;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NearByRotationLayout extends FrameLayout {
    /**
     * Quarter turns; 0 until setViewRotation is called, meaning no rotation.
     */
    private int rotation;
    
    public NearByRotationLayout(Context context) {
        super(context);
    }

    public NearByRotationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NearByRotationLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	if(rotation != 1 && rotation != 3){
    		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    	}else{
    		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    		// Sideways content needs swapped bounds, so a child measure of 200x100 is reported as
    		// 100x200.
    		setMeasuredDimension(this.getMeasuredHeight(), this.getMeasuredWidth());
    	}
    }
    
    // Stores the rotation as a number of quarter turns.
    public void setViewRotation(int rotation){
    	// Example: -90 gives (270 % 360) / 90 = 3, 450 gives 90 / 90 = 1, and 45 truncates to 0.
    	this.rotation = ((rotation + 360) % 360) / 90;
    }
    
    @Override
    public void dispatchDraw(Canvas canvas) {
    	
    	if(rotation == 0){
    		super.dispatchDraw(canvas);
    		return;
    	}else if(rotation == 1){
	    	canvas.translate(this.getWidth(), 0);
	    	canvas.rotate(90, this.getWidth() / 2, 0);
	    	canvas.translate(this.getHeight() / 2, this.getWidth() / 2);
    	}else if(rotation == 2){
    		// Rotating about the centre keeps the upside-down content inside the same bounds.
    		canvas.rotate(180,this.getWidth() / 2, this.getHeight() / 2);
    	}else{
	    	canvas.translate(0, this.getHeight());
	    	canvas.rotate(270, this.getWidth() / 2, 0);
	    	canvas.translate(this.getHeight() / 2, - this.getWidth() / 2);
    	}
    	
    	super.dispatchDraw(canvas);
    }
}
