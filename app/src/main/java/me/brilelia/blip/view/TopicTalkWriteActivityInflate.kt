/*
 * Wraps ActivityTopicTalkWriteBinding.inflate as a one-argument function object that takes a
 * LayoutInflater and returns the binding.
 */
package me.brilelia.blip.view

import android.view.LayoutInflater
import me.brilelia.blip.databinding.ActivityTopicTalkWriteBinding

private object TopicTalkWriteActivityInflate : (LayoutInflater) -> ActivityTopicTalkWriteBinding {
  override fun invoke(layoutInflater: LayoutInflater): ActivityTopicTalkWriteBinding =
    ActivityTopicTalkWriteBinding.inflate(layoutInflater)
}
