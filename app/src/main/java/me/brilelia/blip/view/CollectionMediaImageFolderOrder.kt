/*
 * Orders FolderImageUri values by their folder field, using its natural compareTo.
 */
package me.brilelia.blip.view

import me.brilelia.blip.model.FolderImageUri

object CollectionMediaImageFolderOrder : (FolderImageUri, FolderImageUri) -> Int
{
    override fun invoke(o1: FolderImageUri, o2: FolderImageUri):Int
    = o1.folder.compareTo(o2.folder)
}
