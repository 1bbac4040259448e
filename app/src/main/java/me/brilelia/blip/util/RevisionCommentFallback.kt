/*
 * On any Throwable, returns a new empty ArtistQuickCommentData list, so each failure yields its
 * own list.
 */
package me.brilelia.blip.util

import me.brilelia.blip.model.ArtistQuickCommentData

internal object RevisionCommentFallback : (Throwable) -> ArrayList<ArtistQuickCommentData> {
    override fun invoke(it: Throwable): ArrayList<ArtistQuickCommentData> {
        return ArrayList<ArtistQuickCommentData>()
    }
}
