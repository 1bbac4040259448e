/*
 * Binds one music-chart entry on a share card: the source service icon, the current rank with a
 * suffix for the language, and one of four movement indicators (new, up, down or same) or none.
 * Null rank fields count as 0. A 0 in either rank marks the entry as a dash, which hides every
 * indicator unless the entry is new.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemShareCardMusicRankingBinding
import me.brilelia.blip.listener.ShareCardMusicRankingClickListener
import me.brilelia.blip.model.TodayChartRank
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.util.setTodayMusicRankingServiceCommonSourceIcon

class ShareCardMusicRankingViewHolder(
    private val binding: ItemShareCardMusicRankingBinding,
    val listener: ShareCardMusicRankingClickListener
) :
    RecyclerView.ViewHolder(binding.root) {
    var positionIdx: Int = 0

    fun onBind(item: TodayChartRank) {
        with(binding) {
            val sourceId = item.sourceId ?: 0
            setTodayMusicRankingServiceCommonSourceIcon(sourceId, ivService, itemView.context)

            var nowRank = item.rank ?: 0
            var oldRank = item.oldRank ?: 0
            var isDash = (nowRank == 0)
            if (oldRank == 0) {
                isDash = true
            }

            // English adds an ordinal suffix, Korean and Japanese each append one fixed character,
            // and any other language shows the bare number.
            var tvRankInfo = nowRank.toString()
            when (getLanguage()) {
                "en" -> {
                    // Worked cases: 112 gives 12, which takes th, so 112th. 23 ends in 3, so 23rd.
                    // 101 gives 1, so 101st. A missing rank of 0 becomes 0th.
                    var lastTwoDigits = nowRank % 100
                    var strRank = lastTwoDigits.toString()
                    tvRankInfo += when (lastTwoDigits) {
                        11, 12, 13 -> {
                            //11, 12, 13은 th
                            "th"
                        }
                        else -> {
                            var rankNum = strRank.substring(strRank.length - 1, strRank.length)
                            //1=st 2=nd 3=rd 4~9=th
                            when (rankNum) {
                                "1" -> "st"
                                "2" -> "nd"
                                "3" -> "rd"
                                else -> "th"
                            }
                        }
                    }
                }
                "ko" -> {
                    tvRankInfo += "\uc704"
                }
                "ja" -> {
                    tvRankInfo += "\u4f4d"
                }
            }
            tvNowRank.text = tvRankInfo

            // For a dashed item that isn't new, every indicator view is hidden.
            if (!isDash || item.isNew == true) {
                // isNew takes priority over both a dash and any rank change.
                if (item.isNew == true) {
                    //NEW
                    tvNew.visibility = View.VISIBLE
                    clRankUp.visibility = View.GONE
                    clRankDown.visibility = View.GONE
                    clRankSame.visibility = View.GONE
                } else {
                    tvNew.visibility = View.GONE
                    // A positive value means the entry climbed. Old 5 and now 2 give 3, shown as
                    // up. Old 2 and now 5 give -3, shown as 3 down.
                    var rankUpDown = oldRank - nowRank
                    if (rankUpDown > 0) {
                        //UP
                        clRankUp.visibility = View.VISIBLE
                        clRankDown.visibility = View.GONE
                        clRankSame.visibility = View.GONE
                        tvUp.text = rankUpDown.toString()
                    } else if (rankUpDown < 0) {
                        //DOWN
                        clRankUp.visibility = View.GONE
                        clRankDown.visibility = View.VISIBLE
                        clRankSame.visibility = View.GONE
                        tvDown.text = (rankUpDown * -1).toString()
                    } else {
                        //SAME
                        tvNew.visibility = View.GONE
                        clRankUp.visibility = View.GONE
                        clRankDown.visibility = View.GONE
                        clRankSame.visibility = View.VISIBLE
                    }
                }
            } else {
                tvNew.visibility = View.GONE
                clRankUp.visibility = View.GONE
                clRankDown.visibility = View.GONE
                clRankSame.visibility = View.GONE
            }
        }
    }
}
