/*
 * Implements all four AnimatorListener callbacks with empty bodies, so attaching it to an animator
 * triggers nothing at start, end, cancel or repeat.
 */
package me.brilelia.blip.view

import android.animation.Animator
import android.animation.Animator.AnimatorListener

class TopicTalkDetailActivityOnClick4 internal constructor() : AnimatorListener {
  override fun onAnimationEnd(animation: Animator) {
  }

  override fun onAnimationStart(animation: Animator) {
  }

  override fun onAnimationCancel(animation: Animator) {
  }

  override fun onAnimationRepeat(animation: Animator) {
  }
}
