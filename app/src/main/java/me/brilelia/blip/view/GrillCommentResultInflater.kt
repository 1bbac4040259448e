/*
 * Supplies the view binding for the grill comment result screen by inflating its layout binding.
 */
package me.brilelia.blip.view

import android.view.LayoutInflater

import me.brilelia.blip.databinding.ActivityGrillCommentResultBinding

internal object GrillCommentResultInflater : (LayoutInflater) -> ActivityGrillCommentResultBinding {
    override fun invoke(it: LayoutInflater) = ActivityGrillCommentResultBinding.inflate(it)
}
