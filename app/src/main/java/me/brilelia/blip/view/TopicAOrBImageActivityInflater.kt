package me.brilelia.blip.view

import android.view.LayoutInflater

import me.brilelia.blip.databinding.ActivityTopicAorbImageBinding

// Inflates the view binding of the A-or-B image screen.
internal object TopicAOrBImageActivityInflater : (LayoutInflater) -> ActivityTopicAorbImageBinding by ActivityTopicAorbImageBinding::inflate
