/*
 * Unwraps a tag response by returning its data FanLogTag and dropping the ResponseData wrapper
 * around it.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.FanLogTag
import me.brilelia.blip.model.ResponseData

internal object TimelineTagsExtractor : (ResponseData<FanLogTag>) -> FanLogTag {
    override fun invoke(input: ResponseData<FanLogTag>): FanLogTag {
        return input.data
    }
}
