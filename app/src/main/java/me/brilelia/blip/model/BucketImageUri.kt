/*
 * Holds folder names, per-folder image groups and one combined image list.
 */
package me.brilelia.blip.model

import java.util.ArrayList

data class BucketImageUri(
    var folderList : ArrayList<String>,
    var folderImageList : ArrayList<FolderImageUri>,
    var totalImageList : ArrayList<Image>
)
