/*
 * Tests game rules below the activity on a fixed 320 by 480 field: one picture per vehicle kind,
 * swipe hit-testing per lane, how a VehicleQueue admits, recycles and drops vehicles, late-vehicle
 * speed, and a stopped vehicle's wait. Lanes are built straight from VehicleList with a direction
 * taken from Sprite.DIRECTION.
 */
package com.ralvalor.game.trafficrush.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;

import com.ralvalor.game.trafficrush.AppStatics;
import com.ralvalor.game.trafficrush.constant.ProjectGlobals;
import com.ralvalor.game.trafficrush.constant.ProjectGlobals.VehicleCategory;
import com.ralvalor.game.trafficrush.sprite.Sprite;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {
	private Context _context;

	@Before
	public void setUp() {
		AppStatics.reset();
		_context = RuntimeEnvironment.getApplication();
		// GAME_WIDTH and GAME_HEIGHT are mutable statics; the hit-test coordinates below assume
		// this size.
		ProjectGlobals.GAME_WIDTH = 320;
		ProjectGlobals.GAME_HEIGHT = 480;
	}

	private VehicleQueue lane(int direction) {
		return new VehicleList(_context, Sprite.DIRECTION[direction], 0).getVehicleQueue();
	}

	@Test
	public void eachVehicleKindHasItsOwnPicture() {
		Set<Integer> ids = new HashSet<Integer>();
		for (VehicleCategory cate : VehicleCategory.values()) {
			ids.add(ProjectGlobals.getDrawableID(cate));
		}
		// Equal sizes mean no two categories share a drawable id.
		assertEquals(VehicleCategory.values().length, ids.size());
	}

	@Test
	public void swipeHitsALaneOnlyInsideItsLineAndAlongItsWay() {
		VehicleList east = new VehicleList(_context, Sprite.DIRECTION[0], 0);
		VehicleList south = new VehicleList(_context, Sprite.DIRECTION[2], 0);
		// In the east lane a point at y 100 misses, while at y 250 it hits when the swipe moves
		// forward in x (3 or 50) and misses when it moves backward (-50) or only across (0, 50);
		// the south lane needs a positive y movement.
		assertFalse(east.isHittingLine(100, 100, 50, 0));
		assertTrue(east.isHittingLine(100, 250, 3, -4));
		assertTrue(east.isHittingLine(100, 250, 50, 10));
		assertFalse(east.isHittingLine(100, 250, -50, 10));
		assertFalse(east.isHittingLine(100, 250, 0, 50));
		assertTrue(south.isHittingLine(150, 100, 10, 50));
		assertFalse(south.isHittingLine(150, 100, 0, -50));
	}

	@Test
	public void queueAddsOnlyOnceTheLastVehicleLeftItsStart() {
		VehicleQueue queue = lane(0);
		assertTrue(queue.add(VehicleCategory.car));
		Sprite first = queue.getFirst();
		assertFalse(queue.add(VehicleCategory.car));
		// Until the first car has moved 81 pixels from its start, add returns false and queues
		// nothing.
		first._x += 81;
		assertTrue(queue.add(VehicleCategory.car));
		assertEquals(2, queue.getSize());
		assertSame(first, queue.getLast().getPrevious());
	}

	@Test
	public void fullQueueReusesItsHeadOnlyOnceItIsHidden() {
		VehicleQueue queue = lane(1);
		for (int i = 0; i < 5; i++) {
			queue.add(VehicleCategory.trunk);
			// Each truck is moved 100 pixels along lane 1 so that the next add is accepted.
			queue.getLast()._x -= 100;
		}
		Sprite head = queue.getFirst();
		// With five queued and the head still visible, add changes nothing.
		queue.add(VehicleCategory.car);
		assertSame(head, queue.getFirst());
		assertEquals(5, queue.getSize());

		head.setVisible(false);
		// Once the head is hidden, add reuses it as the new tail, keeping the size at 5 and
		// leaving the new head with no previous vehicle.
		queue.add(VehicleCategory.car);
		assertEquals(5, queue.getSize());
		assertSame(head, queue.getLast());
		assertNull(queue.getFirst().getPrevious());
	}

	@Test
	public void lateVehiclesGainSpeedAlongTheirLane() {
		VehicleQueue queue = lane(1);
		// A vehicle added with true starts at -5 in x, and startAnimation raises it to -18 with no
		// y speed.
		queue.add(VehicleCategory.car, true);
		Sprite car = queue.getLast();
		assertEquals(-5, car._xvel);
		car.startAnimation();
		assertEquals(-18, car._xvel);
		assertEquals(0, car._yvel);
	}

	@Test
	public void vehicleLeavingTheScreenLeavesItsQueue() {
		GameHelper helper = new GameHelper(_context, new Handler(Looper.getMainLooper()));
		VehicleQueue queue = helper.getSpriteQueues().get(0);
		queue.add(VehicleCategory.car);
		queue.getFirst()._x = ProjectGlobals.GAME_WIDTH;
		// With the car at x equal to GAME_WIDTH, the first go leaves it queued and only the second
		// removes it.
		helper.go(queue);
		assertEquals(1, queue.getSize());
		helper.go(queue);
		assertEquals(0, queue.getSize());
	}

	@Test
	public void stoppedVehicleWaitsOnlyWhileTheRoundRuns() {
		VehicleQueue queue = lane(3);
		queue.add(VehicleCategory.motocycle);
		Sprite moto = queue.getFirst();
		moto.decelerateAnim();
		Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
		for (int i = 0; i < 100; i++) {
			// Draws with the last argument true leave speed 0 however many there are; 81 draws
			// with it false restore -5, matching the 80-draw wait in TrafficrushActivityTest.
			moto.draw(canvas, new Paint(), new Paint(), false, true);
		}
		assertEquals(0, moto._yvel);
		for (int i = 0; i < 81; i++) {
			moto.draw(canvas, new Paint(), new Paint(), false, false);
		}
		assertEquals(-5, moto._yvel);
	}
}
