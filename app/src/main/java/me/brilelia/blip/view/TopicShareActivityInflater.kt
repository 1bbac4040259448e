package me.brilelia.blip.view

import android.view.LayoutInflater

import me.brilelia.blip.databinding.ActivityTopicShareBinding

// Inflates the view binding of the share screen.
internal object TopicShareActivityInflater : (LayoutInflater) -> ActivityTopicShareBinding by ActivityTopicShareBinding::inflate
