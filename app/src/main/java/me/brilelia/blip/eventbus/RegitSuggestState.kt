/*
 * Holds one read-only move flag, the same shape as RegitSuggestNextResult but a separate type.
 */
package me.brilelia.blip.eventbus

class RegitSuggestState(val move : Boolean)
