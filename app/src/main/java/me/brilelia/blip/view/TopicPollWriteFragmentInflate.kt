/*
 * Wraps ActivityTopicPollWriteBinding.inflate as a three-argument function object, passing the
 * inflater, optional parent and attach flag through unchanged.
 */
package me.brilelia.blip.view

import android.view.LayoutInflater
import android.view.ViewGroup
import me.brilelia.blip.databinding.ActivityTopicPollWriteBinding

private object TopicPollWriteFragmentInflate : (LayoutInflater, ViewGroup?, Boolean) -> ActivityTopicPollWriteBinding {
  override fun invoke(p0: LayoutInflater, group: ViewGroup?, z: Boolean): ActivityTopicPollWriteBinding =
    ActivityTopicPollWriteBinding.inflate(p0, group, z)
}
