/*
 * Submits an artist list to the fragment's main adapter, then forces every item to rebind once the
 * new list has been committed.
 */
package me.brilelia.blip.view

import me.brilelia.blip.model.RegitArtist

internal class RegitArtistSearchFragmentSubmitResult(
        private val fragment: RegitArtistSearchFragment,
        private val result: ArrayList<RegitArtist>
) {
    fun run() {
        fragment.regitArtistMainAdapter.submitList(
                result
        ) {
            fragment.regitArtistMainAdapter.notifyDataSetChanged()
        }
    }
}
