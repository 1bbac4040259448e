/*
 * Lists alarm tabs as selectable titles, each bound from an AlarmTab, and reports taps by the
 * tab's type through the AlarmTabListener given at construction. All rows use one layout.
 * Selection is read from each item's isSelect, so the owner moves the selection by submitting a
 * new list in which those flags have changed.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemAlarmTabBinding
import me.brilelia.blip.listener.AlarmTabListener
import me.brilelia.blip.model.AlarmTab

class AlarmTabAdapter(val listener: AlarmTabListener)
    : ListAdapter<AlarmTab,RecyclerView.ViewHolder>(diff)
{

    companion object {
        val diff=object :DiffUtil.ItemCallback<AlarmTab>(){
            // Items match by id and contents match by equals, so a tab whose isSelect flips keeps
            // its row and is only rebound.
            override fun areItemsTheSame(oldItem: AlarmTab,
                                         newItem: AlarmTab): Boolean {
                return oldItem.id==newItem.id
            }

            override fun areContentsTheSame(oldItem: AlarmTab,
                                            newItem: AlarmTab): Boolean {
                return oldItem==newItem
            }

        }
    }




    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): RecyclerView.ViewHolder {
       val binding=ItemAlarmTabBinding.inflate(LayoutInflater.from(parent.context),
       parent,false)
        return TabViewHolder(binding,listener);
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder,
                                  position: Int) {
       if(holder is TabViewHolder){

            val item=getItem(position)
            holder.bind(item)
        }
    }
    class TabViewHolder(val binding: ItemAlarmTabBinding,
                        val listener: AlarmTabListener)
        :RecyclerView.ViewHolder(binding.root)
    {
        fun bind(
            item: AlarmTab
        ) {
            binding.root.isSelected=item.isSelect
            binding.tvTitle.setText(item.title)
            // The same isSelect flag drives both the root's selected state and the text color, so
            // the two stay in step on every bind.
            val color=if (item.isSelect)R.color.colorWhite else R.color.colorGray30
            binding.tvTitle.setTextColor(ContextCompat.getColor(binding.root.context,color));
            // The click handler is set again on each bind, so a recycled row reports the type of
            // the tab it now shows.
            binding.root.setOnClickListener {
                listener.tabClick(item.type)
            }
        }
    }

}
