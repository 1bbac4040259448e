/*
 * Unwraps a LoginData response by returning its data field, the same body as
 * ForegroundApiMeSuccess.
 */
package me.brilelia.blip.util

import me.brilelia.blip.model.LoginData
import me.brilelia.blip.model.ResponseData

internal object CommonApiMeSuccess : (ResponseData<LoginData>) -> LoginData {
    override fun invoke(it: ResponseData<LoginData>): LoginData = it.data
}
