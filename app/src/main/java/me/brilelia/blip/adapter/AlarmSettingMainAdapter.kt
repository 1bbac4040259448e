/*
 * Shows alarm settings in a RecyclerView from one mixed list, where String entries become section
 * headers and Preferences entries become setting rows. getItemViewType picks the row type from the
 * item's class, onCreateViewHolder inflates the matching binding, and onBindViewHolder checks both
 * the holder type and the item type before binding. The owner sets the click listener and the
 * holderIsCommon flag on the adapter, and both are handed to the setting rows.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.adapter.holder.AlarmSettingEmptyViewHolder
import me.brilelia.blip.adapter.holder.AlarmSettingViewHolder
import me.brilelia.blip.databinding.ItemAlarmSettingBinding
import me.brilelia.blip.databinding.ItemAlarmSettingEmptyBinding
import me.brilelia.blip.databinding.ItemAlarmSettingSectionBinding
import me.brilelia.blip.listener.AlarmSettingClickListener
import me.brilelia.blip.model.Preferences

class AlarmSettingMainAdapter :
    ListAdapter<Any, RecyclerView.ViewHolder>(diff)
{
    companion object {
        const val TYPE_EMPTY = 1
        const val TYPE_SETTING = 2
        const val TYPE_SECTION = 3


        /**
         * Identity and content both use equals, so two entries count as the same item exactly when
         * they are equal. As a result, areContentsTheSame returns true for every pair that reaches
         * it, and no row is reported as changed in place.
         */
        val diff = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(
                oldItem: Any,
                newItem: Any
            ): Boolean {
                return oldItem == newItem
            }
            override fun areContentsTheSame(
                oldItem: Any,
                newItem: Any
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * Must be assigned before the first setting row is created, because onCreateViewHolder passes
     * it to each AlarmSettingViewHolder and reading it unset throws.
     */
    lateinit var listener:AlarmSettingClickListener

    /**
     * Passed unchanged to every setting row when it is bound, so changing it only affects rows
     * bound afterwards.
     */
    var holderIsCommon=false
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
       val viewHolder=when(viewType){
           TYPE_EMPTY->{
               AlarmSettingEmptyViewHolder(ItemAlarmSettingEmptyBinding.inflate(LayoutInflater.from(
                   parent.context),parent,false))
           }
           TYPE_SECTION->{
               AlarmSettingSection(ItemAlarmSettingSectionBinding.inflate(LayoutInflater.from(
                   parent.context),parent,false))
           }
           else->{
               AlarmSettingViewHolder(ItemAlarmSettingBinding.inflate(LayoutInflater.from(
                   parent.context),parent,false),
               listener)
           }
       }
        return viewHolder
    }
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        when(holder) {
            is AlarmSettingSection -> {
                val aHolder = holder
                val item = getItem(position)
                if (item is String) {
                    aHolder.bind(item)
                }
            }
            is AlarmSettingEmptyViewHolder->{
                val eHolder=holder
                eHolder.onBind()
            }
            is AlarmSettingViewHolder ->{
                val aHolder=holder
                val item=getItem(position)
                // A row whose item is not Preferences is not rebound and keeps whatever the
                // recycled holder showed before.
                if(item is Preferences)
                aHolder.onBind(item,position,holderIsCommon)
            }

        }
    }


    /**
     * Strings map to section headers, and every other item maps to a setting row.
     */
    override fun getItemViewType(position: Int): Int {
        return when(getItem(position)){
            is String-> TYPE_SECTION
            else->TYPE_SETTING
        }

    }
    /**
     * Header row that shows only the section title text.
     */
    class AlarmSettingSection(val binding: ItemAlarmSettingSectionBinding):RecyclerView.ViewHolder(binding.root){
        fun bind(string: String) {
            binding.tvCommonAlarmTitle.text=string
        }

    }

}
