/*
 * Identity function object: invoke returns the received ResponseData<FanLogData> unchanged, same
 * instance.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.ResponseData

internal object FanLogResponse : (ResponseData<FanLogData>) -> ResponseData<FanLogData> {
    override fun invoke(it: ResponseData<FanLogData>): ResponseData<FanLogData> = it
}
