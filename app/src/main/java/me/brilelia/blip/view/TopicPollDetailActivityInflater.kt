package me.brilelia.blip.view

import android.view.LayoutInflater

import me.brilelia.blip.databinding.ActivityTopicPollDetailBinding

// Inflates the view binding of the poll detail screen.
internal object TopicPollDetailActivityInflater : (LayoutInflater) -> ActivityTopicPollDetailBinding by ActivityTopicPollDetailBinding::inflate
