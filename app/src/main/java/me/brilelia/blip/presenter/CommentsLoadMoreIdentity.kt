/*
 * Singleton function that passes a comments-list response through untouched.
 */
package me.brilelia.blip.presenter

import java.util.ArrayList

import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.ResponseData

/** object값을 그대로 리턴하는 함수 */
internal object CommentsLoadMoreIdentity : (ResponseData<ArrayList<Comments>>) -> ResponseData<ArrayList<Comments>> {

    /**
     * Returns the same instance; the list is not copied.
     */
    override fun invoke(it: ResponseData<ArrayList<Comments>>) = it

}
