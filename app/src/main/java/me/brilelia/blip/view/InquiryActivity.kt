/*
 * A screen for sending an inquiry made of text, a contact email and up to three picked images or
 * videos, sent through InquiryPresenter. The confirm click checks the content and email, then
 * either calls presenter.inquiry at once or, when attachments exist, starts a chain of view
 * callbacks. uploadImageRequest leads to uploadImageRequestNext, which encodes each file and calls
 * uploadMulti. uploadFileNext passes the file ids to uploadPatch, and uploadPatchNext puts them on
 * req before calling inquiry. uploadFileList is shared by the picker result, the list adapter and
 * every upload step, and req carries the fields collected along the way.
 */
package me.brilelia.blip.view

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.adapter.InquiryUploadAdapter
import me.brilelia.blip.adapter.holder.InquiryUploadViewHolder
import me.brilelia.blip.databinding.ActivityInquiryBinding
import me.brilelia.blip.databinding.ToastCustomBinding
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.Image
import me.brilelia.blip.model.ImageInfo
import me.brilelia.blip.model.InquiryReq
import me.brilelia.blip.model.LoginData
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.UploadMediaImageReq
import me.brilelia.blip.model.UploadMultiFileData
import me.brilelia.blip.presenter.InquiryPresenter
import me.brilelia.blip.presenter.contract.InquiryContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.compressFormatOf
import me.brilelia.blip.util.getImageUriBitmap
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.util.getUri2ImageInfo
import me.brilelia.blip.util.getUri2MimeTypeV2
import me.brilelia.blip.util.getUriFromMime
import me.brilelia.blip.util.hideKeyboard
import me.brilelia.blip.util.permissionStorage
import me.brilelia.blip.util.resizeBitmapImage
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.showKeyboard
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.keyboard.SoftKeyboard
import me.brilelia.blip.view.custom.layoutview.crop.BitmapUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.ByteArrayOutputStream

/**
 * Acting as InquiryUploadClickListener lets the upload adapter report removed attachments through
 * onCancel.
 */
class InquiryActivity: BaseActivityV2<ActivityInquiryBinding>(ActivityInquiryBinding::inflate), InquiryContract.View, InquiryUploadViewHolder.InquiryUploadClickListener {
    /**
     * Created in start, which onCreate runs before any click can reach the listeners that use it;
     * onDestroy also relies on it being set.
     */
    private lateinit var presenter: InquiryPresenter
    /**
     * Assigned only when Hawk holds a "loginData" entry, so it may stay uninitialised; it is read
     * only inside onData.
     */
    private lateinit var data: LoginData
    /**
     * Starts with blank values in onData. The confirm click fills content and email, and
     * uploadPatchNext fills fileIds.
     */
    private lateinit var req: InquiryReq
    /**
     * The one attachment list: the picker adds to it, the adapter shows it, onCancel removes from
     * it, and uploadImageRequestNext replaces its contents with the list sent back for upload.
     * Checks elsewhere keep it at three items or fewer.
     */
    private var uploadFileList: ArrayList<UploadMediaImageReq> = arrayListOf()

    /**
     * Passing this as the listener is what routes an attachment's cancel click to onCancel.
     */
    private var inquiryUploadAdapter = InquiryUploadAdapter(this)

