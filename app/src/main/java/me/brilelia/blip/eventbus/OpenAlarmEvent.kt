/*
 * Stateless class with no fields or methods beyond those Any provides.
 */
package me.brilelia.blip.eventbus

class OpenAlarmEvent
