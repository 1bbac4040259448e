/*
 * Passes a response holding a list of strings through unchanged, as a singleton function.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ResponseData

/**
 * 응답 data 를 그대로 반환한다.
 */
internal object ContentTranslateDetailIdentity : (ResponseData<ArrayList<String>>) -> ResponseData<ArrayList<String>> {
    /**
     * Returns the same reference it receives.
     */
    override fun invoke(it: ResponseData<ArrayList<String>>) = it
}
