/*
 * Supplies an Animator.AnimatorListener whose start, repeat, end and cancel callbacks all take no
 * action.
 */
package me.brilelia.blip.view

import android.animation.Animator

class ChitchatDetailAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {

    }
    override fun onAnimationRepeat(animation: Animator) {

    }
    override fun onAnimationEnd(animation: Animator) {

    }
    override fun onAnimationCancel(animation: Animator) {

    }
}
