/*
 * A stateless singleton function returning a profile response unchanged, usable wherever a mapper
 * fits.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ProfileData
import me.brilelia.blip.model.ResponseData

internal object TopicPollDetailProfileIdentity :
    (ResponseData<ProfileData>) -> ResponseData<ProfileData> {

    override fun invoke(data: ResponseData<ProfileData>) = data
}
