/*
 * Adapts the generated binding's static inflate call into a three-argument function object, usable
 * wherever such an inflater function is expected.
 */
package me.brilelia.blip.view

import android.view.LayoutInflater
import android.view.ViewGroup
import me.brilelia.blip.databinding.FragmentFanlogCalenderBinding

/**
 * Inflates the [FragmentFanlogCalenderBinding]
 */
private object FanlogCalenderFragmentInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> FragmentFanlogCalenderBinding {
    /**
     * Passes all three arguments straight through; attach decides whether the inflated root joins
     * parent.
     */
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attach: Boolean
    ): FragmentFanlogCalenderBinding = FragmentFanlogCalenderBinding.inflate(inflater, parent, attach)
}
