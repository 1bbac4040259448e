/*
 * Runs the screen for writing a new chitchat post or editing an existing one: a title, a body and
 * up to ten images for the unit read from Hawk. onCreate registers EventBus and the back callback,
 * then start() loads state (onData), wires clicks (onClick) and creates the presenter. The write
 * button checks the title and drops images whose storage check fails. It then uploads the
 * remaining images one at a time through a presenter callback chain (onMediaUpload,
 * uploadImageRequestNext, uploadFileNext, uploadPatchNext), which shares nextIdx, checkIndex,
 * totalIdx and the two upload lists, and finally sends a write or modify request in chitchatWrite.
 * Images are added through a permission check and a picker activity whose result is appended to
 * the list the adapter shows.
 */
package me.brilelia.blip.view

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.orhanobut.hawk.Hawk
import java.io.ByteArrayOutputStream
import java.io.IOException
import me.brilelia.blip.R
import me.brilelia.blip.adapter.SelectImageScheduleAdapter
import me.brilelia.blip.databinding.ActivityChitchatWriteBinding
import me.brilelia.blip.dialog.CenterCommunityInfoDialogFragment
import me.brilelia.blip.dialog.CenterWriteCancelDialogFragment
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.eventbus.ChitchatDetailRefreshEvent
import me.brilelia.blip.eventbus.ChitchatRefreshEvent
import me.brilelia.blip.listener.SelectImageScheduleClickListener
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.ChitchatData
import me.brilelia.blip.model.ChitchatResultData
import me.brilelia.blip.model.ChitchatWriteReq
import me.brilelia.blip.model.DeviceImageUri
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.Media
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.ScheduleImage
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.model.UploadImageRequestData
import me.brilelia.blip.model.UploadMediaImageReq
import me.brilelia.blip.presenter.ChitchatWritePresenter
import me.brilelia.blip.presenter.contract.ChitchatWriteContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.compressFormatOf
import me.brilelia.blip.util.getNoticeParsing
import me.brilelia.blip.util.getRemoveCharacter
import me.brilelia.blip.util.isCommunityInfoPopupShow
import me.brilelia.blip.util.setFirebaseAnalyticsByCreateChitchat
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_CreateChitchat
import me.brilelia.blip.util.setFirebaseAnalyticsByShowChitchatDetail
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

/**
 * Acts as the presenter's view and as the listener for the image strip, the cancel dialog and the
 * community info dialog, so those components call back into the methods below.
 */
class ChitchatWriteActivity : BaseActivityV2<ActivityChitchatWriteBinding>({ ActivityChitchatWriteBinding.inflate(it) }), ChitchatWriteContract.View, SelectImageScheduleClickListener, CenterWriteCancelDialogFragment.WriteCancelClickListener, CenterCommunityInfoDialogFragment.CommunityInfoClickListener {
    private lateinit var presenter: ChitchatWritePresenter

    private lateinit var unitData: ArtistUnitsData
    private lateinit var unitArtist: UnitArtist

    // The same list instance is handed to the adapter in onData, so changes here must be followed
    // by a notify call. Adapter position 0 is the add tile, so list index = adapter position - 1.
    private lateinit var selectImageScheduleList: ArrayList<Media>
    private lateinit var selectImageScheduleAdapter: SelectImageScheduleAdapter

    // Snapshot of selectImageScheduleList taken when the write button is pressed; the upload chain
    // reads it by nextIdx.
    private lateinit var uploadMediaTotalList: ArrayList<Media>
    // Indices into uploadMediaTotalList that still need uploading, walked in order by checkIndex.
    private lateinit var uploadMediaIndexList: ArrayList<Int>
    private lateinit var uploadMediaImageReq: UploadMediaImageReq

    private lateinit var data: ChitchatData
    private lateinit var req: ChitchatWriteReq
    private lateinit var type: String

    // nextIdx is the uploadMediaTotalList index being uploaded, checkIndex the position reached in
    // uploadMediaIndexList, totalIdx that list's size. totalCount is the image limit passed to the
    // adapter and the picker.
    private var unitId = 0
    private var nextIdx = 0
    private var checkIndex = 0
    private var totalIdx = 0
    private var totalCount = 10

    private val chitchatMediaImageActivityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // onPhotoActivity showed the loading view before launching the picker, so it is hidden
        // whatever the result.
        loading(false)

