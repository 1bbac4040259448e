/*
 * Bundles an optional image and a following count that defaults to 0 with non-null lists of info,
 * links, albums, collections, badges and trivia.
 */
package me.brilelia.blip.model

data class ArtistsData(
    var image:Image?,
    var followingCount:Int? = 0,
    var artistInfo: ArrayList<ArtistInfoItemParent>,
    var links: ArrayList<Link>,
    var albums: ArrayList<Album>,
    var collections:   ArrayList<CollectionsData>,
    var badges: ArrayList<BadgeParent>,
    var tmi: ArrayList<TriviaData>,
    var quotation: ArrayList<TriviaData>
)
