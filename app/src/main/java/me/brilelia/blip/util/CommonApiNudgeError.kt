/*
 * Maps any Throwable to a NudgeWriteData built from 0L and a new empty list.
 */
package me.brilelia.blip.util

import me.brilelia.blip.model.NudgeWriteData

internal object CommonApiNudgeError : (Throwable) -> NudgeWriteData {
    override fun invoke(it: Throwable): NudgeWriteData {
        return NudgeWriteData(0L, arrayListOf())
    }
}
