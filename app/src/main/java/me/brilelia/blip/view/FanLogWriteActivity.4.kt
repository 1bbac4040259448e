package me.brilelia.blip.view

import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import me.brilelia.blip.R
import me.brilelia.blip.adapter.SelectImageFanLogAdapter
import me.brilelia.blip.databinding.ActivityFanlogWriteBinding
import me.brilelia.blip.dialog.CenterContentTemporaryDialogFragment
import me.brilelia.blip.dialog.CenterFanLogChallengeCloseDialogFragment
import me.brilelia.blip.dialog.CenterFanLogChallengeProgressDialogFragment
import me.brilelia.blip.dialog.CenterSubscribeImageDialogFragment
import me.brilelia.blip.dialog.CenterWriteCancelDialogFragment
import me.brilelia.blip.listener.SelectImageFanlogClickListener
import me.brilelia.blip.listener.ShareCardResultListener
import me.brilelia.blip.model.FanLogChallenge
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FanLogTemporary
import me.brilelia.blip.model.FanLogWriteReq
import me.brilelia.blip.model.Media
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.presenter.contract.FanLogWriteContract
import me.brilelia.blip.util.getChallengeTitleByLanguage
import me.brilelia.blip.util.loadImage
import me.brilelia.blip.util.thumb150
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.recylcerview.touch.OnStartDragListener

