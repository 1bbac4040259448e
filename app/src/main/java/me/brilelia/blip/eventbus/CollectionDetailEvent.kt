/*
 * Holds one non-null CollectionsData reference, fixed when the object is constructed.
 */
package me.brilelia.blip.eventbus

import me.brilelia.blip.model.CollectionsData

class CollectionDetailEvent (val data: CollectionsData)
