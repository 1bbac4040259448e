/*
 * Shows archive filters as text rows from a plain list, which the owner assigns along with the
 * click listener before the adapter is used. There is no diffing, so replacing or editing the list
 * needs a matching notify call before the rows refresh.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.adapter.holder.ArchiveViewHolder
import me.brilelia.blip.databinding.ItemTopicTextBinding
import me.brilelia.blip.listener.ArchiveGroupClickListener
import me.brilelia.blip.model.ArchiveFilter

class ArchiveGroupAdapter :RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    companion object{
        const val TYPE_TEXT=1
    }
    lateinit var list: ArrayList<ArchiveFilter>
    lateinit var listener: ArchiveGroupClickListener

    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): RecyclerView.ViewHolder {
    val view=ItemTopicTextBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        // Every row uses the same text layout and the shared listener.
        return ArchiveViewHolder(view,listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder,
                                  position: Int) {
       if(holder is ArchiveViewHolder){
           val item=list[position]
           holder.onBind(item,position)
       }
    }

    /**
     * Reads list directly, so it throws if called before list is assigned.
     */
    override fun getItemCount(): Int {
        return list.size

    }
    override fun getItemViewType(position: Int): Int {
    return TYPE_TEXT
    }

}
