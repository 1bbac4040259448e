/*
 * Gives back the timeline response it receives, with the same reference and the same list, as a
 * stateless singleton function.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.ResponseData

internal object TimelineNewPassThrough : (ResponseData<ArrayList<FanLogData>>) -> ResponseData<ArrayList<FanLogData>> {
    override fun invoke(input: ResponseData<ArrayList<FanLogData>>): ResponseData<ArrayList<FanLogData>> {
        return input
    }
}
