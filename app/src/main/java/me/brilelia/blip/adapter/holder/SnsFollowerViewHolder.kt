/*
 * Binds one SnsFollower into a card that shows a title chosen by target id, a source icon, the
 * account name, the follower change with its period, the total follower count, and a rank with a
 * language-dependent suffix and movement arrow. The click listeners are attached once in init and
 * read positionIdx when a click happens, so each onBind must store its position before any click.
 * Text fields and indicator visibilities are reset at the start of each section. This keeps values
 * from an earlier bind off this recycled holder.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemSnsFollowerBinding
import me.brilelia.blip.listener.SnsFollowerClickListener
import me.brilelia.blip.model.SnsFollower
import me.brilelia.blip.util.getLaboratorySnsFollowerDuration
import me.brilelia.blip.util.setLaboratoryCommonSourceIcon
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.util.getNumberComma
import me.brilelia.blip.util.setViewWidth
import me.brilelia.blip.util.loadResId
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.setTextColorResId
import me.brilelia.blip.util.setTextEmptyCheck

class SnsFollowerViewHolder(
    private val binding: ItemSnsFollowerBinding
    , val listener: SnsFollowerClickListener
)
    : RecyclerView.ViewHolder(binding.root) {
    /**
     * This is 0 until the first onBind. After that it always holds the most recently bound
     * position, which is the value both click callbacks pass to the listener.
     */
    var positionIdx = 0

    init {
        // SNS팔로워
        binding.vMain.setOnBlockShortClick {
            listener.snsFollowerItemClick(positionIdx)
        }

        // SNS 전체보기
        binding.tvAllRank.setOnBlockShortClick {
            listener.snsFollowerItemMoreClick(positionIdx)
        }


    }

    fun onBind(item: SnsFollower, position: Int) {
        positionIdx = position

        // 가로 클리핑 로직
        0.9f.setViewWidth(
            itemView.context,
            binding.clParent
        )

        (binding.clParent.layoutParams as ViewGroup.MarginLayoutParams).run {
            // The first card gets a 15dp left inset and every card gets a 15dp right margin, so
            // cards are spaced 15dp apart and the row starts 15dp from the edge.
            setMargins(
                if (position == 0) {
                    val leftSpace = 15f.dp2px(itemView.context).toInt()
                    leftSpace
                } else 0,
                0,
                15f.dp2px(itemView.context).toInt(),
                0
            )
        }


        // Ids 3 and 4 use the daily_2 title, while 11 and 51 to 53 use daily_1. Any other id
        // leaves tvTitle with its previous text.
        when (item.targetId) {
            3
            -> {
                binding.tvTitle.text = itemView.context.getString(R.string.str_laboratory_sns_daily_2)
            }
            4
            -> {
                binding.tvTitle.text = itemView.context.getString(R.string.str_laboratory_sns_daily_2)
            }
            11
            -> {
                binding.tvTitle.text = itemView.context.getString(R.string.str_laboratory_sns_daily_1)
            }
            51,
            52,
            53
            -> {
                binding.tvTitle.text = itemView.context.getString(R.string.str_laboratory_sns_daily_1)
            }
        }
        // 소셜 아이콘 설정
        item.targetId.setLaboratoryCommonSourceIcon(binding.ivSocial, itemView.context)

        binding.tvName.setTextEmptyCheck(item.targetOwner?.account, "", true)
        // These are cleared first because the change section below only fills them when duration,
        // value and oldValue are all present.
        binding.tvCompareText.text = ""
        binding.tvCompareCount.text = ""

        // 변동 수 및 기간
        item.followers?.duration?.let {
            // The period text is set whenever a duration exists, even if the counts needed for the
            // change are missing.
            binding.tvCompareText.text = it.getLaboratorySnsFollowerDuration(itemView.context)
            item.followers?.value?.let { currentValue ->
                item.followers?.oldValue?.let { beforeValue ->
                    val compareValue = currentValue - beforeValue
                    // compareValue is value minus oldValue. For example, 1200 and 1000 give
                    // "+200". A negative result already carries its own minus sign, and zero
                    // blanks the count and replaces the period text with the "same" string.
                    if (compareValue > 0) {
                        binding.tvCompareCount.text = "+${compareValue.getNumberComma()}"
                    } else if (compareValue < 0) {
                        binding.tvCompareCount.text = compareValue.getNumberComma()
                    } else {
                        binding.tvCompareCount.text = ""
                        binding.tvCompareText.text = itemView.context.getString(R.string.str_laboratory_sns_compare_same)
                    }
                }
            }
        }

        // 토탈 숫자
        binding.tvTotalCount.text = ""
        item.followers?.value?.let {
            // The comma-formatted follower count is substituted into the localized total-count
            // format string.
            binding.tvTotalCount.text = String.format(
                itemView.context.getString(R.string.str_laboratory_sns_total_count),
                it.getNumberComma()
            )

        }

        // All three rank indicators start hidden. They become visible only through the rank branch
        // below or the missing-rank check at the end.
        binding.ivBefore.visibility = View.INVISIBLE
        binding.tvBefore.visibility = View.INVISIBLE
        binding.ivError.visibility = View.INVISIBLE


        // 순위와 이전 순위 대비 변동이 모두 있을 때만 오류 아이콘을 숨긴다
        var isSolid = false
        binding.tvRank.text = ""
        binding.tvRankDesc.text = ""
        // Without a rank value the rank texts stay empty and isSolid stays false.
        item.rank?.value?.let { intRank ->
            binding.tvRank.text = intRank.toString()

            // For other languages the suffix stays empty.
            when (getLanguage()) {
                "ja" -> {
                    binding.tvRankDesc.text = "位"
                }
                "ko" -> {
                    binding.tvRankDesc.text = "위"
                }
                "en" -> {
                    // Using the remainder by 100 lets 111 to 113 get "th" like 11 to 13. Other
                    // numbers use their last digit, so 101 gives "st", 22 gives "nd" and 23 gives
                    // "rd".
                    val intStr = intRank.toInt() % 100
                    val intsrts = "$intStr"

                    binding.tvRankDesc.text =
                        when (intStr) {
                            11, 12, 13 -> "th"
                            else -> {
                                val ref = intsrts.substring(intsrts.length - 1, intsrts.length)
                                when (ref) {
                                    "1" -> "st"
                                    "2" -> "nd"
                                    "3" -> "rd"
                                    else -> "th"
                                }
                            }
                        }
                }
            }

            // compareValue is the old rank minus the new rank, so a lower rank number counts as a
            // rise. For example, old 5 and new 2 give 3 with the up icon, while old 2 and new 5
            // give -3, shown as 3 with the down icon.
            item.rank?.oldValue?.let { beforeValue ->
                val compareValue = beforeValue - intRank

                binding.ivBefore.visibility = View.VISIBLE
                binding.tvBefore.visibility = View.VISIBLE
                when {
                    compareValue > 0 -> {
                        binding.tvBefore.text = (compareValue).toString()
                        binding.tvBefore.setTextColorResId(R.color.colorPrimary)
                        binding.ivBefore.loadResId(R.drawable.blip_common_ic_chart_up)
                    }
                    compareValue < 0 -> {
                        binding.tvBefore.text = (compareValue * -1).toString()
                        binding.tvBefore.setTextColorResId(R.color.colorAOrBYes)
                        binding.ivBefore.loadResId(R.drawable.blip_common_ic_chart_down)
                    }
                    else -> {
                        binding.tvBefore.text = "0"
                        binding.tvBefore.setTextColorResId(R.color.colorFont2)
                        // An unchanged rank hides the number but keeps the flat icon visible.
                        binding.tvBefore.visibility = View.INVISIBLE
                        binding.ivBefore.loadResId(R.drawable.blip_common_ic_chart_nore)
                    }
                }
                // isSolid is reached only when both the current and the previous rank exist, and
                // it is the only thing that suppresses the error icon below.
                isSolid = true
            }

        }

        if (!isSolid) {
            binding.ivError.visibility = View.VISIBLE
        }
    }


}
