package me.brilelia.blip.view

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.view.View
import androidx.core.os.bundleOf
import com.google.gson.Gson
import me.brilelia.blip.R
import me.brilelia.blip.adapter.SelectImageFanLogAdapter
import me.brilelia.blip.databinding.ActivityFanlogWriteBinding
import me.brilelia.blip.dialog.CenterContentTemporaryDialogFragment
import me.brilelia.blip.dialog.CenterFanLogChallengeCloseDialogFragment
import me.brilelia.blip.dialog.CenterFanLogChallengeProgressDialogFragment
import me.brilelia.blip.dialog.CenterSubscribeImageDialogFragment
import me.brilelia.blip.dialog.CenterWriteCancelDialogFragment
import me.brilelia.blip.dialog.FanLogWriteProgressDialog
import me.brilelia.blip.listener.SelectImageFanlogClickListener
import me.brilelia.blip.listener.ShareCardResultListener
import me.brilelia.blip.model.FanLogChallenge
import me.brilelia.blip.model.FanLogMetadata
import me.brilelia.blip.model.FanLogWriteReq
import me.brilelia.blip.model.Media
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.presenter.FanLogWritePresenter
import me.brilelia.blip.presenter.contract.FanLogWriteContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getCalendarToUtcString
import me.brilelia.blip.util.getRemoveCharacter
import me.brilelia.blip.util.isUriStorageCheck
import me.brilelia.blip.util.setFanLogMetadataScheduleData
import me.brilelia.blip.util.setFanLogWriteDateText
import me.brilelia.blip.util.setFanLogWriteDateVisible
import me.brilelia.blip.util.showKeyboard
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.recylcerview.touch.OnStartDragListener
import java.io.IOException
import java.util.Calendar

class FanLogWriteActivity : BaseActivityV2<ActivityFanlogWriteBinding>(), FanLogWriteContract.View, SelectImageFanlogClickListener, OnStartDragListener, CenterWriteCancelDialogFragment.WriteCancelClickListener, CenterFanLogChallengeCloseDialogFragment.FanLogChallengeCloseClickListener, CenterFanLogChallengeProgressDialogFragment.FanLogChallengeProgressClickListener, ShareCardResultListener, CenterSubscribeImageDialogFragment.SubscribeImageClickListener, CenterContentTemporaryDialogFragment.ContentTemporaryClickListener {
    private lateinit var req: FanLogWriteReq
    private lateinit var presenter: FanLogWritePresenter
    private lateinit var startCalendar: Calendar
    private var scheduleData: ScheduleData? = null
    private var isWriteTry = false            //등록 시도중인 경우 true (이미지등록/카드등록)

    // image relation
    private lateinit var selectImageFanLogAdapter: SelectImageFanLogAdapter
    private lateinit var selectImageFanLogList: ArrayList<Media>     // 선택된 이미지 리스트

    // fanlog image & share card image
    private var fileUploadDialog : FanLogWriteProgressDialog? = null
    private var isShareCardApi: Boolean = false

    private lateinit var uploadMediaTotalList: ArrayList<Media>
    private lateinit var uploadMediaIndexList: ArrayList<Int>
    private var coverDate: String? = null

    // 팬로그 챌린지
    private var fanLogChallenge: FanLogChallenge? = null
    private var challengeProgress = 0

    private var checkIndex = 0 // upload 파일배열 위치

