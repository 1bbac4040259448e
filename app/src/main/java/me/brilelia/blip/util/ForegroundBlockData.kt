/*
 * Unwraps a ResponseData of BlockData, returning its data property as it stands.
 */
package me.brilelia.blip.util

import me.brilelia.blip.model.BlockData
import me.brilelia.blip.model.ResponseData

internal object ForegroundBlockData : (ResponseData<BlockData>) -> BlockData {
    override fun invoke(it: ResponseData<BlockData>): BlockData {
        return it.data
    }
}
