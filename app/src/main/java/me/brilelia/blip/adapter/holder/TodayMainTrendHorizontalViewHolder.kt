/*
 * Shows one trend section as either a single large card or two smaller cards, depending on how
 * many entries item.data holds. onBind keeps that list in dataList, picks the layout and fills
 * each visible card through onLoadImage. Taps send the listener only a card index and the fixed
 * "youtube" tag.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.databinding.ItemTodayMainTrendHorizontalBinding
import me.brilelia.blip.listener.RadarIssueClickListener
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.TodayTrend
import me.brilelia.blip.util.getTranslateText
import me.brilelia.blip.util.loadImageSize
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.util.thumb150

class TodayMainTrendHorizontalViewHolder(
    private val binding: ItemTodayMainTrendHorizontalBinding,
    private val radarIssueClickListener: RadarIssueClickListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set by onBind and read by onLoadImage, so it must be assigned before onLoadImage runs.
     */
    lateinit var dataList: ArrayList<RadarsData>

    init {
        // vMore and cl1 both report index 0, and cl2 reports index 1. These match entries 0 and 1,
        // which onBind places in the first and second card.
        binding.vMore.setOnBlockShortClick {
            radarIssueClickListener.radarIssueItemClick(0, "youtube")
        }
        binding.cl1.setOnBlockShortClick {
            radarIssueClickListener.radarIssueItemClick(0, "youtube")
        }
        binding.cl2.setOnBlockShortClick {
            radarIssueClickListener.radarIssueItemClick(1, "youtube")
        }
    }


    fun onBind(item: TodayTrend, holderContentTranslateTrend: ContentTranslate) {
        dataList = item.data
        binding.tvTitle.text = item.title
        // Only exactly one entry uses the single card. Any other size, for example 2 or 3, uses
        // the two-card layout and reads only entries 0 and 1.
        if (dataList.size == 1) {
            binding.cvMain.visibility = View.VISIBLE
            binding.clMore.visibility = View.GONE
            onLoadImage(0, binding.ivMain, binding.tvDesc, holderContentTranslateTrend)
            // A null author gives a null name here, and that null is passed to setTextEmptyCheck
            // as it is.
            binding.tvCannel.setTextEmptyCheck(dataList[0].author?.name, "", true)
        } else {
            binding.cvMain.visibility = View.GONE
            binding.clMore.visibility = View.VISIBLE
            onLoadImage(0, binding.ivMain1, binding.tvDesc1, holderContentTranslateTrend)
            onLoadImage(1, binding.ivMain2, binding.tvDesc2, holderContentTranslateTrend)
            binding.tvNickname1.setTextEmptyCheck(dataList[0].author?.name, "", true)
            binding.tvNickname2.setTextEmptyCheck(dataList[1].author?.name, "", true)
        }
    }


    /**
     * Fills one card from dataList[index]. The image is the first media's image at thumb150()
     * size. The text comes from the title if there is one, else from content, else it is empty.
     */
    private fun onLoadImage(
        index: Int, imageView: ImageView, textView: TextView, contentTranslate: ContentTranslate
    ) {
        val data = dataList[index]
        // An item without media clears both the image and the text, so nothing from an earlier
        // bind stays on this view.
        if (data.medias.size > 0) {
            val media = data.medias[0]
            imageView.loadImageSize(media.image, thumb150(), thumb150())
            // A non-empty title wins even when content is also set. Only the title goes through
            // getTranslateText, and content is always shown as stored.
            if (data.title.isNotEmpty()) {
                textView.text =
                    getTranslateText(contentTranslate.isTranslate, data.titleTranslate, data.title)
            } else if (data.content.isNotEmpty()) {
                textView.text = data.content
            } else {
                textView.text = ""
            }
        } else {
            imageView.setImageDrawable(null)
            textView.text = ""
        }
    }
}
