/*
 * Pairs read-only radar data with a type string given at construction.
 */
package me.brilelia.blip.eventbus

import me.brilelia.blip.model.RadarsData

class RadarDetailEvent(val data : RadarsData, val type : String)
