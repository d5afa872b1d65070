/*
 * Base Activity that, right after the platform onCreate, makes the action bar's home icon act as
 * an up/back button.
 */
package com.dranotix.mobile.library.redesign.actionbar;

import android.app.Activity;
import android.os.Bundle;

public class ActionbarActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		createActionBar();
	}

	public void createActionBar() {
		// 返回键
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);
	}

}
