/*
 * Robolectric tests that drive FlagFromCountryActivity round by round, through its package-visible
 * fields and its views. setUp builds a fresh, resumed activity for each test. The helpers read
 * which countryList entries the three buttons show and which drawable resource an ImageView was
 * given. The activity's delayed steps only run when the tests advance the main looper by four
 * seconds.
 */
package com.elvonix.learningcarsmovie;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FlagFromCountryActivityTest {

	private FlagFromCountryActivity activity;
	private ImageButton[] flags;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(FlagFromCountryActivity.class).setup().get();
		// The order must match the slots 0..2 used by randomPositionForFlag and shownEntries, so
		// that flags[i] shows entry shown[i].
		flags = new ImageButton[] { activity.btnFlag_1, activity.btnFlag_2, activity.btnFlag_3 };
	}

	private int[] shownEntries() {
		return new int[] { activity.countryId_image_1, activity.countryId_image_2, activity.countryId_image_3 };
	}

	private String shownName() {
		return ((TextView) activity.findViewById(R.id.txtCountryName)).getText().toString();
	}

	private ImageView result() {
		return activity.findViewById(R.id.imgAnswerResult);
	}

	private static int resId(ImageView view) {
		// Robolectric's shadow records the resource id the drawable was inflated from, which can
		// be compared with R.drawable and getFileImage values.
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	/** The name names the entry at randomPositionForFlag, and the buttons show three different entries. */
	private void assertRoundOnScreen() {
		int[] shown = shownEntries();
		assertNotEquals(shown[0], shown[1]);
		assertNotEquals(shown[0], shown[2]);
		assertNotEquals(shown[1], shown[2]);
		for (int i = 0; i < 3; i++) {
			// Each button's image must be the image of the entry held in the same slot.
			assertEquals(activity.countryList[shown[i]].getFileImage(), resId(flags[i]));
		}
		Player answer = activity.countryList[shown[activity.randomPositionForFlag]];
		// Case is ignored because the screen capitalises each word of the name.
		assertEquals(answer.getName().toLowerCase(), shownName().toLowerCase());
	}

	/** Marks the screen so that only a new round can undo the mark. */
	private void markRound() {
		((TextView) activity.findViewById(R.id.txtCountryName)).setText("");
		// -1 is no index into countryList, so assertRoundOnScreen throws on it unless a new round
		// overwrites the field.
		activity.countryId_image_1 = -1;
	}

	@Test
	public void opensWithARound() {
		assertRoundOnScreen();
	}

	@Test
	public void rightTapShowsSmileBlocksTapsThenStartsNewRound() {
		flags[activity.randomPositionForFlag].performClick();

		assertEquals(R.drawable.smile, resId(result()));
		for (ImageButton flag : flags) {
			assertFalse(flag.hasOnClickListeners());
		}
		markRound();
		// Advancing four seconds runs every callback posted with a delay up to that span; here
		// those callbacks hide the result and start the next round.
		ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);

		assertEquals(View.INVISIBLE, result().getVisibility());
		assertRoundOnScreen();
		for (ImageButton flag : flags) {
			assertTrue(flag.hasOnClickListeners());
		}
	}

	@Test
	public void wrongTapShowsSadAndKeepsTheSameEntriesToTryAgain() {
		// (r + 1) % 3 is always a different slot, e.g. r = 2 gives 0.
		int wrong = (activity.randomPositionForFlag + 1) % 3;
		int[] before = shownEntries();
		String name = shownName();

		flags[wrong].performClick();
		assertEquals(R.drawable.sad, resId(result()));
		ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);

		// A wrong tap must leave the three entries and the name as they were, so the player
		// retries the same question.
		assertArrayEquals(before, shownEntries());
		assertEquals(name, shownName());

		// the second try shows its result again
		flags[activity.randomPositionForFlag].performClick();
		assertEquals(R.drawable.smile, resId(result()));
		assertEquals(View.VISIBLE, result().getVisibility());
	}

	@Test
	public void refreshStartsNewRound() {
		markRound();
		activity.btnRefresh.performClick();
		assertRoundOnScreen();
	}

	@Test
	public void nameIsShownWithSpacesAndCapitalisedWords() {
		for (int i = 0; i < activity.countryList.length; i++) {
			// Every entry gets the same name, so whichever slot is picked, this text is shown: the
			// underscore becomes a space and each word is capitalised.
			activity.countryList[i] = new Player("the_red car", R.drawable.car_1);
		}
		activity.btnRefresh.performClick();
		assertEquals("The Red Car", shownName());
	}
}
