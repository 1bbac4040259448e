/*
 * Orders FolderImageUri values by their folder field, using that field's natural compareTo.
 */
package me.brilelia.blip.view

import me.brilelia.blip.model.FolderImageUri

internal object CollectionCoverImageFolderComparator : (FolderImageUri, FolderImageUri) -> Int {
    override fun invoke(o1: FolderImageUri, o2: FolderImageUri): Int =
        o1.folder.compareTo(o2.folder)
}
