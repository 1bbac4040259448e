/*
 * Returns the response holding an ArrayList of Comments unchanged, and the list itself is not
 * touched.
 */
package me.brilelia.blip.presenter

import java.util.ArrayList

import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.ResponseData

object TriviaDetailPresenterCommentsChildrenIdentity : (ResponseData<ArrayList<Comments>>) -> ResponseData<ArrayList<Comments>> by ({ it })
