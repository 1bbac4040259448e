/*
 * Unwraps a ResponseData holding an ArrayList of ArtistQuickCommentData and returns its data
 * property unchanged, as a reusable function object.
 */
package me.brilelia.blip.util

import me.brilelia.blip.model.ArtistQuickCommentData
import me.brilelia.blip.model.ResponseData

internal object RevisionCommentData : (ResponseData<ArrayList<ArtistQuickCommentData>>) -> ArrayList<ArtistQuickCommentData> {
    override fun invoke(it: ResponseData<ArrayList<ArtistQuickCommentData>>): ArrayList<ArtistQuickCommentData> {
        return it.data
    }
}
