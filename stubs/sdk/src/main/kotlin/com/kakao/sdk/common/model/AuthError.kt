/* Stand-in for the Kakao SDK (com.kakao.sdk), which the registry does not serve. Kakao's servers cannot be
   reached here: a login answers that no Kakao account signed in, and a share or upload records nothing. */
package com.kakao.sdk.common.model

/** A failed login, with the HTTP status the Kakao auth server would have answered. */
class AuthError(val statusCode: Int, override val message: String) : RuntimeException(message)
