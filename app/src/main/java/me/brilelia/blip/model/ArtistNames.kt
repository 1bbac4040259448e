package me.brilelia.blip.model

/**
 * The entries stored in Hawk under "artistNames" are ArtistNamesData; some screens name them so.
 */
typealias ArtistNames = ArtistNamesData
