/*
 * Returns the given comment-list response unchanged, serving as a pass-through function value
 * wherever a mapper is expected.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.ResponseData

internal object CommentsChildrenIdentity : (ResponseData<ArrayList<Comments>>) -> ResponseData<ArrayList<Comments>> {
    override fun invoke(it: ResponseData<ArrayList<Comments>>) = it
}
