/*
 * Binds a CommonCall at construction and forwards each incoming value array with it to
 * getCommonApiCallResponse.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.CommonCall
import me.brilelia.blip.model.CommonData
import me.brilelia.blip.util.getCommonApiCallResponse

internal class ArtistUnitsCommonCallMapper(private val commonCall: CommonCall) :
    (Array<Any?>) -> CommonData {
    override fun invoke(it: Array<Any?>) = getCommonApiCallResponse(it, commonCall)
}
