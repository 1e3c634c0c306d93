// Stand-in for the AdSense ad SDK, which no registry serves: an empty view that layouts can
// hold; it serves no ad.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class GoogleAdView extends View {
	public GoogleAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAutoRefreshSeconds(int seconds) {
	}

	public void showAds(AdSenseSpec spec) {
	}
}
