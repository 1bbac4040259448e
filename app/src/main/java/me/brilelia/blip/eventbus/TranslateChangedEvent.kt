/*
 * Carries no data, so only its class type marks this signal.
 */
package me.brilelia.blip.eventbus

class TranslateChangedEvent
