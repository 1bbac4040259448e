/*
 * Holds two integers, type and index, in a data class with value equality.
 */
package me.brilelia.blip.model

data class RegexParser(
	var type: Int,
	var index: Int
)
