/*
 * Turns the wrapped search fragment's done button back on when run.
 */
package me.brilelia.blip.view

internal class RegitArtistSearchFragmentApiResultDone(
        private val fragment: RegitArtistSearchFragment
) {
    fun run() {
        fragment.binding.btDone.isEnabled = true
    }
}
