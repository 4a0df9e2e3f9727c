package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

/** Stand-in for AndEngine's Font: a Paint with the typeface, size and colour; load() has no GL to upload to. */
public class Font {
	private final Paint mPaint = new Paint();

	public Font(final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor) {
		this.mPaint.setTypeface(pTypeface);
		this.mPaint.setTextSize(pSize);
		this.mPaint.setAntiAlias(pAntiAlias);
		this.mPaint.setColor(pColor);
	}

	public Paint getPaint() {
		return this.mPaint;
	}

	public void load() {
	}
}
