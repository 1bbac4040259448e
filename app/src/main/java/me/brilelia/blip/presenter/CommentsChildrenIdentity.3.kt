/*
 * Returns the response that holds the comment list unchanged, and neither copies nor modifies the
 * list itself.
 */
package me.brilelia.blip.presenter

import java.util.ArrayList

import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.ResponseData

internal object CommentsChildrenIdentity : (ResponseData<ArrayList<Comments>>) -> ResponseData<ArrayList<Comments>> {
    override fun invoke(it: ResponseData<ArrayList<Comments>>) = it
}
