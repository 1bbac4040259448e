/*
 * Wraps a non-null list of Revision entries as one data object.
 */
package me.brilelia.blip.model

import java.util.ArrayList

data class RevisionData(
        var revisions : ArrayList<Revision>
)
