/*
 * Groups unit and artist ids and a name with nullable name lists, member lists and an image.
 */
package me.brilelia.blip.model

import java.util.ArrayList

data class ArtistNamesData(
    var unitId: Int,
    var artistId: Int,
    var blipName: String,
    var names: ArrayList<Names>?,
    var members: ArrayList<Member>?,
    var image: Image?
)
