package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.region.TextureRegion;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import android.content.res.AssetManager;
import android.util.Xml;

/**
 * Stand-in for the TexturePacker extension's TexturePackLoader: reads a pack, one texture element
 * naming the atlas file and a textureregion element (id, x, y, width, height) for each region.
 */
public class TexturePackLoader {
	private final TextureManager mTextureManager;
	private final String mAssetBasePath;

	public TexturePackLoader(final TextureManager pTextureManager, final String pAssetBasePath) {
		this.mTextureManager = pTextureManager;
		this.mAssetBasePath = pAssetBasePath;
	}

	public TexturePack loadFromAsset(final AssetManager pAssetManager, final String pAssetPath) throws TexturePackParseException {
		try (InputStream in = pAssetManager.open(this.mAssetBasePath + pAssetPath)) {
			final XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, null);
			String file = null;
			final TexturePackTextureRegionLibrary library = new TexturePackTextureRegionLibrary();
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event != XmlPullParser.START_TAG) {
					continue;
				}
				if ("texture".equals(parser.getName())) {
					file = parser.getAttributeValue(null, "file");
				} else if ("textureregion".equals(parser.getName())) {
					// Only id, place and size are read, and a missing one reaches parseInt as null
					// and ends as a wrapped NumberFormatException; AndEngine's loader also reads
					// each region's source name, rotation and trimming.
					library.put(getInt(parser, "id"), new TextureRegion(getInt(parser, "x"), getInt(parser, "y"), getInt(parser, "width"), getInt(parser, "height")));
				}
			}
			if (file == null) {
				throw new TexturePackParseException("No texture file in " + pAssetPath);
			}
			return new TexturePack(pAssetManager, this.mAssetBasePath + file, library);
		} catch (final IOException | XmlPullParserException | NumberFormatException e) {
			throw new TexturePackParseException(e);
		}
	}

	private static int getInt(final XmlPullParser pParser, final String pAttributeName) {
		return Integer.parseInt(pParser.getAttributeValue(null, pAttributeName));
	}
}
