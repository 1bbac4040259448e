/*
 * Holds no data at all, so only the object's type carries meaning.
 */
package me.brilelia.blip.eventbus

class CollectionDetailRefreshEvent
