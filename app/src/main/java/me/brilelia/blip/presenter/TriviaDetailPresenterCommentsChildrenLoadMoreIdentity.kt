/*
 * Identity function over a Comments list response, so whatever data it carries, including an empty
 * list, passes through as received.
 */
package me.brilelia.blip.presenter

import java.util.ArrayList

import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.ResponseData

object TriviaDetailPresenterCommentsChildrenLoadMoreIdentity : (ResponseData<ArrayList<Comments>>) -> ResponseData<ArrayList<Comments>> by ({ it })
