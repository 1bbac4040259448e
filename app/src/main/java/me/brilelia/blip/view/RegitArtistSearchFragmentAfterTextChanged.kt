/*
 * Forwards a suspending call to the fragment's onApiResult, adding nothing else.
 */
package me.brilelia.blip.view

internal class RegitArtistSearchFragmentAfterTextChanged(
        private val fragment: RegitArtistSearchFragment
) {
    suspend fun run() {
        fragment.onApiResult()
    }
}
