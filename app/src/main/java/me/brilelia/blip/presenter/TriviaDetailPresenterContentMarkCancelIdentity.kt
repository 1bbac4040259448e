/*
 * Passes a ContentMarkData response through untouched, and the object holds no fields.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ContentMarkData
import me.brilelia.blip.model.ResponseData

object TriviaDetailPresenterContentMarkCancelIdentity : (ResponseData<ContentMarkData>) -> ResponseData<ContentMarkData> by ({ it })
