/*
 * Unlike the other success mappers, it takes NudgeWriteData itself rather than a ResponseData
 * envelope and returns it unchanged.
 */
package me.brilelia.blip.util

import me.brilelia.blip.model.NudgeWriteData

internal object CommonApiNudgeSuccess : (NudgeWriteData) -> NudgeWriteData {
    override fun invoke(it: NudgeWriteData): NudgeWriteData = it
}
