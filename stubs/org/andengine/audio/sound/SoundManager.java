package org.andengine.audio.sound;

import android.media.SoundPool;

/** Stand-in for AndEngine's SoundManager: holds the SoundPool that its sounds play in. */
public class SoundManager {
	private final SoundPool mSoundPool;

	public SoundManager(final SoundPool pSoundPool) {
		this.mSoundPool = pSoundPool;
	}

	public SoundPool getSoundPool() {
		return this.mSoundPool;
	}
}
