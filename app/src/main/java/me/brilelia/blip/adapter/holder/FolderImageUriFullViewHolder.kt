/*
 * Loads a thumbnail sized by thumb150 for a device image, preferring an earlier edit of the same
 * image. When its URI matches an entry in the sticker edit list, the sticker-drawn URI is shown,
 * otherwise the cropped URI, otherwise the original URI. Images without a URI go through loadImage
 * instead.
 */
package me.brilelia.blip.adapter.holder

import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemFolderImageFullBinding
import me.brilelia.blip.listener.FolderImageClickListener
import me.brilelia.blip.model.DeviceImageUri
import me.brilelia.blip.model.StickerEditImage
import me.brilelia.blip.util.loadImage
import me.brilelia.blip.util.loadUri
import me.brilelia.blip.util.thumb150

class FolderImageUriFullViewHolder(
    private val binding: ItemFolderImageFullBinding,
    val listener: FolderImageClickListener
) : RecyclerView.ViewHolder(binding.root) {

    fun onBind(item: DeviceImageUri, holderStickerEditImageList: ArrayList<StickerEditImage>) {
        if (item.image.imageUri != null) {

            var cropUri: Uri? = null

            // 스티커 편집 이미지리스트에 있는지 체크후 있으면 스티커이미지, 스티커가 없으면 크랍
            for (sei in holderStickerEditImageList) {
                if (item.image.imageUri == sei.imageUri) {
                    cropUri = if (sei.stickerImageUri != null) {
                        // 스티커 그려진 이미지
                        sei.stickerImageUri
                    } else {
                        // 크랍
                        sei.cropImageUri
                    }

                    break
                }else{
                    continue
                }
            }

            // A null here means either no match or a match with neither a sticker nor a crop URI;
            // both cases show the original image.
            if (cropUri != null) {
                // 이전에 스티커 이미지 편집한 이미지일경우
                binding.ivMain.loadUri(cropUri, thumb150(), thumb150())
            }else{
                binding.ivMain.loadUri(item.image.imageUri, thumb150(), thumb150())
            }


        } else {
            binding.ivMain.loadImage(item.image, thumb150(), thumb150())
        }
    }
}
