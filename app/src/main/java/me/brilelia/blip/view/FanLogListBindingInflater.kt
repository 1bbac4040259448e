package me.brilelia.blip.view

import android.view.LayoutInflater

import me.brilelia.blip.databinding.ActivityFanlogListBinding

/**
 * Inflates with no parent, so the root gets no parent layout params.
 */
private object FanLogListBindingInflater : (LayoutInflater) -> ActivityFanlogListBinding {
    override fun invoke(inflater: LayoutInflater) = ActivityFanlogListBinding.inflate(inflater)
}
