/*
 * Empty class without fields, so its type is the entire message.
 */
package me.brilelia.blip.eventbus

class TriviaDetailRefreshEvent
