/*
 * Exercises a Traffic Rush round without a real surface. startRound pulls the private Game out of
 * TrafficrushActivity, and frame runs one timer tick and one draw on an offscreen bitmap canvas,
 * so each test steps the game by hand. Helpers place cars in lanes, send touches to onTouchEvent
 * and inspect the vibrator and the SoundManager pool; OptionsActivityTest reuses the static ones.
 * The tests cover spawning and movement, scoring, tap and swipe, a centre crash leading to
 * GameoverActivity, pause, and stopping the draw thread.
 */
package com.ralvalor.game.trafficrush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvalor.game.trafficrush.constant.ProjectGlobals;
import com.ralvalor.game.trafficrush.constant.ProjectGlobals.VehicleCategory;
import com.ralvalor.game.trafficrush.game.Game;
import com.ralvalor.game.trafficrush.game.GameHelper;
import com.ralvalor.game.trafficrush.game.VehicleQueue;
import com.ralvalor.game.trafficrush.sprite.Sprite;
import com.ralvalor.game.trafficrush.util.ScoreHelper;
import com.ralvalor.game.trafficrush.util.ScoreHelper.Score;
import com.ralvalor.game.trafficrush.util.SoundManager;
import com.ralvalor.game.trafficrush.view.GameDrawThread;
import com.ralvalor.game.trafficrush.view.GameRender;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TrafficrushActivityTest {
	private TrafficrushActivity _activity;
	private Game _game;
	private GameHelper _helper;
	private GameRender _render;
	private Canvas _canvas;

	@Before
	public void setUp() {
		AppStatics.reset();
	}

	/** Starts a round and renders it as GameDrawThread does, on a bitmap instead of the surface. */
	private void startRound() {
		_activity = Robolectric.setupActivity(TrafficrushActivity.class);
		// The activity's own Game is read by reflection so the test drives the same instance its
		// touch handling uses.
		_game = (Game) AppStatics.field(_activity, TrafficrushActivity.class, "_game");
		_helper = _game.getHelper();
		_render = new GameRender(_game);
		// The bitmap is GAME_WIDTH by GAME_HEIGHT, the same size the game's coordinates use.
		_canvas = new Canvas(Bitmap.createBitmap(ProjectGlobals.GAME_WIDTH,
				ProjectGlobals.GAME_HEIGHT, Bitmap.Config.ARGB_8888));
	}

	/** One pass of GameDrawThread's loop. */
	private void frame() {
		_helper.doTimerThing();
		_render.draw(_canvas);
	}

	/** Lane 0 runs left to right; its vehicle is placed at x. */
	private Sprite carInLane(int lane, int x) {
		VehicleQueue queue = _helper.getSpriteQueues().get(lane);
		queue.add(VehicleCategory.car);
		// The result of add is ignored, so this relies on the lane being empty; otherwise add can
		// refuse the new car and getLast would be an older vehicle.
		Sprite car = queue.getLast();
		car._x = x;
		return car;
	}

	private void touch(int action, int x, int y) {
		touch(_activity, action, x, y);
	}

	static void touch(TrafficrushActivity round, int action, int x, int y) {
		// Each event is a single pointer at (x, y) with down time 0 and the current uptime as its
		// event time.
		round.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
	}

	static void tap(TrafficrushActivity round, Sprite s) {
		// DOWN and UP both land on the sprite's centre with no movement between them, which the
		// game treats as a tap rather than a swipe.
		int[] c = s.getCenter();
		touch(round, MotionEvent.ACTION_DOWN, c[0], c[1]);
		touch(round, MotionEvent.ACTION_UP, c[0], c[1]);
	}

	private String text(int id) {
		return ((TextView) _activity.findViewById(id)).getText().toString();
	}

	static boolean played(Context context, int rawId) {
		// SoundManager keeps its pool in a private field; Robolectric's shadow pool records which
		// raw resources were played.
		SoundPool pool = (SoundPool) AppStatics.field(SoundManager.getInstance(context), SoundManager.class, "soundPool");
		return shadowOf(pool).wasResourcePlayed(rawId);
	}

	static Vibrator vibrator(Context context) {
		return (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
	}

	@Test
	public void scoreLineStartsAtZeroBesideTheBestScore() {
		// The 12 saved before the round is expected in the Best label.
		ScoreHelper.saveScore(RuntimeEnvironment.getApplication(), new Score(12, "default", 0));
		startRound();
		assertEquals("Score: 0", text(R.id.game_score));
		assertEquals("Best: 12", text(R.id.game_score_best));
	}

	@Test
	public void framesBringVehiclesIntoTheLanesAndMoveThem() {
		startRound();
		frame();
		Sprite first = null;
		// Keeps the first vehicle of the last non-empty lane; one frame is expected to spawn at
		// least one vehicle, or first stays null and the next line throws.
		for (VehicleQueue queue : _helper.getSpriteQueues()) {
			if (queue.getSize() > 0) {
				first = queue.getFirst();
			}
		}
		assertTrue(first.isVisible());
		int[] before = first.getCenter();
		frame();
		assertFalse(Arrays.equals(before, first.getCenter()));
	}

	@Test
	public void vehiclePassingTheJunctionAddsOneToTheScore() {
		startRound();
		Sprite car = carInLane(0, 0);
		// The car starts its own width plus 55 pixels past the centre. Lane 0 moves 5 pixels a
		// frame (as the pause test shows), so it is unscored after one frame and scored after
		// three.
		car._x = ProjectGlobals.GAME_WIDTH / 2 + car.getSpriteBound().width() + 55;
		frame();
		// The score label is updated through the main looper, so posted work must run before the
		// text is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Score: 0", text(R.id.game_score));
		frame();
		frame();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Score: 1", text(R.id.game_score));
	}

	@Test
	public void tapStopsAVehicleUntilItsWaitEndsAndSwipeSpeedsItUp() {
		startRound();
		Sprite car = carInLane(0, 60);
		tap(_activity, car);
		assertEquals(0, car._xvel);
		// A tap vibrates for 50 ms and plays the decelerate sound, since both switches are on
		// after reset.
		assertEquals(50, shadowOf(vibrator(_activity)).getMilliseconds());
		assertTrue(played(_activity, R.raw.decelerate));
		// The stop counts draws, not timer ticks: 80 draws keep speed 0 and the 81st restores 5.
		for (int i = 0; i < 80; i++) {
			_render.draw(_canvas);
		}
		assertEquals(0, car._xvel);
		_render.draw(_canvas);
		assertEquals(5, car._xvel);

		int[] c = car.getCenter();
		touch(MotionEvent.ACTION_DOWN, c[0], c[1]);
		// UP 100 pixels further along the lane than DOWN is a swipe; it raises the speed from 5 to
		// 15 and plays the accelerate sound.
		touch(MotionEvent.ACTION_UP, c[0] + 100, c[1]);
		assertEquals(15, car._xvel);
		assertTrue(played(_activity, R.raw.acceleratecar));
	}

	@Test
	public void crashInTheCentreEndsTheRoundAndTheFadeOpensGameOver() {
		startRound();
		int w = ProjectGlobals.GAME_WIDTH, h = ProjectGlobals.GAME_HEIGHT;
		// The east car 40 pixels before the centre and the lane 4 truck 30 pixels above it overlap
		// after one frame, which ends the round.
		carInLane(0, w / 2 - 40);
		VehicleQueue south = _helper.getSpriteQueues().get(4);
		south.add(VehicleCategory.trunk);
		south.getLast()._y = h / 2 - 30;
		frame();
		assertTrue(_helper.isGameOver());
		// After game over the fade is driven by draws: 23 draws start nothing, and the 24th starts
		// GameoverActivity with score 0 and a duration, finishes the round and saves 0 as the
		// all-time best.
		for (int i = 0; i < 23; i++) {
			_render.draw(_canvas);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(_activity).getNextStartedActivity());

		_render.draw(_canvas);
		shadowOf(Looper.getMainLooper()).idle();
		Intent over = shadowOf(_activity).getNextStartedActivity();
		assertEquals(GameoverActivity.class.getName(), over.getComponent().getClassName());
		assertEquals(0, over.getIntExtra("score", -1));
		assertTrue(over.hasExtra("duration"));
		assertTrue(_activity.isFinishing());
		assertEquals(0, ScoreHelper.getAlltimeBest(_activity).score);
	}

	@Test
	public void parallelLanesDoNotCollideInTheCentre() {
		startRound();
		// Lanes 0 and 1 both run along x (lane 1's speed is -5 in GameRulesTest), so cars at the
		// same x in them share the centre without crashing.
		int x = ProjectGlobals.GAME_WIDTH / 2 - 20;
		carInLane(0, x);
		carInLane(1, x);
		frame();
		assertFalse(_helper.isGameOver());
	}

	@Test
	public void pauseStopsTheTicksAndIgnoresTouchesUntilResumed() {
		startRound();
		ImageView button = (ImageView) _activity.findViewById(R.id.game_playAndpause);
		assertEquals(R.drawable.pause, shadowOf(button.getDrawable()).getCreatedFromResId());
		// The icon swap is posted to the main looper, hence the idle before it is checked.
		button.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(R.drawable.play, shadowOf(button.getDrawable()).getCreatedFromResId());

		Sprite car = carInLane(0, 60);
		frame();
		// While paused a frame leaves the car at 60 and the tap below leaves its speed at 5.
		assertEquals(60, car._x);
		tap(_activity, car);
		assertEquals(5, car._xvel);

		button.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(R.drawable.pause, shadowOf(button.getDrawable()).getCreatedFromResId());
		frame();
		// After resuming, one frame moves the car 5 pixels, from 60 to 65.
		assertEquals(65, car._x);
	}

	@Test
	public void interruptEndsTheDrawThreadEvenWhenFramesTakeLongerThanTheirTime() throws Exception {
		startRound();
		shadowOf(Looper.getMainLooper()).idle();
		// A SurfaceHolder whose lockCanvas busy-waits 60 ms before returning the bitmap canvas, so
		// every frame overruns its time; all other methods return null.
		SurfaceHolder slowSurface = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { SurfaceHolder.class }, (proxy, method, args) -> {
					if (!method.getName().equals("lockCanvas")) {
						return null;
					}
					long end = System.currentTimeMillis() + 60;
					while (System.currentTimeMillis() < end) {
					}
					return _canvas;
				});
		GameDrawThread thread = new GameDrawThread(_activity, slowSurface, _game, 0, 0);
		thread.start();
		// 200 ms lets the thread run several slow frames before the interrupt.
		Thread.sleep(200);
		// as GameView.surfaceDestroyed does
		thread.interrupt();
		// join waits at most 2 s; a loop that kept running after the interrupt would leave the
		// thread alive and fail the check.
		thread.join(2000);
		assertFalse(thread.isAlive());
	}
}
