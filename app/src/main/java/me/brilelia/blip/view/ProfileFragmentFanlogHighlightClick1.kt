/*
 * Handles a click on a fanlog entry inside a highlight by opening the fanlog detail destination
 * with a bundle that describes the entry.
 */
package me.brilelia.blip.view

import androidx.core.os.bundleOf
import me.brilelia.blip.R
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FanlogHighlight

internal class ProfileFragmentFanlogHighlightClick1(
    private val item: FanlogHighlight, private val fragment: ProfileFragment
) : (FanLogData) -> Unit {
    override fun invoke(item: FanLogData) {
        // this.item is the highlight, while the bare item is the clicked entry.
        val bundle = bundleOf(
            "isHighlight" to true, "highlightId" to this.item.id, "data" to item, "isHot" to false, "where" to "fanlog"
        )
        fragment.startFanLogContain(bundle, R.id.fanlog_detail)
    }
}
