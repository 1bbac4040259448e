/*
 * Holds the values carried by a deep link, such as its parameter, URI and identifiers, with
 * defaults of -1, 0 or empty where unset.
 */
package me.brilelia.blip.model

import android.net.Uri

data class DeepLinkData(
    var param: String?,
    var uri: Uri?,
    var idType: Int = -1,
    var idHash: String,
    var id: Long,
    var resultCode: Int,
    var unitId: Int = 0,
    var timeInMillis: Long = 0,
    var section: Int = -1,
    var namespace: Int = -1,
    var subscribeType: String = "",
    var keyword: String = "",
    var fanLogChallenge: FanLogChallenge? = null,
    var url: String = ""
)
