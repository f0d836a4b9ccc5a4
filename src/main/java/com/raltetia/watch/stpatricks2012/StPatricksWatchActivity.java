/*
 * Shows the watch layout as this activity's whole content when the activity is created.
 */
package com.raltetia.watch.stpatricks2012;

import android.app.Activity;
import android.os.Bundle;

public class StPatricksWatchActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.watch);
	}
}
