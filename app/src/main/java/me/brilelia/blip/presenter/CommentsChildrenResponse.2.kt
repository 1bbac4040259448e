/*
 * Hands a response carrying an ArrayList of Comments straight back; java.util.ArrayList and
 * Kotlin's ArrayList are the same type, so the signatures match.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.ResponseData

private object CommentsChildrenPassthrough : (ResponseData<ArrayList<Comments>>) -> ResponseData<ArrayList<Comments>> {
    override fun invoke(response: ResponseData<java.util.ArrayList<Comments>>): ResponseData<java.util.ArrayList<Comments>> {
        return response
    }
}
