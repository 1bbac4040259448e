/*
 * Pairs an integer type code with an optional payload of any type.
 */
package me.brilelia.blip.model

data class RegitArtist(var type: Int, var data: Any? = null)
