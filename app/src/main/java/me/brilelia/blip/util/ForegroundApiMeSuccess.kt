/*
 * Unwraps a LoginData response by returning its data field, matching CommonApiMeSuccess line for
 * line.
 */
package me.brilelia.blip.util

import me.brilelia.blip.model.LoginData
import me.brilelia.blip.model.ResponseData

internal object ForegroundApiMeSuccess : (ResponseData<LoginData>) -> LoginData {
    override fun invoke(it: ResponseData<LoginData>): LoginData = it.data
}
