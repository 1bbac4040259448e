/*
 * Unwraps a BlockData response by returning its data field, with no further checks.
 */
package me.brilelia.blip.util

import me.brilelia.blip.model.BlockData
import me.brilelia.blip.model.ResponseData

internal object CommonApiBlockSuccess : (ResponseData<BlockData>) -> BlockData {
    override fun invoke(it: ResponseData<BlockData>): BlockData = it.data
}
