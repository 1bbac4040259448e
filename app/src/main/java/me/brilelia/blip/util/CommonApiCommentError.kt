/*
 * Replaces any failure with a fresh empty ArrayList of ArtistQuickCommentData and drops the error
 * itself.
 */
package me.brilelia.blip.util

import me.brilelia.blip.model.ArtistQuickCommentData

internal object CommonApiCommentError : (Throwable) -> ArrayList<ArtistQuickCommentData> {
    override fun invoke(it: Throwable): ArrayList<ArtistQuickCommentData> {
        return arrayListOf()
    }
}
