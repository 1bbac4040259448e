/*
 * Returns the timeline response object unchanged. The return type allows null, but a non-null
 * input always comes back non-null.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.ResponseData

object TimelinePresenterInitCommonApiTimeline1 : (ResponseData<ArrayList<FanLogData>>) -> ResponseData<ArrayList<FanLogData>>? {
    override fun invoke(
        it: ResponseData<ArrayList<FanLogData>>
    ): ResponseData<ArrayList<FanLogData>>? {
        return it
    }
}
