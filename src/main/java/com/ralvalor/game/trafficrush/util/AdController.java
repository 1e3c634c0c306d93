/*
 * Fills the activity's ad_area view, if it is present, with AdSense text-and-image ads. It shows
 * the view, builds an AdSenseSpec from the class constants and a chosen keyword, sets auto refresh
 * and starts loading.
 */
package com.ralvalor.game.trafficrush.util;

import android.app.Activity;
import android.view.View;

import com.google.ads.AdSenseSpec;
import com.google.ads.GoogleAdView;
import com.ralvalor.game.trafficrush.R;

import java.util.Random;

public class AdController {
	
	public static final String CLIENT_ID = "YOUR_ADSENSE_CLIENT_ID";
	
	public static final String CHANNEL_ID = "YOUR_ADSENSE_CHANNEL_ID";
	
	public static final String COMPANY_NAME = "Example Games";
	
	public static final String APP_NAME = "traffic rush";
	
	/**
	 * There is a single entry, so the random pick always returns this one comma-separated string.
	 */
	private static final String[] KEYWORDS = {"fun, entertainment"};
	
	private static Random _randomSrc = new Random();
	
	public static void initAdArea(Activity activity) {
		GoogleAdView adsView = (GoogleAdView) activity.findViewById(R.id.ad_area);
		// Without that view the method does nothing.
		if (adsView != null) {
			adsView.setVisibility(View.VISIBLE);
			
			String keyword = KEYWORDS[_randomSrc.nextInt(KEYWORDS.length)];
			
			AdSenseSpec adsSpec = new AdSenseSpec(CLIENT_ID)
				.setCompanyName(COMPANY_NAME)
				.setAppName(APP_NAME)
				.setKeywords(keyword)
				.setAdType(AdSenseSpec.AdType.TEXT_IMAGE)
				.setChannel(CHANNEL_ID);
			
			// Disable test mode.
			adsSpec.setAdTestEnabled(false);
			
			// Refresh the ad every three minutes.
			adsView.setAutoRefreshSeconds(60 * 3);

			// Start loading the ad in the background.
			adsView.showAds(adsSpec);
		}
	}
}
