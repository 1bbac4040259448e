/*
 * Carries no data, so only its class type tells this signal apart.
 */
package me.brilelia.blip.eventbus

class ProfileModifyEvent
