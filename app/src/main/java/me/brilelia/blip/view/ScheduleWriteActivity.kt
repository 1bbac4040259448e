/*
 * Runs the screen where a user proposes a schedule for the artist unit stored under the "unitId"
 * and "unitData" keys in Hawk, then uploads any attached images before submitting the proposal.
 * The form keeps a start and an end Calendar in step through chained date and time pickers, and
 * onWriteState mirrors whether the form is complete on the confirm view. Submitting validates the
 * fields and builds the request, then shows a preview dialog. Its confirm callback starts a chain
 * of presenter calls, one image at a time, through request, file upload and patch, and ends with
 * presenter.suggestions. EventBus and the presenter's disposables are tied to onCreate and
 * onDestroy.
 */
package me.brilelia.blip.view

import android.Manifest
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.orhanobut.hawk.Hawk

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Calendar

import me.brilelia.blip.R
import me.brilelia.blip.adapter.MemberGroupWriteAdapter
import me.brilelia.blip.adapter.SelectImageScheduleAdapter
import me.brilelia.blip.databinding.ActivityScheduleWriteBinding
import me.brilelia.blip.dialog.CenterScheduleWritePreviewDialogFragment
import me.brilelia.blip.dialog.CenterWriteCancelDialogFragment
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.listener.MemberGroupAddClickListener
import me.brilelia.blip.listener.SelectImageScheduleClickListener
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.DeviceImageUri
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.Media
import me.brilelia.blip.model.Member
import me.brilelia.blip.model.MemberFilter
import me.brilelia.blip.model.ScheduleImage
import me.brilelia.blip.model.ScheduleWriteReq
import me.brilelia.blip.model.SuggestionsData
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.model.UploadImageRequestData
import me.brilelia.blip.model.UploadMediaImageReq
import me.brilelia.blip.presenter.ScheduleWritePresenter
import me.brilelia.blip.presenter.contract.ScheduleWriteContract
import me.brilelia.blip.util.compressFormatOf
import me.brilelia.blip.util.getScheduleStartEndTime
import me.brilelia.blip.util.getCalendarToUtcString
import me.brilelia.blip.util.getMemberDefault
import me.brilelia.blip.util.getRemoveCharacter
import me.brilelia.blip.util.getStringToDate
import me.brilelia.blip.util.memberGroupItemClickFunc
import me.brilelia.blip.util.setScheduleWriteDateText
import me.brilelia.blip.util.setScheduleWriteDateVisible
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.setFirebaseAnalyticsByScheduleProposal
import me.brilelia.blip.util.permissionStorage
import me.brilelia.blip.util.isUriStorageCheck
import me.brilelia.blip.util.getArtistNameByLanguage
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.util.getUri2MimeTypeV2
import me.brilelia.blip.util.getUri2ImageInfo
import me.brilelia.blip.util.setFirebaseLog
import me.brilelia.blip.util.getImageUriBitmap
import me.brilelia.blip.util.resizeBitmapImage
import me.brilelia.blip.util.showKeyboard
import me.brilelia.blip.util.hideKeyboard
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.crop.BitmapUtils

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the presenter's view and as listener for the member list, the image list, the cancel
 * dialog and the preview dialog. Each presenter result arrives through one of the *Next overrides,
 * which drive the upload chain forward.
 */
class ScheduleWriteActivity : BaseActivityV2<ActivityScheduleWriteBinding>(ActivityScheduleWriteBinding::inflate), ScheduleWriteContract.View, MemberGroupAddClickListener, SelectImageScheduleClickListener, CenterWriteCancelDialogFragment.WriteCancelClickListener, CenterScheduleWritePreviewDialogFragment.ScheduleWriteConfirmClickListener {

    /**
     * Created in start(), after onData and onClick, so it must not be touched before onCreate has
     * run start().
     */
    private lateinit var presenter: ScheduleWritePresenter

    /**
     * Read from Hawk in onData; both the members request and the final suggestions call use it.
     */
    private var unitId = 0
    /**
     * Read from Hawk and cast without a null check, so the "unitData" key must be set before this
     * screen opens.
     */
    private lateinit var unitData: ArtistUnitsData
    private lateinit var unitArtist: UnitArtist

    /**
     * Backs memberGroupWriteAdapter; only membersNext fills it, and memberGroupItemClick passes it
     * to memberGroupItemClickFunc.
     */
    private lateinit var memberGroupList: ArrayList<MemberFilter>
    private lateinit var memberGroupWriteAdapter: MemberGroupWriteAdapter

    /**
     * A solo unit hides the artist section and skips the members request in start().
     */
    private var isSolo = true
    /**
     * Passed into the request built in onData and to memberGroupItemClickFunc; onClickIvWrite
     * clears it when its first id is the unit's own artist id.
     */
    private lateinit var artistIdList: ArrayList<Int>

    /**
     * The start and end of the schedule being written; the pickers, the all-day toggle and the
     * end-time toggle all rewrite them in place.
     */
    private lateinit var startCalendar: Calendar
    private lateinit var endCalendar: Calendar

    /**
     * Upper limit on attached images; the plus click refuses at this size, and it is handed to the
     * adapter and the image picker.
     */
    private var totalCount: Int = 10
    /**
     * Images picked so far, in list order; adapter positions are list indexes plus one, as the
     * delete handler's position - 1 shows.
     */
    private lateinit var selectImageScheduleList: ArrayList<Media>
    private lateinit var selectImageScheduleAdapter: SelectImageScheduleAdapter

