/*
 * Builds an A-or-B topic made of a title, two option titles and two images, optionally tagged with
 * members of a group, and either creates it or edits an existing one. onViewCreated calls start,
 * which reads unit and argument data in onData, wires the clicks and creates the presenter. The
 * presenter's callbacks (membersNext, uploadImageRequestNext, uploadFileNext, uploadPatchNext,
 * writeNext, error) drive everything after that. A TopicAorBWriteEvent starts a submission:
 * onClickIvWrite validates the fields, each newly picked local image goes through a request, file
 * and patch chain, and then topicWrite sends req. Fields such as mediaA, mediaB, artistIdList, req
 * and the upload indexes are shared across those callbacks, so the order of the calls matters.
 * Leaving in create mode can store a draft in Hawk under a key built from the unit id and the user
 * id.
 */
package me.brilelia.blip.view

import android.Manifest
import android.annotation.SuppressLint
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
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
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
import me.brilelia.blip.eventbus.TopicAorBWriteEvent
import me.brilelia.blip.eventbus.TopicDetailRefreshEvent
import me.brilelia.blip.eventbus.TopicRefreshEvent
import me.brilelia.blip.listener.MemberGroupAddClickListener
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.Image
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
import me.brilelia.blip.util.getTopicAOrBTemporary
import me.brilelia.blip.util.isCompareTopicAOrBTemporary
import me.brilelia.blip.util.isTopicAOrBTemporary
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_CreateTopic
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_CreateTopicForAorB
import me.brilelia.blip.util.setFirebaseAnalyticsByShowTopicDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByCreateTopic
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.thumb150
import me.brilelia.blip.util.loadImageMeta
import me.brilelia.blip.util.loadUri
import me.brilelia.blip.util.loadUriMeta
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.hideKeyboard
import me.brilelia.blip.util.showKeyboard
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.util.permissionStorage
import me.brilelia.blip.util.isUriStorageCheck
import me.brilelia.blip.util.getUri2MimeTypeV2
import me.brilelia.blip.util.getUri2ImageInfo
import me.brilelia.blip.util.getImageUriBitmap
import me.brilelia.blip.util.resizeBitmapImage
import me.brilelia.blip.util.setFirebaseLog
import me.brilelia.blip.util.getRemoveCharacter
import me.brilelia.blip.util.setUnitArtistByFirebaseData
import me.brilelia.blip.util.getMemberDefault
import me.brilelia.blip.util.getMemberFilter2ArtistIdList
import me.brilelia.blip.util.memberGroupItemClickFunc
import me.brilelia.blip.view.base.BaseFragmentV2
import me.brilelia.blip.view.custom.layoutview.crop.BitmapUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TopicAorBWriteFragment : BaseFragmentV2<ActivityTopicAorbWriteBinding>(ActivityTopicAorbWriteBinding::inflate),
    TopicAOrBWriteContract.View,
    MemberGroupAddClickListener,
    CenterWriteCancelDialogFragment.WriteCancelClickListener,
    CenterContentTemporaryDialogFragment.ContentTemporaryClickListener {

    /**
     * Created in start. Every presenter callback, and onDestroy's disposablesClear, expects start
     * to have run first.
     */
    private lateinit var presenter: TopicAOrBWritePresenter

    /**
     * Taken from Hawk in onData. A positive "unitId" argument replaces it. It is used for the
     * member lookup, the draft key, write and modify.
     */
    private var unitId: Int = 0
    private lateinit var unitArtist: UnitArtist
    /**
     * When true, the member picker stays hidden, start adds only unitArtist.artistId, and
     * topicWrite does not wait for the member list.
     */
    private var isSolo = true
    /**
     * "2" edits the topic passed as "data" and "1" (the default) creates one. onData,
     * onBackProcess, membersNext, topicWrite and writeNext all branch on it.
     */
    private lateinit var type: String
    /**
     * Assigned only in edit mode, from the "data" argument. membersNext and topicWrite read it
     * only when type is "2".
     */
    private lateinit var data: TopicAOrB
    private lateinit var memberGroupList: ArrayList<MemberFilter>
    private lateinit var memberGroupWriteAdapter: MemberGroupWriteAdapter
    /**
     * Ids of the checked members. The same list object is handed to req when req is built, and
     * onClickIvWrite assigns it to req again before sending.
     */
    private lateinit var artistIdList: ArrayList<Int>
    /**
     * Built once in onData and then filled field by field by setDuration, onClickIvWrite and
     * topicWrite before write or modify sends it.
     */
    private lateinit var req: TopicAOrBWriteReq
    /**
     * Placeholders always start with a non-null empty Image, so the image!! reads in
     * onClickIvWrite hold until a pick replaces the image.
     */
    private lateinit var mediaA: Media
    private lateinit var mediaB: Media
    /**
     * Positions in uploadMediaList (0 for A, 1 for B) whose media still has a local imageUri to
     * upload. checkIndex walks this list, nextIdx is the position being uploaded, and totalIdx is
     * the list's size.
     */
    private lateinit var uploadMediaIndexList: ArrayList<Int>
    private lateinit var uploadMediaList: ArrayList<Media>
    private lateinit var uploadMediaImageReq: UploadMediaImageReq
    private var checkIndex: Int = 0
    private var nextIdx: Int = 0
    private var totalIdx: Int = 0
    /**
     * Set to "A" or "B" by the click listeners. It is sent to the picker activity, which returns
     * it so the result lands on the right side.
     */
    private lateinit var imageType: String
    private var isHot: Boolean = false
    /**
     * Sent in req and in every analytics call from this screen.
     */
    private var dataType: Int = 10

    /**
     * Picker labels. Days hold 31 entries for 30 down to 0, hours hold 24 entries for 0 to 23, and
     * minutes hold 12 entries for 0 to 55 in steps of 5. They are filled only in create mode.
     */
    private val dayValues = arrayOfNulls<String>(31)
    private val hourValues = arrayOfNulls<String>(24)
    private val minValues = arrayOfNulls<String>(12)

    /**
     * "URL" for images that already exist on the server in edit mode, and "PATH" once a local
     * image has been picked. The value is kept across saved state.
     */
    private var imageStorageTypeA = ""
    private var imageStorageTypeB = ""
    /**
     * The type string the picker returned. "IMAGE" means extMetadata holds ImageMetadata JSON,
     * which the image views use for display.
     */
    private var selectImageTypeA = ""
    private var selectImageTypeB = ""
    /**
     * Becomes true once membersNext has run. topicWrite will not send a group topic before that.
     */
    private var isMemberApi = false

    /**
     * Member ids brought back from saved state. membersNext checks these instead of the defaults
     * or the topic's own ids.
     */
    private val artistIdListRestore = ArrayList<Int>()

    /**
     * Posts a delayed scroll of the member list to the main thread. onDestroy removes the pending
     * runnable so it does not touch binding afterwards.
     */
    private val smoothScrollHandler = Handler(Looper.getMainLooper())
    private var smoothScrollPosition = 0
    private val smoothScrollRunnable = Runnable {
        binding.rvMember.smoothScrollToPosition(smoothScrollPosition)
    }

    /**
     * The draft passed in the arguments in create mode. onBackProcess compares the current fields
     * against it, and topicWrite reports it to analytics.
     */
    private var topicAOrBTemporary: TopicAOrBTemporary? = null

    /**
     * Hides any loading overlay whenever the fragment pauses, including when onPhotoActivity shows
     * loading and then opens the picker over this screen.
     */
    override fun onPause() {
        super.onPause()
        loading(false)
    }

    /**
     * Unregistering from EventBus and clearing the presenter's disposables first means no event or
     * network callback reaches a destroyed view.
     */
    override fun onDestroy() {
        loading(false)
        EventBus.getDefault().unregister(this)
        presenter.disposablesClear()
        smoothScrollHandler.removeCallbacks(smoothScrollRunnable)
        super.onDestroy()
    }

    /**
     * Stores the member ids, the three texts, both image type pairs and both Media parcelables,
     * which onRestoreState reads back after start has rebuilt its defaults.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        Dlog.e("onSaveInstanceState")
        outState.apply {
            putIntegerArrayList("artistIdList", artistIdList)
            putString("etTitle", binding.etTitle.text.toString())

            putString("etImageA", binding.etImageA.text.toString())
            putString("etImageB", binding.etImageB.text.toString())

            putString("imageStorageTypeA", imageStorageTypeA)
            putString("imageStorageTypeB", imageStorageTypeB)
            putString("selectImageTypeA", selectImageTypeA)
            putString("selectImageTypeB", selectImageTypeB)

            putParcelable("mediaA", mediaA)
            putParcelable("mediaB", mediaB)
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * In edit mode a back press always asks for confirmation. In create mode the draft dialog
     * appears only when there is something worth keeping; otherwise the "X" analytics event is
     * sent and the activity finishes.
     */
    fun onBackProcess() {
        if (type == "2") {
            CenterWriteCancelDialogFragment.newInstance("", this).show(parentFragmentManager, "cancel")
        } else {
            // With a loaded draft, the dialog is shown when isCompareTopicAOrBTemporary returns
            // true for that draft and a fresh snapshot of the current fields.
            if (topicAOrBTemporary != null) {
                topicAOrBTemporary?.let {
                    if (isCompareTopicAOrBTemporary(it, getTopicAOrBTemporary(binding.etTitle, binding.etImageA, binding.etImageB, mediaA, mediaB, selectImageTypeA, selectImageTypeB))) {
                        CenterContentTemporaryDialogFragment.newInstance(this).show(parentFragmentManager, "temporary")
                    } else {
                        onFirebase("X")
                        requireActivity().finish()
                    }
                }
            } else {
                // Without a draft, isTopicAOrBTemporary judges from the current fields alone
                // whether to offer a save.
                if (isTopicAOrBTemporary(binding.etTitle, binding.etImageA, binding.etImageB, mediaA, mediaB)) CenterContentTemporaryDialogFragment.newInstance(this).show(parentFragmentManager, "temporary")
                else {
                    onFirebase("X")
                    requireActivity().finish()
                }
            }
        }
    }

    /**
     * Enabled from construction. It is registered with viewLifecycleOwner, so the dispatcher drops
     * it together with the view.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackProcess()
        }
    }

    /**
     * Registers for events before start so that onWrite and onActivityFinishEvent are live as soon
     * as the form exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Dlog.e("onCreate")
        EventBus.getDefault().register(this)

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
        start()
        // Restoring must follow start, because onData recreates mediaA, mediaB and the lists and
        // would otherwise overwrite the restored values.
        savedInstanceState?.let { onRestoreState(it) }
    }

    /**
     * Takes back what onSaveInstanceState kept: the member ids, which membersNext applies, and
     * both picked images with their previews. The texts come back with their views.
     */
    @Suppress("DEPRECATION")
    private fun onRestoreState(state: Bundle) {
        state.getIntegerArrayList("artistIdList")?.let { artistIdListRestore.addAll(it) }
        // Falls back to the value onData just set, for example "URL" in edit mode, when the key is
        // missing.
        imageStorageTypeA = state.getString("imageStorageTypeA") ?: imageStorageTypeA
        imageStorageTypeB = state.getString("imageStorageTypeB") ?: imageStorageTypeB
        selectImageTypeA = state.getString("selectImageTypeA") ?: ""
        selectImageTypeB = state.getString("selectImageTypeB") ?: ""
        (state.getParcelable<Parcelable>("mediaA") as? Media)?.let { mediaA = it; showRestoredImage(binding.ivA, it, selectImageTypeA) }
        (state.getParcelable<Parcelable>("mediaB") as? Media)?.let { mediaB = it; showRestoredImage(binding.ivB, it, selectImageTypeB) }
    }

    /**
     * Draws a preview for a restored pick, using metadata-aware loading only when the type is
     * "IMAGE" and metadata JSON exists.
     */
    private fun showRestoredImage(iv: ImageView, media: Media, selectImageType: String) {
        // Returns early when there is no local uri, as with edit-mode images that carry only a
        // fileId. The server image loaded in onData then stays visible.
        val image = media.image?.takeIf { it.imageUri != null } ?: return
        iv.visibility = View.VISIBLE
        if (selectImageType == "IMAGE" && !image.extMetadata.isNullOrEmpty()) iv.loadUriMeta(image.imageUri, GsonBuilder().create().fromJson(image.extMetadata, ImageMetadata::class.java), thumb150(), thumb150())
        else iv.loadUri(image.imageUri, thumb150(), thumb150())
    }

    /**
     * onData has to run before the presenter is used, because it sets unitId, isSolo and
     * unitArtist, which the member request and the solo branch read.
     */
    @SuppressLint("CheckResult")
    override fun start() {
        binding.vHeader.visibility = View.GONE

        onData()
        onClick()

        presenter = TopicAOrBWritePresenter(mContext)
        presenter.view = this
        // A group waits for membersNext to fill artistIdList. A solo unit has a single artist,
        // whose id is added at once.
        if (!isSolo) presenter.members(unitId)
        else {
            artistIdList.add(unitArtist.artistId)
        }
    }

    /**
     * Picks the unit and mode, builds the member list, req and placeholder media, and then sets up
     * either the duration pickers with an optional draft (create) or the existing topic's fields
     * (edit).
     */
    private fun onData() {
        unitId = Hawk.get("unitId", 0)
        val argUnitId = arguments?.getInt("unitId", 0) ?: 0

        // Read without a default, so "unitData" has to be present in Hawk.
        var unitsData = Hawk.get<ArtistUnitsData>("unitData")
        unitArtist = unitsData.unitArtist
        isSolo = unitsData.isSolo
        // Example: with 5 stored and 8 passed, setUnitArtistByFirebaseData updates unitArtist and
        // gives isSolo, and unitId becomes 8. With 0 passed, unitId stays 5 with the stored
        // isSolo.
        if (unitId != argUnitId && argUnitId > 0) {
            isSolo = setUnitArtistByFirebaseData(unitArtist, argUnitId)
        }
        unitId = if (argUnitId > 0) argUnitId else unitId

        // A fresh list that req captures when it is built below.
        artistIdList = ArrayList()

        type = arguments?.getString("type") ?: "1"
        isHot = arguments?.getBoolean("isHot", false) == true

        binding.clArtist.visibility = if (isSolo) View.GONE else View.VISIBLE
        memberGroupList = ArrayList()
        memberGroupWriteAdapter = MemberGroupWriteAdapter().apply {
            list = memberGroupList
            listener = this@TopicAorBWriteFragment
        }
        // Horizontal member strip. Change animations are turned off so the notifyDataSetChanged
        // calls after check toggles do not flash.
        binding.rvMember.apply {
            adapter = memberGroupWriteAdapter
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        // 604800 seconds is 7 × 86400, which matches the default day picker position set below.
        req = TopicAOrBWriteReq(dataType, artistIdList, "", "", "", "", "", 604800)
        uploadMediaIndexList = ArrayList()
        // The placeholders use media type "I" with an empty image. onMediaUpload handles only type
        // "I".
        mediaA = Media("I", Image("", null, ""), null, null, "", null)
        mediaB = Media("I", Image("", null, ""), null, null, "", null)
        uploadMediaList = ArrayList()

        val today = Calendar.getInstance()
        today.add(Calendar.DAY_OF_MONTH, 7)

        // Create mode: apply any draft, then show and fill the three duration pickers.
        if (type != "2") {
            topicAOrBTemporary = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arguments?.getParcelable("topicAOrBTemporary", TopicAOrBTemporary::class.java)
            else arguments?.getParcelable("topicAOrBTemporary")
            onTopicAOrBTemporary()

            binding.clDuration.visibility = View.VISIBLE

            // i runs from 1, so dayValues[0] reads 30 days and dayValues[30] reads 0 days. Picker
            // index n therefore means 30 − n days. English uses a space and a singular form for 0
            // and 1; other languages zero-pad, as in "07".
            var i = 0
            for (index in 30 downTo 0) {
                i++
                if (getLanguage() == "en") dayValues[i - 1] = index.toString() + " " + if (index > 1) getString(R.string.str_topic_write_vote_days) else getString(R.string.str_topic_write_vote_day)
                else dayValues[i - 1] = String.format("%02d", index) + if (index > 1) getString(R.string.str_topic_write_vote_days) else getString(R.string.str_topic_write_vote_day)
            }
            binding.npDay.minValue = 0
            binding.npDay.maxValue = dayValues.size - 1
            binding.npDay.wrapSelectorWheel = false
            binding.npDay.displayedValues = dayValues
            // Index 23 means 30 − 23 = 7 days, the same as req's initial duration.
            binding.npDay.value = 23
            binding.npDay.setOnValueChangedListener { _, _, newVal -> setDuration(1, newVal) }

            for (index in 0..23) {
                if (getLanguage() == "en") hourValues[index] = index.toString() + " " + if (index > 1) getString(R.string.str_topic_write_vote_hours) else getString(R.string.str_topic_write_vote_hour)
                else hourValues[index] = String.format("%02d", index) + if (index > 1) getString(R.string.str_topic_write_vote_hours) else getString(R.string.str_topic_write_vote_hour)
            }
            binding.npHour.minValue = 0
            binding.npHour.maxValue = hourValues.size - 1
            // Hours and minutes wrap around, while days do not, so 0 and 30 days are hard ends.
            binding.npHour.wrapSelectorWheel = true
            binding.npHour.displayedValues = hourValues
            binding.npHour.value = 0
            binding.npHour.setOnValueChangedListener { _, _, newVal -> setDuration(2, newVal) }

            i = 0
            // Label k stands for 5k minutes, which is why setDuration multiplies the minute index
            // by 300 seconds.
            for (index in 0..55 step 5) {
                i++
                if (getLanguage() == "en") minValues[i - 1] = index.toString() + " " + getString(R.string.str_topic_write_vote_min)
                else minValues[i - 1] = String.format("%02d", index) + getString(R.string.str_topic_write_vote_min)
            }
            binding.npMin.minValue = 0
            binding.npMin.maxValue = minValues.size - 1
            binding.npMin.wrapSelectorWheel = true
            binding.npMin.displayedValues = minValues
            binding.npMin.value = 0
            binding.npMin.setOnValueChangedListener { _, _, newVal -> setDuration(3, newVal) }

        } else {
            // Edit mode: fill the form from the passed TopicAOrB. The duration is hidden, so req
            // keeps its initial duration.
            binding.tvHeader.text = getString(R.string.str_topic_aorb_modify)

            @Suppress("DEPRECATION")
            val topicObject: TopicObject? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arguments?.getParcelable("data", TopicObject::class.java)
            else arguments?.getParcelable("data")
            if (topicObject != null) {
                // The passed object has to be a TopicAOrB, or this cast throws.
                data = topicObject as TopicAOrB
                Dlog.e("data: $data")

                binding.etTitle.setText(data.title)
                try {
                    binding.etTitle.setSelection(binding.etTitle.text.length)
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().log(e.message.toString())
                }
                binding.ivA.visibility = View.VISIBLE
                binding.ivA.loadImageMeta(data.aOptionImage, thumb150(), thumb150())
                binding.ivB.visibility = View.VISIBLE
                binding.ivB.loadImageMeta(data.bOptionImage, thumb150(), thumb150())
                // Copying the existing fileIds lets onClickIvWrite's image check pass without a
                // new pick. Because imageUri stays null, neither image is uploaded again and
                // topicWrite sends these ids.
                mediaA.image!!.fileId = data.aOptionImage!!.fileId
                mediaB.image!!.fileId = data.bOptionImage!!.fileId
                binding.etImageA.setText(if (data.aOptionTitle != null) data.aOptionTitle else "")
                binding.etImageB.setText(if (data.bOptionTitle != null) data.bOptionTitle else "")

                // Any failure to set the cursor is only logged to Crashlytics, which is why
                // setSelection above is wrapped in a try.
                binding.clDuration.visibility = View.GONE

                imageStorageTypeA = "URL"
                imageStorageTypeB = "URL"
            } else {
                requireActivity().finish()
            }
        }

        // Japanese joins the three labels without spaces; other languages separate them with
        // spaces.
        binding.tvDurationDesc.text = if (getLanguage() == "ja") dayValues[binding.npDay.value] + hourValues[binding.npHour.value] + minValues[binding.npMin.value] else dayValues[binding.npDay.value] + " " + hourValues[binding.npHour.value] + " " + minValues[binding.npMin.value]

        setFirebaseAnalyticsByPAGE_CreateTopic(dataType)
        setFirebaseAnalyticsByPAGE_CreateTopicForAorB()
    }

    /**
     * Refills the form from a draft. Stored uri strings become Uri objects, and a side's
     * placeholder media is replaced only when that yields a uri.
     */
    private fun onTopicAOrBTemporary() {
        topicAOrBTemporary?.let {
            binding.etTitle.setText(it.title)

            binding.etImageA.setText(it.aTitle)
            binding.etImageB.setText(it.bTitle)

            // The uri string is parsed and then cleared, so the media keeps just the Uri form from
            // here on.
            val mediaA = it.mediaA.copy()
            mediaA.image?.let { image ->
                if (image.imageUriString != null && image.imageUriString!!.isNotEmpty()) {
                    image.imageUri = Uri.parse(image.imageUriString)
                    image.imageUriString = null
                }
            }
            if (mediaA.image?.imageUri != null) this.mediaA = mediaA

            val mediaB = it.mediaB.copy()
            mediaB.image?.let { image ->
                if (image.imageUriString != null && image.imageUriString!!.isNotEmpty()) {
                    image.imageUri = Uri.parse(image.imageUriString)
                    image.imageUriString = null
                }
            }
            if (mediaB.image?.imageUri != null) this.mediaB = mediaB

            selectImageTypeA = it.selectImageTypeA
            selectImageTypeB = it.selectImageTypeB

            // For "IMAGE" drafts the stored extMetadata JSON is parsed to ImageMetadata for
            // loadUriMeta. Other types load the uri directly.
            if (selectImageTypeA.isNotEmpty()) {
                if (selectImageTypeA == "IMAGE") {
                    val imageMetadata = GsonBuilder().create().fromJson(mediaA.image!!.extMetadata, ImageMetadata::class.java)
                    binding.ivA.loadUriMeta(mediaA.image!!.imageUri, imageMetadata, thumb150(), thumb150())

                    this.mediaA = mediaA
                } else {
                    binding.ivA.loadUri(mediaA.image!!.imageUri, thumb150(), thumb150())
                }
            }
            if (selectImageTypeB.isNotEmpty()) {
                if (selectImageTypeB == "IMAGE") {
                    val imageMetadata = GsonBuilder().create().fromJson(mediaB.image!!.extMetadata, ImageMetadata::class.java)
                    binding.ivB.loadUriMeta(mediaB.image!!.imageUri, imageMetadata, thumb150(), thumb150())

                    this.mediaB = mediaB
                } else {
                    binding.ivB.loadUri(mediaB.image!!.imageUri, thumb150(), thumb150())
                }
            }


        }
    }

    /**
     * type is 1, 2 or 3 for the day, hour or minute picker, and index is its new value. The rules
     * keep the duration between 5 minutes and exactly 30 days, then recompute the label and
     * req.duration.
     */
    private fun setDuration(type: Int, index: Int) {
        clearFocus()

        when (type) {
            1 -> {
                // Day index 30 means 0 days, so 0 h 0 m is bumped to 5 minutes. Day index 0 means
                // 30 days, the maximum, so hours and minutes are forced to 0.
                if (index == 30 && binding.npHour.value == 0 && binding.npMin.value == 0) binding.npMin.value = 1
                else if (index == 0) {
                    binding.npHour.value = 0
                    binding.npMin.value = 0
                }
            }
            2 -> {
                // With 30 days selected, hours stay at 0. Dropping to 0 hours while at 0 days and
                // 0 minutes forces 5 minutes.
                if (binding.npDay.value == 0) binding.npHour.value = 0
                else if (index == 0 && binding.npDay.value == 30 && binding.npMin.value == 0) binding.npMin.value = 1
            }
            3 -> {
                // Setting minutes to 0 while at 0 days and 0 hours switches to 1 hour 0 minutes
                // instead.
                if (binding.npDay.value == 0) binding.npMin.value = 0
                else if (index == 0 && binding.npDay.value == 30 && binding.npHour.value == 0) {
                    binding.npHour.value = 1
                    binding.npMin.value = 0
                }
            }
        }
        binding.tvDurationDesc.text = if (getLanguage() == "ja") dayValues[binding.npDay.value] + hourValues[binding.npHour.value] + minValues[binding.npMin.value] else dayValues[binding.npDay.value] + " " + hourValues[binding.npHour.value] + " " + minValues[binding.npMin.value]
        // Example: day index 23, hour 2, minute index 3 gives 7 × 86400 + 7200 + 900 = 612900
        // seconds.
        req.duration = (30 - binding.npDay.value)*86400 + binding.npHour.value * 3600 + binding.npMin.value * 300

        Dlog.e("${binding.npDay.value} ${binding.npHour.value} ${binding.npMin.value} req.duration: ${req.duration}")
    }

    private fun clearFocus() {
        binding.etTitle.clearFocus()
        binding.etImageA.clearFocus()
        binding.etImageB.clearFocus()
    }

    /**
     * Records which side was tapped before the permission check, so the picker result can be
     * routed to that side.
     */
    private val onClickVA = View.OnClickListener {
        imageType = "A"
        permissionStorageCheck()
    }

    private val onClickVB = View.OnClickListener {
        imageType = "B"
        permissionStorageCheck()
    }

    /**
     * The option area and its floating button open the same picker. Tapping the background hides
     * the keyboard.
     */
    private fun onClick() {
        binding.ivBack.setOnClickListener {
            onBackProcess()
        }
        binding.vA.setOnBlockClick(onClickVA)
        binding.fabA.setOnBlockClick(onClickVA)
        binding.vB.setOnBlockClick(onClickVB)
        binding.fabB.setOnBlockClick(onClickVB)

        binding.clParent.setOnClickListener { hideKeyboard(requireActivity()) }
        binding.clMain.setOnClickListener { hideKeyboard(requireActivity()) }
    }
    /**
     * Validates in order: title, option A title, option B title (each empty one gets focus and the
     * keyboard, then returns), then images and local uri access. After that it uploads the new
     * local images, or writes directly when there are none.
     */
    private fun onClickIvWrite() {
        hideKeyboard(requireActivity())

        val title = getRemoveCharacter(binding.etTitle.text.toString())
        if (title.isNotEmpty()) {
            req.title = title
            // Assigned again here so that req carries the current selection list.
            req.artistIds = artistIdList

            val titleA = getRemoveCharacter(binding.etImageA.text.toString())
            if (titleA.isNotEmpty()) req.aTitle = titleA
            else {
                try {
                    binding.etImageA.requestFocus()
                } catch (e: Exception) {}
                showKeyboard(requireActivity(), binding.etImageA)
                return
            }

            val titleB = getRemoveCharacter(binding.etImageB.text.toString())
            if (titleB.isNotEmpty()) req.bTitle = titleB
            else {
                try {
                    binding.etImageB.requestFocus()
                } catch (e: Exception) {}
                showKeyboard(requireActivity(), binding.etImageB)
                return
            }

            // Only one image error is shown at a time: B is flagged only when A is present.
            var ivACheck = true
            var ivBCheck = true

            if (mediaA.image!!.imageUri == null && mediaA.image!!.fileId.isNullOrEmpty()) {
                ivACheck = false

                binding.vAError.visibility = View.VISIBLE
                // Posted so the scroll runs after the error view has become visible and been laid
                // out.
                binding.nsv.post { binding.nsv.smoothScrollTo(0, binding.tvATitle.top) }
            }

            if (ivACheck && mediaB.image!!.imageUri == null && mediaB.image!!.fileId.isNullOrEmpty()) {
                ivBCheck = false

                binding.vBError.visibility = View.VISIBLE
                binding.nsv.post { binding.nsv.smoothScrollTo(0, binding.etImageB.top) }
            }

            if (!ivACheck || !ivBCheck) return

            // A local uri that isUriStorageCheck rejects, or that throws IOException, is dropped
            // and its preview hidden, so the user has to pick it again.
            if (mediaA.image?.imageUri != null) {
                try {
                    ivACheck = isUriStorageCheck(mContext, mediaA.image?.imageUri!!)
                } catch (e: IOException) {
                    Dlog.e("e: $e")
                    ivACheck = false
                }
                if (!ivACheck) {
                    mediaA.image?.imageUri = null
                    binding.ivA.visibility = View.GONE
                }
            }

            if (ivACheck && mediaB.image?.imageUri != null) {
                try {
                    ivBCheck = isUriStorageCheck(mContext, mediaB.image?.imageUri!!)
                } catch (e: IOException) {
                    Dlog.e("e: $e")
                    ivBCheck = false
                }
                if (!ivBCheck) {
                    mediaB.image?.imageUri = null
                    binding.ivB.visibility = View.GONE
                }
            }

            if (!ivACheck || !ivBCheck) return

            // Always A at position 0 and B at position 1, which is what topicWrite reads, whether
            // or not an upload is needed.
            uploadMediaList.clear()
            uploadMediaList.add(mediaA)
            uploadMediaList.add(mediaB)

            // Example: a new image for A and an existing fileId for B give [0] and totalIdx 1. Two
            // existing images give an empty list, and topicWrite runs directly.
            uploadMediaIndexList = ArrayList()

            checkIndex = 0
            for (i in uploadMediaList.indices) {
                if (uploadMediaList[i].image?.imageUri != null) {
                    uploadMediaIndexList.add(i)
                }
            }

            // Shown here. It is hidden by writeNext, error, delay or crash, or by topicWrite when
            // it declines to send.
            loading(true)
            if (uploadMediaIndexList.size > 0) {
                nextIdx = uploadMediaIndexList[checkIndex]
                totalIdx = uploadMediaIndexList.size

                onMediaUpload()
            } else topicWrite()

        } else {
            binding.nsv.post {
                binding.nsv.smoothScrollTo(0, 0)
            }
            try {
                binding.etTitle.requestFocus()
            } catch (e: Exception) {}
            showKeyboard(requireActivity(), binding.etTitle)
        }
    }

    /**
     * Starts the chain for uploadMediaList[nextIdx]. Only media type "I" builds a request;
     * presenter.uploadImageRequest then leads to uploadImageRequestNext.
     */
    private fun onMediaUpload() {
        val uploadMedia = uploadMediaList[nextIdx]
        val image = uploadMedia.image

        if (uploadMedia.mediaType == "I") {
            // Empty or missing extMetadata is sent as null. The mime type, dimensions, size and
            // name are then read from the uri.
            uploadMediaImageReq = UploadMediaImageReq("3", "", "", 0, 0, 0L, if (image?.extMetadata == null || image.extMetadata!!.isEmpty()) null else image.extMetadata)
            uploadMediaImageReq.mimeType = getUri2MimeTypeV2(mContext, image?.imageUri!!)
            val imageInfo = getUri2ImageInfo(mContext, image!!.imageUri!!)
            uploadMediaImageReq.width = imageInfo.width
            uploadMediaImageReq.height = imageInfo.height
            uploadMediaImageReq.fileSize = imageInfo.volume
            uploadMediaImageReq.fileName = imageInfo.fileName

            setFirebaseLog("uploadMediaImageReq: $uploadMediaImageReq")
            presenter.uploadImageRequest(uploadMediaImageReq)
        }
    }

    /**
     * Opens the image picker, going first through PermissionActivity when the storage or media
     * permission is missing.
     */
    @SuppressLint("WrongConstant")
    private fun permissionStorageCheck() {
        // API 33 and up uses READ_MEDIA_IMAGES, API 29 to 32 uses READ_EXTERNAL_STORAGE, and older
        // versions use WRITE_EXTERNAL_STORAGE.
        val permissions: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) Manifest.permission.READ_EXTERNAL_STORAGE
        else Manifest.permission.WRITE_EXTERNAL_STORAGE

        if (ContextCompat.checkSelfPermission(mContext, permissions) != PackageManager.PERMISSION_GRANTED) {
            topicAOrBWritePermission.launch(Intent(requireActivity(), PermissionActivity::class.java))
        } else {
            onPhotoActivity()
        }
    }
    /**
     * Registered as a field initializer because the Activity Result API has to be registered
     * before the fragment starts. Only RESULT_OK goes on to request the permission, with code
     * 12001.
     */
    private val topicAOrBWritePermission = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) permissionStorage(requireActivity(), 12001)
    }

    /**
     * Code 12001 matches the request above. A grant opens the picker.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == 12001) {
            if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                onPhotoActivity()
            } else {
                val permissions: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES
                else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) Manifest.permission.READ_EXTERNAL_STORAGE
                else Manifest.permission.WRITE_EXTERNAL_STORAGE
                // When the system will no longer show a rationale, a fixed toast message is shown
                // instead.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permissions)) {
                    onToastCustom("앱 > 권한에서 변경할 수 있어요")
                }
            }
        }
    }

    /**
     * Loading stays up until the result callback hides it. The side is passed in the extras and
     * returned with the result.
     */
    private fun onPhotoActivity() {
        loading(true)

        val intent = Intent(requireActivity(), TopicAOrBImageActivity::class.java)
        intent.putExtra("imageType", imageType)
        topicAOrBMediaImageActivityLauncher.launch(intent)
        hideKeyboard(requireActivity())
    }

    /**
     * Hides loading and applies the picked image to side A, or to side B for any other imageType.
     * An empty selectImageType leaves both sides unchanged.
     */
    private val topicAOrBMediaImageActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        loading(false)

        if (it.resultCode == Activity.RESULT_OK) {
            val data = it.data!!
            val imageType = data.getStringExtra("imageType")
            @Suppress("DEPRECATION")
            val selectImage: Image? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) data.getParcelableExtra("selectImage", Image::class.java)
            else data.getParcelableExtra("selectImage")
            val selectImageType = data.getStringExtra("selectImageType") ?: ""
            if (selectImageType.isNotEmpty()) {
                if (imageType == "A") {
                    imageStorageTypeA = "PATH"
                    selectImageTypeA = selectImageType

                    // The pick replaces the whole Image. Its "IMAGE" metadata is stored as JSON in
                    // extMetadata, so it survives saved state and drafts and is sent with the
                    // upload request.
                    mediaA.image = selectImage
                    binding.ivA.visibility = View.VISIBLE
                    if (selectImageType == "IMAGE") {
                        @Suppress("DEPRECATION")
                        val imageMetadata = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) data.getParcelableExtra("imageMetadata", ImageMetadata::class.java)
                        else data.getParcelableExtra("imageMetadata")
                        imageMetadata?.apply {
                            mediaA.image!!.extMetadata = Gson().toJson(this)
                            binding.ivA.loadUriMeta(mediaA.image!!.imageUri, imageMetadata, thumb150(), thumb150())
                        }
                    } else {
                        binding.ivA.loadUri(mediaA.image!!.imageUri, thumb150(), thumb150())
                    }
                    binding.vAError.visibility = View.GONE
                } else {
                    imageStorageTypeB = "PATH"
                    selectImageTypeB = selectImageType

                    mediaB.image = selectImage
                    binding.ivB.visibility = View.VISIBLE
                    if (selectImageType == "IMAGE") {
                        @Suppress("DEPRECATION")
                        val imageMetadata = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) data.getParcelableExtra("imageMetadata", ImageMetadata::class.java)
                        else data.getParcelableExtra("imageMetadata")
                        imageMetadata?.apply {
                            mediaB.image!!.extMetadata = Gson().toJson(this)
                            binding.ivB.loadUriMeta(mediaB.image!!.imageUri, imageMetadata, thumb150(), thumb150())
                        }
                    } else {
                        binding.ivB.loadUri(mediaB.image!!.imageUri, thumb150(), thumb150())
                    }
                    binding.vBError.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Marks the member request done, fills the strip with getMemberDefault, and checks members
     * from restored ids, the edited topic's ids or the defaults. It then scrolls to a checked item
     * after 800 ms. An empty list hides the picker.
     */
    override fun membersNext(dataList: ArrayList<Member>) {
        isMemberApi = true
        if (dataList.isNotEmpty()) {
            memberGroupList.addAll(getMemberDefault(unitArtist, dataList, isSolo))
            memberGroupWriteAdapter.notifyDataSetChanged()

            if (type == "2") {
                val check = artistIdListRestore.size > 0
                var focus = false
                var index = 0
                for (i in memberGroupList.indices) {
                    val memberFilter: MemberFilter = memberGroupList[i]
                    if (check) {
                        // index keeps the first match except when that match is position 0.
                        // Example: matches at 0 and 3 give 3, so the scroll targets 3 and the
                        // first entry is unchecked.
                        if (artistIdListRestore.indexOf(memberFilter.artistId) != -1) {
                            if (index == 0) index = i

                            memberFilter.isCheck = true
                            artistIdList.add(memberFilter.artistId)

                            focus = true
                        }
                    } else {
                        if ((data.artistIds?.indexOf(memberFilter.artistId) ?: -1) != -1) {
                            if (index == 0) index = i

                            memberFilter.isCheck = true
                            artistIdList.add(memberFilter.artistId)

                            focus = true
                        }
                    }
                }

                // The first entry is unchecked whenever the chosen position is not 0.
                if (focus) {
                    if (index != 0) {
                        memberGroupList[0].isCheck = false
                    }
                    memberGroupWriteAdapter.notifyDataSetChanged()
                }

                // In edit mode the delayed scroll is posted even when nothing matched, in which
                // case it targets position 0.
                smoothScrollPosition = index
                smoothScrollHandler.postDelayed(smoothScrollRunnable, 800)
            } else {
                // This local list shadows the field. Matches are added to the field through
                // this.artistIdList, and index ends at the last matching position.
                val artistIdList = getMemberFilter2ArtistIdList(isSolo)
                if (artistIdListRestore.size > 0) {
                    artistIdList.clear()
                    artistIdList.addAll(artistIdListRestore)
                }

                var check = false

                var index = 0
                for (i in memberGroupList.indices) {
                    val memberFilter: MemberFilter = memberGroupList[i]

                    if (artistIdList.indexOf(memberFilter.artistId) != -1) {
                        memberFilter.isCheck = true
                        this.artistIdList.add(memberFilter.artistId)
                        check = true
                        index = i
                    }
                }

                if (check) {
                    if (index != 0) {
                        memberGroupList[0].isCheck = false
                    }
                    memberGroupWriteAdapter.notifyDataSetChanged()

                    smoothScrollPosition = index
                    smoothScrollHandler.postDelayed(smoothScrollRunnable, 800)
                }
            }
        } else {
            // No members, so the member section is hidden.
            binding.clArtist.visibility = View.GONE
        }
    }

    /**
     * Stores the server's fileId on the current media, builds the upload body, and asks the
     * presenter to send the file to uploadPath, which leads to uploadFileNext.
     */
    override fun uploadImageRequestNext(data: UploadImageRequestData) {
        data?.apply {
            uploadMediaList[nextIdx].image?.apply { fileId = data.fileId }

            // GIFs are sent as raw bytes so they are not re-encoded. Other images are decoded,
            // resized, rotated and compressed.
            val requestBody: RequestBody = if (uploadMediaImageReq.mimeType.contains("gif")) {
                val inputStream = requireActivity().contentResolver.openInputStream(uploadMediaList[nextIdx].image?.imageUri!!)
                val buf = inputStream!!.use { it.readBytes() }
                buf.toRequestBody(uploadMediaImageReq.mimeType.toMediaType())
            } else {
                // Only below API 28 is the EXIF orientation read and turned into a rotation of 90,
                // 180 or 270 degrees. Other orientations keep 0.
                var rotation = 0
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    val inputStream = requireActivity().contentResolver.openInputStream(uploadMediaList[nextIdx].image?.imageUri!!)
                    val exifInterface = inputStream?.use { ExifInterface(it) }
                    val orientation = exifInterface?.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
                    when (orientation) {
                        ExifInterface.ORIENTATION_ROTATE_90 -> rotation = 90
                        ExifInterface.ORIENTATION_ROTATE_180 -> rotation = 180
                        ExifInterface.ORIENTATION_ROTATE_270 -> rotation = 270
                    }
                }

                // If decoding returns null, the raw bytes are sent unchanged.
                val bitmap = getImageUriBitmap(mContext, uploadMediaList[nextIdx].image?.imageUri!!)
                if (bitmap != null) {
                    // The bitmap is passed through resizeBitmapImage with 2048 before rotation,
                    // then compressed at quality 100 to PNG or WebP when its mime type names one,
                    // else to JPEG.
                    val resizeBitmap = resizeBitmapImage(bitmap, 2048)
                    val rotateBitmap = BitmapUtils.rotateBitmap(resizeBitmap, rotation)

                    val stream = ByteArrayOutputStream()
                    val format = compressFormatOf(uploadMediaImageReq.mimeType)
                    rotateBitmap.compress(format, 100, stream)
                    val buf = stream.toByteArray()
                    buf.toRequestBody(uploadMediaImageReq.mimeType.toMediaType())
                } else {
                    val inputStream = requireActivity().contentResolver.openInputStream(uploadMediaList[nextIdx].image?.imageUri!!)
                    val buf = inputStream!!.use { it.readBytes() }
                    buf.toRequestBody(uploadMediaImageReq.mimeType.toMediaType())
                }
            }
            
            // The fileId set above is what uploadFileNext reads next.
            presenter.uploadFile(uploadMediaImageReq.mimeType, uploadPath, requestBody)
        }
            ?: run {
                loading(false)
                onToastCustom(getString(R.string.str_common_error_1))
            }
    }

    /**
     * The fileId was stored in uploadImageRequestNext, so it is present at this point.
     */
    override fun uploadFileNext() {
        val fileId = uploadMediaList[nextIdx].image?.fileId
        presenter.uploadPatch(fileId!!)
    }

    /**
     * Moves to the next pending upload or to topicWrite. Example with [0, 1]: the first patch sets
     * checkIndex to 1, which is below 2, so B uploads; the second sets it to 2 and the write
     * follows.
     */
    override fun uploadPatchNext() {
        checkIndex += 1
        Dlog.e("${checkIndex}개 업로드 진행")

        if (checkIndex < totalIdx) {
            nextIdx = uploadMediaIndexList[checkIndex]
            onMediaUpload()
        } else {
            topicWrite()
        }
    }

    /**
     * The fileIds come either from this run's uploads or from the existing topic in edit mode.
     */
    private fun topicWrite() {
        Dlog.e("${checkIndex}개 업로드 완료")

        // Always positions 0 and 1, as laid out in onClickIvWrite.
        val mediaA = uploadMediaList[0]
        req.aImageFileId = mediaA.image?.fileId.toString()

        val mediaB = uploadMediaList[1]
        req.bImageFileId = mediaB.image?.fileId.toString()

        // A group topic is sent only after membersNext has run; otherwise loading is hidden and
        // nothing is sent.
        if (type == "1") {
            if (isSolo || (!isSolo && isMemberApi)) {
                onFirebase("O", if (topicAOrBTemporary != null) 1 else 0)

                presenter.write(unitId, req)
            } else loading(false)
        } else {
            if (isSolo || (!isSolo && isMemberApi)) {
                presenter.modify(unitId, data.topicId, req)
            } else loading(false)
        }
    }

    /**
     * Broadcasts a topic refresh, then either opens the new topic's detail and share screens
     * (create) or shows a toast and posts a detail refresh (edit), and finishes.
     */
    override fun writeNext(data: TopicResultData, quest: CompleteQuest?) {
        EventBus.getDefault().post(TopicRefreshEvent())
        loading(false)

        val item = data.topic.item as TopicAOrB

        try {
            // Parses each option's metadata JSON for display. A parse failure is ignored, and the
            // item is passed on without it.
            if (item.aOptionImage != null && item.aOptionImage!!.extMetadata != null) item.aOptionImage!!.imageMetadata = GsonBuilder().create().fromJson(item.aOptionImage!!.extMetadata, ImageMetadata::class.java)
            if (item.bOptionImage != null && item.bOptionImage!!.extMetadata != null) item.bOptionImage!!.imageMetadata = GsonBuilder().create().fromJson(item.bOptionImage!!.extMetadata, ImageMetadata::class.java)
        } catch (e: Exception) {}

        // Deletes the draft under the same key contentTemporaryClick saves to, so a successfully
        // posted topic leaves no draft behind.
        if (type == "1") {
            Hawk.delete("topicAOrBTemporary_${unitId}_${hawkProfile().userId}")

            Intent(requireActivity(), TopicAOrBDetailActivity::class.java).apply {
                item.unitId = unitId
                putExtra("data", item)
                putExtra("type", "2")
                putExtra("where", "register")
                putExtra("isHot", isHot)
                if (quest != null) {
                    putExtra("completeQuest", quest.completeQuestModel as Parcelable)
                }
                startActivity(this)
                setFirebaseAnalyticsByShowTopicDetail(unitArtist.artistId, unitArtist.name, dataType, item.topicId, "register", "none")
            }

            // The share screen is started after the detail screen and the activity finishes, so
            // the user lands on them in that order.
            Intent(requireActivity(), TopicShareActivity::class.java).apply {
                putExtra("dataType", dataType)
                putExtra("data", item)
                startActivity(this)
            }
            requireActivity().finish()
        } else {
            onToastCustom(getString(R.string.str_common_content_modify))
            EventBus.getDefault().post(TopicDetailRefreshEvent())
            requireActivity().finish()
        }
    }

    /**
     * Shows or hides the loading overlay.
     */
    override fun loading(isShow: Boolean) {
        if (isShow) onShowLoading(mContext)
        else  onHideLoading()
    }

    /**
     * Hides loading and shows the server message in a toast.
     */
    override fun error(data: ErrorData, type: ErrorType) {
        loading(false)

        onToastCustom(data.message)
        // Codes 401, 465 and 466 restart at SplashActivity and close every activity in this task
        // affinity.
        when (data.code) {
            401,465,466 -> {
                startActivity(Intent(requireActivity(), SplashActivity::class.java))
                requireActivity().finishAffinity()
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
     * Redraws only when memberGroupItemClickFunc reports that it changed memberGroupList or
     * artistIdList.
     */
    override fun memberGroupItemClick(position: Int) {
        if (memberGroupItemClickFunc(position, memberGroupList, artistIdList)) {
            hideKeyboard(requireActivity())
            clearFocus()
            memberGroupWriteAdapter.notifyDataSetChanged()
        }
    }

    override fun memberGroupAddItemClick() {
    }

    /**
     * Confirms leaving edit mode without saving.
     */
    override fun writeCancelClick() {
        onFirebase("X")
        requireActivity().finish()
    }

    /**
     * submit is "O" for a sent topic and "X" for leaving, and temporary is 1 when a draft is
     * involved.
     */
    private fun onFirebase(submit: String, temporary: Int = 0) {
        val length = binding.etTitle.text.toString().length
        // Solo reports 1 and 1. A group reports the member count minus one, and a selection count
        // of 0 when the only selected id is the unit artist itself.
        if (isSolo) setFirebaseAnalyticsByCreateTopic(1, 1, dataType, length, 0, submit, temporary = temporary)
        else setFirebaseAnalyticsByCreateTopic(memberGroupList.size - 1, if (artistIdList.size == 1 && artistIdList[0] == unitArtist.artistId) 0 else artistIdList.size, dataType, length, 0, submit, temporary = temporary)
    }

    /**
     * "save" stores a snapshot of the form under topicAOrBTemporary_<unitId>_<userId>. Any other
     * choice leaves Hawk alone. Both paths log and finish.
     */
    override fun contentTemporaryClick(type: String) {
        when(type) {
            "save" -> {
                var topicAOrBTemporary = getTopicAOrBTemporary(binding.etTitle, binding.etImageA, binding.etImageB, mediaA, mediaB, selectImageTypeA, selectImageTypeB)
                Hawk.put("topicAOrBTemporary_${unitId}_${hawkProfile().userId}", topicAOrBTemporary)
            }
        }

        // temporary is 1 only when the draft was saved.
        onFirebase("X",  if (type == "save") 1 else 0)
        requireActivity().finish()
    }

    /**
     * Delivered on the main thread, where finishing the activity is done.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        requireActivity().finish()
    }

    /**
     * Submitting starts here. The fragment's own header is hidden, so the write action arrives as
     * this event posted through EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWrite(event: TopicAorBWriteEvent) {
        onClickIvWrite()
    }
}