    /**
     * Unregistering here matches the EventBus registration in onCreate, so a destroyed screen no
     * longer receives ActivityFinishEvent.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this@InquiryActivity)
        presenter.disposablesClear()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Needed for onActivityFinishEvent to be called.
        EventBus.getDefault().register(this@InquiryActivity)

        start()
    }

    override fun start() {
        onData()
        onClick()
        presenter = InquiryPresenter(this@InquiryActivity)
        presenter.view = this@InquiryActivity
    }

    fun onData() {
        // With no stored login, the email field stays empty and the user must type an address.
        Hawk.get<LoginData>("loginData", null)?.apply {
            data = this
            binding.etEmail.setText(data.email)
            // The text watchers are added later in onClick, so setText does not fire them here;
            // emailText is set by hand to keep it in step.
            emailText = data.email ?: ""
        }

        req = InquiryReq("", "","",0)

        binding.rvUpload.adapter = inquiryUploadAdapter

        // Text size is 14 by default and 16 when the language is Korean.
        var size = 14.0f

        if(getLanguage() == "ko") { // Korean
            size = 16.0f
        }
        binding.tvContent.textSize = size
        binding.tvInqeryTitle.textSize = size
        binding.tvEmailTitle.textSize = size
    }

    private fun onClick() {
        binding.ivBack.setOnClickListener {
            finish()
        }

        // The confirm button runs onClickIvWrite, which does all the validation.
        binding.tvConfirm.setOnBlockShortClick(onClickIvWrite)

        binding.etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Keeps emailText equal to the field so the button style and the keyboard callback see
            // the current value.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                emailText = s.toString()
                checkButtonEnable()
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        binding.etInqeryContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Keeps inquiryText in step for checkButtonEnable; the send path reads the field
            // itself.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                inquiryText = s.toString()
                checkButtonEnable()
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        binding.ivUpload.setOnClickListener {
            checkPermissionStorage()
        }

        // The confirm button is hidden while the keyboard is up and the email is empty, and shown
        // again whenever the keyboard hides.
        val keyboard = SoftKeyboard(binding.root as ViewGroup, ContextCompat.getSystemService(this@InquiryActivity, InputMethodManager::class.java))
        keyboard.setSoftKeyboardCallback(object : SoftKeyboard.SoftKeyboardChanged {
            override fun onSoftKeyboardHide() {

                // Skipping the update once the activity is destroyed avoids touching views that
                // are gone; runOnUiThread runs at once on the main thread and posts the change
                // from any other thread.
                if (!this@InquiryActivity.isDestroyed) {
                    runOnUiThread {
                        binding.tvConfirm.visibility = View.VISIBLE
                    }
                }
            }

            override fun onSoftKeyboardShow() {
                if (!this@InquiryActivity.isDestroyed) {
                    runOnUiThread {
                        binding.tvConfirm.visibility =
                            if (emailText.isNotEmpty()) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                    }
                }
            }

        })
    }

    /**
     * These mirrors only drive the button background and the keyboard visibility rule, not what is
     * sent.
     */
    private var inquiryText = ""
    private var emailText = ""

    private var onClickIvWrite = View.OnClickListener {
        val content = binding.etInqeryContent.text.toString()
        val email = binding.etEmail.text.toString()

        if(content.isNotEmpty()) {
            req.content = content

            if(email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                req.email = email
                loading(true)

                // With attachments, the inquiry is sent only at the end of the upload chain, from
                // uploadPatchNext.
                if(uploadFileList.isEmpty()) { // no attachments to upload
                    presenter.inquiry(req)
                } else { // attachments to upload first
                    presenter.uploadImageRequest(uploadFileList)
                }
            } else {
                try {
                    binding.etEmail.requestFocus()
                    // An empty email shows the title string as a prompt, while a malformed one
                    // shows the email error string.
                    onToastCustom(getString(if(email.isEmpty()) R.string.str_inquiry_emain_title else R.string.str_suggest_email_error))
                } catch (e: Exception) {

                }
                showKeyboard(this, binding.etEmail)
            }
        } else {
            try {
                binding.etInqeryContent.requestFocus()
            } catch (e: Exception) {

            }
            // Empty content focuses the content field and opens the keyboard without any toast.
            showKeyboard(this, binding.etInqeryContent)
        }
    }

    /**
     * Only the background changes; the button stays clickable, and onClickIvWrite rejects bad
     * input.
     */
    private fun checkButtonEnable() {
        if(inquiryText.isNotEmpty() && emailText.isNotEmpty()) {
            binding.tvConfirm.setBackgroundResource(R.drawable.background_text_primary_confirm)
        } else {
            binding.tvConfirm.setBackgroundResource(R.drawable.background_text_primary_confirm_disable)
        }
    }

    /**
     * Shows the success text in the custom toast layout and closes the screen. The inner binding
     * shadows the activity's binding.
     */
    override fun inquiryNext(data: MessageData) {
        loading(false)

        Toast(this@InquiryActivity).also { toast ->
            ToastCustomBinding.inflate(LayoutInflater.from(this@InquiryActivity)).also { binding ->
                toast.view = binding.root
                binding.tvText.text = getString(R.string.str_inquiry_succese)
                toast.show()
                finish()
            }
        }
    }

    override fun loading(isShow: Boolean) {
        if(isShow) {
            onShowLoading(this)
        } else {
            onHideLoading()
        }
    }