class FanLogWriteActivity :
    BaseActivityV2<ActivityFanlogWriteBinding>(),
    FanLogWriteContract.View,
    SelectImageFanlogClickListener,
    OnStartDragListener,
    CenterWriteCancelDialogFragment.WriteCancelClickListener,
    CenterFanLogChallengeCloseDialogFragment.FanLogChallengeCloseClickListener,
    CenterFanLogChallengeProgressDialogFragment.FanLogChallengeProgressClickListener,
    ShareCardResultListener,
    CenterSubscribeImageDialogFragment.SubscribeImageClickListener,
    CenterContentTemporaryDialogFragment.ContentTemporaryClickListener {

    private var challengeProgress = 0
    private lateinit var data: FanLogData
    private lateinit var req: FanLogWriteReq
    private lateinit var selectImageFanLogAdapter: SelectImageFanLogAdapter
    private lateinit var selectImageFanLogList: ArrayList<Media>
    private lateinit var type: String
    private var unitId = 0

    private var fanLogChallenge: FanLogChallenge? = null
    private var scheduleData: ScheduleData? = null
    private var fanLogTemporary: FanLogTemporary? = null

    private fun onChallenge(type: String = "1") {
        fanLogChallenge?.let {
            binding.etDesc.hint = getString(R.string.fanlog_challenge_writer_placeholder)
            binding.cvChallenge.visibility = View.VISIBLE

            val image = it.image
            // With an image, the add view and picture show. Without one, the question text shows
            // instead.
            binding.cvChallengeAdd.isVisible = image != null
            binding.ivChallengeMain.apply {

                this.loadImage(
                    url = image,
                    placeholder = thumb150(),
                    error = thumb150()
                )
            }
            binding.tvQuestion.isVisible = image == null
            binding.tvQuestion.text = it.getChallengeTitleByLanguage()
            // Type "2" uses the challenge's own day. Otherwise it uses the first checked entry in
            // days, falling back to day 1 when none is checked or days is null.
            val day = when (type == "2") {
                true -> it.day
                false -> it.days?.firstOrNull { day -> day.isCheck }?.day ?: 1
            }
            val countText = getString(R.string.challenge_select_day_button, day)
            val startWeek =
                it.days?.firstOrNull { day -> day.isCheck } ?: it.days?.first()

            challengeProgress = day
            // nextStart is called only for type "1" when the chosen day is the challenge's current
            // day and the start entry exists and is not deleted. With no checked entry, the first
            // entry of days is tested; with null days, nothing is started.
            if (type == "1" && day == it.day && (startWeek != null && !startWeek.wasDeleted)) {
                getPlayBookPresenter().nextStart(unitId, this.fanLogChallenge?.userQuestId ?: 0)
                req.userQuestId = it.userQuestId
            }
            binding.tvCount.text = countText
            binding.tvChallengeTitle.text = it.mainTitle

            selectedWriteButton(true)

            // Switches the adapter to challenge mode and rebinds every row.
            selectImageFanLogAdapter.challenge = true
            selectImageFanLogAdapter.notifyDataSetChanged()
        }
    }

    private fun onFanLogTemporary() {
        val fanLogTemporary = this.fanLogTemporary
        fanLogTemporary?.let {
            binding.etDesc.setText(it.description)
            onHashtag(it.description)
            it.selectImageFanLogList.forEach { media ->
                media.image?.let { fanLogImage ->
                    val uriString = fanLogImage.imageUriString

                    // The stored string is turned back into a Uri and then cleared, so only
                    // imageUri is set afterwards. This changes the media held by fanLogTemporary,
                    // before the copies below are taken.
                    if (!uriString.isNullOrEmpty()) {
                        fanLogImage.imageUri = Uri.parse(uriString)
                        fanLogImage.imageUriString = null
                    }
                }
            }

            selectImageFanLogList.clear()
            it.selectImageFanLogList.forEach { media ->
                val copy = media.copy()
                selectImageFanLogList.add(copy)
            }

            selectImageFanLogAdapter.notifyDataSetChanged()

            // The image list shows only for viewType 0 with at least one image. A null viewType
            // hides it.
            binding.rvMain.isVisible = selectImageFanLogList.size != 0 && it.viewType?.let { viewType ->
                viewType == 0
            } ?: false
            // The calendar layout shows for any non-zero viewType, and also when viewType is null.
            binding.calendarLay.isVisible = it.viewType?.let { viewType ->
                viewType != 0
            } ?: true

            if (binding.calendarLay.isVisible) {
                // Only the first saved image is drawn. viewType 2 uses the month view and 1 the
                // week view. Any other value, including null, loads nothing.
                val fanLogImage = it.selectImageFanLogList.firstOrNull()?.image
                when (it.viewType) {
                    2 -> {
                        binding.ivAddCalendar.scaleType = ImageView.ScaleType.CENTER
                        binding.ivAddCalendar.apply {
                            this.loadImage(
                                url = fanLogImage,
                                placeholder = thumb150(),
                                error = thumb150()
                            )
                        }
                    }
                    1 -> {
                        binding.ivAddWeekCalendar.apply {
                            this.loadImage(
                                url = fanLogImage,
                                placeholder = thumb150(),
                                error = thumb150()
                            )
                        }
                    }
                    else -> { }
                }
            }

            setTextEmotion(it.emoji ?: "")

            selectedWriteButton(true)

            // A null viewType is sent as 0, even though the calendar layout was shown for it.
            req.viewType = it.viewType ?: 0
        }
    }

    private fun onScheduleData() {
        scheduleData?.let {
            binding.clSchedule.visibility = View.VISIBLE
            // A typeId outside 1..8 leaves the category image unchanged.
            when (it.typeId) {
                1 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_broadcast)
                2 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_official)
                3 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_buy)
                4 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_celebrate)
                5 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_event)
                6 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_etc)
                7 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_unofficial)
                8 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_sns)
            }
            binding.tvTitle.text = scheduleData?.title
            var date = scheduleData?.startAndEndTime
            // The extra field is appended after a comma, so "A" and "B" give "A, B".
            if (scheduleData?.extField?.value != null) {
                date += ", "
                date += scheduleData?.extField?.value
            }
            binding.tvDate.text = date
            binding.tvMember.isVisible = !scheduleData?.membersString.isNullOrEmpty()
            binding.tvMember.text = scheduleData?.membersString

            // For type "2" with keepType 400, the delete button hides and the keep label shows. In
            // every other case the reverse holds, so exactly one of the two is visible.
            binding.ivScheduleDelete.visibility = if (type == "2") {
                if (data.keepType != null && data.keepType == 400)
                    View.GONE
                else
                    View.VISIBLE
            } else
                View.VISIBLE
            binding.tvKeep.visibility = if (type == "2") {
                if (data.keepType != null && data.keepType == 400)
                    View.VISIBLE
                else
                    View.GONE
            } else
                View.GONE
        }
    }

}
