/*
 * Keeps a fixed number of bitmaps that drift over the face and bounce off its edges. Resource IDs
 * are added one at a time, then loadSprites decodes them and gives each a random start and speed.
 * After that, the caller draws and moves them each frame. Start positions use the 160-pixel face,
 * while moves use the view's size.
 */
package com.raltetia.wimm.library;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.Random;

/** Images that fly over the watch face, each bouncing off the edges. */
public class Sprites {
	static final int FACE_SIZE = 160;

	Resources mResources;
	int[] mResourceIDs;
	/**
	 * Next free slot; adding more IDs than the count given to the constructor overflows the array.
	 */
	int mAdded;
	Bitmap[] mBitmaps;
	// Per sprite, x and y: its position, and its speed in pixels a frame.
	int[][] mPositions;
	int[][] mSpeeds;
	Random mRandom = new Random();
	Paint mPaint = new Paint();

	public Sprites(Resources res, int count) {
		mResources = res;
		mResourceIDs = new int[count];
	}

	public void addSpriteResourceID(int id) {
		mResourceIDs[mAdded++] = id;
	}

	public void loadSprites() {
		int count = mResourceIDs.length;
		mBitmaps = new Bitmap[count];
		mPositions = new int[count][2];
		mSpeeds = new int[count][2];
		for ( int i = 0; i < count; i++ ) {
			mBitmaps[i] = BitmapFactory.decodeResource(mResources, mResourceIDs[i]);
			int[] room = { FACE_SIZE - mBitmaps[i].getWidth(), FACE_SIZE - mBitmaps[i].getHeight() };
			for ( int axis = 0; axis < 2; axis++ ) {
				// The + 1 lets a sprite start touching the far edge: a 64-pixel sprite starts
				// anywhere from 0 to 96.
				mPositions[i][axis] = mRandom.nextInt(room[axis] + 1);
				// Each axis gets a speed of 1 to 3 pixels a frame in either direction, so it is
				// never zero.
				mSpeeds[i][axis] = (1 + mRandom.nextInt(3)) * (mRandom.nextBoolean() ? 1 : -1);
			}
		}
	}

	public void drawSprites(Canvas canvas, int alpha) {
		mPaint.setAlpha(alpha);
		for ( int i = 0; i < mBitmaps.length; i++ ) {
			canvas.drawBitmap(mBitmaps[i], mPositions[i][0], mPositions[i][1], mPaint);
		}
	}

	public void moveSprites(View view) {
		for ( int i = 0; i < mBitmaps.length; i++ ) {
			int[] room = { view.getWidth() - mBitmaps[i].getWidth(), view.getHeight() - mBitmaps[i].getHeight() };
			for ( int axis = 0; axis < 2; axis++ ) {
				int position = mPositions[i][axis] + mSpeeds[i][axis];
				// Past an edge, the sprite is mirrored back inside and turns round.
				if ( position < 0 || position > room[axis] ) {
					mSpeeds[i][axis] = -mSpeeds[i][axis];
					// With 96 pixels of room, a step to 98 lands on 94 and a step to -2 lands on
					// 2.
					position = position < 0 ? -position : 2 * room[axis] - position;
				}
				mPositions[i][axis] = position;
			}
		}
	}
}
