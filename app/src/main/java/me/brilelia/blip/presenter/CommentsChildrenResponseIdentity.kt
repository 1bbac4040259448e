/*
 * Returns the child-comments list response as received, for use as a reusable mapping function.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.ResponseData

object CommentsChildrenResponseIdentity: (ResponseData<ArrayList<Comments>>) -> ResponseData<ArrayList<Comments>> {
    override fun invoke(input: ResponseData<ArrayList<Comments>>): ResponseData<ArrayList<Comments>> = input
}
