/*
 * Wraps one read-only trivia data object given at construction.
 */
package me.brilelia.blip.eventbus

import me.brilelia.blip.model.TriviaData

class TriviaDetailEvent(val data : TriviaData)
