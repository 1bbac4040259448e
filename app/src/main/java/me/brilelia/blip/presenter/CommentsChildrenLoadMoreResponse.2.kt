/*
 * Identity function for responses holding an ArrayList of Comments; the same list instance comes
 * back, so later changes to it are seen by every holder.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.ResponseData

private object CommentsChildrenLoadMorePassThrough : (ResponseData<ArrayList<Comments>>) -> ResponseData<ArrayList<Comments>> {
    override fun invoke(response: ResponseData<java.util.ArrayList<Comments>>): ResponseData<java.util.ArrayList<Comments>> {
        return response
    }
}
