/*
 * Wraps FragmentTimelineListBinding.inflate as a function object, for code that expects a
 * (LayoutInflater, parent, attach) -> binding factory.
 */
package me.brilelia.blip.view

import android.view.LayoutInflater
import android.view.ViewGroup
import me.brilelia.blip.databinding.FragmentTimelineListBinding

internal object FragmentTimelineListBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentTimelineListBinding{
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): FragmentTimelineListBinding = FragmentTimelineListBinding.inflate(p1, p2, p3)
}
