/*
 * Returns the given ResponseData<ArrayList<Comments>> unchanged; the comment list is neither
 * copied, filtered nor reordered on the way through.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.ResponseData

internal object CommentsChildrenResponse :
    (ResponseData<ArrayList<Comments>>) -> ResponseData<ArrayList<Comments>> {
    override fun invoke(it: ResponseData<ArrayList<Comments>>): ResponseData<ArrayList<Comments>> = it
}
