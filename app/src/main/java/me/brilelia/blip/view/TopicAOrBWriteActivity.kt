/*
 * Drives a form for a two-option topic: a title, a label and an image for each of options A and B,
 * a vote duration and, for group units, a set of tagged members. onCreate calls start, which calls
 * onData to set up state from Hawk and the intent, then creates TopicAOrBWritePresenter. A "type"
 * extra of "2" edits an existing topic; otherwise a new topic is written, optionally seeded from a
 * saved draft. On submit, each image that carries a local URI goes through a presenter chain one
 * at a time (uploadImageRequest, uploadFile, uploadPatch), and the View callbacks of that chain
 * drive it forward before the final write or modify call. mediaA, mediaB, artistIdList and req are
 * shared by all these steps, and back presses can save the form as a Hawk draft.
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
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.orhanobut.hawk.Hawk
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.Calendar
import me.brilelia.blip.R
import me.brilelia.blip.adapter.MemberGroupWriteAdapter
import me.brilelia.blip.databinding.ActivityTopicAorbWriteBinding
import me.brilelia.blip.dialog.CenterContentTemporaryDialogFragment
import me.brilelia.blip.dialog.CenterWriteCancelDialogFragment
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.eventbus.TopicDetailRefreshEvent
import me.brilelia.blip.eventbus.TopicRefreshEvent
import me.brilelia.blip.listener.MemberGroupAddClickListener
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.Image
import me.brilelia.blip.model.ImageInfo
import me.brilelia.blip.model.ImageMetadata
import me.brilelia.blip.model.Media
import me.brilelia.blip.model.Member
import me.brilelia.blip.model.MemberFilter
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicAOrBTemporary
import me.brilelia.blip.model.TopicAOrBWriteReq
import me.brilelia.blip.model.TopicObject
import me.brilelia.blip.model.TopicResultData
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.model.UploadImageRequestData
import me.brilelia.blip.model.UploadMediaImageReq
import me.brilelia.blip.model.playbook.CompleteQuest
import me.brilelia.blip.presenter.TopicAOrBWritePresenter
import me.brilelia.blip.presenter.contract.TopicAOrBWriteContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.compressFormatOf
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_CreateTopic
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_CreateTopicForAorB
import me.brilelia.blip.util.setFirebaseAnalyticsByShowTopicDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByCreateTopic
import me.brilelia.blip.util.getRemoveCharacter
import me.brilelia.blip.util.setUnitArtistByFirebaseData
import me.brilelia.blip.util.getMemberDefault
import me.brilelia.blip.util.getMemberFilter2ArtistIdList
import me.brilelia.blip.util.memberGroupItemClickFunc
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.isCompareTopicAOrBTemporary
import me.brilelia.blip.util.isTopicAOrBTemporary
import me.brilelia.blip.util.getTopicAOrBTemporary
import me.brilelia.blip.util.permissionStorage
import me.brilelia.blip.util.isUriStorageCheck
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.util.getUri2MimeTypeV2
import me.brilelia.blip.util.getUri2ImageInfo
import me.brilelia.blip.util.setFirebaseLog
import me.brilelia.blip.util.getImageUriBitmap
import me.brilelia.blip.util.resizeBitmapImage
import me.brilelia.blip.util.hideKeyboard
import me.brilelia.blip.util.showKeyboard
import me.brilelia.blip.util.loadUri
import me.brilelia.blip.util.loadUriMeta
import me.brilelia.blip.util.loadImageMeta
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.thumb150
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.crop.BitmapUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as the presenter's View and receives chip taps from MemberGroupWriteAdapter. It also gets
 * the button callbacks of the cancel and draft dialogs, which are created with this activity as
 * their listener.
 */
