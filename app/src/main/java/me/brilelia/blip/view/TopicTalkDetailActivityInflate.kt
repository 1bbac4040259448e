/*
 * Wraps ActivityTopicTalkDetailBinding.inflate as a one-argument function object that takes a
 * LayoutInflater and returns the inflated binding.
 */
package me.brilelia.blip.view

import android.view.LayoutInflater
import me.brilelia.blip.databinding.ActivityTopicTalkDetailBinding

private object TopicTalkDetailActivityInflate : (LayoutInflater) -> ActivityTopicTalkDetailBinding {
  override fun invoke(layoutInflater: LayoutInflater): ActivityTopicTalkDetailBinding =
    ActivityTopicTalkDetailBinding.inflate(layoutInflater)
}