    /**
     * Snapshot of selectImageScheduleList taken when the preview opens, so the upload chain works
     * on a fixed list even if the visible list changes later.
     */
    private lateinit var uploadMediaTotalList: ArrayList<Media>
    /**
     * Indexes into uploadMediaTotalList that the chain uploads; its size becomes totalIdx and
     * checkIndex walks it.
     */
    private lateinit var uploadMediaIndexList: ArrayList<Int>
    /**
     * Position in uploadMediaIndexList of the upload in progress; reset to 0 when the preview
     * opens and raised by one per finished patch.
     */
    private var checkIndex: Int = 0
    /**
     * Rebuilt for each image in onMediaUpload; uploadImageRequestNext later reads its mime type to
     * pick GIF pass-through and the body media type.
     */
    private lateinit var uploadMediaImageReq: UploadMediaImageReq
    /**
     * Index into uploadMediaTotalList of the image being uploaded; every step of the chain reads
     * it to find its Media.
     */
    private var nextIdx: Int = 0
    /**
     * Number of uploads in the chain; uploadPatchNext submits the proposal once checkIndex reaches
     * it.
     */
    private var totalIdx: Int = 0

    /**
     * Built empty in onData and filled in onClickIvWrite, except isAllday, which the all-day
     * toggle sets directly; the upload chain appends image ids to its images list.
     */
    private lateinit var req: ScheduleWriteReq

    /**
     * Source label sent with the analytics event; it comes from the "where" extra and falls back
     * to "deepLink".
     */
    private var where = "deepLink"
    /**
     * Handles the storage permission request started through permissionStorage with code 14001; a
     * grant goes straight to the image picker.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Any other request code is left to the superclass call above.
            14001 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onPhotoActivity()
                } else {
                    // The permission named here follows the same SDK split as
                    // permissionStorageCheck: READ_MEDIA_IMAGES from API 33, READ_EXTERNAL_STORAGE
                    // from API 29, WRITE_EXTERNAL_STORAGE below.
                    val permission: String =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            Manifest.permission.READ_MEDIA_IMAGES
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        } else {
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        }
                    // When the system will not show a rationale after a denial, the toast points
                    // the user to the app's permission settings; otherwise the denial passes
                    // silently.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            this, permission
                        )
                    ) {
                        onToastCustom("앱 > 권한에서 변경할 수 있어요")
                    }
                }
            }
        }
    }

    /**
     * The image picker is launched with the loading indicator shown, so leaving the screen hides
     * it again.
     */
    override fun onPause() {
        super.onPause()
        loading(isShow = false)
    }

