/*
 * Holds an account's profile, token, roles, authentication and subscriptions. Only id is required.
 * Other fields default to empty, zero or null values.
 */
package me.brilelia.blip.model

data class LoginData(
    var id: String,
    var nickname: String? = "",
    var email: String? = "",
    var gender: String? = "",
    var birthYear: Int? = 0,
    var accountToken: String? = "",
    var regState: Int? = 0,
    var roles: ArrayList<String>? = arrayListOf(),
    var authentication: Authentication? = null,
    var subscriptions: ArrayList<Subscription>? = null,
    var testerType: Int = 0,
    var countryCode: String? = "",
    var languageCode: String? = "",
    var phoneNumber: String? = ""
)
