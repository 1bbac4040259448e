/*
 * Passes the comments list response through unchanged, as a reusable mapping function object.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.ResponseData

object CommentsResponseIdentity: (ResponseData<ArrayList<Comments>>) -> ResponseData<ArrayList<Comments>> {
    override fun invoke(input: ResponseData<ArrayList<Comments>>): ResponseData<ArrayList<Comments>> = input
}
