package me.brilelia.blip.view

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import me.brilelia.blip.R
import me.brilelia.blip.adapter.GrillMemberAdapter
import me.brilelia.blip.databinding.ActivityGrillCommentDetailBinding
import me.brilelia.blip.dialog.CenterCommunityEndDialogFragment
import me.brilelia.blip.dialog.CenterCommunityInfoDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.GrillImageDialogFragment
import me.brilelia.blip.dialog.GrillOpenGraphDialogFragment
import me.brilelia.blip.dialog.GrillTextDialogFragment
import me.brilelia.blip.dialog.GrillWelcomeDialogFragment
import me.brilelia.blip.listener.CollectionImageFullClickListener
import me.brilelia.blip.listener.CommentTagClickListener
import me.brilelia.blip.listener.GrillCommentDetailClickListener
import me.brilelia.blip.model.GrillComment
import me.brilelia.blip.model.GrillData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.presenter.contract.GrillCommentDetailContract
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getNumberComma
import me.brilelia.blip.util.getTopicEndDate2String
import me.brilelia.blip.util.measureHeight
import me.brilelia.blip.util.setFirebaseAnalyticsByExitThread
import me.brilelia.blip.util.setFirebaseAnalyticsByThreadPlayAnimation
import me.brilelia.blip.util.setFirebaseLog
import me.brilelia.blip.util.setMarginsTop
import me.brilelia.blip.util.setMarkDown
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovement
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementGrillComment
import java.util.Calendar
import java.util.Date
import kotlin.math.min

