/*
 * Inflates the fragment's view binding through a callable object, handing the inflater, optional
 * container and attach flag straight through.
 */
package me.brilelia.blip.view

import android.view.LayoutInflater
import android.view.ViewGroup
import me.brilelia.blip.databinding.FragmentRegitArtistSearchBinding

internal object RegitArtistSearchFragmentInflater {
    operator fun invoke(inflater: LayoutInflater, group: ViewGroup?, parent: Boolean) = FragmentRegitArtistSearchBinding.inflate(inflater, group, parent)
}
