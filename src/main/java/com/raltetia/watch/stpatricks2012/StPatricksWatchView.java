/*
 * Draws a St. Patrick's Day watch face by overriding hooks of RaltetiaWatchView. The constructor
 * turns on app mode and sweeping over icons, then registers five 64-pixel sprite images and loads
 * them. In afterDrawWatchface, the sprites are drawn and moved on each call once the view has run
 * more than ten seconds, unless a screenshot is being taken or the display is inactive. The footer
 * counts down the days to March 17 and swaps in a warning every other ten seconds. The other
 * overrides supply two gradient backgrounds, text colours and five icons, and the first icon added
 * doubles as the default and screenshot icon.
 */
package com.raltetia.watch.stpatricks2012;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.text.format.Time;
import android.util.AttributeSet;

import com.raltetia.wimm.library.RaltetiaWatchView;
import com.raltetia.wimm.library.Sprites;

import java.util.ArrayList;

public class StPatricksWatchView extends RaltetiaWatchView {
	Sprites mSprites;
	Drawable mDefaultIcon;
	
	public StPatricksWatchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		setRunsAsApp(true);
		setSweepOverIcons(true);
		
		Resources res = getResources();
		
		mSprites = new Sprites(res, 5);
		mSprites.addSpriteResourceID(R.drawable.four_leaf_clover_64);
		mSprites.addSpriteResourceID(R.drawable.gold_coin_64);
		mSprites.addSpriteResourceID(R.drawable.gold_star_64);
		mSprites.addSpriteResourceID(R.drawable.hat_64);
		mSprites.addSpriteResourceID(R.drawable.shamrock_64);
				
		// Loading runs once, after every sprite ID above has been added.
		mSprites.loadSprites();
	}
	
	
	@Override
	public void beforeDrawWatchface(Canvas canvas, Time timeNow, int alpha) {
		
	}
	
	@Override
	public void afterDrawWatchface(Canvas canvas, Time timeNow, int alpha) {
		
		// sprites only start flying after the watch has been running for ten seconds
		long elapsedMillis = SystemClock.elapsedRealtime() - mStartMillis;
		if ( !getScreenshot() && isDisplayActiveCached() && elapsedMillis > 10000 ) {
			mSprites.drawSprites(canvas, alpha);
			mSprites.moveSprites(this);
		}
	}
	

	@Override
	public String getFooterText(boolean forScreenshot) {
		
		Time now = new Time(getTime());
		Time stPatricksDay = new Time(getTime());
		// Time.month is zero-based, so 2 is March; the year and time of day are copied from now.
		stPatricksDay.month = 2;
		stPatricksDay.monthDay = 17;
		
		// The target shares now's clock time, so on March 17 it is not before now and days becomes
		// 0; on March 20 it is before now, so next year's date is used.
		if ( stPatricksDay.before(now) ) {
			stPatricksDay.year += 1;
		}
		
		long nowMillis = now.toMillis(false);
		long stPatricksDayMillis = stPatricksDay.toMillis(false);
		// Integer division drops any part day, e.g. two days and five hours gives 2.
		long days = (stPatricksDayMillis - nowMillis) / DateUtils.DAY_IN_MILLIS;
		
		String s = null;
		
		if ( now.month == stPatricksDay.month && now.monthDay == stPatricksDay.monthDay ) {
			s = "Happy St. Patrick's Day!";
		} else {
			if ( days < 1 ) {
				s = "Uh oh.";
			} else if ( days == 1 ) {
				s = "Wear green tomorrow...";
			} else {
				s = String.format("Wear green in %d days...", days);
			}
		}
		
		// alternate with the warning every ten seconds
		if (days >= 1) {
			// Seconds 10–19, 30–39 and 50–59 give an odd quotient, so the warning shows for those.
			if ( (now.second / 10) % 2 == 1 ) {
				s = "...or get pinched.";
			}
		}
		
		// Screenshots always get this fixed text, whatever the date.
		if ( forScreenshot ) {
			s = "Wear green in 10 days...";
		}

		return s;
	}
	
	@Override public String getMaxBottomString() {
		// A three-digit count covers any gap up to a year.
		return "Wear green in 999 days...";
	}

	@Override
	public Drawable getBackgroundOne() {
		Drawable d = new GradientDrawable(
				GradientDrawable.Orientation.BL_TR,
				new int[] { 0xff66cc66, 0xff228822, 0xff44aa44, 0xff66cc66 });
		// Both backgrounds are fixed at 160 by 160 pixels.
		d.setBounds(0, 0, 160, 160);
		return d;

	}

	@Override
	public Drawable getBackgroundTwo() {
		Drawable d = new GradientDrawable(
				GradientDrawable.Orientation.BL_TR,
				new int[] { 0xffbbbbbb, 0xffffffff, 0xffdddddd, 0xffbbbbbb });
		d.setBounds(0, 0, 160, 160);
		return d;
	}
	
	
	@Override
	public int getTextColor() {
		return Color.WHITE;
	}
	@Override
	public int getTextOutlineColor() {
		// An alpha of 0x80 makes the black outline about half transparent.
		return 0x80000000;
	}
	@Override
	public int getInactiveTextColor() {
		return Color.WHITE;
	}	
	
	
	@Override
	public void addIcons(ArrayList<Drawable> icons) {
		
		Resources res = getResources();
		// With no resources, no icons are added and mDefaultIcon stays null, so the icon getters
		// return null.
		if ( res == null ) {
			return;
		}
		
		Drawable d;
		d = res.getDrawable(R.drawable.cheers);
		icons.add(d);
		// The cheers drawable is kept as the default icon.
		mDefaultIcon = d;
		d = res.getDrawable(R.drawable.cloud_rainbow);
		icons.add(d);
		d = res.getDrawable(R.drawable.hat_shillelagh);
		icons.add(d);
		d = res.getDrawable(R.drawable.double_rainbow);
		icons.add(d);
		d = res.getDrawable(R.drawable.leprechaun_gold);
		icons.add(d);
		
	}
	
	@Override
	public Drawable getDefaultIcon() {
		return mDefaultIcon;
	}
	
	@Override
	public Drawable getScreenshotIcon() {
		return mDefaultIcon;
	}	
	
}
