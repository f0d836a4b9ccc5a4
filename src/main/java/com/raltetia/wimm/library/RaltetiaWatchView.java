/*
 * Draws a watch face on every draw: the chosen background, or black while the display is inactive,
 * then a subclass hook, the time, a centred icon, a footer and a second hook. The subclass
 * supplies images, colours, texts and icons through the abstract methods. This class keeps the
 * shared state: the background choice, the icon list and index, and the footer size worked out in
 * onSizeChanged. A tap toggles the background and, when enabled, a swipe steps through the icons.
 * When run as an app, every draw schedules the next one.
 */
package com.raltetia.wimm.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.format.Time;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;

/**
 * The watch face drawn on the 160x160 watch screen: background, time, icon and footer, with
 * hooks for the face that extends it.
 */
public abstract class RaltetiaWatchView extends View {
	/**
	 * Time since boot when the view was made, from a clock that keeps counting through sleep, so
	 * subclasses can time things on the face from it.
	 */
	protected long mStartMillis;
	Time mTime = new Time();
	/**
	 * Refreshed at the start of every draw; a screenshot always counts as active.
	 */
	boolean mDisplayActive;
	boolean mRunsAsApp;
	boolean mSweepOverIcons;
	boolean mScreenshot;
	boolean mBackgroundTwo;
	/**
	 * Cached background, fetched again on the next active draw whenever it is null, as after a
	 * tap.
	 */
	Drawable mBackground;
	/**
	 * Stays null until the first draw fills it.
	 */
	ArrayList<Drawable> mIcons;
	/**
	 * Is -1 when the default icon is not in the list, and then no icon is drawn.
	 */
	int mIconIndex;
	float mTouchDownX;
	float mFooterTextSize;
	PowerManager mPowerManager;
	/**
	 * Shared by the time and the footer; centred alignment makes each x the middle of the text.
	 */
	Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public RaltetiaWatchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mStartMillis = SystemClock.elapsedRealtime();
		mPowerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		mPaint.setTextAlign(Paint.Align.CENTER);
	}

	public abstract void beforeDrawWatchface(Canvas canvas, Time timeNow, int alpha);
	public abstract void afterDrawWatchface(Canvas canvas, Time timeNow, int alpha);
	public abstract String getFooterText(boolean forScreenshot);
	public abstract String getMaxBottomString();
	public abstract Drawable getBackgroundOne();
	public abstract Drawable getBackgroundTwo();
	public abstract int getTextColor();
	public abstract int getTextOutlineColor();
	public abstract int getInactiveTextColor();
	public abstract void addIcons(ArrayList<Drawable> icons);
	public abstract Drawable getDefaultIcon();
	public abstract Drawable getScreenshotIcon();

	@Override
	protected void onDraw(Canvas canvas) {
		mTime.setToNow();
		mDisplayActive = mScreenshot || mPowerManager.isInteractive();
		int alpha = mDisplayActive ? 255 : 0;
		// Filled on first draw rather than in the constructor, where a subclass's own fields would
		// not yet be set.
		if ( mIcons == null ) {
			mIcons = new ArrayList<Drawable>();
			addIcons(mIcons);
			mIconIndex = mIcons.indexOf(getDefaultIcon());
		}

		if ( mDisplayActive ) {
			if ( mBackground == null ) {
				mBackground = mBackgroundTwo ? getBackgroundTwo() : getBackgroundOne();
			}
			mBackground.draw(canvas);
		} else {
			canvas.drawColor(Color.BLACK);
		}
		beforeDrawWatchface(canvas, mTime, alpha);

		int width = getWidth();
		int color = mDisplayActive ? getTextColor() : getInactiveTextColor();
		mPaint.setTextSize(44);
		// The hour is not padded and the minute is, so 9:05 reads "9:05"; the baseline is at y 96.
		drawOutlinedText(canvas, String.format("%d:%02d", mTime.hour, mTime.minute), width / 2, 96, color);

		// In a screenshot the screenshot icon replaces the one chosen by swiping.
		Drawable icon = mScreenshot ? getScreenshotIcon() : (mIconIndex >= 0 ? mIcons.get(mIconIndex) : null);
		if ( icon != null ) {
			int left = (width - icon.getIntrinsicWidth()) / 2;
			// The icon is centred across the width, with its top 4 pixels below the top edge.
			icon.setBounds(left, 4, left + icon.getIntrinsicWidth(), 4 + icon.getIntrinsicHeight());
			icon.draw(canvas);
		}

		mPaint.setTextSize(mFooterTextSize);
		drawOutlinedText(canvas, getFooterText(mScreenshot), width / 2, getHeight() - 8, color);

		afterDrawWatchface(canvas, mTime, alpha);

		if ( mRunsAsApp && !mScreenshot ) {
			// Redrawing every 40 ms while active and every second otherwise keeps the face live; a
			// screenshot stays still.
			postInvalidateDelayed(mDisplayActive ? 40 : 1000);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// The footer's text size is the one at which the longest footer just fits the width.
		mPaint.setTextSize(100);
		// Text width grows with text size, so scaling from size 100 fits the longest footer to the
		// width: if it measures 400 at 100 on a 160-pixel view, the size is 100 * 160 / 400 = 40.
		mFooterTextSize = 100 * w / mPaint.measureText(getMaxBottomString());
	}

	/**
	 * The 3-pixel outline is drawn first and the fill over it, so the fill hides the inner half of
	 * the stroke; the caller sets the text size.
	 */
	void drawOutlinedText(Canvas canvas, String text, float x, float y, int color) {
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(3);
		mPaint.setColor(getTextOutlineColor());
		canvas.drawText(text, x, y, mPaint);
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(color);
		canvas.drawText(text, x, y, mPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if ( event.getAction() == MotionEvent.ACTION_DOWN ) {
			mTouchDownX = event.getX();
		} else if ( event.getAction() == MotionEvent.ACTION_UP ) {
			float dx = event.getX() - mTouchDownX;
			// A release within the touch slop of the press counts as a tap.
			if ( Math.abs(dx) <= ViewConfiguration.get(getContext()).getScaledTouchSlop() ) {
				mBackgroundTwo = !mBackgroundTwo;
				// Clearing the cache makes the next draw fetch the other background.
				mBackground = null;
			} else if ( mSweepOverIcons && mIcons != null && !mIcons.isEmpty() ) {
				// A swipe to the left brings the next icon, one to the right the previous.
				int size = mIcons.size();
				// Adding size - 1 steps back without going negative: with 4 icons, index 3 goes
				// left to 0 and index 0 goes right to 3.
				mIconIndex = (mIconIndex + (dx < 0 ? 1 : size - 1)) % size;
			}
			invalidate();
		}
		// Claiming every event, the press included, is what lets the release reach this view.
		return true;
	}

	/**
	 * The same Time object is returned each time, so callers see it change on every draw.
	 */
	public Time getTime() {
		return mTime;
	}

	/**
	 * The value from the last draw, not a fresh check of the display.
	 */
	public boolean isDisplayActiveCached() {
		return mDisplayActive;
	}

	public void setRunsAsApp(boolean runsAsApp) {
		mRunsAsApp = runsAsApp;
	}

	public void setSweepOverIcons(boolean sweepOverIcons) {
		mSweepOverIcons = sweepOverIcons;
	}

	public boolean getScreenshot() {
		return mScreenshot;
	}

	/**
	 * A screenshot counts as an active display, stops the redraw loop, shows the screenshot icon
	 * and gives the footer its flag.
	 */
	public void setScreenshot(boolean screenshot) {
		mScreenshot = screenshot;
	}
}
