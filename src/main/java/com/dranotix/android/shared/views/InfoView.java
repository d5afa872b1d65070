/*
 * Compound view that inflates an info layout with main text, sub text, a loading title, a loading
 * message and a progress bar. Each getter looks up its child once and caches it.
 * setProgressSpinner switches the bar between VISIBLE and GONE.
 */
package com.dranotix.android.shared.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dranotix.android.shared.R;

public class InfoView extends LinearLayout {
   private ProgressBar progressBar;
   private TextView textViewAboveProgressbar;
   private TextView textViewloadingTitle;
   private LinearLayout rootView;
   private TextView subTextView;
   private TextView mainTextView;

   public InfoView(Context context, AttributeSet attrs) {
      super(context, attrs);
      LayoutInflater inflater = LayoutInflater.from(context);
      inflater.inflate(R.layout.tm_view_info, this);
   }

   public InfoView(Context context) {
      super(context);
      LayoutInflater inflater = LayoutInflater.from(context);
      inflater.inflate(R.layout.tm_view_info, this);
      // Only this constructor sets list-style MATCH_PARENT layout params, so a view built in code
      // fills its parent inside an AbsListView. The AttributeSet constructor keeps the params
      // supplied by its parent.
      setLayoutParams(new AbsListView.LayoutParams(
            AbsListView.LayoutParams.MATCH_PARENT,
            AbsListView.LayoutParams.MATCH_PARENT));
   }

   public void setProgressSpinner(boolean show) {
      if (progressBar == null) {
         progressBar = (ProgressBar) findViewById(R.id.progressbar);
      }
      if (show) {
         progressBar.setVisibility(View.VISIBLE);
      } else {
         progressBar.setVisibility(View.GONE);
      }
   }

   public boolean isShowingProgressSpinner() {
      // Until setProgressSpinner is first called the bar is not cached, so this returns false even
      // if the layout shows the bar.
      if (progressBar == null) {
         return false;
      }
      return progressBar.getVisibility() == View.VISIBLE;
   }

   public TextView getMainTextView() {
      if (mainTextView == null) {
         mainTextView = (TextView) findViewById(R.id.info_view_main_textview);
      }
      return mainTextView;
   }

   public TextView getSubTextView() {
      if (subTextView == null) {
         subTextView = (TextView) findViewById(R.id.info_view_sub_textview);
      }
      return subTextView;
   }

   public TextView getLoadingInfoTextView() {
      if (textViewAboveProgressbar == null) {
         textViewAboveProgressbar = (TextView) findViewById(R.id.textview_informing_loading);
      }
      return textViewAboveProgressbar;
   }

   public TextView getloadingTitleTextView() {
      if (textViewloadingTitle == null) {
         textViewloadingTitle = (TextView) findViewById(R.id.textview_loading_title);
      }
      return textViewloadingTitle;
   }

   @Override
   public LinearLayout getRootView() {
      if (rootView == null) {
         rootView = (LinearLayout) findViewById(R.id.info_view_root);
      }
      return rootView;
   }
}
