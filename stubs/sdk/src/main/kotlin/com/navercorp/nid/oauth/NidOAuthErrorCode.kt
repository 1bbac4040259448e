/* Stand-in for the Naver login SDK (com.navercorp.nid), which the registry does not serve. Naver's servers
   cannot be reached here: a login is cancelled with no Naver account signed in, and nobody has a token. */
package com.navercorp.nid.oauth

enum class NidOAuthErrorCode(val code: String) {
    NONE(""),
    CLIENT_USER_CANCEL("user_cancel")
}
