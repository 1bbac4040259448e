/*
 * Maps every failure to a BlockData built with null, ignoring the Throwable.
 */
package me.brilelia.blip.util

import me.brilelia.blip.model.BlockData

internal object ForegroundBlockFallback : (Throwable) -> BlockData {
    override fun invoke(it: Throwable): BlockData {
        return BlockData(null)
    }
}
