/*
 * Forwards each page position it receives to the ArtistFragment's pageSelected.
 */
package me.brilelia.blip.view

internal class ArtistPageSelectedOne(private val fragment: ArtistFragment) : (Int)->Unit {
    override fun invoke(p1: Int) {
        fragment.pageSelected(position = p1)
    }
}
