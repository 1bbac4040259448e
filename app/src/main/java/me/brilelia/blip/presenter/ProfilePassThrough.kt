/*
 * Identity mapping for a profile response: the argument object is returned exactly as it was
 * received.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ProfileData
import me.brilelia.blip.model.ResponseData

internal object ProfilePassThrough : (ResponseData<ProfileData>) -> ResponseData<ProfileData> {
    override fun invoke(input: ResponseData<ProfileData>): ResponseData<ProfileData> {
        return input
    }
}
