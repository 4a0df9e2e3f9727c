package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Stand-in for AndEngine's PathModifier: moves its entity at an even speed along its Path over its
 * duration, telling the listener when the path starts and finishes.
 */
public class PathModifier {
	private final float mDuration;
	private final Path mPath;
	private final IPathModifierListener mPathModifierListener;
	private float mSecondsElapsed;
	private boolean mStarted, mFinished;

	public PathModifier(final float pDuration, final Path pPath) {
		this(pDuration, pPath, null, null);
	}

	/**
	 * In this stub pEntityModifierListener is ignored, unlike AndEngine, which tells it when the
	 * modifier starts and finishes.
	 */
	public PathModifier(final float pDuration, final Path pPath, final IEntityModifierListener pEntityModifierListener, final IPathModifierListener pPathModifierListener) {
		this.mDuration = pDuration;
		this.mPath = pPath;
		this.mPathModifierListener = pPathModifierListener;
	}

	public boolean isFinished() {
		return this.mFinished;
	}

	public void onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		if (this.mFinished) {
			return;
		}
		if (!this.mStarted) {
			this.mStarted = true;
			if (this.mPathModifierListener != null) {
				this.mPathModifierListener.onPathStarted(this, pEntity);
			}
		}
		this.mSecondsElapsed = Math.min(this.mDuration, this.mSecondsElapsed + pSecondsElapsed);
		this.mPath.moveAlong(pEntity, this.mSecondsElapsed / this.mDuration);
		if (this.mSecondsElapsed >= this.mDuration) {
			this.mFinished = true;
			if (this.mPathModifierListener != null) {
				this.mPathModifierListener.onPathFinished(this, pEntity);
			}
		}
	}

	public interface IEntityModifierListener {
	}

	public interface IPathModifierListener {
		void onPathStarted(PathModifier pPathModifier, IEntity pEntity);

		/**
		 * In this stub the waypoint callbacks are never called, unlike AndEngine, which calls them
		 * as each waypoint starts and finishes.
		 */
		void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex);

		void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex);

		void onPathFinished(PathModifier pPathModifier, IEntity pEntity);
	}

	public static class Path {
		private final float[] mCoordinatesX, mCoordinatesY;
		private int mIndex;

		public Path(final int pLength) {
			this.mCoordinatesX = new float[pLength];
			this.mCoordinatesY = new float[pLength];
		}

		public Path to(final float pX, final float pY) {
			this.mCoordinatesX[this.mIndex] = pX;
			this.mCoordinatesY[this.mIndex++] = pY;
			return this;
		}

		private float getSegmentLength(final int pIndex) {
			return (float) Math.hypot(this.mCoordinatesX[pIndex + 1] - this.mCoordinatesX[pIndex], this.mCoordinatesY[pIndex + 1] - this.mCoordinatesY[pIndex]);
		}

		/** Places the entity at the given share (0 to 1) of the path's whole length. */
		void moveAlong(final IEntity pEntity, final float pRatio) {
			float length = 0;
			for (int i = 0; i < this.mIndex - 1; i++) {
				length += this.getSegmentLength(i);
			}
			float distance = pRatio * length;
			for (int i = 0; i < this.mIndex - 1; i++) {
				final float segmentLength = this.getSegmentLength(i);
				if (distance <= segmentLength || i == this.mIndex - 2) {
					final float share = (segmentLength == 0) ? 1 : distance / segmentLength;
					pEntity.setPosition(this.mCoordinatesX[i] + (this.mCoordinatesX[i + 1] - this.mCoordinatesX[i]) * share,
							this.mCoordinatesY[i] + (this.mCoordinatesY[i + 1] - this.mCoordinatesY[i]) * share);
					return;
				}
				distance -= segmentLength;
			}
		}
	}
}
