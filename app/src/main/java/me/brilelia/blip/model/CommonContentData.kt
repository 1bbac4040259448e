/*
 * Bundles the artist name entries with the banner list; both lists are non-null and replaceable.
 */
package me.brilelia.blip.model

import java.util.ArrayList

data class CommonContentData (
        var artistNamesData: ArrayList<ArtistNamesData>,
        var bannerList: ArrayList<Banner>
)
