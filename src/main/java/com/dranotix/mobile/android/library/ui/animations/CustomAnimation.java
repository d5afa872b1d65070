/*
 * Static factories for view Animations: slides of a full parent width or height, fades between 0.2
 * and full alpha, and a paired 3D flip. The overloads without a duration use DURATION. The flip
 * pairs two CameraAnimation halves: the first turns Y from 0 to -180 and is visible up to the
 * midpoint, while the second turns from 180 to 0 and is visible from the midpoint.
 * AlphaSwapInterpolator switches the visibility, and a sine depth curve pushes the views away and
 * brings them back.
 */
package com.dranotix.mobile.android.library.ui.animations;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.Pair;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

public class CustomAnimation {
	/**
	 * Default length in milliseconds for the overloads that take no duration.
	 */
	private static int DURATION = 150;

	public static Animation inFromRightAnimation() {
		return inFromRightAnimation(DURATION);
	}

	public static Animation inFromRightAnimation(int duration) {
		// RELATIVE_TO_PARENT values are fractions of the parent size, so +1.0 starts the view one
		// full parent width to the right and 0.0 ends it in place.
		Animation inFromRight =
		    new TranslateAnimation(Animation.RELATIVE_TO_PARENT, +1.0f,
		        Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
		        0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
		inFromRight.setDuration(duration);
		inFromRight.setInterpolator(new DecelerateInterpolator());
		return inFromRight;
	}

	/**
	 * There is no duration overload here; it always runs for DURATION and moves one parent width
	 * to the left, speeding up as it leaves.
	 */
	public static Animation outToLeftAnimation() {
		Animation outtoLeft =
		    new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
		        Animation.RELATIVE_TO_PARENT, -1.0f,
		        Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
		        0.0f);
		outtoLeft.setDuration(DURATION);
		outtoLeft.setInterpolator(new AccelerateInterpolator());
		return outtoLeft;
	}

	public static Animation inFromLeftAnimation() {
		return inFromLeftAnimation(DURATION);
	}

	/**
	 * Unlike inFromRightAnimation, this uses an accelerating curve, so the view arrives at full
	 * speed instead of slowing down.
	 */
	public static Animation inFromLeftAnimation(int duration) {
		Animation inFromLeft =
		    new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1.0f,
		        Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
		        0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
		inFromLeft.setDuration(duration);
		inFromLeft.setInterpolator(new AccelerateInterpolator());
		return inFromLeft;
	}

	public static Animation outToRightAnimation() {
		return outToRightAnimation(DURATION);
	}

