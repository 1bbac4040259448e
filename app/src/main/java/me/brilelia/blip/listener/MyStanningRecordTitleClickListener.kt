/*
 * A single parameterless callback; the event carries no payload to the handler.
 */
package me.brilelia.blip.listener

interface MyStanningRecordTitleClickListener {
    fun stanningRecordTitleItemClick()
}
