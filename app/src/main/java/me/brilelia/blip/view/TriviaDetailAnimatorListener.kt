/*
 * Implements Animator.AnimatorListener with all four callbacks left empty, so attaching it reacts
 * to no animation event.
 */
package me.brilelia.blip.view

import android.animation.Animator

class TriviaDetailAnimatorListener: Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

}
