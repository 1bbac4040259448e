/*
 * Orders FolderImageUri values by their folder field alone, so two images in the same folder
 * compare as equal.
 */
package me.brilelia.blip.view

import me.brilelia.blip.model.FolderImageUri

internal object TopicAOrBImageFolderComparator : (FolderImageUri, FolderImageUri) -> Int {
    override fun invoke(folderImageUri1: FolderImageUri, folderImageUri2: FolderImageUri) =
        folderImageUri1.folder.compareTo(folderImageUri2.folder)
}
