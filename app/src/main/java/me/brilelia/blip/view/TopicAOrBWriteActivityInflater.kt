package me.brilelia.blip.view

import android.view.LayoutInflater

import me.brilelia.blip.databinding.ActivityTopicAorbWriteBinding

// Inflates the view binding of the A-or-B write screen.
internal object TopicAOrBWriteActivityInflater : (LayoutInflater) -> ActivityTopicAorbWriteBinding by ActivityTopicAorbWriteBinding::inflate
