/* Stand-in for the Kakao SDK (com.kakao.sdk), which the registry does not serve. Kakao's servers cannot be
   reached here: a login answers that no Kakao account signed in, and a share or upload records nothing. */
package com.kakao.sdk.user.model

data class User(val id: Long?, val kakaoAccount: Account?, val properties: Map<String, String>?)

data class Account(val email: String?, val ageRange: String?, val gender: String?, val birthday: String?)
