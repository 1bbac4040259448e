/*
 * Extracts the profile payload from its response; the result is typed nullable, so callers must
 * handle null.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ProfileData
import me.brilelia.blip.model.ResponseData

object TimelinePresenterInitCommonApiFanLogProfile1 : (ResponseData<ProfileData>) -> ProfileData? {
    override fun invoke(it: ResponseData<ProfileData>): ProfileData? {
        return it.data
    }
}
