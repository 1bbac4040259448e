/*
 * Singleton function object with the (LayoutInflater, ViewGroup?, Boolean) signature that inflates
 * the bottom comment fragment's binding.
 */
package me.brilelia.blip.view

import android.view.LayoutInflater
import android.view.ViewGroup
import me.brilelia.blip.databinding.FragmentFanlogBottomCommentBinding

object FanLogBottomCommentFragmentInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentFanlogBottomCommentBinding
{
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentFanlogBottomCommentBinding
    {
        return FragmentFanlogBottomCommentBinding.inflate(inflater, parent, attachToParent)
    }
}
