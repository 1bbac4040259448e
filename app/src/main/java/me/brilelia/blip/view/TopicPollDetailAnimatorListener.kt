/*
 * Implements all four callbacks of Animator.AnimatorListener with empty bodies, so attaching it
 * adds no behaviour to an animation.
 */
package me.brilelia.blip.view

import android.animation.Animator

class TopicPollDetailAnimatorListener : Animator.AnimatorListener {

    /**
     * An [Animator.AnimatorListener] that ignores every animation event.
     */

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
