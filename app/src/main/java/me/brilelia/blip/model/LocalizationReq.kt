/*
 * Country and language codes, matching LocalizationData field for field.
 */
package me.brilelia.blip.model

data class LocalizationReq(
        var countryCode : String,
        var languageCode : String
)
