/*
 * Single no-argument callback; TriviaClickListener declares a method with this same signature.
 */
package me.brilelia.blip.listener

interface TriviaEmptyClickListener {
    fun triviaEmptyItemClick()
}
