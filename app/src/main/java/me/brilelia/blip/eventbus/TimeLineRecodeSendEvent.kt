/*
 * Empty class with no fields, so only its type carries meaning.
 */
package me.brilelia.blip.eventbus

class TimeLineRecodeSendEvent
