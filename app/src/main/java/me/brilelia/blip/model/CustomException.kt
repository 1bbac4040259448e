/*
 * An exception that carries only a message, which it passes straight to Exception.
 */
package me.brilelia.blip.model

class CustomException(message: String) : Exception(message)