class TopicAOrBWriteActivity : BaseActivityV2<ActivityTopicAorbWriteBinding>(ActivityTopicAorbWriteBinding::inflate),
    TopicAOrBWriteContract.View,
    MemberGroupAddClickListener,
    CenterWriteCancelDialogFragment.WriteCancelClickListener,
    CenterContentTemporaryDialogFragment.ContentTemporaryClickListener {
    /**
     * Unit the topic belongs to. It comes from Hawk "unitId" and is replaced by the "unitId" extra
     * when that extra is positive. It is used in every presenter call and in the draft key.
     */
    private var unitId = 0
    private lateinit var presenter: TopicAOrBWritePresenter
    private lateinit var unitArtist: UnitArtist
    /**
     * Solo units skip the member request and tag only unitArtist.artistId. Group units need
     * membersNext to have run before topicWrite will submit.
     */
    private var isSolo: Boolean = true
    /**
     * "2" means editing the topic passed as "data"; any other value, default "1", writes a new
     * one. topicWrite and writeNext test for "1", while the other methods test for "2".
     */
    private lateinit var type: String
    private var isHot: Boolean = false
    /**
     * Request filled across the screen: duration by setDuration, titles and artist ids on submit,
     * and image file ids in topicWrite.
     */
    private lateinit var req: TopicAOrBWriteReq
    /**
     * Topic being edited. It is set only in modify mode and is read there by membersNext and
     * topicWrite.
     */
    private lateinit var data: TopicAOrB
    private var dataType: Int = 10
    /**
     * Becomes true once membersNext is called. topicWrite refuses to submit for a group unit until
     * then.
     */
    private var isMemberApi: Boolean = false
    /**
     * Selected artist ids. This list is handed to req in onData, assigned to req again on submit,
     * and changed by memberGroupItemClickFunc and membersNext.
     */
    private lateinit var artistIdList: ArrayList<Int>
    /**
     * Backing list of the member chips. The adapter holds this same instance, so the list is
     * changed in place and followed by notifyDataSetChanged.
     */
    private lateinit var memberGroupList: ArrayList<MemberFilter>
    private lateinit var memberGroupWriteAdapter: MemberGroupWriteAdapter

    /**
     * Submit handler. It checks, in order, the title, option A text, option B text, that each
     * image is present, and then that each picked local image still exists. The first failure
     * focuses or scrolls to the field and stops. Otherwise it queues the images that carry a local
     * URI and either starts the upload chain or writes directly.
     */
    private val onClickIvWrite: View.OnClickListener = View.OnClickListener {
        hideKeyboard(this)

        // Text passes through getRemoveCharacter before the emptiness test, so the value stored in
        // req is the processed one, not the raw field text.
        var title = binding.etTitle.text.toString().getRemoveCharacter()
        if (title.isNotEmpty()) {
            req.title = title
            // Title and ids are put into req before the option checks, so they are already set
            // even when a later check returns early.
            req.artistIds = artistIdList

            title = binding.etImageA.text.toString().getRemoveCharacter()
            if (title.isNotEmpty()) {
                req.aTitle = title
            } else {
                // requestFocus is wrapped so that an exception there still lets the keyboard be
                // shown and the handler return.
                try {
                    binding.etImageA.requestFocus()
                } catch (e: Exception) {
                }
                showKeyboard(this, binding.etImageA)
                return@OnClickListener
            }

            title = binding.etImageB.text.toString().getRemoveCharacter()
            if (title.isNotEmpty()) {
                req.bTitle = title
            } else {
                try {
                    binding.etImageB.requestFocus()
                } catch (e: Exception) {
                }
                showKeyboard(this, binding.etImageB)
                return@OnClickListener
            }

            // An image counts as present if it has a local URI (just picked) or a server fileId
            // (kept from the edited topic). With neither, the slot's error view is shown, and the
            // scroll view moves to the A heading after layout via post.
            if (mediaA.image!!.imageUri == null && mediaA.image!!.fileId.isNullOrEmpty()) {
                binding.vAError.visibility = View.VISIBLE
                binding.nsv.post {
                    binding.nsv.smoothScrollTo(0, binding.tvATitle.top)
                }
                return@OnClickListener
            }
            if (mediaB.image!!.imageUri == null && mediaB.image!!.fileId.isNullOrEmpty()) {
                binding.vBError.visibility = View.VISIBLE
                binding.nsv.post {
                    binding.nsv.smoothScrollTo(0, binding.etImageB.top)
                }
                return@OnClickListener
            }

            // A picked image may have been removed from storage since it was chosen. When
            // isUriStorageCheck returns false or throws IOException, the URI is dropped, the
            // preview hidden and the handler returns. The next tap then fails the presence check
            // above and shows the error view.
            mediaA.image?.imageUri?.let {
                val isExist = try {
                    isUriStorageCheck(this, it)
                } catch (e: IOException) {
                    Dlog.e("e: " + e)
                    false
                }
                if (!isExist) {
                    mediaA.image!!.imageUri = null
                    binding.ivA.visibility = View.GONE
                    return@OnClickListener
                }
            }

            mediaB.image?.imageUri?.let {
                val isExist = try {
                    isUriStorageCheck(this, it)
                } catch (e: IOException) {
                    Dlog.e("e: " + e)
                    false
                }
                if (!isExist) {
                    mediaB.image!!.imageUri = null
                    binding.ivB.visibility = View.GONE
                    return@OnClickListener
                }
            }

            // The list is rebuilt on each submit so that index 0 is always A and index 1 always B;
            // topicWrite relies on this when copying file ids.
            uploadMediaList.clear()
            uploadMediaList.add(mediaA)
            uploadMediaList.add(mediaB)
            uploadMediaIndexList = ArrayList()
            checkIndex = 0
            // Only entries with a local URI are queued. Example: editing a topic after replacing
            // only image B leaves A with just its fileId, so the queue is [1], totalIdx is 1 and
            // the first upload uses nextIdx 1.
            for (i in 0 until uploadMediaList.size) {
                val image = uploadMediaList[i].image
                image?.run {
                    if (this.imageUri != null) {
                        uploadMediaIndexList.add(i)
                    }
                }
            }
            // The overlay stays up through the whole chain. It is hidden by writeNext, error,
            // crash, delay, onPause or the branch where topicWrite declines to submit.
            loading(true)
            if (uploadMediaIndexList.size > 0) {
                nextIdx = uploadMediaIndexList[checkIndex]
                totalIdx = uploadMediaIndexList.size

                onMediaUpload()
            } else {
                topicWrite()
            }
        } else {
            // Empty title: the view scrolls to the top so the title field is visible before it
            // takes focus.
            binding.nsv.post {
                binding.nsv.smoothScrollTo(0, 0)
            }
            try {
                binding.etTitle.requestFocus()
            } catch (e: Exception) {
            }
            showKeyboard(this, binding.etTitle)
        }
    }

    /**
     * Handles the answer to permissionStorage(this, 12001), which topicAOrBWritePermission starts.
     * A grant opens the picker. A denial shows a toast only when
     * shouldShowRequestPermissionRationale returns false for the same SDK-dependent permission
     * that permissionStorageCheck uses.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            12001 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onPhotoActivity()
                } else {
                    val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        Manifest.permission.READ_MEDIA_IMAGES
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    } else {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                        onToastCustom("앱 > 권한에서 변경할 수 있어요")
                    }
                }
            }
        }
    }

    /**
     * Hides the overlay whenever the screen leaves the foreground, including the one
     * onPhotoActivity shows while the picker is open. Pending presenter requests are not cancelled
     * here; disposables are cleared only in onDestroy.
     */
    override fun onPause() {
        super.onPause()

        loading(false)
    }

    /**
     * Unregisters from EventBus, clears the presenter's disposables and removes any pending
     * delayed member-row scroll, so none of these reach the views after destruction.
     */
    override fun onDestroy() {
        loading(false)
        EventBus.getDefault().unregister(this)
        presenter.disposablesClear()

        smoothScrollHandler.removeCallbacks(smoothScrollRunnable)
        super.onDestroy()
    }

    /**
     * Artist ids carried across recreation. membersNext prefers them over defaults or the edited
     * topic's ids, so they take effect only if the members response arrives after
     * onRestoreInstanceState.
     */
    private val artistIdListRestore: ArrayList<Int> = ArrayList()
    /**
     * Runs after onCreate, so onData has already filled the form from the intent or a draft; the
     * saved text, type markers and media overwrite it. Each preview is redrawn with loadUriMeta
     * when its type is "IMAGE", rebuilding ImageMetadata from the extMetadata JSON. Any other type
     * uses loadUri.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        Dlog.e("onRestoreInstanceState")

        val artistIdListTemp = savedInstanceState.getIntegerArrayList("artistIdList") ?: ArrayList()

        // An empty saved list leaves artistIdListRestore as it was.
        if (artistIdListTemp.size > 0) {
            artistIdListRestore.clear()
            artistIdListRestore.addAll(artistIdListTemp)
        }
        binding.etTitle.setText(savedInstanceState.getString("etTitle") ?: "")
        binding.etImageA.setText(savedInstanceState.getString("etImageA") ?: "")
        binding.etImageB.setText(savedInstanceState.getString("etImageB") ?: "")

        imageStorageTypeA = savedInstanceState.getString("imageStorageTypeA") ?: ""
        imageStorageTypeB = savedInstanceState.getString("imageStorageTypeB") ?: ""
        selectImageTypeA = savedInstanceState.getString("selectImageTypeA") ?: ""
        selectImageTypeB = savedInstanceState.getString("selectImageTypeB") ?: ""

        // The typed getParcelable is used from API 33. Older versions use the deprecated untyped
        // call with a safe cast, which gives null for a missing or mismatched entry.
        val savedMediaA = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            savedInstanceState.getParcelable("mediaA", Media::class.java)
        } else {
            @Suppress("DEPRECATION")
            savedInstanceState.getParcelable<Parcelable>("mediaA") as? Media
        }
        savedMediaA?.let {
            mediaA = it
        }
        val savedMediaB = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            savedInstanceState.getParcelable("mediaB", Media::class.java)
        } else {
            @Suppress("DEPRECATION")
            savedInstanceState.getParcelable<Parcelable>("mediaB") as? Media
        }
        savedMediaB?.let {
            mediaB = it
        }

        // In modify mode only slots marked "PATH", meaning images picked on this screen, are
        // redrawn. Slots still marked "URL" keep the server image that onData loaded.
        if (type == "2") {
            if (imageStorageTypeA == "PATH" && selectImageTypeA.isNotEmpty() && savedMediaA != null) {
                if (selectImageTypeA == "IMAGE") {
                    val gson = GsonBuilder().create()
                    val imageMetadata = gson.fromJson(
                        savedMediaA.image!!.extMetadata,
                        ImageMetadata::class.java
                    )
                    binding.ivA.loadUriMeta(
                        savedMediaA.image!!.imageUri,
                        imageMetadata!!,
                        thumb150(),
                        thumb150(),
                    )
                    mediaA = savedMediaA
                } else {
                    binding.ivA.loadUri(
                        savedMediaA.image!!.imageUri,
                        thumb150(),
                        thumb150(),
                    )
                }
            }
            if (imageStorageTypeB == "PATH" && selectImageTypeB.isNotEmpty() && savedMediaB != null) {
                if (selectImageTypeB == "IMAGE") {
                    val gson = GsonBuilder().create()
                    val imageMetadata = gson.fromJson(
                        savedMediaB.image!!.extMetadata,
                        ImageMetadata::class.java
                    )
                    binding.ivB.loadUriMeta(
                        savedMediaB.image!!.imageUri,
                        imageMetadata!!,
                        thumb150(),
                        thumb150(),
                    )
                    mediaB = savedMediaB
                } else {
                    binding.ivB.loadUri(
                        savedMediaB.image!!.imageUri,
                        thumb150(),
                        thumb150(),
                    )
                }
            }
        } else {
            // In write mode any slot with a recorded selection type is redrawn, whether its image
            // came from the picker or from a draft.
            if (selectImageTypeA.isNotEmpty() && savedMediaA != null) {
                if (selectImageTypeA == "IMAGE") {
                    val gson = GsonBuilder().create()
                    val imageMetadata = gson.fromJson(
                        savedMediaA.image!!.extMetadata,
                        ImageMetadata::class.java
                    )
                    binding.ivA.loadUriMeta(
                        savedMediaA.image!!.imageUri,
                        imageMetadata!!,
                        thumb150(),
                        thumb150(),
                    )
                    mediaA = savedMediaA
                } else {
                    binding.ivA.loadUri(
                        savedMediaA.image!!.imageUri,
                        thumb150(),
                        thumb150(),
                    )
                }
            }
            if (selectImageTypeB.isNotEmpty() && savedMediaB != null) {
                if (selectImageTypeB == "IMAGE") {
                    val gson = GsonBuilder().create()
                    val imageMetadata = gson.fromJson(
                        savedMediaB.image!!.extMetadata,
                        ImageMetadata::class.java
                    )
                    binding.ivB.loadUriMeta(
                        savedMediaB.image!!.imageUri,
                        imageMetadata!!,
                        thumb150(),
                        thumb150(),
                    )
                    mediaB = savedMediaB
                } else {
                    binding.ivB.loadUri(
                        savedMediaB.image!!.imageUri,
                        thumb150(),
                        thumb150(),
                    )
                }
            }
        }
    }

    /**
     * Saves exactly the keys that onRestoreInstanceState reads back. The Media parcels carry the
     * URIs, fileIds and extMetadata JSON needed to redraw the previews.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        Dlog.e("onSaveInstanceState")

        outState.putIntegerArrayList("artistIdList", artistIdList)
        outState.putString("etTitle", binding.etTitle.text.toString())
        outState.putString("etImageA", binding.etImageA.text.toString())
        outState.putString("etImageB", binding.etImageB.text.toString())

        outState.putString("imageStorageTypeA", imageStorageTypeA)
        outState.putString("imageStorageTypeB", imageStorageTypeB)
        outState.putString("selectImageTypeA", selectImageTypeA)
        outState.putString("selectImageTypeB", selectImageTypeB)

        outState.putParcelable("mediaA", mediaA)
        outState.putParcelable("mediaB", mediaB)

        super.onSaveInstanceState(outState)
    }

    /**
     * Used by both the back arrow and the system back callback. Editing always asks through the
     * cancel dialog. Writing shows the draft dialog when isCompareTopicAOrBTemporary accepts the
     * loaded draft against a fresh snapshot of the form. With no draft, it shows the dialog when
     * isTopicAOrBTemporary accepts the form. Otherwise it logs an abandoned submission and closes.
     */
    fun onBackProcess() {
        if (type == "2") {
            val centerWriteCancelDialogFragment = CenterWriteCancelDialogFragment.newInstance("", this)
            centerWriteCancelDialogFragment.show(supportFragmentManager, "cancel")
        } else {
            topicAOrBTemporary?.let {
                if (isCompareTopicAOrBTemporary(
                        it,
                        getTopicAOrBTemporary(
                            binding.etTitle,
                            binding.etImageA,
                            binding.etImageB,
                            mediaA,
                            mediaB,
                            selectImageTypeA,
                            selectImageTypeB,
                        )
                    )
                ) {
                    val centerContentTemporaryDialogFragment = CenterContentTemporaryDialogFragment.newInstance(this)
                    centerContentTemporaryDialogFragment.show(supportFragmentManager, "temporary")
                } else {
                    onFirebase("X")
                    finish()
                }
            } ?: run {
                if (isTopicAOrBTemporary(binding.etTitle, binding.etImageA, binding.etImageB, mediaA, mediaB)) {
                    val centerContentTemporaryDialogFragment = CenterContentTemporaryDialogFragment.newInstance(this)
                    centerContentTemporaryDialogFragment.show(supportFragmentManager, "temporary")
                } else {
                    onFirebase("X")
                    finish()
                }
            }
        }
    }

    /**
     * Draft passed in as the "topicAOrBTemporary" extra, or null. It drives the back-press
     * comparison and the temporary flag logged on submit.
     */
    private var topicAOrBTemporary: TopicAOrBTemporary? = null
    /**
     * Registers for EventBus and installs the back callback before start builds the form, so a
     * finish event or a back press is handled from the start.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Dlog.e("onCreate")
        EventBus.getDefault().register(this)

        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        start()
    }

    /**
     * onData must run before the presenter is used, because it sets unitId, isSolo, unitArtist and
     * artistIdList. A group unit requests its members, answered in membersNext; a solo unit tags
     * its own artist at once.
     */
    override fun start() {
        onData()
        onClick()

        presenter = TopicAOrBWritePresenter(this)
        presenter.view = this

        if (!isSolo) {
            presenter.members(unitId)
        } else {
            artistIdList.add(unitArtist.artistId)
        }
    }

    /**
     * Reads the unit from Hawk and the intent, sets up the member chip row, and creates the
     * request and two empty media slots. It then fills the form either from the topic being
     * edited, or from an optional draft plus the duration pickers.
     */
    private fun onData() {
        unitId = Hawk.get("unitId", 0)
        val extraUnitId = intent.getIntExtra("unitId", 0)
        val artistUnitsData = Hawk.get<ArtistUnitsData>("unitData")
        unitArtist = artistUnitsData.unitArtist
        isSolo = artistUnitsData.isSolo
        // When the extra names a different positive unit, setUnitArtistByFirebaseData is called
        // with unitArtist and that id, and its result replaces isSolo.
        if (unitId != extraUnitId && extraUnitId > 0) {
            isSolo = setUnitArtistByFirebaseData(unitArtist, extraUnitId)
        }
        unitId = if (extraUnitId > 0) extraUnitId else unitId
        artistIdList = ArrayList()

        type = intent.getStringExtra("type") ?: "1"
        isHot = intent.getBooleanExtra("isHot", false)

        binding.clArtist.visibility = if (isSolo) View.GONE else View.VISIBLE

        memberGroupList = ArrayList()

        memberGroupWriteAdapter = MemberGroupWriteAdapter().apply {
            list = memberGroupList
            listener = this@TopicAOrBWriteActivity
        }
        binding.rvMember.apply {
            adapter = memberGroupWriteAdapter
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
        (binding.rvMember.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // The last argument is the starting duration in seconds. It matches the day picker's
        // default index 23: (30 - 23) * 86400 = 604800.
        req = TopicAOrBWriteReq(
            dataType,
            artistIdList,
            "",
            "",
            "",
            "",
            "",
            604800
        )

        uploadMediaIndexList = ArrayList()
        // Both slots start as media type "I", the only type onMediaUpload sends, holding an Image
        // without URI. The submit checks treat them as empty until a picker result, draft or
        // edited topic fills them.
        mediaA = Media("I", Image("", null, ""), null, null, "", null)
        mediaB = Media("I", Image("", null, ""), null, null, "", null)
        uploadMediaList = ArrayList()

        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_MONTH, 7)

        // Editing: the form is filled from the parcelled topic, previews load from its server
        // images, and both fileIds are copied into the slots so the presence checks pass without
        // re-uploading. The duration section is hidden and setDuration is never wired, so
        // req.duration keeps its starting value. A missing topic closes the screen.
        if (type == "2") {
            binding.tvHeader.text = getString(R.string.str_topic_aorb_modify)

            val topicObject = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("data", TopicObject::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>("data") as? TopicObject
            }
            if (topicObject != null) {
                data = topicObject as TopicAOrB
                Dlog.e("data: $data")

                binding.run {
                    etTitle.setText(data.title)

                    try {
                        etTitle.setSelection(etTitle.text.length)
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().log(e.message.toString())
                    }

                    ivA.visibility = View.VISIBLE
                    ivA.loadImageMeta(
                        data.aOptionImage,
                        thumb150(),
                        thumb150(),
                    )
                    ivB.visibility = View.VISIBLE
                    ivB.loadImageMeta(
                        data.bOptionImage,
                        thumb150(),
                        thumb150(),
                    )

                    mediaA.image!!.fileId = data.aOptionImage!!.fileId
                    mediaB.image!!.fileId = data.bOptionImage!!.fileId

                    etImageA.setText(data.aOptionTitle ?: "")
                    etImageB.setText(data.bOptionTitle ?: "")

                    clDuration.visibility = View.GONE
                }

                // Marks both slots as server images. A picker result switches a slot to "PATH",
                // which onRestoreInstanceState checks before redrawing it.
                imageStorageTypeA = "URL"
                imageStorageTypeB = "URL"
            } else {
                finish()
            }
        } else {
            val topicAOrBTemporary = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("topicAOrBTemporary", TopicAOrBTemporary::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>("topicAOrBTemporary") as? TopicAOrBTemporary
            }
            this.topicAOrBTemporary = topicAOrBTemporary

            // Draft fields are applied first; the pickers set up below start from their own
            // defaults either way.
            onTopicAOrBTemporary()

            binding.clDuration.visibility = View.VISIBLE

            // Days are listed from 30 down to 0
            var i = 30
            var index = 0
            // Fills dayValues so that index n shows 30 - n days: index 0 is 30 days and index 30
            // is 0 days. Counts above 1 take the plural string, while 0 and 1 take the singular.
            // English uses "n unit"; other languages use a two-digit number followed directly by
            // the unit.
            while (i > -1) {
                val unit = if (i > 1) {
                    getString(R.string.str_topic_write_vote_days)
                } else {
                    getString(R.string.str_topic_write_vote_day)
                }
                dayValues[index++] = if (getLanguage() == "en") {
                    "$i $unit"
                } else {
                    String.format("%02d", i) + unit
                }
                i--
            }
            binding.npDay.minValue = 0
            binding.npDay.maxValue = dayValues.size - 1
            // The day wheel does not wrap, so it cannot jump between 0 days and 30 days; the hour
            // and minute wheels do wrap.
            binding.npDay.wrapSelectorWheel = false
            // Set the displayed values
            binding.npDay.displayedValues = dayValues
            // Index 23 shows 7 days, the same duration as req's starting 604800 seconds.
            binding.npDay.value = 23
            binding.npDay.setOnValueChangedListener { _, _, newVal ->
                setDuration(1, newVal)
            }

            // Index equals the hour count, 0 to 23, so setDuration converts it as value * 3600.
            for (hour in 0..23) {
                val unit = if (hour > 1) {
                    getString(R.string.str_topic_write_vote_hours)
                } else {
                    getString(R.string.str_topic_write_vote_hour)
                }
                hourValues[hour] = if (getLanguage() == "en") {
                    "$hour $unit"
                } else {
                    String.format("%02d", hour) + unit
                }
            }
            binding.npHour.minValue = 0
            binding.npHour.maxValue = hourValues.size - 1
            binding.npHour.wrapSelectorWheel = true
            // Set the displayed values
            binding.npHour.displayedValues = hourValues
            binding.npHour.value = 0
            binding.npHour.setOnValueChangedListener { _, _, newVal ->
                setDuration(2, newVal)
            }

            index = 0
            // Twelve entries, 0 to 55 in steps of 5, so minute index n means 5n minutes and
            // setDuration converts it as n * 300 seconds.
            for (min in 0..55 step 5) {
                minValues[index++] = if (getLanguage() == "en") {
                    "$min " + getString(R.string.str_topic_write_vote_min)
                } else {
                    String.format("%02d", min) + getString(R.string.str_topic_write_vote_min)
                }
            }
            binding.npMin.minValue = 0
            binding.npMin.maxValue = minValues.size - 1
            binding.npMin.wrapSelectorWheel = true
            // Set the displayed values
            binding.npMin.displayedValues = minValues
            binding.npMin.value = 0
            binding.npMin.setOnValueChangedListener { _, _, newVal ->
                setDuration(3, newVal)
            }
        }

        // Japanese joins the three labels with no separator, other languages with single spaces,
        // as setDuration also does.
        if (getLanguage() == "ja") {
            binding.tvDurationDesc.text = dayValues[binding.npDay.value] + "" + hourValues[binding.npHour.value] + "" + minValues[binding.npMin.value]
        } else {
            binding.tvDurationDesc.text = dayValues[binding.npDay.value] + " " + hourValues[binding.npHour.value] + " " + minValues[binding.npMin.value]
        }

        setFirebaseAnalyticsByPAGE_CreateTopic(dataType)
        setFirebaseAnalyticsByPAGE_CreateTopicForAorB()
    }

    /**
     * Copies the draft into the form. Draft media keep their URI as imageUriString, so it is
     * parsed back into imageUri and then cleared. A slot is adopted only when this yields a URI,
     * and previews are redrawn as in onRestoreInstanceState.
     */
    private fun onTopicAOrBTemporary() {
        topicAOrBTemporary?.let {
            binding.etTitle.setText(it.title)
            binding.etImageA.setText(it.aTitle)
            binding.etImageB.setText(it.bTitle)

            val mediaA = it.mediaA.copy()
            mediaA.image?.let {
                if (it.imageUriString != null && it.imageUriString!!.isNotEmpty()) {
                    it.imageUri = Uri.parse(it.imageUriString)
                    it.imageUriString = null
                }
            }
            // A draft slot without a URI leaves the empty starting slot in place, so submit still
            // asks for that image.
            if (mediaA.image?.imageUri != null) {
                this@TopicAOrBWriteActivity.mediaA = mediaA
            }

            val mediaB = it.mediaB.copy()
            mediaB.image?.let {
                if (it.imageUriString != null && it.imageUriString!!.isNotEmpty()) {
                    it.imageUri = Uri.parse(it.imageUriString)
                    it.imageUriString = null
                }
            }
            if (mediaB.image?.imageUri != null) {
                this@TopicAOrBWriteActivity.mediaB = mediaB
            }

            selectImageTypeA = it.selectImageTypeA
            selectImageTypeB = it.selectImageTypeB

            // The "IMAGE" case rebuilds ImageMetadata from the extMetadata JSON that the picker
            // result stored, for loadUriMeta.
            if (selectImageTypeA.isNotEmpty()) {
                if (selectImageTypeA == "IMAGE") {
                    val gson = GsonBuilder().create()
                    val imageMetadata = gson.fromJson(
                        mediaA.image!!.extMetadata,
                        ImageMetadata::class.java
                    )
                    binding.ivA.loadUriMeta(
                        mediaA.image!!.imageUri,
                        imageMetadata!!,
                        thumb150(),
                        thumb150(),
                    )
                    this@TopicAOrBWriteActivity.mediaA = mediaA
                } else {
                    binding.ivA.loadUri(
                        mediaA.image!!.imageUri,
                        thumb150(),
                        thumb150(),
                    )
                }
            }
            if (selectImageTypeB.isNotEmpty()) {
                if (selectImageTypeB == "IMAGE") {
                    val gson = GsonBuilder().create()
                    val imageMetadata = gson.fromJson(
                        mediaB.image!!.extMetadata,
                        ImageMetadata::class.java
                    )
                    binding.ivB.loadUriMeta(
                        mediaB.image!!.imageUri,
                        imageMetadata!!,
                        thumb150(),
                        thumb150(),
                    )
                    this@TopicAOrBWriteActivity.mediaB = mediaB
                } else {
                    binding.ivB.loadUri(
                        mediaB.image!!.imageUri,
                        thumb150(),
                        thumb150(),
                    )
                }
            }
        }
    }

    /**
     * Called by the three pickers with 1 for day, 2 for hour and 3 for minute. It keeps the total
     * between a non-zero minimum and exactly 30 days, then refreshes the label and recomputes
     * req.duration.
     */
    private fun setDuration(type: Int, newVal: Int) {
        clearFocus()

        when (type) {
            1 -> {
                // Day index 30 means 0 days. With hour and minute both 0 the total would be zero,
                // so minutes move to index 1 (5 minutes). Day index 0 means 30 days, the maximum,
                // so hour and minute reset to 0.
                if (newVal == 30 && binding.npHour.value == 0 && binding.npMin.value == 0) {
                    binding.npMin.value = 1
                } else if (newVal == 0) {
                    binding.npHour.value = 0
                    binding.npMin.value = 0
                }
            }

            2 -> {
                // At 30 days the hour is pinned to 0. At 0 days with 0 minutes, choosing hour 0
                // bumps minutes to index 1.
                if (binding.npDay.value == 0) {
                    binding.npHour.value = 0
                } else if (newVal == 0 && binding.npDay.value == 30 && binding.npMin.value == 0) {
                    binding.npMin.value = 1
                }
            }

            3 -> {
                // At 30 days minutes are pinned to 0. At 0 days and 0 hours, choosing minute 0
                // sets 1 hour instead of leaving a zero total.
                if (binding.npDay.value == 0) {
                    binding.npMin.value = 0
                } else if (newVal == 0 && binding.npDay.value == 30 && binding.npHour.value == 0) {
                    binding.npHour.value = 1
                    binding.npMin.value = 0
                }
            }
        }

        // Label and duration are read from the pickers after the adjustments above, so they
        // include values changed in code. Example: day index 23, hour 2 and minute index 3 give 3
        // * 300 + 2 * 3600 + 7 * 86400 = 612900 seconds.
        if (getLanguage() == "ja") {
            binding.tvDurationDesc.text = dayValues[binding.npDay.value] + "" + hourValues[binding.npHour.value] + "" + minValues[binding.npMin.value]
        } else {
            binding.tvDurationDesc.text = dayValues[binding.npDay.value] + " " + hourValues[binding.npHour.value] + " " + minValues[binding.npMin.value]
        }

        // Duration in seconds: 5-minute steps, hours, and days counted down from 30
        req.duration = binding.npMin.value * 300 + binding.npHour.value * 3600 + (30 - binding.npDay.value) * 86400

        Dlog.e("${binding.npDay.value} ${binding.npHour.value} ${binding.npMin.value} req.duration: ${req.duration}")
    }

    /**
     * Label arrays sized to the pickers: 31 days (0 to 30), 24 hours and 12 five-minute steps.
     * They are filled only in write mode.
     */
    private val dayValues = arrayOfNulls<String>(31)
    private val hourValues = arrayOfNulls<String>(24)
    private val minValues = arrayOfNulls<String>(12)

    /**
     * Takes focus off the three text fields; setDuration calls it on every picker change.
     */
    private fun clearFocus() {
        binding.etTitle.clearFocus()
        binding.etImageA.clearFocus()
        binding.etImageB.clearFocus()
    }

    /**
     * The placeholder and the floating button of each slot start the same picker flow. Taps on the
     * background containers hide the keyboard.
     */
    private fun onClick() {
        binding.ivBack.setOnClickListener {
            onBackProcess()
        }
        binding.ivWrite.setOnBlockShortClick(onClickIvWrite)
        binding.vA.setOnBlockClick(onClickVA)
        binding.fabA.setOnBlockClick(onClickVA)
        binding.vB.setOnBlockClick(onClickVB)
        binding.fabB.setOnBlockClick(onClickVB)

        binding.clParent.setOnClickListener {
            hideKeyboard(this)
        }
        binding.clMain.setOnClickListener {
            hideKeyboard(this)
        }
    }

    /**
     * Records which slot the picker is for before the permission flow. onPhotoActivity passes it
     * as the "imageType" extra, and the result sends it back.
     */
    private val onClickVA: View.OnClickListener = View.OnClickListener {
        imageType = "A"
        permissionStorageCheck()
    }
    private val onClickVB: View.OnClickListener = View.OnClickListener {
        imageType = "B"
        permissionStorageCheck()
    }

    private lateinit var imageType: String
    /**
     * "URL" for server images in modify mode and "PATH" once an image is picked here. Only
     * onRestoreInstanceState reads these values.
     */
    private var imageStorageTypeA: String = ""
    private var imageStorageTypeB: String = ""
    /**
     * Selection type reported by the picker. "IMAGE" means an ImageMetadata is kept in extMetadata
     * and loadUriMeta is used; any other non-empty value uses loadUri; empty means nothing was
     * picked.
     */
    private var selectImageTypeA: String = ""
    private var selectImageTypeB: String = ""

    private lateinit var mediaA: Media
    private lateinit var mediaB: Media
    /**
     * Upload queue state: uploadMediaList is [mediaA, mediaB] and uploadMediaIndexList holds the
     * positions to upload. checkIndex counts finished uploads, nextIdx is the position in progress
     * and totalIdx is the queue length.
     */
    private lateinit var uploadMediaList: ArrayList<Media>
    private var totalIdx: Int = 0
    private var nextIdx = 0
    private var checkIndex = 0
    private lateinit var uploadMediaIndexList: ArrayList<Int>
    private lateinit var uploadMediaImageReq: UploadMediaImageReq
    /**
     * First step of the per-image chain for uploadMediaList[nextIdx]. It builds the request from
     * the content URI's MIME type, dimensions, size and name, and asks the presenter for an upload
     * target; uploadImageRequestNext continues. Only media typed "I" are handled.
     */
    private fun onMediaUpload() {
        val media = uploadMediaList[nextIdx]
        val image = media.image

        if (media.mediaType == "I") {
            // The constructor gets placeholder values that are overwritten just below. An empty
            // extMetadata is sent as null.
            uploadMediaImageReq = UploadMediaImageReq(
                "3",
                "",
                "",
                0,
                0,
                0L,
                image?.extMetadata?.ifEmpty { null }
            )
            uploadMediaImageReq.mimeType = getUri2MimeTypeV2(this, image!!.imageUri!!)
            val imageInfo: ImageInfo = getUri2ImageInfo(this, image.imageUri!!)
            uploadMediaImageReq.width = imageInfo.width
            uploadMediaImageReq.height = imageInfo.height
            uploadMediaImageReq.fileSize = imageInfo.volume
            uploadMediaImageReq.fileName = imageInfo.fileName
            setFirebaseLog("uploadMediaImageReq: $uploadMediaImageReq")
            // The request is kept in a field because uploadImageRequestNext reads its MIME type to
            // build and label the file body.
            presenter.uploadImageRequest(uploadMediaImageReq)
        }
    }

    /**
     * Receives the picker result and hides the overlay shown by onPhotoActivity. For a non-empty
     * selection type it fills slot A when the returned "imageType" is "A", and slot B for any
     * other value. The slot's Image is replaced, the slot marked "PATH", the preview drawn and the
     * slot's error view hidden.
     */
    private val topicAOrBMediaImageActivityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        loading(false)
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data!!
            val imageType = data.getStringExtra("imageType")
            val selectImage = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                data.getParcelableExtra("selectImage", Image::class.java)
            } else {
                @Suppress("DEPRECATION")
                data.getParcelableExtra<Parcelable>("selectImage") as? Image
            }
            val selectImageType = data.getStringExtra("selectImageType") ?: ""
            if (selectImageType.isNotEmpty()) {
                if (imageType == "A") {
                    imageStorageTypeA = "PATH"
                    selectImageTypeA = selectImageType
                    mediaA.image = selectImage
                    binding.ivA.visibility = View.VISIBLE
                    if (selectImageType == "IMAGE") {
                        val imageMetadata = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            data.getParcelableExtra("imageMetadata", ImageMetadata::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            data.getParcelableExtra<Parcelable>("imageMetadata") as? ImageMetadata
                        }
                        // The metadata is stored as JSON in extMetadata so it survives parcelling,
                        // drafts and the upload request. Without metadata an "IMAGE" pick is still
                        // stored, but no preview is drawn.
                        if (imageMetadata != null) {
                            mediaA.image!!.extMetadata = Gson().toJson(imageMetadata)
                            binding.ivA.loadUriMeta(
                                mediaA.image!!.imageUri,
                                imageMetadata,
                                thumb150(),
                                thumb150(),
                            )
                        }
                    } else {
                        binding.ivA.loadUri(
                            mediaA.image!!.imageUri,
                            thumb150(),
                            thumb150(),
                        )
                    }
                    binding.vAError.visibility = View.GONE
                } else {
                    imageStorageTypeB = "PATH"
                    selectImageTypeB = selectImageType
                    mediaB.image = selectImage
                    binding.ivB.visibility = View.VISIBLE
                    if (selectImageType == "IMAGE") {
                        val imageMetadata = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            data.getParcelableExtra("imageMetadata", ImageMetadata::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            data.getParcelableExtra<Parcelable>("imageMetadata") as? ImageMetadata
                        }
                        if (imageMetadata != null) {
                            mediaB.image!!.extMetadata = Gson().toJson(imageMetadata)
                            binding.ivB.loadUriMeta(
                                mediaB.image!!.imageUri,
                                imageMetadata,
                                thumb150(),
                                thumb150(),
                            )
                        }
                    } else {
                        binding.ivB.loadUri(
                            mediaB.image!!.imageUri,
                            thumb150(),
                            thumb150(),
                        )
                    }
                    binding.vBError.visibility = View.GONE
                }
            }
        }
    }

    /**
     * PermissionActivity is shown first. Only when it returns RESULT_OK is the system request
     * made, and that answer arrives in onRequestPermissionsResult under 12001.
     */
    private val topicAOrBWritePermission: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            permissionStorage(this, 12001)
        }
    }
    /**
     * Chooses the permission by SDK level: READ_MEDIA_IMAGES from API 33, READ_EXTERNAL_STORAGE
     * from API 29, WRITE_EXTERNAL_STORAGE below that. If it is already granted, the picker opens
     * directly; otherwise PermissionActivity is launched first.
     */
    private fun permissionStorageCheck() {
        val checkPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Manifest.permission.READ_EXTERNAL_STORAGE
        } else {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        }
        if (ContextCompat.checkSelfPermission(this, checkPermission) != PackageManager.PERMISSION_GRANTED) {
            val i = Intent(this, PermissionActivity::class.java)
            topicAOrBWritePermission.launch(i)
        } else {
            onPhotoActivity()
        }
    }

    /**
     * Shows the overlay while the picker is open; the result callback or onPause hides it.
     */
    private fun onPhotoActivity() {
        loading(true)
        val intent = Intent(this, TopicAOrBImageActivity::class.java)
        intent.putExtra("imageType", imageType)
        topicAOrBMediaImageActivityLauncher.launch(intent)

        hideKeyboard(this)
    }

    /**
     * Always enabled, so system back goes through onBackProcess instead of closing the screen
     * directly.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackProcess()
        }
    }

    /**
     * Answer to presenter.members. It fills the chips from getMemberDefault, pre-checks members,
     * adds their ids to artistIdList, and scrolls the row to a checked chip after 800 ms. Ids come
     * from artistIdListRestore when present, otherwise from the edited topic's artistIds or from
     * getMemberFilter2ArtistIdList. An empty response hides the artist section.
     */
    override fun membersNext(dataList: ArrayList<Member>) {
        isMemberApi = true

        if (dataList.isNotEmpty()) {
            memberGroupList.addAll(getMemberDefault(unitArtist, dataList, isSolo))
            memberGroupWriteAdapter.notifyDataSetChanged()

            if (type == "2") {
                var isChecked = false
                var index = 0
                // Here index records the first match at a position above 0. Example: matches at 2
                // and 4 give index 2, so chip 0 is unchecked and the row scrolls to 2. With no
                // match past position 0, index stays 0.
                val checkRestore: Boolean = if (artistIdListRestore.size > 0) true else false
                for (i in 0 until memberGroupList.size) {
                    val memberFilter = memberGroupList[i]
                    if (checkRestore) {
                        if (artistIdListRestore.indexOf(memberFilter.artistId) != -1) {
                            if (index == 0) {
                                index = i
                            }
                            isChecked = true
                            memberFilter.isCheck = true
                            artistIdList.add(memberFilter.artistId)
                        }
                    } else {
                        if ((data.artistIds ?: ArrayList()).indexOf(memberFilter.artistId) != -1) {
                            if (index == 0) {
                                index = i
                            }
                            isChecked = true
                            memberFilter.isCheck = true
                            artistIdList.add(memberFilter.artistId)
                        }
                    }
                }

                if (isChecked) {
                    if (index != 0) {
                        memberGroupList[0].isCheck = false
                    }
                    memberGroupWriteAdapter.notifyDataSetChanged()
                }
                // In modify mode the scroll is posted even when nothing matched, in which case it
                // goes to position 0.
                smoothScrollPosition = index
                smoothScrollHandler.postDelayed(smoothScrollRunnable, 800)
            } else {
                var index = 0
                var isChecked = false

                val memberFilterIds = getMemberFilter2ArtistIdList(isSolo)
                if (artistIdListRestore.size > 0) {
                    memberFilterIds.clear()
                    memberFilterIds.addAll(artistIdListRestore)
                }

                // Here index ends as the last match. Example: matches at 1 and 3 give index 3, so
                // chip 0 is unchecked and the row scrolls to 3. With no match, nothing is checked
                // and no scroll is posted.
                for (i in 0 until memberGroupList.size) {
                    val memberFilter = memberGroupList[i]
                    if (memberFilterIds.indexOf(memberFilter.artistId) != -1) {
                        isChecked = true
                        index = i
                        memberFilter.isCheck = true
                        artistIdList.add(memberFilter.artistId)
                    }
                }

                if (isChecked) {
                    if (index != 0) {
                        memberGroupList[0].isCheck = false
                    }
                    memberGroupWriteAdapter.notifyDataSetChanged()

                    smoothScrollPosition = index
                    smoothScrollHandler.postDelayed(smoothScrollRunnable, 800)
                }
            }
        } else {
            // TODO 멤버가 없을 경우 대응
            binding.clArtist.visibility = View.GONE
        }
    }

    /**
     * Target read by smoothScrollRunnable when the delayed post fires; onDestroy removes the
     * runnable.
     */
    private var smoothScrollPosition = 0
    private val smoothScrollHandler: Handler = Handler(Looper.getMainLooper())
    private val smoothScrollRunnable: Runnable = Runnable { binding.rvMember.smoothScrollToPosition(smoothScrollPosition) }

    /**
     * Second step. It stores the server fileId in the slot, builds the file body and sends it to
     * data.uploadPath. GIFs are sent byte for byte. Other images are decoded, resized, rotated and
     * re-encoded, falling back to the raw bytes when decoding gives null. The other branch hides
     * the overlay and shows a generic error.
     */
    override fun uploadImageRequestNext(data: UploadImageRequestData) {
        if (data != null) {
            val image = uploadMediaList[nextIdx].image!!
            image.fileId = data.fileId

            val requestBody: RequestBody
            // Drawing a GIF into a single Bitmap keeps only one frame, so its bytes are read
            // unchanged.
            if (uploadMediaImageReq.mimeType.contains("gif")) {
                val bytes = contentResolver.openInputStream(image.imageUri!!)!!.use { it.readBytes() }
                requestBody = bytes.toRequestBody(uploadMediaImageReq.mimeType.toMediaType())
            } else {
                var rotation = 0
                // Below API 28 the EXIF orientation tag is mapped to 90, 180 or 270 degrees, and
                // any other value, mirrored ones included, gives 0. From API 28 on, rotation stays
                // 0.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    image.imageUri?.let { uri ->
                        val exif: ExifInterface? = contentResolver.openInputStream(uri)?.use { ExifInterface(it) }
                        if (exif != null) {
                            rotation = when (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                                else -> 0
                            }
                        }
                    }
                }
                val bitmap = getImageUriBitmap(this@TopicAOrBWriteActivity, image.imageUri!!)
                if (bitmap != null) {
                    // The bitmap goes through resizeBitmapImage(2048) and is rotated, then written
                    // at quality 100 as PNG or WebP when the media type found for the source URI
                    // names one, else as JPEG. The body keeps that media type.
                    val rotateBitmap = BitmapUtils.rotateBitmap(bitmap.resizeBitmapImage(2048), rotation)
                    val outputStream = ByteArrayOutputStream()
                    val format = compressFormatOf(uploadMediaImageReq.mimeType)
                    rotateBitmap.compress(format, 100, outputStream)
                    requestBody = outputStream.toByteArray().toRequestBody(uploadMediaImageReq.mimeType.toMediaType())
                } else {
                    // When getImageUriBitmap returns null, the original bytes are sent under the
                    // same MIME type.
                    val bytes = contentResolver.openInputStream(image.imageUri!!)!!.use { it.readBytes() }
                    requestBody = bytes.toRequestBody(uploadMediaImageReq.mimeType.toMediaType())
                }
            }

            presenter.uploadFile(uploadMediaImageReq.mimeType, data.uploadPath, requestBody)
        } else {
            loading(false)
            onToastCustom(getString(R.string.str_common_error_1))
        }
    }

    /**
     * Third step: confirms the stored fileId through uploadPatch, whose answer arrives in
     * uploadPatchNext.
     */
    override fun uploadFileNext() {
        presenter.uploadPatch(uploadMediaList[nextIdx].image?.fileId!!)
    }

    /**
     * Advances the queue. Example with queue [0, 1]: after the first patch checkIndex is 1, which
     * is below totalIdx 2, so nextIdx becomes 1. After the second patch it is 2 and topicWrite
     * runs.
     */
    override fun uploadPatchNext() {
        checkIndex++
        Dlog.e("${checkIndex}개 업로드 진행")
        if (checkIndex < totalIdx) {
            nextIdx = uploadMediaIndexList[checkIndex]
            onMediaUpload()
        } else {
            topicWrite()
        }
    }

    /**
     * Copies both slots' fileIds into req, whether uploaded just now or kept from the edited
     * topic. It then creates a topic when type is "1", or modifies data.topicId otherwise. A group
     * unit whose members response has not arrived only hides the overlay, with no message.
     */
    private fun topicWrite() {
        Dlog.e("${checkIndex}개 업로드 완료")

        req.aImageFileId = uploadMediaList[0].image?.fileId.toString()
        req.bImageFileId = uploadMediaList[1].image?.fileId.toString()

        if (type == "1") {
            if (isSolo || (!isSolo && isMemberApi)) {
                // Logged as submitted, with temporary 1 when the form started from a draft.
                onFirebase("O", if (topicAOrBTemporary != null) 1 else 0)
                presenter.write(unitId, req)
            } else {
                loading(false)
            }
        } else {
            if (isSolo || (!isSolo && isMemberApi)) {
                presenter.modify(unitId, data.topicId, req)
            } else {
                loading(false)
            }
        }
    }

    /**
     * Success handler for both write and modify. It posts TopicRefreshEvent and parses each option
     * image's extMetadata into imageMetadata, ignoring parse failures. A new topic then deletes
     * the stored draft and opens the detail and share screens; an edit shows a toast, posts
     * TopicDetailRefreshEvent and closes.
     */
    override fun writeNext(data: TopicResultData, quest: CompleteQuest?) {
        EventBus.getDefault().post(TopicRefreshEvent())

        loading(false)

        // The result item is cast to TopicAOrB, which is then passed to both the detail and share
        // screens.
        val topic = data.topic.item as TopicAOrB
        try {
            topic.aOptionImage?.extMetadata?.let {
                topic.aOptionImage!!.imageMetadata = GsonBuilder().create().fromJson(it, ImageMetadata::class.java)
            }
            topic.bOptionImage?.extMetadata?.let {
                topic.bOptionImage!!.imageMetadata = GsonBuilder().create().fromJson(it, ImageMetadata::class.java)
            }
        } catch (e: Exception) {
        }

        if (type == "1") {
            // Same key that contentTemporaryClick saves under, for example
            // "topicAOrBTemporary_5_42" for unit 5 and user 42, so a posted topic no longer has
            // its draft offered.
            Hawk.delete("topicAOrBTemporary_" + unitId + "_" + hawkProfile().userId)

            // Detail opens with type "2" and where "register", plus any completed quest. The share
            // screen is started after it, so it appears on top, and this screen then finishes.
            val intent = Intent(this, TopicAOrBDetailActivity::class.java)
            topic.unitId = unitId
            intent.putExtra("data", topic)
            intent.putExtra("type", "2")
            intent.putExtra("where", "register")
            intent.putExtra("isHot", isHot)
            if (quest != null) {
                intent.putExtra("completeQuest", quest.completeQuestModel)
            }
            startActivity(intent)

            setFirebaseAnalyticsByShowTopicDetail(unitArtist.artistId, unitArtist.name, dataType, topic.topicId, "register", "none")

            val shareIntent = Intent(this, TopicShareActivity::class.java)
            shareIntent.putExtra("dataType", 10)
            shareIntent.putExtra("data", topic)
            startActivity(shareIntent)

            finish()
        } else {
            onToastCustom(getString(R.string.str_common_content_modify))

            EventBus.getDefault().post(TopicDetailRefreshEvent())

            finish()
        }
    }

    override fun loading(isShow: Boolean) {
        if (isShow) {
            onShowLoading(this)
        } else {
            onHideLoading()
        }
    }

    /**
     * Hides the overlay and shows the server message. Codes 401, 465 and 466 restart at
     * SplashActivity, and finishAffinity closes this activity and those below it in the task.
     */
    override fun error(data: ErrorData, type: ErrorType) {
        loading(false)
        onToastCustom(data.message)

        when (data.code) {
            401,
            465,
            466 -> {
                startActivity(Intent(this, SplashActivity::class.java))
                finishAffinity()
            }
        }
    }

    /**
     * Ends the overlay without a message.
     */
    override fun crash() {
        loading(false)
    }

    /**
     * Ends the overlay and shows the delay toast.
     */
    override fun delay() {
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
    }

    /**
     * Left empty: tapping the add chip does nothing on this screen.
     */
    override fun memberGroupAddItemClick() {
    }

    /**
     * memberGroupItemClickFunc updates the chips and artistIdList for the tapped position. Only
     * when it returns true are the keyboard hidden, focus cleared and the row redrawn.
     */
    override fun memberGroupItemClick(position: Int) {
        if (memberGroupItemClickFunc(position, memberGroupList, artistIdList)) {
            hideKeyboard(this)
            binding.etTitle.clearFocus()
            binding.etImageA.clearFocus()
            binding.etImageB.clearFocus()

            memberGroupWriteAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Cancel confirmed from the modify dialog: the exit is logged as not submitted and the screen
     * closes.
     */
    override fun writeCancelClick() {
        onFirebase("X")
        finish()
    }

    /**
     * Logs a create-topic event with the title length, submit flag and draft flag. Solo units
     * report 1 and 1. Group units report memberGroupList.size - 1 and a selection count that is 0
     * when only the unit artist is selected. Example: [unitArtist.artistId] gives 0; two other
     * artists give 2.
     */
    private fun onFirebase(submit: String, isTemporary: Int = 0) {
        val title = binding.etTitle.text.toString()
        val titleLen = title.length

        if (isSolo) {
            setFirebaseAnalyticsByCreateTopic(
                1,
                1,
                dataType,
                titleLen,
                0,
                submit,
                temporary = isTemporary
            )
        } else {
            val checkUnit = if (artistIdList.size == 1 && artistIdList[0] == unitArtist.artistId) {
                0
            } else {
                artistIdList.size
            }
            setFirebaseAnalyticsByCreateTopic(
                memberGroupList.size - 1,
                checkUnit,
                dataType,
                titleLen,
                0,
                submit,
                temporary = isTemporary
            )
        }
    }

    /**
     * Answer from the draft dialog. "save" stores a snapshot of the form in Hawk under the
     * unit-and-user key that writeNext deletes. Any answer logs an abandoned submission, flagged 1
     * when saved, and closes the screen.
     */
    override fun contentTemporaryClick(type: String) {
        if (type == "save") {
            Hawk.put(
                "topicAOrBTemporary_" + unitId + "_" + hawkProfile().userId,
                getTopicAOrBTemporary(
                    binding.etTitle,
                    binding.etImageA,
                    binding.etImageB,
                    mediaA,
                    mediaB,
                    selectImageTypeA,
                    selectImageTypeB,
                )
            )
        }
        onFirebase("X", if (type == "save") 1 else 0)
        finish()
    }

    /**
     * Closes this screen whenever an ActivityFinishEvent is posted; it is delivered on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        finish()
    }
}
