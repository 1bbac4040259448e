package me.brilelia.blip.presenter

import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.ResponseData

/**
 * Identity mapper for radar data.
 * No error handling.
 */
object RadarResponseIdentity : (ResponseData<RadarsData>) -> ResponseData<RadarsData> {
    /**
     * Hands back the received instance, so its contents reach callers as they are.
     */
    override fun invoke(it: ResponseData<RadarsData>): ResponseData<RadarsData> = it
}
