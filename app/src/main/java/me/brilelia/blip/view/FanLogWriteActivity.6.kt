package me.brilelia.blip.view

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import java.util.Calendar
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ActivityFanlogWriteBinding
import me.brilelia.blip.dialog.CenterFanLogChallengeCloseDialogFragment
import me.brilelia.blip.dialog.CenterFanLogChallengeProgressDialogFragment
import me.brilelia.blip.dialog.CenterSubscribeImageDialogFragment
import me.brilelia.blip.dialog.CenterWriteCancelDialogFragment
import me.brilelia.blip.dialog.CenterContentTemporaryDialogFragment
import me.brilelia.blip.listener.SelectImageFanlogClickListener
import me.brilelia.blip.listener.ShareCardResultListener
import me.brilelia.blip.model.FanLogChallenge
import me.brilelia.blip.model.FanLogWriteReq
import me.brilelia.blip.model.Media
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.presenter.contract.FanLogWriteContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getStringToDate
import me.brilelia.blip.util.gsonFromJsonArray
import me.brilelia.blip.util.setFanLogWriteDateText
import me.brilelia.blip.util.setFirebaseAnalyticsByPOPUP_CannotAddMoreImage
import me.brilelia.blip.util.showKeyboard
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.recylcerview.touch.OnStartDragListener

