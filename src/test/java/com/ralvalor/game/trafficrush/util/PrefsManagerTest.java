/*
 * Checks two PrefsManager rules on fresh preferences: the unlocked level starts at 1 and never
 * drops to a lower value, and a user name, empty by default, is kept after the cached preferences
 * are cleared.
 */
package com.ralvalor.game.trafficrush.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.ralvalor.game.trafficrush.AppStatics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefsManagerTest {
	private Context _context;

	@Before
	public void setUp() {
		AppStatics.reset();
		_context = RuntimeEnvironment.getApplication();
	}

	@Test
	public void unlockedLevelOnlyRises() {
		assertEquals(1, PrefsManager.getUnlockedLevel(_context));
		PrefsManager.setUnlockedLevel(_context, 3);
		PrefsManager.setUnlockedLevel(_context, 2);
		assertEquals(3, PrefsManager.getUnlockedLevel(_context));
	}

	@Test
	public void userNameIsKept() {
		assertEquals("", PrefsManager.getUserName(_context));
		PrefsManager.setUserName(_context, "ana");
		// reset nulls the cached preferences, so the name must come back from storage.
		AppStatics.reset();
		assertEquals("ana", PrefsManager.getUserName(_context));
	}
}
