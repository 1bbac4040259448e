/*
 * Returns a comments-list response untouched; because the object holds no state, one shared
 * instance can serve any number of callers.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.ResponseData

private object SameCommentsResponse : (ResponseData<ArrayList<Comments>>) -> ResponseData<ArrayList<Comments>> {
    override fun invoke(response: ResponseData<java.util.ArrayList<Comments>>): ResponseData<java.util.ArrayList<Comments>> {
        return response
    }
}
