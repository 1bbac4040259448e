/*
 * Replaces any error with a new FanLogTag built around an empty list, leaving the thrown error
 * unused.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.FanLogTag

object TimelinePresenterInitCommonApiTimelineTags2 : (Throwable) -> FanLogTag {
    override fun invoke(it: Throwable): FanLogTag {
        return FanLogTag(ArrayList())
    }
}
