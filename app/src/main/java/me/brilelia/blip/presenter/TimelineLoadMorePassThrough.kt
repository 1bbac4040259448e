/*
 * Returns the timeline page response unchanged; the list of FanLogData inside is neither trimmed
 * nor merged here.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.ResponseData

internal object TimelineLoadMorePassThrough : (ResponseData<ArrayList<FanLogData>>) -> ResponseData<ArrayList<FanLogData>> {
    override fun invoke(input: ResponseData<ArrayList<FanLogData>>): ResponseData<ArrayList<FanLogData>> {
        return input
    }
}