// This file shows one part of the FanLogWriteActivity class. This part wires up the
// click and text listeners of the write screen, and handles the date picker dialog.
// Members used here but declared in other parts:
//   private fun setButtonDim(enable: Boolean, iv: ImageView, tv: TextView)
//   fun onBackProcess()
//   private fun selectedWriteButton(isSelect: Boolean)
//   private fun showEmotionToolTip()
//   private fun checkCalendarImage(): Boolean
//   private fun onTimePicker(calendar: Calendar, hour: Int, min: Int, type: String)
//   fun write()
//   fun onHashtag(text: String)
//   private fun permissionStorageCheck()
class FanLogWriteActivity : BaseActivityV2<ActivityFanlogWriteBinding>(), FanLogWriteContract.View, SelectImageFanlogClickListener,
    OnStartDragListener, CenterWriteCancelDialogFragment.WriteCancelClickListener,
    CenterFanLogChallengeCloseDialogFragment.FanLogChallengeCloseClickListener,
    CenterFanLogChallengeProgressDialogFragment.FanLogChallengeProgressClickListener,
    ShareCardResultListener, CenterSubscribeImageDialogFragment.SubscribeImageClickListener,
    CenterContentTemporaryDialogFragment.ContentTemporaryClickListener {

    private lateinit var req: FanLogWriteReq
    private lateinit var startCalendar: Calendar
    private lateinit var type: String
    private var scheduleData: ScheduleData? = null
    private lateinit var selectImageFanLogList: ArrayList<Media>
    private var calendarUri: String = ""
    private var totalCount: Int = 0
    private var isWriteTry: Boolean = false
    private var isSubscribed: Boolean = false
    private var unitId: Int = 0
    private var emotionPopupDismissTime: Long = 0
    private var fanLogChallenge: FanLogChallenge? = null

    private val calendarChoiceActivityLauncher = startActivityLauncher { result ->
        if (result.resultCode != RESULT_OK) {
            return@startActivityLauncher
        }

        req.setViewType(ViewType.CALENDAR.value)
        val data = result.data
        val calendarUri = data?.getStringExtra("calendarUri")
        // A null URI is stored as "", which clCalendarAdd treats as no calendar attached.
        this.calendarUri = calendarUri ?: ""
        if (result.data?.hasExtra("mediaList") == true) {
            // A missing string falls back to "[]". The list is cleared and refilled in place, so
            // every holder of selectImageFanLogList sees the new items.
            val mutableList: MutableList<Media> = gsonFromJsonArray<Media>(result.data?.getStringExtra("mediaList") ?: "[]").toMutableList()
            selectImageFanLogList.clear()
            selectImageFanLogList.addAll(mutableList)
        }

        binding.calendarLay.visibility = View.VISIBLE
        binding.ivAddCalendar.setImageDrawable(null)
        binding.ivAddWeekCalendar.setImageDrawable(null)

        this@FanLogWriteActivity.selectedWriteButton(binding.etDesc.text.isNotEmpty())

        // A calendar excludes photos and a schedule, so both buttons are dimmed.
        setButtonDim(false, binding.ivPhoto, binding.tvPhoto)
        setButtonDim(false, binding.ivSchedule, binding.tvSchedule)
    }

    private val scheduleChoiceActivityLauncher = startActivityLauncher { result ->
        if (result.resultCode != RESULT_OK) {
            return@startActivityLauncher
        }

        req.setViewType(ViewType.CALENDAR.value)
        val data = result.data

        // With data null these are null; with a key absent they are 0.
        val scheduleId = data?.getIntExtra("scheduleId", 0)
        val artistId = data?.getIntExtra("untId", 0)
        val concertId = data?.getIntExtra("concertId", 0)
        // Read under key "untId". It falls back to 0 and is sent back to ScheduleChoiceActivity as
        // "unitId".
        unitId = artistId?:0

        scheduleData = ScheduleData(scheduleId, artistId, concertId, null, startCalendar, null, null, null, null, null, null, null, null, null)

        binding.clSchedule.visibility = View.VISIBLE
        GlideApp.with(this@FanLogWriteActivity)
            .load(data?.getStringExtra("artistImg"))
            .circleCrop()
            .into(binding.ivCalendar)
        binding.tvCalendar.text = data?.getStringExtra("artistName")
        binding.tvCalendarPost.text = data?.getStringExtra("scheduleTitle")

        this@FanLogWriteActivity.selectedWriteButton(binding.etDesc.text.isNotEmpty())

        // A schedule excludes photos and a calendar, so both buttons are dimmed.
        setButtonDim(false, binding.ivPhoto, binding.tvPhoto)
        setButtonDim(false, binding.ivCalendar, binding.tvCalendar)
    }

    private val challengeListActivityLauncher = startActivityLauncher { result ->
        if (result.resultCode != RESULT_OK) {
            return@startActivityLauncher
        }

        // A missing extra or one of another type leaves fanLogChallenge null, replacing any
        // earlier pick.
        this.fanLogChallenge = (result.data?.getSerializableExtra("fanLogChallenge") as? FanLogChallenge)?.apply {
            if (writeCount < challengeAuthCondition) {
                // The challenge is kept even below the condition; the toast only warns.
                this@FanLogWriteActivity.onNewToastCustom(String.format(getString(R.string.write_fail_challenge_auth_condition), 2, challengeAuthCondition))
            }
        }
    }

    private fun onClick() {
        binding.ivCalendarDelete.setOnClickListener {
            calendarUri = ""
            selectImageFanLogList.clear()

            // View type 0 drops the calendar view type set by the launcher.
            req.setViewType(0)
            binding.calendarLay.visibility = View.GONE
            binding.ivAddCalendar.setImageResource(0)
            binding.ivAddWeekCalendar.setImageResource(0)
            this@FanLogWriteActivity.selectedWriteButton(binding.etDesc.text.isNotEmpty())
            // Removing the calendar enables photos and schedule again.
            setButtonDim(true, binding.ivPhoto, binding.tvPhoto)
            setButtonDim(true, binding.ivSchedule, binding.tvSchedule)
        }
        binding.vEmotion.setOnClickListener {
            // A tap arriving within 100 ms after emotionPopupDismissTime is ignored, so the
            // tooltip is not reopened right after it was dismissed.
            if (System.currentTimeMillis() - emotionPopupDismissTime > 100) {
                showEmotionToolTip()
            }
        }
        binding.ivBack.setOnClickListener {
            onBackProcess()
        }
        binding.ivWrite.setOnClickListener {
            // The flag is raised before write() so repeated taps send only once. This listener
            // never clears it.
            if (!isWriteTry) {
                isWriteTry = true
                write()
            }
        }
        binding.vWriteTime.setOnClickListener {
            onDatePicker(startCalendar, "fanLog")
        }
        binding.smPrivate.setOnCheckedChangeListener { _, isChecked ->
            req.setAccessLevel(if (isChecked) 1 else 0)
            // The label's selected state mirrors access level 1 (private).
            binding.tvPrivate.isSelected = (req.getAccessLevel() == 1)
        }
        binding.ivChallengeDelete.run {
            // The delete button is shown only when type is "1".
            visibility = if (type == "1") View.VISIBLE else View.GONE
        }

        binding.ivChallengeDelete.setOnClickListener {
            CenterFanLogChallengeCloseDialogFragment.newInstance(this).show(supportFragmentManager, "challenge_close")
        }

        binding.cvChallenge.setOnClickListener {
            fanLogChallenge?.let { }
        }
        binding.clPhoto.setOnClickListener {
            if (checkCalendarImage()) {
                return@setOnClickListener
            }

            // Holding totalCount or more images blocks adding. Subscribers get a toast; others get
            // the subscribe dialog.
            if (selectImageFanLogList.size >= totalCount) {
                setFirebaseAnalyticsByPOPUP_CannotAddMoreImage("registerFanLog")
                if (isSubscribed) {
                    onToastCustom(getString(R.string.str_subscribe_fanlog_image_max))
                } else {
                    CenterSubscribeImageDialogFragment.newInstance(this).show(supportFragmentManager, "subscribe_image")
                }

                return@setOnClickListener
            }

            permissionStorageCheck()
        }
        binding.ivScheduleDelete.setOnClickListener {
            scheduleData = null
            binding.clSchedule.visibility = View.GONE

            this@FanLogWriteActivity.selectedWriteButton(binding.etDesc.text.isNotEmpty())
            // Calendar is enabled only once neither a schedule nor any image remains.
            setButtonDim((scheduleData == null && selectImageFanLogList.isEmpty()), binding.ivCalendar, binding.tvCalendar)
        }
        binding.clScheduleAdd.setOnClickListener {
            if (checkCalendarImage()) {
                return@setOnClickListener
            }

            // Only one schedule can be attached; it must be deleted first.
            if (scheduleData != null) {
                onToastCustom(getString(R.string.str_content_add_false))
                return@setOnClickListener
            }

            val scheduleChoiceActivityIntent = Intent(this@FanLogWriteActivity, ScheduleChoiceActivity::class.java)
            // Calendar is Serializable, so it travels as a Serializable extra.
            scheduleChoiceActivityIntent.putExtra("date", startCalendar)
            scheduleChoiceActivityIntent.putExtra("unitId", unitId)
            scheduleChoiceActivityLauncher.launch(scheduleChoiceActivityIntent)
        }
        binding.clCalendarAdd.setOnClickListener {
            // A calendar can be picked again while one is already attached
            if (scheduleData != null || (selectImageFanLogList.isNotEmpty() && calendarUri.isEmpty())) {
                onNewToastCustom(getString(R.string.str_content_add_false))
                return@setOnClickListener
            }

            calendarChoiceActivityLauncher.launch(Intent(this@FanLogWriteActivity, FanlogCalendarViewActivity::class.java))
        }

        binding.clChallenge.setOnClickListener {
            // With type "2", an attached challenge cannot be changed.
            if (fanLogChallenge != null && this.type == "2") {
                this@FanLogWriteActivity.onNewToastCustom(getString(R.string.challenge_edited_toast))
                return@setOnClickListener
            }

            challengeListActivityLauncher.launch(Intent(this@FanLogWriteActivity, ChallengeListActivity::class.java))
        }
        binding.vEmpty.setOnClickListener {
            try {
                binding.etDesc.requestFocus()
            } catch (ignore: Exception) { }
            showKeyboard(this, binding.etDesc)
        }
        binding.vNsv.setOnClickListener {
            try {
                binding.etDesc.requestFocus()
            } catch (ignore: Exception) { }
            showKeyboard(this, binding.etDesc)
        }
        binding.etDesc.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable) {
                val content = editable.toString()

                val imageRes = if (content.isNotEmpty()) R.color.colorPrimary else R.color.colorGray39
                binding.ivWrite.setTextColor(getColor(imageRes))
                // Every edit strips all colour spans before onHashtag sees the text, so earlier
                // highlights never remain. Removing spans leaves the text unchanged, so this
                // watcher is not triggered again.
                val spans = editable.getSpans(0, content.length, ForegroundColorSpan::class.java)
                for (span in spans) {
                    editable.removeSpan(span)
                }
                onHashtag(content)
            }
        })

        // Posted so focus and the keyboard are requested once the view is attached. Any failure
        // there is swallowed.
        binding.etDesc.post {
            try {
                binding.etDesc.isFocusableInTouchMode = true
                binding.etDesc.requestFocus()
                showKeyboard(this, binding.etDesc)
            } catch (ignore: Exception) { }
        }
    }

    private fun onDatePicker(calendar: Calendar, type: String) {
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)

        // m is zero-based, as DatePickerDialog reports months.
        DatePickerDialog(this, { _, y, m, d ->
            Dlog.e("$y $m, $d")

            val dateStr = getStringToDate(y, m, d)
            val calendar = Calendar.getInstance()
            calendar.time = dateStr

            when (type) {
                "fanLog" -> {
                    startCalendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR))
                    startCalendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH))
                    // DAY_OF_YEAR is set last, and Calendar resolves the date from the most
                    // recently set fields, so it decides the day. Hour and minute of startCalendar
                    // are left as they were.
                    startCalendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR))

                    setFanLogWriteDateText(binding.tvStartTime, binding.tvStartDate, startCalendar)

                    if (!req.isAllDay()) {
                        // The time picker gets the hour and minute read before the dialog opened,
                        // not values from the picked date.
                        onTimePicker(calendar, hour, minute, type)
                    }
                }
            }
        }, year, month, dayOfMonth).apply {
            setButton(
                DialogInterface.BUTTON_NEGATIVE,
                getString(R.string.str_common_cancel)
            ) { _, _ -> }
            // The dialog handles its own OK button so the date set callback fires
            setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.str_common_ok), this)
        }.show()
    }
}
