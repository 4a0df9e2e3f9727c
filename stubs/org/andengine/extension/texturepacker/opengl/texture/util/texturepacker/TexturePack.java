package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;

import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

/** Stand-in for the TexturePacker extension's TexturePack: the atlas image and its regions; without GL, loading reads only the image's size. */
public class TexturePack {
	private final AssetManager mAssetManager;
	private final String mAssetPath;
	private final TexturePackTextureRegionLibrary mTexturePackTextureRegionLibrary;
	private int mWidth, mHeight;

	public TexturePack(final AssetManager pAssetManager, final String pAssetPath, final TexturePackTextureRegionLibrary pTexturePackTextureRegionLibrary) {
		this.mAssetManager = pAssetManager;
		this.mAssetPath = pAssetPath;
		this.mTexturePackTextureRegionLibrary = pTexturePackTextureRegionLibrary;
	}

	public void loadTexture() throws TexturePackParseException {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = this.mAssetManager.open(this.mAssetPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (final IOException e) {
			throw new TexturePackParseException(e);
		}
		if (options.outWidth <= 0) {
			throw new TexturePackParseException("Not an image: " + this.mAssetPath);
		}
		this.mWidth = options.outWidth;
		this.mHeight = options.outHeight;
	}

	public TexturePackTextureRegionLibrary getTexturePackTextureRegionLibrary() {
		return this.mTexturePackTextureRegionLibrary;
	}
}
