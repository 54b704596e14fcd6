/*
 * Runs a picture quiz: it shows one name from a fixed list of 56 and three image buttons. One
 * button holds that name's picture and the other two hold other, distinct pictures. onCreate
 * builds the list, wires the buttons and starts a round with loadRandomFlags. A tap removes the
 * answer listeners, and verifyAnswer compares the tapped position with randomPositionForFlag and
 * shows a smile or sad image. fadeOutResultImage fades that image over three seconds, then
 * re-registers the listeners and starts a new round only after a correct answer. The
 * countryId_image fields are shared between loadRandomFlags and isNewCountry to keep the three
 * pictures distinct.
 */
package com.elvonix.learningcarsmovie;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.ads.AdView;

import java.util.Random;

public class FlagFromCountryActivity extends Activity {
	
	ImageButton btnFlag_1;
	ImageButton btnFlag_2;
	ImageButton btnFlag_3;
	ImageButton btnRefresh;
	/**
	 * Built once by loadPlayerList; an entry's index is the id stored in the countryId_image
	 * fields.
	 */
	Player[] countryList;
	Random rnd = new Random();
	/**
	 * Index into countryList shown on each button, or -1 when that slot is not yet filled in the
	 * current round; isNewCountry reads all three.
	 */
	int countryId_image_1;
	int countryId_image_2;
	int countryId_image_3;
	/**
	 * Holds 0, 1 or 2: the button that carries the correct picture, matched against the position
	 * each flag listener passes to verifyAnswer.
	 */
	int randomPositionForFlag;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flag_from_country);
        
        // Get the UI components
        btnFlag_1 = findViewById(R.id.btnFlag_1);
        btnFlag_2 = findViewById(R.id.btnFlag_2);
        btnFlag_3 = findViewById(R.id.btnFlag_3);
        btnRefresh = findViewById(R.id.btnRefresh);
        
        btnRefresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadRandomFlags();
			}
		});
        // load the player list
        loadPlayerList();
        // set the flag click listener
        setFlagButtonListener();
        
        // Must come after loadPlayerList, because picking a round reads countryList.
        loadRandomFlags();
    }
    
	private void loadPlayerList() {
		// The size must equal the number of entries below: entry i uses drawable car_(i+1), so
		// index 0 is car_1 and index 55 is car_56.
		countryList = new Player[56];
		
		countryList[0] = new Player("Abominable Snow Plow", R.drawable.car_1);
		countryList[1] = new Player("Acer", R.drawable.car_2);
		countryList[2] = new Player("Bob Cutlass", R.drawable.car_3);
		countryList[3] = new Player("Brent Mustangburger", R.drawable.car_4);
		countryList[4] = new Player("Carla Veloso", R.drawable.car_5);
		countryList[5] = new Player("Chauncy Fares", R.drawable.car_6);
		countryList[6] = new Player("Chick Hicks", R.drawable.car_7);
		countryList[7] = new Player("Chuki", R.drawable.car_8);
		countryList[8] = new Player("Crabby", R.drawable.car_9);
		countryList[9] = new Player("Darrell Cartrip", R.drawable.car_10);
		countryList[10] = new Player("David Hobbscap", R.drawable.car_11);
		countryList[11] = new Player("Doc Hudson", R.drawable.car_12);
		countryList[12] = new Player("Dusty Rusteze", R.drawable.car_13);
		countryList[13] = new Player("Fillmore", R.drawable.car_14);
		countryList[14] = new Player("Finn McMissile", R.drawable.car_15);
		countryList[15] = new Player("Flo", R.drawable.car_16);
		countryList[16] = new Player("Francesco Bernoulli", R.drawable.car_17);
		countryList[17] = new Player("Grem", R.drawable.car_18);
		countryList[18] = new Player("Guido", R.drawable.car_19);
		countryList[19] = new Player("Holley Shiftwell", R.drawable.car_20);
		countryList[20] = new Player("Jeff Gorvette", R.drawable.car_21);
		countryList[21] = new Player("John Lassetire", R.drawable.car_22);
		countryList[22] = new Player("Kingpin Nobunaga", R.drawable.car_23);
		countryList[23] = new Player("Lewis Hamilton", R.drawable.car_24);
		countryList[24] = new Player("Lightning McQueen", R.drawable.car_25);
		countryList[25] = new Player("Lizzie", R.drawable.car_26);
		countryList[26] = new Player("Luigi", R.drawable.car_27);
		countryList[27] = new Player("Mack", R.drawable.car_28);
		countryList[28] = new Player("Mama Topolino", R.drawable.car_29);
		countryList[29] = new Player("Mater", R.drawable.car_30);
		countryList[30] = new Player("Max Schnell", R.drawable.car_31);
		countryList[31] = new Player("Miguel Camino", R.drawable.car_32);
		countryList[32] = new Player("Miles", R.drawable.car_33);
		countryList[33] = new Player("Mrs. King", R.drawable.car_34);
		countryList[34] = new Player("Nigel Gearsley", R.drawable.car_35);
		countryList[35] = new Player("Okuni", R.drawable.car_36);
		countryList[36] = new Player("Pinion Tanaka", R.drawable.car_37);
		countryList[37] = new Player("Prince Wheeliam", R.drawable.car_38);
		countryList[38] = new Player("Professor Z", R.drawable.car_39);
		countryList[39] = new Player("Ramone", R.drawable.car_40);
		countryList[40] = new Player("Raoul Caroule", R.drawable.car_41);
		countryList[41] = new Player("Red", R.drawable.car_42);
		countryList[42] = new Player("Rip Clutchgoneski", R.drawable.car_43);
		countryList[43] = new Player("Rod Torque Redline", R.drawable.car_44);
		countryList[44] = new Player("Sally Carrera", R.drawable.car_45);
		countryList[45] = new Player("Sarge", R.drawable.car_46);
		countryList[46] = new Player("Sgt. Highgear", R.drawable.car_47);
		countryList[47] = new Player("Sheriff", R.drawable.car_48);
		countryList[48] = new Player("Shu Todoroki", R.drawable.car_49);
		countryList[49] = new Player("Siddeley", R.drawable.car_50);
		countryList[50] = new Player("Strip Weathers", R.drawable.car_51);
		countryList[51] = new Player("The Queen", R.drawable.car_52);
		countryList[52] = new Player("Tomber", R.drawable.car_53);
		countryList[53] = new Player("Topper Deckington", R.drawable.car_54);
		countryList[54] = new Player("Uncle Topolino", R.drawable.car_55);
		countryList[55] = new Player("Zen Master", R.drawable.car_56);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	    // Destroy the AdView.
	    AdView ad = findViewById(R.id.adView);
	    ad.destroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	private void setFlagButtonListener() {
		// The second argument is the button's position, compared with randomPositionForFlag when
		// tapped.
		setFlagListener(btnFlag_1, 0);
		setFlagListener(btnFlag_2, 1);
		setFlagListener(btnFlag_3, 2);
	}
	
	private void setFlagListener(final ImageButton btnFlag, final int answer) {    	
		btnFlag.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
		    	// Remove all click listeners until the result image has faded out
		    	removeAllFlagListeners();
				verifyAnswer(answer);
			}
		});
	}
	
    /**
     * Only the three answer buttons are cleared; the refresh button keeps its listener.
     */
    protected void removeAllFlagListeners() {
    	btnFlag_1.setOnClickListener(null);
    	btnFlag_2.setOnClickListener(null);
    	btnFlag_3.setOnClickListener(null);
	}

	private void loadRandomFlags() {
		// reset countries id's
		countryId_image_1 = -1;
		countryId_image_2 = -1;
		countryId_image_3 = -1;
		// get a random flag and load country name
		int answerCountry = rnd.nextInt(countryList.length);
		
		TextView countryName = findViewById(R.id.txtCountryName);            
		countryName.setText(printPrettyCountryName(countryList[answerCountry].getName()));
		
		// load the answer into a random position
		randomPositionForFlag = rnd.nextInt(3);
		// The answer slot is filled first so its index is already recorded before loadRandomFlag
		// picks the other two. For example, with position 1 and answer 24, countryId_image_2
		// becomes 24, button 1 gets any index but 24, and button 3 gets any index but 24 and
		// button 1's.
		switch (randomPositionForFlag) {
		case 0:
			countryId_image_1 = answerCountry;
			loadSpecificFlag(btnFlag_1, countryList[answerCountry]);
			countryId_image_2 = loadRandomFlag(btnFlag_2);
			countryId_image_3 = loadRandomFlag(btnFlag_3);
			break;
		case 1:
			countryId_image_2 = answerCountry;
			loadSpecificFlag(btnFlag_2, countryList[answerCountry]);
			countryId_image_1 = loadRandomFlag(btnFlag_1);
			countryId_image_3 = loadRandomFlag(btnFlag_3);
			break;
		case 2:
			countryId_image_3 = answerCountry;
			loadSpecificFlag(btnFlag_3, countryList[answerCountry]);
			countryId_image_1 = loadRandomFlag(btnFlag_1);
			countryId_image_2 = loadRandomFlag(btnFlag_2);
			break;
		}
	}

	private void verifyAnswer(int answer) {
		ImageView imgResult = findViewById(R.id.imgAnswerResult);
		// Looks up the drawable named smile by name at run time and defaults the result to it; it
		// is replaced only when the answer is wrong.
		int resultForImage = getResources().getIdentifier("drawable/smile", null, getPackageName());
		
		// check result
		if (randomPositionForFlag != answer) {
			resultForImage = getResources().getIdentifier("drawable/sad", null, getPackageName());
		}	
		
		// set the result image and show it again, as the last fade left it invisible
		imgResult.setImageDrawable(getResources().getDrawable(resultForImage));
		imgResult.setVisibility(ImageView.VISIBLE);
		// fade out the result image
		fadeOutResultImage(imgResult, randomPositionForFlag == answer);
	}

	private void fadeOutResultImage(final ImageView imgResult,
			final boolean shouldLoadNewFlags) {
		Animation fadeAnimation = new AlphaAnimation(1.0f, 0.0f);
		// The duration is in milliseconds, so the image fades for three seconds, and taps on the
		// answer buttons do nothing during that time.
		fadeAnimation.setDuration(3000);
		fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
		    @Override
		    public void onAnimationEnd(Animation animation) {
		    	imgResult.setVisibility(ImageView.INVISIBLE);
		    	// re-register all listeners
		    	setFlagButtonListener();
		    	// If correct, get a new group of flags
		    	if (shouldLoadNewFlags) {
			    	loadRandomFlags();
		    	}
		    }
		    @Override
		    public void onAnimationRepeat(Animation animation) {}
		    @Override
		    public void onAnimationStart(Animation animation) {}
		});
		imgResult.startAnimation(fadeAnimation);
	}
	
	private String printPrettyCountryName(String countryName) {
		// Underscores become spaces, then the whole string is lowercased, and the first char and
		// each char after a space are uppercased. For example, "Lightning McQueen" becomes
		// "lightning mcqueen" and then "Lightning Mcqueen". An empty name would fail at
		// charArray[0], and a trailing space would push charArray[i + 1] past the end.
		countryName = countryName.replace("_", " ");
		char charArray[] = new char[countryName.length()];
		//lowcase all string before
		for (int i = 0; i < countryName.length(); i++){
			charArray[i] = Character.toLowerCase(countryName.charAt(i));
		}
		charArray[0] = Character.toUpperCase(charArray[0]);
		
		for (int i = 0; i < countryName.length(); i++){
			if (charArray[i] == ' ') {
				charArray[i + 1] = Character.toUpperCase(charArray[i + 1]);
			}
		}
		return new String(charArray);
	}
	
	/**
	 * Loads a new random flag into the image button and returns its country index
	 */
	private int loadRandomFlag(ImageButton imgButton) {
		// Draws any index from 0 to 55, then retries below until it matches none of the filled
		// slots.
		int randomCountryForFlag = rnd.nextInt(countryList.length);
		
		//Lazy method - retry while the country ID is already in use
		while (!isNewCountry(randomCountryForFlag)) {
			randomCountryForFlag = rnd.nextInt(countryList.length);
		}
		
		// Only the chosen entry's drawable id is used; the button shows no name.
		int flagForCountry = countryList[randomCountryForFlag].getFileImage();
		imgButton.setImageDrawable(getResources().getDrawable(flagForCountry));
		return randomCountryForFlag;
	}
	
	private void loadSpecificFlag(ImageButton imgButton, Player player) {
		imgButton.setImageDrawable(getResources().getDrawable(player.getFileImage()));
	}
	
	/**
	 * Checks if the current countryID is not in use
	 */
	private boolean isNewCountry(int countryID) {
		// Unfilled slots hold -1, so they never block a real index.
		return (countryID != countryId_image_1) && (countryID != countryId_image_2) && (countryID != countryId_image_3);
	}
	
}
