package org.andengine.opengl.texture;

/** Stand-in for AndEngine's ITexture: a texture that, without GL, is never uploaded. */
public interface ITexture {
}
