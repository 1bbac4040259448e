/*
 * Pairs an int type with an optional payload of any kind.
 */
package me.brilelia.blip.model

data class ArtistboardMainData(

    var type:Int,
    var data:Any? = null

)
