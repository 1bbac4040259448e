/*
 * Passes a TranslationText list response through unchanged, leaving each element's fields,
 * namespace included, as they arrived.
 */
package me.brilelia.blip.presenter

import java.util.ArrayList

import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.TranslationText

object TriviaDetailPresenterContentTranslateIdentity : (ResponseData<ArrayList<TranslationText>>) -> ResponseData<ArrayList<TranslationText>> by ({ it })
