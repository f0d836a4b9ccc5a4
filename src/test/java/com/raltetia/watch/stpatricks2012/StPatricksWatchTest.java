/*
 * Runs the St. Patrick's watch under Robolectric and checks the face pixel by pixel: background,
 * icon, footer countdown, the inactive and screenshot modes, and the sprites. Each test starts the
 * activity with a fixed clock, draws frames into one shared 160x160 bitmap and reads colours from
 * it. Touches are made as press and release pairs at one height. The shadow clock is moved on to
 * pass the wait before sprites show.
 */
package com.raltetia.watch.stpatricks2012;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.format.Time;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class StPatricksWatchTest {
	// The colours of the placeholder images.
	static final int CHEERS = 0xffff8800;
	static final int CLOUD_RAINBOW = 0xff3366ff;
	static final int LEPRECHAUN_GOLD = 0xffcc0000;
	static final int SHAMROCK = 0xffff00ff;
	static final int[] SPRITES = { 0xff006400, 0xffffcc00, 0xffffff33, 0xff000080, SHAMROCK };

	StPatricksWatchView mView;
	/**
	 * Reused by every draw, so each frame overwrites the one before it.
	 */
	Bitmap mFrame = Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888);

	void start() {
		// Time counts months from zero. The seconds matter: the footer checks expect one text at
		// second 5 and another at second 15.
		setClock(2025, 2, 1, 12, 0, 5);
		StPatricksWatchActivity activity = Robolectric.setupActivity(StPatricksWatchActivity.class);
		// The watch view is the first child of the activity's content frame.
		mView = (StPatricksWatchView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	static void setClock(int year, int month, int monthDay, int hour, int minute, int second) {
		Time t = new Time();
		t.set(second, minute, hour, monthDay, month, year);
		// The fields become milliseconds in the default time zone and are set as the clock's
		// current time.
		SystemClock.setCurrentTimeMillis(t.toMillis(false));
	}

	Bitmap drawFrame() {
		mView.draw(new Canvas(mFrame));
		return mFrame;
	}

	String footer() {
		drawFrame();
		// Drawing first runs setToNow, so the view's Time matches the clock before the footer is
		// read.
		return mView.getFooterText(mView.getScreenshot());
	}

	int backgroundPixel(Drawable background) {
		Bitmap b = Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888);
		background.draw(new Canvas(b));
		// One pixel near the left edge, clear of the time, icon and footer, stands for the
		// background.
		return b.getPixel(2, 30);
	}

	void touch(float fromX, float toX) {
		long now = SystemClock.uptimeMillis();
		// Both events share one time and no meta state; only x differs between press and release.
		mView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 80, 0));
		mView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, toX, 80, 0));
	}

	int countPixels(int... colors) {
		int count = 0;
		for ( int y = 0; y < 160; y++ ) {
			for ( int x = 0; x < 160; x++ ) {
				for ( int c : colors ) {
					// Only exact ARGB matches count, so blended edge pixels are left out.
					count += mFrame.getPixel(x, y) == c ? 1 : 0;
				}
			}
		}
		return count;
	}

	/** Returns left, top, right and bottom of the pixels of that colour. */
	int[] bounds(int color) {
		// Starting with left past right marks that no pixel of the colour was found.
		int[] b = { 160, 160, -1, -1 };
		for ( int y = 0; y < 160; y++ ) {
			for ( int x = 0; x < 160; x++ ) {
				if ( mFrame.getPixel(x, y) == color ) {
					b = new int[] { Math.min(b[0], x), Math.min(b[1], y), Math.max(b[2], x), Math.max(b[3], y) };
				}
			}
		}
		return b;
	}

	@Test
	public void startShowsTheFace() {
		start();
		assertEquals(160, mView.getWidth());
		assertEquals(160, mView.getHeight());
		// The frame's background must match the first background drawn on its own.
		assertEquals(backgroundPixel(mView.getBackgroundOne()), drawFrame().getPixel(2, 30));
	}

	@Test
	public void footerCountsDownToStPatricksDay() {
		start();
		assertEquals("Wear green in 16 days...", footer());
		setClock(2025, 2, 1, 12, 0, 15);
		assertEquals("...or get pinched.", footer());
		setClock(2025, 2, 16, 12, 0, 0);
		assertEquals("Wear green tomorrow...", footer());
		setClock(2025, 2, 17, 12, 0, 15);
		assertEquals("Happy St. Patrick's Day!", footer());
		setClock(2025, 2, 18, 12, 0, 0);
		// The check one day after the feast shows the countdown starting over.
		assertEquals("Wear green in 364 days...", footer());
		mView.setScreenshot(true);
		// A screenshot shows a fixed countdown whatever the clock says.
		assertEquals("Wear green in 10 days...", footer());
	}

	@Test
	public void swipeStepsTheIconAndTapSwitchesTheBackground() {
		start();
		// This point lies in the icon, which is centred and starts 4 pixels from the top.
		assertEquals(CHEERS, drawFrame().getPixel(80, 20));
		// Moving 80 pixels left steps to the next icon; the two right swipes below then step back
		// twice.
		touch(120, 40);
		assertEquals(CLOUD_RAINBOW, drawFrame().getPixel(80, 20));
		touch(40, 120);
		touch(40, 120);
		assertEquals(LEPRECHAUN_GOLD, drawFrame().getPixel(80, 20));
		// A press and release at one point is a tap, which switches to the second background.
		touch(80, 80);
		assertEquals(backgroundPixel(mView.getBackgroundTwo()), drawFrame().getPixel(2, 30));
	}

	@Test
	public void inactiveDisplayIsBlackWithoutSprites() {
		start();
		ShadowSystemClock.advanceBy(Duration.ofSeconds(11));
		// The display goes inactive only after the sprites' wait has passed, so the check shows
		// they are hidden, not merely not yet started.
		shadowOf(mView.getContext().getSystemService(PowerManager.class)).setIsInteractive(false);
		assertEquals(Color.BLACK, drawFrame().getPixel(2, 30));
		assertNotEquals(0, countPixels(mView.getInactiveTextColor()));
		assertEquals(0, countPixels(SPRITES));
	}

	@Test
	public void screenshotShowsTheScreenshotIconWithoutSprites() {
		start();
		drawFrame();
		// The swipe changes the chosen icon, yet the screenshot must still show its own icon,
		// which has the default colour.
		touch(120, 40);
		ShadowSystemClock.advanceBy(Duration.ofSeconds(11));
		mView.setScreenshot(true);
		assertEquals(CHEERS, drawFrame().getPixel(80, 20));
		assertEquals(0, countPixels(SPRITES));
	}

	@Test
	public void spritesFlyAfterTenSecondsAndStayInside() {
		start();
		drawFrame();
		// Before the wait is over, no sprite colour is on the face.
		assertEquals(0, countPixels(SPRITES));
		ShadowSystemClock.advanceBy(Duration.ofSeconds(11));
		int[] lowest = { 160, 160 };
		int[] highest = { 0, 0 };
		for ( int frame = 0; frame < 200; frame++ ) {
			drawFrame();
			int[] b = bounds(SHAMROCK);
			// The shamrock is drawn last, so all of it shows while it is inside.
			assertEquals(63, b[2] - b[0]);
			assertEquals(63, b[3] - b[1]);
			for ( int axis = 0; axis < 2; axis++ ) {
				lowest[axis] = Math.min(lowest[axis], b[axis]);
				highest[axis] = Math.max(highest[axis], b[axis]);
			}
		}
		// In 200 frames even a sprite at a pixel a frame crosses its 96 pixels of room both ways;
		// at up to 3 pixels a frame it comes within 2 pixels of each edge.
		assertTrue(highest[0] - lowest[0] >= 92);
		assertTrue(highest[1] - lowest[1] >= 92);
	}
}
