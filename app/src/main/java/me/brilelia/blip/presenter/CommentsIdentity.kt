/*
 * Returns the comment list response it is given, unmodified, for places that expect a response
 * mapping function.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.ResponseData

internal object CommentsIdentity : (ResponseData<ArrayList<Comments>>) -> ResponseData<ArrayList<Comments>> {
    override fun invoke(response: ResponseData<ArrayList<Comments>>) = response
}
