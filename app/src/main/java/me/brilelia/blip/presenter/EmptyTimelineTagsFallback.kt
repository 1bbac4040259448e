/*
 * Maps any Throwable to a FanLogTag built from a fresh, empty list of strings.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.FanLogTag

internal object EmptyTimelineTagsFallback : (Throwable) -> FanLogTag {
    override fun invoke(input: Throwable): FanLogTag {
        return FanLogTag(arrayListOf<String>())
    }
}