    /**
     * The error message is always shown first. Codes 401, 465 and 466 clear the whole task and
     * reopen SplashActivity, while any other code closes only this screen.
     */
    override fun error(data: ErrorData, type: ErrorType) {
        loading(false)
        onToastCustom(data.message)

        when(data.code) {
            401, 465, 466 -> { // these codes restart the app from the splash screen
                startActivity(Intent(this@InquiryActivity, SplashActivity::class.java))
                finishAffinity()
            }

            else -> {
                finish()
            }
        }
    }

    /**
     * Only hides the loading; no message is shown.
     */
    override fun crash() {
        loading(false)
    }

    /**
     * Unlike crash, a delay shows the common delay message but leaves the screen open.
     */
    override fun delay() {
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
    }

    /**
     * Any ActivityFinishEvent posted on the default bus closes this screen, delivered on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        finish()
    }

    /**
     * After PermissionActivity returns RESULT_OK, permissionStorage is called with 22002. The
     * picker is not opened here, so the user taps upload again.
     */
    private val inquiryUploadPermission = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if(result.resultCode == Activity.RESULT_OK) {
            permissionStorage(this, 22002)
        }
    }

    private fun checkPermissionStorage() {
        // API 33 and up asks for READ_MEDIA_IMAGES, API 29 to 32 for READ_EXTERNAL_STORAGE, and
        // anything older for WRITE_EXTERNAL_STORAGE.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES

        } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Manifest.permission.READ_EXTERNAL_STORAGE
        } else {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        }

        if (ContextCompat.checkSelfPermission(
                this, permission
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            inquiryUploadPermission.launch(
                Intent(
                    this@InquiryActivity, PermissionActivity::class.java
                )
            )
        } else {
            // With three attachments already present, the limit message replaces the picker.
            if(uploadFileList.size >= 3) {
                onToastCustom(getString(R.string.str_inquiry_attachment_limit_dec))
            } else {
                pickContent()
            }
        }
    }

    private val mediaImageActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Several picked items come in clipData; a picker that returns one item gives it as
            // the result's data URI instead, read here as a one-item clip.
            val clipData = result.data?.clipData ?: result.data?.data?.let { ClipData.newRawUri(null, it) }
            // The limit is checked again for every picked item. For example, with two attached and
            // three picked, the first is added and each of the other two shows the limit message.
            if(uploadFileList.size < 3) {
                for (index in 0 until (clipData?.itemCount ?: 0)) {
                    if(uploadFileList.size == 3) {
                        onToastCustom(getString(R.string.str_inquiry_attachment_limit_dec))
                    } else {
                        clipData?.getItemAt(index)?.also { item ->
                            val imageInfo: ImageInfo = this@InquiryActivity.getUri2ImageInfo(item.uri)

                            // Each field set to blank or zero here is replaced in apply from the
                            // picked URI's details.
                            val req = UploadMediaImageReq(
                                "3",
                                "",
                                "",
                                0,
                                0,
                                0L,
                                null
                            ).apply {
                                mimeType = this@InquiryActivity.getUriFromMime(item.uri).orEmpty()
                                width = imageInfo.width
                                height = imageInfo.height
                                fileSize = imageInfo.volume
                                fileName = imageInfo.fileName
                                image = Image(
                                    imageUri = item.uri
                                )
                            }

                            // Only videos are size-checked: a video over 50,000,000 bytes is
                            // refused with a message and does not count toward the three.
                            if(req.mimeType.contains("video") && req.fileSize > 50000000) {
                                onToastCustom(getString(R.string.str_inquiry_attachment_size_limit_dec))
                            } else {
                                uploadFileList.add(req)
                            }
                        }
                    }
                }
            }

            // The same list instance is passed each time, so notifyDataSetChanged forces the
            // redraw whether or not submitList detects a change.
            inquiryUploadAdapter.submitList(uploadFileList)
            inquiryUploadAdapter.notifyDataSetChanged()
        }
    }


    /**
     * Opens a picker that allows several items, with the result handled by
     * mediaImageActivityLauncher.
     */
    private fun pickContent() {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI)
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        intent.type = "image/* video/*"
        mediaImageActivityLauncher.launch(intent)
        hideKeyboard(this)
    }

    private fun onPhotoActivity() {
        val intent = Intent(this@InquiryActivity, CollectionMediaImageActivity::class.java)
        intent.putExtra("totalCount", 3)
        intent.putExtra("nowCount", uploadFileList.size)
        intent.putExtra("isImageEdit", true)
        intent.putExtra("where", "fanLog")
        mediaImageActivityLauncher.launch(intent)

        hideKeyboard(this)
    }

    /**
     * Replaces the local list with the list passed in, whose items carry uploadRequestData with
     * each file's upload path and id. Every item becomes one UploadMultiFileData, and all are sent
     * together through uploadMulti.
     */
    override fun uploadImageRequestNext(uploadList: List<UploadMediaImageReq>) {
        val uploadMultiFileData: ArrayList<UploadMultiFileData> = arrayListOf()

        uploadFileList.clear()
        uploadFileList.addAll(uploadList)

        for (item in uploadList) {

            val clickImage = item.image
            // The MIME type from the content resolver picks both the compress format and the
            // request body's media type.
            val type = contentResolver.getType(clickImage.imageUri!!).orEmpty()
            var currentRotation = 0

            // Older platforms don't apply the EXIF orientation when decoding, so read it here
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                val exif: ExifInterface? = clickImage?.imageUri?.let {
                    contentResolver.openInputStream(it)?.use { stream -> ExifInterface(stream) }
                }
                // Only 90, 180 and 270 degree orientations set a rotation; every other EXIF value,
                // or a missing stream, leaves 0.
                when (exif?.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL
                )) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> {
                        currentRotation = 90
                    }

                    ExifInterface.ORIENTATION_ROTATE_180 -> {
                        currentRotation = 180
                    }

                    ExifInterface.ORIENTATION_ROTATE_270 -> {
                        currentRotation = 270
                    }

                }
            }

            val bitmap = this@InquiryActivity.getImageUriBitmap(clickImage?.imageUri!!)

            // Decodable images are downscaled, rotated and re-encoded; anything else is sent as is
            val bytes: ByteArray = if (bitmap != null) {
                val outputStream = ByteArrayOutputStream()
                // Decoded images are limited to 2048 before rotation and are then compressed at
                // quality 100.
                val resizeBitmap = bitmap.resizeBitmapImage(maxImageSize = 2048)
                val rotatedBitmap: Bitmap = BitmapUtils.rotateBitmap(
                    resizeBitmap,
                    degree = currentRotation
                )
                rotatedBitmap.compress(
                    compressFormatOf(type),
                    100,
                    outputStream
                )
                outputStream.toByteArray()
            } else {
                // When decoding fails, such as for a video, the raw stream bytes are uploaded
                // unchanged.
                contentResolver.openInputStream(clickImage.imageUri!!)!!.use { stream ->
                    stream.readBytes()
                }
            }

            // Each file goes to the path that the previous request step returned for that item.
            val mediaPath = item.uploadRequestData.uploadPath

            val req = UploadMultiFileData(
                mimeType = type,
                uploadRequestPath = mediaPath,
                requestBody = bytes.toRequestBody(
                    type.toMediaType()
                ),
            )
            uploadMultiFileData.add(req)
        }
        presenter.uploadMulti(uploadMultiFileData)
    }

    /**
     * Rereads each attachment's details from its URI before sending; the MIME type here comes from
     * getUri2MimeTypeV2, not getUriFromMime as at pick time.
     */
    override fun uploadPatchNext() {

        uploadFileList.forEach { fileItem ->
            val imageInfo: ImageInfo = this@InquiryActivity.getUri2ImageInfo(fileItem.image.imageUri!!)
            fileItem.mimeType = this@InquiryActivity.getUri2MimeTypeV2(fileItem.image.imageUri!!)
            fileItem.width = imageInfo.width
            fileItem.height = imageInfo.height
            fileItem.fileSize = imageInfo.volume
            fileItem.fileName = imageInfo.fileName
        }

        // The ids keep uploadFileList's order, the same order used in uploadFileNext.
        req.fileIds = arrayListOf<String>().apply {
            addAll(uploadFileList.map { it.uploadRequestData.fileId })
        }

        presenter.inquiry(req)
    }

    /**
     * The ids come from the list set in uploadImageRequestNext, so they match the files just
     * uploaded.
     */
    override fun uploadFileNext() {
        val fileIds = uploadFileList.map { it.uploadRequestData.fileId }
        presenter.uploadPatch(fileIds)
    }

    /**
     * The index is taken before the remove call, since after removal indexOf would no longer find
     * the item.
     */
    override fun onCancel(item: UploadMediaImageReq) {
        inquiryUploadAdapter.notifyItemRemoved(uploadFileList.indexOf(item))
        uploadFileList.remove(item)
    }
}
