/*
 * Passes an alarm response through unchanged, for use where a mapping function is required.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.AlarmData
import me.brilelia.blip.model.ResponseData

internal object AlarmGeneralResponseIdentity : (ResponseData<AlarmData>) -> ResponseData<AlarmData> {
    override fun invoke(it: ResponseData<AlarmData>) = it
}
