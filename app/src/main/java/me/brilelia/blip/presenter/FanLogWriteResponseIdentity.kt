/*
 * Passes a fan-log write response through unchanged, as a function object usable wherever a mapper
 * is expected.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.ResponseData

object FanLogWriteResponseIdentity : (ResponseData<FanLogData>) -> ResponseData<FanLogData> {
    override fun invoke(it: ResponseData<FanLogData>): ResponseData<FanLogData> = it
}
