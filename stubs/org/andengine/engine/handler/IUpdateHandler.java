package org.andengine.engine.handler;

/** Stand-in for AndEngine's IUpdateHandler: something the engine or an entity updates each tick. */
public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);
}
