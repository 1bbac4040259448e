/*
 * One result holding translated text and detected source language, both nullable.
 */
package me.brilelia.blip.model

data class Translation(
    var translatedText: String?,
    var detectedSourceLanguage: String?
)
