/*
 * Empty class with no properties, so its type is the only content.
 */
package me.brilelia.blip.eventbus

class TodayTooltipShow
