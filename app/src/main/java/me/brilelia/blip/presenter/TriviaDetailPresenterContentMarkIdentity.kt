/*
 * Returns its ContentMarkData response argument unchanged by delegating to an identity lambda.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ContentMarkData
import me.brilelia.blip.model.ResponseData

object TriviaDetailPresenterContentMarkIdentity : (ResponseData<ContentMarkData>) -> ResponseData<ContentMarkData> by ({ it })
