/*
 * Returns the given ResponseData<ArrayList<Profile>> as is; the profile list keeps its instance
 * and order.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ResponseData

internal object RecommendResponse : (ResponseData<ArrayList<Profile>>) -> ResponseData<ArrayList<Profile>> {
    override fun invoke(it: ResponseData<ArrayList<Profile>>): ResponseData<ArrayList<Profile>> = it
}
