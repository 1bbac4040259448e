package me.brilelia.blip.model

/**
 * Marker handed to the timeline adapter's constructor for the official artist's feed; it carries
 * no data of its own.
 */
class OfficialArtist
