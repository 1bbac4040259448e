/*
 * Inflates the fan log detail binding, passing the inflater, optional parent and attach flag
 * straight to the generated inflate method.
 */
package me.brilelia.blip.view

import android.view.LayoutInflater
import android.view.ViewGroup

import me.brilelia.blip.databinding.ActivityFanlogDetailBinding

private object FanLogDetailBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ActivityFanlogDetailBinding {
    override fun invoke(inflater: LayoutInflater, group: ViewGroup?, attachToParent: Boolean) =
        ActivityFanlogDetailBinding.inflate(inflater, group, attachToParent)
}
