/*
 * Holds a single URL that may be null, with no parcel support.
 */
package me.brilelia.blip.model

data class ShareData(
    var url: String?
){
}
