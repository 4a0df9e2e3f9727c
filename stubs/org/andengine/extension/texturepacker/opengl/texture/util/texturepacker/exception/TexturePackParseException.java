package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception;

/** Stand-in for the TexturePacker extension's TexturePackParseException: a pack that cannot be read or parsed. */
public class TexturePackParseException extends Exception {
	public TexturePackParseException(final String pMessage) {
		super(pMessage);
	}

	public TexturePackParseException(final Throwable pThrowable) {
		super(pThrowable);
	}
}
