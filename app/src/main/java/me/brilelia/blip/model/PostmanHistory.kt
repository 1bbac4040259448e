/*
 * Pairs a request URL with a date, both kept as plain strings.
 */
package me.brilelia.blip.model

data class PostmanHistory(
        var requestUrl: String,
        var date: String
)
