package me.brilelia.blip.model

/**
 * The entries stored in Hawk under "artistNames" are ArtistNamesData; the trivia share card names
 * them so.
 */
typealias ArtistIdNameItem = ArtistNamesData
