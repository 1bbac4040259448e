/*
 * Identity function over a response holding a comment list; the same response instance comes back
 * without modification.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.ResponseData

internal object CommentsChildrenLoadMoreIdentity : (ResponseData<ArrayList<Comments>>) -> ResponseData<ArrayList<Comments>> {
    override fun invoke(response: ResponseData<ArrayList<Comments>>) = response
}
