/*
 * Highlight tap callbacks: implementers must handle long clicks, while plain clicks default to
 * doing nothing.
 */
package me.brilelia.blip.adapter

import me.brilelia.blip.model.FanlogHighlight

interface FanlogHighlightEventListener {
    fun fanlogHighlightClick(item: FanlogHighlight) {}
    fun fanlogHighlightLongClick(item: FanlogHighlight)
}