	public static Animation outToRightAnimation(int duration) {
		Animation outtoRight =
		    new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
		        Animation.RELATIVE_TO_PARENT, +1.0f,
		        Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
		        0.0f);
		outtoRight.setDuration(duration);
		outtoRight.setInterpolator(new DecelerateInterpolator());
		return outtoRight;
	}

	public static Animation outToBottomAnimation() {
		return outToBottomAnimation(DURATION);
	}

	public static Animation outToBottomAnimation(int duration) {
		// Moves the view down by one parent height from where it is.
		Animation outtoBottom =
		    new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
		        Animation.RELATIVE_TO_PARENT, 0.0f,
		        Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
		        1.0f);
		outtoBottom.setDuration(duration);
		outtoBottom.setInterpolator(new DecelerateInterpolator());
		return outtoBottom;
	}

	public static Animation inFromBottomAnimation() {
		return inFromBottomAnimation(DURATION);
	}

	public static Animation inFromBottomAnimation(int duration) {
		// Starts one parent height below the final spot and slides up to 0.
		Animation inFrombooStom =
		    new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
		        Animation.RELATIVE_TO_PARENT, 0.0f,
		        Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT,
		        0.0f);
		inFrombooStom.setDuration(duration);
		inFrombooStom.setInterpolator(new DecelerateInterpolator());
		return inFrombooStom;
	}

	public static Animation outToTopAnimation() {
		return outToTopAnimation(DURATION);
	}

	public static Animation outToTopAnimation(int duration) {
		// Ends one parent height above the start.
		Animation outtotop =
		    new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
		        Animation.RELATIVE_TO_PARENT, 0.0f,
		        Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
		        -1.0f);
		outtotop.setDuration(duration);
		outtotop.setInterpolator(new DecelerateInterpolator());
		return outtotop;
	}

	public static Animation inFromTopAnimation() {
		return inFromTopAnimation(DURATION);
	}

	public static Animation inFromTopAnimation(int duration) {
		// Starts one parent height above and slides down into place.
		Animation intop =
		    new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
		        Animation.RELATIVE_TO_PARENT, 0.0f,
		        Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT,
		        0.0f);
		intop.setDuration(duration);
		intop.setInterpolator(new DecelerateInterpolator());
		return intop;
	}

	public static Animation fadeInAnimation(Context ctxt) {
		return fadeInAnimation(DURATION, ctxt);
	}

	// fadein
	public static Animation fadeInAnimation(int duration, Context ctxt) {
		// Starts at 0.2 alpha rather than 0, so the view is never fully transparent at the start.
		AlphaAnimation anim = new AlphaAnimation(0.2f, 1.0f);
		anim.setDuration(duration);

		// Uses the platform's accelerate interpolator resource, which needs a Context to load.
		anim.setInterpolator(ctxt, android.R.anim.accelerate_interpolator);

		return anim;
	}

	public static Animation fadeOutAnimation(Context ctxt) {
		return fadeOutAnimation(DURATION, ctxt);
	}

	// fadeout
	public static Animation fadeOutAnimation(int duration, Context ctxt) {
		// Ends at 0.2 alpha, so the fade leaves the view faint rather than gone.
		AlphaAnimation anim = new AlphaAnimation(1.0f, 0.2f);
		anim.setDuration(duration);

		anim.setInterpolator(ctxt, android.R.anim.accelerate_interpolator);

		return anim;
	}


	/**
	 * Creates a pair of animations which represents an out slide down and an in slide up as if they were
	 * a single step in a sequence.
	 */
	public static Pair<Animation, Animation> createPairedSlideDownUpAnimations(int duration) {
		// The first of the pair slides the outgoing view down and the second slides the incoming
		// view up from below, both over the same duration.
		return Pair.create(outToBottomAnimation(duration), inFromBottomAnimation(duration));
	}

	public static Pair<CameraAnimation, CameraAnimation> createPairedFlipAnimations(
			float centerX, float centerY, float maxDepthZ, long duration) {

		// Depth follows sin(t·π): it is 0 at the start and end and 1 at t = 0.5, so the view is
		// pushed back by the full maxDepthZ mid-flip. At t = 0.25 it is about 0.707.
		Interpolator depthInterpolator = new Interpolator() {
			final float pi = (float) Math.PI;

			@Override
			public float getInterpolation(float timeF) {
				return (float) Math.sin(timeF * pi);
			}
		};

		// Eases the turn in and out. At t = 0.25 it gives about 0.146, so the first half is then
		// at roughly -26 degrees.
		Interpolator rotationInterpolator = new AccelerateDecelerateInterpolator();

		// Create two opposite 3D flip transformations.
		Pair<CameraAnimation, CameraAnimation> flipPair = Pair.create(
				new CameraAnimation(0, 0, 0, -180, centerX, centerY, maxDepthZ, CameraAnimation.START_HALF),
				new CameraAnimation(0, 0, 180, 0, centerX, centerY, maxDepthZ, CameraAnimation.END_HALF)
		);

		// Apply the same rotation and depth interpolators and duration to both halves.
		flipPair.first.applyRotationInterpolator(rotationInterpolator)
				.applyDepthInterpolator(depthInterpolator)
				.setDuration(duration);
		flipPair.second.applyRotationInterpolator(rotationInterpolator)
				.applyDepthInterpolator(depthInterpolator)
				.setDuration(duration);

		return flipPair;
	}

	// Custom animation on Camera for 3D Flipping
	public static class CameraAnimation extends Animation {
		/**
		 * Half whose view is shown only up to the midpoint of the time.
		 */
		public static final int START_HALF = 0;
		/**
		 * Half whose view is shown only from the midpoint of the time on.
		 */
		public static final int END_HALF =   1;
		/**
		 * Fixed offset added to every camera Z translation, on top of the depth curve.
		 */
		private static final float CAMERA_DEPTH = -8.0f;

		/**
		 * Start and end angles: the X values tilt around the horizontal axis and the Y values turn
		 * around the vertical axis.
		 */
		private final float fromDegreesX;
		private final float fromDegreesY;
		private final float toDegreesX;
		private final float toDegreesY;

		/**
		 * Pivot given as a fraction of the view size; initialize multiplies it by the width and
		 * height, so 0.5 means the middle.
		 */
		private float centerX = 0.0f;
		private float centerY = 0.0f;
		private float maxDepthZ = 0.0f;

		private Interpolator rotationInterpolator;
		private Interpolator depthInterpolator;
		private Interpolator alphaInterpolator;

		/**
		 * Created in initialize, which has to run before applyTransformation uses it.
		 */
		private Camera mCamera;

		/**
		 * Pivot in pixels, derived in initialize from centerX and centerY.
		 */
		protected float translateX = 0.0f;
		protected float translateY = 0.0f;

		/**
		 * Creates a 3D flip animation between two views.
		 *
		 * @param fromDegreesX Starting lateral tilt in degrees
		 * @param toDegreesX Ending lateral tilt in degrees
		 * @param fromDegreesY Starting rotation angle in degrees
		 * @param toDegreesY Ending rotation angle in degrees
		 * @param centerX The center of the transformation along the X axis
		 * @param centerY The center of the transformation along the Y axis
		 * @param maxDepthZ The peak of the "fold", where the view is at the apex. The animation is sinusoidal.
		 */
		public CameraAnimation(float fromDegreesX, float toDegreesX, float fromDegreesY, float toDegreesY,
		                       float centerX, float centerY, float maxDepthZ, int whichHalf) {
			this.fromDegreesY = fromDegreesY;
			this.toDegreesY = toDegreesY;
			this.fromDegreesX = fromDegreesX;
			this.toDegreesX = toDegreesX;
			this.centerX = centerX;
			this.centerY = centerY;
			this.maxDepthZ = maxDepthZ;
			// The alpha step switches at half the time; START_HALF gets the variant that hides
			// after the midpoint.
			this.alphaInterpolator = new AlphaSwapInterpolator(0.5f, (whichHalf == START_HALF));
		}

		/**
		 * Every frame sets alpha from the step interpolator and, if the view is visible, builds a
		 * 3D matrix that blends the angles by the rotation curve and pushes the view back by the
		 * depth curve.
		 */
		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			// Apply first for early-out purposes
			t.setAlpha(alphaInterpolator.getInterpolation(interpolatedTime));

			// When alpha is 0, the 3D work is skipped and the matrix is left untouched.
			if (t.getAlpha() > 0) {
				// Without a rotation interpolator the angle moves linearly; without a depth
				// interpolator the view stays at the full maxDepthZ for the whole animation.
				final float rotationTime = rotationInterpolator != null ? rotationInterpolator.getInterpolation(interpolatedTime) : interpolatedTime;
				final float depthTime =    depthInterpolator    != null ? depthInterpolator.getInterpolation(interpolatedTime)    : 1.0f;

				// Linear blend of the angles. For example, from 0 to -180 with a rotation time of
				// 0.5 gives -90.
				final float degreesY = fromDegreesY + (toDegreesY - fromDegreesY) * rotationTime;
				final float degreesX = fromDegreesX + (toDegreesX - fromDegreesX) * rotationTime;
				final Camera camera = mCamera;     // member variable, just for less typing in next line
				final Matrix matrix = t.getMatrix();

				camera.save();                                                        // save Camera state
				// Z offset is maxDepthZ times the depth curve plus CAMERA_DEPTH.
				camera.translate(0.0f, 0.0f, (maxDepthZ * depthTime) + CAMERA_DEPTH);
				camera.rotateY(degreesY);
				camera.rotateX(degreesX);
				camera.getMatrix(matrix);                                             // copy Camera transform to matrix
				camera.restore();                                                     // restore Camera state

				// Now match the two halves of the animation by translating in regular 2D space.
				// This corresponds to the translateX and translateY parameters.
				matrix.preTranslate(-translateX, -translateY);
				// Together with the preTranslate, this moves the rotation pivot from the view's
				// origin to (translateX, translateY), so both halves turn around the same point.
				matrix.postTranslate(translateX, translateY);
			}
		}

		/**
		 * Converts the fractional center into pixels. For example, a 400 px wide view with centerX
		 * 0.5 gives translateX 200.
		 */
		@Override
		public void initialize(int width, int height, int parentWidth, int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);
			mCamera = new Camera();
			translateX = width * centerX;
			translateY = height * centerY;
		}

		public Interpolator getDepthInterpolator() {
			return depthInterpolator;
		}

		/**
		 * Returns this so the setters can be chained, as createPairedFlipAnimations does.
		 */
		public CameraAnimation applyDepthInterpolator(Interpolator depthInterpolator) {
			this.depthInterpolator = depthInterpolator;
			return this;
		}

		public Interpolator getAlphaInterpolator() {
			return alphaInterpolator;
		}

		/**
		 * Replaces the midpoint switch set up in the constructor.
		 */
		public CameraAnimation applyAlphaInterpolator(Interpolator alphaInterpolator) {
			this.alphaInterpolator = alphaInterpolator;
			return this;
		}

		public Interpolator getRotationInterpolator() {
			return rotationInterpolator;
		}

		public CameraAnimation applyRotationInterpolator(Interpolator rotationInterpolator) {
			this.rotationInterpolator = rotationInterpolator;
			return this;
		}

		public float getMaxDepthZ() {
			return maxDepthZ;
		}

		/**
		 * Read on every frame in applyTransformation, so a change takes effect on the next frame.
		 */
		public void setMaxDepthZ(float maxDepthZ) {
			this.maxDepthZ = maxDepthZ;
		}
	}

	/**
	 * A step interpolator that gives only 0 or 1. It is used to hide one flip half and show the
	 * other at a threshold.
	 */
	public static class AlphaSwapInterpolator implements Interpolator {
		private final float threshold;
		private final boolean swapout;

		public AlphaSwapInterpolator(float threshold, boolean swapout) {
			this.threshold = threshold;
			this.swapout = swapout;
		}

		@Override
		public float getInterpolation(float timeF) {
			if (swapout) {
				// The outgoing half stays at 1 up to and including the threshold and is 0 after
				// it.
				return (timeF > threshold) ? 0.0f : 1.0f;
			} else {
				// The incoming half is 0 before the threshold and 1 from it on, so at exactly the
				// threshold both halves are visible.
				return (timeF >= threshold) ? 1.0f : 0.0f;
			}
		}
	}
}
