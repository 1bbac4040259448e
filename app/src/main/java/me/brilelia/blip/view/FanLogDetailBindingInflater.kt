/*
 * Inflates ActivityFanlogDetailBinding from a LayoutInflater, for code expecting a
 * (LayoutInflater) -> binding function.
 */
package me.brilelia.blip.view

import android.view.LayoutInflater
import me.brilelia.blip.databinding.ActivityFanlogDetailBinding

internal object FanLogDetailBindingInflater : (LayoutInflater) -> ActivityFanlogDetailBinding {
    override fun invoke(p1: LayoutInflater): ActivityFanlogDetailBinding {
        return ActivityFanlogDetailBinding.inflate(p1)
    }
}
