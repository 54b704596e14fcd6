/*
 * Sets up the app's start screen. It loads the main layout, puts the installed package's
 * versionName into txtVersionName, and makes btnPlay open FlagFromCountryActivity.
 */
package com.elvonix.learningcarsmovie;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class MainActivity extends Activity {

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		TextView txtVersionName = findViewById(R.id.txtVersionName);
		try {
			// Flag 0 asks for no extra package details, since only versionName is read; if the
			// lookup throws, setText is skipped and the label keeps its layout text.
			txtVersionName.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			// our own package is always installed
		}

		Button btnPlay = findViewById(R.id.btnPlay);
		btnPlay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The activity is not finished, so Back from the game returns here.
				startActivity(new Intent(MainActivity.this, FlagFromCountryActivity.class));
			}
		});
	}
}