    private fun onTimePicker(calendar: Calendar, hour: Int, min: Int, type: String) {
        TimePickerDialog(this, { _, i, i2 ->
            Dlog.e("$i $i2")
            // Only type "fanLog" changes anything; any other type just closes the picker.
            if(type == "fanLog") {
                val selectedCalendar = Calendar.getInstance()
                selectedCalendar.time = calendar.time
                selectedCalendar.set(Calendar.HOUR_OF_DAY, i)
                selectedCalendar.set(Calendar.MINUTE, i2)
                // Only the hour and minute are copied into startCalendar, so the date already
                // chosen is kept.
                startCalendar.run {
                    set(Calendar.HOUR_OF_DAY, selectedCalendar.get(Calendar.HOUR_OF_DAY))
                    set(Calendar.MINUTE, selectedCalendar.get(Calendar.MINUTE))
                }
                setFanLogWriteDateText(binding.tvStartTime, binding.tvStartDate, startCalendar)
                setFanLogWriteDateVisible(binding.tvStartTime, binding.tvStartDate, req.isAllDay)
            }
        }, hour, min, false).apply {
            setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.str_common_cancel)) { _, _ ->
            }
            // TimePickerDialog is its own click listener, so OK applies the chosen time through
            // the callback above; Cancel does nothing.
            setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.str_common_ok), this)
        }.show()
    }

    fun write() {
        var contents = getRemoveCharacter(binding.etDesc.text.toString())

        if(fanLogChallenge != null) {
            val contentTemp = "DAY${challengeProgress}"
            val tag1 = fanLogChallenge?.hashTag
            // With hashTag "#x" and challengeProgress 3 this gives "#x\n#x_DAY3". It always holds
            // a newline, so contents is never empty while a challenge is set.
            val tag2 = "$tag1\n${fanLogChallenge?.hashTag}_$contentTemp"
            contents = if(contents.isNotEmpty()) {
                "${contents}\n$tag2"
            } else {
                tag2
            }
        }

        // Writing goes ahead only if at least one image, some text or a schedule exists.
        if (selectImageFanLogList.size > 0 || contents.isNotEmpty() || scheduleData != null) {
            req.contents = contents
            //업로드 이미지의 CoverIndex
            var selectIdx = 0
            if (selectImageFanLogList.size > 0) {
                // If no image is marked as cover, the cover index stays 0.
                for (i in 0 until selectImageFanLogList.size) {
                    if (selectImageFanLogList[i].isCover) {
                        selectIdx = i
                        break
                    }
                }
            }
            val fanlogMetadata = FanLogMetadata(coverIndex = selectIdx, tokenAmount = coverDate, fanLogChallengeId = fanLogChallenge?.id, fanLogChallengeStep = challengeProgress, fanLogChallengeRound = fanLogChallenge?.round)
            val coverMetaData = Gson().toJson(fanlogMetadata)
            req.metadata = coverMetaData

            // schedule
            if(scheduleData != null) {
                // This runs after req.metadata is set above, so whatever it writes to req comes
                // last.
                setFanLogMetadataScheduleData(scheduleData!!, selectIdx, req, coverDate, fanLogChallenge?.day, fanLogChallenge?.id, fanLogChallenge?.round)
            }

            val ca = Calendar.getInstance()
            ca.time = startCalendar.time
            // An all-day entry keeps the date from startCalendar but takes the current hour and
            // minute.
            if(req.isAllDay) {
                val now = Calendar.getInstance()
                val hour = now.get(Calendar.HOUR_OF_DAY)
                val min = now.get(Calendar.MINUTE)
                ca.run {
                    set(Calendar.HOUR_OF_DAY, hour)
                    set(Calendar.MINUTE, min)
                }
            }
            req.displayTime = getCalendarToUtcString(ca)

            // 이미지 등록
            var isRemove = false
            // Removal goes through the iterator so the list can shrink while it is being walked.
            val iterator = selectImageFanLogList.iterator()
            while (iterator.hasNext()) {
                val media = iterator.next()
                if (media.mediaType == "I") {
                    // Images with no URI are not checked and are never removed here.
                    val imageUri = media.image?.imageUri ?: continue
                    val isExist = try {
                        isUriStorageCheck(this, imageUri)
                    }catch (e: IOException) {
                        Dlog.e("e: $e")
                        false
                    }

                    if (!isExist) {
                        iterator.remove()
                        isRemove = true
                    }
                }
            }
            // If any image was dropped, the write stops so the user sees the shorter list.
            // isWriteTry is reset so they can try again.
            if (isRemove) {
                selectImageFanLogAdapter.notifyDataSetChanged()
                binding.rvMain.visibility = if(selectImageFanLogList.size == 0) View.GONE else View.VISIBLE
                isWriteTry = false
                return
            }

            // 실제 업로드 프로세스 시작
            uploadMediaTotalList.clear()
            // The upload works on a copy, so later changes to the selection do not affect it.
            uploadMediaTotalList.addAll(selectImageFanLogList)
            uploadMediaIndexList = ArrayList()
            // Reset for each write so upload progress starts from the first file.
            checkIndex = 0

            // image upload list
            for( i  in 0 until uploadMediaTotalList.size) {
                if(uploadMediaTotalList[i].image?.path?.isNotEmpty() == true)
                    uploadMediaIndexList.add(i)
                if(uploadMediaTotalList[i].image?.imageUri != null)
                    uploadMediaIndexList.add(i)
            }

            req.images.clear()
            isShareCardApi = false
            if( uploadMediaIndexList.size > 0) {
                presenter.asyncFileUpdate(uploadMediaTotalList, this)
                fileUploadDialog?.also {
                    // "max" counts only items with a URI. For example, 3 items with 2 URIs gives
                    // max 2. Progress starts at 1 only when there is a single item.
                    it.arguments = bundleOf("progress" to if(uploadMediaTotalList.size == 1) 1 else 0, "max" to uploadMediaTotalList.filter{ it.image?.imageUri != null }.size)
                    it.show(supportFragmentManager, "progress")
                }
            } else {
                // With nothing to upload, the entry is written directly.
                loading(true)
                fanLogWrite()
            }

        } else {
            isWriteTry = false
            // Posted so the scroll runs after the pending layout pass.
            binding.nsv.post {
                binding.nsv.smoothScrollTo(0, 0)
            }
            // A focus failure is ignored so the keyboard is still shown.
            try {
                binding.etDesc.requestFocus()
            } catch (e: Exception) {
            }
            showKeyboard(this, binding.etDesc)
        }
    }
}
