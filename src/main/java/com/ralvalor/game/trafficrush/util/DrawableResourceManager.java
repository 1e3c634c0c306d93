/*
 * Keeps one shared instance that decodes image resources, scales them into new bitmaps and caches
 * them as BitmapDrawables. One map holds normal images and one holds horizontally mirrored ones,
 * both keyed by resource ID. adjustDefaultScale sets the scale used by the overloads that take no
 * size. The maps are plain HashMaps, and only getInstance is synchronized.
 */
package com.ralvalor.game.trafficrush.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;

import java.util.HashMap;
import java.util.Map;

public class DrawableResourceManager {

	/**
	 * Keyed by resource ID alone, so whichever getDrawable overload first loads an ID fixes the
	 * size that every overload later returns for it.
	 */
	private Map<Integer, BitmapDrawable> _drawableCache = new HashMap<Integer, BitmapDrawable>();

	private Map<Integer, BitmapDrawable> _flipDrawableCache = new HashMap<Integer, BitmapDrawable>();

	/**
	 * 1 means unscaled until adjustDefaultScale runs.
	 */
	private float _defaultScaleHeight = 1, _defaultScaleWidth = 1;

	private static DrawableResourceManager instance;

	public static synchronized DrawableResourceManager getInstance() {
		if (instance == null) {
			instance = new DrawableResourceManager();
		}

		return instance;
	}

	private DrawableResourceManager() {

	}

	public BitmapDrawable getDrawable(Resources resources, int resourceID) {
		BitmapDrawable result = _drawableCache.get(resourceID);

		if (result == null) {

			Bitmap bitmapOrg = BitmapFactory.decodeResource(resources,
					resourceID);

			result = scale(bitmapOrg, _defaultScaleWidth, _defaultScaleHeight);

			_drawableCache.put(resourceID, result);
		}

		return result;
	}

	public BitmapDrawable getDrawable(Resources resources, int resourceID,
			float scaleX, float scaleY) {
		BitmapDrawable result = _drawableCache.get(resourceID);

		if (result == null) {

			Bitmap bitmapOrg = BitmapFactory.decodeResource(resources,
					resourceID);

			result = scale(bitmapOrg, scaleX, scaleY);

			_drawableCache.put(resourceID, result);
		}

		return result;
	}
	
	public BitmapDrawable getDrawable(Resources resources, int resourceID,
			int width, int height) {
		BitmapDrawable result = _drawableCache.get(resourceID);

		if (result == null) {

			Bitmap bitmapOrg = BitmapFactory.decodeResource(resources,
					resourceID);

			// Example: a target width of 120 for a 60-pixel-wide image gives scaleX 2.
			float scaleX = (float) width / bitmapOrg.getWidth();
			float scaleY = (float) height / bitmapOrg.getHeight();
			result = scale(bitmapOrg, scaleX, scaleY);

			_drawableCache.put(resourceID, result);
		}

		return result;
	}

	public BitmapDrawable getFlipDrawable(Resources resources, int resourceID) {
		BitmapDrawable result = _flipDrawableCache.get(resourceID);

		if (result == null) {

			Bitmap bitmapOrg = BitmapFactory.decodeResource(resources,
					resourceID);

			// The negative x scale mirrors the image left to right at the default size.
			result = scale(bitmapOrg, -_defaultScaleWidth, _defaultScaleHeight);

			_flipDrawableCache.put(resourceID, result);
		}

		return result;
	}

	/**
	 * Builds a new bitmap through a scale matrix with filtering on; the decoded original is not
	 * cached.
	 */
	private BitmapDrawable scale(Bitmap bitmapOrg, float scaleWidth,
			float scaleHeight) {
		// create a matrix for the manipulation
		Matrix matrix = new Matrix();
		// resize the bit map
		matrix.postScale(scaleWidth, scaleHeight);

		// recreate the new Bitmap
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmapOrg, 0, 0, bitmapOrg
				.getWidth(), bitmapOrg.getHeight(), matrix, true);

		return new BitmapDrawable(resizedBitmap);
	}

	public void adjustDefaultScale(Resources resources, int resourceID,
			int width, int height) {
		Bitmap bitmapOrg = BitmapFactory.decodeResource(resources,
				resourceID);

		// Example: a 40 by 20 reference image and a target of 80 by 30 give 2 and 1.5. Drawables
		// already cached keep their old size.
		_defaultScaleWidth = (float) width / bitmapOrg.getWidth();
		_defaultScaleHeight = (float) height  / bitmapOrg.getHeight();


	}
}