    /**
     * Unregisters from EventBus before clearing the presenter's disposables; both were set up on
     * the create path.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)

        // Needs presenter to be initialised, which start() in onCreate guarantees.
        presenter.disposablesClear()
        super.onDestroy()
    }

    /**
     * Enabled from the start, so the system back gesture always asks for confirmation instead of
     * closing the form.
     */
    private val onBackPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackProcess()
            }
        }

    /**
     * Shared by the back callback and the close icon; the dialog reports a confirmed cancel
     * through writeCancelClick.
     */
    fun onBackProcess(){
        this@ScheduleWriteActivity.let {
            val dialog =
                CenterWriteCancelDialogFragment.newInstance(
                    "",
                    it
                )

            dialog.show(supportFragmentManager, "cancel")
        }
    }

    /**
     * Registers for ActivityFinishEvent so another screen can close this one; onDestroy undoes it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        EventBus.getDefault().register(this)
        // Bound to this activity's lifecycle, so the dispatcher drops the callback when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        start()
    }

    /**
     * onData must run before the presenter check, because it sets isSolo and unitId used by the
     * members request.
     */
    override fun start() {
        onData()
        onClick()

        presenter = ScheduleWritePresenter(this)
        presenter.view = this

        // Only group units list members; the reply arrives in membersNext.
        if (!isSolo) {
            presenter.members(unitId)
        }
    }

    /**
     * Reads unit data from Hawk and the launch intent, seeds the two calendars and the request,
     * and wires both horizontal lists.
     */
    private fun onData() {
        unitId = Hawk.get("unitId", 0)
        // A missing or wrong-typed value fails the cast here and stops the screen.
        unitData = Hawk.get("unitData") as ArtistUnitsData
        unitArtist = unitData.unitArtist
        artistIdList = arrayListOf()

        isSolo = unitData.isSolo
        binding.clArtist.visibility = if (isSolo) View.GONE else View.VISIBLE
        where = intent.getStringExtra("where") ?: "deepLink"
        startCalendar = Calendar.getInstance()
        endCalendar = Calendar.getInstance()

        // The launching intent must carry a Calendar under "date"; the TIRAMISU branch uses the
        // typed getSerializableExtra overload, and the !! fails fast if it is absent.
        startCalendar =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("date", Calendar::class.java)
            } else {
                intent.getSerializableExtra("date") as? Calendar
            }!!
        // The end starts one hour after the start; add carries over day boundaries, so a start at
        // 23:30 gives an end at 00:30 the next day.
        endCalendar.time = startCalendar.time
        endCalendar.add(Calendar.HOUR_OF_DAY, 1)
        setScheduleWriteDateText(
            binding.tvStartTime,
            binding.tvEndTime,
            binding.tvStartDate,
            binding.tvEndDate,
            startCalendar,
            endCalendar
        )

        // Created once with unitId, empty text fields, all-day false, the shared artistIdList and
        // an empty image list; the write handler fills the rest.
        req = ScheduleWriteReq(unitId, "", "", false, "", "", artistIdList, "", arrayListOf())
        uploadMediaIndexList = arrayListOf()

        binding.tvTitle.text =
            String.format(
                getString(R.string.str_schedule_write_title),
                getArtistNameByLanguage(unitArtist, getLanguage())
            )

        // The member list starts empty and only fills when membersNext returns data for a group
        // unit.
        memberGroupList = arrayListOf()
        memberGroupWriteAdapter = MemberGroupWriteAdapter()
        memberGroupWriteAdapter.list = memberGroupList
        memberGroupWriteAdapter.listener = this
        binding.rvMember.let { rv ->
            rv.adapter = memberGroupWriteAdapter
            rv.setHasFixedSize(true)
            (rv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            rv.layoutManager =
                LinearLayoutManager(
                    rv.context,
                    RecyclerView.HORIZONTAL,
                    false
                )
        }

        // The image list is given to the adapter as the same instance, so adding or removing here
        // followed by a notify call updates the row.
        selectImageScheduleList = arrayListOf()
        selectImageScheduleAdapter = SelectImageScheduleAdapter()
        selectImageScheduleAdapter.list = selectImageScheduleList
        // Lets the adapter know the same limit the plus click enforces.
        selectImageScheduleAdapter.holderTotalCount = totalCount
        selectImageScheduleAdapter.listener = this
        binding.rvMain.let { rv ->
            rv.adapter = selectImageScheduleAdapter
            rv.layoutManager = LinearLayoutManager(rv.context, RecyclerView.HORIZONTAL, false)
            rv.itemAnimator = DefaultItemAnimator()
        }
        // Filled only when the preview opens, from selectImageScheduleList.
        uploadMediaTotalList = arrayListOf()
    }

    /**
     * Wires the form controls; each change that affects completeness ends by calling onWriteState.
     */
    private fun onClick() {
        binding.ivClose.setOnClickListener {
            onBackProcess()
        }
        // Both the write icon and the confirm view run the same validation, whatever the confirm
        // view's selected state.
        binding.ivWrite.setOnBlockClick(onClickIvWrite)
        binding.vConfirm.setOnBlockClick(onClickIvWrite)

        // Toggles all-day and stores it on the request; the date/time views then switch through
        // setScheduleWriteDateVisible.
        binding.tvAllDay.setOnClickListener {
            binding.tvAllDay.isSelected = !binding.tvAllDay.isSelected
            req.isAllday = binding.tvAllDay.isSelected
            if (!binding.tvAllDay.isSelected) {

                // Turning all-day off restores time precision, so start and end are compared to
                // the minute: a start at 16:00 and an end at 15:00 on one day end in 1600 and
                // 1500, and the start is pulled back to the end.
                val format = SimpleDateFormat("yyMMddHHmm")
                val now = format.format(startCalendar.time).toLong()
                val nowEnd = format.format(endCalendar.time).toLong()

                // The yyMMddHHmm number grows with time within one century, so comparing the two
                // Longs orders the instants to the minute.
                if (now > nowEnd) {
                    startCalendar.time = endCalendar.time

                    setScheduleWriteDateText(
                        binding.tvStartTime,
                        binding.tvEndTime,
                        binding.tvStartDate,
                        binding.tvEndDate,
                        startCalendar,
                        endCalendar
                    )
                }
            }
            // Runs on both toggle directions so the views always match req.isAllday.
            setScheduleWriteDateVisible(
                binding.tvStartTime,
                binding.tvEndTime,
                binding.tvStartDate,
                binding.tvEndDate,
                req.isAllday
            )
        }

        // Shows or hides the end-time block, and re-runs the completeness check because a used end
        // time adds a requirement.
        binding.tvEndTimeUse.setOnClickListener {
            binding.tvEndTimeUse.isSelected = !binding.tvEndTimeUse.isSelected
            binding.clEndTime.visibility = if (binding.tvEndTimeUse.isSelected) View.VISIBLE else View.GONE
            // When a start time was picked but no end time yet, enabling the end time fills it
            // with start plus one hour and hides its blind, so the form can be complete without
            // opening the end picker.
            if (binding.tvStartTimeBlind.visibility != View.VISIBLE && binding.tvEndTimeBlind.visibility == View.VISIBLE) {
                binding.tvEndTimeBlind.visibility = View.GONE
                endCalendar.time = startCalendar.time
                endCalendar.add(Calendar.HOUR_OF_DAY, 1)

                setScheduleWriteDateText(
                    binding.tvStartTime,
                    binding.tvEndTime,
                    binding.tvStartDate,
                    binding.tvEndDate,
                    startCalendar,
                    endCalendar
                )
            }
            onWriteState()
        }
        // Each picker edits the Calendar passed in, starting with the date and then, unless
        // all-day, the time.
        binding.vStartTime.setOnClickListener {
            onDatePicker(true, startCalendar)
        }
        binding.vEndTime.setOnClickListener {
            onDatePicker(false, endCalendar)
        }

        binding.clParent.setOnClickListener {
            hideKeyboard(this)
        }
        binding.clMain.setOnClickListener {
            hideKeyboard(this)
        }

        // All three text fields re-check completeness after every edit.
        binding.etSchedule.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable) {
                onWriteState()
            }
        })

        binding.etLocation.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable) {
                onWriteState()
            }
        })

        binding.etDesc.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable) {
                onWriteState()
            }
        })
    }

    /**
     * Sets the confirm view's selected state only; the title, location and description must each
     * be non-empty after getRemoveCharacter, and a visible blind means that time has not been
     * picked yet.
     */
    fun onWriteState() {
        val schedule = binding.etSchedule.text.toString().getRemoveCharacter()
        val location = binding.etLocation.text.toString().getRemoveCharacter()
        val desc = binding.etDesc.text.toString().getRemoveCharacter()

        // One empty field is enough to leave the confirm view unselected.
        var isConfirm = !(schedule == "" || location == "" || desc == "")

        if (isConfirm) {
            // The end-time blind counts only while the end time is in use.
            if (binding.tvEndTimeUse.isSelected) {
                isConfirm = binding.tvEndTimeBlind.visibility != View.VISIBLE
            }

            if (isConfirm) {
                isConfirm = binding.tvStartTimeBlind.visibility != View.VISIBLE
            }
        }

        // The selected state is visual; onClickIvWrite re-validates on its own.
        binding.vConfirm.isSelected = isConfirm
    }

    /**
     * Checks title, start time, end time when used, location and description in that order; the
     * first failure gets focus, a scroll or a picker, and stops the rest. When all pass, the
     * request is filled and the preview dialog opens.
     */
    private val onClickIvWrite = View.OnClickListener {
        var isConfirm = true
        val schedule = binding.etSchedule.text.toString().getRemoveCharacter()
        val location = binding.etLocation.text.toString().getRemoveCharacter()
        val desc = binding.etDesc.text.toString().getRemoveCharacter()

        // An empty title scrolls to the top and opens the keyboard on the title field.
        if (schedule == "") {
            isConfirm = false
            // Posting delays the scroll until the scroll view handles its queued work, after the
            // focus change.
            binding.nsv.post {
                binding.nsv.smoothScrollTo(0, 0)
            }
            try {
                binding.etSchedule.requestFocus()
            } catch (e: Exception) {

            }
            showKeyboard(this, binding.etSchedule)
        }

        // A start time never picked scrolls to the time block and opens the start date picker.
        if (isConfirm) {
            isConfirm = binding.tvStartTimeBlind.visibility != View.VISIBLE
            if (!isConfirm) {
                binding.nsv.post {
                    binding.nsv.smoothScrollTo(0, binding.clTime.top)
                    onDatePicker(true, startCalendar)
                }
            }
        }

        // The end time blocks submission only while it is in use.
        if (binding.tvEndTimeUse.isSelected) {
            if (isConfirm) {
                isConfirm = binding.tvEndTimeBlind.visibility != View.VISIBLE
                if (!isConfirm) {
                    binding.nsv.post {
                        binding.nsv.smoothScrollTo(0, binding.clTime.top)
                        onDatePicker(false, endCalendar)
                    }
                }
            }
        }

        // Location and description only get focus and the keyboard; no scroll is done for them.
        if (isConfirm) {
            if (location == "") {
                isConfirm = false
                try {
                    binding.etLocation.requestFocus()
                } catch (e: Exception) {

                }
                showKeyboard(this, binding.etLocation)
            }
        }

        if (isConfirm) {
            if (desc == "") {
                isConfirm = false
                try {
                    binding.etDesc.requestFocus()
                } catch (e: Exception) {

                }
                showKeyboard(this, binding.etDesc)
            }
        }

        // From here on, every required value is present, and the request takes the trimmed texts.
        if (isConfirm) {
            req.title = schedule
            req.unitId = unitId
            req.locationName = location
            req.message = desc

            // Copies are used so zeroing the time for all-day leaves the on-screen calendars
            // untouched.
            val calendarStart = Calendar.getInstance().apply { time = startCalendar.time }
            val calendarEnd = Calendar.getInstance().apply {
                time = endCalendar.time
            }

            // All-day sends both ends at 00:00 of their days; seconds and milliseconds are left as
            // they were.
            if (req.isAllday) {
                calendarStart.set(Calendar.HOUR_OF_DAY, 0)
                calendarStart.set(Calendar.MINUTE, 0)
                calendarEnd.set(Calendar.HOUR_OF_DAY, 0)
                calendarEnd.set(Calendar.MINUTE, 0)
            }

            req.startTime = calendarStart.getCalendarToUtcString()
            // An unused end time is sent as an empty string rather than a timestamp.
            req.endTime =
                if (binding.tvEndTimeUse.isSelected) calendarEnd.getCalendarToUtcString() else ""

            // When the first selected id is the unit's own artist, the list is emptied, so the
            // request carries no artist ids.
            if (artistIdList.size > 0) {
                if (artistIdList[0] == unitArtist.artistId) {
                    artistIdList.clear()
                }
            }

            // Set when any image is removed, which stops the preview so the user sees the
            // shortened list first.
            var isRemove = false

            // Drop images whose storage uri is no longer accessible
            val iterator = selectImageScheduleList.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (item.mediaType == "I") {
                    val imageUri = item.image?.imageUri
                    if (imageUri != null) {
                        val isStorage = try {
                            isUriStorageCheck(this@ScheduleWriteActivity, imageUri)
                        } catch (e: IOException) {
                            Dlog.e("e: $e")
                            false
                        }
                        if (!isStorage) {
                            iterator.remove()
                            isRemove = true
                        }
                    }
                }
            }

            // After a removal the user must tap write again; nothing is uploaded on this pass.
            if (isRemove) {
                selectImageScheduleAdapter.notifyDataSetChanged()
            } else {
                // Snapshots the images and rebuilds the upload indexes, resetting checkIndex so
                // the chain starts from the first index.
                uploadMediaTotalList.clear()
                uploadMediaTotalList.addAll(selectImageScheduleList)
                uploadMediaIndexList = arrayListOf()
                checkIndex = 0
                // The index list drives the chain: scheduleWriteConfirmClick starts at its first
                // entry and uploadPatchNext walks the rest.
                for (i in 0 until uploadMediaTotalList.size) {
                    uploadMediaTotalList[i].image?.run {
                        if (!this.path.isNullOrEmpty()) {
                            uploadMediaIndexList.add(i)
                        }
                    }
                    uploadMediaTotalList[i].run {
                        if (image?.imageUri != null) {
                            uploadMediaIndexList.add(i)
                        }
                    }
                }

                // The last argument tells the formatter there is no end time when the end-time
                // block is off.
                val scheduleStartEndTime =
                    getScheduleStartEndTime(
                        calendarStart.time,
                        calendarEnd.time,
                        req.isAllday,
                        !binding.tvEndTimeUse.isSelected
                    )

                // The dialog's confirm reaches scheduleWriteConfirmClick, which starts the uploads
                // or submits directly.
                val dialog =
                    CenterScheduleWritePreviewDialogFragment.newInstance(
                        getArtistNameByLanguage(unitArtist, getLanguage()),
                        req.title,
                        scheduleStartEndTime.startAndEndTimeDetail,
                        this
                    )

                dialog.show(supportFragmentManager, "cancel")
            }
        }
    }

    /**
     * Starts one image upload for uploadMediaTotalList[nextIdx]: fills a new request with mime
     * type, size and file name from the uri, then asks the presenter for an upload slot. Only type
     * "I" is handled; any other type stops the chain without a reply.
     */
    private fun onMediaUpload() {
        val data = uploadMediaTotalList[nextIdx]
        val image = data.image

        when (data.mediaType) {
            "I" -> {
                // Fresh per image, so one image's values never leak into the next.
                uploadMediaImageReq = UploadMediaImageReq("7", "", "", 0, 0, 0L, null)
                // The uri must be present; items without one would fail here.
                uploadMediaImageReq.mimeType = getUri2MimeTypeV2(this, image?.imageUri!!)
                getUri2ImageInfo(this, image.imageUri!!).run {
                    uploadMediaImageReq.width = width
                    uploadMediaImageReq.height = height
                    uploadMediaImageReq.fileSize = volume
                    uploadMediaImageReq.fileName = fileName
                }
                setFirebaseLog("uploadMediaImageReq: $uploadMediaImageReq")

                presenter.uploadImageRequest(uploadMediaImageReq)
            }
        }
    }

    /**
     * Opens a date picker seeded from mCalendar and, unless all-day, follows it with a time picker
     * seeded with the hour and minute read here. A pick that would put the start after the end, or
     * the end before the start, moves both ends together.
     */
    private fun onDatePicker(isStart: Boolean, mCalendar: Calendar) {
        val nowY = mCalendar.get(Calendar.YEAR)
        val nowM = (mCalendar.get(Calendar.MONTH))
        val nowD = mCalendar.get(Calendar.DAY_OF_MONTH)
        val h = mCalendar.get(Calendar.HOUR_OF_DAY)
        // Captured before the dialog opens, so the follow-up time picker starts at the time that
        // was already set.
        val m = mCalendar.get(Calendar.MINUTE)

        //날짜 픽커
        val picker = DatePickerDialog(
            this,
            { _, year, monthOfYear, dayOfMonth ->
                Dlog.e("$year $monthOfYear, $dayOfMonth")
                // Dates are compared by day only here; the time picker compares to the minute.
                val format = SimpleDateFormat("yyMMdd")
                val now = format.format(startCalendar.time).toLong()
                val nowEnd = format.format(endCalendar.time).toLong()
                val calendar = Calendar.getInstance().apply {
                    time = getStringToDate(year, monthOfYear, dayOfMonth)
                }

                // The picked day as a yyMMdd number, comparable with now and nowEnd.
                val selectSchedule = format.format(calendar.time).toLong()

                // Start branch: the picked day is checked against the end's day.
                if (isStart) {
                    // Start moved past the end's day: with times, the time picker decides the end;
                    // for all-day, the end copies the start right away.
                    if (selectSchedule > nowEnd) {
                        startCalendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR))
                        startCalendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH))
                        startCalendar.set(
                            Calendar.DAY_OF_YEAR,
                            calendar.get(Calendar.DAY_OF_YEAR)
                        )

                        if (!req.isAllday) {
                            onTimePicker(isStart, calendar, h, m)
                        } else {
                            endCalendar.time = startCalendar.time
                            setScheduleWriteDateText(
                                binding.tvStartTime,
                                binding.tvEndTime,
                                binding.tvStartDate,
                                binding.tvEndDate,
                                startCalendar,
                                endCalendar
                            )
                            if (isStart) {
                                binding.tvStartTimeBlind.visibility = View.GONE
                            } else {
                                binding.tvEndTimeBlind.visibility = View.GONE
                            }
                            onWriteState()
                        }
                    } else {
                        // On or before the end's day, the start date is applied and shown at once,
                        // and the time picker follows when not all-day.
                        startCalendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR))
                        startCalendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH))
                        startCalendar.set(
                            Calendar.DAY_OF_YEAR,
                            calendar.get(Calendar.DAY_OF_YEAR)
                        )

                        setScheduleWriteDateText(
                            binding.tvStartTime,
                            binding.tvEndTime,
                            binding.tvStartDate,
                            binding.tvEndDate,
                            startCalendar,
                            endCalendar
                        )
                        if (isStart) {
                            binding.tvStartTimeBlind.visibility = View.GONE
                        } else {
                            binding.tvEndTimeBlind.visibility = View.GONE
                        }
                        onWriteState()
                        if (!req.isAllday) {
                            onTimePicker(isStart, calendar, h, m)
                        }
                    }
                } else {
                    // End moved before the start's day: with times, the time picker decides; for
                    // all-day, the start copies the end.
                    if (selectSchedule < now) {
                        endCalendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR))
                        endCalendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH))
                        endCalendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR))

                        // The blind and onWriteState are left to the time picker in this case, so
                        // cancelling it keeps the time marked as not yet picked.
                        if (!req.isAllday) {
                            onTimePicker(isStart, calendar, h, m)
                        } else {
                            startCalendar.time = endCalendar.time
                            setScheduleWriteDateText(
                                binding.tvStartTime,
                                binding.tvEndTime,
                                binding.tvStartDate,
                                binding.tvEndDate,
                                startCalendar,
                                endCalendar
                            )
                            if (isStart) {
                                binding.tvStartTimeBlind.visibility = View.GONE
                            } else {
                                binding.tvEndTimeBlind.visibility = View.GONE
                            }
                            onWriteState()
                        }
                    } else {
                        // On or after the start's day, the end date is applied and shown at once.
                        endCalendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR))
                        endCalendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH))
                        endCalendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR))

                        setScheduleWriteDateText(
                            binding.tvStartTime,
                            binding.tvEndTime,
                            binding.tvStartDate,
                            binding.tvEndDate,
                            startCalendar,
                            endCalendar
                        )
                        if (isStart) {
                            binding.tvStartTimeBlind.visibility = View.GONE
                        } else {
                            binding.tvEndTimeBlind.visibility = View.GONE
                        }
                        onWriteState()
                        if (!req.isAllday) {
                            onTimePicker(isStart, calendar, h, m)
                        }
                    }
                }
            },
            nowY,
            nowM,
            nowD
        )

        // An empty negative handler just lets the dialog close without touching either calendar.
        picker.setButton(
            DatePickerDialog.BUTTON_NEGATIVE,
            getString(R.string.str_common_cancel)
        ) { _, _ ->
        }
        // Passing the dialog itself as the positive listener makes OK deliver the picked date to
        // the callback above.
        picker.setButton(
            DatePickerDialog.BUTTON_POSITIVE,
            getString(R.string.str_common_ok),
            picker
        )
        picker.show()
    }

    /**
     * Applies a picked hour and minute to the start or the end, on the date already in mCalendar,
     * keeping the start no later than the end.
     */
    private fun onTimePicker(isStart: Boolean, mCalendar: Calendar, hour: Int, min: Int) {
        // The last argument false shows a 12-hour clock with AM/PM.
        val picker = TimePickerDialog(this, { _, h, m ->
            Dlog.e("$h $m")

            // Minute-level yyMMddHHmm numbers order the start, the end and the pick.
            val format = SimpleDateFormat("yyMMddHHmm")
            val now = format.format(startCalendar.time).toLong()
            val nowEnd = format.format(endCalendar.time).toLong()

            // Combines the picked date from the date picker with the picked hour and minute.
            val calendar = Calendar.getInstance().apply {
                time = mCalendar.time
                set(Calendar.HOUR_OF_DAY, h)
                set(Calendar.MINUTE, m)
            }

            val selectSchedule = format.format(calendar.time).toLong()

            // Only hour and minute are copied into the target calendar; its date was already set
            // by the date picker.
            if (isStart) {
                // Example: end 15:00 and a new start of 16:00 the same day give 1600 against 1500,
                // so the start becomes 16:00 and the end is pulled to 16:00 as well.
                if (selectSchedule > nowEnd) {
                    startCalendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY))
                    startCalendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE))
                    // The end copies the whole start instant, date included.
                    endCalendar.time = startCalendar.time
                    setScheduleWriteDateText(
                        binding.tvStartTime,
                        binding.tvEndTime,
                        binding.tvStartDate,
                        binding.tvEndDate,
                        startCalendar,
                        endCalendar
                    )
                    if (isStart) {
                        binding.tvStartTimeBlind.visibility = View.GONE
                    } else {
                        binding.tvEndTimeBlind.visibility = View.GONE
                    }
                    onWriteState()
                } else {
                    // A start at or before the end keeps the end unchanged.
                    startCalendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY))
                    startCalendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE))
                    setScheduleWriteDateText(
                        binding.tvStartTime,
                        binding.tvEndTime,
                        binding.tvStartDate,
                        binding.tvEndDate,
                        startCalendar,
                        endCalendar
                    )
                    if (isStart) {
                        binding.tvStartTimeBlind.visibility = View.GONE
                    } else {
                        binding.tvEndTimeBlind.visibility = View.GONE
                    }
                    onWriteState()
                }
            } else {
                // Mirror case: an end earlier than the start drags the start to the same instant.
                if (selectSchedule < now) {
                    endCalendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY))
                    endCalendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE))
                    // The start copies the whole end instant.
                    startCalendar.time = endCalendar.time
                    setScheduleWriteDateText(
                        binding.tvStartTime,
                        binding.tvEndTime,
                        binding.tvStartDate,
                        binding.tvEndDate,
                        startCalendar,
                        endCalendar
                    )
                    if (isStart) {
                        binding.tvStartTimeBlind.visibility = View.GONE
                    } else {
                        binding.tvEndTimeBlind.visibility = View.GONE
                    }
                    onWriteState()
                } else {
                    endCalendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY))
                    endCalendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE))
                    setScheduleWriteDateText(
                        binding.tvStartTime,
                        binding.tvEndTime,
                        binding.tvStartDate,
                        binding.tvEndDate,
                        startCalendar,
                        endCalendar
                    )
                    if (isStart) {
                        binding.tvStartTimeBlind.visibility = View.GONE
                    } else {
                        binding.tvEndTimeBlind.visibility = View.GONE
                    }
                    onWriteState()
                }
            }
        }, hour, min, false)

        // Cancel closes without changes, so the time stays as before and the blind stays visible
        // if it was.
        picker.setButton(
            TimePickerDialog.BUTTON_NEGATIVE,
            getString(R.string.str_common_cancel)
        ) { _, _ ->
        }
        // The dialog itself as the positive listener makes OK deliver the picked time to the
        // callback.
        picker.setButton(TimePickerDialog.BUTTON_POSITIVE, getString(R.string.str_common_ok), picker)
        picker.show()
    }

    /**
     * The members reply must not be null; a non-empty list is turned into filters by
     * getMemberDefault, and an empty one hides the artist section.
     */
    override fun membersNext(dataList: ArrayList<Member>?) { val dataList = dataList!!
        if (dataList.isNotEmpty()) {
            memberGroupList.addAll(getMemberDefault(unitArtist, dataList, isSolo))

            memberGroupWriteAdapter.notifyDataSetChanged()
        } else {
            // With no members to pick from, the artist section is hidden even for a group unit.
            binding.clArtist.visibility = View.GONE
        }
    }

    /**
     * Second step of an upload: the server returns a file id and an upload path. The id goes on
     * the image and into the request, the bytes are prepared and presenter.uploadFile is called; a
     * null reply ends the chain with an error toast.
     */
    override fun uploadImageRequestNext(data: UploadImageRequestData?) {
        if (data != null) {
            val media = uploadMediaTotalList[nextIdx]
            val image = media.image

            // uploadFileNext reads this id back to patch the file.
            image?.fileId = data.fileId
            req.images.add(ScheduleImage(data.fileId))

            val inputStream: InputStream
            val fileData: ByteArray

            // GIF files are sent exactly as read, without decoding.
            if (uploadMediaImageReq.mimeType.contains("gif")) {
                inputStream = contentResolver.openInputStream(image?.imageUri!!)!!
                fileData = inputStream.use { it.readBytes() }
            } else {

                var rotate = 0f
                // Below API 28 the EXIF orientation is read and mapped to a rotation; on later
                // versions no rotation is applied here.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) { //90, 180, 270 : 시계 방향 회전 값
                    val exif: ExifInterface? = image?.imageUri?.let { uri ->
                        contentResolver.openInputStream(uri)?.use { input ->
                            ExifInterface(input)
                        }
                    }

                    if (exif != null) {
                        rotate = exif.getAttributeInt(
                            ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_NORMAL
                        ).toFloat()

                        // Only the three rotate tags are mapped; mirrored and unknown orientations
                        // give no rotation.
                        rotate = when (rotate) {
                            ExifInterface.ORIENTATION_ROTATE_90.toFloat() -> { //6
                                90f
                            }
                            ExifInterface.ORIENTATION_ROTATE_180.toFloat() -> { //3
                                180f
                            }
                            ExifInterface.ORIENTATION_ROTATE_270.toFloat() -> { //8
                                270f
                            }
                            else -> {
                                0f
                            }
                        }
                    }
                }

                // The decoded bitmap is resized, rotated and re-encoded at quality 100 as PNG or
                // WebP when its mime type names one, else as JPEG. When decoding gives null, the
                // original bytes are sent unrotated.
                val params = getImageUriBitmap(this, image?.imageUri!!)

                if (params != null) {
                    val bitmap: Bitmap =
                        resizeBitmapImage(params, 2048)
                    val rotatedBitmap: Bitmap = BitmapUtils.rotateBitmap(bitmap, rotate.toInt())

                    val stream = ByteArrayOutputStream()
                    val format = compressFormatOf(uploadMediaImageReq.mimeType)
                    rotatedBitmap.compress(format, 100, stream)
                    fileData = stream.toByteArray()
                } else {
                    inputStream = contentResolver.openInputStream(image.imageUri!!)!!
                    fileData = inputStream.use { it.readBytes() }
                }
            }

            // The body uses the mime type found in onMediaUpload, not the encoder's format.
            val fileRequestBody: RequestBody =
                fileData.toRequestBody(uploadMediaImageReq.mimeType.toMediaType())

            // Success comes back through uploadFileNext.
            presenter.uploadFile(uploadMediaImageReq.mimeType, data.uploadPath, fileRequestBody)
        } else {
            // The chain stops here; checkIndex stays where it was.
            loading(isShow = false)
            onToastCustom(getString(R.string.str_common_error_1))
        }
    }

    /**
     * Third step: the file at nextIdx is uploaded, so its server id from the request step is
     * patched; the id must have been set in uploadImageRequestNext.
     */
    override fun uploadFileNext() {
        val media = uploadMediaTotalList[nextIdx]
        val image = media.image

        presenter.uploadPatch(image?.fileId!!)
    }

    /**
     * Last step for one image: moves to the next index or, once all are done, logs the submit and
     * sends the proposal.
     */
    override fun uploadPatchNext() {
        checkIndex++
        Dlog.e("${checkIndex}개 업로드 진행")

        // Example: indexes [0, 2] give totalIdx 2; after the first patch checkIndex is 1, so item
        // 2 uploads next; after the second, checkIndex is 2 and the proposal is sent.
        if (checkIndex < totalIdx) {
            nextIdx = uploadMediaIndexList[checkIndex]
            onMediaUpload()
        } else {
            // "O" marks a submitted proposal in analytics, matching the no-image path in
            // scheduleWriteConfirmClick.
            onFirebase("O")
            presenter.suggestions(unitId, req)
        }
    }

    /**
     * The reply data is not read; success hides the keyboard and loading, shows a toast and closes
     * the screen.
     */
    override fun suggestionsNext(data: SuggestionsData?) {
        hideKeyboard(this)

        loading(isShow = false)
        onToastCustom(getString(R.string.str_schedule_write_ok_message))
        finish()
    }

    /**
     * Shared by the presenter and the screen; every exit from a network step calls it with false.
     */
    override fun loading(isShow: Boolean) {
        if (isShow) {
            onShowLoading(this)
        } else {
            onHideLoading()
        }
    }

    /**
     * Every error hides loading and shows the server message; codes 401, 465 and 466 also restart
     * at the splash screen and close all activities of this task.
     */
    override fun error(data: ErrorData, type: ErrorType) {
        loading(isShow = false)

        onToastCustom(data.message)

        when (data.code) {
            // The splash screen starts before finishAffinity, so the app keeps a screen to show.
            401, 465, 466 -> {
                val intent =
                    Intent(this, SplashActivity::class.java)
                startActivity(intent)
                finishAffinity()
            }
        }
    }

    /**
     * Only hides loading; no message is shown.
     */
    override fun crash() {
        loading(isShow = false)
    }

    /**
     * Hides loading and shows the delay message.
     */
    override fun delay() {
        loading(isShow = false)
        onToastCustom(getString(R.string.str_common_delay))
    }

    /**
     * The helper reports whether the list changed; only then is the whole row redrawn.
     */
    override fun memberGroupItemClick(position: Int) {
        if (memberGroupItemClickFunc(position, memberGroupList, artistIdList)) {
            memberGroupWriteAdapter.notifyDataSetChanged()
        }
    }

    override fun memberGroupAddItemClick() {

    }

    /**
     * At the limit the message shows the limit; otherwise access to images is checked first.
     */
    override fun selectImageSchedulePlusItemClick() {
        if (selectImageScheduleList.size == totalCount) {
            onToastCustom(String.format(getString(R.string.str_schedule_write_image_full), totalCount))
        } else {
            permissionStorageCheck()
        }
    }

    /**
     * Goes to the picker when the SDK-specific permission is already granted, else opens
     * PermissionActivity and requests the permission after it returns OK.
     */
    private fun permissionStorageCheck() {
        val permission =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Manifest.permission.READ_MEDIA_IMAGES
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Manifest.permission.READ_EXTERNAL_STORAGE
            } else {
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            }
        // The same SDK split as onRequestPermissionsResult decides which permission counts.
        if (ContextCompat.checkSelfPermission(
                this,
                permission
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // 권한이 설정되지 않았을때
            val intent = Intent(
                this,
                PermissionActivity::class.java
            )
            // The result is handled by scheduleWritePermission below.
            scheduleWritePermission.launch(intent)
        } else {
            onPhotoActivity()
        }
    }

    /**
     * Registered as a field so it exists before the activity starts, as the Activity Result API
     * requires.
     */
    private val scheduleWritePermission = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // Uses code 14001, the code onRequestPermissionsResult handles.
            permissionStorage(this, 14001)
        }
    }

    /**
     * Receives images picked in CollectionMediaImageActivity; loading is hidden on any result,
     * cancelled or not.
     */
    private val scheduleMediaImageActivityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        loading(isShow = false)
        // A non-OK result leaves the list untouched.
        if (result.resultCode == RESULT_OK) {
            val data = result.data!!

            data.run {
                // A missing flag counts as cancelled, so only an explicit false adds images.
                val isCancel = getBooleanExtra("isCancel", true)
                if (!isCancel) {
                    val oldCount = selectImageScheduleList.size

                    // A missing list is treated as empty, which adds nothing.
                    val selectImageList: ArrayList<DeviceImageUri> =
                        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            getParcelableArrayListExtra("selectImageList", DeviceImageUri::class.java)
                        } else {
                            getParcelableArrayListExtra<DeviceImageUri>("selectImageList")
                        }) ?: arrayListOf()

                    // Each pick becomes an "I" Media, the type that onMediaUpload and the storage
                    // check handle.
                    selectImageList.forEach { image ->
                        selectImageScheduleList.add(
                            Media("I", image.image, null, null, "", null)
                        )
                    }

                    // Adapter positions are list indexes plus one, so with 2 images already the
                    // new ones start at position 3.
                    selectImageScheduleAdapter.notifyItemRangeInserted(
                        oldCount + 1,
                        selectImageList.size
                    )
                }
                // Position 0 is refreshed whenever the list size may have changed.
                selectImageScheduleAdapter.notifyItemChanged(0)
            }
        }
    }

    /**
     * Shows loading while the picker opens; onPause and the result callback hide it.
     */
    private fun onPhotoActivity() {
        loading(isShow = true)

        val intent = Intent(this, CollectionMediaImageActivity::class.java)
        // The picker gets the limit and the current count.
        intent.putExtra("totalCount", totalCount)
        intent.putExtra("nowCount", selectImageScheduleList.size)
        scheduleMediaImageActivityLauncher.launch(intent)

        hideKeyboard(this)
    }

    /**
     * Position is an adapter position; removing list index position - 1 keeps the offset: position
     * 3 removes index 2.
     */
    override fun selectImageScheduleDeleteItemClick(position: Int) {
        selectImageScheduleList.removeAt(position - 1)
        selectImageScheduleAdapter.notifyItemRemoved(position)
        // Later items shift down by one, so their holders are rebound from the removed position
        // onward.
        selectImageScheduleAdapter.notifyItemRangeChanged(position, selectImageScheduleList.size + 1)
        selectImageScheduleAdapter.notifyItemChanged(0)
    }

    /**
     * Confirmed cancel from the dialog: logs "X" and closes without saving.
     */
    override fun writeCancelClick() {
        onFirebase("X")

        finish()
    }

    /**
     * Sends the outcome with the entry source taken from the launch intent.
     */
    private fun onFirebase(submit: String) {
        setFirebaseAnalyticsByScheduleProposal(submit, where)
    }

    /**
     * Confirm from the preview: uploads the listed images one at a time, or sends the proposal at
     * once when there are none.
     */
    override fun scheduleWriteConfirmClick() {
        loading(isShow = true)
        // The ids of an earlier failed try are dropped; this try uploads its images again.
        req.images.clear()

        // checkIndex was set to 0 when the preview opened, so the chain starts at the first listed
        // image.
        if (uploadMediaIndexList.size > 0) {
            nextIdx = uploadMediaIndexList[checkIndex]
            totalIdx = uploadMediaIndexList.size

            onMediaUpload()
        } else {
            // With no images, the proposal is sent straight away, after logging "O".
            onFirebase("O")
            presenter.suggestions(unitId, req)
        }
    }

    /**
     * Any ActivityFinishEvent closes this screen; MAIN makes finish() run on the main thread even
     * if the event is posted elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        finish()
    }
}
