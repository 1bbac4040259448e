/*
 * Inflates the radar detail screen's binding, as a function object passed wherever an inflater
 * function is expected.
 */
package me.brilelia.blip.view

import android.view.LayoutInflater

import me.brilelia.blip.databinding.ActivityRadarDetailBinding

object RadarDetailBindingInflater : (LayoutInflater) -> ActivityRadarDetailBinding {

    override fun invoke(p1: LayoutInflater): ActivityRadarDetailBinding {
        return ActivityRadarDetailBinding.inflate(p1)
    }
}
