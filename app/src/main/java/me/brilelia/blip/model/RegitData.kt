/*
 * Pairs a user id with a message string; neither field is nullable.
 */
package me.brilelia.blip.model

data class RegitData(
		var userId:String,
		var message: String
)
