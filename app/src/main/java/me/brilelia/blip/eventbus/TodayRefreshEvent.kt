/*
 * Holds no values, so only its class type tells it apart.
 */
package me.brilelia.blip.eventbus

class TodayRefreshEvent
