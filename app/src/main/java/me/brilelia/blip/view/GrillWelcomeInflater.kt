/*
 * Supplies the view binding for the grill welcome screen by inflating its generated layout
 * binding.
 */
package me.brilelia.blip.view

import android.view.LayoutInflater

import me.brilelia.blip.databinding.ActivityGrillWelcomeBinding

internal object GrillWelcomeInflater : (LayoutInflater) -> ActivityGrillWelcomeBinding {
    override fun invoke(it: LayoutInflater) = ActivityGrillWelcomeBinding.inflate(it)
}
