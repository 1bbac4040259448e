/*
 * Shows one attached image in the inquiry upload list, loaded center-cropped with Glide from the
 * item's image URI. Taps on the cancel icon are passed to the listener together with that item.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemInquiryUploadBinding
import me.brilelia.blip.model.UploadMediaImageReq
import me.brilelia.blip.util.GlideApp

//1:1문의 - 바로가기 - 파일 첨부 업로드
/**
 * [InquiryUploadViewHolder] : 1:1문의 - 바로가기 - 파일 첨부 업로드
 */
class InquiryUploadViewHolder(private val binding: ItemInquiryUploadBinding, private val inquiryUploadClickListener: InquiryUploadClickListener) :
    RecyclerView.ViewHolder(binding.root) {

    fun onBind(item: UploadMediaImageReq) {
        with(binding) {
            // The click listener is set again on every bind so a recycled holder reports its
            // current item, not the one it showed before.
            ivCancel.setOnClickListener { inquiryUploadClickListener.onCancel(item) }
            GlideApp.with(binding.ivUploadImg.context).load(item.image.imageUri)
                    .centerCrop().into(binding.ivUploadImg)
        }
    }


    interface InquiryUploadClickListener {
        fun onCancel(item: UploadMediaImageReq)
    }

}
