/*
 * Lets DiffUtil match upload entries by file name and redraw a matched row only when the whole
 * entry differs.
 */
package me.brilelia.blip.adapter

import androidx.recyclerview.widget.DiffUtil

import me.brilelia.blip.model.UploadMediaImageReq

class InquiryDiff : DiffUtil.ItemCallback<UploadMediaImageReq>() {
    override fun areItemsTheSame(
        oldItem: UploadMediaImageReq,
        newItem: UploadMediaImageReq
    ): Boolean {
        // Two entries with the same fileName count as one row, so duplicate file names would be
        // treated as the same item.
        return oldItem.fileName == newItem.fileName
    }

    override fun areContentsTheSame(
        oldItem: UploadMediaImageReq,
        newItem: UploadMediaImageReq
    ): Boolean {
        return oldItem == newItem
    }
}
