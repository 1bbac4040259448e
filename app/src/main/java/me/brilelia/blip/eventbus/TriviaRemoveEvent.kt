/*
 * Holds mutable trivia and unit ids with no validation of either.
 */
package me.brilelia.blip.eventbus

class TriviaRemoveEvent(var triviaId: Long, var unitId: Int)
