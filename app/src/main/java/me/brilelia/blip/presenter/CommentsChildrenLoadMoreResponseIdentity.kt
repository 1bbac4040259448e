/*
 * Passes the response for loading more child comments through unchanged, as a mapping function.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.ResponseData

object CommentsChildrenLoadMoreResponseIdentity: (ResponseData<ArrayList<Comments>>) -> ResponseData<ArrayList<Comments>> {
    override fun invoke(input: ResponseData<ArrayList<Comments>>): ResponseData<ArrayList<Comments>> = input
}
