/*
 * Wraps one nullable message string, with no parceling support.
 */
package me.brilelia.blip.model

data class MessageData(
    var message: String?
)