        if(it.resultCode == Activity.RESULT_OK) {
            val data = it.data!!

            // A missing "isCancel" extra defaults to true and is treated as a cancel.
            if(!data.getBooleanExtra("isCancel", true)) {
                val preSize = selectImageScheduleList.size
                val imageList = (
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            data.getParcelableArrayListExtra("selectImageList", DeviceImageUri::class.java)
                        } else {
                            data.getParcelableArrayListExtra("selectImageList")
                        }) ?: ArrayList()

                for (item in imageList) {
                    val deviceImageUri = Media(
                        "I",
                        item.image,
                        null,
                        null,
                        "",
                        null,
                    )

                    selectImageScheduleList.add(deviceImageUri)
                }

                // The offset of 1 skips the add tile. With 2 images already shown and 3 picked,
                // positions 3 to 5 are inserted.
                selectImageScheduleAdapter.notifyItemRangeInserted(preSize + 1, imageList.size)
            }

            // The add tile is rebound after every OK result, whether or not images were added.
            selectImageScheduleAdapter.notifyItemChanged(0)
        }
    }


    // Runs after PermissionActivity returns OK and asks for the runtime permission with request
    // code 17003, whose result arrives in onRequestPermissionsResult.
    private val chitchatWritePermission: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if(it.resultCode == Activity.RESULT_OK) {
            permissionStorage(this@ChitchatWriteActivity, 17003)
        }
    }

    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackProcess()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when(requestCode) {
            17003 -> {
                // A grant opens the picker straight away, the same path taken when the permission
                // was already held.
                if(grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onPhotoActivity()
                } else {
                    // Uses the same permission choice by API level as permissionStorageCheck.
                    var permission: String = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        Manifest.permission.READ_MEDIA_IMAGES
                    } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    } else {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }

                    // No rationale after a denial means the system will not show the prompt again,
                    // so the toast tells the user to change it in the app's permission settings.
                    if(!ActivityCompat.shouldShowRequestPermissionRationale(this@ChitchatWriteActivity, permission)) {
                        onToastCustom("앱 > 권한에서 변경할 수 있어요")
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()

        // Hides a loading view that the picker launch or an upload may have left showing.
        loading(false)
    }

    override fun onDestroy() {
        loading(false)

        // Balances the register call in onCreate. The presenter's disposables are cleared so
        // pending requests no longer call back into this view.
        EventBus.getDefault().unregister(this)

        presenter.disposablesClear()
        super.onDestroy()
    }

    // Runs after onCreate, so onData has already built the list and adapter; the list is cleared
    // and refilled, replacing any images loaded from the intent in edit mode.
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        Dlog.e("onRestoreInstanceState")

        binding!!.etTalkTitle.setText(savedInstanceState.getString("etTalkTitle") ?: "")
        binding!!.etTalkDesc.setText(savedInstanceState.getString("etTalkDesc") ?: "")

        selectImageScheduleList.clear()

        val parcelableArrayList: ArrayList<Media>? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            savedInstanceState.getParcelableArrayList("selectImageScheduleList", Media::class.java)
        } else {
            savedInstanceState.getParcelableArrayList("selectImageScheduleList")
        }

        selectImageScheduleList.addAll(parcelableArrayList ?: arrayListOf())
        selectImageScheduleAdapter.notifyDataSetChanged()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        Dlog.e("onSaveInstanceState")

        // Saves the title, body and image list under the keys that onRestoreInstanceState reads
        // back.
        outState.putString("etTalkTitle", binding!!.etTalkTitle.text.toString())
        outState.putString("etTalkDesc", binding!!.etTalkDesc.text.toString())
        outState.putParcelableArrayList("selectImageScheduleList", selectImageScheduleList)

        super.onSaveInstanceState(outState)
    }

    // Both the system back button and ivBack end here. The screen only closes if the dialog calls
    // writeCancelClick.
    fun onBackProcess() {
        val dialog = CenterWriteCancelDialogFragment.newInstance("", this)
        dialog.show(supportFragmentManager, "cancel")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered before start() so an ActivityFinishEvent can close this screen at any point;
        // unregistered in onDestroy.
        EventBus.getDefault().register(this)

        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        start()
    }

    override fun start() {
        onData()
        onClick()

        // Created after onData and onClick, so nothing in those two calls the presenter directly;
        // clicks that use it run later.
        val presenter = ChitchatWritePresenter(this)
        presenter.view = this
        this.presenter = presenter
    }

    private fun onData() {
        unitId = Hawk.get("unitId", 0)
        // Expects "unitData" to be stored in Hawk; unitArtist is taken from it for the analytics
        // call in writeNext.
        unitData = Hawk.get("unitData")
        unitArtist = unitData.unitArtist

        // "1" means a new post and is the default; "2" means editing. chitchatWrite and writeNext
        // branch on the same value.
        type = intent.getStringExtra("type") ?: "1"

        selectImageScheduleList = arrayListOf()
        selectImageScheduleAdapter = SelectImageScheduleAdapter().apply {
            list = selectImageScheduleList
            holderTotalCount = totalCount
            listener = this@ChitchatWriteActivity
        }

        binding!!.rvMain.apply {
            adapter = selectImageScheduleAdapter
            layoutManager = LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false)
            itemAnimator = DefaultItemAnimator()
        }

        uploadMediaTotalList = arrayListOf()
        // Starts with an empty title, body and image list, which are filled when the write button
        // is pressed.
        req = ChitchatWriteReq("", "", arrayListOf())
        uploadMediaIndexList = arrayListOf()

        if(type == "2") {   // - 수정 일 경우
            binding!!.tvHeader.text = getString(R.string.str_topic_chat_modify)

            val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("data", ChitchatData::class.java)
            } else {
                intent.getParcelableExtra<Parcelable>("data") as? ChitchatData
            }

            // Without a ChitchatData extra, edit mode has nothing to edit and the screen closes.
            if (data != null) {
                this.data = data
                Dlog.e("data: $data")

                binding!!.etTalkTitle.setText(data.title)

                try {
                    binding!!.etTalkTitle.setSelection(binding!!.etTalkTitle.text.length)
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().log(e.message.toString())
                }

                binding!!.etTalkDesc.setText(data.content ?: "")

                // finish() runs only when images is null, because the let block otherwise yields
                // Unit, which is not null.
                data.images?.let {
                    for (item in it) {
                        val deviceImageUri = Media(
                            "I",
                            item,
                            null,
                            null,
                            "",
                            null,
                        )

                        selectImageScheduleList.add(deviceImageUri)
                    }

                    selectImageScheduleAdapter.notifyDataSetChanged()
                } ?: finish()
            } else {
                finish()
            }
        } else {    // - 등록 일 경우
            // In create mode, the community info dialog appears when isCommunityInfoPopupShow()
            // allows it; its buttons call popupMoveClick or popupCloseClick.
            if(isCommunityInfoPopupShow()) {
                val commentRegisterAlertDialogFragment = CenterCommunityInfoDialogFragment.newInstance(this@ChitchatWriteActivity)
                commentRegisterAlertDialogFragment.show(supportFragmentManager, "community_info")
            }

            setFirebaseAnalyticsByPAGE_CreateChitchat()
        }
    }

    private fun onClick() {
        binding!!.ivBack.setOnClickListener {
            onBackProcess()
        }

        binding!!.ivWrite.setOnBlockClick {
            // This local value shadows the totalCount field and counts how many images the storage
            // check removes.
            var totalCount = 0

            // The title is only accepted if it is still non-empty after getRemoveCharacter;
            // otherwise the else branch sends the user back to the title field.
            val tempTitle = getRemoveCharacter(binding!!.etTalkTitle.text.toString())
            if(tempTitle.isNotEmpty()) {
                req.title = tempTitle
                req.content = binding!!.etTalkDesc.text.toString().let { if (it.isEmpty()) "" else it }

                // Drop images whose storage file is no longer available
                val iterator = selectImageScheduleList.iterator()
                // The iterator is used so items can be removed while looping over the list.
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    Dlog.e("data.mediaType: ${item.mediaType}")
                    if(item.mediaType == "I") {
                        item.image?.let {
                            item.image!!.imageUri?.let {
                                var check = false
                                try {
                                    check = isUriStorageCheck(this@ChitchatWriteActivity, item.image!!.imageUri!!)
                                } catch (e: IOException) {
                                    Dlog.e("e: $e")
                                }

                                // Items whose check returned false or threw IOException are
                                // removed from the list.
                                if(!check) {
                                    iterator.remove()
                                    totalCount += 1
                                }
                            }
                        }
                    }
                }

                // If any image was dropped, the strip is refreshed and nothing is sent; the user
                // has to press write again.
                if(totalCount > 0) {
                    selectImageScheduleAdapter.notifyDataSetChanged()
                } else {
                    // Later steps read this snapshot, not the adapter's list.
                    uploadMediaTotalList.clear()
                    uploadMediaTotalList.addAll(selectImageScheduleList)

                    uploadMediaIndexList = arrayListOf()
                    // Reset on every attempt so a retry restarts the upload chain from the first
                    // index.
                    checkIndex = 0

                    // An index is queued when the image has a non-empty path or a non-null
                    // imageUri; items without an image are skipped.
                    for(i in 0 until uploadMediaTotalList.size) {
                        uploadMediaTotalList[i].image?.let {
                            if(uploadMediaTotalList[i].image!!.path != null && uploadMediaTotalList[i].image!!.path!!.isNotEmpty()) {
                                uploadMediaIndexList.add(i)
                            }
                        }

                        uploadMediaTotalList[i].image?.let {
                            item -> item.imageUri?.let {
                            uploadMediaIndexList.add(i)
                        }
                        }
                    }

                    loading(true)

                    // With indices [0, 2], the first upload is item 0 and totalIdx is 2. With no
                    // indices, the post is sent straight away with no images.
                    if (uploadMediaIndexList.size > 0) {
                        nextIdx = uploadMediaIndexList[checkIndex]
                        totalIdx = uploadMediaIndexList.size

                        onMediaUpload()
                    } else {
                        chitchatWrite()
                    }
                }
            } else {
                // An empty title scrolls to the top, focuses the title field and opens the
                // keyboard.
                binding!!.nsv.post {
                    binding!!.nsv.smoothScrollTo(0, 0)
                }

                try {
                    binding!!.etTalkTitle.requestFocus()
                } catch (e: java.lang.Exception) {

                }

                showKeyboard(this@ChitchatWriteActivity, binding!!.etTalkTitle)
            }
        }

        // Posted so focus is requested once the view is laid out.
        binding!!.etTalkTitle.post {
            binding!!.etTalkTitle.isFocusableInTouchMode = true

            try {
                binding!!.etTalkTitle.requestFocus()
            } catch (e: java.lang.Exception) {

            }
        }

        // Tapping the background hides the keyboard.
        binding!!.clParent.setOnClickListener {
            hideKeyboard(this@ChitchatWriteActivity)
        }

        binding!!.clMain.setOnClickListener {
            hideKeyboard(this@ChitchatWriteActivity)
        }
    }

    /**
     * 파일 업로드 양식 요청
     */
    private fun onMediaUpload() {
        // Reads the item chosen by nextIdx. Only media of type "I" build an upload request.
        val media = uploadMediaTotalList[nextIdx]

        val device = media.image

        if(media.mediaType == "I") {
            uploadMediaImageReq = UploadMediaImageReq("3", "", "", 0, 0, 0, null)

            val uri = device?.imageUri

            // Requires imageUri to be non-null. The mime type read here later picks the encode
            // path and the request body type.
            uploadMediaImageReq.mimeType = getUri2MimeTypeV2(this, uri!!)

            val info = getUri2ImageInfo(this, uri)
            uploadMediaImageReq.width = info.width
            uploadMediaImageReq.height = info.height
            uploadMediaImageReq.fileSize = info.volume
            uploadMediaImageReq.fileName = info.fileName

            setFirebaseLog("uploadMediaImageReq: $uploadMediaImageReq")
            presenter.uploadImageRequest(uploadMediaImageReq)
        }
    }

    /**
     * 파일 업로드 양식 요청 결과
     */
    override fun uploadImageRequestNext(data: UploadImageRequestData) {
        // Second step of the chain: the server gave a fileId and an uploadPath for the item at
        // nextIdx.
        data?.let {
            val image = uploadMediaTotalList[nextIdx].image
            // The fileId is stored on the image itself, so uploadFileNext and chitchatWrite read
            // it back from uploadMediaTotalList.
            image?.fileId = data.fileId

            val body: RequestBody

            // GIFs are sent as their raw bytes; decoding them into a Bitmap would keep only a
            // single frame.
            if (uploadMediaImageReq.mimeType.contains("gif")) {
                val buffer = contentResolver.openInputStream(image?.imageUri!!)!!.use { it.readBytes() }

                body = buffer.toRequestBody(uploadMediaImageReq.mimeType.toMediaType())
            } else {
                var degree: Int = 0

                // Below API P the EXIF orientation is read here and applied as a rotation. From P
                // on, degree stays 0.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    val inputStream = image?.imageUri?.let { contentResolver.openInputStream(it) }
                    val exifInterface = inputStream?.use { ExifInterface(it) }

                    var orientation = exifInterface?.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
                    
                    // Orientations other than 90, 180 and 270, such as normal or flipped, leave
                    // degree at 0.
                    when (orientation) {
                        ExifInterface.ORIENTATION_ROTATE_90 -> {
                            degree = 90
                        }

                        ExifInterface.ORIENTATION_ROTATE_180 -> {
                            degree = 180
                        }

                        ExifInterface.ORIENTATION_ROTATE_270 -> {
                            degree = 270
                        }
                    }
                }

                val bitmap: Bitmap? = getImageUriBitmap(this@ChitchatWriteActivity, image?.imageUri!!)

                if(bitmap != null) {
                    // The image is resized with a 2048 limit before it is rotated, and is then
                    // encoded at quality 100 as PNG or WebP when its mime type names one, else as
                    // JPEG.
                    val normalBitmap = BitmapUtils.rotateBitmap(bitmap.resizeBitmapImage(2048), degree)
                    val format = compressFormatOf(uploadMediaImageReq.mimeType)

                    val byteArray = ByteArrayOutputStream().use { outputStream ->
                        normalBitmap.compress(format, 100, outputStream)
                        outputStream.toByteArray()
                    }

                    body = byteArray.toRequestBody(uploadMediaImageReq.mimeType.toMediaType())
                } else {
                    // If no Bitmap could be decoded, the file's raw bytes are sent unchanged.
                    val inputStream = contentResolver.openInputStream(image.imageUri!!)!!
                    val buffer = inputStream.use { it.readBytes() }

                    body = buffer.toRequestBody(uploadMediaImageReq.mimeType.toMediaType())
                }
            }

            // The body goes to the path returned by the upload request; success calls
            // uploadFileNext.
            presenter.uploadFile(uploadMediaImageReq.mimeType, data.uploadPath, body)
        } ?: run {
            loading(false)
            onToastCustom(getString(R.string.str_common_error_1))
        }
    }

    /**
     * 파일 업로드 결과
     */
    override fun uploadFileNext() {
        // Third step: the stored fileId is patched, and success calls uploadPatchNext.
        presenter.uploadPatch(uploadMediaTotalList[nextIdx].image?.fileId!!)
    }

    /**
     * 패치 업데이트 결과
     */
    override fun uploadPatchNext() {
        // With indices [0, 2]: after the first patch, checkIndex is 1 and nextIdx becomes 2; after
        // the second, checkIndex is 2, which is no longer below totalIdx, so the post is sent.
        checkIndex++

        Dlog.e("${checkIndex}개 업로드 진행")

        if (checkIndex < totalIdx) {
            nextIdx = uploadMediaIndexList[checkIndex]
            onMediaUpload()
        } else {
            chitchatWrite()
        }
    }

    private fun chitchatWrite() {
        Dlog.e("${checkIndex}개 업로드 완료")

        // Only media with a non-empty fileId are attached, in list order, replacing those of an
        // earlier failed try.
        req.images.clear()
        uploadMediaTotalList.forEach {
            val fileId = it.image?.fileId ?: ""
            if(fileId.isNotEmpty()) {
                req.images.add(ScheduleImage(fileId))
            }
        }

        // Create mode logs the submit event and posts a new chitchat. Edit mode sends
        // data.chitchatId, which is only set in edit mode in onData.
        if(type == "1") {   // - 등록 일 경우
            onFirebase("O")

            presenter.write(unitId, req)
        } else {    // - 수정 일 경우
            presenter.modify(unitId, data.chitchatId ,req)
        }
    }

    override fun writeNext(data: ChitchatResultData) {
        // Both modes post the list refresh event before branching.
        EventBus.getDefault().post(ChitchatRefreshEvent())
        loading(false)

        if(type == "1") {   // - 등록 일 경우
            // Opens the detail screen and then the share screen, so share is on top, and this
            // screen closes.
            Intent(this@ChitchatWriteActivity, ChitchatDetailActivity::class.java).apply {
                putExtra("data", data.chitchat)
                putExtra("where", "register")
                startActivity(this)

                setFirebaseAnalyticsByShowChitchatDetail(unitArtist.artistId, unitArtist.name, data.chitchat.chitchatId, "register")
            }

            Intent(this@ChitchatWriteActivity, ChitchatShareActivity::class.java).apply {
                putExtra("data", data.chitchat)
                startActivity(this)
            }

            finish()
        } else {    // - 수정 일 경우
            onToastCustom(getString(R.string.str_common_content_modify))

            // Edit mode tells an open detail screen to reload, then closes this screen.
            EventBus.getDefault().post(ChitchatDetailRefreshEvent())
            finish()
        }
    }

    // Answers popupMoveClick: the notice is run through getNoticeParsing and then opened in
    // NoticeDetailActivity.
    override fun noticeNext(data: NoticesData) {
        loading(false)

        getNoticeParsing(data)

        Intent(this@ChitchatWriteActivity, NoticeDetailActivity::class.java).apply {
            putExtra("data", data)
            startActivity(this)
        }

    }

    override fun loading(isShow: Boolean) {
        if (isShow) onShowLoading(this) else onHideLoading()
    }

    override fun error(data: ErrorData, type: ErrorType) {
        loading(false)

        onToastCustom(data.message)

        when(data.code) {
            // These codes send the user back to SplashActivity and close every activity in this
            // task; other codes only show the toast.
            401, 465, 466 -> {
                Intent(this@ChitchatWriteActivity, SplashActivity::class.java).apply {
                    startActivity(this)
                    finishAffinity()
                }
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

    override fun selectImageSchedulePlusItemClick() {
        // At the limit (10), the toast shows the limit and neither the permission check nor the
        // picker runs.
        if(selectImageScheduleList.size == totalCount) {
            onToastCustom(String.format(getString(R.string.str_schedule_write_image_full), totalCount))
        } else {
            permissionStorageCheck()
        }
    }

    private fun permissionStorageCheck() {
        // READ_MEDIA_IMAGES on API 33 and above, READ_EXTERNAL_STORAGE from API 29, and
        // WRITE_EXTERNAL_STORAGE below that.
        var permission: String = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Manifest.permission.READ_EXTERNAL_STORAGE
        } else {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        }

        // Without the permission, PermissionActivity is shown first; its OK result leads on to the
        // runtime request.
        if(ContextCompat.checkSelfPermission(this@ChitchatWriteActivity, permission) != PackageManager.PERMISSION_GRANTED) {
            Intent(this@ChitchatWriteActivity, PermissionActivity::class.java).apply {
                chitchatWritePermission.launch(this)
            }
        } else {
            onPhotoActivity()
        }
    }

    private fun onPhotoActivity() {
        // The loading view is hidden in the picker result callback or in onPause.
        loading(true)

        Intent(this@ChitchatWriteActivity, CollectionMediaImageActivity::class.java).apply {
            // Passes the limit and the current count so the picker knows how many images are
            // already chosen.
            putExtra("totalCount", totalCount)
            putExtra("nowCount", selectImageScheduleList.size)
            chitchatMediaImageActivityLauncher.launch(this)
        }

        hideKeyboard(this@ChitchatWriteActivity)
    }

    override fun selectImageScheduleDeleteItemClick(position: Int) {
        // Adapter position 3 removes list index 2.
        selectImageScheduleList.removeAt(position - 1) // 등록 아이템(0) 포함

        selectImageScheduleAdapter.notifyItemRemoved(position)
        // Rebinds the items after the removed one so their positions are current, and rebinds the
        // add tile.
        selectImageScheduleAdapter.notifyItemRangeChanged(position, selectImageScheduleList.size + 1) // 등록 아이템(0) 포함
        selectImageScheduleAdapter.notifyItemChanged(0)
    }

    override fun writeCancelClick() {
        // Logs the abandoned attempt with the title length and "X" before closing.
        onFirebase("X")

        finish()
    }

    private fun onFirebase(submit: String) {
        setFirebaseAnalyticsByCreateChitchat(binding!!.etTalkTitle.text.toString().length, submit)
    }

    override fun popupMoveClick() {
        presenter.notice(223L)
    }

    override fun popupCloseClick() {
        // Saves "isCommunityPopupClose" as true in Hawk when the community info popup is closed.
        Hawk.put("isCommunityPopupClose", true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")

        finish()
    }
}
