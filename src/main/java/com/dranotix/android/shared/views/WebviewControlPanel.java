/*
 * Control bar for a web view with forward, back, zoom-in and zoom-out buttons that reports clicks
 * to one WebviewControlListener. Both constructors inflate the layout, look up every button once
 * so it is cached and wired to this view's onClick, and hide the zoom row. The owner enables or
 * disables buttons to match the page state, and a disabled forward or back button also shows a
 * transparent image. onClick matches the clicked view against the cached buttons and calls the
 * listener method for that button.
 */
package com.dranotix.android.shared.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.dranotix.android.shared.R;

public class WebviewControlPanel extends LinearLayout implements View.OnClickListener {

   private WebviewControlListener listener;
   private Button btnZoomIn;
   private Button btnZoomOut;
   private ImageButton btnForward;
   private ImageButton btnBackward;
   private LinearLayout zoomLayout;

   public WebviewControlPanel(Context context) {
      super(context);
      LayoutInflater inflater = LayoutInflater.from(context);
      inflater.inflate(R.layout.tm_view_webview_control_panel, this);
      // Calling the getters here attaches the click listener to each button at construction,
      // before any setter runs.
      getForward();
      getBackward();
      getZoomInButton();
      getZoomOutButton();
      hideZoomControls();
   }

   public WebviewControlPanel(Context context, AttributeSet attrs) {
      super(context, attrs);
      LayoutInflater inflater = LayoutInflater.from(context);
      inflater.inflate(R.layout.tm_view_webview_control_panel, this);
      getForward();
      getBackward();
      getZoomInButton();
      getZoomOutButton();
      hideZoomControls();
   }

   /**
    * Overloads View.setOnClickListener with a different parameter type rather than overriding it.
    * Only one listener is kept, and a later call replaces it.
    */
   public void setOnClickListener(WebviewControlListener listener) {
      this.listener = listener;
   }

   public void setEnableZoomIn(boolean enable) {
      getZoomInButton().setEnabled(enable);
   }

   public void setEnableZoomOut(boolean enable) {
      getZoomOutButton().setEnabled(enable);
   }

   public void setEnableForward(boolean enable) {
      getForward().setEnabled(enable);
      if (enable) {
         getForward().setImageResource(R.drawable.tm_arrow_forward);
      } else {
         // With the transparent color as its image, the disabled button shows nothing but keeps
         // its size.
         getForward().setImageResource(android.R.color.transparent);
      }
   }

   public void setEnableBackward(boolean enable) {
      getBackward().setEnabled(enable);
      if (enable) {
         getBackward().setImageResource(R.drawable.tm_arrow_backward);
      } else {
         getBackward().setImageResource(android.R.color.transparent);
      }
   }

   public boolean isEnableForward() {
      return getForward().isEnabled();
   }

   public boolean isEnableBackward() {
      return getBackward().isEnabled();
   }

   private Button getZoomInButton() {
      if (btnZoomIn == null) {
         btnZoomIn = (Button) findViewById(R.id.tm_button_zoom_in);
         btnZoomIn.setOnClickListener(this);
      }
      return btnZoomIn;
   }

   private Button getZoomOutButton() {
      if (btnZoomOut == null) {
         btnZoomOut = (Button) findViewById(R.id.tm_button_zoom_out);
         btnZoomOut.setOnClickListener(this);
      }
      return btnZoomOut;
   }

   private ImageButton getForward() {
      if (btnForward == null) {
         btnForward = (ImageButton) findViewById(R.id.tm_button_forward);
         btnForward.setOnClickListener(this);
      }
      return btnForward;
   }

   private ImageButton getBackward() {
      if (btnBackward == null) {
         btnBackward = (ImageButton) findViewById(R.id.tm_button_back);
         btnBackward.setOnClickListener(this);
      }
      return btnBackward;
   }

   public void hidePanel() {
      // GONE takes the panel out of layout; showPanel restores it.
      setVisibility(GONE);
   }

   public void hideZoomControls() {
      // INVISIBLE hides the zoom row but keeps its space in the layout.
      getZoomLayout().setVisibility(INVISIBLE);
   }

   public void showZoomControls() {
      getZoomLayout().setVisibility(VISIBLE);
   }

   private LinearLayout getZoomLayout() {
      if (zoomLayout == null) {
         zoomLayout = (LinearLayout) findViewById(R.id.tm_zoom_layout);
      }
      return zoomLayout;
   }

   public void showPanel() {
      setVisibility(VISIBLE);
   }

   @Override
   public void onClick(View v) {
      // Clicks are ignored without a listener. Identity comparison with the cached buttons picks
      // the callback, and clicks from any other view do nothing.
      if (listener != null) {
         if (v == getForward()) {
            listener.onForwardClick();
         } else if (v == getBackward()) {
            listener.onBackClick();
         } else if (v == getZoomInButton()) {
            listener.onZoomIn();
         } else if (v == getZoomOutButton()) {
            listener.onZoomOut();
         }
      }
   }
}
