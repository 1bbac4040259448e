/*
 * Passes a profile response through unchanged, as an identity function over that response type.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ProfileData
import me.brilelia.blip.model.ResponseData

internal object TriviaDetailPresenterProfile : (ResponseData<ProfileData>) -> ResponseData<ProfileData> {
    override fun invoke(it: ResponseData<ProfileData>) = it
}
