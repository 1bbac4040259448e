/*
 * Singleton function object whose invoke returns the exact same ResponseData<ProfileData>
 * reference it receives, unmodified.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ProfileData
import me.brilelia.blip.model.ResponseData

internal object ProfileResponseIdentity : (ResponseData<ProfileData>) -> ResponseData<ProfileData> {
    override fun invoke(it: ResponseData<ProfileData>): ResponseData<ProfileData> = it
}
