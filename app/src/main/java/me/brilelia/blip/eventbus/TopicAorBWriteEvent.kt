/*
 * Carries no fields, so the class type alone identifies this signal.
 */
package me.brilelia.blip.eventbus

class TopicAorBWriteEvent
