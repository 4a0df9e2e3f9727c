package org.andengine.entity;

/** Stand-in for AndEngine's IEntity: what a modifier moves. */
public interface IEntity {
	void setPosition(float pX, float pY);
}
