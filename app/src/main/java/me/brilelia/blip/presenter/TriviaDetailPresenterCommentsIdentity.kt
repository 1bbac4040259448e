/*
 * Gives back the same Comments list response it is given, and being an object, one instance serves
 * all callers.
 */
package me.brilelia.blip.presenter

import java.util.ArrayList

import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.ResponseData

object TriviaDetailPresenterCommentsIdentity : (ResponseData<ArrayList<Comments>>) -> ResponseData<ArrayList<Comments>> by ({ it })
