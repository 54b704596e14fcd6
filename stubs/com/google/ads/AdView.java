// Stand-in for the ad banner of the old ad SDK, which no registry serves: an empty view that
// takes the banner's place in the layout and shows no ads.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Empty here, unlike the SDK's destroy, which tears the banner down.
	 */
	public void destroy() {
	}
}
