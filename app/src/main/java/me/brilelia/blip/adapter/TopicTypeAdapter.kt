/*
 * Binds a list of topic types to RecyclerView rows of one kind. Each holder receives its item, its
 * position and the shared click listener.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.adapter.holder.TopicTypeViewHolder
import me.brilelia.blip.databinding.ItemTopicTypeBinding
import me.brilelia.blip.listener.TopicTypeClickListener
import me.brilelia.blip.model.TopicType

class TopicTypeAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Both must be set before the adapter is used, because getItemCount and onCreateViewHolder
     * read them and an unset lateinit throws.
     */
    lateinit var list: ArrayList<TopicType>
    lateinit var listener:TopicTypeClickListener

    companion object{
        const val TYPE_ALL =1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        TopicTypeViewHolder(ItemTopicTypeBinding.inflate(LayoutInflater.from(parent.context),parent,false), listener)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder){
            is TopicTypeViewHolder ->{
                holder.onBind(list[position],position)
            }
        }
    }

    override fun getItemCount() = list.size

    /**
     * Every position reports the same type, so any holder can be reused for any row.
     */
    override fun getItemViewType(position: Int) = TYPE_ALL

}
