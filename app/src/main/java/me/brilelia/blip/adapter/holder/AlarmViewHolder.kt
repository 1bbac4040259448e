/*
 * Binds one notification row. It decides whether a date header goes above the row by comparing the
 * item's day with the previous item's day and with today. It loads the icon, shows the title and
 * body in original or translated form, and marks unread rows through the selected state. Both
 * click handlers read data, so onBind must run before any click arrives.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Date
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemAlarmBinding
import me.brilelia.blip.listener.AlarmClickListener
import me.brilelia.blip.model.NotificationsData
import me.brilelia.blip.util.getContentAlarmDateConvert
import me.brilelia.blip.util.getContentDateConvert
import me.brilelia.blip.util.getTranslateText
import me.brilelia.blip.util.loadImage
import me.brilelia.blip.util.loadImageSizeWidthList
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.util.thumb150

class AlarmViewHolder(private val binding: ItemAlarmBinding,
                      val listener: AlarmClickListener): RecyclerView.ViewHolder(binding.root){

    var positionIdx: Int = 0
    lateinit var data: NotificationsData

    init {
        itemView.setOnBlockClick {
            // The model itself is marked read here, so the next bind leaves clMain unselected.
            data.isRead = true
            listener.alarmItemClick(data.id)
        }

        binding.vTranslate.setOnClickListener {
            listener.alarmTranslateItemClick(data.id)
        }

    }

    fun onBind(item: NotificationsData, position: Int, beforeData: Date?){

        var today = Date()

        var time = today.time / 1000
        var pushTime = (item.regDate?: Date()).time / 1000

        // Whole calendar dates and minute-of-hour fields are compared. For example, now
        // on the 3rd with an item from the 2nd gives toDayValue 1, which shows the "yesterday"
        // header.
        var sdfDay =SimpleDateFormat("yyyyMMdd")
        var sdfMin =SimpleDateFormat("mm")

        var day = sdfDay.format(item.regDate?:  Date())
        var min = sdfMin.format(item.regDate?:  Date())

        // With no previous item, now is used, so beforeDay equals today's date.
        var beforeDay = sdfDay.format(beforeData?: Date())

        var toDay = sdfDay.format(today)
        // Both dates are parsed back to local midnight, and the gap is rounded to whole days. A
        // 23-hour day gives 82,800,000 / 86,400,000 = 0.96, which rounds to 1.
        var toDayValue = Math.round(((sdfDay.parse(toDay)?.time ?: 0L) - (sdfDay.parse(day)?.time ?: 0L)) / 86400000.0).toInt()

        var toDateMin = sdfMin.format(today)
        // Only minute-of-hour fields are compared. Now at minute 40 with an item at minute 10
        // gives 30.
        var toDayMinValue = (toDateMin.toIntOrNull()?: 0) - (min.toIntOrNull() ?: 0)

        if(position == 0 && toDayValue ==0){
            binding.dataLay.root.visibility = View.VISIBLE
            binding.dataLay.tvSeporateDate.text = binding.root.context.getString(R.string.notification_today_list)
        }else if(day != beforeDay && toDayValue ==1){
            binding.dataLay.root.visibility = View.VISIBLE
            binding.dataLay.tvSeporateDate.text = binding.root.context.getString(R.string.notification_yesterday_list)
        }else if(day != beforeDay && (toDayValue > 1 || toDayMinValue > 1)){
            binding.dataLay.root.visibility = View.VISIBLE
            binding.dataLay.tvSeporateDate.text =  getContentAlarmDateConvert(item.regDate, itemView.context)
        }else{
            binding.dataLay.root.visibility = View.GONE
        }


        positionIdx = position
        data = item

        // Icons whose path contains either listed image host use the width-sized loader with 320;
        // all others use the plain loader.
        if((item.icon?.path ?: "").isNotEmpty() && ((item.icon?.path ?: "").contains("image.sample-host.example")
                    || (item.icon?.path?: "").contains("image-dev.sample-host.example")) ){
            binding.ivMain.loadImageSizeWidthList(item.icon, thumb150(), thumb150(), 320)

        }else{
            binding.ivMain.loadImage(item.icon, thumb150(), thumb150())
        }


        binding.clMain.isSelected = !item.isRead

        binding.tvTitle.setTextEmptyCheck(getTranslateText(item.isTranslate, item.titleTranslate, item.title), "", false)
        binding.tvDesc.setTextEmptyCheck(getTranslateText(item.isTranslate, item.bodyTranslate, item.body), "", false)
        binding.tvDate.text = item.regDate.getContentDateConvert(itemView.context)

        binding.ivTranslate.isSelected = item.isTranslate

    }

}
