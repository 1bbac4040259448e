/*
 * Reports any response to the callback as code 200, ignoring its content.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ResponseData

class PutActionLinkSuccess(private val callback: (Int) -> (Unit)) : (ResponseData<Any>) -> Unit {
    override fun invoke(data: ResponseData<Any>) = callback(200)
}
