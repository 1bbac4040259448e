/*
 * A singleton function object that inflates the timeline search view binding. It forwards the
 * inflater, the optional parent and the attach flag unchanged to the binding's static inflate
 * method.
 */
package me.brilelia.blip.view

import android.view.LayoutInflater
import android.view.ViewGroup
import me.brilelia.blip.databinding.FragmentTimelineSearchBinding

private object TimelineSearchBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentTimelineSearchBinding {
    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attach: Boolean): FragmentTimelineSearchBinding {
        return FragmentTimelineSearchBinding.inflate(inflater, container, attach)
    }
}
