/*
 * Hands back the profile response it receives unchanged, as a function value of that type.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ProfileData
import me.brilelia.blip.model.ResponseData

object CollectionDetailProfile : (ResponseData<ProfileData>) -> ResponseData<ProfileData> {
    override fun invoke(data: ResponseData<ProfileData>): ResponseData<ProfileData> {
        return data
    }
}
