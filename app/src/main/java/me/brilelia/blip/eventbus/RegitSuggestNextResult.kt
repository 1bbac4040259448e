/*
 * Holds one read-only move flag that must be passed at construction.
 */
package me.brilelia.blip.eventbus

class RegitSuggestNextResult(val move : Boolean)
