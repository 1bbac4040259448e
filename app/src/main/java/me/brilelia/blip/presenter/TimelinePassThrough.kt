/*
 * Identity function over a response wrapping a FanLogData list; every call returns its argument
 * and does no other work.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.ResponseData

internal object TimelinePassThrough : (ResponseData<ArrayList<FanLogData>>) -> ResponseData<ArrayList<FanLogData>> {
    override fun invoke(input: ResponseData<ArrayList<FanLogData>>): ResponseData<ArrayList<FanLogData>> {
        return input
    }
}
