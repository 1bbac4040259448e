package me.brilelia.blip.view

import android.view.LayoutInflater

import me.brilelia.blip.databinding.ActivityTopicPollWriteBinding

// Inflates the view binding of the poll write screen.
internal object TopicPollWriteActivityInflater : (LayoutInflater) -> ActivityTopicPollWriteBinding by ActivityTopicPollWriteBinding::inflate
