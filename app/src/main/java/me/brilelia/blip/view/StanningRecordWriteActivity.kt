/*
 * Runs the screen for writing a new stanning record or editing one (intent type "2"), with a
 * title, a description, a category group, a public switch and up to 30 images. onData fills the
 * category and image lists and then loads either the record being edited or a saved draft. The
 * adapters share these lists by reference, so every change is followed by a notify call. Tapping
 * write checks the text and drops images that are gone from storage. It then uploads each local
 * image through a chain of presenter calls and contract callbacks (request, file, patch) before
 * write or modify is sent. Leaving a new record can store it as a draft in Hawk, keyed by unit id
 * and user id.
 */
package me.brilelia.blip.view

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.orhanobut.hawk.Hawk
import java.io.ByteArrayOutputStream
import java.io.IOException
import me.brilelia.blip.R
import me.brilelia.blip.adapter.SelectImageScheduleAdapter
import me.brilelia.blip.adapter.StanningRecordGroupAdapter
import me.brilelia.blip.databinding.ActivityStanningRecordWriteBinding
import me.brilelia.blip.dialog.CenterContentTemporaryDialogFragment
import me.brilelia.blip.dialog.CenterWriteCancelDialogFragment
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.eventbus.StanningRecordDetailRefreshEvent
import me.brilelia.blip.eventbus.StanningRecordRefreshEvent
import me.brilelia.blip.listener.SelectImageScheduleClickListener
import me.brilelia.blip.listener.StanningRecordGroupClickListener
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.DeviceImageUri
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.Media
import me.brilelia.blip.model.ScheduleImage
import me.brilelia.blip.model.StanningRecordResultData
import me.brilelia.blip.model.StanningRecordTemporary
import me.brilelia.blip.model.StanningRecordTypeFilter
import me.brilelia.blip.model.StanningRecordWriteReq
import me.brilelia.blip.model.StanningRecordsData
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.model.UploadImageRequestData
import me.brilelia.blip.model.UploadMediaImageReq
import me.brilelia.blip.presenter.StanningRecordWritePresenter
import me.brilelia.blip.presenter.contract.StanningRecordWriteContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.compressFormatOf
import me.brilelia.blip.util.getRemoveCharacter
import me.brilelia.blip.util.getStanningRecordGroupList
import me.brilelia.blip.util.stanningRecordGroupItemClickFunc
import me.brilelia.blip.util.isCompareStanningRecordTemporary
import me.brilelia.blip.util.getStanningRecordTemporary
import me.brilelia.blip.util.isStanningRecordTemporary
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_CreateStanningLog
import me.brilelia.blip.util.setFirebaseAnalyticsByCreateStanningLog
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.permissionStorage
import me.brilelia.blip.util.isUriStorageCheck
import me.brilelia.blip.util.getUri2MimeTypeV2
import me.brilelia.blip.util.getUri2ImageInfo
import me.brilelia.blip.util.setFirebaseLog
import me.brilelia.blip.util.getImageUriBitmap
import me.brilelia.blip.util.resizeBitmapImage
import me.brilelia.blip.util.showKeyboard
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.hideKeyboard
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.crop.BitmapUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StanningRecordWriteActivity : BaseActivityV2<ActivityStanningRecordWriteBinding>(
    ActivityStanningRecordWriteBinding::inflate
), StanningRecordWriteContract.View, StanningRecordGroupClickListener,
    SelectImageScheduleClickListener,
    CenterWriteCancelDialogFragment.WriteCancelClickListener,
    CenterContentTemporaryDialogFragment.ContentTemporaryClickListener {

    /**
     * Holds "1" for a new record and "2" for an edit; it defaults to "1" when the intent has no
     * type, and branches the back, submit and result handling.
     */
    private lateinit var type: String
    /**
     * Assigned only in edit mode when the intent carries a record; stanningRecordWrite reads its
     * id for modify.
     */
    private lateinit var data: StanningRecordsData
    private lateinit var unitData: ArtistUnitsData
    private var unitArtist: UnitArtist? = null
    /**
     * Resolved in onData from Hawk, or from the intent when that extra is positive; it keys the
     * draft and is passed to write, modify and the detail screen.
     */
    private var unitId: Int = 0

    /**
     * Only forwarded to the detail screen after a new record is written.
     */
    private var isHot: Boolean = false

    // Presenter
    private lateinit var presenter: StanningRecordWritePresenter

    // StanningRecordGroup
    private var stanningRecordTemporary: StanningRecordTemporary? = null
    /**
     * Category ids handed in by the caller, used once by getStanningRecordGroupList to seed the
     * selection.
     */
    private lateinit var selectStanningRecordGroupIdList: ArrayList<String>
    private lateinit var stanningRecordGroupList: ArrayList<StanningRecordTypeFilter>
    private lateinit var stanningRecordGroupAdapter: StanningRecordGroupAdapter
    /**
     * Selected category ids; the first entry is the category that is submitted, logged to
     * analytics and saved across recreation.
     */
    private lateinit var stanningRecordGroupIdList: ArrayList<String>

    // StanningRecordWrite
    private lateinit var req: StanningRecordWriteReq
    /**
     * The adapter puts an add button at position 0, so adapter position p shows
     * selectImageScheduleList[p - 1].
     */
    private lateinit var selectImageScheduleAdapter: SelectImageScheduleAdapter
    /**
     * Shared by reference with selectImageScheduleAdapter and filled from the picker, the edited
     * record, a draft or the saved state.
     */
    private lateinit var selectImageScheduleList: ArrayList<Media>

    // MediaUpload
    private val totalCount: Int = 30
    /**
     * Snapshot of selectImageScheduleList taken at submit; uploads write fileIds into its items,
     * and stanningRecordWrite builds the image list from them.
     */
    private lateinit var uploadMediaTotalList: ArrayList<Media>
    /**
     * Indexes into uploadMediaTotalList of the items that still need uploading, walked in order by
     * checkIndex.
     */
    private lateinit var uploadMediaIndexList: ArrayList<Int>
    private lateinit var uploadMediaImageReq: UploadMediaImageReq
    /**
     * Index into uploadMediaTotalList of the item currently being uploaded.
     */
    private var nextIdx: Int = 0
    /**
     * Number of uploads already patched, which is also the position in uploadMediaIndexList.
     */
    private var checkIndex: Int = 0
    /**
     * Upload count fixed at submit; once checkIndex reaches it, the record itself is sent.
     */
    private var totalIdx: Int = 0

    /**
     * Result Callback Launcher
     */
    private val stanningRecordMediaImageActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            loading(false)
            // Hides the spinner that onPhotoActivity showed, whatever the result is.
            if (result.resultCode == Activity.RESULT_OK) {
                result.data!!.let { resultData ->
                    val isCancel = resultData.getBooleanExtra("isCancel", true)
                    if (!isCancel) {
                        // Example: with 2 images already held and 3 picked, oldTotal is 2 and
                        // adapter positions 3 to 5 are inserted, one past the list indexes because
                        // of the add button.
                        val oldTotal = selectImageScheduleList.size
                        val newList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            resultData.getParcelableArrayListExtra(
                                "selectImageList",
                                DeviceImageUri::class.java
                            )
                        } else {
                            resultData.getParcelableArrayListExtra<DeviceImageUri>(
                                "selectImageList"
                            )
                        } ?: ArrayList()
                        for (item in newList) {
                            selectImageScheduleList.add(
                                Media("I", item.image, null,
                                    null,
                                    "",
                                    null)
                            )
                        }
                        val newTotal = newList.size
                        // Only new images are reported as inserted, so the existing rows keep
                        // their state.
                        selectImageScheduleAdapter.notifyItemRangeInserted(oldTotal + 1, newTotal)
                    }
                    // Refreshes the add button at position 0 even when the picker was cancelled.
                    selectImageScheduleAdapter.notifyItemChanged(0)
                }
            }
        }

    private val stanningRecordWritePermission =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // 권한 변경 callback
            if (result.resultCode == Activity.RESULT_OK)
                // The request code 20002 passed here is the one onRequestPermissionsResult
                // handles.
                permissionStorage(this@StanningRecordWriteActivity, 20002)
        }

    /**
     * On Back Pressed Callback
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackProcess()
        }
    }

    /**
     * On Click Listeners
     */
    private val onClickIvWrite = View.OnClickListener {
        // Both fields go through getRemoveCharacter before the empty checks, so only the cleaned
        // text decides whether submit goes on.
        val title = getRemoveCharacter(binding.etTitle.text.toString())
        if (title.isNotEmpty()) {
            val description = getRemoveCharacter(binding.etDesc.text.toString())
            if (description.isNotEmpty()) {
                // With no selected id, the last group's category is used.
                val category = if (stanningRecordGroupIdList.size > 0)
                    stanningRecordGroupIdList[0]
                else stanningRecordGroupList[stanningRecordGroupList.size - 1].category
                req.category = category
                req.title = title
                req.content = description
                // media: drop images that are no longer in storage
                var isDeleteImage = false
                // An iterator is used so that items can be removed while the list is walked.
                val selectMediaIterator = selectImageScheduleList.iterator()
                while (selectMediaIterator.hasNext()) {
                    val selectData = selectMediaIterator.next()
                    Dlog.e("data.mediaType: ${selectData.mediaType}")
                    when (selectData.mediaType) {
                        "I" -> {
                            selectData.image?.let { image ->
                                image.imageUri?.let { imageUri ->
                                    var isImageExits = true
                                    try {
                                        // A missing file or an IOException both mark the image as
                                        // gone; only images with an imageUri are checked.
                                        val storageCheck = isUriStorageCheck(this@StanningRecordWriteActivity, imageUri)
                                        if (!storageCheck) {
                                            isImageExits = false
                                        }
                                    } catch (e: IOException) {
                                        Dlog.e("e: $e")
                                        isImageExits = false
                                    }
                                    if (!isImageExits) {
                                        selectMediaIterator.remove()
                                        isDeleteImage = true
                                    }
                                }
                            }
                        }
                    }
                }
                // When any image was dropped, the list is only redrawn and nothing is sent, so the
                // user sees what was removed and taps write again.
                if (isDeleteImage)
                    selectImageScheduleAdapter.notifyDataSetChanged()
                else {
                    uploadMediaTotalList.clear()
                    uploadMediaTotalList.addAll(selectImageScheduleList)
                    // A fresh index list is built on every submit; each check that passes, a
                    // non-empty path or a set imageUri, adds index i.
                    uploadMediaIndexList = ArrayList()
                    // upload check
                    checkIndex = 0
                    val uploadMediaListSize = uploadMediaTotalList.size
                    for (i in 0 until uploadMediaListSize) {
                        uploadMediaTotalList[i].image?.path?.let {
                            if (it.isNotEmpty())
                                uploadMediaIndexList.add(i)
                        }
                        uploadMediaTotalList[i].image?.imageUri?.let {
                            uploadMediaIndexList.add(i)
                        }
                    }
                    // upload
                    loading(true)
                    // Example: three images give totalIdx 3, so the upload chain runs three times
                    // before the record is written; with no images the record is written at once.
                    if (uploadMediaIndexList.size > 0) {
                        nextIdx = uploadMediaIndexList[checkIndex]
                        totalIdx = uploadMediaIndexList.size
                        onMediaUpload() // Media Upload
                    } else {
                        // Stanning Record Write
                        stanningRecordWrite()
                    }
                }
            } else {
                // An empty description moves focus to the description and opens the keyboard
                // instead of submitting.
                try {
                    binding.etDesc.requestFocus()
                } catch (e: Exception) {
                }
                showKeyboard(this@StanningRecordWriteActivity, binding.etDesc)
            }
        } else {
            // An empty title scrolls to the top after layout and focuses the title.
            binding.nsv.post{
                binding.nsv.smoothScrollTo(0, 0)
            }
            try {
                binding.etTitle.requestFocus()
            } catch (e: Exception) {
            }
            showKeyboard(this@StanningRecordWriteActivity, binding.etTitle)
        }
    }

    /**
     * onRequestPermissionsResult(override)
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            20002 -> {
                // A grant opens the image picker at once.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                   onPhotoActivity()
                else {
                    val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        Manifest.permission.READ_MEDIA_IMAGES
                    else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    else Manifest.permission.WRITE_EXTERNAL_STORAGE
                    // When the system will no longer show the dialog, the toast sends the user to
                    // the app's permission settings.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            this@StanningRecordWriteActivity, permission)) {
                        onToastCustom("앱 > 권한에서 변경할 수 있어요")
                    }
                }
            }
        }
    }

    /**
     * SystemInit
     */
    override fun onPause() {
        // Starting the picker pauses this activity, so the spinner from onPhotoActivity is hidden
        // here as well.
        super.onPause()
        loading(false)
    }

    /**
     * Releases what onCreate set up: the EventBus registration and the presenter's subscriptions.
     */
    override fun onDestroy() {
        loading(false)
        // EventBus Unregister
        EventBus.getDefault().unregister(this)
        // Presenter Clear
        presenter.disposablesClear()
        super.onDestroy()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        Dlog.e("onRestoreInstanceState")
        // StanningRecordGroup
        val list = savedInstanceState.getStringArrayList("stanningRecordGroupIdList") ?: ArrayList()
        var tempIdx = 0
        if (list.size > 0 && stanningRecordGroupList.size > 0) {
            val stanningRecordGroupListSize = stanningRecordGroupList.size
            for (i in 0 until  stanningRecordGroupListSize) {
                val item = stanningRecordGroupList[i]
                item.isCheck = false
                if (item.category.contains(list[0]))
                    tempIdx = i
            }
            stanningRecordGroupList[tempIdx].isCheck = true
            // The posted category follows the restored check.
            stanningRecordGroupIdList.clear()
            stanningRecordGroupIdList.add(stanningRecordGroupList[tempIdx].category)
        }
        // StanningRecordWrite
        binding.etTitle.setText(savedInstanceState.getString("etTitle") ?: "")
        binding.etDesc.setText(savedInstanceState.getString("etDesc") ?: "")
        // Group indexes 0 to 5 each have their own description hint; any other index leaves the
        // hint as it is.
        when(tempIdx) {
            0 -> binding.etDesc.setHint(R.string.str_stanning_record_hint_1)
            1 -> binding.etDesc.setHint(R.string.str_stanning_record_hint_2)
            2 -> binding.etDesc.setHint(R.string.str_stanning_record_hint_3)
            3 -> binding.etDesc.setHint(R.string.str_stanning_record_hint_4)
            4 -> binding.etDesc.setHint(R.string.str_stanning_record_hint_5)
            5 -> binding.etDesc.setHint(R.string.str_stanning_record_hint_6)
        }
        binding.smPublic.isChecked = savedInstanceState.getBoolean("smPublic", true)
        selectImageScheduleList.clear()
        // The typed getParcelableArrayList overload exists only from API 33, which is why the
        // branch is needed; the older one is used below that.
        val restoreSelectImageScheduleList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            savedInstanceState.getParcelableArrayList("selectImageScheduleList", Media::class.java)
        else savedInstanceState.getParcelableArrayList<Media>("selectImageScheduleList")
        selectImageScheduleList.addAll(restoreSelectImageScheduleList ?: ArrayList())
        selectImageScheduleAdapter.notifyDataSetChanged()
    }

    /**
     * Writes the keys that onRestoreInstanceState reads back; the selected images must be
     * Parcelable to be stored in the Bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        Dlog.e("onSaveInstanceState")
        // StanningRecordGroup
        outState.putStringArrayList("stanningRecordGroupIdList", stanningRecordGroupIdList)
        // StanningRecordWrite
        outState.putString("etTitle", binding.etTitle.text.toString())
        outState.putString("etDesc", binding.etDesc.text.toString())
        outState.putBoolean("smPublic", binding.smPublic.isChecked)
        outState.putParcelableArrayList("selectImageScheduleList", selectImageScheduleList)
        super.onSaveInstanceState(outState)
    }

    /**
     * My Function
     */
    fun onBackProcess() {
        // An edit always asks for confirmation before leaving.
        if (type == "2") {
            val dialog = CenterWriteCancelDialogFragment.newInstance("", this)
            dialog.show(supportFragmentManager, "cancel")
        } else {
            if (stanningRecordTemporary != null) { // 임시저장글 불러오기
                val nowTemporary = getStanningRecordTemporary(binding.etTitle,
                    binding.etDesc, selectImageScheduleList, stanningRecordGroupIdList)
                // A draft was loaded: the current content is compared with it, and the save dialog
                // is shown when isCompareStanningRecordTemporary returns true.
                if (isCompareStanningRecordTemporary(stanningRecordTemporary!!, nowTemporary)) {
                    val dialog = CenterContentTemporaryDialogFragment.newInstance(this)
                    dialog.show(supportFragmentManager, "temporary")
                } else {
                    onFirebase("X")
                    finish()
                }
            } else { // 신규
                // A new record: the save dialog is shown only when isStanningRecordTemporary finds
                // something worth keeping.
                if (isStanningRecordTemporary(binding.etTitle, binding.etDesc, selectImageScheduleList)) {
                    val dialog = CenterContentTemporaryDialogFragment.newInstance(this)
                    dialog.show(supportFragmentManager, "temporary")
                } else {
                    onFirebase("X")
                    finish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // EventBus
        EventBus.getDefault().register(this)

        // Registering with this activity as owner ties the callback to its lifecycle, so both the
        // system back action and ivBack go through onBackProcess.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        start()
    }

    /**
     * onData runs first because onClick and the submit path use the lists and req it creates; the
     * presenter is created last.
     */
    override fun start() {
        onData()
        onClick()

        // Presenter
        presenter = StanningRecordWritePresenter(this)
        presenter.view = this
    }

    private fun onData() {
        unitId = Hawk.get("unitId", 0)
        val extraUnitId = intent.getIntExtra("unitId", 0)
        // 외부
        unitId = if (extraUnitId > 0) extraUnitId else unitId
        unitData = Hawk.get("unitData")
        unitArtist = unitData.unitArtist
        type = intent.getStringExtra("type") ?: "1"
        selectStanningRecordGroupIdList = intent.getStringArrayListExtra("selectStanningRecordGroupIdList") ?: ArrayList()
        isHot = intent.getBooleanExtra("isHot", false)
        stanningRecordGroupIdList = ArrayList()
        stanningRecordGroupList = ArrayList()
        // Fills both group lists in place; the req built below reads stanningRecordGroupIdList[0],
        // so at least one id must be present afterwards.
        getStanningRecordGroupList(this, stanningRecordGroupIdList, stanningRecordGroupList, selectStanningRecordGroupIdList)
        stanningRecordGroupAdapter = StanningRecordGroupAdapter()
        stanningRecordGroupAdapter.list = stanningRecordGroupList
        stanningRecordGroupAdapter.listener = this
        binding.rvCategory.apply {
            adapter = stanningRecordGroupAdapter
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // Change animations are turned off so the rebinds that flip a group's check state are
            // not cross-faded.
            val animator = itemAnimator
            (animator as SimpleItemAnimator).apply {
                supportsChangeAnimations = false
            }
        }

        selectImageScheduleList = ArrayList()
        selectImageScheduleAdapter = SelectImageScheduleAdapter()
        selectImageScheduleAdapter.list = selectImageScheduleList
        // The adapter is given the same 30-image limit that the plus click checks.
        selectImageScheduleAdapter.holderTotalCount = totalCount
        selectImageScheduleAdapter.listener = this
        binding.rvMain.apply {
            adapter = selectImageScheduleAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            itemAnimator = DefaultItemAnimator()
        }
        // Media Upload
        uploadMediaTotalList = ArrayList()
        // isPublic is the inverse of the switch: a checked smPublic sends isPublic false, and the
        // change listener in onClick keeps this inverse.
        req = StanningRecordWriteReq(
            stanningRecordGroupIdList[0],
            "",
            "",
            ArrayList(),
            !binding.smPublic.isChecked,
        )
        uploadMediaIndexList = ArrayList()
        if (type == "2") { // 수정
            binding.tvHeader.text = getString(R.string.str_stanning_record_modify)
            val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("data", StanningRecordsData::class.java)
            } else {
                intent.getParcelableExtra<StanningRecordsData>("data")
            }
            if (data != null) {
                this.data = data
                Dlog.e("data: $data")
                stanningRecordGroupIdList.clear()
                // An edit matches the record's category by exact equality; index 0 is unchecked
                // and the matched group is checked, or the last group when there is no match.
                var tempIdx = -1
                val stanningRecordGroupListSize = stanningRecordGroupList.size
                for (i in 0 until  stanningRecordGroupListSize) {
                    if (stanningRecordGroupList[i].category == data.category) {
                        tempIdx = i
                        break
                    }
                }
                if (tempIdx == -1) { // unknown category: select the last group
                    stanningRecordGroupList[0].isCheck = false
                    stanningRecordGroupList[stanningRecordGroupList.size - 1].isCheck = true
                    stanningRecordGroupIdList.add(stanningRecordGroupList[stanningRecordGroupList.size - 1].category)
                } else {
                    stanningRecordGroupList[0].isCheck = false
                    stanningRecordGroupList[tempIdx].isCheck = true
                    stanningRecordGroupIdList.add(stanningRecordGroupList[tempIdx].category)
                }
                stanningRecordGroupAdapter.notifyDataSetChanged()
                binding.etTitle.setText(data.title)
                try {
                    // Puts the cursor at the end of the loaded title.
                    binding.etTitle.setSelection(binding.etTitle.text.length)
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().log(e.message.toString())
                }
                binding.etDesc.setText(data.content ?: "")
                data.images?.let { list ->
                    for (item in list) {
                        selectImageScheduleList.add(
                            Media("I", item, null,
                                null,
                                "",
                                null)
                        )
                    }
                    selectImageScheduleAdapter.notifyDataSetChanged()
                }
                // Sets the switch to the inverse of the record's flag so that req.isPublic matches
                // it.
                binding.smPublic.isChecked = !data.isPublic
                req.isPublic = !binding.smPublic.isChecked
            } else finish()
        } else { // 신규
            // 임시저장글 불러오기
            stanningRecordTemporary = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(
                    "stanningRecordTemporary",
                    StanningRecordTemporary::class.java
                )
            } else {
                intent.getParcelableExtra<StanningRecordTemporary>("stanningRecordTemporary")
            }
            // Does nothing when no draft was passed in.
            onStanningRecordTemporary()
        }

        // description hint for the checked group
        var tempIdx = 0
        val stanningRecordGroupListSize = stanningRecordGroupList.size
        for (i in 0 until  stanningRecordGroupListSize) {
            if (stanningRecordGroupList[i].isCheck) {
                tempIdx = i
                break
            }
        }
        when(tempIdx) {
            0 -> binding.etDesc.setHint(R.string.str_stanning_record_hint_1)
            1 -> binding.etDesc.setHint(R.string.str_stanning_record_hint_2)
            2 -> binding.etDesc.setHint(R.string.str_stanning_record_hint_3)
            3 -> binding.etDesc.setHint(R.string.str_stanning_record_hint_4)
            4 -> binding.etDesc.setHint(R.string.str_stanning_record_hint_5)
            5 -> binding.etDesc.setHint(R.string.str_stanning_record_hint_6)
        }
        // Firebase
        setFirebaseAnalyticsByPAGE_CreateStanningLog()
    }

    /**
     * The draft stores image uris as strings; each non-empty string is parsed back into imageUri
     * and then cleared, before the draft's list is copied and its group ids are applied.
     */
    private fun onStanningRecordTemporary() { // 임시저장글 불러오기
        stanningRecordTemporary?.also {
            binding.etTitle.setText(it.title)
            binding.etDesc.setText(it.description)
            // restore image uris saved as strings
            val mediaIterator = it.selectImageScheduleList.iterator()
            while(mediaIterator.hasNext()) {
                mediaIterator.next().image?.also { image ->
                    image.imageUriString?.let { uriString ->
                        if (uriString.isNotEmpty()) {
                            image.imageUri = Uri.parse(uriString)
                            image.imageUriString = null
                        }
                    }
                }
            }
            selectImageScheduleList.clear()
            selectImageScheduleList.addAll(it.selectImageScheduleList)
            selectImageScheduleAdapter.notifyDataSetChanged()
            // Runs getStanningRecordGroupList again with the draft's ids, so the draft's category
            // selection replaces the one made in onData.
            getStanningRecordGroupList(this, stanningRecordGroupIdList, stanningRecordGroupList, it.stanningRecordGroupIdList)
            stanningRecordGroupAdapter.notifyDataSetChanged()
        }
    }

    private fun onClick() {
        binding.ivBack.setOnClickListener {
            onBackProcess()
        }
        binding.ivWrite.setOnBlockClick(onClickIvWrite)
        // Focus is requested after layout so that the title is focused once the view is attached.
        binding.etTitle.post {
            binding.etTitle.isFocusableInTouchMode = true
            try {
                binding.etTitle.requestFocus()
            } catch (e: Exception) {
            }
        }
        binding.smPublic.setOnCheckedChangeListener { _, isChecked ->
            req.isPublic = !isChecked
        }
        binding.clParent.setOnClickListener {
            hideKeyboard(this@StanningRecordWriteActivity)
        }
        binding.clMain.setOnClickListener {
            hideKeyboard(this@StanningRecordWriteActivity)
        }
    }

    /**
     * StanningRecordWrite
     */
    private fun onMediaUpload() {
        // Only "I" items are handled; the request starts from fixed defaults and is filled with
        // the mime type, size and name read from the uri.
        val uploadMedia = uploadMediaTotalList[nextIdx]
        val fileData = uploadMedia.image
        when(uploadMedia.mediaType) {
            "I" -> {
                uploadMediaImageReq = UploadMediaImageReq("3","", "",0,0,0, null)
                uploadMediaImageReq.mimeType = getUri2MimeTypeV2(this@StanningRecordWriteActivity,
                    fileData?.imageUri!!)
                val info = getUri2ImageInfo(this@StanningRecordWriteActivity, fileData.imageUri!!)
                uploadMediaImageReq.width = info.width
                uploadMediaImageReq.height = info.height
                uploadMediaImageReq.fileSize = info.volume
                uploadMediaImageReq.fileName = info.fileName
                setFirebaseLog("uploadMediaImageReq: $uploadMediaImageReq")
                // The chain continues in uploadImageRequestNext, which uses uploadMediaImageReq
                // and nextIdx, so neither may change until the item is patched.
                presenter.uploadImageRequest(uploadMediaImageReq)
            }
        }
    }

    /**
     * Receives the file id and upload path for the item at nextIdx; a null answer stops the chain,
     * hides the spinner and shows a generic error.
     */
    override fun uploadImageRequestNext(data: UploadImageRequestData?) {
        data?.let {
            val uploadMedia = uploadMediaTotalList[nextIdx]
            val fileData = uploadMedia.image
            // Storing the fileId on the image is what uploadFileNext and stanningRecordWrite later
            // read.
            fileData?.fileId = it.fileId
            lateinit var bodyRequest: RequestBody
            // GIFs are sent as raw bytes, because decoding them to a Bitmap would keep a single
            // frame.
            if (uploadMediaImageReq.mimeType.contains("gif")) { // gif is uploaded as is
                val inputStream = contentResolver.openInputStream(fileData?.imageUri!!)
                val buf = inputStream!!.use { it.readBytes() } // to byte
                bodyRequest = buf.toRequestBody(uploadMediaImageReq.mimeType.toMediaType(), 0, buf.size)
            } else {
                // rotation from exif on older versions
                var degree = 0
                // Below API 28 the rotation is read from EXIF; from API 28 on, degree stays 0.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    val inputStream = fileData?.imageUri?.let { uri -> contentResolver.openInputStream(uri) }
                    val exif = inputStream?.use {
                        ExifInterface(it)
                    }
                    val exifDegree = exif?.getAttributeInt(
                        ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL
                    ) ?: ExifInterface.ORIENTATION_UNDEFINED
                    // Example: ORIENTATION_ROTATE_90 becomes 90; flips, transposes and undefined
                    // values become 0.
                    degree = when (exifDegree) {
                        ExifInterface.ORIENTATION_NORMAL -> 0
                        ExifInterface.ORIENTATION_ROTATE_90 -> 90
                        ExifInterface.ORIENTATION_ROTATE_180 -> 180
                        ExifInterface.ORIENTATION_ROTATE_270 -> 270
                        else -> 0
                    }
                }
                val bitmapImage = getImageUriBitmap(this@StanningRecordWriteActivity, fileData?.imageUri!!)
                if (bitmapImage != null) {
                    // The resize runs before the rotation, so the rotation works on the smaller
                    // bitmap. It is encoded as PNG or WebP when its mime type names one, else as
                    // JPEG.
                    val resizeImage = resizeBitmapImage(bitmapImage, 2048)
                    val rotateImage = BitmapUtils.rotateBitmap(resizeImage, degree)
                    val stream = ByteArrayOutputStream()
                    val format = compressFormatOf(uploadMediaImageReq.mimeType)
                    // Quality 100 applies to the lossy formats; PNG ignores it.
                    rotateImage.compress(format, 100, stream)
                    val buf = stream.toByteArray()
                    bodyRequest = buf.toRequestBody(uploadMediaImageReq.mimeType.toMediaType(), 0, buf.size)
                } else { // no bitmap: upload the raw bytes
                    // When no bitmap can be decoded, the file bytes are sent unchanged with the
                    // mime type that was detected.
                    val inputStream = contentResolver.openInputStream(fileData.imageUri!!)
                    val buf = inputStream!!.use { it.readBytes() }
                    bodyRequest = buf.toRequestBody(uploadMediaImageReq.mimeType.toMediaType(), 0, buf.size)
                }
            }
            presenter.uploadFile(uploadMediaImageReq.mimeType, it.uploadPath, bodyRequest)
        } ?: run {
            loading(false)
            onToastCustom(getString(R.string.str_common_error_1))
        }
    }

    override fun uploadFileNext() {
        val uploadMedia = uploadMediaTotalList[nextIdx]
        // Confirms the uploaded file by the fileId that uploadImageRequestNext stored on this
        // item.
        presenter.uploadPatch(uploadMedia.image?.fileId!!)
    }

    override fun uploadPatchNext() {
        // Example: with totalIdx 3, the third patch raises checkIndex to 3 and the record is
        // written.
        checkIndex++
        Dlog.e("${checkIndex}개 업로드 진행")
        if (checkIndex < totalIdx) {
            nextIdx = uploadMediaIndexList[checkIndex]
            onMediaUpload()
        } else {
            // Stanning Record Write
            stanningRecordWrite()
        }
    }

    private fun stanningRecordWrite() {
        Dlog.e("${checkIndex}개 업로드 완료")
        // Request Group, replacing the ids of an earlier failed try
        req.images.clear()
        for (item in uploadMediaTotalList) {
            // Every item whose image carries a fileId is included, whether the id was set during
            // this upload pass or was already there.
            val fileId = item.image?.fileId ?: ""
            if (fileId.isNotEmpty())
                req.images.add(ScheduleImage(fileId))
        }
        // Only new records log the "O" submit event before write; an edit uses the id of the
        // record loaded in onData.
        if (type == "1") {
            // Firebase
            onFirebase("O")
            presenter.write(unitId, req)
        } else { // 수정
            presenter.modify(unitId, data.id, req)
        }
    }

    override fun writeNext(data: StanningRecordResultData?) {
        // A null result ends the method early, so none of the steps below run.
        data ?: return
        // EventBus
        EventBus.getDefault().post(StanningRecordRefreshEvent()) // StanningRecord Refresh
        loading(false)
        if (type == "1") { // 신규
            // drop the saved draft
            Hawk.delete("stanningRecordTemporary_$unitId" + "_${hawkProfile().userId}")
            onToastCustom(getString(R.string.str_stanning_record_write_toast))
            val intent = Intent(this@StanningRecordWriteActivity, StanningRecordDetailActivity::class.java)
            intent.putExtra("data", data.stanningLog)
            intent.putExtra("unitId", unitId)
            intent.putExtra("isHot", isHot)
            startActivity(intent)
            finish()
        } else { // 수정
            onToastCustom(getString(R.string.str_stanning_record_modify_toast))
            // EventBus
            EventBus.getDefault().post(StanningRecordDetailRefreshEvent()) // StanningRecordDetail Refresh
            finish()
        }
    }

    /**
     *  Contract
     */
    override fun loading(isShow: Boolean) {
        if (isShow) {
            onShowLoading(this@StanningRecordWriteActivity)
        } else {
            onHideLoading()
        }
    }

    override fun error(data: ErrorData, type: ErrorType) {
        loading(false)
        onToastCustom(data.message)
        when (data.code) {
            // For codes 401, 465 and 466 the splash screen is started and every activity in the
            // task is finished.
            401, 465, 466 -> {
                startActivity(Intent(this@StanningRecordWriteActivity, SplashActivity::class.java))
                finishAffinity()
            }
        }
    }

    override fun crash() {
        loading(false)
    }

    override fun delay() {
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
    }

    /**
     * StanningRecord Group(Adapter) Listener
     */
    override fun stanningRecordGroupItemClick(position: Int) {
        // The redraw and the hint update happen only when stanningRecordGroupItemClickFunc returns
        // true.
        if (stanningRecordGroupItemClickFunc(position, stanningRecordGroupList, stanningRecordGroupIdList)) {
            stanningRecordGroupAdapter.notifyDataSetChanged()
            // description hint for the checked group
            var tempIdx = 0
            val stanningRecordGroupListSize = stanningRecordGroupList.size
            for (i in 0 until  stanningRecordGroupListSize) {
                if (stanningRecordGroupList[i].isCheck) {
                    tempIdx = i
                    break
                }
            }
            when(tempIdx) {
                0 -> binding.etDesc.setHint(R.string.str_stanning_record_hint_1)
                1 -> binding.etDesc.setHint(R.string.str_stanning_record_hint_2)
                2 -> binding.etDesc.setHint(R.string.str_stanning_record_hint_3)
                3 -> binding.etDesc.setHint(R.string.str_stanning_record_hint_4)
                4 -> binding.etDesc.setHint(R.string.str_stanning_record_hint_5)
                5 -> binding.etDesc.setHint(R.string.str_stanning_record_hint_6)
            }
            // Sets the description to its own text and then moves the cursor to the end.
            binding.etDesc.setText(binding.etDesc.text.toString())
            try {
                binding.etDesc.setSelection(binding.etDesc.text.length)
            } catch (e: Exception) {
                setFirebaseLog(e)
            }
        }
    }

    /**
     * SelectImageSchedule(Adapter) Listener
     */
    override fun selectImageSchedulePlusItemClick() {
        // At 30 images the picker is not opened; the toast shows the limit filled into the string.
        if (selectImageScheduleList.size == totalCount) { // image limit reached
            val desc = getString(R.string.str_schedule_write_image_full)
            val format = String.format(desc, totalCount)
            onToastCustom(format)
        } else {
            permissionStorageCheck()
        }
    }

    private fun permissionStorageCheck() {
        // The permission depends on the API level: READ_MEDIA_IMAGES from 33,
        // READ_EXTERNAL_STORAGE from 29 to 32, and WRITE_EXTERNAL_STORAGE below that;
        // onRequestPermissionsResult repeats the same choice.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            Manifest.permission.READ_MEDIA_IMAGES
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            Manifest.permission.READ_EXTERNAL_STORAGE
        else Manifest.permission.WRITE_EXTERNAL_STORAGE
        if (ContextCompat.checkSelfPermission(this@StanningRecordWriteActivity, permission) == PackageManager.PERMISSION_GRANTED) { // 권한 허용됐을때
            onPhotoActivity()
        } else { // 권한 없을때
            // Without the permission, PermissionActivity is started first; its OK result then asks
            // for the permission.
            val permissionIntent =
                Intent(this@StanningRecordWriteActivity, PermissionActivity::class.java)
            stanningRecordWritePermission.launch(permissionIntent)
        }
    }

    private fun onPhotoActivity() {
        // The spinner stays up until the picker's result callback or onPause hides it.
        loading(true)
        val intent = Intent(this@StanningRecordWriteActivity, CollectionMediaImageActivity::class.java)
        intent.putExtra("totalCount", totalCount)
        // The picker gets both the limit and the current count, so it can keep the total within
        // 30.
        intent.putExtra("nowCount", selectImageScheduleList.size)
        stanningRecordMediaImageActivityLauncher.launch(intent)
        hideKeyboard(this@StanningRecordWriteActivity)
    }

    override fun selectImageScheduleDeleteItemClick(position: Int) {
        // position 0 is the add button
        selectImageScheduleList.removeAt(position - 1)
        // Example: deleting at adapter position 3 removes list index 2; the following rows are
        // rebound so their positions stay correct, and position 0 is refreshed.
        selectImageScheduleAdapter.notifyItemRemoved(position)
        selectImageScheduleAdapter.notifyItemRangeChanged(
            position,
            selectImageScheduleList.size + 1
        )
        selectImageScheduleAdapter.notifyItemChanged(0)
    }

    /**
     * CenterWriteCancelDialogFragment Listener
     */
    override fun writeCancelClick() {
        // Firebase
        onFirebase("X")
        finish()
    }

    /**
     * Firebase
     */
    private fun onFirebase(submit: String) {
        // Nothing is logged when no category is selected; "X" marks leaving without a post and "O"
        // marks a submit.
        if (stanningRecordGroupIdList.size > 0) {
            setFirebaseAnalyticsByCreateStanningLog(submit, stanningRecordGroupIdList[0])
        }
    }

    /**
     * CenterContentTemporaryDialogFragment Listener
     */
    override fun contentTemporaryClick(type: String) {
        // Only "save" stores a draft, under the unit and user key; any other type leaves without
        // saving.
        if (type == "save") {
            // save as draft
            val stanningRecordTemporary = getStanningRecordTemporary(binding.etTitle, binding.etDesc, selectImageScheduleList, stanningRecordGroupIdList)
            Hawk.put("stanningRecordTemporary_$unitId" + "_${hawkProfile().userId}", stanningRecordTemporary)
        }
        // Firebase
        onFirebase("X")
        finish()
    }

    /**
     * EventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        // Any ActivityFinishEvent closes this screen; it is received on the main thread.
        Dlog.e("event: $event")
        finish()
    }
}
