/*
 * Maps any Throwable to a RevisionData holding a new empty list, and discards the error.
 */
package me.brilelia.blip.util

import me.brilelia.blip.model.RevisionData

internal object ForegroundApiRevisionError : (Throwable) -> RevisionData {
    override fun invoke(it: Throwable): RevisionData {
        return RevisionData(arrayListOf())
    }
}
