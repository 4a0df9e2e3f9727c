package org.andengine.audio.sound;

import android.media.SoundPool;

/** Stand-in for AndEngine's Sound: one sound loaded in a SoundPool; play() starts a stream, stop() ends it. */
public class Sound {
	private final SoundPool mSoundPool;
	private final int mSoundID;
	private int mStreamID;

	public Sound(final SoundPool pSoundPool, final int pSoundID) {
		this.mSoundPool = pSoundPool;
		this.mSoundID = pSoundID;
	}

	public void play() {
		this.mStreamID = this.mSoundPool.play(this.mSoundID, 1, 1, 1, 0, 1);
	}

	public void stop() {
		if (this.mStreamID != 0) {
			this.mSoundPool.stop(this.mStreamID);
		}
	}
}
