/*
 * Carries a nullable uri String, so any receiver must handle a null value.
 */
package me.brilelia.blip.eventbus

class DeepLinkDataEvent(val uri: String?)
