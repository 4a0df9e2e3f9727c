package org.andengine.util.color;

/** Stand-in for AndEngine's Color: holds its red, green and blue (0 to 1). */
public class Color {
	public static final Color WHITE = new Color(1, 1, 1);
	public static final int WHITE_ARGB_PACKED_INT = android.graphics.Color.WHITE;

	private final float mRed, mGreen, mBlue;

	public Color(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}
}
