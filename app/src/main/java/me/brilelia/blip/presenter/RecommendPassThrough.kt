/*
 * Returns the response that holds a list of profiles unchanged; nothing is filtered, sorted or
 * rebuilt.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ResponseData

internal object RecommendPassThrough : (ResponseData<ArrayList<Profile>>) -> ResponseData<ArrayList<Profile>> {
    override fun invoke(input: ResponseData<ArrayList<Profile>>): ResponseData<ArrayList<Profile>> {
        return input
    }
}
