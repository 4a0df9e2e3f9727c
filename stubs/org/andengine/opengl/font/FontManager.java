package org.andengine.opengl.font;

/** Stand-in for AndEngine's FontManager: there is no GL, so it manages nothing. */
public class FontManager {
}
