/*
 * Callback that receives a verification code extracted from an incoming SMS.
 */
package me.brilelia.blip.view.chat

interface SmsListener {
    fun success(code: String)
}
