/*
 * Wraps FragmentFanlogBinding.inflate as a function of (LayoutInflater, ViewGroup?, Boolean) and
 * passes all three arguments through unchanged.
 */
package me.brilelia.blip.view

import android.view.LayoutInflater
import android.view.ViewGroup
import me.brilelia.blip.databinding.FragmentFanlogBinding

private object ProfileFragment1 : (LayoutInflater, ViewGroup?, Boolean) -> FragmentFanlogBinding {
    override fun invoke(
        inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean
    ): FragmentFanlogBinding = FragmentFanlogBinding.inflate(inflater, parent, attach)
}
