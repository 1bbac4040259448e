/*
 * Turns any Throwable into a BlockData built with null, and ignores the error.
 */
package me.brilelia.blip.util

import me.brilelia.blip.model.BlockData

internal object CommonApiBlockError : (Throwable) -> BlockData {
    override fun invoke(it: Throwable): BlockData = BlockData(null)
}
