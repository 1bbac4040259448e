/*
 * Identity function over a profile response: the argument is returned untouched, with no check or
 * change.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ProfileData
import me.brilelia.blip.model.ResponseData

internal object ChitchatDetailPresenterProfile : (ResponseData<ProfileData>) -> ResponseData<ProfileData> {
    override fun invoke(it: ResponseData<ProfileData>): ResponseData<ProfileData> {
        return it
    }
}
