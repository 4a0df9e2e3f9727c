package org.andengine.entity.scene.background;

import org.andengine.util.color.Color;

/** Stand-in for AndEngine's Background: holds its colour; nothing is drawn. */
public class Background {
	private final Color mColor;

	public Background(final Color pColor) {
		this.mColor = pColor;
	}
}
