/*
 * Holds a country code and a language code, both non-null.
 */
package me.brilelia.blip.model

data class LocalizationData(
        var countryCode : String,
        var languageCode : String
)
