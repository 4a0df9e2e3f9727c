package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import java.util.HashMap;
import java.util.Map;

import org.andengine.opengl.texture.region.ITextureRegion;

/** Stand-in for the TexturePacker extension's region library: the pack's regions by id. */
public class TexturePackTextureRegionLibrary {
	private final Map<Integer, ITextureRegion> mTextureRegions = new HashMap<Integer, ITextureRegion>();

	public void put(final int pID, final ITextureRegion pTextureRegion) {
		this.mTextureRegions.put(pID, pTextureRegion);
	}

	public ITextureRegion get(final int pID) {
		return this.mTextureRegions.get(pID);
	}
}
