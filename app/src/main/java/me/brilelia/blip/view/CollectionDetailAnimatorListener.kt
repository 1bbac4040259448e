/*
 * Implements every Animator listener callback with an empty body, so attaching it reacts to no
 * animation events.
 */
package me.brilelia.blip.view

import android.animation.Animator

class CollectionDetailAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
