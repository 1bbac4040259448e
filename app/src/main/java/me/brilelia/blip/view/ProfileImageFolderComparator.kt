/*
 * Orders FolderImageUri values by folder alone; entries sharing a folder compare as equal.
 */
package me.brilelia.blip.view

import me.brilelia.blip.model.FolderImageUri

object ProfileImageFolderComparator : (FolderImageUri, FolderImageUri) -> Int {

    override fun invoke(p1: FolderImageUri, p2: FolderImageUri): Int {
        return p1.folder.compareTo(p2.folder)
    }

}
