/*
 * Wraps a single mutable search string with no checks on its value.
 */
package me.brilelia.blip.eventbus

class SearchEvent(var search: String)
