/*
 * Unwraps a quick-comment list response by returning its data field, the same list type that
 * CommonApiCommentError returns empty.
 */
package me.brilelia.blip.util

import me.brilelia.blip.model.ArtistQuickCommentData
import me.brilelia.blip.model.ResponseData

internal object CommonApiCommentSuccess : (ResponseData<ArrayList<ArtistQuickCommentData>>) -> ArrayList<ArtistQuickCommentData> {
    override fun invoke(it: ResponseData<ArrayList<ArtistQuickCommentData>>): ArrayList<ArtistQuickCommentData> = it.data
}
