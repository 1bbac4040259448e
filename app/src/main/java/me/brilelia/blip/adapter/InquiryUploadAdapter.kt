/*
 * Shows queued inquiry uploads through ListAdapter, so a new list given to submitList is diffed
 * with InquiryDiff and only changed rows are rebound. Every holder shares the click listener
 * passed in at construction.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.adapter.holder.InquiryUploadViewHolder
import me.brilelia.blip.databinding.ItemInquiryUploadBinding
import me.brilelia.blip.model.UploadMediaImageReq

class InquiryUploadAdapter(
    private val inquiryUploadClickListener: InquiryUploadViewHolder.InquiryUploadClickListener
) : ListAdapter<UploadMediaImageReq, RecyclerView.ViewHolder>(
    InquiryDiff()
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return InquiryUploadViewHolder(
            ItemInquiryUploadBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            inquiryUploadClickListener
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem reads from the list most recently applied by ListAdapter, not from any list held
        // by the caller.
        if(holder is InquiryUploadViewHolder) holder.onBind(getItem(position))
    }
}
