package me.brilelia.blip.view

import me.brilelia.blip.databinding.FragmentRegitArtistSearchBinding

internal class RegitArtistSearchFragmentApiResultDone(
        private val fragment: RegitArtistSearchFragment
) {
    /**
     * Throws ClassCastException if the fragment's binding is not the search layout binding.
     */
    fun run() {
        (fragment.binding as FragmentRegitArtistSearchBinding).btDone.isEnabled = true
    }
}
