package me.brilelia.blip.model

/**
 * A page of a user's collections with the user's total collection count.
 */
data class MyCollectionsData(
    var collectionCount: Int? = null,
    var collections: ArrayList<CollectionsData?> = ArrayList()
)
