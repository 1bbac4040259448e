/*
 * Edits one profile on a single screen: start() merges intent extras with cached Hawk values into
 * a ProfileReq, and three child screens write their results into it. On save, the presenter
 * callbacks form a chain: readyNicknameNext, uploadNext, uploadImageRequestNext, uploadFileNext,
 * uploadPatchNext, and back to uploadNext until profileNext. The upload maps are keyed "face" and
 * "background" and carry state between these callbacks. Any error, crash or delay only hides
 * loading, so the chain stops at that step.
 */
package me.brilelia.blip.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.activity.result.contract.ActivityResultContracts

import com.orhanobut.hawk.Hawk

import me.brilelia.blip.R
import me.brilelia.blip.databinding.ActivityProfileModifyBinding
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.Image
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.NicknameData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ProfileBackground
import me.brilelia.blip.model.ProfileReq
import me.brilelia.blip.model.UploadImageRequestData
import me.brilelia.blip.model.UploadMediaImageReq
import me.brilelia.blip.presenter.ProfileModifyPresenter
import me.brilelia.blip.presenter.contract.ProfileModifyContract
import me.brilelia.blip.util.GlideApp
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.hideKeyboard
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.view.base.BaseActivityV2

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Edits the signed-in user's profile for a unit: nickname, introduction, profile and background
 * images, frame, favourite members, stanning date/album and visibility. Saving checks the nickname,
 * uploads any new image (request, PUT bytes, patch), then PUTs the profile and returns "profile"
 * and "profileBackground" with RESULT_OK.
 */
