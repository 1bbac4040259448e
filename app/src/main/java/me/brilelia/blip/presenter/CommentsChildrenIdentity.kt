/*
 * Returns the wrapped list of comments untouched, so it serves as a mapping function that leaves
 * responses as they are.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.ResponseData

internal object CommentsChildrenIdentity : Function1<ResponseData<ArrayList<Comments>>, ResponseData<ArrayList<Comments>>> {
    override fun invoke(response: ResponseData<ArrayList<Comments>>) = response
}
