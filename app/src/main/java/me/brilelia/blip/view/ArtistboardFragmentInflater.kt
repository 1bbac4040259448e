/*
 * Wraps FragmentArtistboardBinding.inflate as a function object. It takes an inflater, an optional
 * parent and an attach flag, and returns the inflated binding.
 */
package me.brilelia.blip.view

import android.view.LayoutInflater
import android.view.ViewGroup

import me.brilelia.blip.databinding.FragmentArtistboardBinding

internal object ArtistboardFragmentInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentArtistboardBinding {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): FragmentArtistboardBinding {
        return FragmentArtistboardBinding.inflate(p1, p2, p3)
    }
}
