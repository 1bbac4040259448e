/*
 * Maps any Throwable to a new empty TranslationText list, so a failure yields no translations.
 */
package me.brilelia.blip.presenter

import java.util.ArrayList

import me.brilelia.blip.model.TranslationText

object TriviaDetailPresenterContentTranslateCommonTranslateFailure : (Throwable) -> ArrayList<TranslationText> by ({ arrayListOf() })