class GrillCommentDetailActivity : BaseActivityV2<ActivityGrillCommentDetailBinding>(),
    GrillCommentDetailContract.View,
    TextViewClickMovement.OnTextViewClickMovementListener,
    TextViewClickMovementGrillComment.OnTextViewClickMovementListener,
    GrillCommentDetailClickListener,
    GrillTextDialogFragment.GrillTextClickListener,
    GrillImageDialogFragment.GrillImageClickListener,
    GrillOpenGraphDialogFragment.GrillOpenGraphClickListener,
    CommentTagClickListener,
    CollectionImageFullClickListener,
    GrillWelcomeDialogFragment.GrillWelcomeClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterCommunityInfoDialogFragment.CommunityInfoClickListener,
    CenterCommunityEndDialogFragment.CommunityEndClickListener {


    private lateinit var data: GrillData

    private lateinit var grillMemberAdapter: GrillMemberAdapter
    private lateinit var memberList: ArrayList<Profile>
    private lateinit var memberIdList: ArrayList<String>

    private var endTimeValue: Int = 0
    private var endTimerValue: Int = 0

    private var stayTimeSec: Long = 0

    private var clHeaderMinHeight: Int = 0

    private var isGrillEnd: Boolean = false

    private lateinit var grillCommentList: ArrayList<GrillComment>

    private fun onDataSet() {

        // 헤더 영역 크기
        measureHeight(binding.clHeader) { it ->
            if (it > 0 && clHeaderMinHeight == 0) {
                // Only the first positive measurement is applied, so later re-measures never shift
                // the list. Example: a 300px header at density 3 gives 300 + 36 = 336px top
                // padding, keeping the first comment below the header.
                clHeaderMinHeight = it
                binding.rvMain.setPadding(
                    0,
                    clHeaderMinHeight + 12f.dp2px(this).toInt(),
                    0,
                    5f.dp2px(this).toInt()
                )
                binding.vBannerLine.setMarginsTop(clHeaderMinHeight + 12f.dp2px(this).toInt())
            }
        }

        // 주제 분류
        binding.tvType.setTextEmptyCheck(data.type, "", true)

        // 제목
        if (binding.tvHeaderTitle.text.toString() != data.title) {
            binding.tvHeaderTitle.setTextEmptyCheck(data.title, "", true)
            binding.tvHeaderTitle.isSelected = true
        }

        // 설명
        binding.tvDesc.setTextEmptyCheck(data.subject, "", true)

        // 메시지
        binding.tvMessage.setMarkDown(data.description, this, this)
    }

    // 종료 날짜 및 타이머
    private fun onDateTimer() {

        // Any failure here is only logged, so the screen keeps its previous time views.
        try {
            val calendar: Calendar = Calendar.getInstance()

            if (data.endDate != null) {
                calendar.time = data.endDate

                val nowDate = Date()
                val endTime = data.endDate!!.time / 1000
                val nowTime = nowDate.time / 1000

                // 남은 시간 - 초 단위
                val subTime: Long = endTime - nowTime

                // Times are whole seconds, truncated by the division by 1000. A past endDate makes
                // subTime negative, which is below any non-negative threshold.
                binding.clTime.visibility = if (subTime < endTimeValue) View.VISIBLE else View.GONE

                // 종료 날짜
                binding.tvMessageTime.text =
                    getTopicEndDate2String(calendar, Calendar.getInstance())

                // 종료 카운트
                binding.clTimer.visibility = if (subTime < endTimerValue) View.VISIBLE else View.GONE

                // The end check compares full Date values in milliseconds, not the truncated
                // subTime.
                isGrillEnd = data.endDate!! < nowDate
            } else {
                binding.clTime.visibility = View.GONE
                isGrillEnd = false
            }

            // 그릴 종료
            if (isGrillEnd) {
                // stayTimeAdd is called before stayTimeSec is read by the exit event. The screen
                // then hands over to the result activity and closes.
                stayTimeAdd()
                setFirebaseAnalyticsByExitThread(
                    data.id, data.type ?: "none", stayTimeSec, "closedPopup"
                )

                startActivity(
                    Intent(
                        this,
                        GrillCommentResultActivity::class.java
                    )
                )
                finish()
            }


        } catch (e: Exception) {
            setFirebaseLog(e)
        }
    }

    // 참여자
    private fun onJoinUser() {

        try {

            memberList.clear()
            memberIdList.clear()

            var msg = ""
            var count = 0

            // Authors are deduplicated by userId. Null authors and blank nicknames are skipped and
            // not counted. The first two counted authors go into the name text and the first three
            // into the avatar list.
            grillCommentList.forEach {
                if (it.author != null) {
                    if (!memberIdList.contains(it.author!!.userId)) {
                        if ((it.author!!.nickname ?: "").isNotEmpty()) {

                            count++
                            memberIdList.add(it.author!!.userId)

                            // 메시지
                            if (count < 3) {
                                // Each name carries a trailing ", ". It is cut off below, so "A,
                                // B, " becomes "A, B".
                                msg += "${it.author!!.nickname}, "
                            }
                            // 이미지
                            if (count < 4) {
                                memberList.add(it.author!!)
                            }

                        }
                    }
                }
            }

            // The member row hides when no comment has a named author.
            binding.clMember.visibility = if (memberList.size > 0) View.VISIBLE else View.GONE

            if (memberList.size > 0) {
                // 참여자 10명 미만
                if (count < 10 && data.count < 10) {
                    if (msg.isNotEmpty() && msg.length > 2)
                        binding.tvJoinName.text = msg.substring(0, msg.length - 2)
                    else
                        binding.tvJoinName.text = ""
                    binding.tvJoin.text = if (isGrillEnd) {
                        // The "ready" wording is used only when both counts are 2 or fewer.
                        if (count <= 2) {
                            if (data.count <= 2)
                                getString(R.string.str_grill_comment_join_ready_end)
                            else
                                getString(R.string.str_grill_comment_join_end)
                        } else {
                            getString(R.string.str_grill_comment_join_end)
                        }
                    } else {
                        if (count <= 2) {
                            if (data.count <= 2)
                                getString(R.string.str_grill_comment_join_ready)
                            else
                                getString(R.string.str_grill_comment_join)
                        } else {
                            getString(R.string.str_grill_comment_join)
                        }
                    }
                } else {
                    binding.tvJoinName.text = String.format(
                        getString(
                            if (isGrillEnd)
                                R.string.str_grill_comment_join_ready_count_end
                            else
                                R.string.str_grill_comment_join_ready_count
                        ),
                        if (count > data.count) count.toLong().getNumberComma() else data.count.toLong()
                            .getNumberComma()
                    )
                    binding.tvJoin.text = ""
                }
            }

            // 역순
            memberList.reverse()

            grillMemberAdapter.notifyDataSetChanged()


        } catch (e: Exception) {
            setFirebaseLog(e)
        }
    }

    private var recyclerViewState: Int = 0

    fun onLottie() {


        val firstVisibleItemPosition =
            grillDetailLayoutManager.findFirstCompletelyVisibleItemPosition()
        // The last index is clamped so it never passes the end of grillCommentList. An empty list
        // gives -1 and the loop is skipped.
        val lastVisibleItemPosition = min(
            grillDetailLayoutManager.findLastVisibleItemPosition(),
            grillCommentList.size - 1
        )

        // Animations run only while recyclerViewState is 0 and the visible range is valid.
        if (lastVisibleItemPosition != -1 && firstVisibleItemPosition != -1 && recyclerViewState == 0 && firstVisibleItemPosition <= lastVisibleItemPosition) {

            for (index in firstVisibleItemPosition..lastVisibleItemPosition) {
                val item = grillCommentList[index]

                if (item.isLottie) {
                    // The flag is cleared even when an animation is already playing, so each
                    // comment can trigger the fanfare at most once.
                    item.isLottie = false
                    if (!binding.lav.isAnimating) {
                        Handler(Looper.getMainLooper()).postDelayed({
                            binding.lav.visibility = View.VISIBLE
                            // 애니메이션
                            binding.lav.playAnimation()
                            // 애니메이션 재생 로그
                            setFirebaseAnalyticsByThreadPlayAnimation(
                                data.id, data.type, "fanfare", item.message, "newComment",
                            )

                        }, 0)
                    }
                }

            }
        }

    }

}
