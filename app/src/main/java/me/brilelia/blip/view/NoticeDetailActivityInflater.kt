/*
 * Function object that inflates ActivityNoticeDetailBinding from a LayoutInflater, so it can be
 * passed where a (LayoutInflater) -> binding function is expected.
 */
package me.brilelia.blip.view

import android.view.LayoutInflater
import me.brilelia.blip.databinding.ActivityNoticeDetailBinding

internal object NoticeDetailActivityInflater : (LayoutInflater) -> ActivityNoticeDetailBinding {
    override fun invoke(inflater: LayoutInflater) = ActivityNoticeDetailBinding.inflate(inflater)
}
