/*
 * Holds nothing, so its class type is the only thing it conveys.
 */
package me.brilelia.blip.eventbus

class TriviaRefreshEvent
