/*
 * Empty marker class that carries no data beyond its own type.
 */
package me.brilelia.blip.eventbus

class TodayOnBoardingEvent
