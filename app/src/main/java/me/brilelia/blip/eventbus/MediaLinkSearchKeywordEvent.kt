/*
 * Event object carrying one keyword string, fixed at construction.
 */
package me.brilelia.blip.eventbus

class MediaLinkSearchKeywordEvent (val keyword: String)
