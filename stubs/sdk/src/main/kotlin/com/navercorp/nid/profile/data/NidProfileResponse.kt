/* Stand-in for the Naver login SDK (com.navercorp.nid), which the registry does not serve. Naver's servers
   cannot be reached here: a login is cancelled with no Naver account signed in, and nobody has a token. */
package com.navercorp.nid.profile.data

data class NidProfileResponse(val profile: NidProfile?)

data class NidProfile(val id: String?)
