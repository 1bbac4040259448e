/*
 * Pulls the tag payload out of the response and returns it as a nullable FanLogTag.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.FanLogTag
import me.brilelia.blip.model.ResponseData

object TimelinePresenterInitCommonApiTimelineTags1 : (ResponseData<FanLogTag>) -> FanLogTag? {
    override fun invoke(it: ResponseData<FanLogTag>): FanLogTag? {
        return it.data
    }
}