class ProfileModifyActivity : BaseActivityV2<ActivityProfileModifyBinding>(ActivityProfileModifyBinding::inflate),
    ProfileModifyContract.View {

    private lateinit var presenter: ProfileModifyPresenter
    /**
     * Taken from the intent, or hawkProfile() as a fallback. profileNext changes it in place and
     * returns it as the result.
     */
    private lateinit var profile: Profile
    private var profileBackground = ProfileBackground(null)
    /**
     * A missing or non-positive extra falls back to the "unitId" value stored in Hawk, default 0.
     */
    private var unitId = 0
    /**
     * Built in start(). The result launchers and onSave write into it, and uploadNext adds the
     * uploaded file ids just before the profile request.
     */
    private lateinit var req: ProfileReq

    // New images picked on this screen, keyed "face" and "background"; uploaded on save.
    private val pickedImages = linkedMapOf<String, Uri>()
    /**
     * A type listed here has finished all three upload steps, so uploadNext skips it. After a
     * failed save, a retry uploads only the images that are left.
     */
    private val uploadedFileIds = hashMapOf<String, String>()
    /**
     * The file id returned by the upload request. It waits here through the byte upload and the
     * patch, then moves into uploadedFileIds.
     */
    private val pendingFileIds = hashMapOf<String, String>()
    /**
     * Keeps each type's request so uploadImageRequestNext can reuse its mime type for the byte
     * body.
     */
    private val uploadReqs = hashMapOf<String, UploadMediaImageReq>()

    private val imageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        val data = result.data ?: return@registerForActivityResult
        @Suppress("DEPRECATION")
        val uri = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) data.getParcelableExtra("selectImageUri", Uri::class.java) else data.getParcelableExtra("selectImageUri")) ?: return@registerForActivityResult
        // A missing type counts as "face". Picking the same type again replaces the earlier uri.
        val type = data.getStringExtra("profileImageType") ?: "face"
        pickedImages[type] = uri
        // Dropping the id makes a newly picked image upload again, even if an earlier pick of this
        // type already finished uploading.
        uploadedFileIds.remove(type)
        (if (type == "face") binding.ivProfile else binding.ivBackground).setImageURI(uri)
    }

    private val frameLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) req.frameId = result.data?.getIntExtra("frameId", req.frameId) ?: req.frameId
    }

    private val albumLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        // Each field keeps its old value when the picker leaves it out.
        req.stanningDate = result.data?.getStringExtra("stanningDate") ?: req.stanningDate
        req.stanningAlbum = result.data?.getStringExtra("stanningAlbum") ?: req.stanningAlbum
        binding.tvEnterDate.text = req.stanningDate ?: ""
    }

    private val memberLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        val data = result.data ?: return@registerForActivityResult
        // Zero, negative or missing (-1) ids become null, meaning no member. Both ids are replaced
        // on every OK result.
        req.firstArtistId = data.getIntExtra("firstArtistId", -1).takeIf { it > 0 }
        req.secondArtistId = data.getIntExtra("secondArtistId", -1).takeIf { it > 0 }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        start()
    }

    override fun onDestroy() {
        // presenter is lateinit and set only in start(), so the check avoids an access error.
        if (::presenter.isInitialized) presenter.disposablesClear()
        super.onDestroy()
    }

    @Suppress("DEPRECATION")
    override fun start() {
        unitId = intent.getIntExtra("unitId", 0).takeIf { it > 0 } ?: Hawk.get("unitId", 0)
        profile = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableExtra("profile", Profile::class.java)
            else intent.getParcelableExtra("profile")) ?: hawkProfile()
        profileBackground = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableExtra("profileBackground", ProfileBackground::class.java)
            else intent.getParcelableExtra("profileBackground")) ?: ProfileBackground(profile.backgroundImage)
        // Intent extras win over the profile's values. A null profile frameId becomes 0, and null
        // artist ids go through -1 to null.
        req = ProfileReq(
            nickname = profile.nickname ?: "",
            introduction = intent.getStringExtra("introduction") ?: profile.introduction,
            frameId = intent.getIntExtra("frameId", profile.frameId ?: 0),
            firstArtistId = intent.getIntExtra("firstArtistId", profile.firstArtistId ?: -1).takeIf { it > 0 },
            secondArtistId = intent.getIntExtra("secondArtistId", profile.secondArtistId ?: -1).takeIf { it > 0 },
            stanningAlbum = intent.getStringExtra("stanningAlbum") ?: profile.stanningAlbum,
            stanningDate = intent.getStringExtra("stanningDate") ?: profile.stanningDate,
            isPublic = intent.getBooleanExtra("isPublic", profile.isPublic)
        )

        binding.etName.setText(req.nickname)
        binding.etIntroduce.setText(req.introduction ?: "")
        binding.tvEnterDate.text = req.stanningDate ?: ""
        // The switch means private, so it shows the inverse of isPublic. The listener in onClick
        // keeps the two in sync.
        binding.smPrivate.isChecked = !req.isPublic
        loadImage(profile.image, binding.ivProfile)
        loadImage(profileBackground.image, binding.ivBackground)
        if (intent.getBooleanExtra("isIntroductionFocus", false)) binding.etIntroduce.requestFocus()

        presenter = ProfileModifyPresenter(this)
        presenter.view = this
        onClick()
    }

    private fun loadImage(image: Image?, target: ImageView) {
        // A non-empty path wins. Otherwise a non-empty fileId is appended to the image base URL
        // string. If neither is set, nothing is loaded.
        val path = image?.path?.takeIf { it.isNotEmpty() }
            ?: image?.fileId?.takeIf { it.isNotEmpty() }?.let { "${getString(R.string.url_image_file)}$it" } ?: return
        GlideApp.with(this).load(path).into(target)
    }

    private fun onClick() {
        binding.ivBack.setOnClickListener { finish() }
        binding.clParent.setOnClickListener { hideKeyboard(this) }
        binding.vProfile.setOnBlockShortClick { pickImage("face") }
        binding.vBackground.setOnBlockShortClick { pickImage("background") }
        binding.ivProfileFrame.setOnBlockShortClick {
            frameLauncher.launch(Intent(this, ProfileFrameActivity::class.java).apply { putExtra("frameId", req.frameId) })
        }
        binding.vEnterDate.setOnBlockShortClick {
            albumLauncher.launch(Intent(this, ProfileSelectAlbumActivity::class.java).apply {
                // These extras use the picker's input names. Its result comes back under
                // stanningDate and stanningAlbum.
                putExtra("regitDate", req.stanningDate ?: "")
                putExtra("album", req.stanningAlbum ?: "")
            })
        }
        binding.vFavorite.setOnBlockShortClick {
            memberLauncher.launch(Intent(this, ProfileSelectMemberActivity::class.java).apply {
                putExtra("firstAristId", req.firstArtistId ?: -1)
                putExtra("secondAristId", req.secondArtistId ?: -1)
            })
        }
        binding.smPrivate.setOnCheckedChangeListener { _, isChecked -> req.isPublic = !isChecked }
        binding.ivWrite.setOnBlockShortClick { onSave() }
    }

    private fun pickImage(type: String) {
        imageLauncher.launch(Intent(this, ProfileImageActivity::class.java).apply { putExtra("profileImageType", type) })
    }

    private fun onSave() {
        hideKeyboard(this)
        // Trimmed before the length check, so " a " becomes "a" with length 1. That shows the
        // error and returns before loading starts.
        val name = binding.etName.text.toString().trim()
        // Hidden first so a retry clears any earlier message.
        binding.tvNameError.visibility = View.GONE
        if (name.length < 2) {
            binding.tvNameError.visibility = View.VISIBLE
            return
        }
        req.nickname = name
        req.introduction = binding.etIntroduce.text.toString()
        loading(true)
        // An unchanged nickname needs no availability check.
        if (name == profile.nickname) uploadNext() else presenter.readyNickname(unitId, name)
    }

    override fun readyNicknameNext(data: NicknameData) {
        // On an invalid name, loading stops and the server message (or an empty text) is shown
        // under the field.
        if (data.isValid) uploadNext() else {
            loading(false)
            binding.tvNameError.visibility = View.VISIBLE
            binding.tvNameError.text = data.message ?: ""
        }
    }

    /**
     * Handled exactly like the availability check.
     */
    override fun nicknameNext(data: NicknameData) = readyNicknameNext(data)

    /**
     * Uploads the next picked image that has no file id yet; once none is left, saves the profile.
     */
    private fun uploadNext() {
        // linkedMapOf keeps insertion order, so images upload in the order they were picked. For
        // example, background then face uploads background first.
        val type = pickedImages.keys.firstOrNull { !uploadedFileIds.containsKey(it) }
        if (type == null) {
            // With no picked images both ids stay null, and only the other fields change.
            req.imageFileId = uploadedFileIds["face"]
            req.backgroundFileId = uploadedFileIds["background"]
            presenter.profile(unitId, req)
            return
        }
        val uri = pickedImages.getValue(type)
        val upload = UploadMediaImageReq("3", "", "", 0, 0, 0L, null)
        // Falls back to image/jpeg when the resolver reports no type.
        upload.mimeType = contentResolver.getType(uri) ?: "image/jpeg"
        upload.fileName = uri.lastPathSegment ?: "profile"
        uploadReqs[type] = upload
        presenter.uploadImageRequest(upload, type)
    }

    override fun uploadImageRequestNext(data: UploadImageRequestData, type: String) {
        // If the type is no longer in pickedImages, the callback is dropped and the chain stops
        // there.
        val uri = pickedImages[type] ?: return
        val upload = uploadReqs.getValue(type)
        // Reads the whole image into memory. A null stream shows a toast and ends the save, and
        // the picked uri stays for the next try.
        val bytes = contentResolver.openInputStream(uri)?.use { it.readBytes() }
        if (bytes == null) {
            loading(false)
            return onToastCustom(getString(R.string.str_common_error_1))
        }
        // Saved before the byte upload so uploadFileNext and uploadPatchNext can find it by type.
        pendingFileIds[type] = data.fileId
        // The bytes go to the uploadPath returned by the request, with the request's mime type as
        // the body's media type.
        presenter.uploadFile(upload.mimeType, data.uploadPath, bytes.toRequestBody(upload.mimeType.toMediaType()), type)
    }

    override fun uploadFileNext(type: String) {
        // getValue throws if no pending id exists for this type.
        presenter.uploadPatch(pendingFileIds.getValue(type), type)
    }

    override fun uploadPatchNext(type: String) {
        // Marking the type done here lets uploadNext move to the next image. Only one upload runs
        // at a time.
        uploadedFileIds[type] = pendingFileIds.getValue(type)
        uploadNext()
    }

    override fun profileNext(data: MessageData) {
        loading(false)
        // Copies the saved values into profile so the caller gets them without reloading.
        profile.nickname = req.nickname
        profile.introduction = req.introduction
        profile.frameId = req.frameId
        profile.isPublic = req.isPublic
        profile.firstArtistId = req.firstArtistId
        profile.secondArtistId = req.secondArtistId
        profile.stanningDate = req.stanningDate
        profile.stanningAlbum = req.stanningAlbum
        // The new Image holds the local uri and the uploaded file id, so it shows before any
        // server path exists.
        pickedImages["face"]?.let { profile.image = Image(imageUri = it, fileId = uploadedFileIds["face"]) }
        pickedImages["background"]?.let { profileBackground = ProfileBackground(Image(imageUri = it, fileId = uploadedFileIds["background"])) }
        // The cached background is written only for the signed-in user's own profile. The key
        // joins unitId and userId, so unit 3 and user 42 give "profileBackground342".
        if (profile.userId == hawkProfile().userId) Hawk.put("profileBackground$unitId${profile.userId}", profileBackground)
        setResult(RESULT_OK, Intent().apply {
            putExtra("profile", profile)
            putExtra("profileBackground", profileBackground)
        })
        finish()
    }

    override fun loading(isShow: Boolean) {
        if (isShow) onShowLoading(this) else onHideLoading()
    }

    override fun error(data: ErrorData, type: ErrorType) {
        loading(false)
        onToastCustom(data.message)
        // These codes restart at SplashActivity, and finishAffinity closes every activity in the
        // task.
        if (data.code == 401 || data.code == 465 || data.code == 466) {
            startActivity(Intent(this, SplashActivity::class.java))
            finishAffinity()
        }
    }

    /**
     * Only loading is cleared. The upload maps keep their state for the next save.
     */
    override fun crash() = loading(false)
    override fun delay() = loading(false)
}
