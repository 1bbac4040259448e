/*
 * Holds a sign-in provider id, with a fixed integer code for each provider.
 */
package me.brilelia.blip.model

data class Authentication(var providerId: Int) {
    companion object {
        val TYPE_NAVER = 1
        val TYPE_KAKAO = 2
        val TYPE_FACEBOOK = 3
        val TYPE_GOOGlE = 4
        val TYPE_APPLE = 101
    }
}
