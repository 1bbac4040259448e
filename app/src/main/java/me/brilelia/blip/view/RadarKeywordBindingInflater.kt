/*
 * Inflates the radar keyword screen's binding, as a function object passed wherever an inflater
 * function is expected.
 */
package me.brilelia.blip.view

import android.view.LayoutInflater

import me.brilelia.blip.databinding.ActivityRadarKeywordBinding

object RadarKeywordBindingInflater : (LayoutInflater) -> ActivityRadarKeywordBinding {

    override fun invoke(p1: LayoutInflater): ActivityRadarKeywordBinding {
        return ActivityRadarKeywordBinding.inflate(p1)
    }
}
