/*
 * Returns a response wrapping an ArrayList of String exactly as it was received.
 */
package me.brilelia.blip.presenter

import java.util.ArrayList

import me.brilelia.blip.model.ResponseData

object TriviaDetailPresenterContentTranslateDetailIdentity : (ResponseData<ArrayList<String>>) -> ResponseData<ArrayList<String>> by ({ it })
