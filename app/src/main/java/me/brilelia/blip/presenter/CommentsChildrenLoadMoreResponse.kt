/*
 * Identity function object for ResponseData<ArrayList<Comments>>: invoke returns its argument, so
 * the list inside is the same instance.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.ResponseData

internal object CommentsChildrenLoadMoreResponse :
    (ResponseData<ArrayList<Comments>>) -> ResponseData<ArrayList<Comments>> {
    override fun invoke(it: ResponseData<ArrayList<Comments>>): ResponseData<ArrayList<Comments>> = it
}
