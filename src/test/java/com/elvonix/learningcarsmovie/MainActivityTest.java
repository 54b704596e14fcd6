/*
 * Builds MainActivity through create, start and resume, then checks that the version label matches
 * the package's versionName and that tapping btnPlay starts FlagFromCountryActivity.
 */
package com.elvonix.learningcarsmovie;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void showsVersionAndPlayOpensTheGame() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		String versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;

		// This pins the versionName the build gives the package.
		assertEquals("1.0", versionName);
		assertEquals(versionName, ((TextView) activity.findViewById(R.id.txtVersionName)).getText().toString());

		activity.findViewById(R.id.btnPlay).performClick();
		// Robolectric records started intents instead of launching them; getNextStartedActivity
		// returns the oldest one and removes it.
		assertEquals(FlagFromCountryActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
