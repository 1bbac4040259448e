/*
 * Carries one read-only, non-null String page value, fixed at construction.
 */
package me.brilelia.blip.eventbus

class ContentMarkEvent (val page: String)
