/*
 * Keeps one shared LottieAnimationView reference in a lazily created singleton and plays it as an
 * endless loop. Callers attach a view with setLottieView, start or cancel playback, and detach it
 * with removeLottieView. Until a view is attached, and after it is detached, every control call
 * does nothing.
 */
package com.dranotix.mobile.foryou

import android.animation.Animator
import com.airbnb.lottie.LottieAnimationView

class LottieAnimation private constructor() {

    private var tmLottieSplashAnimation: LottieAnimationView? = null

    fun setLottieView(lottieAnimationView: LottieAnimationView){
        lottieAnimationView.enableMergePathsForKitKatAndAbove(true)
        tmLottieSplashAnimation = lottieAnimationView
    }

    fun cancelAnimation(){
        tmLottieSplashAnimation?.cancelAnimation()
        tmLottieSplashAnimation?.progress = 0f
    }

    fun startAnimation(){
        // A second start while the animation is playing returns here, so the running loop is not
        // restarted midway.
        if(tmLottieSplashAnimation?.isAnimating == true)
            return

        tmLottieSplashAnimation?.apply {
            this.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // Replaying on each end turns a single run into a continuous loop.
                    this@apply.playAnimation()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
            })
            this.playAnimation()
        }
    }

    fun removeLottieView() {
        tmLottieSplashAnimation = null
    }

    companion object {
        val instance: LottieAnimation by lazy { HOLDER.INSTANCE }
    }

    private object HOLDER {
        val INSTANCE = LottieAnimation()
    }
}
