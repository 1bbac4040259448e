/*
 * Holds one mutable, nullable action string that defaults to empty.
 */
package me.brilelia.blip.model

/**
 * Omitting action gives an empty string, but null can still be assigned.
 */
data class MarketData(var action : String? = "")
