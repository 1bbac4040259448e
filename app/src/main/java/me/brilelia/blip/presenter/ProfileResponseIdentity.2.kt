/*
 * A single shared function object that returns the given profile response itself, unchanged.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ProfileData
import me.brilelia.blip.model.ResponseData

internal object ProfileResponseIdentity : (ResponseData<ProfileData>) -> ResponseData<ProfileData> {
    override fun invoke(it: ResponseData<ProfileData>) = it
}
