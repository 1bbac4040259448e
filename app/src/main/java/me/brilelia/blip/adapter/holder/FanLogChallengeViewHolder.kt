/*
 * Binds one challenge card in a list by loading its image and setting the tag, title and count
 * area from the status code, and it shows a horizontal list of challenge days. Day selection is
 * stored in the isCheck flags of item.days. onBind first picks a default selected day, then hands
 * that same list to a fresh ChallengeDayAdapter whose callback moves the flag and redraws. Taps on
 * the card go to the listener, while taps on the count area either open the info page (status 1)
 * or toggle the day list.
 */
package me.brilelia.blip.adapter.holder

import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.R
import me.brilelia.blip.adapter.ChallengeDayAdapter
import me.brilelia.blip.databinding.ItemFanlogChallengeBinding
import me.brilelia.blip.listener.ChallengeDaySelectListener
import me.brilelia.blip.listener.FanLogChallengeClickListener
import me.brilelia.blip.model.ChallengeDay
import me.brilelia.blip.model.FanLogChallenge
import me.brilelia.blip.util.loadImage
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.setTextColorResId
import me.brilelia.blip.util.thumb150

/**
 *  Fan Log 챌린지 아이템 Holder
 */
class FanLogChallengeViewHolder(
    private val binding: ItemFanlogChallengeBinding,
    val listener: FanLogChallengeClickListener
) : RecyclerView.ViewHolder(binding.root) {

    var positionIdx: Int = 0

    /**
     * Because isCheck lives on the model objects, a day chosen here or by tapping stays selected
     * when the same item is bound again.
     */
    fun onBind(position: Int, item: FanLogChallenge) {
        positionIdx = position

        // 이미지
        binding.ivMain.loadImage(item.mainImage, thumb150(), thumb150())

        // 클릭 이벤트
        binding.clMain.setOnBlockShortClick {
            listener.fanLogChallengeItemClick(item)
        }

        // 남은 일수
        val leftDay = item.leftDay

        // 개수 정보가 나가야 하는 상태일 경우 (Status 1, 2)
        binding.clCount.isVisible = item.status == 1 || item.status == 2

        // 오늘 날짜가 열려 있으면 오늘 날짜를, 아니면 첫 번째 열린 날짜를 선택
        if (item.days?.any { it.isCheck } == true) {
            // 이미 선택된 날짜가 있으면 그대로 유지
        } else if (item.days?.firstOrNull { it.day == item.day }?.isOpen == true) {
            // When no day is checked, the day equal to item.day is picked if it is open; for
            // example, days 1–5 with item.day 3 open checks index 2.
            val selectIdx = item.days?.indexOfFirst { it.day == item.day } ?: -1
            if (selectIdx > -1) item.days?.get(selectIdx)?.isCheck = true
        } else {
            // Otherwise the first open day is checked, and if no day is open nothing is checked.
            val selectIdx = item.days?.indexOfFirst { it.isOpen } ?: -1
            if (selectIdx > -1) item.days?.get(selectIdx)?.isCheck = true
        }

        // A new adapter is built on every bind; its callback clears every flag, checks the tapped
        // position in item.days and redraws the whole day list.
        val adapter = ChallengeDayAdapter(object : ChallengeDaySelectListener {
            override fun select(c: ChallengeDay, position: Int) {
                // 새로 선택한 날짜로 변경해준다
                item.days?.map { it.isCheck = false }
                item.days?.get(position)?.isCheck = true
                (binding.rvDay.adapter as ChallengeDayAdapter).notifyDataSetChanged()
            }
        })
        adapter.currentDay = item.day
        // The callback runs after the list is committed, so the scroll lands on the checked day;
        // with a null days list it scrolls to 0.
        adapter.submitList(item.days) {

            val selectIdx = item.days?.indexOfFirst { it.isCheck } ?: 0
            binding.rvDay.scrollToPosition(selectIdx)
        }
        binding.rvDay.adapter = adapter

        // Status values outside 1–4 match no branch, so the tag and day-list views keep whatever a
        // previous bind set.
        when (item.status) {
            1 -> {
                binding.rvDay.isVisible = false     // 챌린지 날짜 리스트 안보임

                // 태그 텍스트
                binding.tvTag.text = itemView.context.getString(R.string.str_fanlog_challenge_status_1)
                binding.tvTag.setTextColorResId(R.color.colorChallengeText1)
                binding.tvTag.setBackgroundResource(R.drawable.background_text_fanlog_challenge_status_1)

                binding.tvCount.isVisible = true
                binding.tvCount.text = binding.root.context.getString(R.string.str_fanlog_challenge_write_more)
                // The arrow is unrotated for status 1 and turned 90 degrees for status 2.
                binding.ivCountArrow.rotation = 0F
            }
            2 -> {
                binding.rvDay.isVisible = true      // 챌린지 날짜 리스트 보임

                // 태그 텍스트
                binding.tvTag.text = itemView.context.getString(R.string.str_fanlog_challenge_status_2)
                binding.tvTag.setTextColorResId(R.color.colorChallengeText2)
                binding.tvTag.setBackgroundResource(R.drawable.background_text_fanlog_challenge_status_2)

                // For status 2, the remaining-days text is hidden once leftDay is 0 or below; the
                // number is formatted into the string resource, which is then parsed as HTML.
                binding.tvCount.isVisible = leftDay > 0
                val text = String.format(
                    itemView.context.getString(R.string.str_fanlog_challenge_count_text),
                    leftDay
                )
                binding.tvCount.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
                binding.ivCountArrow.rotation = 90F
            }
            3 -> {
                binding.rvDay.isVisible = false     // 챌린지 날짜 리스트 안보임

                // 태그 텍스트
                binding.tvTag.text = itemView.context.getString(R.string.str_fanlog_challenge_status_3)
                binding.tvTag.setTextColorResId(R.color.colorChallengeText3)
                binding.tvTag.setBackgroundResource(R.drawable.background_text_fanlog_challenge_status_3)
            }
            4 -> {
                binding.rvDay.isVisible = false     // 챌린지 날짜 리스트 안보임

                // 태그 텍스트
                binding.tvTag.text = itemView.context.getString(R.string.str_fanlog_challenge_status_4)
                binding.tvTag.setTextColorResId(R.color.colorChallengeText4)
                binding.tvTag.setBackgroundResource(R.drawable.background_text_fanlog_challenge_status_4)
            }
        }

        // 타이틀
        binding.tvTitle.text = item.mainTitle

        // 배경 표시 (Status 3)
        binding.vBg.isVisible = item.status == 3
        // The background overlay and its text appear only for status 3.
        binding.tvBg.isVisible = item.status == 3


        // 콘텐츠 개수 알림 영역 클릭시
        binding.clCount.setOnClickListener {

            // Status 1 일 경우 챌린지 안내 페이지로 이동
            if (item.status == 1) {

                // Only statuses 1 and 2 show this area, so the else branch toggles the day list
                // for status 2.
                listener.challengeInfoClick(item.id)
            } else {

                // 날짜 리스트 표시 여부 토글
                binding.rvDay.isVisible = !binding.rvDay.isVisible
            }
        }
    }
}
