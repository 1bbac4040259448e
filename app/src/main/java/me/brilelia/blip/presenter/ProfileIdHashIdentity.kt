/*
 * Function object that returns the given profile response itself, with no change.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ProfileData
import me.brilelia.blip.model.ResponseData

object ProfileIdHashIdentity : (ResponseData<ProfileData>) -> ResponseData<ProfileData> {
    override fun invoke(it: ResponseData<ProfileData>) = it
}
