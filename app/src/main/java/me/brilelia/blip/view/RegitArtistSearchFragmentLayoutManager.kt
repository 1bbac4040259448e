/*
 * Builds a new vertical staggered grid layout manager with three columns.
 */
package me.brilelia.blip.view

import androidx.recyclerview.widget.StaggeredGridLayoutManager

internal object RegitArtistSearchFragmentLayoutManager {
    operator fun invoke() = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
}
