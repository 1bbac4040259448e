/*
 * Shows a list of media items as one kind of RecyclerView row. Each item and its position go to a
 * view holder that reports clicks through the shared listener.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.adapter.holder.TopicTalkImageAllViewHolder
import me.brilelia.blip.databinding.ItemTopicTalkImageAllBinding
import me.brilelia.blip.listener.TopicTalkImageAllClickListener
import me.brilelia.blip.model.Media

class TopicTalkImageAllAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Both fields must be assigned before the RecyclerView asks for the item count or creates
     * holders. Reading either one earlier throws an uninitialized property error.
     */
    lateinit var list: ArrayList<Media>
    lateinit var listener : TopicTalkImageAllClickListener

    //아이템 뷰 타입 지정 및 종류 지정
    companion object{
        const val TYPE_IMAGE =1
    }

    /**
     * The view type is ignored, and every holder gets the same listener instance.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        TopicTalkImageAllViewHolder(ItemTopicTalkImageAllBinding.inflate(LayoutInflater.from(parent.context),parent,false),listener)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder){
            is TopicTalkImageAllViewHolder -> {
                holder.onBind(list[position],position)
            }
        }
    }

    override fun getItemCount() = list.size

    override fun getItemViewType(position: Int): Int {
        return TYPE_IMAGE
    }

}
