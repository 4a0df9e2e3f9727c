package org.andengine.opengl.texture;

/** Stand-in for AndEngine's TextureManager: there is no GL, so it manages nothing. */
public class TextureManager {
}
