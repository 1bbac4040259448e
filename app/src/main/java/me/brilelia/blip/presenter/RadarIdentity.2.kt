/*
 * Function object that returns the given radars response itself, with no change.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.ResponseData

object RadarIdentity : (ResponseData<RadarsData>) -> ResponseData<RadarsData> {
    override fun invoke(it: ResponseData<RadarsData>) = it
}
