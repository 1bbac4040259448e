/*
 * Supplies the view binding for the grill comment detail screen by inflating its generated layout
 * binding.
 */
package me.brilelia.blip.view

import android.view.LayoutInflater

import me.brilelia.blip.databinding.ActivityGrillCommentDetailBinding

internal object GrillCommentDetailInflater : (LayoutInflater) -> ActivityGrillCommentDetailBinding {
    override fun invoke(it: LayoutInflater) = ActivityGrillCommentDetailBinding.inflate(it)
}
